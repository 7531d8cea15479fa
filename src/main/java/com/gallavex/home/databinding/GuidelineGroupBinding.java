/*
 * Holds direct references to seven required views in one layout. bind finds each view by id under
 * a root and fails at the first one that is missing; inflate adds the layout's views to a parent
 * and then binds against that parent.
 */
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
 * Each public field is final and is set once in the private constructor, so a binding always
 * refers to the views found when it was created.
 */
public final class GuidelineGroupBinding implements ViewBinding {

    /**
     * getRoot returns this root. After inflate it is the parent passed in, not a view created by
     * inflation.
     */
    private final View rootView;

    public final Group content;

    public final Guideline guideline;

    public final AppCompatImageView loading;

    public final AppCompatImageView rightIcon;

    public final TextView rewardsTitle;

    public final View divider;

    public final AppCompatImageView closeIcon;

    private GuidelineGroupBinding(View rootView, Group content,
            Guideline guideline, AppCompatImageView loading,
            AppCompatImageView rightIcon, TextView rewardsTitle,
            View divider, AppCompatImageView closeIcon) {
        this.rootView = rootView;
        this.content = content;
        this.guideline = guideline;
        this.loading = loading;
        this.rightIcon = rightIcon;
        this.rewardsTitle = rewardsTitle;
        this.divider = divider;
        this.closeIcon = closeIcon;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static GuidelineGroupBinding bind(View rootView) {
        int id;
        // The labeled block holds the whole chain of lookups. id always holds the last id searched
        // for, so reaching the code after the block means that id was not found.
        missingId: {
            // The lookups run in a fixed order, and only the first missing view is reported.
            id = com.gallavex.home.HomeViewIds.groupId;
            Group content = rootView.findViewById(id);
            if (content != null) {
                id = com.gallavex.home.HomeViewIds.guidelineId;
                Guideline guideline = rootView.findViewById(id);
                if (guideline != null) {
                    id = com.gallavex.home.HomeViewIds.iconId;
                    // The field named loading is filled from iconId.
                    AppCompatImageView loading = rootView.findViewById(id);
                    if (loading != null) {
                        id = com.gallavex.home.HomeViewIds.rightIconId;
                        AppCompatImageView rightIcon = rootView.findViewById(id);
                        if (rightIcon != null) {
                            id = com.gallavex.home.HomeViewIds.titleViewId;
                            // rewardsTitle is looked up by titleViewId.
                            TextView rewardsTitle = rootView.findViewById(id);
                            if (rewardsTitle != null) {
                                id = com.gallavex.home.HomeViewIds.dividerId;
                                View divider = rootView.findViewById(id);
                                if (divider != null) {
                                    id = com.gallavex.home.HomeViewIds.closeIconId;
                                    AppCompatImageView closeIcon = rootView.findViewById(id);
                                    if (closeIcon != null) {
                                        // Reached only when all seven lookups returned views.
                                        return new GuidelineGroupBinding(rootView, content, guideline,
                                                loading, rightIcon, rewardsTitle, divider, closeIcon);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }

        // The numeric id is turned into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static GuidelineGroupBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // The parent must not be null: the inflated views are attached to it and then searched for
        // under it.
        Objects.requireNonNull(parent, "parent");
        int resource = com.gallavex.home.HomeLayouts.guidelineGroupLayout;
        // Inflating with a parent and no flag adds the inflated views to that parent.
        inflater.inflate(resource, parent);
        // Binding against the parent means the lookups search the parent's whole subtree.
        return bind(parent);
    }
}
