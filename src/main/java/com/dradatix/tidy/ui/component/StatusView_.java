/*
 * Completes StatusView by inflating view_status into itself on the first onFinishInflate. It then
 * uses an OnViewChangedNotifier to bind the icon, label and progress bar fields and call
 * afterViews. The order is fixed: the constructor reads attributes, init_ registers this view as a
 * listener, onFinishInflate inflates and notifies, and onViewChanged binds the views and applies
 * the attributes. The build factories force onFinishInflate for instances created in code.
 */
package com.dradatix.tidy.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ui.image.ProgressBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StatusView_ extends StatusView
        implements OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * This guard keeps the layout inflated only once, even when onFinishInflate is called both by
     * build and by the framework.
     */
    private boolean alreadyInflated_ = false;

    public StatusView_(Context context) {
        super(context);
        init_();
    }

    public StatusView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public StatusView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    /**
     * An instance created in code gets no onFinishInflate from a layout inflater, so build calls
     * it to inflate and bind the children.
     */
    public static StatusView build(Context context) {
        StatusView_ instance = new StatusView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_status, this);
            // Registered listeners receive findViewById of this view, which leads to onViewChanged
            // below.
            onViewChangedNotifier_.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This instance's notifier is swapped in as the current one just long enough to register
        // the listener on it. The previous notifier is then restored so other registrations are
        // unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static StatusView build(Context context, AttributeSet attrs) {
        StatusView_ instance = new StatusView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static StatusView build(Context context, AttributeSet attrs, int defStyle) {
        StatusView_ instance = new StatusView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imageIcon = (ImageView) hasViews.findViewById(R.id.imageIcon);
        labelStatus = (TextView) hasViews.findViewById(R.id.labelStatus);
        progressBar = (ProgressBar) hasViews.findViewById(R.id.progressBar);
        afterViews();
    }

}
