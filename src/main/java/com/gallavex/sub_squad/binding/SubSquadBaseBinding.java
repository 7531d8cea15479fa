/*
 * Abstract base binding that holds a protected NamedItem field named item and passes the
 * component, root and local field count straight to ViewDataBinding.
 */
package com.gallavex.sub_squad.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gallavex.sub_squad.sub_squad_8_home_squad_was_added.presentation.binding.model.NamedItem;

public abstract class SubSquadBaseBinding extends ViewDataBinding {
    protected NamedItem item;
    protected SubSquadBaseBinding(Object component, View root, int localFieldCount) {
        super(component, root, localFieldCount);

    }
}
