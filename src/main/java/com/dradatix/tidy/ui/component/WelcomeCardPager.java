/*
 * Connects a ViewPager to a set of welcome cards and keeps a row of dot indicators in step with
 * it. The constructor builds a fragment adapter from the card array and appends one dot per card
 * to the given layout, with the first dot selected. It then registers itself as the page change
 * listener, so onPageSelected repaints the dots. Only page selection is handled; the scroll
 * callbacks do nothing.
 */
package com.dradatix.tidy.ui.component;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dradatix.tidy.R;
import com.dradatix.tidy.fragment.landing.WelcomeCardFragment;

import java.util.ArrayList;
import java.util.List;

public class WelcomeCardPager implements ViewPager.OnPageChangeListener {
    private ViewPager mPager;
    private PagerAdapter mPagerAdapter;
    private Context mContext;
    private LinearLayout mDotsLayout;
    /**
     * Only these two drawables are used; every dot is given one of them.
     */
    private Drawable mDefault, mSelected;
    private List<ImageView> mDots;

    public WelcomeCardPager(ViewPager pager, LinearLayout dots, FragmentManager fragmentManager, WelcomeCardDetails[] cards, Context context) {
        mPager = pager;
        mContext = context;
        mPagerAdapter = new ScreenSlidePagerAdapter(fragmentManager, cards);
        mPager.setAdapter(mPagerAdapter);
        mDotsLayout = dots;
        mDefault = context.getResources().getDrawable(R.drawable.welcome_dot);
        mSelected = context.getResources().getDrawable(R.drawable.welcome_dot_selected);

        // One dot per card keeps dot indices matched to page indices.
        addDots(cards.length);
        // This setter replaces any listener the pager had before.
        pager.setOnPageChangeListener(this);
    }

    private void addDots(int length) {
        mDots = new ArrayList<ImageView>();
        for (int i = 0; i < length; i++) {
            ImageView dot = new ImageView(mContext);
            // The pager starts on page 0, so the first dot begins selected.
            if (i == 0) {
                dot.setImageDrawable(mSelected);
            } else {
                dot.setImageDrawable(mDefault);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            mDotsLayout.addView(dot, params);
            mDots.add(dot);
        }
    }

    /**
     * Every dot is repainted, so only the dot at idx shows as selected. For example, with 3 dots
     * and idx 1 they become default, selected, default. An idx outside the range leaves all dots
     * at default.
     */
    private void selectDot(int idx) {
        for (int i = 0; i < mDots.size(); i++) {
            Drawable drawable = (i == idx) ? mSelected : mDefault;
            mDots.get(i).setImageDrawable(drawable);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * All fragments are created up front, and getItem returns those same instances, indexed in
     * card order.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        private Fragment[] mFragments;
        private int mNumPages;

        public ScreenSlidePagerAdapter(FragmentManager fm, WelcomeCardDetails[] cards) {
            super(fm);

            // The page count is fixed at construction and equals the number of cards.
            mNumPages = cards.length;
            mFragments = new Fragment[mNumPages];
            int i = 0;
            for (WelcomeCardDetails card : cards) {
                mFragments[i] = WelcomeCardFragment.newInstance(card.title, card.text, card.icon);
                i++;
            }

        }

        @Override
        public Fragment getItem(int position) {
            return mFragments[position];
        }

        @Override
        public int getCount() {
            return mNumPages;
        }
    }

    /**
     * Holds the title, text and icon that the adapter passes to WelcomeCardFragment.newInstance
     * for each page.
     */
    public static class WelcomeCardDetails {
        public String title, text, icon;

        public WelcomeCardDetails(String title, String text, String icon) {
            this.title = title;
            this.text = text;
            this.icon = icon;
        }
    }

}
