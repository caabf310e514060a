/*
 * Shows a status row made of an icon, a text label and a ProgressBar. init reads the text, icon,
 * color and loading flag from XML attributes into fields. afterViews then applies them, but only
 * once imageIcon, labelStatus and progressBar have been assigned by a subclass in the same
 * package. Calls to afterViews, showLoading, hideLoading and setProgressBarColor need those fields
 * set first. When the loading attribute is true, onVisibilityChanged starts the progress bar on
 * becoming visible and stops it otherwise.
 */
package com.dradatix.tidy.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ui.image.ProgressBar;

public class StatusView extends RelativeLayout {
    private static final String TAG = StatusView.class.getName();
    /**
     * These are package-private so that a subclass in this package can assign them after
     * inflation.
     */
    ImageView imageIcon;
    TextView labelStatus;
    ProgressBar progressBar;
    private String statusText;
    private int statusIcon;
    private int statusColor;
    private boolean statusLoading;

    /**
     * With no attributes, init gives the defaults: empty text, the info icon, black, loading off.
     */
    public StatusView(Context context) {
        super(context);
        init(context, null);
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public StatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * recycle must come after every read, because it returns the TypedArray for reuse. A missing
     * text attribute comes back null and is turned into an empty string.
     */
    public void init(Context context, AttributeSet attrs) {
        //extract the attributes
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.StatusView);
        statusText = arr.getString(R.styleable.StatusView_statusText);
        statusIcon = arr.getResourceId(R.styleable.StatusView_statusIcon, R.drawable.icon_info);
        statusColor = arr.getColor(R.styleable.StatusView_statusColor, getResources().getColor(android.R.color.black));
        statusLoading = arr.getBoolean(R.styleable.StatusView_statusLoading, false);
        arr.recycle();
        if (statusText == null) {
            statusText = "";
        }
    }


    /**
     * In loading mode the icon is hidden and the progress bar shown. The bar is stopped at once if
     * this view is not visible, so it does not run unseen.
     */
    public void afterViews() {
        if (statusLoading) {
            //show progressbar
            imageIcon.setVisibility(GONE);
            progressBar.setVisibility(VISIBLE);
            if (getVisibility() != VISIBLE) {
                progressBar.stop();
            }

        } else {

            imageIcon.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);

        }

        labelStatus.setTextColor(statusColor);
        labelStatus.setText(statusText);
        imageIcon.setImageResource(statusIcon);

    }

    /**
     * This does nothing before labelStatus is bound. The text is not stored in statusText, so a
     * later afterViews puts the attribute text back.
     */
    public void setStatusText(String text) {
        if (labelStatus != null)
            labelStatus.setText(text);
    }

    public void showLoading(boolean show) {
        if (show) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    /**
     * This also makes the whole view visible, and hideLoading makes it GONE. Neither changes
     * statusLoading, so onVisibilityChanged starts and stops the bar only if the attribute was
     * true.
     */
    public void showLoading() {
        imageIcon.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        setVisibility(VISIBLE);

    }

    public void hideLoading() {
        setVisibility(View.GONE);
        imageIcon.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);

    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        /*
            We want to turn off progressbar when it is not visible
         */
        if (statusLoading) {
            // The lazy lookup and null check let this run before progressBar has been assigned; in
            // that case it does nothing. The visibility value belongs to changedView, which may be
            // an ancestor.
            ProgressBar p = getProgressBar();
            if (p != null) {
                if (visibility == VISIBLE) {
                    p.start();
                } else {
                    p.stop();
                }
            }
        }
    }

    /**
     * The lookup result is cached once found, but it is still null if the child is not yet in the
     * hierarchy.
     */
    private ProgressBar getProgressBar() {
        if (progressBar == null) {
            progressBar = (ProgressBar) findViewById(R.id.progressBar);
        }
        return progressBar;
    }

    public void setProgressBarColor(int color) {
        progressBar.setColor(color);
    }
}
