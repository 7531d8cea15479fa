/*
 * Abstract data-binding base holding a RewardDetailsViewModel for subclasses to bind; each
 * subclass must implement setViewModel to supply it.
 */
package com.gallavex.loyalty.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gallavex.loyalty.rewarddetails.RewardDetailsViewModel;

public abstract class ViewModelBindingBase extends ViewDataBinding {

    protected RewardDetailsViewModel viewModel;

    protected ViewModelBindingBase(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }

    public abstract void setViewModel(RewardDetailsViewModel viewModel);

}
