/*
 * Body of SetPhotoRequest, carrying the photo address to store.
 */
package com.dradatix.aston.client.models;

public class PhotoUrl {
    public String photo;
}
