/*
 * Binds the squad congratulations layout to a congrats SubSquadViewModel. Translated strings from
 * the view model's map fill the action button and five text views, and a LiveData message title
 * fills the footer text. Setters and LiveData callbacks OR bits into mDirtyFlags and request a
 * rebind. executeBindings then takes and clears those bits under the lock and updates only the
 * views whose bits were set. Four views send clicks through IndexedClickListener instances that
 * call onIndexedClick with a fixed index, so the view model is looked up when the click happens
 * rather than when the views are bound.
 */
package com.gallavex.sub_squad.binding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.gallavex.sub_squad.SquadBindingIds;
import com.gallavex.sub_squad.ViewIds;
import com.gallavex.sub_squad.congrats.SubSquadViewModel;
import com.gallavex.sub_squad.listeners.IndexedClickListener;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;

import java.util.Map;

public class SquadCongratsBinding extends SquadSecondaryBinding implements IndexedClickListener.ClickHandler {
    /**
     * No included layouts, so mapBindings gets null for the include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps ids of views that carry no binding expressions to their slots in the array mapBindings
     * fills; the static block below fills it.
     */
    private static final SparseIntArray sViewsWithIds;

    // Bits: 1 message title, 4 view model, 8 full rebind.
    private long mDirtyFlags;

    /**
     * Slot 0 of the mapped array, the layout's root view.
     */
    private final LinearLayout rootLayout;

    /**
     * Index 4: clicks on the subtitle text go to openTermsAndConditions.
     */
    private final View.OnClickListener cl;

    /**
     * Index 2: clicks on the copy text go to showLeaveConfirmation.
     */
    private final View.OnClickListener mListener;

    /**
     * Index 3: clicks on linearLayout (a TextView) also go to showLeaveConfirmation.
     */
    private final View.OnClickListener mListener1;

    /**
     * Index 1: clicks on the action button go to navigateToSubSquadDetails.
     */
    private final View.OnClickListener mListener2;

    public SquadCongratsBinding(DataBindingComponent component, View root) {
        // Asks mapBindings for 11 view slots; slots 8 to 10 are located through sViewsWithIds.
        this(component, root, mapBindings(component, root, 11, sIncludes, sViewsWithIds));
    }

