/*
 * Binds the rewards screen layout to a RewardsViewModel. It maps the inflated views once, observes
 * nine LiveData values of the view model, and writes their current values into text, visibility,
 * background, image and count-animation views. The nine sources and the view model itself each own
 * one bit in mDirtyFlags, and the change callbacks and setters set those bits and request a
 * rebind. executeBindings takes and clears the bits under the lock, re-reads only the sources
 * whose bits are set and writes only the views that depend on them. Clicks arrive through
 * listeners tagged with source ids 1 to 9, and onItemClick forwards them to the matching view
 * model method.
 */
package com.gallavex.loyalty.databinding;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.daasuu.cat.CountAnimationTextView;
import com.gallavex.loyalty.BindingIds;
import com.gallavex.loyalty.ColorIds;
import com.gallavex.loyalty.DrawableIds;
import com.gallavex.loyalty.ViewIds;
import com.gallavex.loyalty.click.ClickHandler;
import com.gallavex.loyalty.claimpoints.LoyaltyBindings;
import com.gallavex.loyalty.rewards.presentation.ImageViewHelper;
import com.gallavex.loyalty.rewards.presentation.RewardsViewModel;
import com.gallavex.ui.common.toolbar.PrimaryToolbar;
import app.payment.resource.Resource.Status;
import app.loyalty.Member;
import app.loyalty.PromoGroup;

import java.util.List;
import java.util.Map;

/**
 * Concrete binding for the rewards layout. The superclass keeps the views handed to its
 * constructor and the viewModel field, and this class keeps the other bound views and the nine
 * click listeners.
 */
