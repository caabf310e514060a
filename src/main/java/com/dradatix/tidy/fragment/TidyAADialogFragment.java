/*
 * Base dialog fragment on LokeDialogFragment, adding an analytics handler injected by
 * AndroidAnnotations and typed access to the host activity.
 */
package com.dradatix.tidy.fragment;

import com.dradatix.llib.fragment.LokeDialogFragment;
import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.analytics.TidyAnalyticHandler;

import org.androidannotations.annotations.Bean;

/**
 * Annotated dialog fragment base for Tidy.
 */
public class TidyAADialogFragment extends LokeDialogFragment {

    private static final String TAG = TidyAADialogFragment.class.getName();

    @Bean
    protected TidyAnalyticHandler analytics;

    /**
     * The cast fails if the host is not a TidyActivity, and returns null when detached.
     */
    protected TidyActivity getTidyActivity() {
        return (TidyActivity) getActivity();
    }
}
