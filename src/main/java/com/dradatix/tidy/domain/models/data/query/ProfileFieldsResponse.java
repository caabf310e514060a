/*
 * Receives profile field definitions for building a form, together with user or merchant details,
 * from three queries that differ only by scope. The create and update queries also fetch the
 * terms-and-conditions URL through merchant. The read query instead fetches the user's name,
 * avatar and edit flag through me.
 */
package com.dradatix.tidy.domain.models.data.query;

public class ProfileFieldsResponse {
  public ProfileField[] profileFields;
  public Me me;
  public Merchant merchant;

  public static class ProfileFieldOption {
    public String label;
    public String value;

    public ProfileFieldOption(String label, String value) {
      this.label = label;
      this.value = value;
    }
  }

  public static class ProfileField {
    public String label;
    public String field;
    public String type;
    public String dataType;
    public String keyboardType;
    public String inputType;
    public boolean required;
    /**
     * The length limits are boxed so that an absent limit can stay null instead of 0.
     */
    public Integer minLength;
    public Integer maxLength;
    public String value;
    public ProfileFieldOption[] options;
  }

  public static class MerchantSettings {
    public String termsAndConditionsURL;
  }

  public static class Me {
    public String firstName;
    public String lastName;
    public String avatar;
    public boolean canEditProfile;
  }

  public static class Merchant {
    public MerchantSettings settings;
  }

  /**
   * CREATE scope selects the input and validation attributes but not value.
   */
  public static String createQueryScopeCreate() {
    return "query createProfileFields { profileFields (scope: CREATE) { label field type dataType"
        + " keyboardType inputType required minLength maxLength options {label value} } merchant { " +
        "settings { termsAndConditionsURL } } }";
  }


  /**
   * READ scope selects value and options but no validation attributes.
   */
  public static String createQueryScopeRead() {
    return "query readProfileFields { profileFields (scope: READ) { label field type dataType "
        + "value options {label value} } me { firstName lastName avatar canEditProfile } }";
  }

  /**
   * UPDATE combines the validation attributes of CREATE with the current value selected by READ.
   */
  public static String createQueryScopeUpdate() {
    return "query updateProfileFields { profileFields (scope: UPDATE) { label field type dataType"
        + " keyboardType inputType required minLength maxLength value options {label value} } merchant { " +
        "settings { termsAndConditionsURL } } }";
  }
}
