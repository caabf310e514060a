/*
 * Every request goes through download, which adapts ImageManager's loading listener to an
 * AsyncResultCallback. The view variants tag the ImageView with the requested URI before loading
 * and compare the tag when the result arrives. A result for a URI the view no longer carries is
 * dropped. Circle cropping is applied to the result before it is shown.
 */
package com.dradatix.tidy.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.ImageDownloader;
import com.dradatix.tidy.infrastructure.manager.ImageManager;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Loads images through ImageManager (Universal Image Loader). A view shows only the image last
 * asked for it, so a recycled row does not get an older row's image.
 */
public class ImageDownloaderImpl implements ImageDownloader {

    /**
     * Context handed to ImageManager for every load.
     */
    private TidyActivity mActivity;

    public ImageDownloaderImpl(TidyActivity activity) {
        mActivity = activity;
    }

    @Override
    public void download(String uri, final AsyncResultCallback<Bitmap> listener) {
        ImageManager.getBitmapAsync(mActivity, uri, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                listener.onSuccess(loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // The failure type becomes the exception message, and the loader's cause is kept.
                listener.onFail(new Exception(failReason.getType().toString(), failReason.getCause()));
            }
        });
    }

    @Override
    public void downloadIntoView(String uri, ImageView view) {
        // The three public view variants differ only in the listener and the crop flag.
        downloadIntoView(uri, view, null, false);
    }

    @Override
    public void downloadIntoView(String uri, ImageView view, AsyncCallback listener) {
        downloadIntoView(uri, view, listener, false);
    }

    @Override
    public void downloadIntoViewCircleCrop(String uri, ImageView view) {
        downloadIntoView(uri, view, null, true);
    }

    private void downloadIntoView(final String uri, final ImageView view, final AsyncCallback listener, final boolean circleCrop) {
        // The tag is set before the load starts, so a newer request for the same view overwrites
        // it and makes this one stale.
        view.setTag(uri);
        download(uri, new AsyncResultCallback<Bitmap>() {
            @Override
            public void onSuccess(Bitmap result) {
                // The URI is compared with equals, so two requests for the same URI both count as
                // current and both results are applied.
                if (uri.equals(view.getTag())) {
                    // Cropping makes a new bitmap for each result and leaves the loaded one
                    // untouched.
                    view.setImageBitmap(circleCrop ? new CircleCropTransformation().transform(result) : result);
                    if (listener != null) {
                        listener.onSuccess();
                    }
                }
            }

            @Override
            public void onFail(Exception ex) {
                // A failure is reported only when there is a listener and the view still wants
                // this URI; the view itself is not changed.
                if (listener != null && uri.equals(view.getTag())) {
                    listener.onFail(ex);
                }
            }
        });
    }
}
