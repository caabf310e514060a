/*
 * Read-only inventory item filled by Gson; it has getters but no setters.
 */
package com.dradatix.tidy.domain.models.data;

import com.google.gson.annotations.Expose;

import java.util.Date;

/**
 * An item the customer holds, from GET /inventory or inside a CustomerPromotion.
 */
public class InventoryItem {
    @Expose private String inventoryItemId;
    @Expose private String title;
    @Expose private String imageUrl;
    /**
     * Stays false when the JSON omits it.
     */
    @Expose private boolean purchased;
    /**
     * Gson's date settings must match the JSON format; the value stays null when the field is
     * absent.
     */
    @Expose private Date dateExpires;

    public String getInventoryItemId() {
        return inventoryItemId;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public Date getDateExpires() {
        return dateExpires;
    }
}
