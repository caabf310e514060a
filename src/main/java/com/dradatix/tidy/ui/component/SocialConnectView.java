/*
 * Shows one link button for each social network a merchant location has, or hides its main layout
 * when there are none. The constructor inflates the layout and, when the context provides an
 * activity component, injects the `AndroidOs` service. Clicks on a button come back as a link
 * string, which the injected service opens as a web link.
 */
package com.dradatix.tidy.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.AndroidOs;
import com.dradatix.tidy.domain.models.data.query.MerchantQueryResponse;
import com.dradatix.tidy.ioc.ActivityComponentProvider;
import com.dradatix.tidy.ui.button.SocialNetworkLinkButtonFactory;

import java.util.List;

public class SocialConnectView extends RelativeLayout implements SocialNetworkLinkButtonFactory.OnClickListener {

    private static final String TAG = SocialConnectView.class.getName();
    private static final int LAYOUT_ID = R.layout.view_social_connect;

    private ViewGroup mLayoutMain;
    private ViewGroup mSocialsLayout;

    /**
     * Stays null unless the context is an `ActivityComponentProvider`. A button click then
     * dereferences it.
     */
    AndroidOs mServiceProvider;

    public SocialConnectView(Context context) {
        super(context);
        init(context);
    }

    public SocialConnectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SocialConnectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        View v = LayoutInflater.from(context).inflate(LAYOUT_ID, this);
        mLayoutMain = (ViewGroup) v.findViewById(R.id.layout_main);
        mSocialsLayout = (ViewGroup) v.findViewById(R.id.layout_buttons);
        // Injection is skipped for other contexts, such as a layout editor preview.
        if(context instanceof ActivityComponentProvider)
            inject((ActivityComponentProvider) context);
    }

    private void inject(ActivityComponentProvider activity) {
        activity.getActivityComponent().inject(this);
    }

    @Override
    public void onClick(String link) {
        mServiceProvider.openWebLink(link);
    }

    public void addSocialConnectView(MerchantQueryResponse.Location location) {
        List<View> links = SocialNetworkLinkButtonFactory.getAllSocialNetworkLinkButtons(getContext(), location, this);
        // With zero buttons, the whole main layout is hidden rather than left showing an empty
        // row.
        if(links.size() == 0)
            mLayoutMain.setVisibility(View.GONE);
        else {
            // Buttons are appended, so each later call adds another set next to any already shown.
            for (View link : links) {
                mSocialsLayout.addView(link);
            }
        }
    }

}
