/*
 * Shows a full-screen transparent overlay with a vertical stack of item views along its bottom
 * edge. The overlay is attached to the activity's content view. Its construction casts the context
 * to an Activity, so it has to be one. `show` hides the anchor view, blurs the content behind the
 * overlay, slides the overlay in and brings it to the front. `hide` notifies the optional
 * listener, removes the blur, slides the overlay out and shows the anchor again. A tap on the
 * backdrop whose tag matches the popup's tag calls `hide`. Taps on the item views stay with those
 * items.
 */
package com.dradatix.tidy.ui.component;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dradatix.tidy.R;

import java.util.ArrayList;

import jp.wasabeef.blurry.Blurry;

public class PopupView extends RelativeLayout {

    private OnPopupViewHideListener mListener;
    Context mContext;
    private ViewGroup mAnchor;
    private ViewGroup mParent;

    /**
     * `anchor` is the view that is hidden while the popup is showing and made visible again when
     * it hides. `listener` may be null.
     */
    public PopupView(Context context, ArrayList<BasePopupViewItem> baseItems, ViewGroup anchor, int id,
                     String tag, OnPopupViewHideListener listener) {
        super(context);
        mContext = context;
        mAnchor = anchor;
        mListener = listener;
        init(id, tag, baseItems);
    }

    public void init(int id, final String tag, ArrayList<BasePopupViewItem> baseItems) {
        // popup holder
        setClickable(true);
        mParent = (ViewGroup) ((Activity) mContext).findViewById(android.R.id.content);
        LinearLayout popup = new LinearLayout(mContext);
        LayoutInflater.from(mContext).inflate(id, mParent, false);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        this.setLayoutParams(params);
        this.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        // Add the item views into the popup holder and attach it to the content view
        addChildViews(baseItems, popup);
        // The overlay is added to the content view right away and stays there. It is only toggled
        // between GONE and VISIBLE after that.
        mParent.addView(this);
        setTag(tag);
        final PopupView popupView = this;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view is this overlay, so its tag is the `tag` set above. Tapping the
                // area around the items therefore dismisses the popup.
                if (v.getTag().equals(tag))
                    popupView.hide();
            }
        });
        // The popup starts hidden, so `isShowing` is false until `show` is called.
        setVisibility(View.GONE);
    }

    public static PopupView create(Context context, ArrayList<BasePopupViewItem> objects, ViewGroup anchor,
                                   int id, String tag, OnPopupViewHideListener listener) {
        return new PopupView(context, objects, anchor, id, tag, listener);
    }

    public void hide() {
        // The listener runs before any visual change, while the popup still reads as showing.
        if (mListener != null)
            mListener.onHide();
        removeBlur();
        hideAnimatePopup();
        setVisibility(View.GONE);
        mAnchor.setVisibility(View.VISIBLE);
    }

    public void show() {
        mAnchor.setVisibility(View.GONE);
        blurBackground();
        setVisibility(View.VISIBLE);
        showAnimatePopup();
        bringToFront();
    }

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    private void addChildViews(ArrayList<BasePopupViewItem> listItems, LinearLayout popup) {
        // setup menu popup
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // The popup is aligned to the bottom and sized to its items, so the items sit at the
        // bottom of the screen over the blurred content.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        popup.setLayoutParams(params);
        popup.setGravity(Gravity.CENTER);
        popup.setOrientation(LinearLayout.VERTICAL);

        for (BasePopupViewItem listItem : listItems) {
            popup.addView(listItem);
        }
        addView(popup);
    }

    private void blurBackground() {
        // BLUR
        Blurry.with(mContext)
                .radius(25)
                .sampling(2)
                .onto(mParent);
    }

    private void removeBlur() {
        // BLUR
        Blurry.delete(mParent);
    }

    private void showAnimatePopup() {
        Animation out = AnimationUtils.loadAnimation(mContext,
                R.anim.slide_up_in_ontop);
        startAnimation(out);
    }

    private void hideAnimatePopup() {
        Animation out = AnimationUtils.loadAnimation(mContext,
                R.anim.slide_down_out_ontop);
        startAnimation(out);
    }

    public interface OnPopupViewHideListener {
        void onHide();
    }

}
