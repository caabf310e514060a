/*
 * Inflates dialog_confirm and binds its five views into fields of the parent
 * TidyPopupDialogFragment. Clicks go to onPositive and onNegative. The negative button is optional
 * in the layout.
 */
package com.dradatix.tidy.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatix.tidy.R;

/**
 * Popup with an icon, a title, a message and buttons, over the dialog_confirm layout. The views are
 * bound by id, the buttons wired to onPositive/onNegative, then afterViews() fills them.
 */
public class ConfirmDialogFragment extends TidyPopupDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to container itself.
        View contentView = inflater.inflate(R.layout.dialog_confirm, container, false);
        imageIcon = (ImageView) contentView.findViewById(R.id.imageIcon);
        labelTitle = (TextView) contentView.findViewById(R.id.labelTitle);
        labelMessage = (TextView) contentView.findViewById(R.id.labelMessage);
        buttonPositive = (Button) contentView.findViewById(R.id.buttonPositive);
        buttonNegative = (Button) contentView.findViewById(R.id.buttonNegative);
        buttonPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onPositive();
            }
        });
        // findViewById returns null when the layout has no view with that id, so a layout without
        // buttonNegative still works; buttonPositive has no such check and must exist.
        if (buttonNegative != null) {
            buttonNegative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onNegative();
                }
            });
        }
        // Runs only after every field is bound, so overrides of afterViews can use the views.
        afterViews();
        return contentView;
    }

    @Override
    public void afterViews() {
        super.afterViews();
    }
}
