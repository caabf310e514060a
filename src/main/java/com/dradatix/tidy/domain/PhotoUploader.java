/*
 * Uploads a bitmap photo and reports completion or failure through an AsyncCallback.
 */
package com.dradatix.tidy.domain;

import android.graphics.Bitmap;

import com.dradatix.tidy.domain.interfaces.AsyncCallback;

public interface PhotoUploader {
    void uploadPhoto(Bitmap photo, final AsyncCallback listener);
}
