package com.dradatix.tidy.dialog;

import android.content.res.Resources;
import android.os.Bundle;

import com.dradatix.tidy.R;

/**
 * Sets the title colour of ErrorDialogFragment from R.color.error before the view is created; the
 * layout is inflated and bound by ConfirmDialogFragment.
 */
public final class ErrorDialogFragment_
    extends ErrorDialogFragment
{

    public ErrorDialogFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    private void init_(Bundle savedInstanceState) {
        Resources resources_ = getActivity().getResources();
        COLOR_TITLE = resources_.getColor(R.color.error);
    }
}