    private SquadCongratsBinding(DataBindingComponent component, View view, Object[] objectArray) {
        // The 1 is the number of observable slots this binding tracks, slot 0 being the message
        // title; the array indices pick the superclass views, e.g. index 4 becomes actionButton
        // and index 10 (the squadTabs id) becomes divider.
        super(component, view, 1, (Button) objectArray[4], (View) objectArray[10], (SecondaryToolbar) objectArray[8],
                (ImageView) objectArray[9], (TextView) objectArray[1], (TextView) objectArray[7], (TextView) objectArray[2],
                (TextView) objectArray[3], (TextView) objectArray[5], (TextView) objectArray[6]);
        // Every bit stays set only until invalidateAll below replaces the flags with the
        // full-rebind bit 8.
        this.mDirtyFlags = -1L;
        // Each bound view's tag is cleared once its slot has been taken from the array.
        this.actionButton.setTag(null);
        this.rootLayout = (LinearLayout) objectArray[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.linkText.setTag(null);
        this.footerText.setTag(null);
        this.copyText.setTag(null);
        this.linearLayout.setTag(null);
        // Ties the root view to this binding so the binding can be looked up from that view.
        setRootTag(view);
        // The index given to each listener selects its case in onIndexedClick; executeBindings
        // decides which view gets which listener.
        this.cl = new IndexedClickListener(this, 4);
        this.mListener = new IndexedClickListener(this, 2);
        this.mListener1 = new IndexedClickListener(this, 3);
        this.mListener2 = new IndexedClickListener(this, 1);
        // Sets bit 8 so the first executeBindings attaches listeners and sets every text.
        invalidateAll();
    }

    /**
     * Change callback for the title LiveData in slot 0: only a whole-object change
     * (SquadBindingIds.all) sets bit 1, and any other field id returns false and leaves the flags
     * alone.
     */
    private boolean onTextChanged(MutableLiveData<String> liveData, int n) {
        if (n == SquadBindingIds.all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    static {
        // Slots 8, 9 and 10 match the indices the constructor casts to toolbar, image view and
        // divider.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.toolbar, 8);
        sViewsWithIds.put(ViewIds.memberRecycler, 9);
        sViewsWithIds.put(ViewIds.squadTabs, 10);
    }

    /**
     * Returns true from the moment a setter or LiveData change sets a bit until executeBindings
     * clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Replaces the flags with bit 8 instead of OR-ing; bit 8 alone passes every mask in
     * executeBindings (13, 12 and 8).
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    /**
     * Slot 0 is the only observed slot; any other slot returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        if (n != 0) {
            return false;
        }
        return onTextChanged((MutableLiveData<String>) object, n2);
    }

    /**
     * The view model is read at click time, so a click made before one is set does nothing.
     */
    @Override
    public final void onIndexedClick(int n, View vw) {
        int bl = 0;
        SubSquadViewModel subSquadViewModel = null;
        switch(n){
            case 4:
                subSquadViewModel = this.viewModel;
                bl = subSquadViewModel != null ? 1 : 0;
                if (bl != 0) {
                    subSquadViewModel.openTermsAndConditions();
                }
                return;
            case 3:
                subSquadViewModel = this.viewModel;
                bl = subSquadViewModel != null ? 1 : 0;
                if (bl != 0) {
                    subSquadViewModel.showLeaveConfirmation();
                }
                return;
            case 2:
                subSquadViewModel = this.viewModel;
                bl = subSquadViewModel != null ? 1 : 0;
                if (bl != 0) {
                    subSquadViewModel.showLeaveConfirmation();
                }
                return;
            case 1:
                subSquadViewModel = this.viewModel;
                bl = subSquadViewModel != null ? 1 : 0;
                if (bl != 0) {
                    subSquadViewModel.navigateToSubSquadDetails();
                }
                return;
            default:
        }
    }

    /**
     * Bit 4 makes the next pass reread both the title LiveData and the translations; the property
     * is then announced and a rebind scheduled.
     */
    @Override
    public void setViewModel(SubSquadViewModel subSquadViewModel) {
        this.viewModel = subSquadViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(SquadBindingIds.viewModel);
        super.requestRebind();
    }

    /**
     * Only stores the runnable; it sets no dirty bit and schedules no rebind.
     */
    public void setBackHandler(Runnable runnable) {
        this.backHandler = runnable;
    }

    /**
     * Returns false for any id other than backHandler or viewModel so the caller knows the
     * variable was not taken.
     */
    @Override
    public boolean setVariable(int n, Object object) {
        boolean z = true;
        if (SquadBindingIds.backHandler == n) {
            setBackHandler((Runnable) object);
        } else if (SquadBindingIds.viewModel == n) {
            setViewModel((SubSquadViewModel) object);
        } else {
            z = false;
        }
        return z;
    }

    @Override
    protected void executeBindings() {
        long j2;
        // Copying and clearing under the lock means a change arriving mid-pass sets fresh bits for
        // the next pass instead of being lost.
        synchronized (this) {
            j2 = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SubSquadViewModel subSquadViewModel = this.viewModel;
        // Mask 13 covers bits 1, 4 and 8. For example, a title change alone gives 1 & 13 = 1, so
        // the title is reread while the translation block (mask 12) is skipped.
        long titleDirty = j2 & 13;
        String messageTitle = null;
        String mySquad = null;
        String congrats = null;
        String copy3 = null;
        String copy4 = null;
        Spanned terms = null;
        Spanned copy5 = null;
        if (titleDirty != 0) {
            LiveData<String> messageTitleData;
            if (subSquadViewModel != null) {
                messageTitleData = subSquadViewModel.getMessageTitle();
            } else {
                messageTitleData = null;
            }
            // Moves slot 0's observation onto the current view model's title LiveData; with no
            // view model, null drops the observation.
            updateLiveDataRegistration(0, messageTitleData);
            if (messageTitleData != null) {
                messageTitle = messageTitleData.getValue();
            }
            // Translations are read only for bits 4 or 8, since a title change leaves the map as
            // it was.
            if ((j2 & 12) != 0) {
                Map<String, String> map;
                if (subSquadViewModel != null) {
                    map = subSquadViewModel.getTranslations();
                } else {
                    map = null;
                }
                String copy5Text = null;
                String tnc = null;
                if (map != null) {
                    copy5Text = map.get("page_subsquad_copy_5");
                    mySquad = map.get("page_subsquad_mysquad");
                    congrats = map.get("page_subsquad_congrats");
                    tnc = map.get("page_subsquad_tnc");
                    copy3 = map.get("page_subsquad_copy_3");
                    copy4 = map.get("page_subsquad_copy_4");
                }
                // A missing key or null map leaves the text empty.
                copy5 = (copy5Text == null) ? null : Html.fromHtml("<u>" + copy5Text + "</u>");
                // The <u> wrapper makes Html.fromHtml return underlined text; for example, a tnc
                // of "Terms" becomes "<u>Terms</u>".
                terms = (tnc == null) ? null : Html.fromHtml("<u>" + tnc + "</u>");
            }
        }
        // Listeners are attached only on a full rebind; they fetch the view model themselves, so a
        // view-model change needs no reattachment.
        if ((j2 & 8) != 0) {
            this.actionButton.setOnClickListener(this.mListener2);
            this.subtitleText.setOnClickListener(this.cl);
            this.copyText.setOnClickListener(this.mListener);
            this.linearLayout.setOnClickListener(this.mListener1);
        }
        // Uses the same mask 12 as the translation read, so these values are fresh whenever this
        // block runs.
        if ((j2 & 12) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, mySquad);
            TextViewBindingAdapter.setText(this.titleText, congrats);
            TextViewBindingAdapter.setText(this.subtitleText, terms);
            TextViewBindingAdapter.setText(this.linkText, copy3);
            TextViewBindingAdapter.setText(this.copyText, copy4);
            TextViewBindingAdapter.setText(this.linearLayout, copy5);
        }
        // The footer gets the title value, which is null when there is no view model or no value
        // yet.
        if (titleDirty != 0) {
            TextViewBindingAdapter.setText(this.footerText, messageTitle);
        }
    }
}
