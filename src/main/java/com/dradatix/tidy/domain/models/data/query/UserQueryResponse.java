/*
 * Maps the me object of user queries and builds three of them: credits and points, payment-method
 * status, and user info. Other response classes reuse Me and PaymentMethod for the me and
 * paymentMethod fields of their own results.
 */
package com.dradatix.tidy.domain.models.data.query;

import java.util.Date;
import java.util.List;

public class UserQueryResponse {
  public Me me;

  public static class Me {
    public String id;
    public Date created;
    public String firstName;
    public String lastName;
    public String gender;
    public String emailAddress;
    public String phoneNumber;
    public String avatar;
    public Date dob;
    public Date verified;
    public boolean pending;
    public String creditsFormatted;
    public int points;
    public List<PaymentMethod> paymentMethods;
    public boolean hasPayments;
    public boolean isPaymentsVerified;
    public boolean hasPaymentMethod;
  }

  public class PaymentMethod {
    public String id;
    public String type;
    public String name;
    public String expiry;
    public float surcharge;
    public Date expires;
  }

  /**
   * creditsFormatted takes the location argument, while points is fetched without one. A null
   * location is sent as the GraphQL null literal.
   */
  public static String createCreditsPointsQuery(String locationId) {
    return String.format("query creditsPoints { me { points creditsFormatted(location: %1$s) } }",
            locationId == null ? "null" : "\"" + locationId + "\"");
  }

  /**
   * Fills the payment flags on Me along with the phone number and the list of payment methods.
   */
  public static String createPaymentMethodsQuery() {
    return "query paymentMethods { me { hasPayments isPaymentsVerified phoneNumber " +
        "hasPaymentMethod paymentMethods { id name type surcharge } } }";
  }

  public static String createUserInfoQuery () {
    return "query userInfo { me { firstName lastName emailAddress id phoneNumber gender avatar " +
        "paymentMethods { id name type surcharge } } } ";
  }
}
