/*
 * Binds the squad dashboard layout to a dashboard SubSquadViewModel. The layout holds a two-way
 * squad name field, an expand icon whose state also locks or unlocks that field, a load-state
 * frame and four translated texts. Three LiveData values are observed in slots 0 to 2, and each
 * change ORs its own bit into mDirtyFlags; setting the view model and invalidateAll set bits 16
 * and 32. executeBindings takes and clears the bits, reads only the values whose masks match and
 * updates the matching views. Field edits flow back through squadNameAttrChanged into the view
 * model, and clicks flow through IndexedClickListener into onIndexedClick.
 */
package com.gallavex.sub_squad.binding;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.payment.resource.Resource;

import com.gallavex.sub_squad.SquadBindingIds;
import com.gallavex.sub_squad.SquadDrawables;
import com.gallavex.sub_squad.ViewIds;
import com.gallavex.sub_squad.dashboard.SubSquadViewModel;
import com.gallavex.sub_squad.listeners.IndexedClickListener;
import com.gallavex.sub_squad.ui.ViewHelper;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;

import java.util.Map;

public class SquadCopyBinding extends SubsquadIconBinding implements IndexedClickListener.ClickHandler {
    /**
     * No included layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views without binding expressions to array slots 8 and 9.
     */
    private static final SparseIntArray sViewsWithIds;
    // Writes edits of the squad name field back into the view model.
    private InverseBindingListener squadNameAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text as a String each time the watcher reports a change.
            String s = TextViewBindingAdapter.getTextString(SquadCopyBinding.this.squadNameInput);
            SubSquadViewModel subSquadViewModel = SquadCopyBinding.this.mViewModel;
            boolean flag = true;
            boolean flag1;
            // Without a view model or its squad name LiveData, the edit is dropped and only the
            // field holds it.
            if (subSquadViewModel != null) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            if (flag1) {
                MutableLiveData<String> squadName = subSquadViewModel.getSquadName();
                if (squadName == null) {
                    flag = false;
                }
                if (flag) {
                    // Setting the value fires the slot 0 observer, which sets bit 1 and schedules
                    // a rebind of the field text.
                    squadName.setValue(s);
                }
            }
        }
    };
    // Bits: 1 squad name, 2 expanded state, 4 load state, 16 view model, 32 full rebind.
    private long mDirtyFlags;
    /**
     * Slot 0 of the mapped array, the root view.
     */
    private final ConstraintLayout rootLayout;
    /**
     * Slot 1; two-way bound to the squad name and editable only while expanded.
     */
    private final EditText squadNameInput;
    /**
     * Slot 2; shows the expanded or collapsed icon and toggles the state on click.
     */
    private final ImageView expandIcon;
    private final TextView secondaryCopyText;
    private final Button shareButton;
    private final TextView termsText;
    /**
     * Slot 7; its visibility follows the load status, and a click on it calls onViewReady.
     */
    private final FrameLayout statusFrame;
    /**
     * Index 2: the share button goes to shareSquadCode.
     */
    private final View.OnClickListener shareClickListener;
    /**
     * Index 3: the terms text goes to openTermsAndConditions.
     */
    private final View.OnClickListener termsClickListener;
    /**
     * Index 1: the expand icon goes to toggleExpanded.
     */
    private final View.OnClickListener expandClickListener;
    /**
     * Index 4: the status frame goes to onViewReady.
     */
    private final View.OnClickListener statusClickListener;

    public SquadCopyBinding(DataBindingComponent component, View root) {
        // Asks for ten slots; slots 8 and 9 are located through sViewsWithIds.
        this(component, root, mapBindings(component, root, 10, sIncludes, sViewsWithIds));
    }

    private SquadCopyBinding(DataBindingComponent component, View view, Object[] objectArray) {
        // The 3 is the number of observed slots (0 squad name, 1 expanded state, 2 load state);
        // indices 8, 9 and 5 become the superclass toolbar, image view and copy text.
        super(component, view, 3, (SecondaryToolbar) objectArray[8], (ImageView) objectArray[9],
                (TextView) objectArray[5]);
        // Every bit stays set only until invalidateAll replaces the flags with bit 32.
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) objectArray[0];
        this.rootLayout.setTag(null);
        this.squadNameInput = (EditText) objectArray[1];
        this.squadNameInput.setTag(null);
        this.expandIcon = (ImageView) objectArray[2];
        this.expandIcon.setTag(null);
        this.secondaryCopyText = (TextView) objectArray[3];
        this.secondaryCopyText.setTag(null);
        this.shareButton = (Button) objectArray[4];
        this.shareButton.setTag(null);
        this.termsText = (TextView) objectArray[6];
        this.termsText.setTag(null);
        this.statusFrame = (FrameLayout) objectArray[7];
        this.statusFrame.setTag(null);
        // copyText is a superclass field; its tag is cleared here along with the others.
        this.copyText.setTag(null);
        setRootTag(view);
        this.shareClickListener = new IndexedClickListener(this, 2);
        this.termsClickListener = new IndexedClickListener(this, 3);
        this.expandClickListener = new IndexedClickListener(this, 1);
        this.statusClickListener = new IndexedClickListener(this, 4);
        // Bit 32 alone passes every mask in executeBindings, so the first pass binds everything.
        invalidateAll();
    }

    /**
     * Slot 2 callback: a whole-object change sets bit 4, and any other field id returns false.
     */
    private boolean onStatusChanged(LiveData<Resource.Status> liveData, int n) {
        if (n == SquadBindingIds.all) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 callback for the squad name; a whole-object change sets bit 1.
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

    /**
     * Slot 1 callback for the expanded state; a whole-object change sets bit 2.
     */
    private boolean onShowFlagChanged(MutableLiveData<Boolean> liveData, int n) {
        if (n == SquadBindingIds.all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.toolbar, 8);
        sViewsWithIds.put(ViewIds.memberRecycler, 9);
    }

    /**
     * Returns true while any bit is waiting for executeBindings.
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
     * Replaces the flags with bit 32, and every mask tested later includes 32.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    /**
     * Routes by slot: 0 is the name, 1 the expanded flag and 2 the status; each cast relies on the
     * LiveData that executeBindings registered for that slot.
     */
    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        switch (n) {
            case 2:
                return onStatusChanged((LiveData<Resource.Status>) object, n2);
            case 1:
                return onShowFlagChanged((MutableLiveData<Boolean>) object, n2);
            case 0:
                return onTextChanged((MutableLiveData<String>) object, n2);
            default:
                return false;
        }
    }

    /**
     * Fetches the view model when the click happens; with none set, the click is ignored.
     */
    @Override
    public final void onIndexedClick(int n, View view) {
        boolean bl2 = false;
        SubSquadViewModel subSquadViewModel = null;
        switch (n) {
            case 4:
                subSquadViewModel = this.mViewModel;
                bl2 = subSquadViewModel != null;
                if (bl2) {
                    subSquadViewModel.onViewReady();
                    return;
                }
                return;
            case 3:
                subSquadViewModel = this.mViewModel;
                bl2 = subSquadViewModel != null;
                if (bl2) {
                    subSquadViewModel.openTermsAndConditions();
                    return;
                }
                return;
            case 2:
                subSquadViewModel = this.mViewModel;
                bl2 = subSquadViewModel != null;
                if (bl2) {
                    subSquadViewModel.shareSquadCode();
                    return;
                }
                return;
            case 1:
                subSquadViewModel = this.mViewModel;
                bl2 = subSquadViewModel != null;
                if (bl2) {
                    subSquadViewModel.toggleExpanded();
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Bit 16 makes the next pass reread all three LiveData values and the translations.
     */
    @Override
    public void setViewModel(SubSquadViewModel subSquadViewModel) {
        this.mViewModel = subSquadViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(SquadBindingIds.viewModel);
        super.requestRebind();
    }

    /**
     * Stores the runnable in the inherited callback field without marking anything dirty.
     */
    public void setBackHandler(Runnable runnable) {
        this.callback = runnable;
    }

    /**
     * Returns false for ids other than backHandler and viewModel.
     */
    @Override
    public boolean setVariable(int n, Object object) {
        boolean bl = true;
        if (SquadBindingIds.backHandler == n) {
            setBackHandler((Runnable) object);
        } else if (SquadBindingIds.viewModel == n) {
            setViewModel((SubSquadViewModel) object);
        } else {
            bl = false;
        }
        return bl;
    }

    @Override
    protected void executeBindings() {
        long l;
        // Takes and clears the flags under the lock; bits set during the pass wait for the next
        // one.
        synchronized (this) {
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SubSquadViewModel subSquadViewModel = this.mViewModel;
        boolean bl = false;
        String squadName = null;
        Drawable drawable = null;
        Resource.Status status = null;
        String secondaryCopy = null;
        String shareLabel = null;
        String copy = null;
        Spanned terms = null;
        // Mask 55 is bits 1, 2, 4, 16 and 32 together, so no value is read unless one of them is
        // set.
        if ((l & 55) != 0) {
            // Mask 49 is bits 1, 16 and 32. For example, typing sets bit 1 only, so l = 1 passes
            // here but fails masks 50, 52 and 48, and only the field text is rebound.
            if ((l & 49) != 0) {
                LiveData<String> squadNameData;
                if (subSquadViewModel != null) {
                    squadNameData = subSquadViewModel.getSquadName();
                } else {
                    squadNameData = null;
                }
                // Points slot 0 at the current view model's LiveData, or drops the observation
                // when there is none.
                updateLiveDataRegistration(0, squadNameData);
                if (squadNameData != null) {
                    squadName = squadNameData.getValue();
                }
            }
            // Mask 50 is bits 2, 16 and 32.
            long expandedDirty = l & 50;
            if (expandedDirty != 0) {
                LiveData<Boolean> expandedData;
                if (subSquadViewModel != null) {
                    expandedData = subSquadViewModel.isExpandedState();
                } else {
                    expandedData = null;
                }
                updateLiveDataRegistration(1, expandedData);
                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // value counts as collapsed.
                bl = ViewDataBinding.safeUnbox(expandedData != null ? expandedData.getValue() : null);
                if (expandedDirty != 0) {
                    l |= bl ? 128L : 64L;
                }
                // Expanded picks expandedIcon and collapsed picks collapsedIcon, resolved through
                // the icon view's context.
                drawable = AppCompatResources.getDrawable(this.expandIcon.getContext(),
                        bl ? SquadDrawables.expandedIcon : SquadDrawables.collapsedIcon);
            }
            // Mask 52 is bits 4, 16 and 32; the status stays null without a view model or a value.
            if ((l & 52) != 0) {
                LiveData<Resource.Status> statusData;
                if (subSquadViewModel != null) {
                    statusData = subSquadViewModel.getLoadState();
                } else {
                    statusData = null;
                }
                updateLiveDataRegistration(2, statusData);
                if (statusData != null) {
                    status = statusData.getValue();
                }
            }
            // Mask 48 is bits 16 and 32, so translations are reread only when the view model
            // changes or on a full rebind.
            if ((l & 48) != 0) {
                Map<String, String> map;
                if (subSquadViewModel != null) {
                    map = subSquadViewModel.getTranslations();
                } else {
                    map = null;
                }
                String tnc = null;
                if (map != null) {
                    secondaryCopy = map.get("page_subsquad_copy_2");
                    shareLabel = map.get("page_subsquad_share");
                    tnc = map.get("page_subsquad_tnc");
                    copy = map.get("page_subsquad_copy");
                }
                // A missing entry or null map leaves the text empty.
                terms = (tnc == null) ? null : Html.fromHtml("<u>" + tnc + "</u>");
            }
        }
        // One flag drives all four properties, so the field takes touches, focus and a cursor only
        // while expanded; when bit 2, 16 and 32 are all unset, this block is skipped and the
        // default false never reaches the field.
        if ((l & 50) != 0) {
            this.squadNameInput.setClickable(bl);
            this.squadNameInput.setCursorVisible(bl);
            this.squadNameInput.setFocusable(bl);
            this.squadNameInput.setFocusableInTouchMode(bl);
            ViewHelper.setEditTextFocus(this.squadNameInput, bl);
            ImageViewBindingAdapter.setImageDrawable(this.expandIcon, drawable);
        }
        // Runs on bits 1, 16 or 32; a name written from the field returns here through the slot 0
        // observer.
        if ((l & 49) != 0) {
            TextViewBindingAdapter.setText(this.squadNameInput, squadName);
        }
        // The watcher and listeners are attached once per full rebind, and they look up the view
        // model only when they fire.
        if ((l & 32) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.squadNameInput, null, null, null, this.squadNameAttrChanged);
            this.expandIcon.setOnClickListener(this.expandClickListener);
            this.shareButton.setOnClickListener(this.shareClickListener);
            this.termsText.setOnClickListener(this.termsClickListener);
            this.statusFrame.setOnClickListener(this.statusClickListener);
        }
        // Uses mask 48, matching the translation read above.
        if ((l & 48) != 0) {
            TextViewBindingAdapter.setText(this.secondaryCopyText, secondaryCopy);
            TextViewBindingAdapter.setText(this.shareButton, shareLabel);
            TextViewBindingAdapter.setText(this.termsText, terms);
            TextViewBindingAdapter.setText(this.copyText, copy);
        }
        // The status may be null here, and ViewHelper.setLoadingVisibility receives it as is.
        if ((l & 52) != 0) {
            ViewHelper.setLoadingVisibility(this.statusFrame, status);
        }
    }
}
