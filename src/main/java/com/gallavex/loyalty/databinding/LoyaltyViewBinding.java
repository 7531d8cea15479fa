package com.gallavex.loyalty.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.transactions.model.CampaignItem;

/**
 * Base binding that carries the CampaignItem a campaign row shows, for subclasses to assign.
 */
public abstract class LoyaltyViewBinding extends ViewDataBinding {
  protected CampaignItem data;

  protected LoyaltyViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
