/*
 * Shows a full-screen dialog with a title, body text, an optional banner image and an optional
 * barcode, all passed in through the fragment's argument bundle. A caller builds it with one of
 * the two factory methods, onCreate copies the arguments into fields, and afterCreateView binds
 * those fields to the inflated views. The image downloader field is set by injectUsing through the
 * activity component and is read in afterCreateView. onCreateDialog and onStart together make the
 * window fill the screen over a transparent background and slide in with the right-to-left
 * animation.
 */
package com.dradatix.tidy.fragment.card;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.interfaces.ImageDownloader;
import com.dradatix.tidy.fragment.TidyDialogFragment;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.util.BarcodeUtil;

import javax.inject.Inject;

public class DisplayDetailsFragment extends TidyDialogFragment {
    /**
     * Bundle keys: the factories write them and onCreate reads them back, so both sides must use
     * these same constants.
     */
    private static final String ARG_TITLE = "title";
    private static final String ARG_TEXT = "text";
    private static final String ARG_IMAGE = "image";
    private static final String ARG_BARCODE_DATA = "barcode_data";
    private static final String ARG_BARCODE_LABEL = "barcode_label";
    private static final String ARG_BARCODE_TYPE = "barcode_type";
    /**
     * Set through injectUsing by the activity component and used only to load the banner image.
     */
    @Inject ImageDownloader mImageDownloader;

    private String mTitle;
    private String mText;
    private String mImage;
    private String mBarcodeData;
    private String mBarcodeLabel;
    private String mBarcodeType;

    /**
     * Leaves the barcode keys out of the bundle, so onCreate reads them as null and
     * afterCreateView never turns the barcode section on.
     */
    public static DisplayDetailsFragment newInstance(String title, String text, String image) {
        DisplayDetailsFragment fragment = new DisplayDetailsFragment();
        Bundle args = new Bundle();

        args.putString(ARG_TITLE, title);
        args.putString(ARG_TEXT, text);
        args.putString(ARG_IMAGE, image);

        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Same as the three-argument factory plus barcode data, label and type; a non-null barcodeData
     * is what makes the barcode section appear.
     */
    public static DisplayDetailsFragment newInstance(String title, String text, String image, String barcodeData, String barcodeLabel, String barcodeType) {
        DisplayDetailsFragment fragment = new DisplayDetailsFragment();
        Bundle args = new Bundle();

        args.putString(ARG_TITLE, title);
        args.putString(ARG_TEXT, text);
        args.putString(ARG_IMAGE, image);
        args.putString(ARG_BARCODE_DATA, barcodeData);
        args.putString(ARG_BARCODE_LABEL, barcodeLabel);
        args.putString(ARG_BARCODE_TYPE, barcodeType);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The values are read back from the arguments rather than set directly by the factory, so
        // they are still there when the fragment is recreated from its saved arguments; with no
        // arguments every field stays null.
        if (getArguments() != null) {
            mTitle = getArguments().getString(ARG_TITLE);
            mText = getArguments().getString(ARG_TEXT);
            mImage = getArguments().getString(ARG_IMAGE);
            mBarcodeData = getArguments().getString(ARG_BARCODE_DATA);
            mBarcodeLabel = getArguments().getString(ARG_BARCODE_LABEL);
            mBarcodeType = getArguments().getString(ARG_BARCODE_TYPE);
        }
    }

    @Override
    protected void afterCreateView(View view) {
        super.afterCreateView(view);

        // A null or empty image string skips the download, and the banner view keeps whatever the
        // layout gives it.
        if(mImage != null && !mImage.equals("")) mImageDownloader.downloadIntoView(mImage, (ImageView) view.findViewById(R.id.img_banner));
        ((TextView) view.findViewById(R.id.txt_title)).setText(mTitle);
        ((TextView) view.findViewById(R.id.txt_text)).setText(mText);
        view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Only null data hides the barcode: an empty string still makes the layout visible and is
        // passed to BarcodeUtil, which draws at the fixed size 1600 by 250.
        if(mBarcodeData != null) {
            view.findViewById(R.id.lay_barcode).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.txt_barcodeLabel)).setText(mBarcodeLabel);
            BarcodeUtil.loadBarcode(mBarcodeData, (ImageView) view.findViewById(R.id.img_barcode), 1600, 250);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Applies the same window animation that onCreateDialog sets, now that the activity
        // exists.
        getDialog().getWindow().setWindowAnimations(R.style.Animation_Dialog_RightToLeft);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        // getDialog can be null when the fragment is not shown as a dialog; otherwise the window
        // is stretched to match its parent in both directions and its background cleared.
        if (dialog != null)
        {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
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
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the same dialog theme as the promotion redeem dialog.
        Dialog dialog = new Dialog(getActivity(), R.style.PromotionDialogTheme);
        dialog.getWindow().setWindowAnimations(R.style.Animation_Dialog_RightToLeft);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_display_details;
    }

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        // Lets the activity component fill the @Inject fields of this class.
        activityComponent.inject(this);
    }

}
