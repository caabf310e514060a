/*
 * Sets a new profile photo in a chain of asynchronous steps: the bitmap is compressed to JPEG
 * bytes, the Tidy API is asked for an upload target, the bytes are PUT to that target's upload URL
 * on a background thread, and the target's photo URL is then saved as the profile's Avatar field.
 * Each step starts only after the previous one succeeds, and a failure goes straight to the
 * caller's callback, skipping the remaining steps.
 */
package com.dradatix.tidy.rest;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.dradatix.tidy.domain.PhotoUploader;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.models.tidyapi.PhotoUpload;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * Uploads photos to S3
 */
public class S3PhotoUpload implements PhotoUploader {

    private TidyApiClient mTidyApiClient;

    public S3PhotoUpload(TidyApiClient tidyApiClient) {
        mTidyApiClient = tidyApiClient;
    }

    @Override
    public void uploadPhoto(Bitmap bitmap, final AsyncCallback callback) {
        if (bitmap != null) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Quality 50 on the 0 to 100 scale trades image detail for a smaller upload;
            // compression runs on the calling thread before any network call.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, stream);
            final byte[] bytes = stream.toByteArray();

            mTidyApiClient.getUploadUrl(new AsyncResultCallback<PhotoUpload>() {
                @Override
                public void onSuccess(final PhotoUpload result) {
                    uploadBytes(result, bytes, new AsyncCallback() {
                        @Override
                        public void onSuccess() {

                            // The Avatar value is the photo URL from the upload response, not the
                            // upload URL, and it is sent only once the bytes are stored;
                            // editProfile then reports to the caller's callback directly.
                            HashMap<String, Object> data = new HashMap<>();
                            data.put("Avatar", result.getPhotoUrl());
                            mTidyApiClient.editProfile(data, callback);
                        }

                        @Override
                        public void onFail(Exception ex) {
                            callback.onFail(ex);
                        }
                    });
                }

                @Override
                public void onFail(Exception ex) {
                    callback.onFail(ex);
                }
            });


        }
    }

    /**
     * Runs the PUT off the main thread with an AsyncTask; onPostExecute reports the outcome on the
     * main thread, so the callback runs there.
     */
    private void uploadBytes(final PhotoUpload upload, final byte[] bytes, final AsyncCallback callback) {

        new AsyncTask<Void, Void, Void>() {

            // Carries a failure from doInBackground to onPostExecute; null means the upload
            // succeeded.
            private Exception mException;

            @Override
            protected Void doInBackground(Void... params) {
                MediaType mediaType = MediaType.parse("image/jpeg");
                RequestBody body = RequestBody.create(mediaType, bytes);
                // A fresh client is made per upload, and the request carries only the JPEG body
                // and the upload URL, with none of the Tidy API's headers.
                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(upload.getUpload())
                        .put(body)
                        .build();

                try {
                    Response response = client.newCall(request).execute();
                    // The body is closed at once because only the status is used, which releases
                    // the connection.
                    response.body().close();
                    // An error status from the storage server fails the upload too.
                    if (!response.isSuccessful()) {
                        mException = new IOException("Upload failed: " + response.code() + " " + response.message());
                    }
                } catch (IOException ioe) {
                    mException = ioe;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                if (mException == null) {
                    callback.onSuccess();
                } else {
                    callback.onFail(mException);
                }
            }
        }.execute();

    }

}
