/*
 * View for the completed screen. The presenter's done calls onComplete before any rating is sent.
 */
package com.dradatix.tidy.presentation.astonclub.completed;

import com.dradatix.tidy.presentation.BaseView;

public interface AstonCompletedView extends BaseView<AstonCompletedPresenter, AstonCompletedView> {
    void onComplete();
}