public class RewardsBindingImpl2 extends RewardsBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These slot numbers must match the indices the private constructor casts from the
        // bindings array, or the wrong view is cast and stored.
        sViewsWithIds.put(ViewIds.toolbar, 29);
        sViewsWithIds.put(ViewIds.headerLayout, 30);
        sViewsWithIds.put(ViewIds.contentLayout, 31);
        sViewsWithIds.put(ViewIds.spacerView, 32);
        sViewsWithIds.put(ViewIds.rewardsLayout, 33);
        sViewsWithIds.put(ViewIds.rewardsFrame, 34);
        sViewsWithIds.put(ViewIds.dividerTop, 35);
        sViewsWithIds.put(ViewIds.dividerUpper, 36);
        sViewsWithIds.put(ViewIds.dividerLower, 37);
        sViewsWithIds.put(ViewIds.dividerMiddle, 38);
        sViewsWithIds.put(ViewIds.dividerBottom, 39);
        sViewsWithIds.put(ViewIds.imageChevron, 40);
        sViewsWithIds.put(ViewIds.imageCard, 41);
        sViewsWithIds.put(ViewIds.imageTap, 42);
        sViewsWithIds.put(ViewIds.overlayLayout, 43);
        sViewsWithIds.put(ViewIds.tapFrame, 44);
        sViewsWithIds.put(ViewIds.cardFrame, 45);
        sViewsWithIds.put(ViewIds.backgroundView, 46);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView textHeader;
    @NonNull
    private final TextView textSubheader;
    @NonNull
    private final TextView textBalance;
    @NonNull
    private final ImageView imageBanner;
    @NonNull
    private final ConstraintLayout layoutOffers;
    @NonNull
    private final TextView textOffersLabel;
    @NonNull
    private final ConstraintLayout layoutHistory;
    @NonNull
    private final TextView textHistoryLabel;
    @NonNull
    private final FrameLayout frameProgress;
    @NonNull
    private final CountAnimationTextView textAnimatedCount;
    @NonNull
    private final TextView textPoints;
    @NonNull
    private final ImageView imageHelp;
    @NonNull
    private final ConstraintLayout layoutLogin;
    @NonNull
    private final ConstraintLayout layoutRegister;
    @NonNull
    private final FrameLayout frameRegister;

    /**
     * Each listener is built with a source id that onItemClick switches on, so the id, not the
     * field, decides which view model method a click runs.
     */
    @Nullable
    private final View.OnClickListener clickListenerLogin;
    @Nullable
    private final View.OnClickListener clickListenerHelp;
    @Nullable
    private final View.OnClickListener clickListenerInfo;
    @Nullable
    private final View.OnClickListener clickListenerHistory;
    @Nullable
    private final View.OnClickListener clickListenerClaim;
    @Nullable
    private final View.OnClickListener clickListenerTap;
    @Nullable
    private final View.OnClickListener clickListenerOffers;
    @Nullable
    private final View.OnClickListener clickListenerBanner;
    @Nullable
    private final View.OnClickListener clickListenerRegister;


    /**
     * mapBindings walks the inflated tree once and returns a 47-slot array of the tagged and
     * id-carrying views, which the private constructor unpacks.
     */
    public RewardsBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }

    /**
     * Unpacks the mapped views, wires the listeners and schedules the first full bind, in that
     * order, so the listeners exist before the first pass attaches them.
     */
    private RewardsBindingImpl2(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 9 is the number of LiveData registrations, matching slots 0 to 8 in
        // updateLiveDataRegistration and onFieldChange. The casts must follow the superclass
        // constructor's parameter order.
        super(bindingComponent, root, 9
            , (FrameLayout) bindings[20]
            , (ConstraintLayout) bindings[31]
            , (View) bindings[46]
            , (View) bindings[35]
            , (View) bindings[36]
            , (View) bindings[38]
            , (View) bindings[37]
            , (View) bindings[39]
            , (FrameLayout) bindings[45]
            , (PrimaryToolbar) bindings[29]
            , (ImageView) bindings[41]
            , (ImageView) bindings[21]
            , (ImageView) bindings[40]
            , (FrameLayout) bindings[26]
            , (TextView) bindings[27]
            , (TextView) bindings[25]
            , (TextView) bindings[13]
            , (TextView) bindings[28]
            , (ConstraintLayout) bindings[30]
            , (ConstraintLayout) bindings[43]
            , (FrameLayout) bindings[34]
            , (ConstraintLayout) bindings[33]
            , (TextView) bindings[5]
            , (FrameLayout) bindings[23]
            , (TextView) bindings[24]
            , (TextView) bindings[1]
            , (TextView) bindings[22]
            , (View) bindings[32]
            , (FrameLayout) bindings[44]
            , (ImageView) bindings[42]
            , (TextView) bindings[7]
        );
        // Clearing each bound view's tag removes the marker that mapBindings used to find it in
        // the tree.
        this.mContainer.setTag(null);
        this.iconMiddle.setTag(null);
        this.pointsContainer.setTag(null);
        this.retryText.setTag(null);
        this.emptyText.setTag(null);
        // Slot 0 is the layout root.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textHeader = (TextView) bindings[10];
        this.textHeader.setTag(null);
        this.textSubheader = (TextView) bindings[11];
        this.textSubheader.setTag(null);
        this.textBalance = (TextView) bindings[12];
        this.textBalance.setTag(null);
        this.imageBanner = (ImageView) bindings[14];
        this.imageBanner.setTag(null);
        this.layoutOffers = (ConstraintLayout) bindings[15];
        this.layoutOffers.setTag(null);
        this.textOffersLabel = (TextView) bindings[16];
        this.textOffersLabel.setTag(null);
        this.layoutHistory = (ConstraintLayout) bindings[17];
        this.layoutHistory.setTag(null);
        this.textHistoryLabel = (TextView) bindings[18];
        this.textHistoryLabel.setTag(null);
        this.frameProgress = (FrameLayout) bindings[19];
        this.frameProgress.setTag(null);
        this.textAnimatedCount = (CountAnimationTextView) bindings[2];
        this.textAnimatedCount.setTag(null);
        this.textPoints = (TextView) bindings[3];
        this.textPoints.setTag(null);
        this.imageHelp = (ImageView) bindings[4];
        this.imageHelp.setTag(null);
        this.layoutLogin = (ConstraintLayout) bindings[6];
        this.layoutLogin.setTag(null);
        this.layoutRegister = (ConstraintLayout) bindings[8];
        this.layoutRegister.setTag(null);
        this.frameRegister = (FrameLayout) bindings[9];
        this.frameRegister.setTag(null);
        this.footerText.setTag(null);
        this.errorText.setTag(null);
        this.pointsSubtitle.setTag(null);
        this.loadingContainer.setTag(null);
        this.closeText.setTag(null);
        this.pointsTitle.setTag(null);
        this.pointsCaption.setTag(null);
        this.pointsValue.setTag(null);
        // Associates the root view with this binding.
        setRootTag(root);
        // listeners
        clickListenerLogin = new ClickHandler(this, 2);
        // In onItemClick, source ids 1 to 9 call the info, login, register, banner, offers, tap,
        // claim, history and help handlers, in that order.
        clickListenerHelp = new ClickHandler(this, 9);
        clickListenerInfo = new ClickHandler(this, 1);
        clickListenerHistory = new ClickHandler(this, 8);
        clickListenerClaim = new ClickHandler(this, 7);
        clickListenerTap = new ClickHandler(this, 6);
        clickListenerOffers = new ClickHandler(this, 5);
        clickListenerBanner = new ClickHandler(this, 4);
        clickListenerRegister = new ClickHandler(this, 3);
        // Replaces the all-ones starting value of mDirtyFlags with only the invalidateAll bit
        // 0x400. That bit is what attaches the click listeners and square-sizes iconMiddle, and
        // setViewModel and LiveData changes never set it.
        invalidateAll();
    }

    /**
     * True from any change until executeBindings clears the word. The read is taken under the same
     * lock the writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites the flags instead of ORing them. 0x400 alone is enough because every section mask
     * in executeBindings includes it, so the next pass re-reads every source and rewrites every
     * view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Accepts only the viewModel variable, and any other variableId returns false to tell the
     * caller nothing was set. Passing a value for viewModel that is not a RewardsViewModel throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((RewardsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n is the LiveData registered as updateLiveDataRegistration(n, ...) in
        // executeBindings, and its handler sets dirty bit 1 << n. An unknown slot returns false,
        // reporting that nothing changed.
        switch (localFieldId) {
            case 0:
                return onChangeTitleData((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeSubtitleData((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeRewardsData((LiveData<Member>) object, fieldId);
            case 3:
                return onChangeImageData((MutableLiveData<Bitmap>) object, fieldId);
            case 4:
                return onChangeBalanceData((MutableLiveData<String>) object, fieldId);
            case 5:
                return onChangeFlagData((MutableLiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeLabelData((MutableLiveData<String>) object, fieldId);
            case 7:
                return onChangeMessageData((MutableLiveData<String>) object, fieldId);
            case 8:
                return onChangeStatusData((LiveData<Status>) object, fieldId);
        }
        return false;
    }

    /**
     * Every onChange handler follows the same pattern: only a whole-object change (fieldId
     * BindingIds.all) sets its bit and returns true, and any other fieldId is ignored. For the
     * title the bit is 0x1, so a new title makes the next pass run only the sections whose mask
     * contains 0x1, which rewrites textBalance.
     */
    private boolean onChangeTitleData(MutableLiveData<String> TitleData, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 refreshes only footerText's text.
     */
    private boolean onChangeSubtitleData(MutableLiveData<String> subtitleData, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives both the count animation and the visibility of textPoints derived from the
     * promo groups.
     */
    private boolean onChangeRewardsData(LiveData<Member> memberData, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes only the bitmap on iconMiddle.
     */
    private boolean onChangeImageData(MutableLiveData<Bitmap> imageData, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBalanceData(MutableLiveData<String> BalanceData, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 refreshes four views together: banner visibility, register background, register
     * frame visibility and footer text color.
     */
    private boolean onChangeFlagData(MutableLiveData<Boolean> FlagData, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabelData(MutableLiveData<String> LabelData, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessageData(MutableLiveData<String> MessageData, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 feeds only the loading visibility of frameProgress.
     */
    private boolean onChangeStatusData(LiveData<Status> StatusData, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable RewardsViewModel viewModel) {
        // Bit 0x200 is in every section mask except the listener-only one. The next pass therefore
        // re-reads all nine sources, moves the observers onto the new model's LiveData and reloads
        // the translations.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        // notifyPropertyChanged informs anything observing this binding's viewModel property, and
        // requestRebind then schedules a pass rather than binding inline.
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    /**
     * One bind pass, in two phases: compute values from the view model, then write the views. Each
     * section is gated by a mask of its source bit plus 0x200 (viewModel) and 0x400
     * (invalidateAll).
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking a snapshot and clearing it under the lock means a change that arrives during
            // the pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy, so a concurrent setViewModel cannot swap the model partway through the
        // pass.
        RewardsViewModel viewModel = this.viewModel;

        LiveData<String> viewModelTitleData = null;
        String viewModelTitleDataGet = null;
        LiveData<String> viewModelSubtitleData = null;
        String viewModelSubtitleDataGet = null;
        LiveData<Member> viewModelRewardsData = null;
        Member viewModelRewardsDataGet = null;
        Integer viewModelRewardsDataGetLoyaltyBalance = null;
        List<PromoGroup> viewModelRewardsDataGetPromoGroups = null;
        boolean viewModelRewardsDataGetPromoGroupsNotNull = false;
        LiveData<Bitmap> viewModelImageData = null;
        Bitmap viewModelImageDataGet = null;
        LiveData<String> viewModelBalanceData = null;
        String viewModelBalanceDataGet = null;
        LiveData<Boolean> viewModelFlagData = null;
        Boolean viewModelFlagDataGet = null;
        boolean viewModelFlagDataGetBoolean = false;
        boolean notViewModelFlagDataGetBoolean = false;
        Drawable viewModelFlagDataBackground = null;
        int viewModelFlagDataTextColor = 0;
        int viewModelFlagDataFrameVisibility = 0;
        int viewModelFlagDataBannerVisibility = 0;
        LiveData<String> viewModelLabelData = null;
        String viewModelLabelDataGet = null;
        LiveData<String> viewModelMessageData = null;
        String viewModelMessageDataGet = null;
        LiveData<Status> viewModelStatusData = null;
        Status viewModelStatusDataGet = null;
        Map<String, String> viewModelStrings = null;
        String viewModelStringsPageRewardsTap = null;
        String viewModelStringsBtnOverlayLogbtn = null;
        String viewModelStringsPageRewardsWhatcani = null;
        String viewModelStringsPageRewardsTotal = null;
        String viewModelStringsBtnOverlayRegtext = null;
        String viewModelStringsPageRewardsHistory = null;
        String viewModelStringsBtnOverlayLogintext = null;
        String viewModelStringsBtnOverlayRegbtn = null;
        String viewModelStringsPageRewardsClaim = null;
        String viewModelStringsMobileOrderLearnAbout = null;

        // 0x7ff covers all eleven defined bits. With none set the compute phase is skipped and
        // every local keeps its null, false or 0 default.
        if ((dirtyFlags & 0x7ffL) != 0) {


                // 0x601 is the title bit 0x1 plus 0x200 and 0x400. For example, a title change
                // sets only 0x1, so this section runs and the subtitle section (0x602) does not.
                if ((dirtyFlags & 0x601L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.titleData
                            viewModelTitleData = viewModel.getTitleData();
                        }
                    // Registration runs even when viewModel is null. Passing null drops the
                    // observer on slot 0, and passing a different LiveData moves it, so the
                    // binding stops listening to a replaced model.
                    updateLiveDataRegistration(0, viewModelTitleData);


                        // A missing LiveData or an unset value leaves the text null, which setText
                        // shows as empty.
                        if (viewModelTitleData != null) {
                            // read viewModel.titleData.getValue()
                            viewModelTitleDataGet = viewModelTitleData.getValue();
                        }
                }
                if ((dirtyFlags & 0x602L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.subtitleData
                            viewModelSubtitleData = viewModel.getSubtitleData();
                        }
                    updateLiveDataRegistration(1, viewModelSubtitleData);


                        if (viewModelSubtitleData != null) {
                            // read viewModel.subtitleData.getValue()
                            viewModelSubtitleDataGet = viewModelSubtitleData.getValue();
                        }
                }
                if ((dirtyFlags & 0x604L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.rewardsData
                            viewModelRewardsData = viewModel.getRewardsData();
                        }
                    updateLiveDataRegistration(2, viewModelRewardsData);


                        // The balance and promo groups are read from this one snapshot of the
                        // Member, so the count and the visibility derived from it stay consistent
                        // within a pass.
                        if (viewModelRewardsData != null) {
                            // read viewModel.rewardsData.getValue()
                            viewModelRewardsDataGet = viewModelRewardsData.getValue();
                        }


                        // A null Member leaves both balance and promo groups null, so the count
                        // animation receives null and textPoints ends up GONE.
                        if (viewModelRewardsDataGet != null) {
                            // read viewModel.rewardsData.getValue().getLoyaltyBalance()
                            viewModelRewardsDataGetLoyaltyBalance = viewModelRewardsDataGet.getLoyaltyBalance();
                            // read viewModel.rewardsData.getValue().getPromoGroups()
                            viewModelRewardsDataGetPromoGroups = viewModelRewardsDataGet.getPromoGroup();
                        }


                        // read viewModel.rewardsData.getValue().getPromoGroups() != null
                        viewModelRewardsDataGetPromoGroupsNotNull = (viewModelRewardsDataGetPromoGroups) != (null);
                        // Bits above 0x400 exist only in this local copy and are never written
                        // back to mDirtyFlags. Here 0x400000 records that the groups are non-null
                        // and enables the size check further down, and 0x200000 records the null
                        // case.
                        if((dirtyFlags & 0x604L) != 0) {
                            if(viewModelRewardsDataGetPromoGroupsNotNull) {
                                    dirtyFlags |= 0x400000L;
                            }
                            else {
                                    dirtyFlags |= 0x200000L;
                            }
                        }
                }
                if ((dirtyFlags & 0x608L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.imageData
                            viewModelImageData = viewModel.getImageData();
                        }
                    updateLiveDataRegistration(3, viewModelImageData);


                        if (viewModelImageData != null) {
                            // read viewModel.imageData.getValue()
                            viewModelImageDataGet = viewModelImageData.getValue();
                        }
                }
                if ((dirtyFlags & 0x610L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.balanceData
                            viewModelBalanceData = viewModel.getBalanceData();
                        }
                    updateLiveDataRegistration(4, viewModelBalanceData);


                        if (viewModelBalanceData != null) {
                            // read viewModel.balanceData.getValue()
                            viewModelBalanceDataGet = viewModelBalanceData.getValue();
                        }
                }
                // flagData section, gated by bit 0x20 plus viewModel and invalidateAll.
                if ((dirtyFlags & 0x620L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.flagData
                            viewModelFlagData = viewModel.getFlagData();
                        }
                    updateLiveDataRegistration(5, viewModelFlagData);


                        // The Boolean is unboxed with safeUnbox after this read, so a null
                        // LiveData or a null value counts as false.
                        if (viewModelFlagData != null) {
                            // read viewModel.flagData.getValue()
                            viewModelFlagDataGet = viewModelFlagData.getValue();
                        }


                        // read viewModel.flagData.getValue().booleanValue()
                        viewModelFlagDataGetBoolean = ViewDataBinding.safeUnbox(viewModelFlagDataGet);
                    // These branch bits record which side each ternary below takes, and like the
                    // promo bits they live only in this pass's copy.
                    if((dirtyFlags & 0x620L) != 0) {
                        if(viewModelFlagDataGetBoolean) {
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x80000L;
                        }
                    }


                        // read viewModel.flagData.getValue().booleanValue() ? View.VISIBLE : View.GONE
                        viewModelFlagDataFrameVisibility = viewModelFlagDataGetBoolean ? View.VISIBLE : View.GONE;
                        // read !viewModel.flagData.getValue().booleanValue()
                        notViewModelFlagDataGetBoolean = !viewModelFlagDataGetBoolean;
                        // read viewModel.flagData.getValue().booleanValue() ? ColorIds.accent : android.R.color.black
                        viewModelFlagDataTextColor = viewModelFlagDataGetBoolean
 ? ViewDataBinding.getColorFromResource(this.footerText, ColorIds.accent) : ViewDataBinding.getColorFromResource(this.footerText, android.R.color.black);
                        // read viewModel.flagData.getValue().booleanValue() ? DrawableIds.backgroundActive : DrawableIds.backgroundInactive
                        viewModelFlagDataBackground = AppCompatResources.getDrawable(this.layoutRegister.getContext(), viewModelFlagDataGetBoolean
 ? DrawableIds.backgroundActive : DrawableIds.backgroundInactive);
                    // Example: flag false gives frameRegister GONE, imageBanner VISIBLE, black
                    // footer text and the inactive background. Flag true gives VISIBLE, INVISIBLE,
                    // the accent color and the active background. The banner uses INVISIBLE rather
                    // than GONE, so it keeps its layout space when hidden.
                    if((dirtyFlags & 0x620L) != 0) {
                        if(notViewModelFlagDataGetBoolean) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }


                        // read !viewModel.flagData.getValue().booleanValue() ? View.VISIBLE : View.INVISIBLE
                        viewModelFlagDataBannerVisibility = notViewModelFlagDataGetBoolean ? View.VISIBLE : View.INVISIBLE;
                }
                // labelData feeds only textHeader.
                if ((dirtyFlags & 0x640L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.labelData
                            viewModelLabelData = viewModel.getLabelData();
                        }
                    updateLiveDataRegistration(6, viewModelLabelData);


                        if (viewModelLabelData != null) {
                            // read viewModel.labelData.getValue()
                            viewModelLabelDataGet = viewModelLabelData.getValue();
                        }
                }
                // messageData feeds only textSubheader.
                if ((dirtyFlags & 0x680L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.messageData
                            viewModelMessageData = viewModel.getMessageData();
                        }
                    updateLiveDataRegistration(7, viewModelMessageData);


                        if (viewModelMessageData != null) {
                            // read viewModel.messageData.getValue()
                            viewModelMessageDataGet = viewModelMessageData.getValue();
                        }
                }
                // The status is passed to the loading-visibility binding as it stands, including
                // null when there is no model or no value yet.
                if ((dirtyFlags & 0x700L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.statusData
                            viewModelStatusData = viewModel.getStatusData();
                        }
                    updateLiveDataRegistration(8, viewModelStatusData);


                        if (viewModelStatusData != null) {
                            // read viewModel.statusData.getValue()
                            viewModelStatusDataGet = viewModelStatusData.getValue();
                        }
                }
                // The translations map is read only when the view model is set or the whole
                // binding is invalidated. No LiveData backs it, so later changes to its contents
                // reach the labels only on one of those passes.
                if ((dirtyFlags & 0x600L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getTranslations()
                            viewModelStrings = viewModel.getTranslations();
                        }


                        // A null map leaves every label null, and a key missing from the map gives
                        // null for that label alone.
                        if (viewModelStrings != null) {
                            // read viewModel.getStrings()["page_rewards_tap"]
                            viewModelStringsPageRewardsTap = viewModelStrings.get("page_rewards_tap");
                            // read viewModel.getStrings()["btn_overlay_logbtn"]
                            viewModelStringsBtnOverlayLogbtn = viewModelStrings.get("btn_overlay_logbtn");
                            // read viewModel.getStrings()["page_rewards_whatcani"]
                            viewModelStringsPageRewardsWhatcani = viewModelStrings.get("page_rewards_whatcani");
                            // read viewModel.getStrings()["page_rewards_total"]
                            viewModelStringsPageRewardsTotal = viewModelStrings.get("page_rewards_total");
                            // read viewModel.getStrings()["btn_overlay_regtext"]
                            viewModelStringsBtnOverlayRegtext = viewModelStrings.get("btn_overlay_regtext");
                            // read viewModel.getStrings()["page_rewards_history"]
                            viewModelStringsPageRewardsHistory = viewModelStrings.get("page_rewards_history");
                            // read viewModel.getStrings()["btn_overlay_logintext"]
                            viewModelStringsBtnOverlayLogintext = viewModelStrings.get("btn_overlay_logintext");
                            // read viewModel.getStrings()["btn_overlay_regbtn"]
                            viewModelStringsBtnOverlayRegbtn = viewModelStrings.get("btn_overlay_regbtn");
                            // read viewModel.getStrings()["page_rewards_claim"]
                            viewModelStringsPageRewardsClaim = viewModelStrings.get("page_rewards_claim");
                            // read viewModel.getStrings()["mobileOrderLearnAbout"]
                            viewModelStringsMobileOrderLearnAbout = viewModelStrings.get("mobileOrderLearnAbout");
                        }

                }
        }

        // The false default holds whenever the size check is skipped, and the ternary below relies
        // on it for the null case.
        boolean viewModelPromoGroupsNotEmpty = false;
        // Runs only when the groups were non-null in this pass. For example, an empty list gives 0
        // != 0, which is false, and a list of three gives true.
        if ((dirtyFlags & 0x400000L) != 0) {


            // read viewModel.rewardsData.getValue().getPromoGroups().size() != 0
            viewModelPromoGroupsNotEmpty = (viewModelRewardsDataGetPromoGroups != null ? viewModelRewardsDataGetPromoGroups.size() : 0) != (0);
        }

        int viewModelPromoGroupsVisibility = 0;
        // Null groups short-circuit to false. A null list, an empty list and a missing Member all
        // hide textPoints with GONE, and only a non-empty list shows it.
        if ((dirtyFlags & 0x604L) != 0) {

                // read viewModel.rewardsData.getValue().getPromoGroups() != null ? viewModel.rewardsData.getValue().getPromoGroups().size() != 0 : false
                viewModelPromoGroupsNotEmpty = viewModelRewardsDataGetPromoGroupsNotNull
? viewModelPromoGroupsNotEmpty : false;
            if((dirtyFlags & 0x604L) != 0) {
                if(viewModelPromoGroupsNotEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read ... ? View.VISIBLE : View.GONE
                viewModelPromoGroupsVisibility = (viewModelPromoGroupsNotEmpty) ? View.VISIBLE : View.GONE;
        }
        // Only an invalidateAll pass attaches the click listeners and square-sizes iconMiddle. The
        // listeners are final fields, so attaching them on that pass is enough.
        if ((dirtyFlags & 0x400L) != 0) {
            this.mContainer.setOnClickListener(clickListenerTap);
            ImageViewHelper.setSquareSizeToScreen(this.iconMiddle, true);
            this.pointsContainer.setOnClickListener(clickListenerHistory);
            this.layoutOffers.setOnClickListener(clickListenerBanner);
            this.layoutHistory.setOnClickListener(clickListenerOffers);
            this.imageHelp.setOnClickListener(clickListenerInfo);
            this.layoutLogin.setOnClickListener(clickListenerLogin);
            this.layoutRegister.setOnClickListener(clickListenerRegister);
            this.errorText.setOnClickListener(clickListenerHelp);
            this.loadingContainer.setOnClickListener(clickListenerClaim);
        }
        // All translated labels are rewritten together whenever the model is set or the whole
        // binding is invalidated.
        if ((dirtyFlags & 0x600L) != 0) {
                TextViewBindingAdapter.setText(this.retryText, viewModelStringsBtnOverlayLogbtn);
                TextViewBindingAdapter.setText(this.emptyText, viewModelStringsBtnOverlayLogintext);
                TextViewBindingAdapter.setText(this.textOffersLabel, viewModelStringsPageRewardsHistory);
                TextViewBindingAdapter.setText(this.textHistoryLabel, viewModelStringsPageRewardsClaim);
                TextViewBindingAdapter.setText(this.errorText, viewModelStringsMobileOrderLearnAbout);
                TextViewBindingAdapter.setText(this.pointsSubtitle, viewModelStringsPageRewardsTap);
                TextViewBindingAdapter.setText(this.closeText, viewModelStringsBtnOverlayRegbtn);
                TextViewBindingAdapter.setText(this.pointsTitle, viewModelStringsPageRewardsTotal);
                TextViewBindingAdapter.setText(this.pointsCaption, viewModelStringsBtnOverlayRegtext);
                TextViewBindingAdapter.setText(this.pointsValue, viewModelStringsPageRewardsWhatcani);
        }
        if ((dirtyFlags & 0x640L) != 0) {

                TextViewBindingAdapter.setText(this.textHeader, viewModelLabelDataGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

                TextViewBindingAdapter.setText(this.textSubheader, viewModelMessageDataGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

                TextViewBindingAdapter.setText(this.textBalance, viewModelTitleDataGet);
        }
        // Applies the four values chosen in the flagData section.
        if ((dirtyFlags & 0x620L) != 0) {

                this.imageBanner.setVisibility(viewModelFlagDataBannerVisibility);
                ViewBindingAdapter.setBackground(this.layoutRegister, viewModelFlagDataBackground);
                this.frameRegister.setVisibility(viewModelFlagDataFrameVisibility);
                this.footerText.setTextColor(viewModelFlagDataTextColor);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            LoyaltyBindings.bindLoadingVisibility(this.frameProgress, viewModelStatusDataGet);
        }
        // Both writes depend on rewardsData: the loyalty balance goes to the count animation, and
        // the promo-group result sets the visibility of textPoints.
        if ((dirtyFlags & 0x604L) != 0) {

            LoyaltyBindings.bindCountAnimation(this.textAnimatedCount, viewModelRewardsDataGetLoyaltyBalance);
                this.textPoints.setVisibility(viewModelPromoGroupsVisibility);
        }
        // The text of textPoints comes from balanceData while its visibility comes from
        // rewardsData, so each can update without touching the other.
        if ((dirtyFlags & 0x610L) != 0) {

                TextViewBindingAdapter.setText(this.textPoints, viewModelBalanceDataGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // The bitmap is null when there is no model or no value yet, and ImageViewHelper
            // receives it as it stands.
            ImageViewHelper.setBitmap(this.iconMiddle, viewModelImageDataGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

                // footerText gets its text from subtitleData here, while its color comes from the
                // flagData section.
                TextViewBindingAdapter.setText(this.footerText, viewModelSubtitleDataGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        RewardsViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is the id given to the listener that fired. Ids outside 1 to 9 match no case
        // and do nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Each case checks the local copy, so a click that arrives while no view model is
                // set is dropped rather than failing.
                if (viewModelJavaLangObjectNull) {



                    viewModel.onInfoClick();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onLoginClick();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onRegisterClick();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onBannerClick();
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onOffersClick();
                }
                break;
            }
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onTapClick();
                }
                break;
            }
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClaimClick();
                }
                break;
            }
            case 8: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onHistoryClick();
                }
                break;
            }
            case 9: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onHelpClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.titleData
        flag 1 (0x2L): viewModel.subtitleData
        flag 2 (0x4L): viewModel.rewardsData
        flag 3 (0x8L): viewModel.imageData
        flag 4 (0x10L): viewModel.balanceData
        flag 5 (0x20L): viewModel.flagData
        flag 6 (0x40L): viewModel.labelData
        flag 7 (0x80L): viewModel.messageData
        flag 8 (0x100L): viewModel.statusData
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): invalidateAll
    flag mapping end*/
}
