/*
 * Base binding holding two ImageView references and a CountryLanguagePair model.
 * CountryItemBinding extends it, sets model in setModel and draws both images from it.
 */
package com.gallavex.splash.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.loyalty.model.CountryLanguagePair;

public abstract class AbstractImageBinding extends ViewDataBinding {
    /**
     * Assigned by the subclass's setModel and read during its executeBindings. It stays null until
     * then.
     */
    protected CountryLanguagePair model;

    protected AbstractImageBinding(Object bindingComponent,
                                   View root,
                                   int localFieldCount,
                                   ImageView leftImage,
                                   ImageView rightImage) {
        super(bindingComponent, root, localFieldCount);
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }

    public final ImageView leftImage;

    public final ImageView rightImage;


}
