package com.dradatix.tidy.presentation;

import com.dradatix.tidy.fragment.TidyFragment;

/**
 * One step of a multi-step flow. The step presenter is told when the step is shown.
 */
public abstract class StepFragment extends TidyFragment {

    protected abstract int getStepId();

    protected abstract BaseStepPresenter getStepPresenter();

    @Override
    public void onResume() {
        super.onResume();
        getStepPresenter().startStep(getStepId());
    }
}
