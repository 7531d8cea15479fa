/*
 * Binds a ConstraintLayout root that holds two text views, firstLabel and secondLabel. inflate
 * creates the layout and then calls bind. bind finds both labels by ID and throws, naming the
 * missing resource, if either one is absent.
 */
package com.gallavex.remote_order.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallavex.remote_order.LayoutIds;
import com.gallavex.remote_order.ViewIds;

public final class DualLabelBinding implements ViewBinding {

    // views
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;

    private DualLabelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstLabel
            , @NonNull TextView secondLabel
    ) {
        this.rootView = rootView;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DualLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the root to parent afterwards, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(LayoutIds.dualLabel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DualLabelBinding bind(@NonNull View rootView) {
        // Holds the ID currently being searched, so the error path reports the first label not
        // found; firstLabel is checked before secondLabel.
        int id;
        missingId:
        {
            id = ViewIds.firstLabel;
            TextView firstLabel = rootView.findViewById(id);
            if (firstLabel == null) {
                break missingId;
            }

            id = ViewIds.secondLabel;
            TextView secondLabel = rootView.findViewById(id);
            if (secondLabel == null) {
                break missingId;
            }


            // The cast requires the layout root to be a ConstraintLayout.
            return new DualLabelBinding((ConstraintLayout) rootView, firstLabel, secondLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
