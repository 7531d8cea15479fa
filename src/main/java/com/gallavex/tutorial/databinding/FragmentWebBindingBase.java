/*
 * Exposes the toolbar, progress bar and web view of the web fragment layout as final public
 * fields, each set once by the subclass constructor. The local field count passes straight through
 * to ViewDataBinding.
 */
package com.gallavex.tutorial.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.gallavex.ui.common.toolbar.SecondaryToolbar;

public abstract class FragmentWebBindingBase extends ViewDataBinding {
  @NonNull
  public final SecondaryToolbar toolbar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  /**
   * Callers must pass already-located views; this constructor stores them as given and does no
   * lookup or check.
   */
  protected FragmentWebBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      SecondaryToolbar toolbar, ProgressBar progressBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.progressBar = progressBar;
    this.webView = webView;
  }
}
