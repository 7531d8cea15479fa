/*
 * Abstract binding for the store finder screen. It exposes the toolbar, progress bar and web view
 * as fields, plus the view model that the concrete binding reads. inflate builds it through the
 * data binding library, which picks the concrete class from the layout id via the registered
 * mapper.
 */
package com.gallavex.storefinder.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallavex.storefinder.LayoutIds;
import com.gallavex.storefinder.presentation.StoreFinderViewModel;
import com.gallavex.ui.common.toolbar.PrimaryToolbar;

public abstract class FragmentStoreFinderBinding extends ViewDataBinding {
  public final PrimaryToolbar toolbar;

  public final ProgressBar progressBar;

  public final WebView webView;

  /**
   * Set through setViewModel and may be null; the concrete binding then falls back to default
   * values.
   */
  protected StoreFinderViewModel viewModel;

  protected FragmentStoreFinderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PrimaryToolbar toolbar, ProgressBar progressBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  public static FragmentStoreFinderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent; the four-argument overload lets a caller
    // supply its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStoreFinderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (FragmentStoreFinderBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.fragmentStoreFinder, root, attachToRoot, component);
  }

  public abstract void setViewModel(StoreFinderViewModel viewModel);
}
