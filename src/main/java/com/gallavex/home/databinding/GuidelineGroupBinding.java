package com.gallavex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.gallavex.ui.common.TextView;

import java.util.Objects;

/**
 * Binding for a layout inflated straight into a parent. All seven views are required, and the
 * parent becomes the root.
 */
public final class GuidelineGroupBinding implements ViewBinding {

    private final View rootView;

    public final Group group;

    public final Guideline guideline;

    public final AppCompatImageView leftIcon;

    public final AppCompatImageView rightIcon;

    public final TextView titleView;

    public final View divider;

    public final AppCompatImageView closeIcon;

    private GuidelineGroupBinding(View rootView, Group group,
            Guideline guideline, AppCompatImageView leftIcon,
            AppCompatImageView rightIcon, TextView titleView,
            View divider, AppCompatImageView closeIcon) {
        this.rootView = rootView;
        this.group = group;
        this.guideline = guideline;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleView = titleView;
        this.divider = divider;
        this.closeIcon = closeIcon;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static GuidelineGroupBinding bind(View rootView) {
        int id;
        // Each lookup sets id first. When a view is missing, id names the first one not found and
        // the later views are never looked up.
        missingId: {
            id = com.gallavex.home.HomeViewIds.groupId;
            Group group = rootView.findViewById(id);
            if (group != null) {
                id = com.gallavex.home.HomeViewIds.guidelineId;
                Guideline guideline = rootView.findViewById(id);
                if (guideline != null) {
                    id = com.gallavex.home.HomeViewIds.iconId;
                    AppCompatImageView leftIcon = rootView.findViewById(id);
                    if (leftIcon != null) {
                        id = com.gallavex.home.HomeViewIds.rightIconId;
                        AppCompatImageView rightIcon = rootView.findViewById(id);
                        if (rightIcon != null) {
                            id = com.gallavex.home.HomeViewIds.titleViewId;
                            TextView titleView = rootView.findViewById(id);
                            if (titleView != null) {
                                id = com.gallavex.home.HomeViewIds.dividerId;
                                // divider is bound as a plain View, so any view type with this id
                                // satisfies it.
                                View divider = rootView.findViewById(id);
                                if (divider != null) {
                                    id = com.gallavex.home.HomeViewIds.closeIconId;
                                    AppCompatImageView closeIcon = rootView.findViewById(id);
                                    if (closeIcon != null) {
                                        return new GuidelineGroupBinding(rootView, group, guideline,
                                                leftIcon, rightIcon, titleView, divider, closeIcon);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }

        // A missing view is reported as a NullPointerException that carries the resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static GuidelineGroupBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // A parent is required because the layout is attached to it and then searched from it.
        Objects.requireNonNull(parent, "parent");
        int resource = com.gallavex.home.HomeLayouts.guidelineGroupLayout;
        inflater.inflate(resource, parent);
        // bind runs on the parent, which is what inflating into a non-null root returns.
        return bind(parent);
    }
}
