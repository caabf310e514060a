/*
 * Data of transaction.* socket events; adds customer and transaction ids to the inherited check-in
 * and merchant ids.
 */
package com.dradatix.aston.client.models;

public class TransactionEventArgs extends EventArgs {
    private String customerId;
    private String transactionId;

    public String getCustomerId() {
        return customerId;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
