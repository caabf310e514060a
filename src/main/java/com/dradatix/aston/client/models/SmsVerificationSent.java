/*
 * Response of SendSmsVerificationRequest, read by Gson into its mobile field.
 */
package com.dradatix.aston.client.models;

public class SmsVerificationSent {
    public String mobile;
}
