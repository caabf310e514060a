/*
 * Asks the user to confirm the redeem location before the confirm screen is shown. "Yes" moves on
 * to RedeemConfirmFragment with the multi-location flag set, so that its back button returns here.
 * "Somewhere else" opens the location picker through the navigator. A sentinel result from the
 * picker instead starts a locations query, whose results ClosestMerchantLocationHelper reduces to
 * the location nearest to the current one. Each location chosen replaces the stored name and id,
 * which next passes on.
 */
package com.dradatix.tidy.fragment.redeem;

import android.view.View;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.activity.LocationContextActivity;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.CurrentLocationProvider;
import com.dradatix.tidy.domain.interfaces.Navigator;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.models.data.query.MerchantQueryResponse;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.util.ClosestMerchantLocationHelper;

import javax.inject.Inject;

public class RedeemLocationConfirmFragment extends RedeemFragment implements View.OnClickListener {


    @Inject
    CurrentLocationProvider mLocationProvider;
    @Inject
    Navigator mNavigator;
    @Inject
    TidyApiClient mTidyApiClient;
    /**
     * Assigned in afterCreateView; setLocation writes to it, so it must not run before the view
     * exists.
     */
    private TextView mLocationText;

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void afterCreateView(View view) {
        mLocationText = (TextView) view.findViewById(R.id.location);
        View backButton = view.findViewById(R.id.redeem_btn_back);
        View somewhereElseButton = view.findViewById(R.id.somewhere_else);
        View yesButton = view.findViewById(R.id.btn_yes);

        backButton.setOnClickListener(this);
        somewhereElseButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);

        // Shows the location the dialog passed in, before the user picks a different one.
        setLocation(mLocationName, mLocationId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fagment_redeem_offer_location;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public boolean trackScreen() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.redeem_btn_back:
                back();
                break;
            case R.id.btn_yes:
                next();
                break;
            case R.id.somewhere_else:
                selectLocation();
                break;
        }
    }

    public void back() {
        // Back on this screen closes the whole dialog rather than going to an earlier step.
        mListener.OnFragmentClose();
    }

    public void next() {
        RedeemConfirmFragment fragment = new RedeemConfirmFragment();
        // The flag makes the confirm screen's back button return to a new copy of this fragment
        // instead of dismissing.
        fragment.setHasMultiLocations(true);
        mListener.OnFragmentChanged(fragment, mLocationName, mLocationId);
    }

    public void selectLocation() {
        mNavigator.goToSelectLocation(mLocationName, new AsyncResultCallback<MerchantQueryResponse.Location>() {
            @Override
            public void onSuccess(MerchantQueryResponse.Location result) {
                // A null result or id, for example when the picker returns nothing, leaves the
                // current location unchanged.
                if (result != null && result.id != null) {
                    // The sentinel id means "find the closest" rather than a real location, so it
                    // is resolved through the API instead of being stored.
                    if (result.id.equals(LocationContextActivity.STRING_FIND_CLOSEST_LOCATION)) {
                        getClosestLocation();
                    } else {
                        setLocation(result.name, result.id);
                    }
                }
            }

            @Override
            public void onFail(Exception ex) {
                mListener.OnFragmentError(ex.getMessage());
            }
        });
    }

    private void getClosestLocation() {
        // Fetches the merchant's locations; the helper then compares them with the provider's
        // current location and reports one through its callback.
        mTidyApiClient.executeQuery(MerchantQueryResponse.createLocationsQuery(), MerchantQueryResponse.class, new AsyncResultCallback<MerchantQueryResponse>() {
            @Override
            public void onSuccess(final MerchantQueryResponse merchantResult) {
                new ClosestMerchantLocationHelper(mLocationProvider, merchantResult.merchant.locations, new AsyncResultCallback<MerchantQueryResponse.Location>() {
                    @Override
                    public void onSuccess(MerchantQueryResponse.Location result) {
                        // A null closest location leaves the current choice unchanged, with no
                        // error reported.
                        if (result != null) {
                            setLocation(result.name, result.id);
                        }
                    }

                    @Override
                    public void onFail(Exception ex) {
                        mListener.OnFragmentError(ex.getMessage());
                    }
                }).execute();
            }

            @Override
            public void onFail(Exception ex) {
                mListener.OnFragmentError(ex.getMessage());
            }
        });
    }

    /**
     * Updating the fields as well as the text means next passes the newly chosen location on to
     * the confirm screen.
     */
    private void setLocation(String name, String id) {
        mLocationName = name;
        mLocationId = id;
        mLocationText.setText(name);
    }
}
