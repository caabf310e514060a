/*
 * Model side of voucher redemption: applies a code and reports the reply asynchronously.
 */
package com.dradatix.tidy.presentation.voucherapply;

import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.models.data.VoucherResp;
import com.dradatix.tidy.presentation.BaseModel;

public interface VoucherApplyModel extends BaseModel<VoucherApplyPresenter, VoucherApplyModel> {
    /**
     * The result comes back later through the callback, either as a VoucherResp or as a failure.
     */
    void voucherCodeApply(String code, AsyncResultCallback<VoucherResp> callback);
}
