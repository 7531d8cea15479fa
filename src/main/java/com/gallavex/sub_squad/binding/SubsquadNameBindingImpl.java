/*
 * Connects the create-squad screen's views to SubSquad2ViewModel, in both directions.
 * setViewModel, onFieldChange and invalidateAll only set dirty bits and request a rebind.
 * executeBindings later takes and clears those bits under the lock, re-registers the two LiveData
 * observers, reads the values and pushes them into the views. Edits typed into the name field flow
 * back to the view model through nameInputAttrChanged. Clicks on the create button and the terms
 * text reach onIndexedClick with indices 1 and 2, which call the matching view model action.
 */
package com.gallavex.sub_squad.binding;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.payment.resource.Resource;

import com.gallavex.sub_squad.R;
import com.gallavex.sub_squad.SquadBindingIds;
import com.gallavex.sub_squad.ViewIds;
import com.gallavex.sub_squad.fragment.SubSquad2ViewModel;
import com.gallavex.sub_squad.listeners.IndexedClickListener;
import com.gallavex.sub_squad.ui.ViewHelper;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;

import java.util.Map;

/**
 * Binds the create-squad layout to SubSquad2ViewModel. Bits: 1 squad name, 2 create status, 4
 * view model, 8 full rebind. The name field is bound both ways with the view model's squad name.
 */
public class SubsquadNameBindingImpl extends FragmentSubSquad2Binding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding-array slots for views that carry no binding tag, so mapBindings can
     * place them.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 0 to 4 come from the layout's tags, the toolbar and the message from their ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 5);
        sViewsWithIds.put(R.id.prefsMessage, 6);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true from the start; the constructor's
     * invalidateAll then narrows this to the full-rebind bit.
     */
    private long mDirtyFlags = -1L;
    private final View rootLayout;
    private final View.OnClickListener createClickListener;
    private final View.OnClickListener termsClickListener;
    // Writes edits of the name field back into the view model's squad name.
    private final InverseBindingListener nameInputAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text as a String, after the edit has been applied.
            String text = TextViewBindingAdapter.getTextString(nameInput);
            SubSquad2ViewModel viewModel = mViewModel;
            // An edit made while no view model or no name LiveData is bound is not stored
            // anywhere.
            if (viewModel != null && viewModel.getSquadName() != null) {
                // Setting the value notifies the observer in slot 0, which marks bit 1 and
                // rebinds; the adapter's setText leaves the field alone when the text is
                // unchanged, so the write-back does not loop.
                viewModel.getSquadName().setValue(text);
            }
        }
    };

    public SubsquadNameBindingImpl(DataBindingComponent component, View root) {
        // Seven slots: 0 is the root, 1 to 4 are the tagged name field, create button, terms text
        // and loading frame, and 5 and 6 come from sViewsWithIds.
        this(component, root, mapBindings(component, root, 7, sIncludes, sViewsWithIds));
    }

    private SubsquadNameBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Two observed fields: 0 the squad name, 1 the create status.
        super(component, root, 2, (SecondaryToolbar) bindings[5], (TextView) bindings[6],
                (EditText) bindings[1], (Button) bindings[2], (TextView) bindings[3], (FrameLayout) bindings[4]);
        this.rootLayout = (View) bindings[0];
        // The layout tags were needed only to find these views in mapBindings, so they are cleared
        // here.
        this.rootLayout.setTag(null);
        this.nameInput.setTag(null);
        this.createButton.setTag(null);
        this.termsText.setTag(null);
        this.loadingFrame.setTag(null);
        setRootTag(root);
        // The index given here comes back to onIndexedClick: 1 means create and 2 means terms.
        this.createClickListener = new IndexedClickListener(this, 1);
        this.termsClickListener = new IndexedClickListener(this, 2);
        // Schedules the first full bind; until executeBindings runs, the views still show the
        // layout's own values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which is enough: bit 8 is part of every mask that
            // executeBindings tests, so every view is rebound.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (SquadBindingIds.viewModel == variableId) {
            setViewModel((SubSquad2ViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SubSquad2ViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 4 is part of masks 0xd, 0xe and 0xc, so a new view model re-observes both
            // LiveData fields and rereads the translations, but it leaves the listeners attached.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(SquadBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-value LiveData changes in slots 0 and 1 count; returning false means the
        // change does not lead to a rebind.
        if (fieldId != SquadBindingIds._all || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            // For example, a change to the squad name sets 0x1, which only mask 0xd contains, so
            // only the name field is rebound.
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    public final void onIndexedClick(int index, View view) {
        SubSquad2ViewModel viewModel = mViewModel;
        // Clicks made before a view model is set do nothing.
        if (viewModel == null) {
            return;
        }
        switch (index) {
            case 1:
                viewModel.createSquad();
                break;
            case 2:
                viewModel.openTermsAndConditions();
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking a snapshot and clearing it under the lock means that a change arriving during
            // binding sets fresh bits and is handled in the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubSquad2ViewModel viewModel = mViewModel;
        String squadName = null;
        Resource.Status status = null;
        String create = null;
        Spanned terms = null;
        // 0xd is name (1), view model (4) and full rebind (8).
        if ((dirtyFlags & 0xdL) != 0) {
            MutableLiveData<String> nameData = viewModel != null ? viewModel.getSquadName() : null;
            // Moves the slot-0 observer to the current LiveData; passing null removes the
            // observer.
            updateLiveDataRegistration(0, nameData);
            squadName = nameData != null ? nameData.getValue() : null;
        }
        // 0xe is status (2), view model (4) and full rebind (8).
        if ((dirtyFlags & 0xeL) != 0) {
            LiveData<Resource.Status> statusData = viewModel != null ? viewModel.getCreateStatus() : null;
            updateLiveDataRegistration(1, statusData);
            status = statusData != null ? statusData.getValue() : null;
        }
        // The translations are read, not observed: they refresh with a new view model only.
        if ((dirtyFlags & 0xcL) != 0) {
            Map<String, String> map = viewModel != null ? viewModel.getTranslations() : null;
            String tnc = null;
            if (map != null) {
                create = map.get("page_subsquad_create");
                tnc = map.get("page_subsquad_tnc");
            }
            // Wraps the terms in an underline tag before parsing, so any HTML inside the
            // translation is also rendered; a missing key leaves the terms null.
            terms = (tnc == null) ? null : Html.fromHtml("<u>" + tnc + "</u>");
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full rebind; only the after-change callback is supplied, so only
            // nameInputAttrChanged is wired.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, nameInputAttrChanged);
            this.createButton.setOnClickListener(createClickListener);
            this.termsText.setOnClickListener(termsClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, squadName);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // status is null when no view model or no status LiveData is bound.
            ViewHelper.setLoadingVisibility(this.loadingFrame, status);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // If the translations map lacks a key, the matching text is set to null.
            TextViewBindingAdapter.setText(this.createButton, create);
            TextViewBindingAdapter.setText(this.termsText, terms);
        }
    }
}
