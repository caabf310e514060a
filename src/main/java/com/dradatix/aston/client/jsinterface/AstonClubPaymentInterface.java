/*
 * Base for the page's payment bridge, which makes the user confirm a charge before the order goes
 * on. payment formats the order total as currency and shows an Accept/Reject dialog on the main
 * thread. On Accept it passes the order and callback to a PaymentListener. Reject, or cancelling
 * the dialog, reports a PaymentException with code CANCEL to the callback. The listener is taken
 * only from a Context that implements PaymentListener.
 */
package com.dradatix.aston.client.jsinterface;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.dradatix.aston.client.R;

import java.text.NumberFormat;

public abstract class AstonClubPaymentInterface implements PaymentInterface {
    private final Context mContext;
    private PaymentListener mListener;


    public AstonClubPaymentInterface(Context context) {
        this.mContext = context;
        // Otherwise mListener stays null, and Accept closes the dialog without calling doPayment
        // or the callback.
        if (context instanceof PaymentListener) {
            this.mListener = (PaymentListener) context;
        }
    }

    @Override
    public void payment(final Order order, final Callback callback) {
        // getCurrencyInstance follows the default locale, so under US English a total of 12.5
        // shows as $12.50.
        NumberFormat currencyFormat = NumberFormat.getCurrencyInstance();
        final String message = String.format("%s wants to charge you %s",
                mContext.getString(R.string.app_name),
                currencyFormat.format(order.total)
        );
        // The page script calls in on the bridge's own thread, so the dialog is built and shown on
        // the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
        new AlertDialog.Builder(mContext)
                .setTitle("Accept Charge?")
                .setMessage(message)
                .setPositiveButton("Accept", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (mListener != null) {
                            mListener.doPayment(order, callback);
                        }
                    }
                })
                .setNegativeButton("Reject", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        callback.onFail(new PaymentException("Payment cancelled.", "CANCEL"));
                    }
                })
                // Dismissing the dialog with back or an outside tap cancels the payment as Reject does.
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        callback.onFail(new PaymentException("Payment cancelled.", "CANCEL"));
                    }
                })
                .create()
                .show();
            }
        });
    }

    /**
     * Carries a short code next to the message, which lets the page tell a cancel from other
     * failures; this class raises it only with CANCEL.
     */
    public class PaymentException extends Exception {
        public String code;

        public PaymentException(String detailMessage, String code) {
            super(detailMessage);
            this.code = code;
        }

        public String getCode() {
            return this.code;
        }
    }

    /**
     * Implemented by the hosting Context to carry out an accepted order; answering the callback is
     * then up to it.
     */
    public interface PaymentListener {
        void doPayment(Order order, Callback callback);
    }
}
