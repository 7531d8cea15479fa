/*
 * Wraps a layout whose root is a ConstraintLayout holding one RecyclerView. bind casts the root
 * and looks up the list by id; inflate creates it detached and optionally adds it to a parent.
 */
package com.gallavex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerLayoutBinding implements ViewBinding {

    /**
     * Returned by getRoot; it is the same object as layoutRoot.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout layoutRoot;

    public final RecyclerView homeRecyclerView;

    private RecyclerLayoutBinding(ConstraintLayout rootView,
            ConstraintLayout layoutRoot, RecyclerView homeRecyclerView) {
        this.rootView = rootView;
        this.layoutRoot = layoutRoot;
        this.homeRecyclerView = homeRecyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RecyclerLayoutBinding bind(View rootView) {
        // A root that is not a ConstraintLayout throws ClassCastException here, before the
        // RecyclerView lookup.
        ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

        int id;
        missingId: {
            // Only recyclerViewId is required; if it is not found, the exception names it.
            id = com.gallavex.home.HomeViewIds.recyclerViewId;
            RecyclerView homeRecyclerView = rootView.findViewById(id);
            if (homeRecyclerView != null) {
                // The root is passed twice, once as rootView and once as layoutRoot.
                return new RecyclerLayoutBinding((ConstraintLayout) rootView, layoutRoot, homeRecyclerView);
            }
            break missingId;
        }

        String missingId = rootView.getResources().getResourceName(id);
        // The exception message carries the resource name of the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RecyclerLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        int resource = com.gallavex.home.HomeLayouts.recyclerLayout;
        // Inflated detached so that the caller chooses whether to attach it.
        View root = inflater.inflate(resource, parent, false);
        // parent must not be null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
