/*
 * Applies a voucher code entered on the view. Input is disabled, the model submits the code, and
 * the callback re-enables input when a view is still attached. On success or failure it then shows
 * a blocking message and records a matching analytics event.
 */
package com.dradatix.tidy.presentation.voucherapply;

import android.util.Log;

import com.dradatix.tidy.analytics.TidyAnalyticHandler;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.models.data.VoucherResp;
import com.dradatix.tidy.presentation.BasePresenterImpl;

public class VoucherApplyPresenterImpl extends BasePresenterImpl<VoucherApplyView,VoucherApplyModel,VoucherApplyPresenter>
        implements VoucherApplyPresenter {
    private static final String TAG = VoucherApplyPresenterImpl.class.getSimpleName();
    private TidyAnalyticHandler mAnalytics;

    public VoucherApplyPresenterImpl(VoucherApplyModel model, TidyAnalyticHandler tidyAnalytics){
        super(model);
        mAnalytics = tidyAnalytics;
    }

    @Override
    public void applyVoucherCode(String voucherCode) {
        Log.v(TAG ,"Calling tidy api client to apply voucher code");
        // Input is disabled before the request and re-enabled only inside the callbacks, and only
        // if a view is attached at that moment.
        getView().disableInput();
        getModel().voucherCodeApply(voucherCode, new AsyncResultCallback<VoucherResp>() {
            @Override
            public void onSuccess(VoucherResp result) {
                if(getView() != null){
                    getView().enableInput();
                    // A null result re-enables input but shows no message, tracks nothing and does
                    // not reset the entered code.
                    if(result != null ) {
                        getView().showBlockingMessage(result.getTitle(),result.getMessage());
                        mAnalytics.trackApplyVoucherSuccess();
                        getView().resetInputIfSuccess(true);
                    }
                }
            }

            @Override
            public void onFail(Exception ex) {
                if(getView() != null){
                    getView().enableInput();
                    // The title is fixed text; the body is the exception's own message.
                    getView().showBlockingMessage("Cannot apply voucher", ex.getMessage());
                    mAnalytics.trackApplyVoucherFailed();
                }
            }
        });
    }

}
