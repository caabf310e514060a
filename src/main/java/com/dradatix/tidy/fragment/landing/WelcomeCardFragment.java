/*
 * Shows one welcome card with a title, description and icon. newInstance stores the three strings
 * in the arguments bundle, and onCreate copies them into fields. onViewCreated writes them to the
 * inflated layout and resolves the icon name through getResId.
 */
package com.dradatix.tidy.fragment.landing;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatix.tidy.R;

import java.lang.reflect.Field;

public class WelcomeCardFragment extends Fragment {
    private static final String ARG_TITLE = "title";
    private static final String ARG_TEXT = "text";
    private static final String ARG_ICON = "icon";

    private String mTitle;
    private String mText;
    private String mIcon;

    public static WelcomeCardFragment newInstance(String title, String text, String icon) {
        WelcomeCardFragment fragment = new WelcomeCardFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_TEXT, text);
        args.putString(ARG_ICON, icon);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The system keeps the arguments across recreation, so reading them here restores the card
        // after a configuration change.
        if (getArguments() != null) {
            mTitle = getArguments().getString(ARG_TITLE);
            mText = getArguments().getString(ARG_TEXT);
            mIcon = getArguments().getString(ARG_ICON);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_welcome_card, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView title = (TextView) view.findViewById(R.id.txt_title);
        TextView text = (TextView) view.findViewById(R.id.txt_description);
        ImageView icon = (ImageView) view.findViewById(R.id.img_icon);

        title.setText(mTitle);
        text.setText(mText);


        int resId = getResId(mIcon);
        // Zero means the name resolved to no drawable, so the ImageView keeps whatever image it
        // already has.
        if (resId != 0){
            icon.setImageDrawable(getResources().getDrawable(resId));
        }

    }

    /**
     * Maps a drawable name to its resource id: the three welcome names are matched directly, and
     * any other name is looked up by reflection as a field of R.drawable. For example, "welcome_2"
     * returns R.drawable.welcome_2 at once. A name with no such field raises NoSuchFieldException,
     * which is caught and printed, and 0 is returned.
     */
    public static int getResId(String variableName) {
        int resId=0;
        switch(variableName){
            case "welcome_1":
                resId=R.drawable.welcome_1;
                break;
            case "welcome_2":
                resId=R.drawable.welcome_2;
                break;
            case "welcome_3":
                resId=R.drawable.welcome_3;
                break;
            default:

                try {
                    Field idField = R.drawable.class.getDeclaredField(variableName);
                    // R.drawable fields are static, so getInt ignores the object passed to it.
                    resId = idField.getInt(idField);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        return resId;
    }


}
