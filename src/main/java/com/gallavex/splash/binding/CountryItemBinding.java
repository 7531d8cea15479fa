/*
 * Binds one CountryLanguagePair to a list row. It loads a flag into the left image, shows the
 * right image only when the pair is checked, and puts the country name in a text view. setModel
 * sets dirty bit 0x1 and invalidateAll sets 0x2. executeBindings copies and clears the bits under
 * a lock, then redraws all three views when either bit is set. The constructor captures four views
 * from mapBindings, clears their tags, stores the binding on the root and calls invalidateAll so
 * the first pass draws everything.
 */
package com.gallavex.splash.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.loyalty.model.Country;
import app.loyalty.model.CountryLanguagePair;
import app.onboarding.countryselection.CountryFlagLoader;

import com.gallavex.splash.StateIds;

public class CountryItemBinding extends AbstractImageBinding {

    /**
     * No included layouts and no views found by plain id. All four views are found through binding
     * tags.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEWS_WITH_IDS = null;

    /**
     * -1 sets every bit, so the binding reports pending work before its first pass.
     */
    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;

    private final TextView titleText;

    public CountryItemBinding(DataBindingComponent invoker, View root) {
        // 4 is the number of views mapBindings collects, filling projections[0] to projections[3].
        this(invoker, root, ViewDataBinding.mapBindings(invoker, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so earlier bits are replaced by 0x2, which still passes the
            // 0x3 test in executeBindings.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The model is not observed, so field change callbacks never trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only the model variable is accepted. Any other id returns false so the caller knows it
        // was not set.
        if(StateIds.model == variableId) {
            setModel((CountryLanguagePair) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(CountryLanguagePair Model) {
        this.model = Model;
        synchronized(this) {
            // The bit is set under the same lock executeBindings uses to read and clear it.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(StateIds.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and clearing together means a setModel that arrives while binding sets fresh
            // bits for another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CountryLanguagePair model = this.model;
        int modelChecked_1_2 = 0;
        Country modelCountry = null;
        String modelCountryName = null;
        // 0x3 covers both the model bit and the invalidate bit.
        long dirtyFlags_0 = dirtyFlags & 0x3L;
        if(dirtyFlags_0 != 0L) {
            boolean modelChecked = false;
            if(model != null) {
                // read model.checked
                modelChecked = model.getChecked();
                // read model.country
                modelCountry = model.getCountry();
            }
            // Bits 0x4 and 0x8 record which branch of checked was taken. This method does not read
            // them afterward.
            if(dirtyFlags_0 != 0L) {
                if(modelChecked) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            // read model.checked ? 0 : 8
            modelChecked_1_2 = ((modelChecked) ? (0) : (8));
            if(modelCountry != null) {
                // read model.country.name
                modelCountryName = modelCountry.getName();
            }
        }
        // With a null model, checked stays false, so the right image gets 8 (View.GONE). The flag
        // loader and the text both receive null. With checked true, the right image gets 0
        // (View.VISIBLE).
        if((dirtyFlags & 0x3L) != 0L) {
            CountryFlagLoader.loadFlag(this.leftImage, modelCountry);
            this.rightImage.setVisibility(modelChecked_1_2);
            TextViewBindingAdapter.setText(this.titleText, modelCountryName);
        }
    }

    private CountryItemBinding(DataBindingComponent invoker, View root, Object[] projections) {
        // No observed fields. Projection 1 is the left image and 3 the right.
        super(invoker, root, 0,
                (ImageView) projections[1],
                (ImageView) projections[3]);
        // Tags that mapBindings used to find views are cleared once the views are held.
        this.leftImage.setTag(null);
        this.rightImage.setTag(null);
        this.rootLayout = (ConstraintLayout) projections[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) projections[2];
        this.titleText.setTag(null);
        // Stores this binding on the root view so it can be retrieved from the view later.
        setRootTag(root);
        invalidateAll();
    }
}
