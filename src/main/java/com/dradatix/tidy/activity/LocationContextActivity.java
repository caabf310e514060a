/*
 * Lets the user choose a store location and returns it to the caller as an activity result.
 * start() passes in the current location name, which fills the header. init() then fetches all
 * locations through TidyApiClient and lists every entry whose name differs from that header. If
 * the current name is not among the results, the first remaining entry is promoted into the header
 * and into mLocationName and mLocationId. Every way out goes through completeLocationSelect, which
 * puts an id and a name into the result Intent and finishes. Each row view carries its id and name
 * in its tag, and onItemClick reads them back from there.
 */
package com.dradatix.tidy.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.interfaces.UserFeedbackService;
import com.dradatix.tidy.domain.models.data.query.MerchantQueryResponse;
import com.dradatix.tidy.ioc.components.ActivityComponent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LocationContextActivity extends TidyActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Joins id and name in a row's tag. onItemClick splits with a limit of 2, so only the first
     * occurrence separates them and any later ones stay in the name.
     */
    private static final String TAG_SPLIT = "TIDY_TAG_SPLIT";
    /**
     * Result code for every exit through completeLocationSelect: closing via the left menu button,
     * tapping a row, or tapping "find closest".
     */
    public static final int RESULT_LOCATION_SELECTED = 7879;
    /**
     * Sent in place of a real location id under SELECTED_LOCATION when the user taps the
     * find-closest row.
     */
    public static final String STRING_FIND_CLOSEST_LOCATION = "find my closest store";

    public static final String SELECTED_LOCATION = "selected_location";

    /**
     * Used as the key for both the input extra set by start() and the name returned in the result
     * Intent.
     */
    public static final String CURRENT_LOCATION_NAME = "location_name";

    /**
     * Starts as the name passed in by start() and is replaced when changeHeaderAndLocationList
     * promotes a list entry.
     */
    private String mLocationName;
    /**
     * Starts as the id stored in Preferences, not one derived from mLocationName. Both fields are
     * overwritten together on promotion.
     */
    private String mLocationId;

    private ListView mLocations;
    private SwipeRefreshLayout mRefreshLayout;
    private TextView mCurrentLocationText;
    private RelativeLayout mCurrentLocationTitleLayout;

    @Inject
    Navigator mNavigator;

    @Inject
    Preferences mPreferences;

    @Inject
    UserFeedbackService mUserFeedbackService;

    @Inject
    TidyApiClient mTidyApiClient;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationMode(NavigationMode.CLOSE);
        init();
    }

    private void init() {
        // The id and the name come from different sources, Preferences and the launching Intent,
        // and are not checked against each other here.
        mLocationId = mPreferences.getLocationId();
        mLocationName = getIntent().getStringExtra(CURRENT_LOCATION_NAME);
        mLocations = (ListView) findViewById(R.id.list_locations);
        mRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mCurrentLocationText = (TextView) findViewById(R.id.current_location);
        mCurrentLocationTitleLayout = (RelativeLayout) findViewById(R.id.title_current);
        RelativeLayout findClosestLocationLayout = (RelativeLayout) findViewById(R.id.find_closest_location);

        View currentInfo = findViewById(R.id.btn_info);

        setStoreNoun();

        findClosestLocationLayout.setOnClickListener(this);
        currentInfo.setOnClickListener(this);

        mRefreshLayout.setOnRefreshListener(this);

        mLocations.setOnItemClickListener(this);
        // Hides the whole header when no name was passed in.
        setCurrentLocation(mLocationName);


        // The first load shows no refresh spinner, which is why onSuccess clears it only if it is
        // spinning.
        refreshLocations();
    }

    /**
     * Headings use the title-cased noun, while the find-closest label uses the raw resource
     * string.
     */
    private void setStoreNoun(){
        String noun = getString(R.string.store_noun);
        String nounTitleCase = titleCase(noun);
        String chooseStore = getResources().getString(R.string.choose_store, nounTitleCase);

        TextView currentStoreTxt = (TextView) findViewById(R.id.txt_current);
        currentStoreTxt.setText(getResources().getString(R.string.current_store, nounTitleCase));

        TextView chooseStoreTxt = (TextView) findViewById(R.id.txt_choose);
        chooseStoreTxt.setText(chooseStore);

        TextView findClosestTxt = (TextView) findViewById(R.id.txt_find_closest);
        findClosestTxt.setText(getResources().getString(R.string.find_closest_store, noun));

        setTitleText(chooseStore);


    }

    /**
     * Upper-cases the first character of each space-separated word and appends a space after every
     * word, including the last. For example, "coffee shop" becomes "Coffee Shop ".
     */
    private String titleCase(String lowerCase){
        String[] strArray = lowerCase.split(" ");
        StringBuilder builder = new StringBuilder();
        for (String s : strArray) {
            String cap = s.substring(0, 1).toUpperCase() + s.substring(1);
            builder.append(cap + " ");
        }

        return builder.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public String getScreenName() {
        return getString(R.string.choose_location_screen_name);
    }

    @Override
    public boolean trackScreen() {
        return true;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected boolean hasNavigationDrawer() {
        return false;
    }

    @Override
    protected boolean hasNotificationButton() {
        return false;
    }

    @Override
    protected void injectUsing(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_context;
    }

    /**
     * Closing the screen does not cancel. It returns the current id and name, which may be the
     * promoted ones, with RESULT_LOCATION_SELECTED.
     */
    @Override
    public void leftMenuButton(View view) {
        completeLocationSelect(mLocationId, mLocationName);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        getAnalytics().trackChooseLocationFromList();
        // The tag was built in LocationListAdapter.getView as id + TAG_SPLIT + name. For example,
        // "12TIDY_TAG_SPLITMain St" splits into "12" and "Main St".
        String[] strings = ((String) view.getTag()).split(TAG_SPLIT, 2);
        completeLocationSelect(strings[0], strings[1]);
        // Still runs after completeLocationSelect, because finish() does not stop the current
        // method. Only this exit path writes the chosen id to Preferences.
        mPreferences.setLocationId(strings[0]);
    }

    /**
     * currentLocation becomes the header text and is filtered out of the fetched list by name.
     */
    public static void start(TidyActivity activity, String currentLocation, int code) {
        Intent intent = new Intent(activity, LocationContextActivity.class);
        intent.putExtra(LocationContextActivity.CURRENT_LOCATION_NAME, currentLocation);
        activity.startActivityForResult(intent, code);
    }

    /**
     * The caller reads both extras in onActivityResult. finish() only schedules closing, so the
     * code after a call to this method still runs.
     */
    private void completeLocationSelect(String id, String name) {
        Intent intent = new Intent();
        intent.putExtra(LocationContextActivity.SELECTED_LOCATION, id);
        intent.putExtra(LocationContextActivity.CURRENT_LOCATION_NAME, name);
        setResult(RESULT_LOCATION_SELECTED, intent);
        finish();
    }

    @Override
    public void onRefresh() {
        refreshLocations();
    }

    /**
     * Each call fetches the full list again and replaces the adapter, so nothing from an earlier
     * load is kept.
     */
    private void refreshLocations() {

        mTidyApiClient.executeQuery(MerchantQueryResponse.createLocationsQuery(), MerchantQueryResponse.class, new AsyncResultCallback<MerchantQueryResponse>() {
            @Override
            public void onSuccess(MerchantQueryResponse result) {
                List<MerchantQueryResponse.Location> locationList = new ArrayList<>();
                // Stays true when no entry's name equals mLocationName. With no current name the
                // header is hidden and nothing is promoted to it.
                boolean isCurrentLocationDisappear = !TextUtils.isEmpty(mLocationName);
                for (MerchantQueryResponse.Location location : result.merchant.locations) {
                    // Matching is by name, not id, so every entry with the current name is dropped
                    // from the list.
                    if (!location.name.equals(mLocationName)){
                        locationList.add(location);
                    }else{
                        isCurrentLocationDisappear = false;
                    }
                }
                // The current location is no longer listed: promote the first one to the header
                if (isCurrentLocationDisappear && !locationList.isEmpty()) {
                    // Mutates locationList and the current-location fields before the adapter is
                    // built from that list.
                    changeHeaderAndLocationList(locationList);
                }
                mLocations.setAdapter(new LocationListAdapter(LocationContextActivity.this , locationList));
                // Clears the spinner only when a pull-to-refresh started it.
                if (mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFail(Exception ex) {
                // On failure the previous adapter, if any, stays in place. Only the alert and the
                // spinner change.
                mUserFeedbackService.showAlert(ex.getMessage());
                mRefreshLayout.setRefreshing(false);
            }
        });

    }

    /**
     * Moves the first entry into the header so the left menu button and the info button act on it.
     * It is then removed so it is not also listed. For example, if the current name "A" is missing
     * from [B, C], the header becomes B and the list becomes [C]. The caller ensures the list is
     * not empty.
     */
    private void changeHeaderAndLocationList(List<MerchantQueryResponse.Location> locationList){
        mLocationId = locationList.get(0).id;
        mLocationName = locationList.get(0).name;
        setCurrentLocation(locationList.get(0).name);
        locationList.remove(0);
    }

    /**
     * The non-empty branch never restores visibility. The header is hidden only when the starting
     * name is empty, and promotion never runs in that case, so a hidden header is never given
     * text.
     */
    private void setCurrentLocation(String storeName){
        if (storeName != null && !storeName.equals("")){
            mCurrentLocationText.setText(storeName);
        }else {
            mCurrentLocationText.setVisibility(View.GONE);
            mCurrentLocationTitleLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.find_closest_location:
                getAnalytics().trackFindNearestLocation();
                // "Loading..." is sent as the name so the caller has text to show while it
                // resolves the find-closest id.
                completeLocationSelect(STRING_FIND_CLOSEST_LOCATION, "Loading...");
                break;
            case R.id.btn_info:
                // Uses mLocationId, which holds the id from Preferences or the promoted entry's
                // id.
                mNavigator.goToContact(mLocationId);
                break;
        }
    }
    /**
     * Binds location rows and handles taps on each row's info button. Taps on the row itself go to
     * the activity's onItemClick.
     */
    private class LocationListAdapter extends ArrayAdapter<MerchantQueryResponse.Location> implements View.OnClickListener{

        public LocationListAdapter(Context context, List<MerchantQueryResponse.Location> locations) {
            // Passes 0 as the resource because getView inflates list_item_location itself.
            super(context, 0, locations);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MerchantQueryResponse.Location location = getItem(position);

            if (location != null) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item_location, parent, false);
                }
                TextView text = (TextView) convertView.findViewById(R.id.text_name);
                View info = convertView.findViewById(R.id.btn_info);
                // Both tags are reset on every bind, so a recycled view always carries the id and
                // name of the item it now shows.
                info.setTag(location.id);
                info.setOnClickListener(this);

                text.setText(location.name);
                convertView.setTag(location.id + TAG_SPLIT + location.name);
            }

            return convertView;
        }

        @Override
        public void onClick(View v) {
            // Reads the id that getView stored on the info button.
            String locationId = (String) v.getTag();
            if (locationId != null){
                mNavigator.goToContact(locationId);
            }
        }
    }
}
