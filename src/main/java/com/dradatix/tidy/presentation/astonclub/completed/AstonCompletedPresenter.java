/*
 * Presenter contract for the completed screen: collects a rating and a location, opens comments,
 * and finishes with done.
 */
package com.dradatix.tidy.presentation.astonclub.completed;

import com.dradatix.tidy.presentation.BasePresenter;

public interface AstonCompletedPresenter extends BasePresenter<AstonCompletedView, AstonCompletedModel, AstonCompletedPresenter> {
    void setRating(int rating);
    void addComments();
    void done();
    void setLocation(String locationId);
}
