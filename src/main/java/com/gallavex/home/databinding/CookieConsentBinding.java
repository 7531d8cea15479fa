/*
 * Binds a cookie-consent screen to a HomeViewModel. The views found in the inflated layout are
 * placed into numbered slots; three LiveData<Boolean> values and a map of texts are then pushed
 * into view visibility and button labels. setViewModel, invalidateAll and onFieldChange record
 * what changed as bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears
 * those bits and updates only the views whose masks match. Button clicks and the toolbar's retry
 * action come back through onItemClick and onPosition, which forward to the view model when one is
 * set; the included toolbar binding shares lifecycle owner, invalidation, pending state and
 * execution.
 */
package com.gallavex.home.databinding;

/**
 * The binding itself is the target of its own listeners: the callbacks built in the constructor
 * hold this instance and call back into onItemClick or onPosition.
 */
public class CookieConsentBinding extends AbstractFragmentBinding implements com.gallavex.home.listener.ItemClickListener.ItemClickHandler, com.gallavex.home.listener.PositionRunnable.PositionCallback  {

    /**
     * Describes the one layout included at the root: its name, the slot that receives its binding,
     * and its layout resource.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    private static final android.util.SparseIntArray VIEWS_WITH_IDS;
    static {
        // 15 is the size of the slot array that mapBindings fills, so slot indices run from 0 to
        // 14.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        // The include belongs to root slot 0; its binding lands in slot 7, which the private
        // constructor casts to AbstractDetailBinding and hands to the superclass.
        INCLUDES.setIncludes(
            0
            , new String[] {"mobile_order_toolbar"}
            , new int[] {7}
            , new int[] {com.gallavex.common.CommonLayouts.mobile_order_toolbar});
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        // Slots 8 to 14 are found by view id rather than by binding tag; executeBindings does not
        // update any of them.
        VIEWS_WITH_IDS.put(com.gallavex.home.HomeViewIds.toolbarId, 8);
        VIEWS_WITH_IDS.put(com.gallavex.home.HomeViewIds.barrierId, 9);
        VIEWS_WITH_IDS.put(com.gallavex.home.HomeViewIds.sliderId, 10);
        VIEWS_WITH_IDS.put(com.gallavex.home.HomeViewIds.scrollId, 11);
        VIEWS_WITH_IDS.put(com.gallavex.home.HomeViewIds.subtitleId, 12);
        VIEWS_WITH_IDS.put(com.gallavex.home.HomeViewIds.footerId, 13);
        VIEWS_WITH_IDS.put(com.gallavex.home.HomeViewIds.progressId, 14);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The two buttons are kept here because the superclass constructor does not take them;
     * executeBindings sets their text and click listeners.
     */
    private final android.widget.Button agreeButton;
    private final android.widget.Button settingsButton;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Runnable handed to the toolbar binding as its retry action; it ends up calling onPosition.
     */
    private final java.lang.Runnable mCallback3;

