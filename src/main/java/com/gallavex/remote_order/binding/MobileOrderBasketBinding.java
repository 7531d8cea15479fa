/*
 * Binds the mobile order basket layout to a MenuViewModel. It shows the selected order's quantity
 * and header, the basket item list, a translated label and an error text, and sets several
 * visibilities from loading and refresh flags. setViewModel or invalidateAll sets bits in
 * dirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock, reads the LiveData it needs, registers each source under a local field id from 0 to 6, and
 * writes only the views whose masks match. When a registered source changes, onFieldChange routes
 * its id to one onChange method, which sets that source's bit for the next pass. The included
 * toolbar binding held in itemAdapter receives the view model, the lifecycle owner and a retry
 * action that hides the basket.
 */
package com.gallavex.remote_order.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.order.dto.OrderData;
import app.order.dto.OrderValidationDTO;

import com.gallavex.common.CommonLayouts;
import com.gallavex.common.databinding.AbstractDetailBinding;
import com.gallavex.remote_order.BR;
import com.gallavex.remote_order.ViewIds;
import com.gallavex.remote_order.click.IndexedRunnable;
import com.gallavex.remote_order.customisation.AnimationParams;
import com.gallavex.remote_order.menu.binding.MenuBindings;
import com.gallavex.remote_order.menu.category.RecyclerViewConfig;
import com.gallavex.remote_order.menu.presentation.menu.MenuViewModel;
import com.gallavex.ui.common.Banner;

import java.util.Map;

public class MobileOrderBasketBinding extends ProductListBinding implements IndexedRunnable.IndexCallback {

  /**
   * Describes the single include: slot 0, the root, hosts mobile_order_toolbar, whose binding
   * lands in slot 9 of the 18-slot bindings array.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps view IDs to slots 10 to 17 for views with no binding expressions. Slots 0 to 8 are views
   * tagged for binding and are found through those tags.
   */
  private static final SparseIntArray sViewsWithIds;

  private final ConstraintLayout basketLayout;
  private final TextView actionText;
  private final ConstraintLayout actionLayout;
  private final TextView emptyBasketText;
  /**
   * Created once in the constructor and handed to the toolbar binding as its retry action. Its
   * callback is onIndex, with index 1.
   */
  private final Runnable basketClickListener;

  /**
   * Bits 1, 2, 4, 8, 16, 32 and 64 match local field ids 0 to 6, 128 marks a new view model and
   * 256 a full invalidation. Higher bits appear only on the local copy inside executeBindings. The
   * field starts as -1 (every bit set) until the constructor's invalidateAll replaces it with 256.
   */
  private long dirtyFlags = -1L;
  static {
    // 18 slots: 0 to 8 for tagged views, 9 for the included toolbar, 10 to 17 for the ID-mapped
    // views listed below.
    sIncludes = new ViewDataBinding.IncludedLayouts(18);
    sIncludes.setIncludes(0, new String[]{"mobile_order_toolbar"},
        new int[]{9}, new int[]{CommonLayouts.mobile_order_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.content_layout, 10);
    sViewsWithIds.put(ViewIds.recycler_view, 11);
    sViewsWithIds.put(ViewIds.bottom_layout, 12);
    sViewsWithIds.put(ViewIds.banner, 13);
    sViewsWithIds.put(ViewIds.label_text, 14);
    sViewsWithIds.put(ViewIds.value_text, 15);
    sViewsWithIds.put(ViewIds.progress_bar, 16);
    sViewsWithIds.put(ViewIds.bottom_frame, 17);
  }

  public MobileOrderBasketBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree once and fills all 18 slots; the private constructor
    // then distributes them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  private MobileOrderBasketBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 7 is the number of observable local fields (ids 0 to 6). The slot order of the following
    // arguments is positional against the superclass constructor, so swapping two slots of the
    // same view type would compile and bind the wrong views.
    super(bindingComponent, root, 7
        , (ConstraintLayout) bindings[12]
        , (FrameLayout) bindings[17]
        , (Banner) bindings[13]
        , (ConstraintLayout) bindings[5]
        , (ProgressBar) bindings[16]
        , (ConstraintLayout) bindings[10]
        , (RecyclerView) bindings[4]
        , (AbstractDetailBinding) bindings[9]
        , (RecyclerView) bindings[11]
        , (View) bindings[3]
        , (TextView) bindings[14]
        , (TextView) bindings[15]
        , (ProgressBar) bindings[8]
        , (TextView) bindings[6]
        );
    // The tags that mapBindings used to find these views are cleared, so the views carry a null
    // tag afterwards.
    this.headerLayout.setTag(null);
    this.itemsRecyclerView.setTag(null);
    // Registers the included toolbar binding as a child, so its rebind requests go through this
    // binding.
    setContainedBinding(this.itemAdapter);
    this.basketLayout = (ConstraintLayout) bindings[0];
    this.basketLayout.setTag(null);
    this.actionText = (TextView) bindings[1];
    this.actionText.setTag(null);
    this.actionLayout = (ConstraintLayout) bindings[2];
    this.actionLayout.setTag(null);
    this.emptyBasketText = (TextView) bindings[7];
    this.emptyBasketText.setTag(null);
    this.divider.setTag(null);
    this.bottomProgressBar.setTag(null);
    this.emptyText.setTag(null);
    // Attaches this binding to the root view so that DataBindingUtil.getBinding can find it later.
    setRootTag(root);
    // listeners
    this.basketClickListener = new IndexedRunnable(this, 1);
    // invalidate target
    invalidateAll();
  }

