package com.dradatix.tidy.presentation;

/**
 * Marker for the model side of an MVP triple.
 */
public interface BaseModel<TPresenter, TModel> {
}
