/*
 * Customer read by RegisterRequest, plus the issueToken member of that response.
 */
package com.dradatix.aston.client.models;

public class CustomerWithToken extends Customer {
    public String issueToken;
}
