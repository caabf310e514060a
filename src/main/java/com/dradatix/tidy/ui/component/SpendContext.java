/*
 * Shows either an order button or, when there is an active order with a number, a notice with that
 * docket number. `setButtons` picks the mode. With exactly one spend option, the button is
 * labelled with it and tagged with "action url". With any other count, it shows the generic
 * order-options label and builds a `PopupView` menu: a header item followed by one item per
 * option. Taps on menu items come to `onClick`. The header hides the menu, and any other item
 * forwards its tag to the host listener, which comes from the context.
 */
package com.dradatix.tidy.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.models.data.query.SpendOptionsQueryResult;
import com.dradatix.tidy.ui.help.HighLightView;

import java.util.ArrayList;
import java.util.List;

public class SpendContext extends LinearLayout implements View.OnClickListener, HighLightView {

    private static final String TAG = SpendContext.class.getSimpleName();
    private static final int LAYOUT_ID = R.layout.view_press_to_pay;

    private static final int SPEND_CONTEXT_LAYOUT = R.layout.list_item_spendcontext_popup;
    private static final int ORDER_OPTIONS_LAYOUT = R.layout.list_item_spendcontext_orderoptions;
    private static final String SPEND_CONTEXT_TAG = "spend_context_popup";
    private static final String ORDER_OPTIONS_TAG = "order_options";

    private Context mContext;

    private View mOrderButton;
    private TextView mOrderButtonText;
    private RelativeLayout mCheckedIntoVenue;
    private TextView mDocketNumber;

    private PopupView mPaymentButtons;
    /**
     * Set only when the context implements the interface. `onClick` calls it without a null check
     * for every tag except the header.
     */
    private OnSpendOptionListItemClickListener mListener;


    public SpendContext(Context context) {
        super(context);
        mContext = context;
        init(mContext);
    }

    public SpendContext(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(mContext);
    }

    public SpendContext(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(mContext);
    }

    private void init(Context context) {
        if(context instanceof OnSpendOptionListItemClickListener)
            mListener = (OnSpendOptionListItemClickListener) context;
        View parentView = LayoutInflater.from(context).inflate(LAYOUT_ID, this, true);
        mOrderButton = parentView.findViewById(R.id.order_button);
        mCheckedIntoVenue = (RelativeLayout) parentView.findViewById(R.id.notify_user_docket_number);
        mDocketNumber = (TextView) parentView.findViewById(R.id.docket_number);
        mOrderButtonText = (TextView) parentView.findViewById(R.id.order_button_text);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        mOrderButton.setOnClickListener(l);
        mCheckedIntoVenue.setOnClickListener(l);
    }

    public void showSpendContextMenuListWindow() {
        if(mPaymentButtons != null)
            mPaymentButtons.show();
    }

    public void hideSpendContextMenuListWindow() {
        if(mPaymentButtons != null)
            mPaymentButtons.hide();
    }

    private void setMenuListWindow(List<SpendOptionsQueryResult.SpendOption> spendOptions) {
        ArrayList<BasePopupViewItem> items = new ArrayList<>();
        items.add(BasePopupViewItem.create(mContext, BasePopupViewItem.ItemType.CustomTextViewResource, ORDER_OPTIONS_LAYOUT,
                getResources().getString(R.string.default_feed_header_order_options), this, ORDER_OPTIONS_TAG));
        for(SpendOptionsQueryResult.SpendOption spendOption : spendOptions)
            items.add(BasePopupViewItem.create(mContext, BasePopupViewItem.ItemType.CustomTextViewResource, SPEND_CONTEXT_LAYOUT,
                    spendOption.label, this, spendOption.action.getVal() + " " + spendOption.url));
        // The order button is the anchor that hides while the menu shows, so it has to be a
        // ViewGroup. The popup gets no hide listener.
        mPaymentButtons = PopupView.create(mContext, items, (ViewGroup) mOrderButton, SPEND_CONTEXT_LAYOUT, SPEND_CONTEXT_TAG, null);
    }

    public void setButtons(List<SpendOptionsQueryResult.SpendOption> spendOptions) {
        String docketNumber = getOrderNumber(spendOptions);
        // An active order with a number takes priority: the order button is hidden whatever the
        // other options are.
        if(docketNumber != null) {
            mCheckedIntoVenue.setVisibility(VISIBLE);
            mDocketNumber.setText(docketNumber);
            mOrderButton.setVisibility(GONE);
        } else {
            mOrderButton.setVisibility(VISIBLE);
            mCheckedIntoVenue.setVisibility(GONE);
            // Zero options also take the else branch, which gives a menu holding only the header.
            if(spendOptions.size() == 1) {
                mOrderButtonText.setText(spendOptions.get(0).label);
                mOrderButton.setTag(spendOptions.get(0).action.getVal() + " " + spendOptions.get(0).url);
            } else {
                mOrderButtonText.setText(getResources().getString(R.string.default_feed_header_order_options));
                // With this tag, the order button signals the caller to open the menu instead of
                // running one action.
                mOrderButton.setTag(SpendOptionsQueryResult.SpendAction.LIST_OPTIONS.getVal());
                // Each call in this branch creates a new `PopupView` and attaches it to the
                // content view. The field keeps only the newest one.
                setMenuListWindow(spendOptions);
            }
        }
    }

    private String getOrderNumber(List<SpendOptionsQueryResult.SpendOption> spendOptions) {
        for(SpendOptionsQueryResult.SpendOption spendOption : spendOptions)
            if(spendOption.action == SpendOptionsQueryResult.SpendAction.VIEW_ACTIVE && spendOption.number != null)
                return spendOption.number;
        return null;
    }

    @Override
    public View getHighlightView() {
        return this;
    }

    @Override
    public float getHighlightRadius() {
        return 0.0f;
    }

    @Override
    public String getHighlightText() {
        return getResources().getString(R.string.help_spend);
    }

    @Override
    public void onClick(View v) {
        // The header item's tag is ORDER_OPTIONS_TAG, so tapping it closes the menu without
        // triggering any action.
        if(v.getTag().equals(ORDER_OPTIONS_TAG))
            hideSpendContextMenuListWindow();
        else {
            mListener.onSpendButtonClicked((String) v.getTag());
            Log.v(TAG, (String) v.getTag() );
        }
    }

    public interface OnSpendOptionListItemClickListener {
        void onSpendButtonClicked(String tag);
    }
}
