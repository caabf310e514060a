/*
 * Phone number entry with a flag and a calling-code prefix; it reformats the number as the user
 * types and reports validity to a listener. The region starts from the device locale's country,
 * and tapping the flag opens a dialog where a numeric calling code switches the region, prefix,
 * flag and example hint. Parsing, formatting and validation all go through the injected
 * PhoneNumberUtil against mCurrentRegion, so injection has to happen in init before the region is
 * first set. getNumber returns the entry in international format, and setPhoneNumber fills the
 * field from an existing number.
 */
package com.dradatix.tidy.ui.component;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.dradatix.tidy.R;
import com.dradatix.tidy.ioc.ActivityComponentProvider;
import com.dradatix.tidy.util.FlagEmojiHelper;

import java.util.Locale;

import javax.inject.Inject;

public class InternationalPhoneNumberInputView extends RelativeLayout implements TextWatcher {

    /**
     * Region code that PhoneNumberUtil returns for a calling code it does not map to any region.
     */
    private static final String UNKNOWN_REGION = "ZZ";

    /**
     * Default region for every parse, format and validity check; it is set from the locale and
     * changed only by the setFlagAndCode methods.
     */
    private String mCurrentRegion;
    /**
     * Set only when the hosting Context implements PhoneNumberCheckListener; otherwise validity is
     * not reported.
     */
    private PhoneNumberCheckListener mListener;
    private TextView mFlagEmoji;
    private TextView mCountryCode;
    private EditText mPhoneNumberEditText;

    /**
     * Filled by the activity component in inject, and already needed by the region setup at the
     * end of init.
     */
    @Inject
    PhoneNumberUtil mNumberUtil;

    /**
     * Text from the last handled change, used to ignore the change events caused by this class's
     * own setText calls.
     */
    private String mLastText = "";

    public InternationalPhoneNumberInputView(Context context) {
        super(context);

        init(context);
    }

