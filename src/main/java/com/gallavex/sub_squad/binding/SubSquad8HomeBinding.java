/*
 * Binds a sub-squad home screen layout to a SubSquad8ViewModel. Eleven observed view-model values
 * each own one bit of mDirtyFlags, and executeBindings copies the changed ones into the views. A
 * change notification enters through onFieldChange, which dispatches by local field index (0 to
 * 10) to a handler that sets that index's bit; returning true lets the base class schedule a
 * rebind. executeBindings then snapshots and clears the flags under the object lock, reads each
 * flagged value, re-registers it under the same index and writes the results to the views. In the
 * other direction, clicks and the IME action route back through indexed listeners into
 * onIndexedClick and run, and text typed into nameInput is written back to the view model's squad
 * name.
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
import android.widget.LinearLayout;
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
import androidx.recyclerview.widget.RecyclerView;

import app.loyalty.model.SubSquad;
import app.payment.resource.Resource;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.gallavex.sub_squad.SquadBindingIds;
import com.gallavex.sub_squad.SquadDrawables;
import com.gallavex.sub_squad.ViewIds;
import com.gallavex.sub_squad.listeners.IndexedCallback;
import com.gallavex.sub_squad.listeners.IndexedClickListener;
import com.gallavex.sub_squad.sub_squad_8_home_squad_was_added.presentation.SubSquad8ViewModel;
import com.gallavex.sub_squad.sub_squad_8_home_squad_was_added.presentation.binding.RecyclerViewConfiguration;
import com.gallavex.sub_squad.ui.ViewHelper;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;
import java.util.Map;

/**
 * The ClickHandler and Invoker interfaces let this one binding serve every IndexedClickListener
 * and IndexedCallback it creates, with each listener told apart by the integer it was built with.
 */
