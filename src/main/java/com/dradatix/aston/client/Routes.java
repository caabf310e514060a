package com.dradatix.aston.client;

/**
 * REST paths of the Aston Club API, relative to its root (e.g. https://api.loyalty.example/v4).
 */
public class Routes {
    public static final String TOKEN = "/token";
    public static final String CUSTOMERS = "/customers";
    public static final String CUSTOMER_SEARCH = "/customers/search";
    public static final String PASSWORD_RESET = "/password/reset";
    public static final String ME = "/customers/me";
    public static final String SEND_SMS_VERIFICATION = "/customers/me/verification/sms";
    public static final String SMS_VERIFICATION = "/customers/me/verification";
    public static final String PHOTO_UPLOAD = "/customers/me/photo/upload";
    public static final String PHOTO = "/customers/me/photo";
    /** Followed by the check-in id. */
    public static final String CHECKINS = "/checkins/";
}
