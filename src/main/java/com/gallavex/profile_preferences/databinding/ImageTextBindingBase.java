/*
 * Holds the icon and title views shared with the concrete binding, plus the ActionItem that
 * setViewState stores and executeBindings reads; the subclass constructor supplies the views,
 * which are final.
 */
package com.gallavex.profile_preferences.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.gallavex.profile_preferences.recycler.item.ActionItem;

public abstract class ImageTextBindingBase extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView titleView;
    protected ActionItem presenter;

    protected ImageTextBindingBase(Object bindingComponent, View root, int localFieldCount,
            ImageView iconView, TextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
    }
}
