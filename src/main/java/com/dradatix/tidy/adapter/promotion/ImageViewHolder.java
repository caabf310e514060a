/*
 * Fills an image card row with a title, a badge shown as cost text, and a background image fetched
 * through the injected ImageDownloader. A shimmer animation starts when a card is bound. It stops
 * when the download succeeds or fails, or at once when the card has no image URL. Clicks report
 * the holder's layout position to the listener, which the adapter turns back into a card.
 */
package com.dradatix.tidy.adapter.promotion;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.interfaces.AsyncCallback;
import com.dradatix.tidy.domain.interfaces.ImageDownloader;
import com.dradatix.tidy.presentation.promolist.CardListModel;
import com.dradatix.tidy.util.ViewResizeHelper;

public class ImageViewHolder extends PromotionViewHolder
        implements View.OnClickListener

{
    private static final String TAG = ImageViewHolder.class.getSimpleName();

    private TextView mTextName;
    private TextView mTextCost;

    private ImageView mPromoBackgroundImage;

    private OnItemClickListener mPositionListener;
    private ImageDownloader mImageDownloader;

    private ShimmerFrameLayout mLayout;
    private Context mContext;

    //Promotion layouts
    private LinearLayout mPromoNonFacebookCheckinParent;

    public ImageViewHolder(View pView, ImageDownloader downloader, Context context,
                           OnItemClickListener listener) {
        super(pView);

        mImageDownloader = downloader;
        mContext = context;
        mPositionListener = listener;
        pView.setOnClickListener(this);

        //Initialize views
        mLayout = (ShimmerFrameLayout) pView.findViewById(R.id.shimmer_view_container);

        mTextName = (TextView) pView.findViewById(R.id.text_name);
        mTextCost = (TextView) pView.findViewById(R.id.text_cost);

        mPromoBackgroundImage =(ImageView) pView.findViewById(R.id.promo_background_image);

        mPromoNonFacebookCheckinParent = (LinearLayout) pView.findViewById(R.id.parent_facebook_non_checkin_promo);

        //Resize promo image
        int padding = (int) mContext.getResources().getDimension(R.dimen.padding_image_sides);
        // Resizing happens once per holder here rather than on every bind, using the side padding
        // for both sides.
        ViewResizeHelper.resize(mPromoBackgroundImage, mContext, padding, padding, 0);
    }

    public void loadItem(CardListModel.Card details) {
        Log.d(TAG, "Loading promo " + details.title);

        mLayout.startShimmerAnimation();

        // Any exception while filling the views is logged and swallowed, so one bad card leaves
        // its row partly filled instead of stopping the bind.
        try{
            initialiseNonFacebookCheckinPromo(details);
        }catch (Exception ex){
            Log.e(TAG, ex.getMessage());
        }

    }

    private void setName(String name, TextView promoName) {
        promoName.setText(name);
    }

    /**
     * The cost text is made visible before it is set, whatever the cost value is.
     */
    private void setCost(String cost, TextView promoCost) {
        promoCost.setVisibility(View.VISIBLE);
        promoCost.setText(cost);
    }

    public void initialiseNonFacebookCheckinPromo(CardListModel.Card details){

        //Show the promo layout
        mPromoNonFacebookCheckinParent.setVisibility(View.VISIBLE);

        //Set promo cost
        setCost(details.badgeText, mTextCost);

        //Set promo name
        setName(details.title, mTextName);

        //Set the background image
        if(details.imageUrl != null && !details.imageUrl.equals("")) {
            // Only non-null, non-empty URLs are downloaded; the callback clears the background on
            // success and stops the shimmer in both outcomes.
            mImageDownloader.downloadIntoView(details.imageUrl, mPromoBackgroundImage, new AsyncCallback() {
                @Override
                public void onSuccess() {
                    //Clear the background so no background color is shown behind the promo
                    mPromoBackgroundImage.setBackground(null);

                    mLayout.stopShimmerAnimation();
                }

                @Override
                public void onFail(Exception e) {
                    mLayout.stopShimmerAnimation();
                }
            });
        }else {
            // Without a URL, any image left from earlier use of this reused holder is cleared and
            // a tint color is shown instead. The shimmer stops immediately because nothing will
            // load.
            mPromoBackgroundImage.setImageDrawable(null);
            mPromoBackgroundImage.setBackgroundColor(mContext.getResources().getColor(R.color.secondary_tint_color));
            mLayout.stopShimmerAnimation();
        }

    }

    @Override
    public void onClick(View v) {
        // Reports the layout position; CardAdapter removes its header offset to find the card.
        mPositionListener.onItemClicked(getLayoutPosition());
    }
}
