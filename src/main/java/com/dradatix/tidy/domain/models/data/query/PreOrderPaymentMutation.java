/*
 * Builds the authorizePaymentV2 mutation and receives its error and nonce.
 */
package com.dradatix.tidy.domain.models.data.query;

public class PreOrderPaymentMutation {
  public AuthorizedPayment authorizePaymentV2;

  public class AuthorizedPayment {
    public MutationError error;
    public String nonce;
  }

  /**
   * The card id is quoted, but the order is inserted without quotes. The caller must therefore
   * pass text that is already valid GraphQL input, such as an object literal.
   */
  public static String createDoPaymentMutation(String paymentMethodId, String order) {
    return String.format(
        " mutation doPayment { authorizePaymentV2 (cardId: %1$s, order: %2$s ) " +
            "{ error { message } nonce } }",
        paymentMethodId == null ? "null" : "\"" + paymentMethodId + "\"",
        order == null ? "null" : "" + order);
  }
}
