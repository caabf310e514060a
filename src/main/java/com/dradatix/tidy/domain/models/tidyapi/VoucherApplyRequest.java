/*
 * Request body with the voucher code to apply, set once at construction.
 */
package com.dradatix.tidy.domain.models.tidyapi;

import com.google.gson.annotations.Expose;

public class VoucherApplyRequest {
    @Expose private String voucherCode;

    public VoucherApplyRequest(String voucherCode) {
        this.voucherCode = voucherCode;
    }
}
