/*
 * Maps a card type name to a bundled card logo, decoding the matching drawable into a new Bitmap
 * on every call.
 */
package com.dradatix.tidy.ui.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dradatix.tidy.R;

public class CreditCardImage {

    /**
     * Matches names ignoring case, and "AmEx" and "American Express" give the same logo. Any other
     * name returns null, which callers must handle. cardType must not be null, because
     * equalsIgnoreCase is called on it.
     */
    public static Bitmap getCardImageForType(String cardType, Resources resources) {

        Bitmap bitmap = null;

        if (cardType.equalsIgnoreCase("Visa")) {
            bitmap = BitmapFactory.decodeResource(resources,
                    R.drawable.icon_card_visa);
        } else if (cardType.equalsIgnoreCase("MasterCard")) {
            bitmap = BitmapFactory.decodeResource(resources,
                    R.drawable.icon_card_mastercard);
        } else if (cardType.equalsIgnoreCase("AmEx") ||
                cardType.equalsIgnoreCase("American Express")) {
            bitmap = BitmapFactory.decodeResource(resources,
                    R.drawable.icon_card_amex);
        } else if (cardType.equalsIgnoreCase("PayPal")) {
            bitmap = BitmapFactory.decodeResource(resources,
                    R.drawable.icon_card_paypal);
        }

        return bitmap;
    }
}
