/*
 * Binds a ShareCodeViewModel to the invite screen. Three labels come from its translation map, the
 * code text from its share code LiveData, and the card picture from an integer LiveData handed to
 * ShareImageBindings; a button tap calls shareInviteText. Change callbacks and setViewModel only
 * set bits in mDirtyFlags under the object lock and ask for a rebind. executeBindings then takes
 * and clears those bits and touches only the views whose mask matches them. The constructor ends
 * with invalidateAll, so the first pass binds every view and attaches the click listener.
 */
package com.gallavex.loyalty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.gallavex.loyalty.BindingIds;
import com.gallavex.loyalty.ViewIds;
import com.gallavex.loyalty.click.ClickHandler;
import com.gallavex.loyalty.sharecode.model.ShareCode;
import com.gallavex.loyalty.sharecode.presentation.ShareCodeViewModel;
import com.gallavex.loyalty.sharecode.presentation.ShareImageBindings;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;

import java.util.Map;

/**
 * Dirty bits are 1 for the card image, 2 for the share code, 4 for a replaced view model and 8 for
 * the full rebind set by invalidateAll().
 */
public class InviteFragmentBindingImpl extends InviteFragmentBinding implements ClickHandler.ClickCallback {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Makes mapBindings place the toolbar, found by its view id, in slot 6 of the seven-entry
     * bindings array.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 6);
    }

    private final ConstraintLayout rootLayout;

    private final View.OnClickListener inviteCallback;

    /**
     * Change callbacks, setViewModel and invalidateAll write these bits and executeBindings clears
     * them, all under the object lock; the constructor's first write of -1 is the only write
     * outside it.
     */
    private long mDirtyFlags;

    public InviteFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private InviteFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout, 1 the image, 2 the title, 3 the copy text, 4 the code text, 5
        // the button and 6 the toolbar. The 2 is the number of LiveData slots watched later in
        // executeBindings.
        super(bindingComponent, root, 2, (Button) bindings[5], (SecondaryToolbar) bindings[6], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[4]);
        // With every bit set from the start, hasPendingBindings reports work until the first
        // executeBindings runs.
        this.mDirtyFlags = -1L;
        // Each setTag(null) clears the tag that mapBindings used to locate that view.
        this.inviteButton.setTag(null);
        this.inviteImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.copyText.setTag(null);
        this.titleText.setTag(null);
        this.codeText.setTag(null);
        setRootTag(root);
        // This is assigned before invalidateAll(), because the first bind attaches this listener under bit 8.
        // Source id 1 is the only one, so onItemClick never checks it.
        this.inviteCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * Reacts only to the whole-object change id; any other field id is reported as unhandled and
     * leaves the flags alone.
     */
    private boolean onChangeInviteImageState(MutableLiveData<Integer> p0, int p1) {
        if (p1 == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Follows the same rule as the image callback, but marks the share code text.
     */
    private boolean onChangeViewModelLiveData(LiveData<ShareCode> p0, int p1) {
        if (p1 == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // flag 8 marks the view model itself as changed, which rebinds everything
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the card image and slot 1 the share code, matching the updateLiveDataRegistration calls in executeBindings().
        switch (localFieldId) {
            case 0:
                return onChangeInviteImageState((MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelLiveData((LiveData<ShareCode>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((ShareCodeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Called through the ClickHandler made in the constructor; when no view model is set,
     * viewModelNull is false and the tap does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View viewClicked) {
        ShareCodeViewModel viewModel = mViewModel;
        boolean viewModelNull = (viewModel != null ? true : false);

        if (viewModelNull) {
            viewModel.shareInviteText();
        }
    }

    @Override
    public void setViewModel(ShareCodeViewModel ViewModel) {
        // Bit 4 lies in masks 12, 13 and 14, so the labels, the code text and the image are all
        // re-read from the new model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags in one locked step means changes that arrive while views
        // are being set raise fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelShareCodeCode = null;
        int viewModelInviteCurrentImageValue = 0;
        Map<String, String> viewModelLabels = null;
        String viewModelLabelsGetInviteCopy = null;
        LiveData<ShareCode> viewModelShareCode = null;
        ShareCode viewModelShareCodeGetValue = null;
        String viewModelLabelsGetInviteTitle = null;
        LiveData<Integer> viewModelInviteCurrentImage = null;
        String viewModelLabelsGetInviteButton = null;
        ShareCodeViewModel viewModel = mViewModel;
        // Mask 15 covers every bit, 13 is the image bit plus the model bits, 14 the share code bit
        // plus the model bits, and 12 the model bits alone. For example, a card image emission
        // alone gives dirtyFlags 1, which passes only the 13 test, so just the image is rebound.
        if ((dirtyFlags & 15) != 0) {
            if ((dirtyFlags & 13) != 0) {
                if (viewModel != null) {
                    viewModelInviteCurrentImage = viewModel.getCurrentCardImage();
                }
                // Re-registering slot 0 with the current LiveData moves the observer to a new
                // model's LiveData; passing null when no model is set unregisters the slot.
                updateLiveDataRegistration(0, viewModelInviteCurrentImage);
                // safeUnbox turns a missing value into 0, so a LiveData that has no value yet
                // still binds image 0.
                viewModelInviteCurrentImageValue = ViewDataBinding.safeUnbox(viewModelInviteCurrentImage != null ? viewModelInviteCurrentImage.getValue() : null);
            }
            if ((dirtyFlags & 14) != 0) {
                if (viewModel != null) {
                    viewModelShareCode = viewModel.getShareCode();
                }
                updateLiveDataRegistration(1, viewModelShareCode);
                {
                    // The code text stays null if there is no model, no LiveData, or no ShareCode
                    // emitted yet.
                    if (viewModelShareCode != null) {
                        viewModelShareCodeGetValue = viewModelShareCode.getValue();
                    }
                    if (viewModelShareCodeGetValue != null) {
                        viewModelShareCodeCode = viewModelShareCodeGetValue.getCode();
                    }
                }
            }
            if ((dirtyFlags & 12) != 0) {
                if (viewModel != null) {
                    viewModelLabels = viewModel.getTranslations();
                }
                // Each label is null when the map is absent or lacks its key.
                if (viewModelLabels != null) {
                    viewModelLabelsGetInviteButton = viewModelLabels.get("page_invite_button");
                }
                if (viewModelLabels != null) {
                    viewModelLabelsGetInviteCopy = viewModelLabels.get("page_invite_copy");
                }
                if (viewModelLabels != null) {
                    viewModelLabelsGetInviteTitle = viewModelLabels.get("page_invite_title");
                }
            }
        }
        // Only invalidateAll() sets bit 8, so the listener is attached on the first bind and not on later view
        // model changes.
        if ((dirtyFlags & 8) != 0) {
            this.inviteButton.setOnClickListener(this.inviteCallback);
        }
        if ((dirtyFlags & 12) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inviteButton, viewModelLabelsGetInviteButton);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.copyText, viewModelLabelsGetInviteCopy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelLabelsGetInviteTitle);
        }
        if ((dirtyFlags & 13) != 0) {
            ShareImageBindings.bindImageResource(this.inviteImage, viewModelInviteCurrentImageValue);
        }
        if ((dirtyFlags & 14) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeText, viewModelShareCodeCode);
        }
    }
}
