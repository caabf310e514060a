/*
 * Mutable holder for a transaction event, delivered to
 * AstonClubEventEmitter.Listener.onTransactionEvent.
 */
package com.dradatix.tidy.domain.models.astonclub;

/**
 * A transaction posted to a customer's check-in.
 */
public class TransactionEvent {
    private String customerId;
    private String transactionId;
    private String checkinId;
    private String merchantId;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * The check-in id is the one field with a getter; the other fields are set but not read in
     * this class.
     */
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
