package com.gallavex.loyalty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of item_campaing: the same campaign row (name and value) as item_campaing_v1.
 */
public class ItemCampaingBinding extends PointsBinding {

    public ItemCampaingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
