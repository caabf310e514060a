/*
 * AndroidAnnotations subclass of LoadingFragment that adds view binding. onCreate registers it
 * with a notifier, and onCreateView keeps the root view. onViewCreated then triggers
 * onViewChanged, which looks up viewLoading through findViewById and runs the after-injection
 * hook. onDestroyView drops both references, and the builder creates instances carrying arguments.
 */
package com.dradatix.tidy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradatix.tidy.R;
import com.dradatix.tidy.ui.component.StatusView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates fragment_loading, binds viewLoading and then runs calledAfterViewInjection().
 */
public final class LoadingFragment_
    extends LoadingFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registration in init_ lands on it. The previous
        // notifier is restored afterwards, which keeps registrations from other fragments apart.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, so lookups then yield null
        // instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // A view returned by the parent's onCreateView wins; fragment_loading is inflated only
        // when the parent returns null.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_loading, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Clears the bound view so the destroyed hierarchy is not held; it is bound again on the
        // next onViewCreated.
        viewLoading = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LoadingFragment_.FragmentBuilder_ builder() {
        return new LoadingFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewLoading = ((StatusView) hasViews.findViewById(R.id.viewLoading));
        calledAfterViewInjection();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<LoadingFragment_.FragmentBuilder_, LoadingFragment>
    {

        @Override
        public LoadingFragment build() {
            LoadingFragment_ fragment_ = new LoadingFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
