/*
 * Binds the cookie-preferences screen to a CookiesViewModel. Fourteen texts come from the model's
 * string map, three switches mirror three Boolean LiveData consents in both directions, and two
 * buttons call acceptAll or confirmChoices. Setting the model, a LiveData change or invalidateAll
 * sets bits in dirtyFlags and requests a rebind. executeBindings then takes and clears the flags
 * under the lock and updates only the views those bits cover. A toggle of a switch flows back
 * through an InverseBindingListener, which writes isChecked into the matching MutableLiveData.
 */
package com.gallavex.splash.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.cookies.CookiesViewModel;

import com.gallavex.splash.BR;
import com.gallavex.splash.ViewIds;
import com.gallavex.splash.click.PositionClickListener;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;

import java.util.Map;

/**
 * Implementing ClickCallback sends clicks on both buttons through onItemClick, tagged with their
 * callback id.
 */
public class CookiesPreferencesBindingImpl extends AbstractSettingsBinding implements PositionClickListener.ClickCallback {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 18–21 are found by view id, while the root (slot 0) and slots 1–17 are located through
    // the binding tags in the layout.
    sViewsWithIds.put(ViewIds.secondaryToolbar, 18);
    sViewsWithIds.put(ViewIds.guidelineStart, 19);
    sViewsWithIds.put(ViewIds.guidelineEnd, 20);
    sViewsWithIds.put(ViewIds.footerGuideline, 21);
  }

  /**
   * Attached to firstButton and built with callback id 1, so a click reaches case 1 of
   * onItemClick.
   */
  @NonNull
  private final View.OnClickListener allowAllClickListener;
  /**
   * Attached to secondButton with callback id 2.
   */
  @NonNull
  private final View.OnClickListener manageClickListener;
  @NonNull
  private final ConstraintLayout root;
  @NonNull
  private final TextView title;
  /**
   * Copies autoPayToggle's checked state into the functional consent LiveData whenever the switch
   * changes.
   */
  private InverseBindingListener functionalListener;

  /**
   * Copies notifyToggle's checked state into the performance consent LiveData.
   */
  private InverseBindingListener necessaryListener;
  /**
   * Copies reminderToggle's checked state into the targeting consent LiveData.
   */
  private InverseBindingListener targetingListener;
  /**
   * Bit layout: 0x1 is the slot-0 LiveData (functional consent), 0x2 is slot 1 (targeting), 0x4 is
   * slot 2 (performance), 0x8 means the view model was replaced and 0x10 means a full
   * invalidation. The masks in executeBindings combine these bits, for example 0x19 = 0x10 | 0x8 |
   * 0x1.
   */
  private long dirtyFlags;

  {
    functionalListener = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of viewModel.functionalConsent.get()
        boolean functionalConsentGet__android_widget_CompoundButton_isChecked = autoPayToggle.isChecked();
        // viewModel
        CookiesViewModel viewModel = CookiesPreferencesBindingImpl.this.viewModel;
        // viewModel != null
        boolean viewModelFunctionalConsent__undo_viewModel_functionalConsent_get_android_widget_CompoundButto = (viewModel != null);
        // viewModel.functionalConsent
        MutableLiveData<Boolean> viewModelFunctionalConsent = null;
        // With no model or no LiveData, the toggle change is dropped and nothing is written.
        if (viewModelFunctionalConsent__undo_viewModel_functionalConsent_get_android_widget_CompoundButto) {
          viewModelFunctionalConsent = viewModel.getFunctionalConsent();
          // viewModel.functionalConsent != null
          boolean viewModelFunctionalConsent__undo_viewModel_functionalConsent_get_android_widget_CompoundButto_1 = (viewModelFunctionalConsent != null);
          viewModelFunctionalConsent__undo_viewModel_functionalConsent_get_android_widget_CompoundButto = viewModelFunctionalConsent__undo_viewModel_functionalConsent_get_android_widget_CompoundButto_1;
        }
        // MutableLiveData.setValue must run on the main thread, where the toggle event already
        // arrives.
        if (viewModelFunctionalConsent__undo_viewModel_functionalConsent_get_android_widget_CompoundButto) {
          // viewModel.functionalConsent.setValue(isChecked)
          viewModelFunctionalConsent.setValue(functionalConsentGet__android_widget_CompoundButton_isChecked);
        }
      }
    };
    necessaryListener = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of viewModel.performanceConsent.get()
        boolean performanceConsentGet_ = notifyToggle.isChecked();
        // viewModel
        CookiesViewModel viewModel = CookiesPreferencesBindingImpl.this.viewModel;
        // viewModel != null
        boolean viewModelPerformanceConsent_ = (viewModel != null);
        // viewModel.performanceConsent
        MutableLiveData<Boolean> viewModelPerformanceConsent = null;
        // Same null guard as the functional listener: either null drops the change.
        if (viewModelPerformanceConsent_) {
          viewModelPerformanceConsent = viewModel.getPerformanceConsent();
          // viewModel.performanceConsent != null
          boolean viewModelPerformanceConsent__1 = (viewModelPerformanceConsent != null);
          viewModelPerformanceConsent_ = viewModelPerformanceConsent__1;
        }
        if (viewModelPerformanceConsent_) {
          // viewModel.performanceConsent.setValue(isChecked)
          viewModelPerformanceConsent.setValue(performanceConsentGet_);
        }
      }
    };
    targetingListener = new InverseBindingListener() {
      @Override
      public void onChange() {
        // Inverse of viewModel.targetingConsent.get()
        boolean targetingConsentGet_ = reminderToggle.isChecked();
        // viewModel
        CookiesViewModel viewModel = CookiesPreferencesBindingImpl.this.viewModel;
        // viewModel != null
        boolean viewModelTargetingConsent_ = (viewModel != null);
        // viewModel.targetingConsent
        MutableLiveData<Boolean> viewModelTargetingConsent = null;
        // Same null guard for the targeting consent.
        if (viewModelTargetingConsent_) {
          viewModelTargetingConsent = viewModel.getTargetingConsent();
          // viewModel.targetingConsent != null
          boolean viewModelTargetingConsent__1 = (viewModelTargetingConsent != null);
          viewModelTargetingConsent_ = viewModelTargetingConsent__1;
        }
        if (viewModelTargetingConsent_) {
          // viewModel.targetingConsent.setValue(isChecked)
          viewModelTargetingConsent.setValue(targetingConsentGet_);
        }
      }
    };
    // All bits stay set until invalidateAll narrows them to 0x10 in the constructor.
    dirtyFlags = -1;
  }

  public CookiesPreferencesBindingImpl(@Nullable DataBindingComponent bindings,
      @NonNull View root) {
    // 22 is the slot count: the root at 0, seventeen tagged views at 1–17 and four id-mapped views
    // at 18–21.
    this(bindings, root,
        ViewDataBinding.mapBindings(bindings, root, 22, sIncludes, sViewsWithIds));
  }

  private CookiesPreferencesBindingImpl(DataBindingComponent bindings, View root,
      Object[] bindingParams) {
    // localFieldCount 3 reserves the three LiveData slots used by updateLiveDataRegistration and
    // onFieldChange. Slot 4 is not among the base arguments, so this class keeps it as its own
    // title field.
    super(bindings, root, 3, (Button) bindingParams[3], (Button) bindingParams[17], (TextView) bindingParams[13], (TextView) bindingParams[7], (TextView) bindingParams[10], (TextView) bindingParams[2], (TextView) bindingParams[16], (SwitchCompat) bindingParams[11], (SecondaryToolbar) bindingParams[18], (Guideline) bindingParams[19], (Guideline) bindingParams[20], (TextView) bindingParams[12], (TextView) bindingParams[6], (TextView) bindingParams[9], (TextView) bindingParams[15], (TextView) bindingParams[5], (Guideline) bindingParams[21], (SwitchCompat) bindingParams[8], (TextView) bindingParams[1], (SwitchCompat) bindingParams[14]);
    // The binding tags only served to locate views in mapBindings, so they are cleared; setRootTag
    // then links the root back to this binding.
    this.firstButton.setTag(null);
    this.secondButton.setTag(null);
    this.infoTitle.setTag(null);
    this.infoValue.setTag(null);
    this.priceLabel.setTag(null);
    this.priceValue.setTag(null);
    this.totalLabel.setTag(null);
    this.autoPayToggle.setTag(null);
    this.detailTitle.setTag(null);
    this.detailValue.setTag(null);
    this.statusLabel.setTag(null);
    this.statusValue.setTag(null);
    this.footerLabel.setTag(null);
    this.root = (ConstraintLayout) bindingParams[0];
    this.root.setTag(null);
    this.title = (TextView) bindingParams[4];
    this.title.setTag(null);
    this.notifyToggle.setTag(null);
    this.notifyLabel.setTag(null);
    this.reminderToggle.setTag(null);
    setRootTag(root);
    // Both listeners are built once here, but executeBindings attaches them only when the 0x10 bit
    // is set.
    this.allowAllClickListener = new PositionClickListener(this, 1);
    this.manageClickListener = new PositionClickListener(this, 2);
    // Sets 0x10 and requests the first bind, which attaches the listeners and loads every value.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // Slot numbers match the updateLiveDataRegistration calls: 0 is functional, 1 is targeting and
    // 2 is performance consent. Returning true tells the framework a rebind is needed.
    switch (localFieldId) {
      case 0:
        return onNecessaryChanged((MutableLiveData<Boolean>) object, fieldId);
      case 1:
        return onFunctionalChanged((MutableLiveData<Boolean>) object, fieldId);
      case 2:
        return onTargetingChanged((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onNecessaryChanged(MutableLiveData<Boolean> viewModelPerformanceConsent,
      int fieldId) {
    // Only the whole-object id BR.all marks the slot dirty; any other field id returns false.
    if (fieldId == BR.all) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onFunctionalChanged(MutableLiveData<Boolean> viewModelPerformanceConsent,
      int fieldId) {
    // Sets 0x2, the bit for slot 1 (targeting consent).
    if (fieldId == BR.all) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onTargetingChanged(MutableLiveData<Boolean> viewModelPerformanceConsent,
      int fieldId) {
    // Sets 0x4, the bit for slot 2 (performance consent).
    if (fieldId == BR.all) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only BR.viewModel is accepted; any other id returns false, which tells the caller this
    // layout has no such variable.
    if (BR.viewModel == variableId) {
      setViewModel((CookiesViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void onItemClick(int callbackId, View callistener) {
    CookiesViewModel viewModel;
    boolean viewModelNotNull;
    switch (callbackId) {
      case 1:
        viewModel = this.viewModel;
        viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
          viewModel.acceptAll();
        }
        break;
      case 2:
        viewModel = this.viewModel;
        viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
          viewModel.confirmChoices();
        }
        break;
    }
  }

  @Override
  public void setViewModel(@Nullable CookiesViewModel viewModel) {
    // Bit 0x8 makes the next bind re-read all three LiveData and the text map, but it does not
    // reattach listeners, which needs 0x10. notifyPropertyChanged lets observers of this binding
    // see the new model.
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copying and zeroing under the lock means a change that arrives during this bind sets fresh
      // bits for the next pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    CookiesViewModel viewModel = this.viewModel;
    boolean functionalChecked = false;
    boolean targetingChecked = false;
    boolean performanceChecked = false;
    String textFunctionalTitle = null;
    String textTargetingBody = null;
    String textNecessaryBody = null;
    String textManage = null;
    String textConfirmChoice = null;
    String textPreferenceTitle = null;
    String textAllowAll = null;
    String textAlwaysActive = null;
    String textPreferenceBody = null;
    String textPerformanceTitle = null;
    String textNecessaryTitle = null;
    String textTargetingTitle = null;
    String textFunctionalBody = null;
    String textPerformanceBody = null;
    // Example: after setViewModel alone the flags are 0x8, which matches 0x19, 0x1a, 0x1c and
    // 0x18, so all consents and texts reload, but the 0x10 listener block is skipped.
    if ((dirtyFlags & 0x1fL) != 0) {
      if ((dirtyFlags & 0x19L) != 0) {
        LiveData<Boolean> viewModelFunctionalConsent = null;
        if (viewModel != null) {
          viewModelFunctionalConsent = viewModel.getFunctionalConsent();
        }
        // Re-registering on every pass moves the observer from a previous model's LiveData to the
        // current one, or drops it when there is none.
        updateLiveDataRegistration(0, viewModelFunctionalConsent);
        // safeUnbox turns a null value or a missing LiveData into false, so the switch shows as
        // unchecked.
        functionalChecked = ViewDataBinding.safeUnbox(viewModelFunctionalConsent != null ? viewModelFunctionalConsent.getValue() : null);
      }
      if ((dirtyFlags & 0x1aL) != 0) {
        LiveData<Boolean> viewModelTargetingConsent = null;
        if (viewModel != null) {
          viewModelTargetingConsent = viewModel.getTargetingConsent();
        }
        updateLiveDataRegistration(1, viewModelTargetingConsent);
        targetingChecked = ViewDataBinding.safeUnbox(viewModelTargetingConsent != null ? viewModelTargetingConsent.getValue() : null);
      }
      if ((dirtyFlags & 0x1cL) != 0) {
        LiveData<Boolean> viewModelPerformanceConsent = null;
        if (viewModel != null) {
          viewModelPerformanceConsent = viewModel.getPerformanceConsent();
        }
        updateLiveDataRegistration(2, viewModelPerformanceConsent);
        performanceChecked = ViewDataBinding.safeUnbox(viewModelPerformanceConsent != null ? viewModelPerformanceConsent.getValue() : null);
      }
      // The texts depend only on the model reference, not on any LiveData, so they reload only on
      // 0x8 or 0x10.
      if ((dirtyFlags & 0x18L) != 0) {
        Map<String, String> viewModelParams = null;
        if (viewModel != null) {
          viewModelParams = viewModel.getParams();
        }
        // A missing map leaves every text null.
        if (viewModelParams != null) {
          textFunctionalTitle = viewModelParams.get("cookies_text_preference_functional_title");
          textTargetingBody = viewModelParams.get("cookies_text_preference_targeting_body");
          textNecessaryBody = viewModelParams.get("cookies_text_preference_necessary_body");
          textManage = viewModelParams.get("cookies_text_preference_manage");
          textConfirmChoice = viewModelParams.get("cookies_text_confirm_choice");
          textPreferenceTitle = viewModelParams.get("cookies_text_preference_title");
          textAllowAll = viewModelParams.get("cookies_text_preference_allow_all");
          textAlwaysActive = viewModelParams.get("cookies_text_preference_always_active");
          textPreferenceBody = viewModelParams.get("cookies_text_preference_body");
          textPerformanceTitle = viewModelParams.get("cookies_text_preference_performance_title");
          textNecessaryTitle = viewModelParams.get("cookies_text_preference_necessary_title");
          textTargetingTitle = viewModelParams.get("cookies_text_preference_targeting_title");
          textFunctionalBody = viewModelParams.get("cookies_text_preference_functional_body");
          textPerformanceBody = viewModelParams.get("cookies_text_preference_performanc_body");
        }
      }
    }
    // Listeners are attached only on a full invalidation. A new model can reuse them because they
    // read this.viewModel each time they fire.
    if ((dirtyFlags & 0x10L) != 0) {
      this.firstButton.setOnClickListener(this.allowAllClickListener);
      this.secondButton.setOnClickListener(this.manageClickListener);
      // The null second argument sets no plain checked-change listener; only the inverse listener
      // is notified when the checked state changes.
      CompoundButtonBindingAdapter.setListeners(this.autoPayToggle, null, this.functionalListener);
      CompoundButtonBindingAdapter.setListeners(this.notifyToggle, null, this.necessaryListener);
      CompoundButtonBindingAdapter.setListeners(this.reminderToggle, null, this.targetingListener);
    }
    // Each view receives the map entry under its key, so a key absent from the map gives null
    // text.
    if ((dirtyFlags & 0x18L) != 0) {
      TextViewBindingAdapter.setText(this.firstButton, textAllowAll);
      TextViewBindingAdapter.setText(this.secondButton, textConfirmChoice);
      TextViewBindingAdapter.setText(this.infoTitle, textFunctionalBody);
      TextViewBindingAdapter.setText(this.infoValue, textNecessaryBody);
      TextViewBindingAdapter.setText(this.priceLabel, textPerformanceBody);
      TextViewBindingAdapter.setText(this.priceValue, textPreferenceBody);
      TextViewBindingAdapter.setText(this.totalLabel, textTargetingBody);
      TextViewBindingAdapter.setText(this.detailTitle, textFunctionalTitle);
      TextViewBindingAdapter.setText(this.detailValue, textNecessaryTitle);
      TextViewBindingAdapter.setText(this.statusLabel, textPerformanceTitle);
      TextViewBindingAdapter.setText(this.statusValue, textTargetingTitle);
      TextViewBindingAdapter.setText(this.footerLabel, textManage);
      TextViewBindingAdapter.setText(this.title, textAlwaysActive);
      TextViewBindingAdapter.setText(this.notifyLabel, textPreferenceTitle);
    }
    // Each switch is updated under the mask for its own LiveData bit plus 0x8 and 0x10.
    if ((dirtyFlags & 0x19L) != 0) {
      CompoundButtonBindingAdapter.setChecked(this.autoPayToggle, functionalChecked);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      CompoundButtonBindingAdapter.setChecked(this.notifyToggle, performanceChecked);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      CompoundButtonBindingAdapter.setChecked(this.reminderToggle, targetingChecked);
    }
  }
}
