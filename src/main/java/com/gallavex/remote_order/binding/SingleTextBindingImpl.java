/*
 * Concrete binding for the single-text layout, which binds no data and only locates views and
 * keeps the dirty-flag bookkeeping that ViewDataBinding relies on. mapBindings fills a two-slot
 * array, with slot 0 holding the root ConstraintLayout and slot 1 the title found by its id. Every
 * rebind just clears the single flag.
 */
package com.gallavex.remote_order.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallavex.remote_order.ViewIds;
import com.gallavex.ui.common.TextView;

public class SingleTextBindingImpl extends SingleTextBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private final ConstraintLayout rootLayout;
   private long mDirtyFlags;

   static {
      sViewsWithIds.put(ViewIds.title, 1);
   }

   public SingleTextBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
   }

   private SingleTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // A local field count of 0 means nothing is observed, which matches onFieldChange always
      // returning false.
      super(bindingComponent, root, 0, (TextView)bindings[1]);
      this.mDirtyFlags = -1L;
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      setRootTag(root);
      // Sets flag 1 so that hasPendingBindings reports true until the first executeBindings pass
      // clears it.
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   /**
    * Stores nothing and reports every variable id as set.
    */
   @Override
   public boolean setVariable(int variableId, Object variable) {
      return true;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }
}
