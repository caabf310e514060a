package com.dradatix.aston.client.models;

public class UploadResponse {
    /** Address the image is PUT to. */
    public String upload;
    /** Address the image is served from afterwards. */
    public String url;
}
