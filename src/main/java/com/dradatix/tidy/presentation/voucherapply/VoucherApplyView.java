/*
 * Lists the calls the voucher presenter makes on its screen: blocking messages, enabling and
 * disabling input, and resetting input after a successful apply.
 */
package com.dradatix.tidy.presentation.voucherapply;

import com.dradatix.tidy.presentation.BaseView;

public interface VoucherApplyView extends BaseView<VoucherApplyPresenter, VoucherApplyView>{
    void showBlockingMessage(String title, String message);
    void disableInput();
    void enableInput();
    void resetInputIfSuccess(boolean isSuccess);

}
