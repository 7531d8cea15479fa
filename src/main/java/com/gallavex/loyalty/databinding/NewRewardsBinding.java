/*
 * Abstract binding base for the new-rewards screen. It exposes 21 public final view references,
 * each assigned once in the constructor in parameter order, plus a protected view model that a
 * subclass stores. NewRewardsBindingImpl is the subclass shown here; it fills the model and pushes
 * data into a few of these views. The static inflate methods inflate LayoutIds.newRewards and cast
 * the result to this type.
 */
package com.gallavex.loyalty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daasuu.cat.CountAnimationTextView;
import com.gallavex.loyalty.LayoutIds;
import com.gallavex.loyalty.new_rewards.presentation.NewRewardsViewModel;
import com.gallavex.ui.common.Button;
import com.gallavex.ui.common.InfoBanner;
import com.gallavex.ui.common.SegmentedProgressIndicator;
import com.gallavex.ui.common.TextView;

public abstract class NewRewardsBinding extends ViewDataBinding {
  /**
   * Set by the subclass's setViewModel and read back in NewRewardsBindingImpl.executeBindings as
   * the source of every bound value.
   */
  protected NewRewardsViewModel viewModel;

  public final ImageView badgeImage;

  public final ConstraintLayout newRewardsView;

  public final ConstraintLayout noPointsView;

  /**
   * Here TextView means the imported com.gallavex.ui.common.TextView, not the Android widget.
   */
  public final TextView subheaderText;

  public final InfoBanner noPointsInfoBanner;

  /**
   * Written out in full because the short name TextView already refers to the app's own class.
   */
  public final android.widget.TextView subtitle;

  public final ProgressBar loadingBar;

  public final ImageView newRewardsImage;

  /**
   * NewRewardsBindingImpl feeds this view the member's loyalty balance through
   * LoyaltyBindings.bindCountAnimation.
   */
  public final CountAnimationTextView pointsCounter;

  public final SegmentedProgressIndicator tiersProgressBar;

  public final ConstraintLayout tiersView;

  public final ConstraintLayout emptyState;

  public final TextView emptyStateText;

  public final RecyclerView rewardsList;

  /**
   * NewRewardsBindingImpl sets this view's text from the "page_homepage_points" translation.
   */
  public final android.widget.TextView views;

  public final ConstraintLayout contentView;

  public final ScrollView rewardsScrollingView;

  public final Button seeMoreRewards;

  public final ConstraintLayout footerView;

  public final SwipeRefreshLayout layoutRefresh;

  public final TextView emptyStateSubtitle;

  /**
   * Bind a model to the view.
   */
  public abstract void setViewModel(NewRewardsViewModel viewModel);

  /**
   * Each parameter maps one-to-one to the field of the same name. A subclass must keep this order:
   * seven parameters are ConstraintLayouts and several others are TextViews, so swapping two of
   * them would still compile but wire up the wrong views. NewRewardsBindingImpl passes 2 as
   * _localFieldCount, one slot for each LiveData it observes.
   */
  protected NewRewardsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView badgeImage,
      ConstraintLayout newRewardsView, ConstraintLayout noPointsView,
      TextView subheaderText, InfoBanner noPointsInfoBanner,
      android.widget.TextView subtitle, ProgressBar loadingBar,
      ImageView newRewardsImage, CountAnimationTextView pointsCounter,
      SegmentedProgressIndicator tiersProgressBar, ConstraintLayout tiersView,
      ConstraintLayout emptyState, TextView emptyStateText,
      RecyclerView rewardsList, android.widget.TextView views,
      ConstraintLayout contentView, ScrollView rewardsScrollingView,
      Button seeMoreRewards, ConstraintLayout footerView,
      SwipeRefreshLayout layoutRefresh, TextView emptyStateSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeImage = badgeImage;
    this.newRewardsView = newRewardsView;
    this.noPointsView = noPointsView;
    this.subheaderText = subheaderText;
    this.noPointsInfoBanner = noPointsInfoBanner;
    this.subtitle = subtitle;
    this.loadingBar = loadingBar;
    this.newRewardsImage = newRewardsImage;
    this.pointsCounter = pointsCounter;
    this.tiersProgressBar = tiersProgressBar;
    this.tiersView = tiersView;
    this.emptyState = emptyState;
    this.emptyStateText = emptyStateText;
    this.rewardsList = rewardsList;
    this.views = views;
    this.contentView = contentView;
    this.rewardsScrollingView = rewardsScrollingView;
    this.seeMoreRewards = seeMoreRewards;
    this.footerView = footerView;
    this.layoutRefresh = layoutRefresh;
    this.emptyStateSubtitle = emptyStateSubtitle;
  }

  public static NewRewardsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
 }

  @Deprecated
  public static NewRewardsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    // The cast throws ClassCastException if the binding created for LayoutIds.newRewards is not a
    // NewRewardsBinding.
    return (NewRewardsBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.newRewards, root, attachToRoot, component);
 }
}
