/*
 * JSON body of RegisterRequest; field names such as appid and client_id go out as declared.
 */
package com.dradatix.aston.client.models;

import java.util.ArrayList;
import java.util.List;

public class CustomerRegistration {
    public String appid;
    public String client_id;
    public String scope;
    public String dob;
    public String email;
    public String gender;
    public String password;
    public String firstName;
    public String lastName;
    public String mobile;
    /**
     * Starts as an empty list so callers can add cards without a null check.
     */
    public List<NewPaymentMethod> cards = new ArrayList<>();
}
