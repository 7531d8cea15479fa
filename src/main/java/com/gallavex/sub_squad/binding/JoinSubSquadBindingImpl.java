/*
 * Connects a join-screen layout to a SubSquadJoinViewModel through Android data binding. Setting
 * the view model, or a change in either of two observed LiveData values, ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * object lock, re-reads only the values behind the set bits, and pushes them into the views. Typed
 * PIN text flows back through an inverse listener into the view model. Four IndexedClickListener
 * instances route taps by index through onIndexedClick to view-model actions.
 */
package com.gallavex.sub_squad.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.gallavex.sub_squad.listeners.IndexedClickListener;

/**
 * Implementing ClickHandler lets each IndexedClickListener built in the constructor call
 * onIndexedClick with its fixed index.
 */
public class JoinSubSquadBindingImpl extends SquadPinBinding implements IndexedClickListener.ClickHandler {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the toolbar's view id the fixed slot 7, so mapBindings places the toolbar at
     * bindings[7].
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.gallavex.sub_squad.ViewIds.toolbar, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Slot 3. It shows the page_subsquad_build text, and a tap reaches onBuildSquadClicked through
     * index 2.
     */
    @NonNull
    private final android.widget.Button resendButton;
    /**
     * Slot 5. It shows the underlined page_subsquad_tnc text, and a tap reaches
     * openTermsAndConditions through index 3.
     */
    @NonNull
    private final android.widget.TextView titleText5;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener loadingClickListener;
    @Nullable
    private final android.view.View.OnClickListener submitClickListener;
    @Nullable
    private final android.view.View.OnClickListener backClickListener;
    @Nullable
    private final android.view.View.OnClickListener resendClickListener;
    /**
     * Slot 6. Its visibility follows the join status, and a tap calls reset through index 4.
     */
    @NonNull
    private final android.widget.FrameLayout loadingFrame;
    // listeners
    private InverseBindingListener pinEntryListener = new InverseBindingListener() {
        // Runs when pinEntry's text changes, once setTextWatcher has installed it on the first
        // pass. It copies the text into the MutableLiveData returned by getUrn(), which is the
        // same LiveData executeBindings reads back into pinEntry. If the view model or that
        // LiveData is null, the typed text is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.pinText.getValue()
            java.lang.String pinEntryObtainedtext = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(pinEntry);
            // viewModel
            com.gallavex.sub_squad.join.SubSquadJoinViewModel viewModel = mViewModel;
            // viewModel.pinText != null
            boolean viewModelDataJavaLangObjectNull = false;
            // viewModel.pinText
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelData = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelData = viewModel.getUrn();

                viewModelDataJavaLangObjectNull = (viewModelData) != (null);
                if (viewModelDataJavaLangObjectNull) {




                    // setValue notifies the observer this binding registered as local field 1, so
                    // onChangePinText sets 0x2 and the next pass writes the text back into
                    // pinEntry.
                    viewModelData.setValue(((java.lang.String) (pinEntryObtainedtext)));
                }
            }
        }
    };

    public JoinSubSquadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 8 slots, indices 0 to 7, which covers the highest index used below (7, the
        // toolbar).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private JoinSubSquadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The field count of 2 gives one local field per observed LiveData: 0 for the join status
        // and 1 for the PIN text. Slots 2, 7, 4 and 1 become the base class's confirmButton,
        // toolbar, copyText and pinEntry, in that positional order.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[2]
            , (com.gallavex.ui.common.toolbar.SecondaryToolbar) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (com.gallavex.sub_squad.sub_squad_6_join.presentation.components.PinEntryEditText) bindings[1]
            );
        this.confirmButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.resendButton = (android.widget.Button) bindings[3];
        this.resendButton.setTag(null);
        this.titleText5 = (android.widget.TextView) bindings[5];
        this.titleText5.setTag(null);
        this.loadingFrame = (android.widget.FrameLayout) bindings[6];
        this.loadingFrame.setTag(null);
        this.copyText.setTag(null);
        this.pinEntry.setTag(null);
        // Links the root view back to this binding once every slot has been captured and its tag
        // cleared.
        setRootTag(root);
        // listeners
        loadingClickListener = new com.gallavex.sub_squad.listeners.IndexedClickListener(this, 4);
        submitClickListener = new com.gallavex.sub_squad.listeners.IndexedClickListener(this, 2);
        backClickListener = new com.gallavex.sub_squad.listeners.IndexedClickListener(this, 1);
        resendClickListener = new com.gallavex.sub_squad.listeners.IndexedClickListener(this, 3);
        // Replaces the all-ones starting value of mDirtyFlags with just 0x10 and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone forces a full pass, because every mask tested in executeBindings
                // (0x1b, 0x19, 0x1a, 0x18) contains 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit not yet consumed by executeBindings, including the initial 0x10, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the two declared variables are accepted. Any other id changes nothing and returns
        // false.
        if (com.gallavex.sub_squad.SquadBindingIds.retryAction == variableId) {
            setRetryAction((java.lang.Runnable) variable);
        }
        else if (com.gallavex.sub_squad.SquadBindingIds.viewModel == variableId) {
            setViewModel((com.gallavex.sub_squad.join.SubSquadJoinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.gallavex.sub_squad.join.SubSquadJoinViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of every group mask, so the next pass re-reads the status, PIN text
            // and params and re-registers both LiveData observations.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.gallavex.sub_squad.SquadBindingIds.viewModel);
        super.requestRebind();
    }
    public void setRetryAction(@Nullable java.lang.Runnable RetryAction) {
        // Only stores the Runnable: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads it.
        this.retryAction = RetryAction;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local field id passed to updateLiveDataRegistration, 0 for the status
        // and 1 for the PIN text. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeState((androidx.lifecycle.LiveData<app.payment.resource.Resource.Status>) object, fieldId);
            case 1 :
                return onChangePinText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(androidx.lifecycle.LiveData<app.payment.resource.Resource.Status> stateLiveData, int fieldId) {
        // Only a whole-value change (fieldId all) marks 0x1. Returning true makes ViewDataBinding
        // schedule a rebind.
        if (fieldId == com.gallavex.sub_squad.SquadBindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePinText(androidx.lifecycle.MutableLiveData<java.lang.String> pinText, int fieldId) {
        // Same rule as onChangeState, but it marks bit 0x2 so only the PIN group is recomputed.
        if (fieldId == com.gallavex.sub_squad.SquadBindingIds.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onIndexedClick(int index, android.view.View view) {
        // The tapped views are confirmButton for 1, resendButton for 2, titleText5 for 3 and
        // loadingFrame for 4. Each case does nothing while no view model is set.
        switch(index) {
            case 1: {
                // viewModel
                com.gallavex.sub_squad.join.SubSquadJoinViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Tap on confirmButton.
                    viewModel.validateAndJoinGroup();
                }
                break;
            }
            case 2: {
                // viewModel
                com.gallavex.sub_squad.join.SubSquadJoinViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Tap on resendButton.
                    viewModel.onBuildSquadClicked();
                }
                break;
            }
            case 3: {
                // viewModel
                com.gallavex.sub_squad.join.SubSquadJoinViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Tap on titleText5.
                    viewModel.openTermsAndConditions();
                }
                break;
            }
            case 4: {
                // viewModel
                com.gallavex.sub_squad.join.SubSquadJoinViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // Tap on loadingFrame.
                    viewModel.reset();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags together means a change that arrives during this pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // currentViewModel.state.getValue()
        app.payment.resource.Resource.Status currentViewModelStateGetValue = null;
        // currentViewModel.pinText.getValue()
        java.lang.String currentViewModelPinTextGetValue = null;
        // currentViewModel.params.get(page_subsquad_join_2)
        java.lang.String currentViewModelParamsGetPageSubsquadJoin2 = null;
        // currentViewModel.state != null ? currentViewModel.state.getValue() : null
        app.payment.resource.Resource.Status currentViewModelStateJavaLangObjectNullCurrentViewModelStateGetValue = null;
        // currentViewModel.pinText
        androidx.lifecycle.MutableLiveData<java.lang.String> currentViewModelPinText = null;
        // currentViewModel.params.get(page_subsquad_build)
        java.lang.String currentViewModelParamsGetPageSubsquadBuild = null;
        // Holds the underlined terms text. It stays null when the params map or the
        // page_subsquad_tnc key is missing.
        android.text.Spanned currentViewModelParamsGetPageSubsquadTncJavaLangObjectNullCurrentViewModelParamsGetPageSubsquadTnc = null;
        // currentViewModel.params.get(page_subsquad_tnc)
        java.lang.String currentViewModelParamsGetPageSubsquadTnc = null;
        // currentViewModel.params
        java.util.Map<java.lang.String, java.lang.String> currentViewModelParams = null;
        // currentViewModel.state
        androidx.lifecycle.LiveData<app.payment.resource.Resource.Status> currentViewModelState = null;
        // currentViewModel.pinText != null ? currentViewModel.pinText.getValue() : null
        java.lang.String currentViewModelPinTextJavaLangObjectNullCurrentViewModelPinTextGetValue = null;
        // currentViewModel.params.get(page_subsquad_copy)
        java.lang.String currentViewModelParamsGetPageSubsquadCopy = null;
        // currentViewModel.params != null
        boolean currentViewModelParamsJavaLangObjectNull = false;

        // viewModel
        com.gallavex.sub_squad.join.SubSquadJoinViewModel viewModel = mViewModel;

        // 0x1b is the union of the three read groups below: 0x19 status, 0x1a PIN and 0x18 params,
        // all sharing 0x10 and 0x8. For example, a PIN edit sets only 0x2, so 0x2 & 0x1b is
        // non-zero, the 0x1a group runs, and the status and params groups are skipped.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read currentViewModel.state
                        currentViewModelState = viewModel.getJoinStatusLiveData();
                    }
                    // Re-points local field 0 at the current status LiveData. Passing null when no
                    // view model is set drops the observation of any earlier one.
                    updateLiveDataRegistration(0, currentViewModelState);


                    if (currentViewModelState != null) {
                        // read currentViewModel.state.getValue()
                        currentViewModelStateGetValue = currentViewModelState.getValue();
                    }


                    // read currentViewModel.state != null ? currentViewModel.state.getValue() : null
                    currentViewModelStateJavaLangObjectNullCurrentViewModelStateGetValue = ((currentViewModelState) != (null)) ? (currentViewModelStateGetValue) : (null);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read currentViewModel.pinText
                        currentViewModelPinText = viewModel.getUrn();
                    }
                    // Re-points local field 1 at the LiveData from getUrn(), the same object
                    // pinEntryListener writes into.
                    updateLiveDataRegistration(1, currentViewModelPinText);


                    if (currentViewModelPinText != null) {
                        // read currentViewModel.pinText.getValue()
                        currentViewModelPinTextGetValue = currentViewModelPinText.getValue();
                    }


                    // read currentViewModel.pinText != null ? currentViewModel.pinText.getValue() : null
                    currentViewModelPinTextJavaLangObjectNullCurrentViewModelPinTextGetValue = ((currentViewModelPinText) != (null)) ? (currentViewModelPinTextGetValue) : (null);
            }
            // Params are not observed, so they are re-read only on the first pass or after
            // setViewModel.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read currentViewModel.params
                        currentViewModelParams = viewModel.getParams();
                    }


                    // read currentViewModel.params != null
                    currentViewModelParamsJavaLangObjectNull = (currentViewModelParams) != (null);
                    // When page_subsquad_tnc is present it is wrapped as "<u>" + value + "</u>"
                    // and parsed by Html.fromHtml, so "Terms" becomes an underlined Spanned
                    // "Terms". A null value stays null rather than becoming "<u>null</u>".
                    if (currentViewModelParamsJavaLangObjectNull) {


                        // read currentViewModel.params.get(page_subsquad_tnc)
                        currentViewModelParamsGetPageSubsquadTnc = currentViewModelParams.get("page_subsquad_tnc");
                        // read currentViewModel.params.get(page_subsquad_copy)
                        currentViewModelParamsGetPageSubsquadCopy = currentViewModelParams.get("page_subsquad_copy");
                        // read currentViewModel.params.get(page_subsquad_build)
                        currentViewModelParamsGetPageSubsquadBuild = currentViewModelParams.get("page_subsquad_build");
                        // read currentViewModel.params.get(page_subsquad_join_2)
                        currentViewModelParamsGetPageSubsquadJoin2 = currentViewModelParams.get("page_subsquad_join_2");
                    }


                    // read ("<u>") + (currentViewModel.params.get(page_subsquad_tnc)) + ("</u>")
                    currentViewModelParamsGetPageSubsquadTncJavaLangObjectNullCurrentViewModelParamsGetPageSubsquadTnc = (currentViewModelParamsGetPageSubsquadTnc == null) ? null : android.text.Html.fromHtml((("<u>") + (currentViewModelParamsGetPageSubsquadTnc)) + ("</u>"));
            }
        }
        // Click listeners and the text watcher are attached once, on the first pass, and later
        // passes leave them in place.
        if ((dirtyFlags & 0x10L) != 0) {

            this.confirmButton.setOnClickListener(backClickListener);
            this.resendButton.setOnClickListener(submitClickListener);
            this.titleText5.setOnClickListener(resendClickListener);
            this.loadingFrame.setOnClickListener(loadingClickListener);
            // Only the after-change callback is set, so every edit of pinEntry runs
            // pinEntryListener.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.pinEntry, null, null, null, pinEntryListener);
        }
        // Button and text labels come from params keys: page_subsquad_join_2, page_subsquad_build,
        // underlined page_subsquad_tnc and page_subsquad_copy. A missing key binds null.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmButton, currentViewModelParamsGetPageSubsquadJoin2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resendButton, currentViewModelParamsGetPageSubsquadBuild);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText5, currentViewModelParamsGetPageSubsquadTncJavaLangObjectNullCurrentViewModelParamsGetPageSubsquadTnc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.copyText, currentViewModelParamsGetPageSubsquadCopy);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // ViewHelper receives the current join status, or null, and sets loadingFrame's
            // visibility from it.
            com.gallavex.sub_squad.ui.ViewHelper.setLoadingVisibility(this.loadingFrame, currentViewModelStateJavaLangObjectNullCurrentViewModelStateGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Writing the LiveData value into pinEntry completes the two-way loop with
            // pinEntryListener.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pinEntry, currentViewModelPinTextJavaLangObjectNullCurrentViewModelPinTextGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: state
        0x2L: pinText
        0x8L: viewModel
        0x10L: initial binding
    flag mapping end*/
}
