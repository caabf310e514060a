package com.dradatix.tidy.presentation;

/**
 * Presenter of a flow made of steps; each StepFragment reports when its step becomes active.
 */
public interface BaseStepPresenter {
    void startStep(int stepId);
}
