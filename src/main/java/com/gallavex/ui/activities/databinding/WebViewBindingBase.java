/*
 * Abstract data-binding base for the web view screen. It keeps final references to five child
 * views: a barrier, a progress bar, two toolbars and a WebView. A subclass has already located and
 * cast these views, and passes them in alongside the component, the root view and localFieldCount,
 * which go straight to ViewDataBinding.
 */
package com.gallavex.ui.activities.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.gallavex.ui.common.toolbar.PrimaryToolbar;
import com.gallavex.ui.common.toolbar.SecondaryToolbar;

public abstract class WebViewBindingBase extends ViewDataBinding  {

  public final Barrier barrier;

  public final ProgressBar progressBar;

  public final PrimaryToolbar primaryToolbar;

  public final SecondaryToolbar secondaryToolbar;

  public final WebView webView;

  /**
   * Arguments are stored as given, so a null child stays null in the public field.
   */
  protected WebViewBindingBase(Object component, View view, int localFieldCount,
      Barrier barrier, ProgressBar progressBar, PrimaryToolbar primaryToolbar,
      SecondaryToolbar secondaryToolbar, WebView webView) {
    super( component, view, localFieldCount);
    this.barrier = barrier;
    this.progressBar = progressBar;
    this.primaryToolbar = primaryToolbar;
    this.secondaryToolbar = secondaryToolbar;
    this.webView = webView;
  }
}