    public InternationalPhoneNumberInputView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override public void afterTextChanged(Editable s) {
        // setText below re-enters this method. Once formatting is stable the text equals
        // mLastText and the call returns, ending the loop.
        if (!mLastText.equals(s.toString())) {
            mLastText = s.toString();

            try {
                // Parsing fails while too little has been typed; that path reports the number as
                // invalid and leaves the text untouched.
                final Phonenumber.PhoneNumber number = mNumberUtil.parse(s.toString(), mCurrentRegion);
                final String formattedNumber = mNumberUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);

                // A leading 0 that national formatting drops is kept by writing the raw entry with
                // spaces removed; for example, "0 7" becomes "07" when the formatted result lacks
                // the 0.
                if (mLastText.startsWith("0") && !formattedNumber.startsWith("0")) {
                    mPhoneNumberEditText.setText(mLastText.replace(" ", ""));
                } else {
                    mPhoneNumberEditText.setText(formattedNumber);
                }

                if (mListener != null) mListener.checkPhoneNumber(isPhoneNumberValid(mLastText));
                // After each handled change, the cursor is placed at the end of the reformatted
                // text.
                mPhoneNumberEditText.setSelection(mPhoneNumberEditText.getText().length());
            } catch (NumberParseException notEnoughDataToFormatYet) {
                if (mListener != null) mListener.checkPhoneNumber(false);
            }
        }
    }

    private void init(final Context context) {
        if (context instanceof PhoneNumberCheckListener) {
            mListener = (PhoneNumberCheckListener) context;
        }

        View v = LayoutInflater.from(context).inflate(R.layout.view_international_phone_number, this);

        if (context instanceof ActivityComponentProvider) {
            inject((ActivityComponentProvider) context);
        }

        mPhoneNumberEditText = (EditText) v.findViewById(R.id.phone_number_edit_text);
        mFlagEmoji = (TextView) v.findViewById(R.id.flag_emoji);
        mCountryCode = (TextView) v.findViewById(R.id.country_code);

        mPhoneNumberEditText.addTextChangedListener(this);

        v.findViewById(R.id.flag_and_code_layout).setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                showInputDialog(context);
            }
        });

        // Get default region
        Locale locale;
        // From API 24 the configuration holds a locale list whose first entry is the primary
        // locale; older versions expose a single locale field.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = getResources().getConfiguration().getLocales().get(0);
        } else{
            locale = getResources().getConfiguration().locale;
        }
        setFlagAndCodeByRegionCode(locale.getCountry());
    }

    private void inject(ActivityComponentProvider provider) {
        provider.getActivityComponent().inject(this);
    }

    private void setFlagAndCodeByRegionCode(final String regionCode) {
        mCurrentRegion = regionCode;
        // Unlike setFlagAndCodeByCountryCode, this applies the region without checking that it is
        // known.
        final String countryCode = "+" + mNumberUtil.getCountryCodeForRegion(mCurrentRegion);

        mPhoneNumberEditText.setHint(getExampleNumber(mNumberUtil.getExampleNumber(mCurrentRegion)));
        mFlagEmoji.setText(FlagEmojiHelper.localeToEmoji(mCurrentRegion));
        mCountryCode.setText(countryCode);
    }

    /**
     * Used when a calling code is typed in the dialog. An unknown code leaves the region, flag,
     * prefix and hint unchanged.
     */
    private void setFlagAndCodeByCountryCode(final int code) {
        final String countryCode = "+" + code;
        // Dialog input arrives here as an int, so a typed "044" becomes 44.
        final String region = mNumberUtil.getRegionCodeForCountryCode(code);

        if (!region.equals(UNKNOWN_REGION)) {
            mCurrentRegion = region;
            mFlagEmoji.setText(FlagEmojiHelper.localeToEmoji(mCurrentRegion));
            mCountryCode.setText(countryCode);
            mPhoneNumberEditText.setHint(getExampleNumber(mNumberUtil.getExampleNumber(mCurrentRegion)));
        }
    }

    private String getExampleNumber(final Phonenumber.PhoneNumber exampleNumber) {
        // A missing example number, or one without a national number, gives an empty hint.
        return exampleNumber != null && exampleNumber.hasNationalNumber()
                ? mNumberUtil.format(exampleNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
                : "";
    }

    public boolean isPhoneNumberValid() {
        // Validates the international form produced by getNumber, not the raw field text.
        return isPhoneNumberValid(getNumber());
    }

    private boolean isPhoneNumberValid(final String number) {
        boolean isValid = false;

        try {
            isValid = mNumberUtil.isValidNumberForRegion(mNumberUtil.parse(number, mCurrentRegion), mCurrentRegion);
        } catch (NumberParseException parse) {
        }

        return isValid;
    }

    public void setPhoneNumber(String number) {
        // A number starting with + carries its own calling code, so it is parsed without a default
        // region and the region is switched first; a parse failure returns with the field
        // unchanged.
        if(number.startsWith("+")) {
            try {
                final Phonenumber.PhoneNumber numberProto = mNumberUtil.parse(number, "");
                setFlagAndCodeByCountryCode(numberProto.getCountryCode());
            } catch (NumberParseException p) {
                return;
            }
        }
        // Only numbers valid for the now current region are written, and writing the text also
        // runs afterTextChanged.
        if(isPhoneNumberValid(number)) {
            mPhoneNumberEditText.setText(getFormattedNumber(number));
        }
    }

    private String getFormattedNumber(String number) {
        // Stays null if parsing fails; setPhoneNumber calls this only after a successful validity
        // check.
        String formattedNumber = null;
        try {
            Phonenumber.PhoneNumber numberPhone = mNumberUtil.parse(number, mCurrentRegion);
            formattedNumber = mNumberUtil.format(numberPhone, PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
        } catch (NumberParseException numberParseException) {
        }
        return formattedNumber;
    }

    public String getNumber() {
        String formattedNumber = null;
        try {
            final Phonenumber.PhoneNumber number = mNumberUtil.parse(mPhoneNumberEditText.getText().toString(), mCurrentRegion);
            formattedNumber = mNumberUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        } catch (NumberParseException notEnoughDataToFormatYet) {
        }

        // Null while the entry cannot be parsed, so callers must handle null.
        return formattedNumber;
    }

    private void showInputDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.input_code_title);

        final RegionCodeInputView input = new RegionCodeInputView(context);
        builder.setView(input);

        builder.setPositiveButton(R.string.dialog_ok_button, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                try {
                    // A non-numeric entry throws before the field is cleared; a numeric but
                    // unknown code still clears the field while keeping the region.
                    setFlagAndCodeByCountryCode(Integer.valueOf(input.getText()));
                    mPhoneNumberEditText.setText("");
                } catch (NumberFormatException notACountryCode) {
                    // keep the current region when the input is not a number
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.button_text_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog dialog = builder.create();

        // show the keyboard immediately
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        // show it
        dialog.show();
    }

    public interface PhoneNumberCheckListener {
        void checkPhoneNumber(boolean isValidNumber);
    }

    /**
     * Dialog content holding one edit text for the calling code; getText returns its raw contents
     * for the caller to parse.
     */
    private class RegionCodeInputView extends LinearLayout {

        private EditText mRegionCodeEditText;

        public RegionCodeInputView(Context context) {
            super(context);

            init(context);
        }

        public RegionCodeInputView(Context context, AttributeSet attrs) {
            super(context, attrs);

            init(context);
        }

        private void init(Context context) {
            final View v = LayoutInflater.from(context).inflate(R.layout.view_regioncode_dialog_input, this);
            mRegionCodeEditText = (EditText) v.findViewById(R.id.region_code_edit_text);
        }

        public String getText() {
            return mRegionCodeEditText.getText().toString();
        }
    }
}
