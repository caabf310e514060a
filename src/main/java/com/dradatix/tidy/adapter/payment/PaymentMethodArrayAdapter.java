/*
 * Binds a list of payment methods to recycler rows. Each row shows the card name, an image chosen
 * by card type, a check mark for the selected card and a mark for cards picked for deletion.
 * Clicks go to the context when it implements PaymentMethodViewHolder.OnItemClickListener;
 * otherwise rows get a null listener and ignore them. The lists are held by reference, so
 * refreshView re-binds every row and shows any changes made to them since.
 */
package com.dradatix.tidy.adapter.payment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.models.data.query.UserQueryResponse;
import com.dradatix.tidy.ui.image.CreditCardImage;

import java.util.List;

public class PaymentMethodArrayAdapter extends RecyclerView.Adapter<PaymentMethodViewHolder> {
    private List<UserQueryResponse.PaymentMethod> mValues;
    private Context mContext;
    private String mSelectedCardId;
    private boolean mIsDeleteEnabled;
    private List<String> mDeleteCards;

    @Override
    public PaymentMethodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = layoutInflater.inflate(R.layout.component_creditcard_recycle, parent, false);

        // The listener is the hosting context itself, if it implements the interface.
        return new PaymentMethodViewHolder(rowView, mContext instanceof PaymentMethodViewHolder.OnItemClickListener ? (PaymentMethodViewHolder.OnItemClickListener) mContext : null);
    }

    @Override
    public void onBindViewHolder(PaymentMethodViewHolder holder, int position) {
        final UserQueryResponse.PaymentMethod paymentMethod = mValues.get(position);

        String type = paymentMethod.type;
        String cardName = paymentMethod.name;
        boolean isChecked;
        // With no selected id (null or empty), the row at position 0 is checked. Otherwise only
        // the row whose id equals mSelectedCardId is checked, so no row is checked if no id
        // matches.
        if(mSelectedCardId != null && !mSelectedCardId.equals("")) {
            isChecked = paymentMethod.id.equals(mSelectedCardId);
        } else {
            isChecked = (position == 0);
        }

        boolean isSelected;
        // A null delete list means no row is marked for deletion.
        if (mDeleteCards != null) {
            isSelected = mDeleteCards.contains(paymentMethod.id);
        } else {
            isSelected = false;
        }

        // setItem hides the check mark while delete mode is on.
        holder.setItem(cardName, CreditCardImage.getCardImageForType(type, mContext.getResources()), isChecked, mIsDeleteEnabled, isSelected);

    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public PaymentMethodArrayAdapter(Context context, List<UserQueryResponse.PaymentMethod> values, String selectedCardId, boolean isDeleteEnable, List<String> deleteCards) {
        mContext = context;
        mValues = values;
        mSelectedCardId = selectedCardId;
        mIsDeleteEnabled = isDeleteEnable;
        mDeleteCards = deleteCards;
    }

    public void refreshView() {
        notifyDataSetChanged();
    }

}
