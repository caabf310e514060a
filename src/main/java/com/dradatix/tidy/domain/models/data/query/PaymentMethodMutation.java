/*
 * Builds the add and remove payment-method mutations and receives their results under fields named
 * after each mutation root. Adding returns the new method's id inside PaymentMethodResult, while
 * removal returns only a possible error.
 */
package com.dradatix.tidy.domain.models.data.query;

public class PaymentMethodMutation {
  public PaymentMethodResult addPaymentMethodV2;
  public StandardMutationResult removePaymentMethodV2;

  public class PaymentMethodResult {
    public MutationError error;
    public UserQueryResponse.PaymentMethod paymentMethod;
  }

  /**
   * The nonce is quoted inside the details input object, and a null nonce becomes the GraphQL null
   * literal.
   */
  public static String createAddPaymentMethodMutation(String nonce) {
    return String.format(
        " mutation addPaymentMethod { addPaymentMethodV2(details: {nonce: %1$s})" +
            " { error { message } paymentMethod { id } } }",
        nonce == null ? "null" : "\"" + nonce + "\"");
  }

  public static String createRemovePaymentMethodMutation(String paymentMethodId) {
    return String.format(
        " mutation removePaymentMethod { removePaymentMethodV2" +
            "(paymentMethod: %1$s) { error { message } } }",
        paymentMethodId == null ? "null" : "\"" + paymentMethodId + "\"");
  }
}
