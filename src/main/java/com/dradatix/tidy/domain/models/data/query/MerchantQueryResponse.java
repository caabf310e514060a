/*
 * Describes merchant data returned by GraphQL and supplies fixed query strings for settings,
 * locations, the payments token and location details. None of the builders takes arguments. Each
 * one selects a different subset of the Merchant tree, and this single class receives all of them.
 */
package com.dradatix.tidy.domain.models.data.query;

import java.util.List;

public class MerchantQueryResponse {
  public Merchant merchant;

  public static String createSettingsQuery() {
    return "query settings { merchant { settings { loginProviders termsAndConditionsURL " +
        "showPayButton bluedotUsername bluedotPackageName bluedotAPIKey } } }";
  }

  public static String createLocationsQuery() {
    return "query locations { merchant { locations { id name coords { lat lng } " +
        "hasPayments preorder { url id } } } }";
  }

  /**
   * Adds the in-store and preorder button settings to the same location selection as
   * createLocationsQuery, so one request serves both.
   */
  public static String createLocationsAndSpendContextQuery() {
    return "query locationsAndSpendContext { merchant { settings { btnPayInStore btnPreorder " +
        "showPayButton} locations { id name coords { lat lng } hasPayments preorder { url id } } } }";
  }

  public static String createPaymentsTokenQuery() {
    return "query paymentsToken { merchant { paymentsToken } }";
  }

  public static String createTermsAndConditionsURLQuery() {
    return "query termsAndConditionsUrl { merchant { settings { termsAndConditionsURL } } }";
  }

  /**
   * Asks only for street, street2, locality and country under address, so region and postalCode in
   * Address are requested by no builder here.
   */
  public static String createLocationsInfoQuery() {
    return "query locationsInfo { merchant { locations { id website " +
        "openingHours phoneNumber social { facebook twitter instagram youtube yelp } " +
        "address { street street2 locality country } } } }";
  }

  /**
   * Static, unlike Preorder, Coords, Address and Social, which are inner classes.
   */
  public static class Merchant {
    public String id;
    public String name;
    public Settings settings;
    public List<Location> locations;
    public String paymentsToken;
  }

  public class Preorder {
    public String id;
    public String url;
  }

  public class Coords {
    public float lat;
    public float lng;
  }

  public class Address {
    public String street;
    public String street2;
    public String region;
    public String locality;
    public String country;
    public String postalCode;
  }

  public class Social {
    public String facebook;
    public String twitter;
    public String instagram;
    public String youtube;
    public String yelp;
  }

  public static class Location {
    public String id;
    public String name;
    public Coords coords;
    public String website;
    public String openingHours;
    public String phoneNumber;
    public Address address;
    public Social social;
    public boolean hasPayments;
    public Preorder preorder;
  }

  public static class Settings {
    public String termsAndConditionsURL;
    public boolean showPayButton;
    public String btnPayInStore;
    public String btnPreorder;
    /**
     * Comes back as an array from createSettingsQuery, which is the only builder that selects it.
     */
    public String[] loginProviders;
    public String bluedotUsername;
    public String bluedotPackageName;
    public String bluedotAPIKey;
  }
}
