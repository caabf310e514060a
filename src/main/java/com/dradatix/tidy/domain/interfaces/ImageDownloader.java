/*
 * Loads images from a URI, either as a Bitmap handed to a callback or straight into an ImageView,
 * optionally circle-cropped or with a completion notice.
 */
package com.dradatix.tidy.domain.interfaces;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageDownloader {
    void download(String uri, AsyncResultCallback<Bitmap> listener);
    void downloadIntoView(String uri, ImageView view);
    void downloadIntoView(String uri, ImageView view, AsyncCallback listener);
    void downloadIntoViewCircleCrop(String uri, ImageView view);
}
