/*
 * Result of FindCustomerRequest, read by Gson into one integer field.
 */
package com.dradatix.aston.client.models;

public class CustomerQueryResult {
    public int match;
}
