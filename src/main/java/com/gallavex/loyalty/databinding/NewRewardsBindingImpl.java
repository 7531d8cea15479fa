/*
 * Concrete binding for the new-rewards layout that pushes view model data into four views.
 * setViewModel and the LiveData change callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those flags under the lock and recomputes only the groups
 * whose bits are set. Bit 0x1 tracks the member LiveData, 0x2 the empty-state LiveData, 0x4 a new
 * view model and 0x8 a full invalidate. The member's balance drives the points counter, the
 * empty-state value drives headerText visibility, and a translations map supplies three labels.
 */
package com.gallavex.loyalty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.gallavex.loyalty.BR;
import com.gallavex.loyalty.ViewIds;
import com.gallavex.loyalty.claimpoints.LoyaltyBindings;
import com.gallavex.loyalty.new_rewards.presentation.NewRewardsViewModel;

import app.loyalty.Member;

public class NewRewardsBindingImpl extends NewRewardsBinding {
  private static final IncludedLayouts sIncludes = null;

  /**
   * Slots 0 to 4 hold the root and the four bound views, which need no id entry, so the registered
   * ids start at slot 5.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.loadingBar, 5);
    sViewsWithIds.put(ViewIds.layoutRefresh, 6);
    sViewsWithIds.put(ViewIds.rewardsScrollView, 7);
    sViewsWithIds.put(ViewIds.emptyStateLayout, 8);
    sViewsWithIds.put(ViewIds.newRewardsImage, 9);
    sViewsWithIds.put(ViewIds.tiersProgressBar, 10);
    sViewsWithIds.put(ViewIds.tiersLayout, 11);
    sViewsWithIds.put(ViewIds.noPointsLayout, 12);
    sViewsWithIds.put(ViewIds.subheaderText, 13);
    sViewsWithIds.put(ViewIds.contentLayout, 14);
    sViewsWithIds.put(ViewIds.emptyStateText, 15);
    sViewsWithIds.put(ViewIds.emptyStateSubtitle, 16);
    sViewsWithIds.put(ViewIds.rewardsList, 17);
    sViewsWithIds.put(ViewIds.noPointsInfoBanner, 18);
    sViewsWithIds.put(ViewIds.footerLayout, 19);
    sViewsWithIds.put(ViewIds.badgeImage, 20);
    sViewsWithIds.put(ViewIds.seeMoreRewardsButton, 21);
  }

  /**
   * Held only here because the base class exposes no field for slot 1, yet executeBindings sets
   * both its text and its visibility.
   */
  private final TextView headerText;
  private long mDirtyFlags = 0xffffffffffffffffL;


