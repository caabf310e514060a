/*
 * Request body built through setters; Gson writes the three exposed fields.
 */
package com.dradatix.tidy.domain.models.tidyapi;

import com.google.gson.annotations.Expose;

/**
 * Connects an outside account (type = ExternalService value) to the customer.
 */
public class AddServiceRequest {
    /**
     * ExternalService.getVal returns name(), so ExternalService.ASTONCLUB gives "ASTONCLUB".
     */
    @Expose private String type;
    @Expose private String authToken;
    @Expose private String externalID;

    public void setType(String type) {
        this.type = type;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setExternalID(String externalID) {
        this.externalID = externalID;
    }
}
