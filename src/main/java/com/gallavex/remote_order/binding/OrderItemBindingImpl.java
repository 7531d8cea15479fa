/*
 * Concrete binding for the order item layout that only locates views. The constructor takes the
 * root from slot 0 and nine ID-mapped views from slots 1 to 9, and hands the nine views to
 * OrderItemBinding2. It observes nothing and holds no variables. invalidateAll sets a single bit,
 * and executeBindings just clears it, so each rebind request ends with no view writes and
 * hasPendingBindings returning false.
 */
package com.gallavex.remote_order.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class OrderItemBindingImpl extends OrderItemBinding2 {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;

  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;
  static {
    // There are no included layouts, so mapBindings receives null here.
    sIncludes = null;
    // Each value is the slot in the bindings array that the private constructor reads for that
    // view.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.gallavex.remote_order.ViewIds.item_layout, 1);
    sViewsWithIds.put(com.gallavex.remote_order.ViewIds.icon_view, 2);
    sViewsWithIds.put(com.gallavex.remote_order.ViewIds.item_title_text, 3);
    sViewsWithIds.put(com.gallavex.remote_order.ViewIds.item_subtitle_text, 4);
    sViewsWithIds.put(com.gallavex.remote_order.ViewIds.trailing_icon, 5);
    sViewsWithIds.put(com.gallavex.remote_order.ViewIds.total_text, 6);
    sViewsWithIds.put(com.gallavex.remote_order.ViewIds.item_price_text, 7);
    sViewsWithIds.put(com.gallavex.remote_order.ViewIds.quantity_text, 8);
    sViewsWithIds.put(com.gallavex.remote_order.ViewIds.separator, 9);
  }

  public OrderItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private OrderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 0 observable fields. The slot order must match the OrderItemBinding2 parameter list, from
    // slot 9 (separator) first to slot 5 (trailing icon) last.
    super(bindingComponent, root, 0
        , (View) bindings[9]
        , (TextView) bindings[8]
        , (TextView) bindings[7]
        , (TextView) bindings[4]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[6]
        , (ConstraintLayout) bindings[1]
        , (ImageView) bindings[5]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Only the root was tagged for binding, so it is the only tag cleared.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // invalidate target
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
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
    return false;
  }
  /** End from androidx.databinding.ViewDataBinding **/

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Reports every variable id as handled without storing anything; this binding has no fields
      // to set.
      return true;
  }

  /** From androidx.databinding.ViewDataBinding **/
  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    // Nothing is ever registered, so no field change can trigger a rebind.
    return false;
  }

  /** End from androidx.databinding.ViewDataBinding **/

  /** From androidx.databinding.ViewDataBinding **/
  @Override
  protected void executeBindings() {
    // Clearing the flag is what makes hasPendingBindings return false after a pass.
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
  /** End from androidx.databinding.ViewDataBinding **/
}
