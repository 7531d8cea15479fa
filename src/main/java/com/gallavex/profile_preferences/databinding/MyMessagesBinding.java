/*
 * Binds the messages screen to a MessagesViewModel. A recycler configuration, the inbox message
 * list and a load status are observed as local fields 0 to 2; together with the view model and a
 * full-invalidate marker, each owns one bit of dirtyFlags. Change callbacks and setViewModel only
 * set bits and request a rebind. executeBindings later snapshots the bits, rereads just the values
 * whose masks are hit, and updates the recycler, the empty-state image and text, the empty text's
 * wording and a loading frame. The constructor maps the views first and ends with invalidateAll so
 * the first pass binds everything.
 */
package com.gallavex.profile_preferences.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.loyalty.InboxMessage;
import app.payment.resource.Resource;

import com.gallavex.profile_preferences.BindingIds;
import com.gallavex.profile_preferences.ViewIds;
import com.gallavex.profile_preferences.bindings.ProfileBindingAdapters;
import com.gallavex.profile_preferences.messages.presentation.MessagesViewModel;
import com.gallavex.profile_preferences.recycler.RecyclerConfiguration;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;

import java.util.List;
import java.util.Map;

public class MyMessagesBinding extends FragmentMessagesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two id-bearing views to slots 5 and 6 of the bindings array; mapBindings fills
     * slots 0 to 4 from the layout's bound views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.messagesToolbar, 5);
        sViewsWithIds.put(ViewIds.messagesToolbarContainer, 6);
    }

    private final ConstraintLayout rootLayout;
    private final RecyclerView recyclerView;
    private final TextView emptyText;
    private final FrameLayout toolbarContainer;
    /**
     * Bits: 1 recycler configuration, 2 message list, 4 status, 8 view model, 16 full invalidate.
     * executeBindings ORs derived bits 0x20 to 0x100 only into its local copy. The -1 start value
     * is replaced by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;

    public MyMessagesBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 7 views into the array that the private constructor unpacks by
        // index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private boolean onChangeMessageStatus(LiveData<Resource.Status> messageViewModelMessageStatus, int fieldId) {
        // Local field 2: only the _all field id marks bit 4; any other id returns false and no
        // rebind follows.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMessageList(LiveData<List<InboxMessage>> messageViewModelMessages, int fieldId) {
        // Local field 1: bit 2 makes the list-dependent visibility be recomputed.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMessageAdapter(RecyclerConfiguration messageAdapter, int fieldId) {
        // Local field 0: bit 1 makes executeBindings rebind the recycler.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing. Bit 16 lies inside every mask in executeBindings, so every
            // view is refreshed on the next pass.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases must match the first argument of updateRegistration and updateLiveDataRegistration
        // in executeBindings; the casts rely on that pairing, and unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeMessageAdapter((RecyclerConfiguration) object, fieldId);
            case 1:
                return onChangeMessageList((LiveData<List<InboxMessage>>) object, fieldId);
            case 2:
                return onChangeMessageStatus((LiveData<Resource.Status>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((MessagesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(MessagesViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 lies in every branch mask, so a new model, or null, makes all four values be
            // reread and re-registered.
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so changes that arrive while views are being updated
        // set fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MessagesViewModel viewModel = this.viewModel;
        boolean isListEmpty = false;
        boolean isShowEmptyMessage = false;
        int messageListVisibility = 0;
        String messagesEmpty = null;
        RecyclerConfiguration RecyclerConfigurationMessageAdapter = null;
        List<InboxMessage> ListInboxMessageMessages = null;
        Resource.Status Statuses = null;

        if ((dirtyFlags & (0x1fL)) != 0) {

            if ((dirtyFlags & (0x19L)) != 0) {
                // Re-registering slot 0 moves observation onto the current model's tracker. With
                // no model, the recycler is bound with null.
                RecyclerConfigurationMessageAdapter = viewModel != null ? viewModel.getTracker() : null;
                updateRegistration(0, RecyclerConfigurationMessageAdapter);
            }

            if ((dirtyFlags & (0x1aL)) != 0) {
                LiveData<List<InboxMessage>> MessageViewModelMessages = viewModel != null ? viewModel.getMessageList() : null;
                updateLiveDataRegistration(1, MessageViewModelMessages);
                ListInboxMessageMessages = MessageViewModelMessages != null ? MessageViewModelMessages.getValue() : null;
                // This is true when the LiveData value is null or there is no model, not when the
                // list has no items; a present but empty list is caught by the size check below.
                isListEmpty = ListInboxMessageMessages == null;
                if ((dirtyFlags & (0x1aL)) != 0) {
                    if (isListEmpty) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }

            }


            if ((dirtyFlags & (0x18L)) != 0) {
                Map<String, String> params = viewModel != null ? viewModel.getParams() : null;
                messagesEmpty = params != null ? params.get("mymessages_empty") : null;
            }


            if ((dirtyFlags & (0x1cL)) != 0) {
                LiveData<Resource.Status> MessageViewModelMessageStatus = viewModel != null ? viewModel.getStatus() : null;
                updateLiveDataRegistration(2, MessageViewModelMessageStatus);
                Statuses = MessageViewModelMessageStatus != null ? MessageViewModelMessageStatus.getValue() : null;

            }
        }


        // Bit 0x80 is set only when a list value exists, so an existing empty list also shows the
        // empty state. Example: a null list gives VISIBLE, an empty list gives VISIBLE, and three
        // messages give GONE.
        if (((dirtyFlags & 0x80L) != 0) && (ListInboxMessageMessages != null ? ListInboxMessageMessages.size() : 0) == 0) {
            isShowEmptyMessage = true;
        }


        if ((dirtyFlags & (0x1aL)) != 0) {
            if (isListEmpty) {
                isShowEmptyMessage = true;
            }
            if ((dirtyFlags & (0x1aL)) != 0) {
                dirtyFlags |= (isShowEmptyMessage) ? (0x40L) : (0x20L);
            }


            // Sets the visibility of the empty-state image and text, not of the recycler: VISIBLE
            // only when there are no messages to show.
            messageListVisibility = (isShowEmptyMessage) ? (View.VISIBLE) : (View.GONE);
        }


        if ((dirtyFlags & (0x1aL)) != 0) {
            this.imageView.setVisibility(messageListVisibility);
            this.emptyText.setVisibility(messageListVisibility);
        }
        if ((dirtyFlags & (0x19L)) != 0) {
            RecyclerConfiguration.bind(this.recyclerView, RecyclerConfigurationMessageAdapter);
        }

        if ((dirtyFlags & 0x18L) != 0) {
            // A missing params map or key gives null text for the empty message.
            TextViewBindingAdapter.setText(this.emptyText, messagesEmpty);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The status drives the private toolbarContainer from slot 4, not the inherited
            // container from slot 6.
            ProfileBindingAdapters.setLoadingVisibility(this.toolbarContainer, Statuses);
        }
    }

    private MyMessagesBinding(DataBindingComponent bindingComponent,
                              View root, Object[] bindings) {
        // Slots: 0 root, 1 recycler, 2 image, 3 empty text, 4 frame for the status, 5 toolbar, 6
        // toolbar container. The 3 passed up is the number of observed local fields. Clearing the
        // tags removes the markers mapBindings used to find the views.
        super(bindingComponent, root, 3
                , (ImageView) bindings[2]
                , (FrameLayout) bindings[6]
                , (SecondaryToolbar) bindings[5]
        );
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.emptyText = (TextView) bindings[3];
        this.emptyText.setTag(null);
        this.toolbarContainer = (FrameLayout) bindings[4];
        this.toolbarContainer.setTag(null);
        setRootTag(root);
        // Sets bit 16 and schedules the first full bind, after every view field is assigned.
        invalidateAll();
    }
}
