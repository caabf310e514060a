/*
 * Presenter side of voucher redemption, wired to its view and model.
 */
package com.dradatix.tidy.presentation.voucherapply;

import com.dradatix.tidy.presentation.BasePresenter;

public interface VoucherApplyPresenter extends BasePresenter<VoucherApplyView, VoucherApplyModel, VoucherApplyPresenter> {
    /**
     * Entry point for the code the user types.
     */
    void applyVoucherCode(String voucherCode);
}
