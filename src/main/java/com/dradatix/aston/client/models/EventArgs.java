/*
 * Data object of a socket event, filled by Gson; callers can only read it.
 */
package com.dradatix.aston.client.models;

public class EventArgs {
    private String checkinId;
    private String merchantId;

    public String getCheckinId() {
        return checkinId;
    }

    public String getMerchantId() {
        return merchantId;
    }
}
