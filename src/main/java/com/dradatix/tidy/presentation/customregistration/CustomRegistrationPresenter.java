/*
 * Presenter contract for registration; getFields takes the map of entered values and submits it as
 * signup details.
 */
package com.dradatix.tidy.presentation.customregistration;

import com.dradatix.tidy.presentation.BasePresenter;

import java.util.Map;

public interface CustomRegistrationPresenter extends BasePresenter<CustomRegistrationView, CustomRegistrationModel, CustomRegistrationPresenter> {
    void getFields(Map<String, Object> valueMap);
}
