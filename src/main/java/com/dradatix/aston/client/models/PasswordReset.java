/*
 * Body of PasswordResetRequest, naming the account's email address.
 */
package com.dradatix.aston.client.models;

public class PasswordReset {
    public String email;
}
