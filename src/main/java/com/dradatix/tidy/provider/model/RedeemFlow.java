/*
 * Read-only copy of an inventory item's id, title, image URL and purchased flag, taken once in the
 * constructor; later changes to the item are not seen through it.
 */
package com.dradatix.tidy.provider.model;

import com.dradatix.tidy.domain.models.data.InventoryItem;

public class RedeemFlow {

    private String inventoryItemId;
    private String title;
    private String imageUrl;
    private boolean purchased;

    public RedeemFlow(InventoryItem item) {
        this.inventoryItemId = item.getInventoryItemId();
        this.title = item.getTitle();
        this.imageUrl = item.getImageUrl();
        this.purchased = item.isPurchased();
    }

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
}
