package com.dradatix.tidy.presentation;

/**
 * Marker for the view side of an MVP triple.
 */
public interface BaseView<TPresenter, TView> {
}
