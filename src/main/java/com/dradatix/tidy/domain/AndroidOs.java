package com.dradatix.tidy.domain;

/**
 * Hands links, phone numbers and addresses to the apps on the device.
 */
public interface AndroidOs {
    void openWebLink(String url);
    void requestPhoneCall(String number);
    void openGoogleMapsAtAddress(String address);
}