    /**
     * mapBindings walks the view tree under root and fills a 15-slot array using INCLUDES and
     * VIEWS_WITH_IDS; the private constructor then reads views out of that array by index.
     */
    public CookieConsentBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, INCLUDES, VIEWS_WITH_IDS));
    }
    private CookieConsentBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 4 matches the local field ids 0 to 3 that onFieldChange handles; the remaining
        // arguments are the slot contents in the order the superclass expects.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.smarteist.autoimageslider.SliderView) bindings[10]
            , (com.gallavex.common.base.SubwayContentView) bindings[14]
            , (android.widget.ScrollView) bindings[11]
            , (com.gallavex.common.databinding.AbstractDetailBinding) bindings[7]
            , (com.gallavex.ui.common.toolbar.PrimaryToolbar) bindings[8]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            );
        // Tags used while the views were being mapped are cleared on every view that takes part in
        // binding.
        this.titleView.setTag(null);
        this.contentLayout.setTag(null);
        this.cookieContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.agreeButton = (android.widget.Button) bindings[4];
        this.agreeButton.setTag(null);
        this.settingsButton = (android.widget.Button) bindings[5];
        this.settingsButton.setTag(null);
        // Registers the included toolbar binding as part of this binding so that both work
        // together.
        setContainedBinding(appBarBinding);
        this.progressBar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.gallavex.home.listener.ItemClickListener(this, 2);
        mCallback2 = new com.gallavex.home.listener.ItemClickListener(this, 3);
        mCallback3 = new com.gallavex.home.listener.PositionRunnable(this, 1);
        // Schedules the first full bind; without this call the buttons would get no listeners and
        // no text.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces, rather than ORs, the pending bits. That is enough because 0x20 is
                // part of every mask executeBindings tests (0x30, 0x32, 0x38, 0x3c), so every view
                // is recomputed anyway.
                mDirtyFlags = 0x20L;
        }
        // The included toolbar is invalidated too, so a full refresh also covers its own views.
        appBarBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a change has not yet reached the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar's own pending work also counts, so this returns false only when both
        // bindings are up to date.
        if (appBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that the included toolbar can observe LiveData with the same owner.
        appBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the ITEM_SPACING variable id is accepted; any other id leaves the binding unchanged
        // and returns false.
        if (com.gallavex.home.HomeConstants.ITEM_SPACING == variableId) {
            setViewModel((com.gallavex.home.homepage.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.gallavex.home.homepage.HomeViewModel ViewModel) {
        // Setting a view model, or clearing it with null, makes executeBindings read every value
        // again from the new object.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of all four masks in executeBindings, so texts, loading, expanded
            // and tutorial state are all reread.
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding that the ITEM_SPACING variable changed, and then asks
        // for a rebind.
        notifyPropertyChanged(com.gallavex.home.HomeConstants.ITEM_SPACING);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the included toolbar binding. Ids 1, 2 and 3 are the LiveData values
        // registered in executeBindings through updateLiveDataRegistration under the same numbers.
        // Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCookieModelCookieModelPrimaryButtonColorFallback((com.gallavex.common.databinding.AbstractDetailBinding) object, fieldId);
            case 1 :
                return onChangeLoadingIndicatorBoolean((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeExpandedFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeTutorialDismissed((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCookieModelCookieModelPrimaryButtonColorFallback(com.gallavex.common.databinding.AbstractDetailBinding ViewModelCookieModelCookieModelPrimaryButtonColorFallback, int fieldId) {
        // A change counts only when fieldId equals NO_OFFSET. Returning true tells the base class
        // that this binding is now dirty.
        if (fieldId == com.gallavex.home.HomeConstants.NO_OFFSET) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingIndicatorBoolean(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoadingIndicatorBoolean, int fieldId) {
        if (fieldId == com.gallavex.home.HomeConstants.NO_OFFSET) {
            synchronized(this) {
                    // Bit 0x2 matches only the 0x32 mask, so a loading change updates just the
                    // progress bar.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExpandedFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelExpandedFlag, int fieldId) {
        if (fieldId == com.gallavex.home.HomeConstants.NO_OFFSET) {
            synchronized(this) {
                    // Bit 0x4 matches only the 0x3c mask, so an expanded change updates just the
                    // cookie container.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTutorialDismissed(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelTutorialDismissed, int fieldId) {
        if (fieldId == com.gallavex.home.HomeConstants.NO_OFFSET) {
            synchronized(this) {
                    // Bit 0x8 matches both 0x38 and 0x3c, because contentLayout and
                    // cookieContainer both depend on the tutorial state.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * The source id selects the button: 2 is the agree button and 3 is the settings button, as set
     * up in the constructor. Any other id does nothing.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.gallavex.home.homepage.HomeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // mViewModel is read once into a local so that a concurrent setViewModel cannot change it
        // between the null check and the call.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // A click before any view model is set is ignored.
                    viewModel.acceptAllCookies();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onCookieSettingsClicked();
                }
                break;
            }
        }
    }

    /**
     * The source id is not checked; every call asks the view model to start the mobile order
     * login, if a view model is set.
     */
    @Override
    public final void onPosition(int sourceId ) {
        // localize variables for thread safety
        // viewModel
        com.gallavex.home.homepage.HomeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.requestMobileOrderLogin();
        }
    }

    /**
     * Applies the pending changes. Values are first computed under masks of the dirty bits, and
     * then each view is written only if its own mask matched; the included toolbar is executed
     * last.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock. A change that arrives while this pass
        // runs sets fresh bits and leads to another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value starts at null, false or 0. When the view model is missing, buttons and
        // title get null text, and the progress bar, content layout and cookie container end up
        // GONE, VISIBLE and GONE.
        java.lang.String viewModelCookieTexts23Agree = null;
        com.gallavex.home.homepage.HomeViewModel viewModel = mViewModel;
        java.lang.String viewModelCookieTextsCookiesTextTitle = null;
        java.lang.String viewModelCookieTextsCookiesTextSettingsBtn = null;
        boolean viewModelExpandedFlagBoolean = false;
        int viewModelTutorialDismissedBooleanViewGONEViewVISIBLE = 0;
        int viewModelLoadingIndicatorBooleanViewVISIBLEViewGONE = 0;
        boolean viewModelTutorialDismissedBoolean = false;
        java.lang.Boolean viewModelTutorialDismissedGetValue = null;
        boolean viewModelLoadingIndicatorBoolean = false;
        java.lang.Boolean viewModelLoadingIndicatorGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelTutorialDismissed = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelExpandedFlag = null;
        java.util.Map<java.lang.String, java.lang.String> viewModelCookieTexts = null;
        com.gallavex.home.homepage.HomeViewModel viewModel1 = null;
        java.lang.Boolean viewModelExpandedFlagGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoadingIndicator = null;
        boolean viewModelExpandedFlagBooleanViewModelTutorialDismissedBooleanFalse = false;
        int viewModelExpandedFlagBooleanViewModelTutorialDismissedBooleanFalseViewVISIBLEViewGONE = 0;

        // 0x3e is the union of every bit that can change a computed value; only bit 0x1 alone
        // skips this block.
        if ((dirtyFlags & 0x3eL) != 0) {

                // Texts are reread only on a new view model (0x10) or a full refresh (0x20).
                if ((dirtyFlags & 0x30L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.cookieTexts
                            viewModelCookieTexts = viewModel.getCookieTexts();
                            // read viewModel
                            viewModel1 = viewModel;
                        }

                        // A key that is missing from the map gives null, which leaves that view
                        // without text.
                        if (viewModelCookieTexts != null) {
                            // read viewModel.cookieTexts[cookies_text_agree_btn]
                            viewModelCookieTexts23Agree = viewModelCookieTexts.get("cookies_text_agree_btn");
                            // read viewModel.cookieTexts[cookies_text_settings_btn]
                            viewModelCookieTextsCookiesTextSettingsBtn = viewModelCookieTexts.get("cookies_text_settings_btn");
                            // read viewModel.cookieTexts[cookies_text_title]
                            viewModelCookieTextsCookiesTextTitle = viewModelCookieTexts.get("cookies_text_title");
                        }
                }
                // Example: with only bit 0x2 set, 0x2 & 0x32 is nonzero while 0x2 & 0x30, 0x3c and
                // 0x38 are zero, so only the loading value is read.
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loadingIndicator
                            viewModelLoadingIndicator = viewModel.getLoadingIndicator();
                        }
                        // Swaps the observer held under local field id 1 to this LiveData, so
                        // changes of the current view model's value reach onFieldChange case 1.
                        updateLiveDataRegistration(1, viewModelLoadingIndicator);

                        if (viewModelLoadingIndicator != null) {
                            // read viewModel.loadingIndicator.getValue()
                            viewModelLoadingIndicatorGetValue = viewModelLoadingIndicator.getValue();
                        }

                        // read viewModel.loadingIndicator.getValue().booleanValue()
                        viewModelLoadingIndicatorBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingIndicatorGetValue);
                    if((dirtyFlags & 0x32L) != 0) {
                        if(viewModelLoadingIndicatorBoolean) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }

                        // read viewModel.loadingIndicator.getValue().booleanValue() ? View.VISIBLE : View.GONE
                        viewModelLoadingIndicatorBooleanViewVISIBLEViewGONE = ((viewModelLoadingIndicatorBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // The mask includes 0x8 because the container's visibility needs both the expanded
                // and the tutorial value.
                if ((dirtyFlags & 0x3cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.expandedFlag
                            viewModelExpandedFlag = viewModel.getExpandedFlag();
                        }
                        // Observed under local field id 2, which matches onFieldChange case 2.
                        updateLiveDataRegistration(2, viewModelExpandedFlag);

                        if (viewModelExpandedFlag != null) {
                            // read viewModel.expandedFlag.getValue()
                            viewModelExpandedFlagGetValue = viewModelExpandedFlag.getValue();
                        }

                        // read viewModel.expandedFlag.getValue().booleanValue()
                        viewModelExpandedFlagBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelExpandedFlagGetValue);
                    if((dirtyFlags & 0x3cL) != 0) {
                        if(viewModelExpandedFlagBoolean) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                }
                // Content visibility is inverted: a true tutorialDismissed hides contentLayout,
                // while false or null shows it.
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.tutorialDismissed
                            viewModelTutorialDismissed = viewModel.getTutorialDismissed();
                        }
                        // Observed under local field id 3, which matches onFieldChange case 3.
                        updateLiveDataRegistration(3, viewModelTutorialDismissed);

                        if (viewModelTutorialDismissed != null) {
                            // read viewModel.tutorialDismissed.getValue()
                            viewModelTutorialDismissedGetValue = viewModelTutorialDismissed.getValue();
                        }

                        // read viewModel.tutorialDismissed.getValue().booleanValue()
                        viewModelTutorialDismissedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTutorialDismissedGetValue);
                    if((dirtyFlags & 0x38L) != 0) {
                        if(viewModelTutorialDismissedBoolean) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }

                        // read viewModel.tutorialDismissed.getValue().booleanValue() ? View.GONE : View.VISIBLE
                        viewModelTutorialDismissedBooleanViewGONEViewVISIBLE = ((viewModelTutorialDismissedBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }
        // batch finished

        if ((dirtyFlags & 0x80L) != 0) {

                // This branch runs when the expanded flag was true (bit 0x80). The tutorial value
                // is needed for the container even if only bit 0x4 was dirty and the 0x38 block
                // was skipped.
                if (viewModel != null) {
                    // read viewModel.tutorialDismissed
                    viewModelTutorialDismissed = viewModel.getTutorialDismissed();
                }
                updateLiveDataRegistration(3, viewModelTutorialDismissed);

                if (viewModelTutorialDismissed != null) {
                    // read viewModel.tutorialDismissed.getValue()
                    viewModelTutorialDismissedGetValue = viewModelTutorialDismissed.getValue();
                }

                // read viewModel.tutorialDismissed.getValue().booleanValue()
                viewModelTutorialDismissedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTutorialDismissedGetValue);
            // The tutorial result bits are set here only if a tutorial-related bit was already
            // dirty.
            if((dirtyFlags & 0x38L) != 0) {
                if(viewModelTutorialDismissedBoolean) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }

        // The container is shown only when both values are true. Example: expanded true and
        // tutorialDismissed false gives false, so the container is GONE; expanded false never
        // reads the tutorial value.
        if ((dirtyFlags & 0x3cL) != 0) {

                // read viewModel.expandedFlag.getValue().booleanValue() ? viewModel.tutorialDismissed.getValue().booleanValue() : false
                viewModelExpandedFlagBooleanViewModelTutorialDismissedBooleanFalse = ((viewModelExpandedFlagBoolean) ? (viewModelTutorialDismissedBoolean) : (false));
            if((dirtyFlags & 0x3cL) != 0) {
                if(viewModelExpandedFlagBooleanViewModelTutorialDismissedBooleanFalse) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

                viewModelExpandedFlagBooleanViewModelTutorialDismissedBooleanFalseViewVISIBLEViewGONE = ((viewModelExpandedFlagBooleanViewModelTutorialDismissedBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Example: loadingIndicator null, or a null value, unboxes to false, so the progress bar
        // becomes GONE.
        if ((dirtyFlags & 0x32L) != 0) {

            this.progressBar.setVisibility(viewModelLoadingIndicatorBooleanViewVISIBLEViewGONE);
        }
        // The title and the two button labels come from the cookieTexts map read above.
        if ((dirtyFlags & 0x30L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelCookieTextsCookiesTextTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.agreeButton, viewModelCookieTexts23Agree);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsButton, viewModelCookieTextsCookiesTextSettingsBtn);
            // The toolbar gets the same view model, or null when none is set.
            this.appBarBinding.setViewModel(viewModel1);
        }
        // Listeners are attached only on a full refresh; they never change afterward because they
        // are final.
        if ((dirtyFlags & 0x20L) != 0) {

            this.agreeButton.setOnClickListener(mCallback1);
            this.settingsButton.setOnClickListener(mCallback2);
            this.appBarBinding.setRetryAction(mCallback3);
        }
        // Written whenever the tutorial value, the view model or a full refresh is dirty.
        if ((dirtyFlags & 0x38L) != 0) {

            this.contentLayout.setVisibility(viewModelTutorialDismissedBooleanViewGONEViewVISIBLE);
        }
        // Written with the combined expanded-and-dismissed result computed above.
        if ((dirtyFlags & 0x3cL) != 0) {

            this.cookieContainer.setVisibility(viewModelExpandedFlagBooleanViewModelTutorialDismissedBooleanFalseViewVISIBLEViewGONE);
        }
        // Runs any pending work in the toolbar binding within the same pass.
        executeBindingsOn(appBarBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): appBarBinding
        flag 1 (0x2L): viewModel.loadingIndicator
        flag 2 (0x4L): viewModel.expandedFlag
        flag 3 (0x8L): viewModel.tutorialDismissed
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.expandedFlag.getValue() is false
        flag 7 (0x80L): viewModel.expandedFlag.getValue() is true
        flag 8 (0x100L): viewModel.tutorialDismissed.getValue() is false
        flag 9 (0x200L): viewModel.tutorialDismissed.getValue() is true
        flag 10 (0x400L): expandedFlag && tutorialDismissed is false
        flag 11 (0x800L): expandedFlag && tutorialDismissed is true
        flag 12 (0x1000L): viewModel.loadingIndicator.getValue() is false
        flag 13 (0x2000L): viewModel.loadingIndicator.getValue() is true
    flag mapping end*/

}
