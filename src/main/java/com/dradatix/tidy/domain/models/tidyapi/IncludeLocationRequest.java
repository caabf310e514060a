/*
 * Request body naming one location id, set in the constructor or later through setLocationId.
 */
package com.dradatix.tidy.domain.models.tidyapi;

import com.google.gson.annotations.Expose;

public class IncludeLocationRequest {
    @Expose private String locationId;

    /**
     * The no-argument form leaves locationId null until it is set.
     */
    public IncludeLocationRequest() {
    }

    public IncludeLocationRequest(String locationId) {
        this.locationId = locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }
}
