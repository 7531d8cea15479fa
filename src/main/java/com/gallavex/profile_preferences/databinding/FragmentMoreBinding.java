/*
 * Declares the binding base for the more layout. It exposes title, subtitle and status texts, a
 * primary toolbar and a recycler, and keeps the MoreViewModel for subclasses. It inflates the
 * layout through the data binding runtime, and subclasses supply setViewModel.
 */
package com.gallavex.profile_preferences.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.gallavex.profile_preferences.LayoutIds;
import com.gallavex.profile_preferences.more.MoreViewModel;
import com.gallavex.ui.common.toolbar.PrimaryToolbar;

public abstract class FragmentMoreBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView subtitleText;
    public final PrimaryToolbar toolbar;
    public final TextView statusText;
    public final RecyclerView itemList;
    protected MoreViewModel mViewModel;

    /**
     * Stores views the subclass has already located: subTitle lands in subtitleText and appBar in
     * toolbar. The third argument reaches ViewDataBinding unchanged.
     */
    protected FragmentMoreBinding(Object bindingComponent, View root, int localFieldId, TextView titleText, TextView subTitle, PrimaryToolbar appBar, TextView statusText, RecyclerView itemList) {
        super(bindingComponent, root, localFieldId);
        this.titleText = titleText;
        this.subtitleText = subTitle;
        this.toolbar = appBar;
        this.statusText = statusText;
        this.itemList = itemList;
    }

    public static FragmentMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean isAttachToRoot) {
        // Delegates to the four-argument form with DataBindingUtil's default component.
        return inflate(inflater, root, isAttachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean isAttachToRoot, Object bindingComponent) {
        // inflateInternal inflates LayoutIds.moreLayout and adds it to root only when
        // isAttachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.moreLayout, root, isAttachToRoot, bindingComponent);
    }

    public abstract void setViewModel(MoreViewModel viewModel);
}
