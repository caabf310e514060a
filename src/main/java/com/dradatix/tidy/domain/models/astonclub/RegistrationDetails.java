package com.dradatix.tidy.domain.models.astonclub;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * What a new Aston Club member enters; the photo is the URL of an image to copy to the profile.
 */
public class RegistrationDetails {
    private Date dob;
    private String email;
    private String gender;
    private String password;
    private String firstName;
    private String lastName;
    private String mobile;
    private String nonce;
    private String photo;

    /**
     * The date of birth as yyyy-MM-dd, or null when not given.
     */
    public String getDobAsString() {
        return dob == null ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dob);
    }

    public void setDob(Date dob) {
        this.dob = dob;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * The payment nonce of the card to register with.
     */
    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
