/*
 * Wraps a header layout that holds one required text view. inflate creates the view tree and can
 * attach it to a parent; bind looks up the text view by id and throws at once if it is absent.
 * Unlike the data-binding classes beside it, this class keeps no dirty state and pushes no values
 * to its views.
 */
package com.gallavex.remote_order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gallavex.remote_order.LayoutIds;
import com.gallavex.remote_order.ViewIds;
import com.gallavex.ui.common.TextView;

public final class HeaderTextBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView textView;

    private HeaderTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean z) {
        // Inflating with attachToRoot set to false and then calling addView means bind receives
        // the layout root itself; when z is true, a null parent throws.
        View root = inflater.inflate(LayoutIds.headerText, parent, false);
        if (z) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderTextBinding bind(@NonNull View rootView) {
        int id = ViewIds.headerText;
        TextView textView = (TextView) rootView.findViewById(id);
        // A missing view throws with the resource name of the expected id. A root that is not a
        // ConstraintLayout fails at the cast below with ClassCastException.
        if (textView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new HeaderTextBinding((ConstraintLayout) rootView, textView);
    }
}
