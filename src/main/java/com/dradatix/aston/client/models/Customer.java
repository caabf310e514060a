/*
 * Customer profile read by MeRequest and SetPhotoRequest; cards stays null when the response has
 * no cards member.
 */
package com.dradatix.aston.client.models;

import java.util.ArrayList;

public class Customer {
    public String id;
    public String firstName;
    public String lastName;
    public String mobile;
    public boolean verified;
    public float creditForMerchant;
    public ArrayList<CreditCard> cards;
}