  /** From com.gallavex.remote_order.click.IndexedRunnable.IndexCallback **/
  @Override
  public final void onIndex(int index) {
    // localize variables for thread safety
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    // viewModel
    MenuViewModel viewModel = this.viewModel;

    // The index is ignored, and with no view model attached the callback does nothing.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      // Asking the view model to hide the basket is the retry action's whole effect here.
      viewModel.setBasketVisible(false);
    }
  }
  /** End from com.gallavex.remote_order.click.IndexedRunnable.IndexCallback **/

  @Override
  public void invalidateAll() {
    // Only bit 256 is set, but every mask tested in executeBindings includes 0x100, so one pass
    // refreshes all views. This bit is also the only one that reinstalls the retry action.
    synchronized(this) {
      dirtyFlags = 256;
    }
    // The included toolbar binding keeps its own dirty flags, so it is invalidated separately.
    this.itemAdapter.invalidateAll();
    requestRebind();
  }

  /** From androidx.databinding.ViewDataBinding **/
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included toolbar binding also counts, so a caller waiting on this method
    // sees both bindings.
    if (itemAdapter.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  /** End from androidx.databinding.ViewDataBinding **/

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.viewModel is accepted; any other id stores nothing and returns false.
    if (BR.viewModel == variableId) {
      setViewModel((MenuViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable MenuViewModel _viewModel) {
    // The field is written outside the lock. Bit 128 then matches every view-model mask in
    // executeBindings except the 0x100 retry check, so a new view model does not reinstall the
    // retry action.
    this.viewModel = _viewModel;
    synchronized(this) {
      dirtyFlags |= 128;
    }
    // Notifies observers of the viewModel property, then schedules executeBindings rather than
    // binding at once.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  /** From androidx.databinding.ViewDataBinding **/
  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // Ids 0, 1, 3, 4, 5 and 6 match the registrations made in executeBindings, so renumbering one
    // side without the other sends changes to the wrong handler. Unknown ids return false and
    // cause no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeTotal((androidx.lifecycle.MutableLiveData<OrderData>) object, fieldId);
      case 1 :
        return onChangeBasketState((androidx.lifecycle.MutableLiveData<AnimationParams>) object, fieldId);
      case 2 :
        return onChangeToolbar((AbstractDetailBinding) object, fieldId);
      case 3 :
        return onChangeTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 4 :
        return onChangeBasketItems((RecyclerViewConfig) object, fieldId);
      case 5 :
        return onChangeEmptyState((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 6 :
        return onChangeLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Forwarding the owner lets the included toolbar's LiveData observations follow the same
    // lifecycle. LiveData registered by a binding is only observed once an owner is set.
    super.setLifecycleOwner(lifecycleOwner);
    this.itemAdapter.setLifecycleOwner(lifecycleOwner);
  }
  /** End from androidx.databinding.ViewDataBinding **/

  /** From androidx.databinding.ViewDataBinding **/
  @Override
  protected void executeBindings() {
    // localize variables for thread safety
    long dirtyFlagsLocal = 0;
    synchronized(this) {
      // Copying and clearing the flags in one locked step means a change that arrives during this
      // pass sets fresh bits and causes another pass instead of being lost.
      dirtyFlagsLocal = dirtyFlags;
      dirtyFlags = 0;
    }

    // viewModel
    MenuViewModel viewModel = this.viewModel;
    // headerLayout visibility, depends on the order being present
    int headerLayoutVisibility = 0;
    // "" + order total quantity
    java.lang.String quantityText = null;
    // viewModel.getTitle().getValue()
    java.lang.String titleText = null;
    // viewModel.getBasketItems()
    RecyclerViewConfig basketItems = null;
    // viewModel.getLoading().getValue()
    java.lang.Boolean loadingValue = null;
    // safeUnbox(viewModel.getLoading().getValue())
    boolean loading = false;
    // actionText visibility
    int actionTextVisibility = 0;
    // secondProgressBar visibility
    int progressVisibility = 0;
    // safeUnbox(viewModel.getEmptyState().getValue())
    boolean emptyState = false;
    // viewModel.getBasketState().getValue()
    AnimationParams basketState = null;
    // view model handed to the toolbar
    MenuViewModel toolbarViewModel = null;
    // viewModel.getLoading()
    LiveData<java.lang.Boolean> viewModelLoading = null;
    // viewModel.getTranslations().get("mobileOrderBasketViewOrder")
    java.lang.String viewOrderText = null;

    // 0x1fb covers every source bit except 4, which no view here depends on. For example, a change
    // only to the loading LiveData sets bit 64: that passes this check and the 0x1e0 and 0x1c0
    // checks below, and none of the others.
    if ((dirtyFlagsLocal & 0x1fbL) != 0) {
      if ((dirtyFlagsLocal & 0x181L) != 0) {
        LiveData<OrderData> viewModelOrder = null;
        if (viewModel != null) {
          // read viewModel.getOrder()
          viewModelOrder = viewModel.getSelectedOrder();
        }
        // Registering under id 0 on every read moves the observation when the view model returns a
        // different LiveData, and drops it when none is returned.
        updateLiveDataRegistration(0, viewModelOrder);
        OrderData order = null;
        if (viewModelOrder != null) {
          // read viewModel.getOrder().getValue()
          order = viewModelOrder.getValue();
        }
        // The count comes from the order's getPreOrder result. A missing order and a missing
        // pre-order both give a quantity of 0.
        OrderValidationDTO orderTotal = null;
        if (order != null) {
          // read viewModel.getOrder().getValue().getTotal()
          orderTotal = order.getPreOrder();
        }
        // read order != null
        boolean orderJavaLangObjectNull = (order) != (null);
        // Bits 0x40000 and 0x20000, like 0x1000, 0x800, 0x4000, 0x400, 0x200, 0x10000 and 0x8000
        // below, only record which branch a value took. Of all these marks, only 0x2000 is tested
        // later in the pass.
        if ((dirtyFlagsLocal & 0x181L) != 0) {
          if (orderJavaLangObjectNull) {
            dirtyFlagsLocal |= 0x40000L;
          }
          else {
            dirtyFlagsLocal |= 0x20000L;
          }
        }
        int quantity = orderTotal != null ? orderTotal.getTotalQuantity() : 0;
        // Example: with no selected order the header is GONE and the quantity text is "0". With an
        // order whose pre-order reports 3 items, the header is VISIBLE and the text is "3".
        headerLayoutVisibility = ((orderJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
        quantityText = "" + quantity;
      }
      if ((dirtyFlagsLocal & 0x182L) != 0) {
        LiveData<AnimationParams> viewModelBasketState = null;
        if (viewModel != null) {
          // read viewModel.getBasketState()
          viewModelBasketState = viewModel.getCategoryAnimation();
        }
        // Id 1 keeps this binding subscribed to getCategoryAnimation; the value read here drives
        // the slide on divider.
        updateLiveDataRegistration(1, viewModelBasketState);
        if (viewModelBasketState != null) {
          // read viewModel.getBasketState().getValue()
          basketState = viewModelBasketState.getValue();
        }
      }
      if ((dirtyFlagsLocal & 0x180L) != 0) {
        Map<java.lang.String, java.lang.String> translations = null;
        if (viewModel != null) {
          // read viewModel.getTranslations()
          translations = viewModel.getTranslations();
          // The toolbar gets the same view model, but only under mask 0x180, so it is refreshed by
          // a new view model or a full invalidation, never by LiveData changes.
          toolbarViewModel = viewModel;
        }
        if (translations != null) {
          // A missing map or a missing key leaves viewOrderText null, and emptyText then shows no
          // text.
          viewOrderText = translations.get("mobileOrderBasketViewOrder");
        }
      }
      if ((dirtyFlagsLocal & 0x188L) != 0) {
        LiveData<java.lang.String> viewModelTitle = null;
        if (viewModel != null) {
          // read viewModel.getTitle()
          viewModelTitle = viewModel.getErrorMessage();
        }
        // Id 3 observes getErrorMessage; its value becomes the text of actionText at the end of
        // the pass.
        updateLiveDataRegistration(3, viewModelTitle);
        if (viewModelTitle != null) {
          // read viewModel.getTitle().getValue()
          titleText = viewModelTitle.getValue();
        }
      }
      if ((dirtyFlagsLocal & 0x190L) != 0) {
        if (viewModel != null) {
          // read viewModel.getBasketItems()
          basketItems = viewModel.getRecyclerViewConfig();
        }
        // updateRegistration is used instead of the LiveData variant because RecyclerViewConfig is
        // registered as a data binding Observable, under id 4.
        updateRegistration(4, basketItems);
      }
      if ((dirtyFlagsLocal & 0x1e0L) != 0) {
        LiveData<java.lang.Boolean> viewModelEmptyState = null;
        if (viewModel != null) {
          // read viewModel.getEmptyState()
          viewModelEmptyState = viewModel.getMenuRefreshStatus();
        }
        // Id 5 observes getMenuRefreshStatus. A null LiveData or a null value unboxes to false.
        updateLiveDataRegistration(5, viewModelEmptyState);
        emptyState = safeUnbox(viewModelEmptyState != null ? viewModelEmptyState.getValue() : null);
        // The empty state being true shows bottomProgressBar, and false hides it. When only the
        // loading bit 0x40 led into this block, the computed visibility is never applied, because
        // the write below is guarded by 0x1a0.
        if ((dirtyFlagsLocal & 0x1a0L) != 0) {
          if (emptyState) {
            dirtyFlagsLocal |= 0x1000L;
          }
          else {
            dirtyFlagsLocal |= 0x800L;
          }
        }
        if ((dirtyFlagsLocal & 0x1e0L) != 0) {
          if (emptyState) {
            dirtyFlagsLocal |= 0x4000L;
          }
          else {
            dirtyFlagsLocal |= 0x2000L;
          }
        }
        // read emptyState ? View.VISIBLE : View.GONE
        progressVisibility = (((dirtyFlagsLocal & 0x1a0L) != 0 && !emptyState) ? (View.GONE) : (View.VISIBLE));
      }
      if ((dirtyFlagsLocal & 0x1c0L) != 0) {
        if (viewModel != null) {
          // read viewModel.getLoading()
          viewModelLoading = viewModel.getLoading();
        }
        // Id 6 observes getLoading: true shows actionText and false hides it.
        updateLiveDataRegistration(6, viewModelLoading);
        if (viewModelLoading != null) {
          // read viewModel.getLoading().getValue()
          loadingValue = viewModelLoading.getValue();
        }
        loading = safeUnbox(loadingValue);
        if ((dirtyFlagsLocal & 0x1c0L) != 0) {
          if (loading) {
            dirtyFlagsLocal |= 0x400L;
          }
          else {
            dirtyFlagsLocal |= 0x200L;
          }
        }
        // read loading ? View.VISIBLE : View.GONE
        actionTextVisibility = ((loading) ? (View.VISIBLE) : (View.GONE));
      }
    }
    // the loading state is only needed here when the empty state is off
    if ((dirtyFlagsLocal & 0x2000L) != 0) {
      // This runs when the empty state was recomputed as false, because actionLayout then depends
      // on loading. Loading is therefore read and registered again even when its own bit 64 was
      // not dirty. Example: a refresh-status change alone sets bit 32, skips the 0x1c0 block above
      // and relies on this read.
      if (viewModel != null) {
        viewModelLoading = viewModel.getLoading();
      }
      updateLiveDataRegistration(6, viewModelLoading);
      loading = safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : loadingValue);
      if ((dirtyFlagsLocal & 0x1c0L) != 0) {
        if (loading) {
          dirtyFlagsLocal |= 0x400L;
        }
        else {
          dirtyFlagsLocal |= 0x200L;
        }
      }
    }
    int actionLayoutVisibility;
    // Example: an empty state of true forces loading to true and hides actionLayout. Otherwise
    // actionLayout is GONE while loading and VISIBLE only when loading is false.
    if ((dirtyFlagsLocal & 0x1e0L) != 0) {
      // read emptyState ? true : loading
      if (emptyState) {
        loading = true;
      }
      if ((dirtyFlagsLocal & 0x1e0L) != 0) {
        if (loading) {
          dirtyFlagsLocal |= 0x10000L;
        }
        else {
          dirtyFlagsLocal |= 0x8000L;
        }
      }
      actionLayoutVisibility = ((loading) ? (View.GONE) : (View.VISIBLE));
    } else {
      // 0 equals View.VISIBLE, but it is never applied, because the write below uses the same
      // 0x1e0 mask.
      actionLayoutVisibility = 0;
    }
    // batch finished
    if ((dirtyFlagsLocal & 0x181L) != 0) {
      // Header visibility and the quantity string, which goes to emptyBasketText, share mask
      // 0x181, so they always change together.
      this.headerLayout.setVisibility(headerLayoutVisibility);
      TextViewBindingAdapter.setText(this.emptyBasketText, quantityText);
    }
    if ((dirtyFlagsLocal & 0x190L) != 0) {
      // Receives a null config when there is no view model.
      RecyclerViewConfig.bind(this.itemsRecyclerView, basketItems);
    }
    if ((dirtyFlagsLocal & 0x180L) != 0) {
      // The toolbar's view model and the translated label on emptyText share mask 0x180.
      this.itemAdapter.setViewModel(toolbarViewModel);
      TextViewBindingAdapter.setText(this.emptyText, viewOrderText);
    }
    if ((dirtyFlagsLocal & 0x100L) != 0) {
      // Only a full invalidation (bit 0x100, which the constructor triggers) attaches the retry
      // action, so later setViewModel calls leave it as it is.
      this.itemAdapter.setRetryAction(basketClickListener);
    }
    if ((dirtyFlagsLocal & 0x1c0L) != 0) {
      this.actionText.setVisibility(actionTextVisibility);
    }
    if ((dirtyFlagsLocal & 0x188L) != 0) {
      TextViewBindingAdapter.setText(this.actionText, titleText);
    }
    if ((dirtyFlagsLocal & 0x1e0L) != 0) {
      this.actionLayout.setVisibility(actionLayoutVisibility);
    }
    if ((dirtyFlagsLocal & 0x182L) != 0) {
      // Runs when the animation LiveData or the view model changes, passing null when no value is
      // available.
      MenuBindings.animateSlide(this.divider, basketState);
    }
    if ((dirtyFlagsLocal & 0x1a0L) != 0) {
      this.bottomProgressBar.setVisibility(progressVisibility);
    }
    // Runs any pending bindings of the included toolbar after this binding's writes, so the
    // toolbar sees the view model set just above.
    executeBindingsOn(itemAdapter);
  }
  /** End from androidx.databinding.ViewDataBinding **/

  /** From androidx.databinding.ViewDataBinding **/
  private boolean onChangeToolbar(AbstractDetailBinding object, int fieldId) {
    // Only BR._all counts: a change notification for a registered field arrives with that id, and
    // returning true asks the framework to rebind. Any other field id is ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
        // Bit 4 is not part of any mask tested in executeBindings; the toolbar's own bindings run
        // through executeBindingsOn at the end of each pass.
        dirtyFlags |= 4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 16 reaches only the 0x190 check, which rebinds itemsRecyclerView.
   */
  private boolean onChangeBasketItems(RecyclerViewConfig object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 16L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 2 reaches the 0x182 check and runs animateSlide on divider again.
   */
  private boolean onChangeBasketState(androidx.lifecycle.MutableLiveData<AnimationParams> object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 64 recomputes actionText visibility and, through 0x1e0, actionLayout visibility.
   */
  private boolean onChangeLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 64L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 32 recomputes bottomProgressBar and actionLayout visibility, and rereads loading through
   * the 0x2000 mark when the empty state is false.
   */
  private boolean onChangeEmptyState(androidx.lifecycle.MutableLiveData<java.lang.Boolean> object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 32L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 8 refreshes only the text of actionText.
   */
  private boolean onChangeTitle(androidx.lifecycle.MutableLiveData<java.lang.String> object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 1 refreshes header visibility and the quantity text together.
   */
  private boolean onChangeTotal(androidx.lifecycle.MutableLiveData<OrderData> object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }
  /** End from androidx.databinding.ViewDataBinding **/
}
