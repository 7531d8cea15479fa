/*
 * Binds a MoreViewModel to a screen with a title text, a status text, a toolbar and a
 * RecyclerView, keeping one dirty bit per input so executeBindings only touches views whose inputs
 * changed. Setting the view model, calling invalidateAll, and change callbacks from the observed
 * menu model and two LiveData each OR a bit into mDirtyFlags and request a rebind. executeBindings
 * then snapshots and clears those bits under the lock, re-reads the affected values, re-registers
 * observers and writes the views. Clicks on the status text go through an IndexedClickListener
 * back to onItemClick, which calls openImpressum on the current view model.
 */
package com.gallavex.profile_preferences.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallavex.profile_preferences.BindingIds;
import com.gallavex.profile_preferences.more.MoreViewModel;

public class ProfileMoreBindingImpl extends FragmentMoreBinding implements com.gallavex.profile_preferences.click.IndexedClickListener.OnItemClickListener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the toolbar and subtitleText are looked up by id, at slots 4 and 5. Slots 0 to 3
        // are filled by mapBindings from the layout's tags, which is why the constructor clears
        // those tags afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.gallavex.profile_preferences.ViewIds.toolbar, 4);
        sViewsWithIds.put(com.gallavex.profile_preferences.ViewIds.subtitleText, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Built once in the constructor with source id 1. It is attached to statusText only when the
     * 0x10 bit is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback0;

    /**
     * Bit meanings: 0x1 menu model, 0x2 countryTextLive, 0x4 feedbackEnabled, 0x8 view model, 0x10
     * full rebind. The all-ones start value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    public ProfileMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // use mapBindings
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProfileMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 3 is the number of observed sources: the menu model at slot 0 and the two LiveData at
        // slots 1 and 2, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.gallavex.ui.common.toolbar.PrimaryToolbar) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.titleText.setTag(null);
        this.statusText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemList.setTag(null);
        setRootTag(root);
        // listeners
        mCallback0 = new com.gallavex.profile_preferences.click.IndexedClickListener(this, 1);
        // Marks a full rebind, so the first executeBindings also attaches the click listener,
        // which is set only under the 0x10 bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 alone is enough because every mask tested in executeBindings
                // includes 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including bits set by a change callback before
            // the scheduled rebind has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BindingIds.viewModel is accepted, and a value of another type throws
        // ClassCastException. Unknown ids return false and change nothing.
        if (BindingIds.viewModel == variableId) {
            setViewModel((MoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MoreViewModel Model) {
        this.mViewModel = Model;
        synchronized(this) {
            // Every section in executeBindings except the listener one tests 0x8. For example,
            // 0x1a = 0x10|0x8|0x2, so a new view model re-reads the title too.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration in
        // executeBindings. Returning true tells ViewDataBinding to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFormItem((com.gallavex.profile_preferences.recycler.RecyclerConfiguration) object, fieldId);
            case 1 :
                return onChangeTitleText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeEnabledFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFormItem(com.gallavex.profile_preferences.recycler.RecyclerConfiguration FormItem, int fieldId) {
        // Only a whole-object change (_all) marks the menu section dirty; property-specific ids
        // return false and trigger nothing. The two LiveData handlers below follow the same rule.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleText(androidx.lifecycle.MutableLiveData<java.lang.String> TitleText, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabledFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> EnabledFlag, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a change arriving during the bind
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelEnabledFlag = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnabledFlag1 = null;
        java.lang.String viewModelGetParamsGet = null;
        int viewModelEnabledFlagBooleanGetVisibility = 0;
        java.lang.String viewModelTitleText = null;
        android.text.Spanned htmlFromHtmlViewModelGetParamsGetPagemorepost5 = null;
        MoreViewModel viewModel = mViewModel;
        java.util.Map<java.lang.String, java.lang.String> viewModelGetParams = null;
        com.gallavex.profile_preferences.recycler.RecyclerConfiguration viewModelMenuModel = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitleText1 = null;

        // 0x1f covers all five bits; when none is set, every read here and every view write below
        // is skipped.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.menuModel
                        viewModelMenuModel = viewModel.getMenuModel();
                    }
                    // Runs even when the model is null, so a previously observed menu model is
                    // replaced in slot 0 rather than left registered.
                    updateRegistration(0, viewModelMenuModel);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.countryTextLive
                        viewModelTitleText1 = viewModel.getCountryTextLive();
                    }
                    updateLiveDataRegistration(1, viewModelTitleText1);


                    if (viewModelTitleText1 != null) {
                        // read viewModel.countryTextLive.getValue()
                        viewModelTitleText = viewModelTitleText1.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.feedbackEnabled
                        viewModelEnabledFlag1 = viewModel.getFeedbackEnabled();
                    }
                    updateLiveDataRegistration(2, viewModelEnabledFlag1);


                    if (viewModelEnabledFlag1 != null) {
                        // read viewModel.feedbackEnabled.getValue()
                        viewModelEnabledFlag = viewModelEnabledFlag1.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.feedbackEnabled.getValue())
                    boolean viewModelEnabledFlagBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnabledFlag);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelEnabledFlagBoolean) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.feedbackEnabled.getValue()) ? View.VISIBLE : View.GONE
                    viewModelEnabledFlagBooleanGetVisibility = ((viewModelEnabledFlagBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x18L) != 0) {


                if (viewModel != null) {

                    // read viewModel.getParams()
                    viewModelGetParams = viewModel.getParams();
                }
                    // read viewModel.getParams().get("page_more_post5")
                    viewModelGetParamsGet = viewModelGetParams != null ? viewModelGetParams.get("page_more_post5") : null;
                    // read Html.fromHtml(viewModel.getParams().get("page_more_post5"))
                    htmlFromHtmlViewModelGetParamsGetPagemorepost5 = android.text.Html.fromHtml(viewModelGetParamsGet);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // titleText shows the current value of countryTextLive.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleText);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Visibility and text of statusText depend on different bits (0x4 versus none of
            // 0x1–0x4), so one can update without the other.
            this.statusText.setVisibility(viewModelEnabledFlagBooleanGetVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, htmlFromHtmlViewModelGetParamsGetPagemorepost5);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.statusText.setOnClickListener(mCallback0);
        }
        // RecyclerConfiguration.bind receives the menu model, which is null when there is no view
        // model.
        if ((dirtyFlags & 0x19L) != 0) {

            com.gallavex.profile_preferences.recycler.RecyclerConfiguration.bind(this.itemList, viewModelMenuModel);
        }
    }
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        MoreViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.openImpressum();
        }
    }


}
