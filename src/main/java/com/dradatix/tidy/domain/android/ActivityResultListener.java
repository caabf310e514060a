/*
 * Receives an activity result together with the activity that delivered it.
 */
package com.dradatix.tidy.domain.android;

import android.app.Activity;
import android.content.Intent;

public interface ActivityResultListener {
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
