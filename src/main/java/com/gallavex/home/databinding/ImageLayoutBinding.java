/*
 * Wraps the image layout: bind requires the root to be a LinearLayoutCompat holding an image view
 * with imageViewId, and inflate creates the layout and can attach it to a parent.
 */
package com.gallavex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

public final class ImageLayoutBinding implements ViewBinding {

    private final LinearLayoutCompat rootView;

    public final ImageView imageView;

    private ImageLayoutBinding(LinearLayoutCompat rootView, ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * The root must be a LinearLayoutCompat, or the cast in the constructor call throws
     * ClassCastException. A missing image view throws NullPointerException that names the id.
     */
    public static ImageLayoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = com.gallavex.home.HomeViewIds.imageViewId;
            ImageView imageView = rootView.findViewById(id);
            if (imageView != null) {
                return new ImageLayoutBinding((LinearLayoutCompat) rootView, imageView);
            }
            break missingId;
        }

        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ImageLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        int resource = com.gallavex.home.HomeLayouts.imageLayout;
        // The layout is inflated without attaching, so parent is used only for layout parameters.
        View root = inflater.inflate(resource, parent, false);
        // With attachToParent true, parent must not be null or addView throws. With false, parent
        // may be null and the root stays detached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
