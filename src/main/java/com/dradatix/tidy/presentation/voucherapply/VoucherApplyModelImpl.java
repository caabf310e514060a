/*
 * Passes a voucher code straight to the API client, which reports the VoucherResp or the error
 * through the caller's own callback without any conversion in between.
 */
package com.dradatix.tidy.presentation.voucherapply;

import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.models.data.VoucherResp;

public class VoucherApplyModelImpl implements VoucherApplyModel {
    private TidyApiClient mTidyApiClient;
    public VoucherApplyModelImpl(TidyApiClient tidyApiClient){
        mTidyApiClient = tidyApiClient;
    }

    @Override
    public void voucherCodeApply(String code, AsyncResultCallback<VoucherResp> callback) {
        mTidyApiClient.applyVoucherCode(code, callback);
    }
}
