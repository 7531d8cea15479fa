/*
 * Holds an info banner view and an icon view found by id under one root. bind fails on the first
 * one that is missing; inflate adds the layout to a required parent and binds against that parent.
 */
package com.gallavex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.gallavex.ui.common.InfoBanner;

import java.util.Objects;

public final class InfoBannerBinding implements ViewBinding {

    private final View rootView;

    /**
     * The info banner view is filled from bannerId.
     */
    public final InfoBanner inviteAFriendInfoBanner;

    /**
     * The field named loading is filled from iconId, the same id that GuidelineGroupBinding uses
     * for its loading field.
     */
    public final AppCompatImageView loading;

    private InfoBannerBinding(View rootView, InfoBanner inviteAFriendInfoBanner,
            AppCompatImageView loading) {
        this.rootView = rootView;
        this.inviteAFriendInfoBanner = inviteAFriendInfoBanner;
        this.loading = loading;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static InfoBannerBinding bind(View rootView) {
        int id;
        // id tracks the last lookup, so the exception after the block names the first view that
        // was not found.
        missingId: {
            id = com.gallavex.home.HomeViewIds.bannerId;
            InfoBanner inviteAFriendInfoBanner = rootView.findViewById(id);
            if (inviteAFriendInfoBanner != null) {
                id = com.gallavex.home.HomeViewIds.iconId;
                AppCompatImageView loading = rootView.findViewById(id);
                if (loading != null) {
                    // Created only when both lookups succeed.
                    return new InfoBannerBinding(rootView, inviteAFriendInfoBanner, loading);
                }
            }
            break missingId;
        }

        // The numeric id is turned into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static InfoBannerBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // A null parent fails here with the message "parent" before any inflation happens.
        Objects.requireNonNull(parent, "parent");
        int resource = com.gallavex.home.HomeLayouts.infoBannerLayout;
        // The two-argument inflate attaches the views to parent, so bind searches the parent.
        inflater.inflate(resource, parent);
        return bind(parent);
    }
}
