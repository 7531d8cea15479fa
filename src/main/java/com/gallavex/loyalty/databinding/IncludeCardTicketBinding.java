/*
 * Keeps a ticket card's date text and products list in step with a RewardDetailsViewModel. Changes
 * arrive three ways: setViewModel, invalidateAll, and onFieldChange when an observed LiveData or
 * config notifies. Each of these only sets a dirty bit under the lock and asks for a rebind.
 * executeBindings later takes and clears the bits and redraws only the views those bits cover.
 */
package com.gallavex.loyalty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.gallavex.loyalty.BindingIds;
import com.gallavex.loyalty.binding.RecyclerViewConfig;
import com.gallavex.loyalty.rewarddetails.RewardDetailsViewModel;

/**
 * Binds the ticket card of a transaction (include_card_ticket): its date and the products list.
 * Dirty bits 0x1 and 0x2 mark the two observed sources, 0x4 a new view model and 0x8 a full
 * invalidate.
 */
public class IncludeCardTicketBinding extends ViewModelBindingBase {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final LinearLayout rootLayout;
  private final TextView dateText;
  private final RecyclerView productsList;

  /**
   * Starts with every bit set. The constructor's invalidateAll narrows it to 0x8, which both masks
   * in executeBindings match, so the first pass binds both views.
   */
  private long mDirtyFlags = -1L;

  public IncludeCardTicketBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private IncludeCardTicketBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 is the number of observed local fields: slot 0 is the date LiveData and slot 1 the
    // products config.
    super(bindingComponent, root, 2);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.dateText = (TextView) bindings[1];
    this.dateText.setTag(null);
    this.productsList = (RecyclerView) bindings[2];
    this.productsList.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BindingIds.viewModel == variableId) {
      setViewModel((RewardDetailsViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(RewardDetailsViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only whole-object notifications (_all) for slots 0 and 1 count. Anything else returns false
    // and marks nothing dirty.
    if (fieldId != BindingIds._all || localFieldId < 0 || localFieldId > 1) {
      return false;
    }
    synchronized(this) {
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    RewardDetailsViewModel viewModel = this.viewModel;
    String date = null;
    RecyclerViewConfig productsConfig = null;

    // 0xd is 0x1|0x4|0x8: a date change, a new view model or a full invalidate. For example, flags
    // 0x1 match 0xd but not 0xe, so only the date is reread and set.
    if ((dirtyFlags & 0xdL) != 0) {
      LiveData<String> dateLiveData = viewModel != null ? viewModel.getDateText() : null;
      // Re-registering on each pass moves the observer to the current view model's LiveData, and a
      // null drops it.
      updateLiveDataRegistration(0, dateLiveData);
      date = dateLiveData != null ? dateLiveData.getValue() : null;
    }
    if ((dirtyFlags & 0xeL) != 0) {
      productsConfig = viewModel != null ? viewModel.getFourthAdapter() : null;
      updateRegistration(1, productsConfig);
    }

    if ((dirtyFlags & 0xdL) != 0) {
      TextViewBindingAdapter.setText(this.dateText, date);
    }
    // A null config leaves the list as it was rather than clearing it.
    if ((dirtyFlags & 0xeL) != 0 && productsConfig != null) {
      RecyclerViewConfig.bind(this.productsList, productsConfig);
    }
  }
}
