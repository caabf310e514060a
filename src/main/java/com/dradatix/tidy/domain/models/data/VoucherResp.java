package com.dradatix.tidy.domain.models.data;

import com.google.gson.annotations.Expose;

/**
 * Answer to a voucher redemption, shown to the user as a titled message.
 */
public class VoucherResp {
    @Expose private String title;
    @Expose private String message;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
