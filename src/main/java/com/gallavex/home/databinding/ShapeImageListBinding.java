/*
 * Holds seven views required by the shape-image list layout: two groups, a guideline, two
 * shapeable images, a title and a RecyclerView. bind checks them in order and fails on the first
 * one that is missing; inflate adds the layout to a required parent and binds against that parent.
 */
package com.gallavex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.gallavex.ui.common.TextView;

import java.util.Objects;

public final class ShapeImageListBinding implements ViewBinding {

    /**
     * After inflate this is the parent passed in, because binding is done against the parent.
     */
    private final View rootView;

    /**
     * The group field is found by groupId, the same id GuidelineGroupBinding uses for its content
     * field.
     */
    public final Group group;

    /**
     * The guideline here is found by itemGuidelineId, not by guidelineId.
     */
    public final Guideline guideline;

    public final Group secondaryGroup;

    public final ShapeableImageView primaryImage;

    public final ShapeableImageView secondaryImage;

    public final TextView titleView;

    public final RecyclerView itemList;

    private ShapeImageListBinding(View rootView, Group group,
            Guideline guideline, Group secondaryGroup,
            ShapeableImageView primaryImage, ShapeableImageView secondaryImage,
            TextView titleView, RecyclerView itemList) {
        this.rootView = rootView;
        this.group = group;
        this.guideline = guideline;
        this.secondaryGroup = secondaryGroup;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.titleView = titleView;
        this.itemList = itemList;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ShapeImageListBinding bind(View rootView) {
        int id;
        // The chain goes group, guideline, secondary group, primary image, secondary image, title,
        // list. id always holds the current lookup, so the first failure is the one reported.
        missingId: {
            id = com.gallavex.home.HomeViewIds.groupId;
            Group group = rootView.findViewById(id);
            if (group != null) {
                id = com.gallavex.home.HomeViewIds.itemGuidelineId;
                Guideline guideline = rootView.findViewById(id);
                if (guideline != null) {
                    id = com.gallavex.home.HomeViewIds.secondaryGroupId;
                    Group secondaryGroup = rootView.findViewById(id);
                    if (secondaryGroup != null) {
                        id = com.gallavex.home.HomeViewIds.primaryImageId;
                        ShapeableImageView primaryImage = rootView.findViewById(id);
                        if (primaryImage != null) {
                            id = com.gallavex.home.HomeViewIds.secondaryImageId;
                            ShapeableImageView secondaryImage = rootView.findViewById(id);
                            if (secondaryImage != null) {
                                id = com.gallavex.home.HomeViewIds.shapeTitleId;
                                // The title is found by shapeTitleId.
                                TextView titleView = rootView.findViewById(id);
                                if (titleView != null) {
                                    id = com.gallavex.home.HomeViewIds.itemListId;
                                    // itemList is the last required view; if it is found, every
                                    // earlier lookup has already succeeded.
                                    RecyclerView itemList = rootView.findViewById(id);
                                    if (itemList != null) {
                                        // All seven views are passed in the same order the fields
                                        // are declared.
                                        return new ShapeImageListBinding(rootView, group, guideline,
                                                secondaryGroup, primaryImage, secondaryImage,
                                                titleView, itemList);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }

        // Converts the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ShapeImageListBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // A null parent fails with the message "parent" before inflation, because the views must
        // be attached to a parent and searched there.
        Objects.requireNonNull(parent, "parent");
        int resource = com.gallavex.home.HomeLayouts.shapeImageListLayout;
        // The two-argument inflate attaches the inflated views to parent.
        inflater.inflate(resource, parent);
        // Lookups then search the whole subtree of the parent, and getRoot returns that parent.
        return bind(parent);
    }
}
