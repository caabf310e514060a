/*
 * Turns a list of cards into RecyclerView rows framed by a spacer header and a spacer footer,
 * choosing a layout for each card from its displayType. Adapter positions are shifted by the
 * header offset to reach list indexes, so position 0 is the header, the cards follow, and the last
 * position is the footer. Each card holder reports clicks as a layout position back to this
 * adapter, which looks up the card and forwards it to the caller's listener.
 */
package com.dradatix.tidy.adapter.promotion;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradatix.tidy.R;
import com.dradatix.tidy.domain.interfaces.ImageDownloader;
import com.dradatix.tidy.presentation.promolist.CardListModel;
import com.dradatix.tidy.util.Graphics;

import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<PromotionViewHolder>
        implements PromotionViewHolder.OnItemClickListener
{
    private static final String TAG = CardAdapter.class.getName();
    private final ImageDownloader mDownloader;
    private final OnItemClickListener mListener;
    private final View mHeaderView;
    private final View mFooterView;
    private final int mSize;
    private final int mOffset;
    private final int mFooterIndex;

    private List<CardListModel.Card> mCardListItems;
    private LayoutInflater mLayoutInflater;

    /**
     * footerSpacerSize is used directly as a pixel height, while the header's 8 is first converted
     * from dp.
     */
    public CardAdapter (Context context, List<CardListModel.Card> cardListItems, int footerSpacerSize, ImageDownloader downloader, OnItemClickListener listener) {
        mCardListItems = cardListItems;

        mDownloader = downloader;
        mListener = listener;
        mHeaderView = createSpacerView(context, getDpAsPx(context, 8));
        mFooterView = createSpacerView(context, footerSpacerSize);

        mOffset = mHeaderView == null ? 0 : 1;
        // One extra row for the footer plus the header offset: three cards with a header give 5
        // rows, with cards at positions 1 to 3 and the footer at 4. This is computed once, so
        // later changes to the list's size are not reflected in getItemCount.
        mSize = cardListItems.size() + 1 + mOffset;
        mFooterIndex = mSize - 1;

        // Ids are the adapter positions (see getItemId), so a row's id follows where it sits
        // rather than which card it shows.
        setHasStableIds(true);
    }

    private View createSpacerView(Context context, int height) {

        View v = new View(context);
        v.setMinimumHeight(height);

        return v;
    }

    /**
     * Resizes the same footer view that the footer holder wraps, so the footer row changes height
     * without being rebound.
     */
    public void createFooterOnRefresh(int height){
        mFooterView.setMinimumHeight(height);
    }

    private int getDpAsPx(Context context, int dp){
        Resources r = context.getResources();
        return (int) Graphics.getDpAsPx(dp, r);
    }

    @Override
    public int getItemCount() { return mSize; }

    @Override
    public int getItemViewType(int position) {
        int viewType;

        //Determine what type of view this is
        if (position == 0 && mHeaderView != null) {
            viewType = ViewTypes.HEADER;
        } else if (position == mFooterIndex) {
            viewType = ViewTypes.FOOTER;
        } else {
            CardListModel.Card item = getItem(position);
            // Unknown types and IMAGE both fall back to the image layout; a null displayType
            // throws NullPointerException from the string switch.
            switch (item.displayType){
                case "SOCIAL":
                    viewType = ViewTypes.SOCIAL;
                    break;
                case "VERIFICATION":
                    viewType = ViewTypes.VERIFICATION;
                    break;
                case "MEMBER_BARCODE":
                    viewType = ViewTypes.MEMBER_BARCODE;
                    break;
                case "IMAGE":
                default:
                    viewType = ViewTypes.IMAGE;
                    break;
            }
        }

        return viewType;
    }

    @Override
    public long getItemId(int position) { return position; }

    /**
     * Maps an adapter position to a list index by removing the header offset, so position 1
     * becomes index 0. Valid only for card rows: the header position gives -1 and the footer
     * position gives the list size, both out of range.
     */
    public CardListModel.Card getItem(int position) {
        //Remove the header offset from the position before doing
        //whatever is required to return the item in that position.
        position = position - mOffset;
        return mCardListItems.get(position);
    }

    @Override
    public void onBindViewHolder(PromotionViewHolder holder, int position) {
        // The type is recomputed from the position so the cast below matches the holder class that
        // onCreateViewHolder built for the same type.
        switch (getItemViewType(position)) {
            case ViewTypes.HEADER:
                onBindHeaderViewHolder((PromotionHeaderViewHolder) holder);
                break;
            case ViewTypes.FOOTER:
                onBindFooterViewHolder((PromotionFooterViewHolder) holder);
                break;
            case ViewTypes.SOCIAL:
                onBindSocialViewHolder((SocialViewHolder) holder, getItem(position));
                break;
            case ViewTypes.VERIFICATION:
                onBindVerificationViewHolder((VerificationViewHolder) holder, getItem(position));
                break;
            case ViewTypes.MEMBER_BARCODE:
                onBindMemberBarcodeViewHolder((MemberBarcodeViewHolder) holder, getItem(position));
                break;
            case ViewTypes.IMAGE:
            default:
                onBindImageViewHolder((ImageViewHolder) holder, getItem(position));
                break;
        }
    }

    private void onBindHeaderViewHolder(PromotionHeaderViewHolder holder) { }

    private void onBindFooterViewHolder(PromotionFooterViewHolder holder) { }

    private void onBindImageViewHolder(ImageViewHolder holder, CardListModel.Card card) {
        if(card != null) {
            holder.loadItem(card);
        }
    }

    private void onBindVerificationViewHolder(VerificationViewHolder holder, CardListModel.Card card) {
        if(card != null) {
            // The card's details fill the instructions text and its badgeText fills the email
            // text.
            holder.load(card.title, card.details, card.badgeText);
        }
    }

    private void onBindMemberBarcodeViewHolder(MemberBarcodeViewHolder holder, CardListModel.Card card) {
        if(card != null) {
            // The card's barcode must be non-null here; only the card itself is null-checked.
            holder.load(card.title, card.barcode.label, card.barcode.code);
        }
    }

    private void onBindSocialViewHolder(SocialViewHolder holder, CardListModel.Card card) {
        if(card != null) {
            holder.load(card.iconUrl, card.title, card.badgeText);
        }
    }

    @Override
    public PromotionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PromotionViewHolder holder;

        // Header and footer holders wrap the spacer views made in the constructor instead of
        // inflating layouts; every other holder gets this adapter as its click listener.
        switch (viewType) {
            case ViewTypes.HEADER:
                holder = new PromotionHeaderViewHolder(mHeaderView);
                break;
            case ViewTypes.FOOTER:
                holder = new PromotionFooterViewHolder(mFooterView);
                break;
            case ViewTypes.SOCIAL:
                holder = new SocialViewHolder(inflateView(R.layout.list_item_card_social, parent), this);
                break;
            case ViewTypes.MEMBER_BARCODE:
                holder = new MemberBarcodeViewHolder(inflateView(R.layout.list_item_card_member_barcode, parent), this);
                break;
            case ViewTypes.VERIFICATION:
                holder = new VerificationViewHolder(inflateView(R.layout.list_item_card_verification, parent), this);
                break;
            case ViewTypes.IMAGE:
            default:
                holder = new ImageViewHolder(inflateView(R.layout.list_item_card_image, parent), mDownloader, parent.getContext(), this);
                break;
        }

        return holder;
    }

    /**
     * The inflater is created from the first parent's context and reused; passing false leaves
     * attaching the view to RecyclerView.
     */
    private View inflateView(int resource, ViewGroup parent) {
        if (mLayoutInflater == null) {
            mLayoutInflater = LayoutInflater.from(parent.getContext());
        }
        return mLayoutInflater.inflate(resource, parent, false);
    }

    @Override
    public void onItemClicked(int position) {
        // Converts the holder's layout position back to a card through getItem, so the caller
        // receives the card and not a position.
        mListener.onItemClicked(getItem(position));
    }

    // ViewTypes ///////////////////////////////////////////////////////////////////////////////////

    private class ViewTypes {
        /**
         * The values only need to be distinct, since they pass between getItemViewType and
         * onCreateViewHolder.
         */
        public static final int HEADER = 1;
        public static final int FOOTER = 2;
        public static final int IMAGE = 3;
        public static final int SOCIAL = 4;
        public static final int MEMBER_BARCODE = 5;
        public static final int VERIFICATION = 6;
    }

    // OnItemClickListener /////////////////////////////////////////////////////////////////////////

    public interface OnItemClickListener {
        void onItemClicked (CardListModel.Card card);
    }
}
