/*
 * Binds a WhatCanIGetViewModel to a rewards page. A member's loyalty balance drives a count-up
 * text and four progress bars, four LiveData booleans show or hide four tier rows, a QR bitmap
 * fills a tappable image, a promo message fills a hint text, and a translation map supplies page
 * labels. The constructor locates views, creates the click listener and calls invalidateAll.
 * setViewModel and the seven change handlers OR bits into dirtyFlags under the lock.
 * executeBindings takes and clears those bits, re-registers each LiveData it reads, and updates
 * only the views whose bits are set. Tapping the QR image calls toggleQr on the view model.
 */
package com.gallavex.loyalty.databinding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.daasuu.cat.CountAnimationTextView;
import com.gallavex.loyalty.BindingIds;
import com.gallavex.loyalty.ViewIds;
import com.gallavex.loyalty.click.ClickHandler;
import com.gallavex.loyalty.claimpoints.LoyaltyBindings;
import com.gallavex.loyalty.rewards.presentation.ImageViewHelper;
import com.gallavex.loyalty.whatcanget.ProgressAnimator;
import com.gallavex.loyalty.whatcanget.WhatCanIGetViewModel;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;

import app.loyalty.Member;
import app.loyalty.PromoGroup;

import java.util.List;
import java.util.Map;

