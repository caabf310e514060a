/*
 * Supplies one help step: its target view, tooltip text and hole corner radius.
 */
package com.dradatix.tidy.ui.help;

import android.view.View;

public interface HighLightView {

   public abstract View getHighlightView();

   public abstract String getHighlightText();

   public abstract float getHighlightRadius();

}