  public NewRewardsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 22 slots cover slot numbers 0 to 21.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private NewRewardsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 local fields: slot 0 for the member LiveData and slot 1 for the empty-state LiveData,
    // matching the cases in onFieldChange.
    super(bindingComponent, root, 2
        , (android.widget.ImageView) bindings[20]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (com.gallavex.ui.common.TextView) bindings[13]
        , (com.gallavex.ui.common.InfoBanner) bindings[18]
        , (TextView) bindings[4]
        , (android.widget.ProgressBar) bindings[5]
        , (android.widget.ImageView) bindings[9]
        , (com.daasuu.cat.CountAnimationTextView) bindings[3]
        , (com.gallavex.ui.common.SegmentedProgressIndicator) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (com.gallavex.ui.common.TextView) bindings[15]
        , (androidx.recyclerview.widget.RecyclerView) bindings[17]
        , (TextView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (android.widget.ScrollView) bindings[7]
        , (com.gallavex.ui.common.Button) bindings[21]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
        , (com.gallavex.ui.common.TextView) bindings[16]
        );
    // Clears the tags on the bound views, which mapBindings used to find them, now that the views
    // are referenced directly.
    this.newRewardsView.setTag(null);
    this.subtitle.setTag(null);
    this.headerText = (TextView) bindings[1];
    this.headerText.setTag(null);
    this.pointsCounter.setTag(null);
    this.views.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 matches every group mask below (0xd, 0xe and 0xc), so a full invalidate recomputes
        // all four views.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((NewRewardsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(NewRewardsViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x4 also lies inside all three masks. A new model therefore rereads every value and
      // re-registers both LiveData observers against the new model's objects.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  /**
   * Only a whole-object change (BR._all) counts. Any other field id returns false, and no rebind
   * is scheduled.
   */
  private boolean onChangeViewModelPoints(LiveData<Member> ViewModelPoints, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLoading(LiveData<Boolean> ViewModelLoading, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration. Returning true tells
    // ViewDataBinding to schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelPoints((LiveData<Member>) object, fieldId);
      case 1 :
        return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock. A change that arrives during the pass
      // sets fresh bits and causes another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    Member viewModelPointsGetValue = null;
    java.lang.Integer viewModelPointsLoyaltyBalance = null;
    NewRewardsViewModel viewModel = this.viewModel;
    java.lang.String viewModelTranslationsMobileOrderOopsRefresh = null;
    java.util.Map<java.lang.String, java.lang.String> viewModelTranslations = null;
    java.lang.String viewModelTranslationsPageRewardsHowcaniearn = null;
    LiveData<Member> viewModelPoints = null;
    boolean viewModelLoadingValue = false;
    LiveData<Boolean> viewModelLoading = null;
    int viewModelLoadingViewVISIBLEViewGONE = 0;
    java.lang.String viewModelTranslationsPageHomepagePoints = null;

    if ((dirtyFlags & 0xfL) != 0) {



      // 0xd is 0x1, 0x4 and 0x8 combined. For example, an empty-state change alone (0x2) gives 0x2
      // & 0xd = 0, so this block is skipped.
      if ((dirtyFlags & 0xdL) != 0) {

        if (viewModel != null) {
          // read viewModel.getMember()
          viewModelPoints = viewModel.getMember();
        }
        // When the model is null, registering null drops the old observer, so a previous model's
        // LiveData no longer triggers rebinds.
        updateLiveDataRegistration(0, viewModelPoints);


        if (viewModelPoints != null) {
          // read viewModel.getMember().getValue()
          viewModelPointsGetValue = viewModelPoints.getValue();
        }


        // If there is no member yet, the balance stays null and is handed to bindCountAnimation as
        // null.
        if (viewModelPointsGetValue != null) {
          // read viewModel.getMember().getValue().getLoyaltyBalance()
          viewModelPointsLoyaltyBalance = viewModelPointsGetValue.getLoyaltyBalance();
        }
      }
      // 0xe is 0x2, 0x4 and 0x8 combined: an empty-state change, a new model or a full invalidate.
      if ((dirtyFlags & 0xeL) != 0) {

        if (viewModel != null) {
          // read viewModel.getEmptyStateLive()
          viewModelLoading = viewModel.getEmptyStateLive();
        }
        updateLiveDataRegistration(1, viewModelLoading);


        // read viewModel.getEmptyStateLive().getValue(), null counting as false
        viewModelLoadingValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
        if((dirtyFlags & 0xeL) != 0) {
          if(viewModelLoadingValue) {
                dirtyFlags |= 0x20L;
          }
          else {
                dirtyFlags |= 0x10L;
          }
        }


        // safeUnbox turns a null value into false, so a missing LiveData or an unset value hides
        // headerText (GONE), and only true shows it.
        viewModelLoadingViewVISIBLEViewGONE = viewModelLoadingValue ? View.VISIBLE : View.GONE;
      }
      // 0xc is 0x4 and 0x8 combined. The translations map is not observed, so only a new model or
      // a full invalidate rereads it.
      if ((dirtyFlags & 0xcL) != 0) {

        if (viewModel != null) {
          // read viewModel.getTranslations()
          viewModelTranslations = viewModel.getTranslations();
        }


        // A missing map or a missing key leaves that text null, which clears the matching view.
        if (viewModelTranslations != null) {
          viewModelTranslationsMobileOrderOopsRefresh = viewModelTranslations.get("mobileOrderOopsRefresh");
          viewModelTranslationsPageHomepagePoints = viewModelTranslations.get("page_homepage_points");
          viewModelTranslationsPageRewardsHowcaniearn = viewModelTranslations.get("page_rewards_howcaniearn");
        }
      }
    }
    // The view writes repeat the same masks as the reads above, so each view is touched only when
    // one of its inputs may have changed.
    if ((dirtyFlags & 0xcL) != 0) {
      TextViewBindingAdapter.setText(this.subtitle, viewModelTranslationsPageRewardsHowcaniearn);
      TextViewBindingAdapter.setText(this.headerText, viewModelTranslationsMobileOrderOopsRefresh);
      TextViewBindingAdapter.setText(this.views, viewModelTranslationsPageHomepagePoints);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      this.headerText.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // The balance may be null when the member or the model is absent.
      LoyaltyBindings.bindCountAnimation(this.pointsCounter, viewModelPointsLoyaltyBalance);
    }
  }
}
