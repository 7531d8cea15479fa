/*
 * Wraps a loader layout whose ConstraintLayout root also serves as the container, with a progress
 * bar and a message text inside. bind casts the root, finds the two children by ID, and throws
 * with the resource name of the first one missing.
 */
package com.gallavex.remote_order.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallavex.remote_order.ViewIds;
import com.gallavex.ui.common.TextView;

public final class ProgressLoaderBinding implements ViewBinding {

    // views
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Typed as com.gallavex.ui.common.TextView rather than android.widget.TextView, so the view
     * found under this ID must be of that type or the assignment in bind fails.
     */
    @NonNull
    public final TextView messageText;

    private ProgressLoaderBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container
            , @NonNull ProgressBar progressBar
            , @NonNull TextView messageText
    ) {
        this.rootView = rootView;
        this.container = container;
        this.progressBar = progressBar;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressLoaderBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The root itself is the container, so container and getRoot return the same object. A
            // root that is not a ConstraintLayout throws ClassCastException here, before any
            // lookup.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = ViewIds.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = ViewIds.messageText;
            TextView messageText = rootView.findViewById(id);
            if (messageText == null) {
                break missingId;
            }

            return new ProgressLoaderBinding((ConstraintLayout) rootView, container, progressBar, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
