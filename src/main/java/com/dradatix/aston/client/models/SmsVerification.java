/*
 * Body of SmsVerificationRequest, carrying the verification code.
 */
package com.dradatix.aston.client.models;

public class SmsVerification {
    public String code;
}
