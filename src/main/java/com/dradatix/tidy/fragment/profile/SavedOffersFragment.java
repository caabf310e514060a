/*
 * Lists the user's saved inventory items and opens a redeem dialog for a tapped item. init injects
 * dependencies and shows the loading pane. It then queries merchant locations, records the name
 * and id of the location matching the Preferences id, stores whether there are several locations,
 * and finally loads inventory through InventoryManager into an InventoryCardAdapter. Four show
 * methods switch between the list, empty, error and loading panes so that exactly one is visible.
 * Dismissing the redeem dialog calls init again, which reloads everything. A failure in either
 * request shows an error dialog and the error pane while the fragment is still attached.
 */
package com.dradatix.tidy.fragment.profile;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.activity.TidyActivity;
import com.dradatix.tidy.adapter.InventoryCardAdapter;
import com.dradatix.tidy.dialog.ErrorDialogFragment;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.models.data.InventoryItem;
import com.dradatix.tidy.domain.models.data.query.MerchantQueryResponse;
import com.dradatix.tidy.fragment.TidyAAFragment;
import com.dradatix.tidy.fragment.redeem.RedeemDialogFragment;
import com.dradatix.tidy.infrastructure.manager.InventoryManager;
import com.dradatix.tidy.provider.model.RedeemFlow;

import java.util.List;

import javax.inject.Inject;

public class SavedOffersFragment extends TidyAAFragment implements AdapterView.OnItemClickListener, RedeemDialogFragment.RedeemDialogListener {

    private static final String TAG = SavedOffersFragment.class.getName();
    /**
     * Panes found in afterCreateView and switched only by the show methods.
     */
    public ListView mListViewInventory;
    public LinearLayout mLayoutEmpty;
    public ViewGroup mLayoutLoading;
    public ViewGroup mLayoutError;

    @Inject
    TidyApiClient mApiClient;

    @Inject
    InventoryManager mInventoryManager;
    @Inject
    Preferences mPreferences;

    /**
     * Set only when a location's id matches Preferences. Otherwise they keep their previous values
     * (null on the first load) and reach the redeem dialog as they are.
     */
    private String mLocationId;
    private String mLocationName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile_offers;
    }

    @Override
    protected void afterCreateView(View contentView) {
        super.afterCreateView(contentView);

        mListViewInventory = (ListView) contentView.findViewById(R.id.listview_inventory);
        mLayoutEmpty = (LinearLayout) contentView.findViewById(R.id.layout_empty);
        mLayoutError = (ViewGroup) contentView.findViewById(R.id.layout_error);
        mLayoutLoading = (ViewGroup) contentView.findViewById(R.id.layout_loading);

        init();
    }

    /**
     * Injects through the activity's component on every call, so the fragment must be attached to
     * a TidyActivity whenever init runs, including reloads after a dialog is dismissed.
     */
    public void init() {
        ((TidyActivity) getActivity()).getActivityComponent().inject(this);

        // The loading pane stays up until one of the callbacks below switches panes.
        showLoading();

        mApiClient.executeQuery(MerchantQueryResponse.createLocationsQuery(),
                MerchantQueryResponse.class, new AsyncResultCallback<MerchantQueryResponse>() {
                    @Override
                    public void onSuccess(MerchantQueryResponse result) {
                        // With no locations, the method stops here with the empty view: inventory
                        // is not fetched and the multiple-locations flag is not updated.
                        if (result.merchant.locations == null || result.merchant.locations.size() == 0) {
                            showEmpty();
                            return;
                        }

                        // The break means the first matching id wins; the Preferences id is read
                        // again on each iteration.
                        for (MerchantQueryResponse.Location location : result.merchant.locations) {
                            if (location.id.equals(mPreferences.getLocationId())) {
                                mLocationName = location.name;
                                mLocationId = location.id;
                                break;
                            }
                        }

                        // True only when two or more locations are returned; one location stores
                        // false.
                        mPreferences.setHasMultipleLocations(result.merchant.locations.size() > 1);

                        mInventoryManager.retrieveAllInventory(new AsyncResultCallback<List<InventoryItem>>() {
                            @Override
                            public void onSuccess(List<InventoryItem> result) {
                                InventoryCardAdapter adapter = new InventoryCardAdapter(getActivity(), result);
                                // The adapter is built and attached even for an empty list, so the
                                // hidden list view still holds the latest data.
                                if (result.size() == 0) {
                                    showEmpty();
                                } else {
                                    showList();
                                }
                                mListViewInventory.setAdapter(adapter);
                                // The fragment itself handles row taps; it is registered again on
                                // every successful load.
                                mListViewInventory.setOnItemClickListener(SavedOffersFragment.this);
                                adapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFail(Exception exception) {
                                onError(exception.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onFail(Exception exception) {
                        onError(exception.getMessage());
                    }
                });
    }

    /**
     * Closing the redeem dialog reloads both locations and inventory from scratch.
     */
    @Override
    public void OnDialogDismiss() {
        init();
    }

    /**
     * Each show method sets all four panes, so the result does not depend on which pane was
     * visible before.
     */
    private void showList() {
        mListViewInventory.setVisibility(View.VISIBLE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
        mLayoutLoading.setVisibility(View.GONE);
    }

    private void showError() {
        mListViewInventory.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.VISIBLE);
        mLayoutLoading.setVisibility(View.GONE);
    }

    private void showEmpty() {
        mListViewInventory.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.VISIBLE);
        mLayoutError.setVisibility(View.GONE);
        mLayoutLoading.setVisibility(View.GONE);
    }

    private void showLoading() {
        mListViewInventory.setVisibility(View.GONE);
        mLayoutEmpty.setVisibility(View.GONE);
        mLayoutError.setVisibility(View.GONE);
        mLayoutLoading.setVisibility(View.VISIBLE);
    }

    /**
     * When detached, nothing is shown, so a callback that arrives after the fragment has left its
     * activity changes nothing. The message may be null if the exception carries none.
     */
    private void onError(String message) {
        Activity activity = getActivity();
        if (activity != null) {
            ErrorDialogFragment.showErrorDialog(getActivity(), message);
            showError();
        }
    }

    /**
     * The screen is not tracked, and its name is null.
     */
    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public boolean trackScreen() {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row's id is looked up again in InventoryManager, so the dialog gets the
        // manager's item for that id rather than the adapter's object.
        InventoryItem inventoryItem = mInventoryManager.getInventoryItemWithId(
                ((InventoryItem)parent.getAdapter().getItem(position)).getInventoryItemId());

        RedeemDialogFragment dialogFragment  = new RedeemDialogFragment();
        dialogFragment.setRedeemFlow(new RedeemFlow(inventoryItem));
        dialogFragment.setRedeemDialogListener(this);
        // Passes the location chosen in init, which may still be null if no location matched.
        dialogFragment.setLocationIdAndLocationName(mLocationId, mLocationName);
        dialogFragment.show(getFragmentManager(), dialogFragment.toString());
    }
}
