/*
 * Holds the GraphQL response shape for check-in, check-out, location rating and payment lookups,
 * plus static builders that format the matching query and mutation text. A caller sends a built
 * string, then maps the returned data onto this class. Each top-level field is named after the
 * root field of one operation, such as checkInToV2 or checkOutOfV2, so the result lands in the
 * member with that name. The builders quote a non-null location id and send the bare GraphQL null
 * literal otherwise.
 */
package com.dradatix.tidy.domain.models.data.query;

import java.util.Date;
import java.util.List;

public class CheckInQueryResponse {
  /**
   * Filled by createCheckInQuery, which selects the check-in with its payment method and
   * transactions.
   */
  public CheckIn checkIn;
  public List<SpendOptionsQueryResult.SpendOption> spendOptions;
  public StandardMutationResult rateLocationV2;
  public CheckInResult checkInToV2;
  public CheckInResult updateCheckInV2;
  public UserQueryResponse.Me me;
  public MerchantQueryResponse.Merchant merchant;
  public Session session;
  public CheckOutResult checkOutOfV2;

  public class Session {
    public String id;
    public String name;
    public String userId;
    public String appId;
    public String merchantId;
    public String astonAccessToken;
    public String userRole;
    public Date expiresAt;
    public Date createdAt;
  }

  public class CheckOutResult {
    public MutationError error;
    public int pointsEarned;
  }

  public class CheckInResult {
    public MutationError error;
    public CheckIn checkIn;
  }

  public class CheckIn {
    /**
     * Amounts such as chargeTotal and limitRemaining are kept as strings, as received, and are not
     * parsed into numbers.
     */
    public String chargeTotal;
    public String number;
    public String locationName;
    public Date expires;
    public Date start;
    public Date finish;
    public String id;
    public String limitRemaining;
    public boolean canUpdatePaymentMethod;
    public UserQueryResponse.PaymentMethod paymentMethod;
    public List<Transaction> transactions;
  }

  public class Transaction {
    public String id;
    public String state;
    public String merchantName;
    public String chargeTotal;
    public List<TransactionItem> lineItems;
    public Date created;
    public Date updated;
    public Date finished;
  }

  public class TransactionItem {
    public String name;
    public String amount;
  }

  /**
   * Builds the checkInToV2 mutation. A limit of 0 leaves the limit argument out entirely, and any
   * other value is sent as a bare number. Example: locationId "L1", limit 50, paymentMethodId "P9"
   * gives checkInToV2(location: "L1", paymentMethod: "P9", limit: 50).
   */
  public static String createDoCheckInMutation(String locationId, int limit,
                                               String paymentMethodId) {
    if (limit == 0)
      return String.format(
          " mutation { " + "checkInToV2(location:%1$s, paymentMethod:%2$s) { error { " +
              "message } checkIn { number locationName chargeTotal locationName " +
              "canUpdatePaymentMethod } } } ",
          locationId == null ? "null" : "\"" + locationId + "\"", "\"" + paymentMethodId + "\"");
    else {
      return String.format(" mutation doCheckIn { checkInToV2(location: %1$s," +
              " paymentMethod: %2$s, limit: %3$s) { error { message } " +
              "checkIn { number locationName chargeTotal locationName " +
              "canUpdatePaymentMethod } } } ",
          locationId == null ? "null" : "\"" + locationId + "\"", "\"" + paymentMethodId + "\"",
          limit);
    }
  }

  /**
   * Combines the session token, payment state, the spend-option hasLimit flag and the merchant's
   * locations in one request, so the response fills session, me, spendOptions and merchant
   * together.
   */
  public static String createPaymentQuery(String locationId) {
    return String.format("query payment { session { astonAccessToken } me { hasPayments " +
                    "isPaymentsVerified paymentMethods{ id name type surcharge } }  spendOptions" +
                    "(location: %1$s) { hasLimit } merchant { " +
                    "locations { id name } } }",
            locationId == null ? "null" : "\"" + locationId + "\"");
  }

  /**
   * Reads the current check-in at a location along with its payment method and the transactions
   * and line items under it; the user's id and payment method ids come back in the same response.
   */
  public static String createCheckInQuery(String locationId) {
    return String.format(
        "query checkIn { me { firstName lastName emailAddress id paymentMethods{ id } } checkIn(location" +
            ":%1$s) { locationName number id chargeTotal limitRemaining canUpdatePaymentMethod paymentMethod { " +
            "id name type surcharge } transactions " +
            "{ id state chargeTotal lineItems { name amount } } } }",
        locationId == null ? "null" : "\"" + locationId + "\"");
  }

  /**
   * Changes the payment method of an existing check-in; the result arrives in updateCheckInV2 with
   * the refreshed limitRemaining.
   */
  public static String createUpdateCheckInMutation(String locationId, String paymentMethodId) {
    return String.format(
        " mutation updateCheckIn { updateCheckInV2" + "(location: %1$s, paymentMethod:%2$s) { error { message } checkIn { id " +
            "limitRemaining number locationName chargeTotal canUpdatePaymentMethod } } }",
        locationId == null ? "null" : "\"" + locationId + "\"", "\"" + paymentMethodId + "\"");
  }

  /**
   * The pointsEarned selected here arrives in CheckOutResult.pointsEarned through the checkOutOfV2
   * field.
   */
  public static String createDoCheckOutMutation(String locationId) {
    return String.format(
        " mutation doCheckOut { checkOutOfV2" + "(location: %1$s) { error { message } pointsEarned } } ",
        locationId == null ? "null" : "\"" + locationId + "\"");
  }

  /**
   * This overload builds a rateLocationV2 mutation, not updateCheckInV2, and its result maps to
   * rateLocationV2. The rating is inserted unquoted, so 4 gives rating:4.
   */
  public static String createUpdateCheckInMutation(String locationId, int rating) {
    return String.format(
        " mutation updateCheckIn { rateLocationV2" +
            "(location: %1$s, rating:%2$s) { error { message } } }",
        locationId == null ? "null" : "\"" + locationId + "\"", rating);
  }
}
