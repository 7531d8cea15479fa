/*
 * Pushes store finder view model state into the views. Setters and change callbacks only mark bits
 * in dirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and updates just the views whose inputs changed. It watches two observables: the URL
 * LiveData as local field 0 and the loading ObservableField as local field 1. Both are
 * re-registered on each rebind, so a replaced view model is followed.
 */
package com.gallavex.storefinder.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.gallavex.storefinder.BindingVariables;
import com.gallavex.storefinder.ViewIds;
import com.gallavex.storefinder.presentation.StoreFinderViewModel;
import com.gallavex.storefinder.presentation.WebViewUtils;
import com.gallavex.ui.common.toolbar.PrimaryToolbar;

public class FragmentStoreFinderBindingImpl extends FragmentStoreFinderBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // The toolbar is found by id rather than by binding tag, and mapBindings stores it in slot 3.
    sViewsWithIds.put(ViewIds.toolbar, 3);
  }

  private final ConstraintLayout container;

  /**
   * Bits: 0x1 URL changed, 0x2 loading changed, 0x4 view model replaced, 0x8 full invalidate. The
   * value starts at -1 until the constructor's invalidateAll sets 0x8.
   */
  private long dirtyFlags = -1;

  public FragmentStoreFinderBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots: 0 root container, 1 progress bar, 2 web view, 3 toolbar.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
  }
  private FragmentStoreFinderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (PrimaryToolbar) bindings[3]
        , (ProgressBar) bindings[1]
        , (WebView) bindings[2]
        );
    this.container = (ConstraintLayout) bindings[0];
    // Clears the lookup tags now that these views are held in fields.
    this.container.setTag(null);
    this.progressBar.setTag(null);
    this.webView.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first pass binds every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces rather than ORs the pending bits; 0x8 falls inside every mask that
        // executeBindings tests.
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BindingVariables.viewModel == variableId) {
      // A value that is not a StoreFinderViewModel throws ClassCastException; other variable ids
      // return false.
      setViewModel((StoreFinderViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(StoreFinderViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingVariables.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelUrl((MutableLiveData<String>) object, fieldId);
      case 1 :
        return onChangeViewModelLoading((ObservableField<Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelLoading(ObservableField<Boolean> ViewModelLoading, int fieldId) {
    // Only a whole-object change (fieldId all) marks the loading bit; other field ids are ignored.
    if (fieldId == BindingVariables.all) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelUrl(MutableLiveData<String> ViewModelUrl, int fieldId) {
    if (fieldId == BindingVariables.all) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means changes that arrive during the pass set fresh
      // bits for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int ViewModelLoadingJavaLangBooleanViewVISIBLEViewVISIBLEGONE = 0;
    LiveData<java.lang.String> viewModelUrl = null;
    java.lang.String viewModelUrlGet = null;
    WebViewClient viewModelCreateWebViewClient = null;
    Boolean ViewModelLoadingGet = null;
    boolean safeUnboxViewModelLoadingGet = false;
    StoreFinderViewModel viewModel = this.viewModel;
    ObservableField<java.lang.Boolean> viewModelLoading = null;

    if ((dirtyFlags & 0xfL) != 0) {


        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.createWebViewClient()
                    viewModelCreateWebViewClient = viewModel.createWebViewClient();
                }
        }
        // Mask 0xd covers the URL bit, a new view model or a full invalidate. Example: with only
        // 0x1 set, just this block and loadUrl run, and client setup and visibility are skipped.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    viewModelUrl = viewModel.getLocatorUrl();
                }
                // Called even with null, so a missing view model drops the earlier LiveData
                // subscription.
                updateLiveDataRegistration(0, viewModelUrl);


                if (viewModelUrl != null) {
                    viewModelUrlGet = viewModelUrl.getValue();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoadingState();
                }
                updateRegistration(1, viewModelLoading);


                if (viewModelLoading != null) {
                    ViewModelLoadingGet = viewModelLoading.get();
                }

                // A null Boolean unboxes to false, so a missing view model or loading value hides
                // the progress bar.
                safeUnboxViewModelLoadingGet = ViewDataBinding.safeUnbox(ViewModelLoadingGet);
            if((dirtyFlags & 0xeL) != 0) {
                if(safeUnboxViewModelLoadingGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                ViewModelLoadingJavaLangBooleanViewVISIBLEViewVISIBLEGONE = safeUnboxViewModelLoadingGet ? View.VISIBLE : View.GONE;
        }
    }
    if ((dirtyFlags & 0xeL) != 0) {

        this.progressBar.setVisibility(ViewModelLoadingJavaLangBooleanViewVISIBLEViewVISIBLEGONE);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        // Mask 0xc matches only a new view model or a full invalidate, so URL or loading changes
        // do not recreate the client.
        WebViewUtils.configureWebView(this.webView, viewModelCreateWebViewClient);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        WebViewUtils.loadUrl(this.webView, viewModelUrlGet);
    }
  }
}
