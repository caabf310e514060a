/*
 * Body of FindCustomerRequest, carrying an email and a mobile number.
 */
package com.dradatix.aston.client.models;

public class CustomerQuery {
    public String email;
    public String mobile;
}
