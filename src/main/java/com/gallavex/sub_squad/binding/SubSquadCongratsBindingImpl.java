/*
 * Binds the congratulations layout to a SubSquad7ViewModel by reading six texts from the view
 * model's params map into views, two of them underlined via Html.fromHtml. No LiveData is
 * observed, so texts refresh only on the first pass (bit 0x4) or after setViewModel sets bit 0x2.
 * The first pass also attaches four IndexedClickListener instances, whose taps come back through
 * onIndexedClick and call view-model actions.
 */
package com.gallavex.sub_squad.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallavex.common.base.BaseViewModel;
import com.gallavex.sub_squad.SquadBindingIds;
import com.gallavex.sub_squad.ViewIds;
import com.gallavex.sub_squad.listeners.IndexedClickListener;
import com.gallavex.sub_squad.orders.SubSquad7ViewModel;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;

/**
 * Implementing ClickHandler lets the four IndexedClickListener instances report taps by index.
 */
public class SubSquadCongratsBindingImpl extends SubSquadCongratsBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // toolbar and logoImage get fixed slots 7 and 8 through their view ids.
        sViewsWithIds.put(ViewIds.toolbar, 7);
        sViewsWithIds.put(ViewIds.logoImage, 8);

    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    // click listeners
    @Nullable
    private final View.OnClickListener secondaryClickListener;
    @Nullable
    private final View.OnClickListener closeClickListener;
    @Nullable
    private final View.OnClickListener primaryClickListener;
    @Nullable
    private final View.OnClickListener tertiaryClickListener;
    @NonNull
    private final TextView termsText;

    public SubSquadCongratsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 9 slots, indices 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SubSquadCongratsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 0 means no observed fields. The positional slots are 3 actionButton, 7
        // toolbar, 8 logoImage, 4 copyText, 1 titleText, 2 subtitleText and 5 footerText.
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (SecondaryToolbar) bindings[7]
            , (ImageView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            );
        this.actionButton.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 6. It shows the underlined page_subsquad_tnc text, and a tap opens terms through
        // index 4.
        this.termsText = (TextView) bindings[6];
        this.termsText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.copyText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        // listeners
        secondaryClickListener = new IndexedClickListener(this, 2);
        // The index decides the action: 1 navigateToMenu, 2 and 3 showLeaveSquadConfirmation, 4
        // openTermsAndConditions.
        closeClickListener = new IndexedClickListener(this, 4);
        primaryClickListener = new IndexedClickListener(this, 1);
        tertiaryClickListener = new IndexedClickListener(this, 3);
        // Replaces the all-ones start value with 0x4 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone triggers the whole first pass, because the text mask 0x6 contains it
                // too.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only retryAction and viewModel are accepted. Any other id is left unapplied and returns
        // false.
        if (SquadBindingIds.retryAction == variableId) {
            setRetryAction((Runnable) variable);
        }
        else if (SquadBindingIds.viewModel == variableId) {
            setViewModel((SubSquad7ViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SubSquad7ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 refreshes all six texts but lacks 0x4, so the click listeners are not attached
            // again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(SquadBindingIds.viewModel);
        super.requestRebind();
    }
    public void setRetryAction(@Nullable Runnable RetryAction) {
        // Only stores the Runnable: no dirty bit, no rebind, and executeBindings never reads it.
        this.retryAction = RetryAction;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since with a field count of 0 no observed field exists to report a change.
        return false;
    }

    @Override
    public final void onIndexedClick(int ID, View view) {
        // The taps come from actionButton for 1, copyText for 2, footerText for 3 and termsText
        // for 4. Every case is ignored while mViewModel is null.
        switch(ID) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // viewModel
                SubSquad7ViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.navigateToMenu();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // viewModel
                SubSquad7ViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.showLeaveSquadConfirmation();
                }
                break;
            }
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // viewModel
                SubSquad7ViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.showLeaveSquadConfirmation();
                }
                break;
            }
            case 4: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // viewModel
                SubSquad7ViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.openTermsAndConditions();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means changes during this pass set
        // fresh bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // currentViewModel.params.get(page_subsquad_mysquad)
        java.lang.String currentViewModelParamsGetPageSubsquadMysquad = null;
        // currentViewModel.params.get(page_congrat_congrats)
        java.lang.String currentViewModelParamsGetPageCongratCongrats = null;
        // currentViewModel.params.get(page_subsquad_congrats)
        java.lang.String currentViewModelParamsGetPageSubsquadCongrats = null;
        // currentViewModel.params.get(page_subsquad_copy_5)
        java.lang.String currentViewModelParamsGetPageSubsquadCopy5 = null;
        // currentViewModel.params.get(page_subsquad_copy_4)
        java.lang.String currentViewModelParamsGetPageSubsquadCopy4 = null;
        // currentViewModel != null
        boolean currentViewModelJavaLangObjectNull = false;
        // Holds the underlined terms text, or null when page_subsquad_tnc is absent.
        android.text.Spanned currentViewModelParamsGetPageSubsquadTncCurrentViewModelParamsGetPageSubsquadTnc = null;
        // Holds the underlined footer text built from page_subsquad_copy_5, or null when that key
        // is absent.
        android.text.Spanned currentViewModelParamsGetPageSubsquadCopy5CurrentViewModelParamsGetPageSubsquadCopy51 = null;
        // currentViewModel.params.get(page_subsquad_tnc)
        java.lang.String currentViewModelParamsGetPageSubsquadTnc = null;
        // currentViewModel.params
        java.util.Map<java.lang.String, java.lang.String> currentViewModelParams = null;
        // currentViewModel.params != null
        boolean currentViewModelParamsJavaLangObjectNull = false;

        // viewModel
        BaseViewModel viewModel = mViewModel;



        // 0x6 covers the first-pass bit 0x4 and the view-model bit 0x2. For example, after
        // setViewModel only 0x2 is set, and 0x2 & 0x6 = 0x2, so texts are re-read while the 0x4
        // listener block below is skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                // currentViewModel != null
                currentViewModelJavaLangObjectNull = (viewModel) != (null);
                // The local is typed as BaseViewModel, so params are read through that type's
                // getParams.
                if (currentViewModelJavaLangObjectNull) {




                    // read currentViewModel.params
                    currentViewModelParams = viewModel.getParams();
                }


                // currentViewModel.params != null
                currentViewModelParamsJavaLangObjectNull = (currentViewModelParams) != (null);
                // Without a params map all six values stay null, and every bound view receives
                // null text.
                if (currentViewModelParamsJavaLangObjectNull) {


                    // read currentViewModel.params.get(page_subsquad_copy_5)
                    currentViewModelParamsGetPageSubsquadCopy5 = currentViewModelParams.get("page_subsquad_copy_5");
                    // read currentViewModel.params.get(page_subsquad_mysquad)
                    currentViewModelParamsGetPageSubsquadMysquad = currentViewModelParams.get("page_subsquad_mysquad");
                    // read currentViewModel.params.get(page_congrat_congrats)
                    currentViewModelParamsGetPageCongratCongrats = currentViewModelParams.get("page_congrat_congrats");
                    // read currentViewModel.params.get(page_subsquad_congrats)
                    currentViewModelParamsGetPageSubsquadCongrats = currentViewModelParams.get("page_subsquad_congrats");
                    // read currentViewModel.params.get(page_subsquad_tnc)
                    currentViewModelParamsGetPageSubsquadTnc = currentViewModelParams.get("page_subsquad_tnc");
                    // read currentViewModel.params.get(page_subsquad_copy_4)
                    currentViewModelParamsGetPageSubsquadCopy4 = currentViewModelParams.get("page_subsquad_copy_4");
                }


                // read ((("<u>") + (currentViewModel.params.get(page_subsquad_copy_5))) + ("</u>"))
                currentViewModelParamsGetPageSubsquadCopy5CurrentViewModelParamsGetPageSubsquadCopy51 = (currentViewModelParamsGetPageSubsquadCopy5 == null) ? null : android.text.Html.fromHtml((("<u>") + (currentViewModelParamsGetPageSubsquadCopy5)) + ("</u>"));
                // read ((("<u>") + (currentViewModel.params.get(page_subsquad_tnc))) + ("</u>"))
                currentViewModelParamsGetPageSubsquadTncCurrentViewModelParamsGetPageSubsquadTnc = (currentViewModelParamsGetPageSubsquadTnc == null) ? null : android.text.Html.fromHtml(((("<u>") + (currentViewModelParamsGetPageSubsquadTnc)) + ("</u>")));
        }
        // Listeners are attached only on the first pass.
        if ((dirtyFlags & 0x4L) != 0) {

            this.actionButton.setOnClickListener(primaryClickListener);
            this.termsText.setOnClickListener(closeClickListener);
            this.copyText.setOnClickListener(secondaryClickListener);
            this.footerText.setOnClickListener(tertiaryClickListener);
        }
        // Keys feed the views as follows: actionButton page_subsquad_mysquad, termsText underlined
        // page_subsquad_tnc, copyText page_subsquad_copy_4, titleText page_congrat_congrats,
        // subtitleText page_subsquad_congrats, footerText underlined page_subsquad_copy_5.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, currentViewModelParamsGetPageSubsquadMysquad);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.termsText, currentViewModelParamsGetPageSubsquadTncCurrentViewModelParamsGetPageSubsquadTnc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.copyText, currentViewModelParamsGetPageSubsquadCopy4);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, currentViewModelParamsGetPageCongratCongrats);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, currentViewModelParamsGetPageSubsquadCongrats);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, currentViewModelParamsGetPageSubsquadCopy5CurrentViewModelParamsGetPageSubsquadCopy51);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x2L: viewModel
        0x4L: initial binding
    flag mapping end*/
}
