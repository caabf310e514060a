/*
 * Spend history screen implementing SpendHistoryView, whose methods switch between a loading
 * overlay, an empty-state view and the rendered list. renderSpendHistory keeps the list and builds
 * a fresh adapter that reports taps back here. A tap fills a detail overlay from the kept list,
 * disables the list and fades the overlay in. Back first closes the overlay if it is visible, and
 * only otherwise leaves the screen.
 */
package com.dradatix.tidy.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dradatix.tidy.R;
import com.dradatix.tidy.adapter.spendhistory.SpendHistoryAdapter;
import com.dradatix.tidy.domain.models.data.query.SpendHistoryResponse;
import com.dradatix.tidy.ioc.components.ActivityComponent;
import com.dradatix.tidy.presentation.MvpActivity;
import com.dradatix.tidy.presentation.spendhistory.SpendHistoryPresenter;
import com.dradatix.tidy.presentation.spendhistory.SpendHistoryView;
import com.dradatix.tidy.ui.component.SimpleDividerItemDecoration;
import com.dradatix.tidy.ui.component.SpendHistoryDetailView;
import com.dradatix.tidy.ui.component.StatusView_;

import java.util.List;

public class SpendHistoryListActivity extends MvpActivity<SpendHistoryPresenter, SpendHistoryView> implements SpendHistoryAdapter.OnHistoryClickListener,SpendHistoryView{

    private static final String TAG = SpendHistoryListActivity.class.getSimpleName();

    private List<SpendHistoryResponse.SpendHistory> mSpendHistoryList;
    private RecyclerView mSpendHistoryListRecyclerView;
    private RelativeLayout mSpendHistoryListContainer;
    private SpendHistoryDetailView mDetailView;
    private StatusView_ mStatusView;
    private LinearLayout mNoActivityView;


    /**
     * Launches with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SpendHistoryListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNavigationMode(NavigationMode.BACK);
        setTitleText(getString(R.string.spend_history_title));

        mNoActivityView = (LinearLayout) findViewById(R.id.no_history);
        mStatusView = (StatusView_) findViewById(R.id.loading_overlay);
        mDetailView = (SpendHistoryDetailView) findViewById(R.id.spend_history_detail);
        mSpendHistoryListRecyclerView = (RecyclerView) findViewById(R.id.order_history_list);
        mSpendHistoryListRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        SimpleDividerItemDecoration dividerItemDecoration = new SimpleDividerItemDecoration(this);
        mSpendHistoryListContainer = (RelativeLayout) findViewById(R.id.spend_history_list_container);

        mSpendHistoryListRecyclerView.addItemDecoration(dividerItemDecoration);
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
    public void onBackPressed() {
        // While the detail overlay is visible, back fades it out instead of closing the screen.
        if (mDetailView.getVisibility() == View.VISIBLE) {
            hideDetails();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showNoActivityView() {
        // Swaps the empty-state view with the list container; hideNoActivityView does the exact
        // reverse.
        mNoActivityView.setVisibility(View.VISIBLE);
        mSpendHistoryListContainer.setVisibility(View.GONE);
    }

    @Override
    public void hideNoActivityView() {
        mNoActivityView.setVisibility(View.GONE);
        mSpendHistoryListContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void injectUsing(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spend_history;
    }

    @Override
    protected boolean hasToolbar() {
        return true;
    }

    @Override
    protected boolean hasNavigationDrawer() {
        return false;
    }

    @Override
    protected boolean hasNotificationButton() {
        return false;
    }

    @Override
    public void renderSpendHistory(List<SpendHistoryResponse.SpendHistory> spendHistoryList) {
        // Kept so onItemClick can map a position back to an entry; each render replaces the
        // adapter with a new one.
        this.mSpendHistoryList = spendHistoryList;
        SpendHistoryAdapter spendHistoryAdapter = new SpendHistoryAdapter(this, spendHistoryList,this);
        mSpendHistoryListRecyclerView.setAdapter(spendHistoryAdapter);
    }

    @Override
    public void startLoading() {
        mStatusView.showLoading();
    }

    @Override
    public void stopLoading() {
        mStatusView.hideLoading();
    }

    @Override
    public void onItemClick(int position) {
        Log.d(TAG,"onItemClick: "+position);
        // position is used as an index into mSpendHistoryList. It must belong to the list
        // rendered last, or get() throws.
        mDetailView.setDetail(this,mSpendHistoryList.get(position));
        // Disabled so taps do not reach the list underneath the detail overlay.
        mSpendHistoryListRecyclerView.setClickable(false);
        mSpendHistoryListRecyclerView.setEnabled(false);
        showDetails();
    }

    private void showDetails () {
        // Starts fully transparent and is made visible at once below, so the 0-to-1 fade can be
        // seen.
        mDetailView.setAlpha(0.0f);
        mDetailView.animate().alpha(1.0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mDetailView.setVisibility(View.VISIBLE);
            }
        });

        mDetailView.setVisibility(View.VISIBLE);
    }

    private void hideDetails () {
        // The view stays VISIBLE until the fade ends. A back press during the fade therefore runs
        // hideDetails again instead of leaving the screen.
        mDetailView.setAlpha(1.0f);
        mDetailView.animate().alpha(0.0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mDetailView.setVisibility(View.GONE);
            }
        });

        // Stays visible while fading out; hidden once the animation ends
        mDetailView.setVisibility(View.VISIBLE);
    }
}
