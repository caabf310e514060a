/*
 * Shows one merchant location's contact details (phone, address, website, opening hours and social
 * links) and, when the phone, address or website row is tapped, starts a call, opens a map or
 * opens a web link. The location id comes from the fragment arguments written by create and falls
 * back to the id held in Preferences. afterCreateView binds the rows and then runs an async
 * locations-info query; its success callback picks the matching location, fills each row and hides
 * rows whose value is empty. onClick reads back the text the callback stored in a row, so a tap
 * acts on whatever was last loaded. The injected fields must be set before afterCreateView runs,
 * because it uses mPreferences and mTidyApiClient.
 */
package com.dradatix.tidy.fragment.profile;

import android.os.Bundle;
import android.view.View;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.AndroidOs;
import com.dradatix.tidy.domain.interfaces.AsyncResultCallback;
import com.dradatix.tidy.domain.interfaces.Preferences;
import com.dradatix.tidy.domain.interfaces.TidyApiClient;
import com.dradatix.tidy.domain.models.data.query.MerchantQueryResponse;
import com.dradatix.tidy.fragment.TidyFragment;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.ui.component.AboutDetailView;
import com.dradatix.tidy.ui.component.SocialConnectView;

import javax.inject.Inject;

public class ContactFragment extends TidyFragment implements View.OnClickListener {
	private static final String TAG = ContactFragment.class.getName();
	/**
	 * Key under which create stores the location id and under which afterCreateView reads it back.
	 */
	public static final String ARG_LOCATION_ID = "ProfileAboutFragment.LOCATION_ID";

	private AboutDetailView mPhoneDetails;
	private AboutDetailView mAddressDetails;
	private AboutDetailView mWebsiteDetails;
	private AboutDetailView mHoursDetails;

	private SocialConnectView mSocialConnectView;

	/**
	 * Used only by onClick to hand a row's text to the phone, map or web action.
	 */
	@Inject
	AndroidOs mServiceProvider;
	@Inject
	Preferences mPreferences;
	@Inject
	TidyApiClient mTidyApiClient;

	@Override protected int getLayoutId() {
		return R.layout.fragment_profile_about;
	}

	@Override protected void injectUsing(ActivityComponent activityComponent) {
		activityComponent.inject(this);
	}

	@Override protected void afterCreateView(View contentView) {
		super.afterCreateView(contentView);

		mPhoneDetails = (AboutDetailView)contentView.findViewById(R.id.viewPhone);
		mAddressDetails = (AboutDetailView)contentView.findViewById(R.id.viewAddress);
		mWebsiteDetails = (AboutDetailView)contentView.findViewById(R.id.viewWebsite);
		mHoursDetails = (AboutDetailView)contentView.findViewById(R.id.viewHours);
		mSocialConnectView = (SocialConnectView)contentView.findViewById(R.id.social);

		mPhoneDetails.setOnClickListener(this);
		mAddressDetails.setOnClickListener(this);
		mWebsiteDetails.setOnClickListener(this);

		// The argument id wins. A missing bundle or a null argument falls back to Preferences, and
		// if both are null no query runs and the rows keep their layout state.
		String preferencesLocationId = null;
		Bundle args = getArguments();
		if (args != null) {
			preferencesLocationId = args.getString(ARG_LOCATION_ID, null);
		}
		if (preferencesLocationId == null) {
			preferencesLocationId = mPreferences.getLocationId();
		}
		// Copied into a variable that is never reassigned so the anonymous callback below can
		// capture it; preferencesLocationId is reassigned and so could not be captured.
		String locationId = preferencesLocationId;
		if (locationId != null) {
			mTidyApiClient.executeQuery(MerchantQueryResponse.createLocationsInfoQuery(), MerchantQueryResponse.class, new AsyncResultCallback<MerchantQueryResponse>() {
				@Override public void onSuccess(MerchantQueryResponse result) {
					if (result != null){
						// Starts from the first location and lets the loop replace it with any id
						// match. There is no break, so with repeated ids the last match wins. With
						// ids [A, B], "B" selects B and "C" falls back to A.
						MerchantQueryResponse.Location location = result.merchant.locations.get(0);
						for (MerchantQueryResponse.Location candidate : result.merchant.locations){
							if (candidate.id.equals(locationId)){
								location = candidate;
							}
						}
						mSocialConnectView.addSocialConnectView(location);

						String phone = location.phoneNumber;
						// A row is visible only for a non-null, non-empty value, but its text is
						// set either way.
						mPhoneDetails.setVisibility((phone != null && ! phone.equals("")) ? View.VISIBLE : View.GONE);
						mPhoneDetails.setTextContent(phone);

						String website = location.website;
						mWebsiteDetails.setVisibility((website != null && ! website.equals("")) ? View.VISIBLE : View.GONE);
						mWebsiteDetails.setTextContent(website);

						String openingHours = location.openingHours;
						mHoursDetails.setVisibility((openingHours != null && ! openingHours.equals("")) ? View.VISIBLE : View.GONE);
						mHoursDetails.setTextContent(openingHours);

						// Street and street2 are joined by a newline: "1 Main St" and "Suite 4"
						// give "1 Main St\nSuite 4". An empty street gives just "Suite 4".
						String streetAddress = location.address.street;
						if (location.address.street2 != null && ! location.address.street2.equals("")){
							if (streetAddress != null && ! streetAddress.equals("")){
								streetAddress += "\n" + location.address.street2;
							} else {
								streetAddress = location.address.street2;
							}
						}
						mAddressDetails.setVisibility((streetAddress != null && ! streetAddress.equals("")) ? View.VISIBLE : View.GONE);

						// Locality and region each take their own line and the postal code follows
						// the region after a space, with null parts skipped, giving for example "1
						// Main St\nSpringfield\nIL 62701". Without a street the text is not set
						// and the row stays hidden.
						if (streetAddress != null && streetAddress.length() > 0) {
							StringBuilder address = new StringBuilder().append(streetAddress);
							if (location.address.locality != null)
								address.append("\n").append(location.address.locality);
							if (location.address.region != null)
								address.append("\n").append(location.address.region);
							if (location.address.postalCode != null)
								address.append(" ").append(location.address.postalCode);
							mAddressDetails.setTextContent(address.toString());
						}
					}
				}

				@Override public void onFail(Exception exception) {

				}
			});
		}
	}

	/**
	 * The screen is tracked under the name from the string resource.
	 */
	@Override public String getScreenName() {
		return getString(R.string.location_details_screen_name);
	}

	@Override public boolean trackScreen() {
		return true;
	}

	/**
	 * Views are matched by reference against the bound rows. The hours row has no listener, so it
	 * never reaches this method.
	 */
	@Override public void onClick(View view) {
		if (view == mPhoneDetails) {
			mServiceProvider.requestPhoneCall(mPhoneDetails.getTextContent());
		} else if (view == mAddressDetails) {
			mServiceProvider.openGoogleMapsAtAddress(mAddressDetails.getTextContent());
		} else if (view == mWebsiteDetails) {
			mServiceProvider.openWebLink(mWebsiteDetails.getTextContent());
		}
	}

	/**
	 * The id may be null, in which case afterCreateView uses the Preferences id.
	 */
	public static ContactFragment create(String locationId) {
		Bundle b = new Bundle();
		b.putString(ARG_LOCATION_ID, locationId);
		ContactFragment f = new ContactFragment();
		f.setArguments(b);
		return f;
	}

}
