/*
 * Binds a ClaimPointsViewModel to five text inputs, two click targets and a footer container.
 * Twelve LiveData properties are observed in slots 0 to 11, and each change sets one bit in
 * mDirtyFlags and schedules a rebind. executeBindings takes and clears those bits under the object
 * lock, re-reads only the affected properties, and pushes text, letter spacing, backgrounds,
 * widths and footer visibility to the views. The five inputs are two-way: inverse listeners copy
 * edited text back into the matching segment LiveData, which then marks that slot dirty again.
 * Clicks arrive through ClickHandler instances with source ids 1 and 2, and onItemClick routes
 * them to whichever view model is current at click time.
 */
package com.gallavex.loyalty.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.payment.resource.Resource.Status;

import com.google.android.material.textfield.TextInputEditText;
import com.gallavex.loyalty.BindingIds;
import com.gallavex.loyalty.DrawableIds;
import com.gallavex.loyalty.ViewIds;
import com.gallavex.loyalty.click.ClickHandler;
import com.gallavex.loyalty.click.ClickHandler.ClickCallback;
import com.gallavex.loyalty.claimpoints.ClaimPointsViewModel;
import com.gallavex.loyalty.claimpoints.LoyaltyBindings;
import com.gallavex.ui.common.Button;
import com.gallavex.ui.common.TextView;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;

public class HowCanIEarnBindingImpl extends LoyaltyBinding implements ClickCallback {
  /**
   * No included layouts, so mapBindings receives null for includes.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each id of a view that has no binding expression to its slot in the bindings array. Slots
   * 9 to 21 come from here, which is why mapBindings is asked for 22 slots.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(ViewIds.toolbar, 9);
    sViewsWithIds.put(ViewIds.rootLayout, 10);
    sViewsWithIds.put(ViewIds.logoImage, 11);
    sViewsWithIds.put(ViewIds.titleView, 12);
    sViewsWithIds.put(ViewIds.contentLayout, 13);
    sViewsWithIds.put(ViewIds.labelView, 14);
    sViewsWithIds.put(ViewIds.subtitleView, 15);
    sViewsWithIds.put(ViewIds.valueView, 16);
    sViewsWithIds.put(ViewIds.formLayout, 17);
    sViewsWithIds.put(ViewIds.footerLayout, 18);
    sViewsWithIds.put(ViewIds.listContainer, 19);
    sViewsWithIds.put(ViewIds.progressBar, 20);
    sViewsWithIds.put(ViewIds.emptyMessage, 21);
  }

  // views
  private final ConstraintLayout rootContainer;

  /**
   * Slot 8 of the bindings array; its visibility follows the claim status.
   */
  private final ConstraintLayout footerContainer;

  /**
   * Bits 0 to 11 each mark one observed LiveData slot, 0x1000 marks a new view model and 0x2000 a
   * full rebind. The starting value -1 (all bits set) is replaced by invalidateAll in the
   * constructor.
   */
  private long mDirtyFlags = -1L;

