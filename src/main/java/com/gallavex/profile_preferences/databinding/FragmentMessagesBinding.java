/*
 * Declares the binding base for the messages layout. It exposes an image view, a frame container
 * and a secondary toolbar, and keeps the MessagesViewModel for subclasses. It inflates the layout
 * through the data binding runtime, and subclasses supply setViewModel.
 */
package com.gallavex.profile_preferences.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallavex.profile_preferences.LayoutIds;
import com.gallavex.profile_preferences.messages.presentation.MessagesViewModel;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;

public abstract class FragmentMessagesBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final FrameLayout container;
    public final SecondaryToolbar toolbar;
    protected MessagesViewModel viewModel;

    /**
     * Stores views the subclass has already located. localFieldId reaches ViewDataBinding
     * unchanged; MyMessagesBinding passes 3 there.
     */
    protected FragmentMessagesBinding(Object bindingComponent, View root, int localFieldId, ImageView messageTrashImg, FrameLayout toolbarContainer, SecondaryToolbar secondaryToolbar) {
        super(bindingComponent, root, localFieldId);
        this.imageView = messageTrashImg;
        this.container = toolbarContainer;
        this.toolbar = secondaryToolbar;
    }

    public static FragmentMessagesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean isAttachToRoot) {
        // Delegates to the four-argument form with DataBindingUtil's default component.
        return inflate(inflater, root, isAttachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMessagesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean isAttachToRoot, Object bindingComponent) {
        // inflateInternal inflates LayoutIds.messagesLayout and adds it to root only when
        // isAttachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.messagesLayout, root, isAttachToRoot, bindingComponent);
    }

    public abstract void setViewModel(MessagesViewModel viewModel);
}
