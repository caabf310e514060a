package com.dradatix.tidy.infrastructure.manager;

import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.models.data.InventoryItem;

import java.util.Iterator;
import java.util.List;

/**
 * Fetches inventory and keeps the last successfully fetched list for lookups by id.
 */
public class InventoryManager {

    private static final String TAG = InventoryManager.class.getName();

    private TidyApiClient mApiClient;
    /**
     * Stays null until retrieveAllInventory succeeds for the first time.
     */
    private List<InventoryItem> mInventoryItems;

    public InventoryManager(TidyApiClient apiClient) {
        mApiClient = apiClient;
    }

    /**
     * Retrieve all inventory from tidy API. Call onSuccess of callback if successful, onFail if not.
     * Success will return the full list of inventory items.
     * @param callback Result callback.
     */
    public void retrieveAllInventory(final AsyncResultCallback<List<InventoryItem>> callback) {
        mApiClient.getInventory(new AsyncResultCallback<List<InventoryItem>>() {
            @Override
            public void onSuccess(List<InventoryItem> items) {
                // The cache is replaced before the callback runs, so lookups made inside onSuccess
                // see the new list.
                mInventoryItems = items;
                callback.onSuccess(items);
            }

            @Override
            public void onFail(Exception ex) {
                callback.onFail(ex);
            }
        });
    }

    /**
     * Returns the inventory item instance with the given ID, or null if not found.
     * @param inventoryItemId The inventory item ID.
     * @return The matching item, or null.
     */
    public InventoryItem getInventoryItemWithId(String inventoryItemId) {

        // Requires a prior successful retrieval, because a null list throws here. Every item must
        // have a non-null id, and the first match is returned.
        InventoryItem item = null;

        Iterator<InventoryItem> iterator = mInventoryItems.iterator();
        while(iterator.hasNext()) {
            item = iterator.next();
            if(item.getInventoryItemId().equals(inventoryItemId)) break;
            else item = null;
        }

        return item;
    }

    /**
     * Attempt to redeem an inventory item.
     * @param inventoryItemId Id of the inventory item in question.
     * @param locationId Location ID.
     * @param callback Result callback.
     */
    public void redeemInventoryItemWithId(String inventoryItemId, String locationId,
                                          final AsyncResultCallback<List<InventoryItem>> callback) {

        // A successful claim triggers a full re-fetch. The callback gets the refreshed list and
        // the cache updates. A failure in either call goes to onFail.
        mApiClient.claimInventoryItem(inventoryItemId, locationId,
                new AsyncCallback() {
                    @Override
                    public void onSuccess() {
                        retrieveAllInventory(callback);
                    }

                    @Override
                    public void onFail(Exception ex) {
                        callback.onFail(ex);
                    }
                });
    }

}
