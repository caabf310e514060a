/*
 * One stored card inside a Customer's cards list, filled by Gson.
 */
package com.dradatix.aston.client.models;

public class CreditCard {
    public String id;
    public String mask;
    public String cardType;
    public boolean isDefault;
    public String name;
    public String last4;
}
