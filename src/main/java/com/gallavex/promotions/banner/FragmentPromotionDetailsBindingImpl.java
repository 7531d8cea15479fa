/*
 * Binds the promotion-details layout to a PromotionDetailsViewModel. The constructor maps the
 * layout's views into slots, creates three click listeners and schedules a full bind. Changes
 * arrive through setViewModel or the two observed LiveData, container visibility and the offer,
 * and each sets a bit in mDirtyFlags under a lock. executeBindings takes and clears those bits,
 * recomputes only the values whose mask overlaps them and writes them to the views. Clicks return
 * through onItemClick to the current view model. Translations are read from a plain map on each
 * view-model bind and are not observed.
 */
package com.gallavex.promotions.banner;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.smarteist.autoimageslider.SliderView;
import com.gallavex.promotions.BindingIds;
import com.gallavex.promotions.R;
import com.gallavex.promotions.click.ClickListener;
import com.gallavex.promotions.binding.PromotionBindingAdapters;
import com.gallavex.promotions.details.ui.PromotionDetailsViewModel;
import com.gallavex.ui.common.Banner;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;
import app.loyalty.model.Promotion;
import app.loyalty.model.TorrentFile;

import java.util.Map;

public class FragmentPromotionDetailsBindingImpl extends FragmentPromotionDetailsBinding implements ClickListener.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Views found by id go to slots 11 to 13, which become toolbar, imageSlider and banner; no
   * included layouts are used.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.secondary_toolbar, 11);
    sViewsWithIds.put(R.id.image_slider, 12);
    sViewsWithIds.put(R.id.banner, 13);
  }

  /**
   * Root layout from slot 0; kept only so its tag can be cleared.
   */
  private final ConstraintLayout mboundView0;

  /**
   * Created once in the constructor and attached only when bit 0x8 is set; the ids 1, 2 and 3
   * select the branch in onItemClick.
   */
  private final View.OnClickListener mCallback2;
  private final View.OnClickListener mCallback3;
  private final View.OnClickListener mCallback1;

  /**
   * Bit 0x1 marks a container-visibility change, 0x2 an offer change, 0x4 a new view model and 0x8
   * a full rebind; it is always read and written under synchronized(this).
   */
  private long mDirtyFlags = -1L;

  public FragmentPromotionDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Asks mapBindings for 14 slots, numbered 0 to 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private FragmentPromotionDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The count 2 covers LiveData slots 0 (visibility) and 1 (offer); each cast picks the slot
    // that matches the field it fills.
    super(bindingComponent, root, 2
        , (Button) bindings[10]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (ConstraintLayout) bindings[1]
        , (SliderView) bindings[12]
        , (TextView) bindings[6]
        , (Banner) bindings[13]
        , (ImageView) bindings[2]
        , (Button) bindings[7]
        , (TextView) bindings[9]
        , (TextView) bindings[8]
        , (TextView) bindings[3]
        , (SecondaryToolbar) bindings[11]
        );
    // Clears the tags that mapBindings used to locate each view.
    this.actionButton.setTag(null);
    this.descriptionText.setTag(null);
    this.endDateLabel.setTag(null);
    this.contentLayout.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.endDateText.setTag(null);
    this.promoImage.setTag(null);
    this.secondaryButton.setTag(null);
    this.expandedTermsText.setTag(null);
    this.termsText.setTag(null);
    this.titleText.setTag(null);
    // Stores this binding on the root so it can later be looked up from that view.
    setRootTag(root);
    mCallback2 = new ClickListener(this, 2);
    mCallback3 = new ClickListener(this, 3);
    mCallback1 = new ClickListener(this, 1);
    // Sets 0x8 so the first pass binds every view and attaches the click listeners.
    invalidateAll();
  }

  /**
   * Overwrites all pending bits with 0x8, which loses nothing because 0x8 lies inside every mask
   * that executeBindings tests.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  /**
   * Returns true while any bit is still waiting for executeBindings.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  /**
   * Returns false for any id other than BindingIds.viewModel, so callers can tell the variable is
   * not in this layout.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BindingIds.viewModel == variableId) {
      setViewModel((PromotionDetailsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * localFieldId is the slot given to updateLiveDataRegistration; only a fieldId equal to
   * BindingIds.all marks a change, and anything else is ignored.
   */
  @Override
  protected boolean onFieldChange(
      int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeVisibleLiveData((MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeDetailsLiveData((LiveData<Promotion>) object, fieldId);
    }
    return false;
  }
  /**
   * Sets 0x1, so only views under masks containing that bit (here 0xd) rebind.
   */
  private boolean onChangeVisibleLiveData(MutableLiveData<Boolean> VisibleLiveData, int fieldId) {
    if (fieldId == BindingIds.all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeDetailsLiveData(LiveData<Promotion> DetailsLiveData, int fieldId) {
    if (fieldId == BindingIds.all) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Sets 0x4, which lies in masks 0xd, 0xc and 0xe but not in the 0x8-only listener step, so
   * everything except the click wiring is recomputed on the next scheduled pass.
   */
  @Override
  public void setViewModel(PromotionDetailsViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingIds.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Taking a copy and zeroing the field under the lock lets changes that arrive during this pass
    // set fresh bits for the next one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String stringValueOfPagetermsPromotion = null;
    Boolean androidxDatabindingViewDataBindingSafeUnboxViewModelVisibleLiveDataGet = null;
    String viewModelOfferValueDescription = null;
    Promotion viewModelOfferValue = null;
    Spanned htmlFromHtmlStringValueOfPagetermsPromotion = null;
    String stringValueOfPageofferdetailsenddatePromotion = null;
    Map<String, String> viewModelTranslationsGet = null;
    LiveData<Promotion> viewModelOfferLiveData = null;
    LiveData viewModelVisibleLiveData = null;
    TorrentFile viewModelOfferValueImage = null;
    String viewModelOfferValueExpandedTACCopy = null;
    Boolean viewModelOfferValueButtonVisibility = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelOfferValueIsT5cEnabled = false;
    String viewModelOfferValueButtonTitle = null;
    String viewModelOfferValueTitle = null;
    int viewModelOfferValueButtonVisibilityViewVISIBLEViewGONE = 0;
    int viewModelOfferValueIsT5cEnabledViewVISIBLEViewGONE = 0;
    String viewModelOfferValueUrl = null;
    Boolean viewModelOfferValueIsT5cEnabled1 = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelOfferValueButtonVisibility = false;
    String viewModelOfferValueOptinCampaignButtonLabel = null;
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelVisibleLiveDataGet1 = false;
    int androidxDatabindingViewDataBindingSafeUnboxViewModelVisibleLiveDataGet2 = 0;

    PromotionDetailsViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0xfL) != 0) {


        // 0xd is 0x1, 0x4 and 0x8 together: a visibility change, a new view model or a full rebind
        // recomputes the container visibility.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    viewModelVisibleLiveData = viewModel.getContainerVisible();
                }
                // Re-registering slot 0 replaces any earlier observation, so after a view-model
                // swap only the new LiveData is observed; with a null view model nothing is
                // observed.
                updateLiveDataRegistration(0, viewModelVisibleLiveData);


                if (viewModelVisibleLiveData != null) {
                    androidxDatabindingViewDataBindingSafeUnboxViewModelVisibleLiveDataGet = (Boolean) viewModelVisibleLiveData.getValue();
                }


                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // value hides the container with GONE.
                androidxDatabindingViewDataBindingSafeUnboxViewModelVisibleLiveDataGet1 = ViewDataBinding.safeUnbox(androidxDatabindingViewDataBindingSafeUnboxViewModelVisibleLiveDataGet);
            if((dirtyFlags & 0xdL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelVisibleLiveDataGet1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                androidxDatabindingViewDataBindingSafeUnboxViewModelVisibleLiveDataGet2 = (androidxDatabindingViewDataBindingSafeUnboxViewModelVisibleLiveDataGet1) ? View.VISIBLE : View.GONE;
        }
        // 0xc is 0x4 and 0x8 only, because the translation map is not observed; reloading the map
        // needs a new view model or invalidateAll.
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    viewModelTranslationsGet = viewModel.getTranslations();
                }


                if (viewModelTranslationsGet != null) {
                    stringValueOfPagetermsPromotion = viewModelTranslationsGet.get("page_terms");
                }
                if (viewModelTranslationsGet != null) {
                    stringValueOfPageofferdetailsenddatePromotion = viewModelTranslationsGet.get("page_offerdetails_enddate");
                }


                // The terms label is rendered as HTML rather than plain text.
                htmlFromHtmlStringValueOfPagetermsPromotion = Html.fromHtml(stringValueOfPagetermsPromotion);
        }

          // 0xe is 0x2, 0x4 and 0x8 together, so a new offer value rebinds only the offer fields.
          if ((dirtyFlags & 0xeL) != 0) {

                  if (viewModel != null) {
                      viewModelOfferLiveData = viewModel.getOffer();
                  }
                  updateLiveDataRegistration(1, viewModelOfferLiveData);


                  if (viewModelOfferLiveData != null) {
                      viewModelOfferValue = viewModelOfferLiveData.getValue();
                  }


                  // With no offer, every derived field stays null or false, which leaves the texts
                  // null and hides both the secondary button and the expanded terms.
                  if (viewModelOfferValue != null) {
                      viewModelOfferValueDescription = viewModelOfferValue.getDescription();
                      viewModelOfferValueIsT5cEnabled1 = viewModelOfferValue.isTermsAndConditionsEnabled();
                      viewModelOfferValueImage = viewModelOfferValue.getImage();
                      viewModelOfferValueExpandedTACCopy = viewModelOfferValue.getExpandedTermsAndConditionsCopy();
                      viewModelOfferValueButtonTitle = viewModelOfferValue.getButtonTitle();
                      viewModelOfferValueTitle = viewModelOfferValue.getTitle();
                      viewModelOfferValueOptinCampaignButtonLabel = viewModelOfferValue.getOptinCampaignButtonLabel();
                      viewModelOfferValueButtonVisibility = viewModelOfferValue.getButtonVisibility();
                  }


                  androidxDatabindingViewDataBindingSafeUnboxViewModelOfferValueIsT5cEnabled = ViewDataBinding.safeUnbox(viewModelOfferValueIsT5cEnabled1);
                  androidxDatabindingViewDataBindingSafeUnboxViewModelOfferValueButtonVisibility = ViewDataBinding.safeUnbox(viewModelOfferValueButtonVisibility);
              if((dirtyFlags & 0xeL) != 0) {
                  if(androidxDatabindingViewDataBindingSafeUnboxViewModelOfferValueIsT5cEnabled) {
                          dirtyFlags |= 0x80L;
                  }
                  else {
                          dirtyFlags |= 0x40L;
                  }
              }
              if((dirtyFlags & 0xeL) != 0) {
                  if(androidxDatabindingViewDataBindingSafeUnboxViewModelOfferValueButtonVisibility) {
                          dirtyFlags |= 0x200L;
                  }
                  else {
                          dirtyFlags |= 0x100L;
                  }
              }


                  // A missing image leaves the URL null, and that null is passed to loadImageUrl.
                  if (viewModelOfferValueImage != null) {
                      viewModelOfferValueUrl = viewModelOfferValueImage.getUrl();
                  }


                  viewModelOfferValueIsT5cEnabledViewVISIBLEViewGONE = (androidxDatabindingViewDataBindingSafeUnboxViewModelOfferValueIsT5cEnabled) ? View.VISIBLE : View.GONE;
                  viewModelOfferValueButtonVisibilityViewVISIBLEViewGONE = (androidxDatabindingViewDataBindingSafeUnboxViewModelOfferValueButtonVisibility) ? View.VISIBLE : View.GONE;
          }
    }
    // For example, dirtyFlags 0x2 gives 0x2 & 0xe = 2 but 0 against 0xd and 0xc, so only this
    // block runs.
    if ((dirtyFlags & 0xeL) != 0) {
        TextViewBindingAdapter.setText(this.actionButton, viewModelOfferValueOptinCampaignButtonLabel);
        TextViewBindingAdapter.setText(this.descriptionText, viewModelOfferValueDescription);
        PromotionBindingAdapters.bindDate(this.endDateText, viewModelOfferValue);
        PromotionBindingAdapters.setImageAspectHeight(this.promoImage, viewModelOfferValueImage);
        PromotionBindingAdapters.loadImageUrl(this.promoImage, viewModelOfferValueUrl);
        TextViewBindingAdapter.setText(this.secondaryButton, viewModelOfferValueButtonTitle);
        this.secondaryButton.setVisibility(viewModelOfferValueButtonVisibilityViewVISIBLEViewGONE);
        this.expandedTermsText.setVisibility(viewModelOfferValueIsT5cEnabledViewVISIBLEViewGONE);
        TextViewBindingAdapter.setText(this.expandedTermsText, viewModelOfferValueExpandedTACCopy);
        TextViewBindingAdapter.setText(this.titleText, viewModelOfferValueTitle);
    }
    // Listeners are attached only on a full rebind: mCallback3 goes to actionButton, mCallback1 to
    // secondaryButton and mCallback2 to termsText.
    if ((dirtyFlags & 0x8L) != 0) {
        this.actionButton.setOnClickListener(mCallback3);
        this.secondaryButton.setOnClickListener(mCallback1);
        this.termsText.setOnClickListener(mCallback2);
    }
    // Label texts from the translation map, recomputed under the same 0xc mask.
    if ((dirtyFlags & 0xcL) != 0) {
        TextViewBindingAdapter.setText(this.endDateLabel, stringValueOfPageofferdetailsenddatePromotion);
        TextViewBindingAdapter.setText(this.termsText, htmlFromHtmlStringValueOfPagetermsPromotion);
    }
    // Uses the VISIBLE or GONE value computed from the container LiveData.
    if ((dirtyFlags & 0xdL) != 0) {
        this.contentLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelVisibleLiveDataGet2);
    }
  }

  // Dispatches the clicks of the listeners created in the constructor by their id
  @Override
  public final void onItemClick(int position, View view) {
    // Reads the field once, so a click that arrives while no view model is set does nothing.
    PromotionDetailsViewModel viewModel = mViewModel;
    boolean viewModelJavaLangObjectNull = false;

    // Id 1 comes from secondaryButton and opens the offer, 2 from termsText and 3 from
    // actionButton for opt-in; ids outside 1 to 3 are ignored.
    switch(position) {
      case 1: {
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onOfferButtonClick();
        }
        break;
      }
      case 2: {
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onTermsClick();
        }
        break;
      }
      case 3: {
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.onOptInClick();
        }
        break;
      }
    }
  }
}
