/*
 * Shows the currently selected payment card as a name and a card-type image, with a change button
 * whose taps go to a registered OnChangePaymentListener. When no payment id is given, the row
 * shows a fixed placeholder text and no image. The owner can hide, show or disable the change
 * button.
 */
package com.dradatix.tidy.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ui.image.CreditCardImage;
import com.dradatix.tidy.ui.text.ThemeB3Text;

public class CurrentCreditCard extends RelativeLayout implements View.OnClickListener{

    private static final int LAYOUT_ID = R.layout.component_creditcard_current;
    /**
     * Shown instead of the card name when setSelectedCard gets a null or empty id.
     */
    private static final String NO_CARD_TEXT = "No card selected";

    private OnChangePaymentListener mListener;
    private ThemeB3Text mTextSelectedCard;
    private TextView mChangePayment;
    private ImageView mSelectedCardImage;
    /**
     * Last type passed to setSelectedCard; getSelectedCardImage reads it to choose the image.
     */
    private String mPaymentType;

    public interface OnChangePaymentListener {
        void onChangeButtonClick();
    }

    public CurrentCreditCard(Context context) {
        super(context);
        init(context);
    }

    public CurrentCreditCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CurrentCreditCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View v = LayoutInflater.from(context).inflate(LAYOUT_ID,
                this, true);

        mTextSelectedCard = (ThemeB3Text) v.findViewById(R.id.textSelectedCard);
        mChangePayment = (TextView) v.findViewById(R.id.btn_change_payment);
        mSelectedCardImage = (ImageView) v.findViewById(R.id.imageSelectedCard);

        // This view handles the button tap itself and forwards it to mListener.
        mChangePayment.setOnClickListener(this);
    }

    public void setChangeButtonShown(boolean showChangeButton) {
        mChangePayment.setVisibility(showChangeButton ? VISIBLE : GONE);
    }

    public void setSelectedCard(String paymentId, String paymentName, String paymentType) {
        // The type is stored before the check so getSelectedCardImage sees the new value; with an
        // empty id, the name and type are not displayed.
        mPaymentType = paymentType;
        if(paymentId != null && !paymentId.equals("")) {
            mTextSelectedCard.setText(paymentName);
            mSelectedCardImage.setImageBitmap(getSelectedCardImage());
        } else {
            mTextSelectedCard.setText(NO_CARD_TEXT);
            mSelectedCardImage.setImageBitmap(null);
        }
    }

    private Bitmap getSelectedCardImage() {
        // A null type gives no image, so the ImageView is cleared without asking CreditCardImage.
        if(mPaymentType == null)  {
            return null;
        }

        return CreditCardImage.getCardImageForType(mPaymentType, getResources());
    }

    public void setOnChangePaymentListener(OnChangePaymentListener changePaymentListener) {
        this.mListener = changePaymentListener;
    }

    @Override
    public void onClick(View v) {
        // Forwards to the registered listener, so setOnChangePaymentListener has to be called
        // before the button can be tapped.
        this.mListener.onChangeButtonClick();
    }

    /**
     * Greys out, disables and removes the button. Calling setChangeButtonShown(true) afterwards
     * shows it greyed and still not clickable.
     */
    public void disableChangeButton() {
        mChangePayment.setTextColor(getResources().getColor(R.color.bt_button_disabled_color));
        mChangePayment.setClickable(false);
        mChangePayment.setVisibility(GONE);
    }
}
