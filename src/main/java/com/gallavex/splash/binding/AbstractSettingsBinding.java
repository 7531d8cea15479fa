/*
 * Base binding for the fragment_cookies layout. It holds twenty view references and the
 * CookiesViewModel a subclass renders. inflate passes that layout id to
 * ViewDataBinding.inflateInternal and casts the result to this type. The fragment_cookies case in
 * DataBinderMapperImpl builds CookiesPreferencesBindingImpl, so that class must be this type for
 * the cast to succeed. Subclasses pass views in the constructor's parameter order and implement
 * setViewModel.
 */
package com.gallavex.splash.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.cookies.CookiesViewModel;

import com.gallavex.splash.LayoutIds;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;

public abstract class AbstractSettingsBinding extends ViewDataBinding {

    /**
     * Each view argument is stored in the field of the same name, in the same order. A subclass
     * that swaps two arguments of the same view type compiles but binds the wrong view.
     */
    protected AbstractSettingsBinding(Object bindingComponent,
                                      View root,
                                      int localFieldCount,
                                      Button firstButton,
                                      Button secondButton,
                                      TextView infoTitle,
                                      TextView infoValue,
                                      TextView priceLabel,
                                      TextView priceValue,
                                      TextView totalLabel,
                                      SwitchCompat autoPayToggle,
                                      SecondaryToolbar toolbar,
                                      Guideline guidelineStart,
                                      Guideline guidelineEnd,
                                      TextView detailTitle,
                                      TextView detailValue,
                                      TextView statusLabel,
                                      TextView statusValue,
                                      TextView footerLabel,
                                      Guideline footerGuideline,
                                      SwitchCompat notifyToggle,
                                      TextView notifyLabel,
                                      SwitchCompat reminderToggle) {
        // localFieldCount tells the base class how many observable fields this binding watches.
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.infoTitle = infoTitle;
        this.infoValue = infoValue;
        this.priceLabel = priceLabel;
        this.priceValue = priceValue;
        this.totalLabel = totalLabel;
        this.autoPayToggle = autoPayToggle;
        this.toolbar = toolbar;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.detailTitle = detailTitle;
        this.detailValue = detailValue;
        this.statusLabel = statusLabel;
        this.statusValue = statusValue;
        this.footerLabel = footerLabel;
        this.footerGuideline = footerGuideline;
        this.notifyToggle = notifyToggle;
        this.notifyLabel = notifyLabel;
        this.reminderToggle = reminderToggle;
    }

    /**
     * Set only through the subclass's setViewModel, so it stays null until a view model is bound.
     */
    protected CookiesViewModel viewModel;

    /**
     * Subclasses store the view model here and request a rebind so the views reflect it.
     */
    public abstract void setViewModel(CookiesViewModel viewModel);

    /**
     * All view fields are public and final, so callers reach views directly without findViewById.
     * They are fixed at construction.
     */
    public final Button firstButton;

    public final Button secondButton;

    public final TextView infoTitle;

    public final TextView infoValue;

    public final TextView priceLabel;

    public final TextView priceValue;

    public final TextView totalLabel;

    /**
     * One of three SwitchCompat references. Any listener or checked state for it is applied by the
     * subclass.
     */
    public final SwitchCompat autoPayToggle;

    /**
     * SecondaryToolbar comes from the shared UI module, so inflating this layout needs that class.
     */
    public final SecondaryToolbar toolbar;

    /**
     * The Guideline fields are layout anchors for constraints. They are exposed but carry no data.
     */
    public final Guideline guidelineStart;

    public final Guideline guidelineEnd;

    public final TextView detailTitle;

    public final TextView detailValue;

    public final TextView statusLabel;

    public final TextView statusValue;

    public final TextView footerLabel;

    public final Guideline footerGuideline;

    public final SwitchCompat notifyToggle;

    public final TextView notifyLabel;

    public final SwitchCompat reminderToggle;

    public static AbstractSettingsBinding inflate(LayoutInflater inflater,
                                                  ViewGroup root,
                                                  boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AbstractSettingsBinding inflate(LayoutInflater inflater,
                                                  ViewGroup root,
                                                  boolean attachToRoot,
                                                  Object component) {
        // The cast fails with ClassCastException if the mapper returns a binding of another type
        // for fragment_cookies.
        return (AbstractSettingsBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_cookies, root, attachToRoot, component);
    }

}
