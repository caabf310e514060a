/*
 * One card entry of a registration, given only by its nonce.
 */
package com.dradatix.aston.client.models;

public class NewPaymentMethod {
    public String nonce;
}
