/*
 * Builds the two phone-verification mutations, one requesting a code for a number and one
 * submitting that code. Each result is received as a StandardMutationResult.
 */
package com.dradatix.tidy.domain.models.data.query;

public class VerificationPhoneNumberMutation {
  public StandardMutationResult verifyPhoneNumber;
  public StandardMutationResult requestPhoneNumberVerification;

  /**
   * The code is quoted, and null becomes the GraphQL null literal.
   */
  public static String createVerifyPhoneNumberMutation(String verificationCode) {
    return String.format(
        "mutation verifyPhoneNumber { " +
            "verifyPhoneNumber (verificationCode: %1$s) { error { message } } }",
        verificationCode == null ? "null" : "\"" + verificationCode + "\"");
  }

  /**
   * The number is quoted as given, and null becomes the GraphQL null literal.
   */
  public static String createRequestPhoneNumberVerificationMutation(String phoneNumber) {
    return String.format(
        "mutation requestPhoneNumberVerification { " +
            "requestPhoneNumberVerification (phoneNumber: %1$s) { error { message } } }",
        phoneNumber == null ? "null" : "\"" + phoneNumber + "\"");
  }
}
