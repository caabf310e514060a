/*
 * Check-in read by GetCheckInRequest; numbers missing from the response stay zero.
 */
package com.dradatix.aston.client.models;

public class CheckIn {
    public String id;
    public String number;
    public String name;
    public String cardId;
    public boolean canUpdateCard;
    public float tipRate;
    public float tipAmount;
    public float limit;
    public float limitRemaining;
    public float chargeTotal;
}