public class RewardsPageBinding extends ProfileFragmentBinding
        implements ClickHandler.ClickCallback {
    private static final IncludedLayouts includes = null;
    /**
     * Maps nine layout ids to binding slots 24 to 32. The remaining slots of the 33 are found
     * through the layout's binding tags.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * A single listener for the QR image. It is created once in the constructor with callback id 1
     * and attached only during a full refresh.
     */
    private final View.OnClickListener tapListener;
    private final ConstraintLayout rootLayout3;
    /**
     * Bits: 1 member LiveData, 2 tier-2 visibility, 4 tier-4 visibility, 8 QR bitmap, 16 tier-1
     * visibility, 32 promo message, 64 tier-3 visibility, 128 new view model, 256 full refresh.
     * Higher bits are only ever set on the local copy inside executeBindings.
     */
    private long dirtyFlags;
    private final ImageView tierOneIcon;
    private final ImageView tierTwoIcon;
    private final CountAnimationTextView countTotalText;
    private final ImageView rewardIcon;
    private final TextView tapHintText;
    private final ImageView rewardsTapButton;
    private final ImageView closeIcon;

    static {
        viewsWithIds.put(ViewIds.toolbar, 24);
        viewsWithIds.put(ViewIds.content_layout, 25);
        viewsWithIds.put(ViewIds.scroll_view, 26);
        viewsWithIds.put(ViewIds.main_layout, 27);
        viewsWithIds.put(ViewIds.overlay_view, 28);
        viewsWithIds.put(ViewIds.footer_layout, 29);
        viewsWithIds.put(ViewIds.frame_container, 30);
        viewsWithIds.put(ViewIds.top_divider, 31);
        viewsWithIds.put(ViewIds.bottom_divider, 32);
    }

    public RewardsPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, includes, viewsWithIds));
    }

    private RewardsPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 7 gives one observer slot for each LiveData registered under ids 0 to 6
        // in executeBindings.
        super(bindingComponent, root, 7, (ConstraintLayout) bindings[27],
                (View) bindings[31], (View) bindings[32], (View) bindings[14],
                (View) bindings[19], (SecondaryToolbar) bindings[24], (TextView) bindings[8],
                (TextView) bindings[22], (TextView) bindings[23], (TextView) bindings[9],
                (TextView) bindings[12], (TextView) bindings[13], (TextView) bindings[17],
                (TextView) bindings[18], (ConstraintLayout) bindings[25], (ProgressBar) bindings[6],
                (ProgressBar) bindings[20], (ProgressBar) bindings[10],
                (ProgressBar) bindings[15], (FrameLayout) bindings[30],
                (ConstraintLayout) bindings[29], (TextView) bindings[5], (TextView) bindings[1],
                (View) bindings[28], (ScrollView) bindings[26]);
        // Every bit is set until invalidateAll, below, replaces them with the refresh bit.
        this.dirtyFlags = -1L;
        this.tierTwoContainer.setTag(null);
        this.tierThreeContainer.setTag(null);
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.tierOneIcon = (ImageView) bindings[11];
        this.tierOneIcon.setTag(null);
        this.tierTwoIcon = (ImageView) bindings[16];
        this.tierTwoIcon.setTag(null);
        this.countTotalText = (CountAnimationTextView) bindings[2];
        this.countTotalText.setTag(null);
        this.rewardIcon = (ImageView) bindings[21];
        this.rewardIcon.setTag(null);
        this.tapHintText = (TextView) bindings[3];
        this.tapHintText.setTag(null);
        this.rewardsTapButton = (ImageView) bindings[4];
        this.rewardsTapButton.setTag(null);
        this.closeIcon = (ImageView) bindings[7];
        this.closeIcon.setTag(null);
        this.tierOneLabel.setTag(null);
        this.tierFourLabel.setTag(null);
        this.tierFourText.setTag(null);
        this.tierOneText.setTag(null);
        this.tierTwoLabel.setTag(null);
        this.tierTwoText.setTag(null);
        this.tierThreeLabel.setTag(null);
        this.tierThreeText.setTag(null);
        this.tierOneProgress.setTag(null);
        this.tierFourProgress.setTag(null);
        this.tierTwoProgress.setTag(null);
        this.tierThreeProgress.setTag(null);
        this.rewardsTapLabel.setTag(null);
        this.totalLabel.setTag(null);
        setRootTag(root);
        // Passing this as the callback routes clicks to onItemClick. It is assigned before
        // invalidateAll so the listener exists when the first binding pass attaches it.
        this.tapListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 256 is set, but every mask tested in executeBindings includes 256. A full
            // refresh therefore rebinds every view and reattaches the click listener.
            this.dirtyFlags = 256;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 member, 1 tier 2, 2 tier
        // 4, 3 QR bitmap, 4 tier 1, 5 promo message, 6 tier 3. Any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelData((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelTier2Visible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelTier4Visible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 3:
                return onChangeViewModelImage((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 4:
                return onChangeViewModelTier1Visible((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 5:
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 6:
                return onChangeViewModelTier3Visible((androidx.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelData(LiveData<Member> object, int fieldId) {
        // Only a whole-object change (_all) marks the member bit. Returning true tells the base
        // class that a rebind is needed.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern as the member handler. Each handler owns one distinct bit, so a change in one
     * LiveData refreshes only the views tied to that bit.
     */
    private boolean onChangeViewModelTier2Visible(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTier4Visible(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelImage(androidx.lifecycle.MutableLiveData<Bitmap> object, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTier1Visible(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 is the LiveData returned by getPromoMessage, so this handler's bit 32 refreshes the
     * tap-hint text.
     */
    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<String> object, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTier3Visible(androidx.lifecycle.MutableLiveData<Boolean> object, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable id is accepted; any other id returns false and changes
        // nothing.
        if (BindingIds.viewModel == variableId) {
            setViewModel((WhatCanIGetViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public final void onItemClick(int id, View view) {
        // The field is read once into a local, and the tap is ignored when no view model is set.
        // The id is not checked because this binding creates only one ClickHandler.
        WhatCanIGetViewModel viewModel = this.viewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.toggleQr();
        }

    }

    @Override
    public void setViewModel(WhatCanIGetViewModel viewModel) {
        // Bit 128 is in every mask except the listener's. A new view model rebinds all LiveData
        // values and translations, but the click listener is reattached only by bit 256.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Map<String, String> pageTextsMap = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WhatCanIGetViewModel viewModel = this.viewModel;
        List<PromoGroup> promoGroups = null;
        Integer loyaltyBalance = null;
        boolean memberNotNull = false;
        boolean promoGroupsNotNull = false;
        int tier1Visibility = 0;
        int tier2Visibility = 0;
        int tier3Visibility = 0;
        int tier4Visibility = 0;
        Bitmap qrBitmap = null;
        String promoMessage = null;
        String pageWhatTier1 = null;
        String pageWhatTier1Text = null;
        String pageWhatTier2 = null;
        String pageWhatTier2Text = null;
        String pageWhatTier3 = null;
        String pageWhatTier3Text = null;
        String pageWhatTier4 = null;
        String pageWhatTier4Text = null;
        String pageRewardsTap = null;
        String pageRewardsTotal = null;

        // 511 covers all nine input bits. When none is set, every value below keeps its default
        // and no view is touched.
        if ((dirtyFlags & 511) != 0) {
            // 385 = 256 + 128 + 1: a refresh, a new view model, or a member change. Each block
            // below has the same form, its own bit plus 384.
            if ((dirtyFlags & 385) != 0) {
                LiveData<Member> memberLiveData = null;
                if (viewModel != null) {
                    memberLiveData = viewModel.getMemberLiveData();
                }
                // Registering on every pass moves slot 0's observer to the current view model's
                // LiveData, or drops it when that is null.
                updateLiveDataRegistration(0, memberLiveData);
                Member member = null;
                if (memberLiveData != null) {
                    member = memberLiveData.getValue();
                }
                if (member != null) {
                    loyaltyBalance = member.getLoyaltyBalance();
                    promoGroups = member.getPromoGroup();
                }
                memberNotNull = member != null;
                // These high bits record branch outcomes on the local copy only. 65536 (member
                // present) and 16384 (promo list present) are read again below; the others are
                // not.
                if (memberNotNull) {
                    dirtyFlags |= 65536;
                } else {
                    dirtyFlags |= 32768;
                }
                promoGroupsNotNull = promoGroups != null;
                if (promoGroupsNotNull) {
                    dirtyFlags |= 16384;
                } else {
                    dirtyFlags |= 8192;
                }
            }
            if ((dirtyFlags & 386) != 0) {
                LiveData<Boolean> tier2VisibleLiveData = null;
                if (viewModel != null) {
                    tier2VisibleLiveData = viewModel.getTier2Visible();
                }
                updateLiveDataRegistration(1, tier2VisibleLiveData);
                // safeUnbox turns a null Boolean into false, so a missing LiveData or an unset
                // value hides the tier.
                boolean tier2Visible = ViewDataBinding.safeUnbox(
                        tier2VisibleLiveData != null ? tier2VisibleLiveData.getValue() : null);
                if (tier2Visible) {
                    dirtyFlags |= 262144;
                } else {
                    dirtyFlags |= 131072;
                }
                // 0 and 8 are View.VISIBLE and View.GONE.
                tier2Visibility = tier2Visible ? 0 : 8;
            }
            if ((dirtyFlags & 388) != 0) {
                LiveData<Boolean> tier4VisibleLiveData = null;
                if (viewModel != null) {
                    tier4VisibleLiveData = viewModel.getTier4Visible();
                }
                updateLiveDataRegistration(2, tier4VisibleLiveData);
                boolean tier4Visible = ViewDataBinding.safeUnbox(
                        tier4VisibleLiveData != null ? tier4VisibleLiveData.getValue() : null);
                if (tier4Visible) {
                    dirtyFlags |= 1048576;
                } else {
                    dirtyFlags |= 524288;
                }
                tier4Visibility = tier4Visible ? 0 : 8;
            }

            // 392 = 384 + 8. The bitmap stays null when the view model, LiveData or value is
            // missing, and setBitmap then receives null.
            if ((dirtyFlags & 392) != 0) {
                LiveData<Bitmap> qrBitmapLiveData = null;
                if (viewModel != null) {
                    qrBitmapLiveData = viewModel.getQrBitmap();
                }
                updateLiveDataRegistration(3, qrBitmapLiveData);
                if (qrBitmapLiveData != null) {
                    qrBitmap = qrBitmapLiveData.getValue();
                }
            }

            if ((dirtyFlags & 400) != 0) {
                LiveData<Boolean> tier1VisibleLiveData = null;
                if (viewModel != null) {
                    tier1VisibleLiveData = viewModel.getTier1Visible();
                }
                updateLiveDataRegistration(4, tier1VisibleLiveData);
                boolean tier1Visible = ViewDataBinding.safeUnbox(
                        tier1VisibleLiveData != null ? tier1VisibleLiveData.getValue() : null);
                if (tier1Visible) {
                    dirtyFlags |= 4194304;
                } else {
                    dirtyFlags |= 2097152;
                }
                tier1Visibility = tier1Visible ? 0 : 8;
            }

            if ((dirtyFlags & 416) != 0) {
                LiveData<String> promoMessageLiveData = null;
                if (viewModel != null) {
                    promoMessageLiveData = viewModel.getPromoMessage();
                }
                updateLiveDataRegistration(5, promoMessageLiveData);
                if (promoMessageLiveData != null) {
                    promoMessage = promoMessageLiveData.getValue();
                }
            }

            if ((dirtyFlags & 448) != 0) {
                LiveData<Boolean> tier3VisibleLiveData = null;
                if (viewModel != null) {
                    tier3VisibleLiveData = viewModel.getTier3Visible();
                }
                updateLiveDataRegistration(6, tier3VisibleLiveData);
                boolean tier3Visible = ViewDataBinding.safeUnbox(
                        tier3VisibleLiveData != null ? tier3VisibleLiveData.getValue() : null);
                if (tier3Visible) {
                    dirtyFlags |= 4096;
                } else {
                    dirtyFlags |= 2048;
                }
                tier3Visibility = tier3Visible ? 0 : 8;
            }

            // The translation map is not LiveData and is never registered. It is read only on a
            // refresh or a new view model (384), so later edits to the map alone do not rebind.
            if ((dirtyFlags & 384) != 0) {
                if (viewModel != null) {
                    pageTextsMap = viewModel.getTranslations();
                }
                if (pageTextsMap != null) {
                    pageRewardsTap = pageTextsMap.get("page_rewards_tap");
                    pageWhatTier3Text = pageTextsMap.get("page_what_tier3text");
                    pageWhatTier1Text = pageTextsMap.get("page_what_tier1text");
                    pageWhatTier1 = pageTextsMap.get("page_what_tier1");
                    pageWhatTier2 = pageTextsMap.get("page_what_tier2");
                    pageRewardsTotal = pageTextsMap.get("page_rewards_total");
                    pageWhatTier3 = pageTextsMap.get("page_what_tier3");
                    pageWhatTier4Text = pageTextsMap.get("page_what_tier4text");
                    pageWhatTier4 = pageTextsMap.get("page_what_tier4");
                    pageWhatTier2Text = pageTextsMap.get("page_what_tier2text");
                }
            }
        }
        // True only when the member branch ran, the promo list was non-null and it has at least
        // one entry. For example, two groups give true, and an empty list gives false.
        boolean hasPromoGroups = (dirtyFlags & 16384) != 0
                && (promoGroups != null ? promoGroups.size() : 0) != 0;
        // The balance is used only when a member was present. For example, a balance of 120 gives
        // 120, and a member whose balance is null gives 0.
        int progressValue = (dirtyFlags & 65536) != 0 && loyaltyBalance != null ? loyaltyBalance : 0;
        int tapHintVisibility;
        // In the member pass, the stored null checks force a false or zero result again, and the
        // hint shows (0) only with at least one promo group, otherwise it is gone (8). Outside
        // that pass these values feed no view, so their defaults go unused.
        if ((dirtyFlags & 385) != 0) {
            if (!promoGroupsNotNull) {
                hasPromoGroups = false;
            }
            if (!memberNotNull) {
                progressValue = 0;
            }
            if (hasPromoGroups) {
                dirtyFlags |= 1024;
            } else {
                dirtyFlags |= 512;
            }
            tapHintVisibility = hasPromoGroups ? 0 : 8;
        } else {
            tapHintVisibility = 0;
            progressValue = 0;
        }
        // Each tier's visibility also drives one icon: tier 2 sets tierOneIcon and tier 3 sets
        // tierTwoIcon, while tier 4 sets rewardIcon and tier 1 sets closeIcon further down.
        if ((dirtyFlags & 386) != 0) {
            this.tierTwoContainer.setVisibility(tier2Visibility);
            this.tierOneIcon.setVisibility(tier2Visibility);
            this.tierTwoLabel.setVisibility(tier2Visibility);
            this.tierTwoText.setVisibility(tier2Visibility);
            this.tierTwoProgress.setVisibility(tier2Visibility);
        }
        if ((dirtyFlags & 448) != 0) {
            this.tierThreeContainer.setVisibility(tier3Visibility);
            this.tierTwoIcon.setVisibility(tier3Visibility);
            this.tierThreeLabel.setVisibility(tier3Visibility);
            this.tierThreeText.setVisibility(tier3Visibility);
            this.tierThreeProgress.setVisibility(tier3Visibility);
        }
        if ((dirtyFlags & 385) != 0) {
            // The balance goes to the count animation as is, possibly null. Every progress bar
            // receives the same progressValue, so all four animate toward one balance.
            LoyaltyBindings.bindCountAnimation(this.countTotalText, loyaltyBalance);
            this.tapHintText.setVisibility(tapHintVisibility);
            ProgressAnimator.animateProgress(this.tierOneProgress, progressValue);
            ProgressAnimator.animateProgress(this.tierFourProgress, progressValue);
            ProgressAnimator.animateProgress(this.tierTwoProgress, progressValue);
            ProgressAnimator.animateProgress(this.tierThreeProgress, progressValue);
        }
        if ((dirtyFlags & 388) != 0) {
            this.rewardIcon.setVisibility(tier4Visibility);
            this.tierFourLabel.setVisibility(tier4Visibility);
            this.tierFourText.setVisibility(tier4Visibility);
            this.tierFourProgress.setVisibility(tier4Visibility);
        }
        if ((dirtyFlags & 416) != 0) {
            TextViewBindingAdapter.setText(this.tapHintText, promoMessage);
        }
        // Attached only when bit 256 is set, that is after invalidateAll, which the constructor
        // always calls.
        if ((dirtyFlags & 256) != 0) {
            this.rewardsTapButton.setOnClickListener(this.tapListener);
        }
        if ((dirtyFlags & 392) != 0) {
            // The QR bitmap is drawn on the same image that carries the tap listener, so tapping
            // the code toggles it.
            ImageViewHelper.setBitmap(this.rewardsTapButton, qrBitmap);
        }
        if ((dirtyFlags & 400) != 0) {
            this.closeIcon.setVisibility(tier1Visibility);
            this.tierOneLabel.setVisibility(tier1Visibility);
            this.tierOneText.setVisibility(tier1Visibility);
            this.tierOneProgress.setVisibility(tier1Visibility);

        }
        // A null map or a missing key gives null text for that view.
        if ((dirtyFlags & 384) != 0) {
            TextViewBindingAdapter.setText(this.tierOneLabel, pageWhatTier1);
            TextViewBindingAdapter.setText(this.tierFourLabel, pageWhatTier4);
            TextViewBindingAdapter.setText(this.tierFourText, pageWhatTier4Text);
            TextViewBindingAdapter.setText(this.tierOneText, pageWhatTier1Text);
            TextViewBindingAdapter.setText(this.tierTwoLabel, pageWhatTier2);
            TextViewBindingAdapter.setText(this.tierTwoText, pageWhatTier2Text);
            TextViewBindingAdapter.setText(this.tierThreeLabel, pageWhatTier3);
            TextViewBindingAdapter.setText(this.tierThreeText, pageWhatTier3Text);
            TextViewBindingAdapter.setText(this.rewardsTapLabel, pageRewardsTap);
            TextViewBindingAdapter.setText(this.totalLabel, pageRewardsTotal);
        }

    }
}
