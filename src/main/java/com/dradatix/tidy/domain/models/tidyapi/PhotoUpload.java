/*
 * Gson model for a photo upload reply, mapping the JSON keys "upload" and "photoUrl" into two
 * read-only string values.
 */
package com.dradatix.tidy.domain.models.tidyapi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PhotoUpload {
    @Expose
    @SerializedName("upload")
    private String mUpload;

    @Expose
    @SerializedName("photoUrl")
    private String mPhotoUrl;

    public String getUpload() {
        return mUpload;
    }

    public String getPhotoUrl() {
        return mPhotoUrl;
    }
}
