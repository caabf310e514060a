/*
 * Mutable holder filled through setters; AstonClubEventEmitter.Listener receives it with each
 * check-in event.
 */
package com.dradatix.tidy.domain.models.astonclub;

/**
 * A check-in event: which check-in at which merchant.
 */
public class AstonClubEvent {
    private String checkinId;
    private String merchantId;

    public String getCheckinId() {
        return checkinId;
    }

    public void setCheckinId(String checkinId) {
        this.checkinId = checkinId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }
}
