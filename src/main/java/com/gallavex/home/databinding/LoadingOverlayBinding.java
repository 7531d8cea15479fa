/*
 * Wraps a loading overlay whose root must be a FrameLayout. bind casts the root, then requires six
 * child views found by id in a fixed order; inflate creates the layout detached and adds it to the
 * parent only on request.
 */
package com.gallavex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.gallavex.ui.common.TextView;

public final class LoadingOverlayBinding implements ViewBinding {

    /**
     * getRoot returns this root; rootLayout refers to the same object.
     */
    private final FrameLayout rootView;

    /**
     * This is the root view itself, exposed as a field, not a separate child.
     */
    public final FrameLayout rootLayout;

    public final TextView titleView;

    public final TextView subtitleView;

    public final CircularProgressIndicator progressIndicator;

    public final AppCompatImageView startIcon;

    public final AppCompatImageView endIcon;

    public final TextView messageView;

    private LoadingOverlayBinding(FrameLayout rootView, FrameLayout rootLayout,
            TextView titleView, TextView subtitleView,
            CircularProgressIndicator progressIndicator,
            AppCompatImageView startIcon, AppCompatImageView endIcon,
            TextView messageView) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.progressIndicator = progressIndicator;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.messageView = messageView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LoadingOverlayBinding bind(View rootView) {
        // The cast happens before any lookup, so a root of another type throws ClassCastException
        // before any missing-view check.
        FrameLayout rootLayout = (FrameLayout) rootView;

        int id;
        // Lookups run in a fixed order: loadingTitleId, loadingSubtitleId, progressIndicatorId,
        // startIconId, endIconId, messageViewId. The first one that is missing ends the chain.
        missingId: {
            id = com.gallavex.home.HomeViewIds.loadingTitleId;
            TextView titleView = rootView.findViewById(id);
            if (titleView != null) {
                id = com.gallavex.home.HomeViewIds.loadingSubtitleId;
                TextView subtitleView = rootView.findViewById(id);
                if (subtitleView != null) {
                    id = com.gallavex.home.HomeViewIds.progressIndicatorId;
                    CircularProgressIndicator progressIndicator = rootView.findViewById(id);
                    if (progressIndicator != null) {
                        id = com.gallavex.home.HomeViewIds.startIconId;
                        AppCompatImageView startIcon = rootView.findViewById(id);
                        if (startIcon != null) {
                            id = com.gallavex.home.HomeViewIds.endIconId;
                            AppCompatImageView endIcon = rootView.findViewById(id);
                            if (endIcon != null) {
                                id = com.gallavex.home.HomeViewIds.messageViewId;
                                TextView messageView = rootView.findViewById(id);
                                if (messageView != null) {
                                    // Reached only when all six children are found. The root is
                                    // passed both as rootView and, through rootLayout, as the
                                    // layout field.
                                    return new LoadingOverlayBinding((FrameLayout) rootView,
                                            rootLayout, titleView, subtitleView, progressIndicator,
                                            startIcon, endIcon, messageView);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }

        // id still holds the id that failed, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static LoadingOverlayBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        int resource = com.gallavex.home.HomeLayouts.loadingOverlayLayout;
        // The parent supplies only layout parameters here; attaching happens below.
        View root = inflater.inflate(resource, parent, false);
        // A null parent with attachToParent true throws from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the new root, not on the parent, so only the inflated tree is searched.
        return bind(root);
    }
}
