/*
 * View binding without data binding for the frame_container layout: a LinearLayout root with one
 * required FrameLayout child. inflate creates the view without attaching it, adds it to the parent
 * when asked, and then calls bind. bind looks up the child by id, throws if the child is absent,
 * and casts the root to LinearLayout.
 */
package com.gallavex.splash.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.gallavex.splash.LayoutIds;
import com.gallavex.splash.ViewIds;

public final class FrameContainerBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;

    public final FrameLayout frameContainer;

    private FrameContainerBinding(LinearLayout rootView, FrameLayout frameContainer) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FrameContainerBinding bind(View rootView) {
        final int frameId = ViewIds.frame_container;
        FrameLayout frameContainer = (FrameLayout) rootView.findViewById(frameId);
        if (frameContainer == null) {
            // The message names the missing view's resource, which comes from the root's
            // Resources.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(frameId)));
        }
        return new FrameContainerBinding((LinearLayout) rootView, frameContainer);
    }

    public static FrameContainerBinding inflate(LayoutInflater inflater) {
        // No parent and no attach, so the returned root has no layout params from a parent.
        return inflate(inflater, null, false);
    }

    public static FrameContainerBinding inflate(LayoutInflater inflater,
                                                ViewGroup root,
                                                boolean attachToRoot) {
        // Inflating with false returns the layout's own root rather than the parent, which bind
        // needs. attachToRoot true then requires a non-null root, since root.addView is called on
        // it.
        View view = inflater.inflate(LayoutIds.frame_container, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
}