  public HowCanIEarnBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Finds the views in the inflated tree and hands them to the private constructor as an Object
    // array indexed by slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private HowCanIEarnBindingImpl(DataBindingComponent bindingComponent, View root, Object [] bindings) {
    // 12 is the number of LiveData slots, matching the cases in onFieldChange and the indexes
    // passed to updateLiveDataRegistration. The mapped views go to the superclass by fixed slot:
    // slots 7 and 1 are the two buttons, and slots 2 to 6 are the five inputs.
    super(bindingComponent, root, 12
        , (Button) bindings[7], (ConstraintLayout) bindings[13], (Button) bindings[1]
        , (TextView) bindings[12], (TextView) bindings[15], (TextView) bindings[14]
        , (TextView) bindings[16], (ConstraintLayout) bindings[18], (ImageView) bindings[11]
        , (TextInputEditText) bindings[3], (TextInputEditText) bindings[2], (TextInputEditText) bindings[4]
        , (TextInputEditText) bindings[5], (TextInputEditText) bindings[6], (ConstraintLayout) bindings[17]
        , (SecondaryToolbar) bindings[9], (LinearLayout) bindings[19], (ProgressBar) bindings[20]
        , (android.widget.TextView) bindings[21], (ConstraintLayout) bindings[10]
        );
    // Clears the tags used to locate these bound views, so the views' tags are free once mapping
    // is done.
    this.submitButton.setTag(null);
    this.cancelButton.setTag(null);
    this.nameInput.setTag(null);
    this.emailInput.setTag(null);
    this.phoneInput.setTag(null);
    this.confirmInput.setTag(null);
    this.codeInput.setTag(null);
    this.rootContainer = (ConstraintLayout) bindings[0];
    this.rootContainer.setTag(null);
    this.footerContainer = (ConstraintLayout) bindings[8];
    this.footerContainer.setTag(null);
    // Tags the root view with this binding, so the binding can later be looked up from the view.
    setRootTag(root);
    // listeners
    mCallback2 = new ClickHandler(this, 2);
    // These source ids must match the cases in onItemClick: 2 submits and 1 goes back.
    mCallback1 = new ClickHandler(this, 1);
    // Schedules the first full bind. The views receive their listeners and values only when
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. 0x2000 alone is enough because every property mask includes it,
        // and it is the only bit that installs the click and text listeners.
        mDirtyFlags = 8192L;
    }
    // Schedules executeBindings instead of running it immediately.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means a bind is still due; executeBindings resets the field to 0 when it
        // runs.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only BindingIds.viewModel is accepted; any other id leaves the binding unchanged and returns
    // false. A value that is not a ClaimPointsViewModel throws ClassCastException at the cast.
    if (BindingIds.viewModel == variableId) {
      setViewModel((ClaimPointsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(ClaimPointsViewModel viewModel) {
    // Assigned outside the lock. Each reader copies mViewModel into a local once per call.
    this.mViewModel = viewModel;
    synchronized(this) {
      // 0x1000 is part of every property mask, so the next bind re-reads all twelve LiveData
      // properties from the new view model and re-registers their observers.
      mDirtyFlags |= 0x1000L;
    }
    // Tells observers of this binding that viewModel changed; the rebind is requested separately
    // on the next line.
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Maps LiveData slot n to dirty bit 1<<n; for example, a change in slot 5 sets 0x20. Ids
    // outside 0 to 11 report no change.
    switch (localFieldId) {
      case 0: {
          return onChangeEarnPointsText((MutableLiveData<String>) object, fieldId);
      }
      case 1: {
          return onChangeTitleText((MutableLiveData<String>) object, fieldId);
      }
      case 2: {
          return onChangeSubtitleText((MutableLiveData<String>) object, fieldId);
      }
      case 3: {
          return onChangeDescriptionText((MutableLiveData<String>) object, fieldId);
      }
      case 4: {
          return onChangeFooterText((MutableLiveData<String>) object, fieldId);
      }
      case 5: {
          return onChangeButtonText((MutableLiveData<String>) object, fieldId);
      }
      case 6: {
          return onChangeHintText((MutableLiveData<String>) object, fieldId);
      }
      case 7: {
          return onChangeLabelText((MutableLiveData<String>) object, fieldId);
      }
      case 8: {
          return onChangeNoteText((MutableLiveData<String>) object, fieldId);
      }
      case 9: {
          return onChangeRewardList((LiveData<Status>) object, fieldId);
      }
      case 10: {
          return onChangeErrorText((MutableLiveData<String>) object, fieldId);
      }
      case 11: {
          return onChangeCountValue((MutableLiveData<Integer>) object, fieldId);
      }
    }
    return false;
  }
  private boolean onChangeEarnPointsText(MutableLiveData<String> ViewModelEarnPointsText, int fieldId) {
    // Only a whole-object change (BindingIds._all) marks the slot dirty. Any other field id
    // returns false and requests no rebind.
    if (fieldId == BindingIds._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTitleText(MutableLiveData<String> ViewModelTitleText, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSubtitleText(MutableLiveData<String> ViewModelSubtitleText, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDescriptionText(MutableLiveData<String> ViewModelDescriptionText, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFooterText(MutableLiveData<String> ViewModelFooterText, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeButtonText(MutableLiveData<String> ViewModelButtonText, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeHintText(MutableLiveData<String> ViewModelHintText, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLabelText(MutableLiveData<String> ViewModelLabelText, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeNoteText(MutableLiveData<String> ViewModelNoteText, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 9 carries a Status rather than text, and its bit 0x200 drives only the footer visibility.
   */
  private boolean onChangeRewardList(LiveData<Status> ViewModelClaimState, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeErrorText(MutableLiveData<String> ViewModelPointsErrorText, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
          mDirtyFlags |= 0x400L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 11 holds an Integer, and its bit 0x800 re-applies the widths of confirmInput and
   * codeInput.
   */
  private boolean onChangeCountValue(MutableLiveData<Integer> ViewModelRetryCount, int fieldId) {
    if (fieldId == BindingIds._all) {
      synchronized(this) {
          mDirtyFlags |= 0x800L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the pending bits under one lock. A change that arrives during this pass
      // therefore sets fresh bits and schedules another bind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once so the whole pass uses one view model even if setViewModel runs meanwhile. A null
    // view model yields null LiveData and null values throughout.
    ClaimPointsViewModel viewModel = mViewModel;
    // Values stay at these defaults when their block is skipped. Each one is used only by a view
    // update guarded by the same mask as the block that fills it.
    Integer viewModelRetryCountGetValue = null;
    Status viewModelClaimStateGetValue = null;
    String viewModelSegment1GetValue = null;
    String viewModelSegment2GetValue = null;
    String viewModelSegment3GetValue = null;
    String viewModelSegment4GetValue = null;
    String viewModelSegment5GetValue = null;
    float nameInputSpacing = 0.0f;
    float emailInputSpacing = 0.0f;
    float phoneInputSpacing = 0.0f;
    float confirmInputSpacing = 0.0f;
    float codeInputSpacing = 0.0f;
    Drawable nameInputBackground = null;
    Drawable emailInputBackground = null;
    Drawable phoneInputBackground = null;
    Drawable confirmInputBackground = null;
    Drawable codeInputBackground = null;

    // 0x3fff covers bits 0 to 13, that is, every slot plus the view-model and full-rebind bits.
    if ((dirtyFlags & 0x3fffL) != 0) {

        // Each mask is the slot's own bit plus 0x3000. The block therefore runs when that LiveData
        // changed, when the view model was replaced, or when everything was invalidated.
        if ((dirtyFlags & 0x3001L) != 0) {
            // read viewModel.pointsTitle
            LiveData<String> viewModelPointsTitle = viewModel != null ? viewModel.getPointsTitle() : null;
            // Registers this LiveData for slot 0, replacing any earlier registration, so later
            // value changes reach onFieldChange with local id 0.
            updateLiveDataRegistration(0, viewModelPointsTitle);
            // read (viewModel.pointsTitle.getValue()) == (null)
            boolean viewModelPointsTitleNull = (viewModelPointsTitle != null ? viewModelPointsTitle.getValue() : null) == null;
            if ((dirtyFlags & 0x3001L) != 0) {
                if (viewModelPointsTitleNull) {
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x100000000L;
                }
            }
            // A null value, or no LiveData at all, picks inputBackgroundError for emailInput. Any
            // non-null value, even an empty string, picks inputBackground.
            emailInputBackground = AppCompatResources.getDrawable(emailInput.getContext(), viewModelPointsTitleNull ? DrawableIds.inputBackgroundError : DrawableIds.inputBackground);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            // read viewModel.pointsErrorText
            LiveData<String> viewModelPointsErrorText = viewModel != null ? viewModel.getPointsErrorText() : null;
            updateLiveDataRegistration(1, viewModelPointsErrorText);
            // read (viewModel.pointsErrorText.getValue()) == (null)
            boolean viewModelPointsErrorTextNull = (viewModelPointsErrorText != null ? viewModelPointsErrorText.getValue() : null) == null;
            if ((dirtyFlags & 0x3002L) != 0) {
                if (viewModelPointsErrorTextNull) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            // Same null test for slot 1, applied to nameInput: a null pointsErrorText value gives
            // nameInput inputBackgroundError.
            nameInputBackground = AppCompatResources.getDrawable(nameInput.getContext(), viewModelPointsErrorTextNull ? DrawableIds.inputBackgroundError : DrawableIds.inputBackground);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            // read viewModel.segment4
            LiveData<String> viewModelSegment4 = viewModel != null ? viewModel.getSegment4() : null;
            updateLiveDataRegistration(2, viewModelSegment4);
            if (viewModelSegment4 != null) {
                viewModelSegment4GetValue = viewModelSegment4.getValue();
            }
            // read viewModel.segment4.getValue() is empty
            boolean viewModelSegment4Empty = (viewModelSegment4GetValue != null ? viewModelSegment4GetValue.length() : 0) == 0;
            if ((dirtyFlags & 0x3004L) != 0) {
                if (viewModelSegment4Empty) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            // Null and empty both count as empty. A segment4 value of "" or null gives 0.0f letter
            // spacing, while "12" gives 0.15f em.
            confirmInputSpacing = viewModelSegment4Empty ? 0.0f : 0.15f;
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            // read viewModel.pointsNoteText
            LiveData<String> viewModelPointsNoteText = viewModel != null ? viewModel.getPointsSubtitle() : null;
            // Slot 3 observes getPointsSubtitle, and its null test picks confirmInput's
            // background.
            updateLiveDataRegistration(3, viewModelPointsNoteText);
            // read (viewModel.pointsNoteText.getValue()) == (null)
            boolean viewModelPointsNoteTextNull = (viewModelPointsNoteText != null ? viewModelPointsNoteText.getValue() : null) == null;
            if ((dirtyFlags & 0x3008L) != 0) {
                if (viewModelPointsNoteTextNull) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            confirmInputBackground = AppCompatResources.getDrawable(confirmInput.getContext(), viewModelPointsNoteTextNull ? DrawableIds.inputBackgroundError : DrawableIds.inputBackground);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            // read viewModel.segment1
            LiveData<String> viewModelSegment1 = viewModel != null ? viewModel.getSegment1() : null;
            // Slot 4 is segment1, which feeds emailInput's text and spacing; amountListener2
            // writes edits back to it.
            updateLiveDataRegistration(4, viewModelSegment1);
            if (viewModelSegment1 != null) {
                viewModelSegment1GetValue = viewModelSegment1.getValue();
            }
            // read viewModel.segment1.getValue() is empty
            boolean viewModelSegment1Empty = (viewModelSegment1GetValue != null ? viewModelSegment1GetValue.length() : 0) == 0;
            if ((dirtyFlags & 0x3010L) != 0) {
                if (viewModelSegment1Empty) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
            emailInputSpacing = viewModelSegment1Empty ? 0.0f : 0.15f;
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            // read viewModel.segment5
            LiveData<String> viewModelSegment5 = viewModel != null ? viewModel.getSegment5() : null;
            // Slot 5 is segment5, which feeds codeInput; amountListener5 writes edits back to it.
            updateLiveDataRegistration(5, viewModelSegment5);
            if (viewModelSegment5 != null) {
                viewModelSegment5GetValue = viewModelSegment5.getValue();
            }
            // read viewModel.segment5.getValue() is empty
            boolean viewModelSegment5Empty = (viewModelSegment5GetValue != null ? viewModelSegment5GetValue.length() : 0) == 0;
            if ((dirtyFlags & 0x3020L) != 0) {
                if (viewModelSegment5Empty) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            codeInputSpacing = viewModelSegment5Empty ? 0.0f : 0.15f;
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            // read viewModel.pointsButtonText
            LiveData<String> viewModelPointsButtonText = viewModel != null ? viewModel.getPointsButtonText() : null;
            // Slot 6's null test picks phoneInput's background.
            updateLiveDataRegistration(6, viewModelPointsButtonText);
            // read (viewModel.pointsButtonText.getValue()) == (null)
            boolean viewModelPointsButtonTextNull = (viewModelPointsButtonText != null ? viewModelPointsButtonText.getValue() : null) == null;
            if ((dirtyFlags & 0x3040L) != 0) {
                if (viewModelPointsButtonTextNull) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            phoneInputBackground = AppCompatResources.getDrawable(phoneInput.getContext(), viewModelPointsButtonTextNull ? DrawableIds.inputBackgroundError : DrawableIds.inputBackground);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            // read viewModel.segment2
            LiveData<String> viewModelSegment2 = viewModel != null ? viewModel.getSegment2() : null;
            // Slot 7 is segment2, which feeds nameInput's text and spacing.
            updateLiveDataRegistration(7, viewModelSegment2);
            if (viewModelSegment2 != null) {
                viewModelSegment2GetValue = viewModelSegment2.getValue();
            }
            // read viewModel.segment2.getValue() is empty
            boolean viewModelSegment2Empty = (viewModelSegment2GetValue != null ? viewModelSegment2GetValue.length() : 0) == 0;
            if ((dirtyFlags & 0x3080L) != 0) {
                if (viewModelSegment2Empty) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            nameInputSpacing = viewModelSegment2Empty ? 0.0f : 0.15f;
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            // read viewModel.segment3
            LiveData<String> viewModelSegment3 = viewModel != null ? viewModel.getSegment3() : null;
            // Slot 8 is segment3, which feeds phoneInput's text and spacing.
            updateLiveDataRegistration(8, viewModelSegment3);
            if (viewModelSegment3 != null) {
                viewModelSegment3GetValue = viewModelSegment3.getValue();
            }
            // read viewModel.segment3.getValue() is empty
            boolean viewModelSegment3Empty = (viewModelSegment3GetValue != null ? viewModelSegment3GetValue.length() : 0) == 0;
            if ((dirtyFlags & 0x3100L) != 0) {
                if (viewModelSegment3Empty) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }
            phoneInputSpacing = viewModelSegment3Empty ? 0.0f : 0.15f;
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            // read viewModel.claimState
            LiveData<Status> viewModelClaimState = viewModel != null ? viewModel.getClaimState() : null;
            // Slot 9 only reads the status value, which is passed to bindLoadingVisibility as is,
            // possibly null.
            updateLiveDataRegistration(9, viewModelClaimState);
            if (viewModelClaimState != null) {
                // read viewModel.claimState.getValue()
                viewModelClaimStateGetValue = viewModelClaimState.getValue();
            }
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            // read viewModel.pointsHint
            LiveData<String> viewModelPointsHint = viewModel != null ? viewModel.getPointsHint() : null;
            // Slot 10's null test picks codeInput's background.
            updateLiveDataRegistration(10, viewModelPointsHint);
            // read (viewModel.pointsHint.getValue()) == (null)
            boolean viewModelPointsHintNull = (viewModelPointsHint != null ? viewModelPointsHint.getValue() : null) == null;
            if ((dirtyFlags & 0x3400L) != 0) {
                if (viewModelPointsHintNull) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            codeInputBackground = AppCompatResources.getDrawable(codeInput.getContext(), viewModelPointsHintNull ? DrawableIds.inputBackgroundError : DrawableIds.inputBackground);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            // read viewModel.retryCount
            LiveData<Integer> viewModelRetryCount = viewModel != null ? viewModel.getRetryCount() : null;
            // The Integer stays null when either the LiveData or its value is absent, and
            // bindInputWidth receives it unchanged.
            updateLiveDataRegistration(11, viewModelRetryCount);
            if (viewModelRetryCount != null) {
                // read viewModel.retryCount.getValue()
                viewModelRetryCountGetValue = viewModelRetryCount.getValue();
            }
        }
    }
    // Only a full invalidation installs the listeners. They read mViewModel when fired, so a later
    // setViewModel needs no reinstall.
    if ((dirtyFlags & 0x2000L) != 0) {
        this.submitButton.setOnClickListener(mCallback2);
        this.cancelButton.setOnClickListener(mCallback1);
        // Only the inverse listener is supplied. It fires after each text change and copies the
        // text into the matching segment.
        TextViewBindingAdapter.setTextWatcher(this.nameInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, amountListener1);
        TextViewBindingAdapter.setTextWatcher(this.emailInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, amountListener2);
        TextViewBindingAdapter.setTextWatcher(this.phoneInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, amountListener3);
        TextViewBindingAdapter.setTextWatcher(this.confirmInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, amountListener4);
        TextViewBindingAdapter.setTextWatcher(this.codeInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, amountListener5);
    }
    if ((dirtyFlags & 0x3002L) != 0) {
        // Each view update uses the same mask as the block that computed its value, so a skipped
        // block never overwrites a view with a default null or 0.0f.
        ViewBindingAdapter.setBackground(this.nameInput, nameInputBackground);
    }
    if ((dirtyFlags & 0x3080L) != 0) {
        // setLetterSpacing exists only from API 21, so older builds still get the text but skip
        // the spacing.
        if (getBuildSdkInt() >= 21) {
            this.nameInput.setLetterSpacing(nameInputSpacing);
        }
        // Setting text here can fire amountListener1, which writes the same value back to
        // segment2. TextViewBindingAdapter.setText leaves the view alone when the text already
        // matches, so that echo stops here.
        TextViewBindingAdapter.setText(this.nameInput, viewModelSegment2GetValue);
    }
    if ((dirtyFlags & 0x3001L) != 0) {
        ViewBindingAdapter.setBackground(this.emailInput, emailInputBackground);
    }
    if ((dirtyFlags & 0x3010L) != 0) {
        if (getBuildSdkInt() >= 21) {
            this.emailInput.setLetterSpacing(emailInputSpacing);
        }
        TextViewBindingAdapter.setText(this.emailInput, viewModelSegment1GetValue);
    }
    if ((dirtyFlags & 0x3040L) != 0) {
        ViewBindingAdapter.setBackground(this.phoneInput, phoneInputBackground);
    }
    if ((dirtyFlags & 0x3100L) != 0) {
        if (getBuildSdkInt() >= 21) {
            this.phoneInput.setLetterSpacing(phoneInputSpacing);
        }
        TextViewBindingAdapter.setText(this.phoneInput, viewModelSegment3GetValue);
    }
    if ((dirtyFlags & 0x3008L) != 0) {
        ViewBindingAdapter.setBackground(this.confirmInput, confirmInputBackground);
    }
    if ((dirtyFlags & 0x3004L) != 0) {
        if (getBuildSdkInt() >= 21) {
            this.confirmInput.setLetterSpacing(confirmInputSpacing);
        }
        TextViewBindingAdapter.setText(this.confirmInput, viewModelSegment4GetValue);
    }
    if ((dirtyFlags & 0x3800L) != 0) {
        // Both inputs take their width from the same retry count.
        LoyaltyBindings.bindInputWidth(this.confirmInput, viewModelRetryCountGetValue);
        LoyaltyBindings.bindInputWidth(this.codeInput, viewModelRetryCountGetValue);
    }
    if ((dirtyFlags & 0x3400L) != 0) {
        ViewBindingAdapter.setBackground(this.codeInput, codeInputBackground);
    }
    if ((dirtyFlags & 0x3020L) != 0) {
        if (getBuildSdkInt() >= 21) {
            this.codeInput.setLetterSpacing(codeInputSpacing);
        }
        TextViewBindingAdapter.setText(this.codeInput, viewModelSegment5GetValue);
    }
    if ((dirtyFlags & 0x3200L) != 0) {
        // The slot 9 status decides the footer container's visibility.
        LoyaltyBindings.bindLoadingVisibility(this.footerContainer, viewModelClaimStateGetValue);
    }
  }
// Listener Stub Implementations
    private final View.OnClickListener mCallback2;
    /**
     * Built in the constructor: mCallback1 carries source id 1 for cancelButton, and mCallback2
     * carries id 2 for submitButton.
     */
    private final View.OnClickListener mCallback1;

    // callback impls
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        ClaimPointsViewModel viewModel = mViewModel;
        // Unknown source ids do nothing, and a click before any view model is set is ignored.
        switch(sourceId) {
            case 2: {
                if ((viewModel != null)) {
                    viewModel.submitClaim();
                }
                break;
            }
            case 1: {
                if ((viewModel != null)) {
                    viewModel.onBackClicked();
                }
                break;
            }
        }
    }
    // Inverse listeners writing the edited text back to the view model
    private InverseBindingListener amountListener1 = new InverseBindingListener() {
        // Runs after each edit of nameInput and copies its text into segment2. It does nothing
        // when there is no view model or no segment2 LiveData.
        @Override
        public void onChange() {
            // Inverse of viewModel.segment2.getValue() is viewModel.segment2.setValue(...)
            String capturSegment2 = TextViewBindingAdapter.getTextString(nameInput);
            // localize variables for thread safety
            ClaimPointsViewModel viewModel = mViewModel;
            // setValue goes through the slot 7 observer, so bit 0x80 is set and a rebind follows.
            // setValue requires the main thread, which is where text-change callbacks run.
            if (viewModel != null) {
                MutableLiveData<String> viewModelSegment2 = viewModel.getSegment2();
                if (viewModelSegment2 != null) {
                    viewModelSegment2.setValue(capturSegment2);
                }
            }
        }
    };
    /**
     * Same pattern for emailInput, writing to segment1 (slot 4).
     */
    private InverseBindingListener amountListener2 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.segment1.getValue() is viewModel.segment1.setValue(...)
            String capturSegment1 = TextViewBindingAdapter.getTextString(emailInput);
            // localize variables for thread safety
            ClaimPointsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelSegment1 = viewModel.getSegment1();
                if (viewModelSegment1 != null) {
                    viewModelSegment1.setValue(capturSegment1);
                }
            }
        }
    };
    /**
     * Same pattern for phoneInput, writing to segment3 (slot 8).
     */
    private InverseBindingListener amountListener3 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.segment3.getValue() is viewModel.segment3.setValue(...)
            String capturSegment3 = TextViewBindingAdapter.getTextString(phoneInput);
            // localize variables for thread safety
            ClaimPointsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelSegment3 = viewModel.getSegment3();
                if (viewModelSegment3 != null) {
                    viewModelSegment3.setValue(capturSegment3);
                }
            }
        }
    };
    /**
     * Same pattern for confirmInput, writing to segment4 (slot 2).
     */
    private InverseBindingListener amountListener4 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.segment4.getValue() is viewModel.segment4.setValue(...)
            String capturSegment4 = TextViewBindingAdapter.getTextString(confirmInput);
            // localize variables for thread safety
            ClaimPointsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelSegment4 = viewModel.getSegment4();
                if (viewModelSegment4 != null) {
                    viewModelSegment4.setValue(capturSegment4);
                }
            }
        }
    };
    /**
     * Same pattern for codeInput, writing to segment5 (slot 5).
     */
    private InverseBindingListener amountListener5 = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.segment5.getValue() is viewModel.segment5.setValue(...)
            String capturSegment5 = TextViewBindingAdapter.getTextString(codeInput);
            // localize variables for thread safety
            ClaimPointsViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelSegment5 = viewModel.getSegment5();
                if (viewModelSegment5 != null) {
                    viewModelSegment5.setValue(capturSegment5);
                }
            }
        }
    };
}