public class SubSquad8HomeBinding extends SubSquadProgressBinding implements IndexedClickListener.ClickHandler, IndexedCallback.Invoker {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-rebind bit set: bits 0x1 to 0x400 match local fields 0 to 10, 0x1000 marks a newly
     * set view model and 0x2000 a full invalidation; outside the constructor it is read and
     * written only inside synchronized(this).
     */
    private long mDirtyFlags;
    /**
     * Click targets are built once in the constructor and attached in the 0x2000 pass of
     * executeBindings; each carries the case number that onIndexedClick switches on.
     */
    private final View.OnClickListener infoClickListener;
    private final View.OnClickListener addMemberClickListener;
    private final View.OnClickListener leftActionClickListener;
    private final View.OnClickListener clearClickListener;
    private final View.OnClickListener tncClickListener;
    /**
     * Handed to ViewHelper.setOnImeDoneListener for nameInput and built with index 1; the Invoker
     * method here, run, ignores the index and calls toggleNameEdit.
     */
    private final Function0<Unit> nameInputListener;
    private final View.OnClickListener pointsClickListener;
    private final View.OnClickListener addMemberRowListener;
    private final FrameLayout progressFrame;
    private final ConstraintLayout rootLayout;
    private final TextView pointsText;
    private final EditText nameInput;
    private final ImageView clearButton;
    private final LinearLayout addMemberLayout;
    private final TextView membersTitleText;
    private final TextView membersCountText;
    private final ImageView headerImage;
    private final Button addMemberButton;
    private final RecyclerView membersList;
    private final TextView leftActionText;
    private final TextView tncLinkText;
    private final TextView pointsLinkText;
    private final FrameLayout infoContainer;
    private final TextView pointsTitleText;
    private final TextView secondaryLabel;
    private final TextView pointsDescText;
    private final ImageView chevronIcon;
    private final TextView myPointsValue;
    private final TextView totalPointsText;
    private final TextView myPointsLabel;
    /**
     * Reverse half of the two-way binding on nameInput: on each text change it copies the current
     * text into viewModel.getSquadName(). That write can come back as a change on local field 1,
     * setting bit 0x2 and rebinding nameInput's text; TextViewBindingAdapter.setText leaves the
     * view alone when the text is already equal, so the round trip stops there.
     */
    private androidx.databinding.InverseBindingListener textChangeListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            String textBindingValue = TextViewBindingAdapter.getTextString(SubSquad8HomeBinding.this.nameInput);
            SubSquad8ViewModel viewModel = SubSquad8HomeBinding.this.mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != null;
            // Both null checks mean that an edit made before setViewModel, or while the squad-name
            // LiveData is null, is dropped rather than stored.
            if (viewModelJavaLangObjectNull) {
                androidx.lifecycle.MutableLiveData<String> squadNameJavaLangObjectw = viewModel.getSquadName();
                boolean squadNameViewModelInt1 = false;
                squadNameViewModelInt1 = (squadNameJavaLangObjectw) != null;
                if (squadNameViewModelInt1) {
                    // LiveData.setValue must run on the main thread, which holds here because
                    // text-change callbacks for an EditText arrive on the UI thread.
                    squadNameJavaLangObjectw.setValue(((java.lang.String)(textBindingValue)));
                }
            }
        }
    };
    static {
        // No included layouts. sViewsWithIds lists views that have an id but no binding
        // expression, here only the toolbar, which mapBindings puts in slot 23.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.gallavex.sub_squad.ViewIds.toolbar, 23);
    }

    /**
     * mapBindings walks the root's view tree into a 24-slot array (indices 0 to 23), filling slots
     * from the layout's binding tags and from sViewsWithIds.
     */
    public SubSquad8HomeBinding(DataBindingComponent localFieldId, View root) {
        this(localFieldId, root, ViewDataBinding.mapBindings(localFieldId, root, 24, sIncludes, sViewsWithIds));
    }

    private SubSquad8HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observed local fields and matches cases 0 to 10 in onFieldChange.
        // The progress bar (slot 2) and the toolbar (slot 23) are handed to the superclass, which
        // declares those fields.
        super(bindingComponent, root, 11
                , ((com.mikhaellopez.circularprogressbar.CircularProgressBar) bindings[2]),
                ((com.gallavex.ui.common.toolbar.SecondaryToolbar) bindings[23]));
        this.mDirtyFlags = -1;
        // Each setTag(null) clears the binding tag that mapBindings used to find the view; the
        // view itself stays referenced in its final field.
        this.progressBar.setTag(null);
        this.rootLayout = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.progressFrame = ((android.widget.FrameLayout) bindings[1]);
        this.progressFrame.setTag(null);
        this.pointsText = ((android.widget.TextView) bindings[10]);
        this.pointsText.setTag(null);
        this.nameInput = ((android.widget.EditText) bindings[11]);
        this.nameInput.setTag(null);
        this.clearButton = ((android.widget.ImageView) bindings[12]);
        this.clearButton.setTag(null);
        this.addMemberLayout = ((android.widget.LinearLayout) bindings[13]);
        this.addMemberLayout.setTag(null);
        this.membersTitleText = ((android.widget.TextView) bindings[14]);
        this.membersTitleText.setTag(null);
        this.membersCountText = ((android.widget.TextView) bindings[15]);
        this.membersCountText.setTag(null);
        this.headerImage = ((android.widget.ImageView) bindings[16]);
        this.headerImage.setTag(null);
        this.addMemberButton = ((android.widget.Button) bindings[17]);
        this.addMemberButton.setTag(null);
        this.membersList = ((androidx.recyclerview.widget.RecyclerView) bindings[18]);
        this.membersList.setTag(null);
        this.leftActionText = ((android.widget.TextView) bindings[19]);
        this.leftActionText.setTag(null);
        this.tncLinkText = ((android.widget.TextView) bindings[20]);
        this.tncLinkText.setTag(null);
        this.pointsLinkText = ((android.widget.TextView) bindings[21]);
        this.pointsLinkText.setTag(null);
        this.infoContainer = ((android.widget.FrameLayout) bindings[22]);
        this.infoContainer.setTag(null);
        this.pointsTitleText = ((android.widget.TextView) bindings[3]);
        this.pointsTitleText.setTag(null);
        this.secondaryLabel = ((android.widget.TextView) bindings[4]);
        this.secondaryLabel.setTag(null);
        this.pointsDescText = ((android.widget.TextView) bindings[5]);
        this.pointsDescText.setTag(null);
        this.chevronIcon = ((android.widget.ImageView) bindings[6]);
        this.chevronIcon.setTag(null);
        this.myPointsValue = ((android.widget.TextView) bindings[7]);
        this.myPointsValue.setTag(null);
        this.totalPointsText = ((android.widget.TextView) bindings[8]);
        this.totalPointsText.setTag(null);
        this.myPointsLabel = ((android.widget.TextView) bindings[9]);
        this.myPointsLabel.setTag(null);
        // Tags the root view with this binding so the library can get the binding back from the
        // view.
        setRootTag(root);
        // Index mapping for onIndexedClick: 2 clearButton, 3 addMemberLayout, 4 addMemberButton, 5
        // leftActionText, 6 tncLinkText, 7 pointsLinkText, 8 infoContainer; index 1 is the IME
        // callback handled by run.
        this.infoClickListener = new IndexedClickListener(this, 8);
        this.addMemberClickListener = new IndexedClickListener(this, 4);
        this.leftActionClickListener = new IndexedClickListener(this, 5);
        this.clearClickListener = new IndexedClickListener(this, 2);
        this.tncClickListener = new IndexedClickListener(this, 6);
        this.nameInputListener = new IndexedCallback(this, 1);
        this.pointsClickListener = new IndexedClickListener(this, 7);
        this.addMemberRowListener = new IndexedClickListener(this, 3);
        // invalidateAll replaces the -1 set above with 0x2000 and requests the first rebind, which
        // attaches all listeners and reads every value.
        invalidateAll();
    }

    /**
     * The field-change handlers below share one pattern. For a notification on field id _all, each
     * sets its local field's bit under the lock and returns true so the base class rebinds; any
     * other field id returns false and is ignored. This one owns bit 0x20 for local field 5, the
     * getTimerValue LiveData that feeds the progress bar.
     */
    private boolean onPointsChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> pointsViewModelint, int localFieldId) {
        if (localFieldId == SquadBindingIds._all) {
            synchronized(this) {
                this.mDirtyFlags |= (long)0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40, local field 6: the getTimerFirstPart LiveData, shown in pointsTitleText.
     */
    private boolean onLeftActionChanged(androidx.lifecycle.MutableLiveData<java.lang.String> leftActionViewModelString, int localFieldId) {
        if (localFieldId == SquadBindingIds._all) {
            synchronized(this) {
                this.mDirtyFlags |= (long)0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80, local field 7: the getTimerSecondPart LiveData, shown in secondaryLabel.
     */
    private boolean onTncChanged(androidx.lifecycle.MutableLiveData<java.lang.String> tncViewModelString, int localFieldId) {
        if (localFieldId == SquadBindingIds._all) {
            synchronized(this) {
                this.mDirtyFlags |= (long)0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1, local field 0: the getTimerThirdPart LiveData, shown in pointsDescText.
     */
    private boolean onNameChanged(androidx.lifecycle.MutableLiveData<java.lang.String> nameViewModelString, int localFieldId) {
        if (localFieldId == SquadBindingIds._all) {
            synchronized(this) {
                this.mDirtyFlags |= (long)0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100, local field 8: the getIsEditingName LiveData, which drives nameInput's
     * editability and the clearButton icon.
     */
    private boolean onEnabledChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> enabledViewModelBoolean, int localFieldId) {
        if (localFieldId == SquadBindingIds._all) {
            synchronized(this) {
                this.mDirtyFlags |= (long)0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200, local field 9: the getLoadingState LiveData, passed with infoContainer to
     * ViewHelper.setLoadingVisibility.
     */
    private boolean onMembersChanged(androidx.lifecycle.LiveData<Resource.Status> membersViewModelStatus, int localFieldId) {
        if (localFieldId == SquadBindingIds._all) {
            synchronized(this) {
                this.mDirtyFlags |= (long)0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10, local field 4: the getIsMembersExpanded LiveData, which switches the member list,
     * the add-member button, the header image and the three link texts.
     */
    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> loadingViewModelBoolean, int localFieldId) {
        if (localFieldId == SquadBindingIds._all) {
            synchronized(this) {
                this.mDirtyFlags |= (long)0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4, local field 2: the getShowProgress LiveData, which sets progressFrame's visibility
     * and gives chevronIcon the opposite value.
     */
    private boolean onVisibleChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> visibleViewModelBoolean, int localFieldId) {
        if (localFieldId == SquadBindingIds._all) {
            synchronized(this) {
                this.mDirtyFlags |= (long)0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8, local field 3: the RecyclerViewConfiguration from getMemberAdapter, which is
     * registered with updateRegistration rather than as a LiveData.
     */
    private boolean onAdapterChanged(RecyclerViewConfiguration memberAdapterRecyclerViewConfiguration, int localFieldId) {
        if (localFieldId == SquadBindingIds._all) {
            synchronized(this) {
                this.mDirtyFlags |= (long)0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x400, local field 10: the getSquadDetails LiveData, which supplies the points, balance
     * and member-count texts.
     */
    private boolean onPointsDataChanged(androidx.lifecycle.LiveData<SubSquad> viewModelGetSquadDetailsApp_loyalty_modelSubSquad, int localFieldId) {
        if (localFieldId == SquadBindingIds._all) {
            synchronized(this) {
                this.mDirtyFlags |= (long)0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2, local field 1: the getSquadName LiveData, which is nameInput's text and the target
     * that textChangeListener writes to.
     */
    private boolean onTitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> titleViewModelString, int localFieldId) {
        if (localFieldId == SquadBindingIds._all) {
            synchronized(this) {
                this.mDirtyFlags |= (long)0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is still set, for example after invalidateAll or setViewModel
        // and until executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every block in executeBindings tests a mask that
                // contains 0x2000, so this one bit already forces every value to be reread and
                // every listener to be reattached.
                mDirtyFlags = 0x2000L;
        }
        // Schedules executeBindings through the base class instead of running it inline.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateLiveDataRegistration or updateRegistration,
        // and object is cast to the type registered at that index, so the two lists must stay in
        // step. An unknown index returns false.
        switch (localFieldId) {
            case 0 :
                return onNameChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onTitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onVisibleChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onAdapterChanged((RecyclerViewConfiguration) object, fieldId);
            case 4 :
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onPointsChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onLeftActionChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onTncChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onEnabledChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onMembersChanged((androidx.lifecycle.LiveData<Resource.Status>) object, fieldId);
            case 10 :
                return onPointsDataChanged((androidx.lifecycle.LiveData<SubSquad>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (SquadBindingIds.refreshCallback == variableId) {
            setRefreshCallback((java.lang.Runnable) variable);
        } else if (SquadBindingIds.viewModel == variableId) {
            setViewModel((SubSquad8ViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onIndexedClick(int _viewId, android.view.View _view) {

        // mViewModel is read when the click happens, so listeners attached before setViewModel
        // still reach the current view model, and a click with no view model does nothing. Cases 5
        // and 6 make the same call.
        switch (_viewId) {
            case 2:
                SubSquad8ViewModel viewModel1 = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel1)!=null;
                if (viewModelJavaLangObjectNull) {
                    viewModel1.toggleNameEdit();
                }
                break;
            case 3:
                SubSquad8ViewModel viewModel2 = mViewModel;
                boolean viewModelJavaLangObjectNull3 = (viewModel2)!=null;
                if (viewModelJavaLangObjectNull3) {
                    viewModel2.toggleMembersExpanded();
                }
                break;
            case 4:
                SubSquad8ViewModel viewModel3 = mViewModel;
                boolean viewModelJavaLangObjectNull5 = (viewModel3)!=null;
                if (viewModelJavaLangObjectNull5) {
                    viewModel3.shareSquadCode();
                }
                break;
            case 5:
                SubSquad8ViewModel viewModel4 = mViewModel;
                boolean viewModelJavaLangObjectNull7 = (viewModel4)!=null;
                if (viewModelJavaLangObjectNull7) {
                    viewModel4.showLeaveConfirmation();
                }
                break;
            case 6:
                SubSquad8ViewModel viewModel6 = mViewModel;
                boolean viewModelJavaLangObjectNull9 = (viewModel6)!=null;
                if (viewModelJavaLangObjectNull9) {
                    viewModel6.showLeaveConfirmation();
                }
                break;
            case 7:
                SubSquad8ViewModel viewModel7 = mViewModel;
                boolean viewModelJavaLangObjectNull11 = (viewModel7)!=null;
                if (viewModelJavaLangObjectNull11) {
                    viewModel7.openTermsAndConditions();
                }
                break;
            case 8:
                SubSquad8ViewModel viewModel8= mViewModel;
                boolean viewModelJavaLangObjectNull13 = (viewModel8)!=null;
                if (viewModelJavaLangObjectNull13) {
                    viewModel8.noOp();
                }
                break;
        }
    }
    @Override
    public final Unit run(int field) {
        SubSquad8ViewModel viewModel6 = mViewModel;
        boolean viewModelJavaLangObjectNull5 = (viewModel6)!=null;
        if (viewModelJavaLangObjectNull5) {
            viewModel6.toggleNameEdit();
        }
        return null;
    }

    @Override
    public void setViewModel(SubSquad8ViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Notifies observers of this binding that its viewModel variable changed.
        notifyPropertyChanged(SquadBindingIds.viewModel);
        super.requestRebind();
    }

    public void setRefreshCallback(Runnable RefreshCallback) {
        // Only stores the callback; it sets no dirty bit and does not request a rebind.
        this.retryAction = RefreshCallback;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives during this pass sets a
        // fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null, false or 0. A value whose bit is clear keeps that default but is
        // never written, because the write phase checks the same mask.
        SubSquad8ViewModel viewModel = mViewModel;
        Spanned copyFiveHtml = null;
        java.lang.String memberCount = null;
        boolean isEditingName = false;
        java.lang.String myPointsString = null;
        java.lang.String membersString = null;
        Spanned tncHtml = null;
        RecyclerViewConfiguration memberAdapterRecyclerViewConfiguration = null;
        Drawable clear = null;
        java.lang.String copyFourString = null;
        Drawable memberHeader = null;
        java.lang.String squadName = null;
        boolean isChevronVisible = false;
        int progressInt0 = 0;
        java.lang.String pointsTitle = null;
        java.lang.String secondaryLabelText = null;
        Resource.Status membersViewModelStatus = null;
        int membersListVisibility = 0;
        boolean isProgressVisible = false;
        java.lang.String addMemberString = null;
        java.lang.String pointsDescription = null;
        java.lang.String totalPointsString = null;
        int addMemberButtonVisibility = 0;
        java.lang.String pointsString = null;
        java.lang.String mySquadPointsString = null;
        boolean showAddMember = false;

        // Each dirty flag bit marks one observed view model value that needs rebinding.
        if ((dirtyFlags & 0x37ffL) != 0) {
            // Each block below follows one shape: fetch the LiveData from the view model (null
            // when there is none), re-register it under its local field index so the observer
            // follows the current instance, then read its value.
            if ((dirtyFlags & 0x3001L) != 0) {
                LiveData<java.lang.String> pointsDescriptionLiveData = null;
                if (viewModel != null) {
                    pointsDescriptionLiveData = viewModel.getTimerThirdPart();
                }
                // Registering null drops the observer left from an earlier view model. The library
                // observes a bound LiveData only once a lifecycle owner is set on the binding.
                updateLiveDataRegistration(0, pointsDescriptionLiveData);
                if (pointsDescriptionLiveData != null) {
                    pointsDescription = pointsDescriptionLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                LiveData<java.lang.String> squadNameLiveData = null;
                if (viewModel != null) {
                    squadNameLiveData = viewModel.getSquadName();
                }
                updateLiveDataRegistration(1, squadNameLiveData);
                if (squadNameLiveData != null) {
                    squadName = squadNameLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                LiveData<java.lang.Boolean> showProgressLiveData = null;
                if (viewModel != null) {
                    showProgressLiveData = viewModel.getShowProgress();
                }
                updateLiveDataRegistration(2, showProgressLiveData);
                // safeUnbox turns a null Boolean into false. With no value yet, isProgressVisible
                // is false and isChevronVisible is true.
                isProgressVisible = ViewDataBinding.safeUnbox(showProgressLiveData != null ? showProgressLiveData.getValue() : null);
                isChevronVisible = ViewDataBinding.safeUnbox(!isProgressVisible);
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                if (viewModel != null) {
                    memberAdapterRecyclerViewConfiguration = viewModel.getMemberAdapter();
                }
                updateRegistration(3, memberAdapterRecyclerViewConfiguration);
            }
            if ((dirtyFlags & 0x3010L) != 0) {
                LiveData<java.lang.Boolean> showAddMemberLiveData = null;
                if (viewModel != null) {
                    showAddMemberLiveData = viewModel.getIsMembersExpanded();
                }
                updateLiveDataRegistration(4, showAddMemberLiveData);
                // A null value unboxes to false. Example: true gives membersList GONE,
                // addMemberButton VISIBLE and the headerImageOn drawable; false gives membersList
                // VISIBLE, the button GONE and headerImageOff.
                showAddMember = ViewDataBinding.safeUnbox(showAddMemberLiveData != null ? showAddMemberLiveData.getValue() : null);
                if ((dirtyFlags & 0x3010L) != 0) {
                    if (showAddMember) {
                        dirtyFlags |= 0x8000L | 0x20000L | 0x200000L;
                    } else {
                        dirtyFlags |= 0x4000L | 0x10000L | 0x100000L;
                    }
                }
                membersListVisibility = showAddMember ? View.GONE : View.VISIBLE;
                memberHeader = AppCompatResources.getDrawable(this.headerImage.getContext(), showAddMember ? SquadDrawables.headerImageOn : SquadDrawables.headerImageOff);
                addMemberButtonVisibility = !showAddMember ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                LiveData<java.lang.Integer> progressLiveData = null;
                if (viewModel != null) {
                    progressLiveData = viewModel.getTimerValue();
                }
                updateLiveDataRegistration(5, progressLiveData);
                progressInt0 = ViewDataBinding.safeUnbox(progressLiveData != null ? progressLiveData.getValue() : null);
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                LiveData<java.lang.String> pointsTitleLiveData = null;
                if (viewModel != null) {
                    pointsTitleLiveData = viewModel.getTimerFirstPart();
                }
                updateLiveDataRegistration(6, pointsTitleLiveData);
                if (pointsTitleLiveData != null) {
                    pointsTitle = pointsTitleLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                LiveData<java.lang.String> secondaryLabelLiveData = null;
                if (viewModel != null) {
                    secondaryLabelLiveData = viewModel.getTimerSecondPart();
                }
                updateLiveDataRegistration(7, secondaryLabelLiveData);
                if (secondaryLabelLiveData != null) {
                    secondaryLabelText = secondaryLabelLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                LiveData<java.lang.Boolean> isEditingNameLiveData = null;
                if (viewModel != null) {
                    isEditingNameLiveData = viewModel.getIsEditingName();
                }
                updateLiveDataRegistration(8, isEditingNameLiveData);
                isEditingName = ViewDataBinding.safeUnbox(isEditingNameLiveData != null ? isEditingNameLiveData.getValue() : null);
                if ((dirtyFlags & 0x3100L) != 0) {
                    dirtyFlags |= isEditingName ? 0x80000L : 0x40000L;
                }
                // The clearButton icon switches between the editing and idle drawables. The same
                // isEditingName value sets nameInput's clickable, cursor and focus flags in the
                // write phase.
                clear = AppCompatResources.getDrawable(this.clearButton.getContext(), isEditingName ? SquadDrawables.nameInputIconEditing : SquadDrawables.nameInputIconIdle);
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                LiveData<Resource.Status> statusLiveData = null;
                if (viewModel != null) {
                    statusLiveData = viewModel.getLoadingState();
                }
                updateLiveDataRegistration(9, statusLiveData);
                if (statusLiveData != null) {
                    membersViewModelStatus = statusLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x3400L) != 0) {
                LiveData<SubSquad> squadDetailsViewModel = null;
                if (viewModel != null) {
                    squadDetailsViewModel = viewModel.getSquadDetails();
                }
                updateLiveDataRegistration(10, squadDetailsViewModel);
                // A null SubSquad or member list counts as zero members. For example, three names
                // give memberCount " ( 3 ) ", and a null points value leaves pointsString null,
                // which setText shows as empty text.
                SubSquad subSquad = null;
                if (squadDetailsViewModel != null) {
                    subSquad = squadDetailsViewModel.getValue();
                }
                List<String> members = null;
                java.lang.Integer points = null;
                java.lang.Integer totalPoints = null;
                if (subSquad != null) {
                    members = subSquad.getGroupMemberNames();
                    points = subSquad.getLoyaltyPointsEarned();
                    totalPoints = subSquad.getLoyaltyBalance();
                }
                int membersSize = members != null ? members.size() : 0;
                pointsString = points != null ? points.toString() : null;
                totalPointsString = totalPoints != null ? totalPoints.toString() : null;
                memberCount = " ( " + membersSize + " ) ";
            }
            if ((dirtyFlags & 0x3000L) != 0) {
                // Translations are not observed. This block runs only on 0x1000 or 0x2000, so
                // changes to the map show up only after setViewModel or invalidateAll, and a
                // missing key leaves its text null.
                Map<String, String> translations = null;
                if (viewModel != null) {
                    translations = viewModel.getTranslations();
                }
                java.lang.String tncString = null;
                java.lang.String copyFiveString = null;
                if (translations != null) {
                    tncString = translations.get("page_subsquad_tnc");
                    addMemberString = translations.get("page_subsquad_add_member");
                    copyFiveString = translations.get("page_subsquad_copy_5");
                    membersString = translations.get("page_subsquad_members");
                    mySquadPointsString = translations.get("page_subsquad_my_squad_points");
                    myPointsString = translations.get("page_subsquad_my_points");
                    copyFourString = translations.get("page_subsquad_copy_4");
                }
                // Each available string is wrapped in <u> tags and parsed as HTML so it renders
                // underlined. For example, a value of "Terms" becomes "<u>Terms</u>"; a null
                // string stays null.
                tncHtml = (tncString == null) ? null : Html.fromHtml("<u>" + tncString + "</u>");
                copyFiveHtml = (copyFiveString == null) ? null : Html.fromHtml("<u>" + copyFiveString + "</u>");
            }
        }
        // Write phase. Timer value 0 also results when the LiveData or its value is null, through
        // safeUnbox.
        if ((dirtyFlags & 0x3020L) != 0) {
            ViewHelper.updateProgress(this.progressBar, progressInt0);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            ViewHelper.setVisible(this.progressFrame, isProgressVisible);
            ViewHelper.setVisible(this.chevronIcon, isChevronVisible);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            TextViewBindingAdapter.setText(this.pointsText, pointsString);
            TextViewBindingAdapter.setText(this.membersCountText, memberCount);
            TextViewBindingAdapter.setText(this.totalPointsText, totalPointsString);
        }
        // nameInput can be edited only while isEditingName is true. Clickable, cursor and both
        // focusable flags change together, followed by the ViewHelper.setEditTextFocus call.
        if ((dirtyFlags & 0x3100L) != 0) {
            this.nameInput.setClickable(isEditingName);
            this.nameInput.setCursorVisible(isEditingName);
            this.nameInput.setFocusable(isEditingName);
            this.nameInput.setFocusableInTouchMode(isEditingName);
            ViewHelper.setEditTextFocus(this.nameInput, isEditingName);
            ImageViewBindingAdapter.setImageDrawable(this.clearButton, clear);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            // Forward half of the two-way binding whose reverse half is textChangeListener.
            TextViewBindingAdapter.setText(this.nameInput, squadName);
        }
        // Runs on each invalidateAll, including the one in the constructor. A new view model does
        // not reattach these listeners, since they read mViewModel when they fire.
        if ((dirtyFlags & 0x2000L) != 0) {
            ViewHelper.setOnImeDoneListener(this.nameInput, nameInputListener);
            // The three text-change hooks are null, so only the inverse-binding listener is
            // installed and each edit runs textChangeListener.
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, textChangeListener);
            this.clearButton.setOnClickListener(clearClickListener);
            this.addMemberLayout.setOnClickListener(addMemberRowListener);
            this.addMemberButton.setOnClickListener(addMemberClickListener);
            this.leftActionText.setOnClickListener(leftActionClickListener);
            this.tncLinkText.setOnClickListener(tncClickListener);
            this.pointsLinkText.setOnClickListener(pointsClickListener);
            this.infoContainer.setOnClickListener(infoClickListener);
        }
        if ((dirtyFlags & 0x3000L) != 0) {
            TextViewBindingAdapter.setText(this.membersTitleText, membersString);
            TextViewBindingAdapter.setText(this.addMemberButton, addMemberString);
            TextViewBindingAdapter.setText(this.leftActionText, copyFourString);
            TextViewBindingAdapter.setText(this.tncLinkText, copyFiveHtml);
            TextViewBindingAdapter.setText(this.pointsLinkText, tncHtml);
            TextViewBindingAdapter.setText(this.myPointsValue, mySquadPointsString);
            TextViewBindingAdapter.setText(this.myPointsLabel, myPointsString);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.headerImage, memberHeader);
            this.addMemberButton.setVisibility(addMemberButtonVisibility);
            this.membersList.setVisibility(membersListVisibility);
            // The same expanded flag is passed to ViewHelper.setActive for all three link texts.
            ViewHelper.setActive(this.leftActionText, showAddMember);
            ViewHelper.setActive(this.tncLinkText, showAddMember);
            ViewHelper.setActive(this.pointsLinkText, showAddMember);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            // The configuration is null when there is no view model, and it is passed to
            // bindConfiguration as is.
            RecyclerViewConfiguration.bindConfiguration(this.membersList, memberAdapterRecyclerViewConfiguration);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            ViewHelper.setLoadingVisibility(this.infoContainer, membersViewModelStatus);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            TextViewBindingAdapter.setText(this.pointsTitleText, pointsTitle);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            TextViewBindingAdapter.setText(this.secondaryLabel, secondaryLabelText);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            TextViewBindingAdapter.setText(this.pointsDescText, pointsDescription);
        }
    }
}
