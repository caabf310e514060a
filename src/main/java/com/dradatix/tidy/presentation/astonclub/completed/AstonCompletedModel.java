/*
 * Model contract for the completed screen: sends a rating for a location and reports the outcome
 * through a callback.
 */
package com.dradatix.tidy.presentation.astonclub.completed;

import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.presentation.BaseModel;

public interface AstonCompletedModel extends BaseModel<AstonCompletedPresenter, AstonCompletedModel> {
    void setRating(String locationId, int rating, AsyncCallback listener);
}
