/*
 * Binds the spend history view and model types into the shared presenter contract.
 */
package com.dradatix.tidy.presentation.spendhistory;

import com.dradatix.tidy.presentation.BasePresenter;

public interface SpendHistoryPresenter extends BasePresenter<SpendHistoryView, SpendHistoryModel, SpendHistoryPresenter> {
}
