/*
 * Binds the intro cards layout to `IntroCardsView` through the AndroidAnnotations notifier API.
 * The constructor registers this view with its own notifier and reads the three card start offsets
 * from dimension resources. `onFinishInflate` inflates `view_intro_cards` into this view once and
 * then fires the notifier. That call reaches `onViewChanged`, which looks up the three image views
 * and routes touches on the card container to `introLayoutTouch`.
 */
package com.dradatix.tidy.ui.component;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dradatix.tidy.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IntroCardsView_ extends IntroCardsView
    implements OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public IntroCardsView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Creates an instance in code. `onFinishInflate` is called by hand here because nothing
     * inflates this view from XML in that case.
     */
    public static IntroCardsView build(Context context, AttributeSet attrs) {
        IntroCardsView_ instance = new IntroCardsView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The guard keeps the layout from being inflated and bound twice when `onFinishInflate`
        // runs more than once, such as through `build` and again later.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_intro_cards, this);
            onViewChangedNotifier_.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier is swapped in only for as long as the registration takes, so this view
        // attaches to its own notifier. The previous one is then restored for any enclosing code.
        OnViewChangedNotifier previousNotifier =
            OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = this.getContext().getResources();
        this.welcome3StartX = resources_.getDimension(R.dimen.welcome_card_3_startX);
        this.welcome1StartX = resources_.getDimension(R.dimen.welcome_card_1_startX);
        this.welcome2StartX = resources_.getDimension(R.dimen.welcome_card_2_startX);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imageWelcome1 = ((ImageView) hasViews.findViewById(R.id.imageWelcome1));
        imageWelcome3 = ((ImageView) hasViews.findViewById(R.id.imageWelcome3));
        imageWelcome2 = ((ImageView) hasViews.findViewById(R.id.imageWelcome2));
        View view_layout_intro_cards = hasViews.findViewById(R.id.layout_intro_cards);
        {
            View view = view_layout_intro_cards;
            if (view != null) {
                view.setOnTouchListener(new View.OnTouchListener() {


                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        IntroCardsView_.this.introLayoutTouch(view, motionEvent);
                        // Returning true consumes the down event, so later move events keep
                        // reaching this listener and a swipe can be measured.
                        return true;
                    }
                });
            }
        }
    }

}
