/*
 * Base binding for the fragment_analytics layout. It holds five view references passed up by a
 * subclass constructor and the AnalyticsViewModel the subclass renders. The static inflate methods
 * pass the layout id to ViewDataBinding.inflateInternal. That call creates whatever binding the
 * registered mapper returns and casts it to this type. In DataBinderMapperImpl that binding is
 * FragmentAnalyticsBinding, which extends this class and implements setViewModel.
 */
package com.gallavex.splash.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallavex.splash.LayoutIds;

import onboarding.analytics.AnalyticsViewModel;

public abstract class AbstractAnalyticsBinding extends ViewDataBinding {

    protected AbstractAnalyticsBinding(Object bindingComponent,
                                       View root,
                                       int localFieldCount,
                                       FrameLayout leftContainer,
                                       FrameLayout rightContainer,
                                       ImageView imageView,
                                       TextView titleView,
                                       TextView subtitleView) {
        // localFieldCount is the number of observable fields the base class tracks for change
        // callbacks.
        super(bindingComponent, root, localFieldCount);
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.imageView = imageView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Written only through the subclass's setViewModel, and read when bindings run and clicks
     * arrive.
     */
    protected AnalyticsViewModel viewModel;

    public abstract void setViewModel(AnalyticsViewModel viewModel);

    public final FrameLayout leftContainer;

    public final FrameLayout rightContainer;

    public final ImageView imageView;

    public final TextView titleView;

    public final TextView subtitleView;

    public static AbstractAnalyticsBinding inflate(LayoutInflater inflater,
                                                   ViewGroup root,
                                                   boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent when the caller gives none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AbstractAnalyticsBinding inflate(LayoutInflater inflater,
                                                   ViewGroup root,
                                                   boolean attachToRoot,
                                                   Object component) {
        // The cast throws ClassCastException if the mapper returns a binding for
        // fragment_analytics that does not extend this class.
        return (AbstractAnalyticsBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_analytics, root, attachToRoot, component);
    }

}
