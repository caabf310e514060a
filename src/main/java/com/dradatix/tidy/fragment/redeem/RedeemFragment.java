/*
 * Base class for each step of the redeem dialog; it holds the listener, location and redeem flow
 * that RedeemDialogFragment.loadFragment sets before each fragment is attached.
 */
package com.dradatix.tidy.fragment.redeem;

import com.dradatix.tidy.fragment.TidyAAFragment;
import com.dradatix.tidy.provider.model.RedeemFlow;

public class RedeemFragment extends TidyAAFragment {

    protected RedeemFragmentListener mListener;
    protected String mLocationName;
    protected String mLocationId;
    protected RedeemFlow mRedeemFlow;

    @Override
    protected int getLayoutId() {
        // Returns 0 because this class is only a base; RedeemConfirmFragment and
        // RedeemLocationConfirmFragment return their own layouts.
        return 0;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public boolean trackScreen() {
        return false;
    }

    /**
     * Implemented by RedeemDialogFragment, which swaps, closes or dismisses the dialog for the
     * child fragments.
     */
    public interface RedeemFragmentListener {
        public void OnFragmentClose();

        public void OnFragmentChanged(RedeemFragment fragment, String location, String locationId);

        public void OnDismiss();

        public void OnFragmentError(String err);

    }

    public void setRedeemFragmentListener(RedeemFragmentListener listener) {
        this.mListener = listener;
    }

    public void setRedeemFlow(RedeemFlow redeemFlow) {
        mRedeemFlow = redeemFlow;
    }

    public void setLocationName(String locationName) {
        this.mLocationName = locationName;
    }

    public void setLocationId(String locationId) {
        mLocationId = locationId;
    }
}
