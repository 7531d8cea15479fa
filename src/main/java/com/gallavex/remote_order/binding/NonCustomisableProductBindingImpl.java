/*
 * Binds a NonCustomisableProductViewModel to the product screen. It copies three LiveData values
 * (price text, quantity and product resource) and two paramsMap entries into text views, the
 * toolbar and the image and price helpers, and it routes five click sources back to view model
 * actions. Shared state is the bit mask mDirtyFlags, guarded by synchronized(this). setProduct,
 * invalidateAll and the LiveData callbacks in onFieldChange set bits and request a rebind;
 * executeBindings later takes and clears the mask and refreshes only the views whose inputs
 * changed. On each pass it re-registers the LiveData under local ids 0, 1 and 2, which feed back
 * into onFieldChange.
 */
package com.gallavex.remote_order.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gallavex.remote_order.BR;
import com.gallavex.remote_order.ViewIds;
import com.gallavex.remote_order.click.IndexedClickListener;
import com.gallavex.remote_order.menu.binding.MenuBindings;
import com.gallavex.remote_order.menu.presentation.nonCustomisableProduct.NonCustomisableProductViewModel;

import app.menu.model.MasterProduct;

import java.util.Map;

/**
 * Also serves as the callback for its own IndexedClickListener instances; each is created with a
 * source id that onItemClick switches on.
 */
public class NonCustomisableProductBindingImpl extends NonCustomisableProductBinding implements IndexedClickListener.ItemClickCallback {
   /**
    * There are no included layouts, so mapBindings has none to resolve.
    */
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private final ConstraintLayout rootLayout;
   private final TextView titleText;
   private final ConstraintLayout footer;
   private final TextView addLabel;
   private final TextView allergenLabel;
   private final Toolbar toolbar;
   /**
    * Created once in the constructor and attached only on a full rebind, so assigning a new view
    * model does not set them again.
    */
   private final View.OnClickListener onIconTwoClick;
   private final View.OnClickListener onTitleClick;
   private final View.OnClickListener onIconOneClick;
   private final View.OnClickListener onFooterClick;
   private final View.OnClickListener onHeroClick;
   /**
    * Bit 1 follows getPriceText, 2 getQuantity and 4 getProductResource. Every read and write
    * holds the instance lock.
    */
   private long mDirtyFlags;

   // Views that have an id but no binding expression, mapped to their binding index.
   static {
      sViewsWithIds.put(ViewIds.coordinator, 14);
      sViewsWithIds.put(ViewIds.appBar, 15);
      sViewsWithIds.put(ViewIds.toolbarLayout, 16);
      sViewsWithIds.put(ViewIds.container, 17);
      sViewsWithIds.put(ViewIds.priceLabel, 18);
      sViewsWithIds.put(ViewIds.price, 19);
      sViewsWithIds.put(ViewIds.divider2, 20);
      sViewsWithIds.put(ViewIds.divider1, 21);
   }

   /**
    * Maps the inflated hierarchy into a 22-slot array. Indices 0 to 13 are views the layout marked
    * for binding, and 14 to 21 come from sViewsWithIds.
    */
   public NonCustomisableProductBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
   }

   private NonCustomisableProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // A local field count of 3 reserves observer slots 0 to 2 for updateLiveDataRegistration.
      // Each cast relies on its index holding the view type the layout places there.
      super(bindingComponent, root, 3, (ImageView)bindings[4], (TextView)bindings[9], (AppBarLayout)bindings[15], (CoordinatorLayout)bindings[14], (ConstraintLayout)bindings[17], (TextView)bindings[7], (View)bindings[21], (View)bindings[20], (ImageView)bindings[1], (ImageView)bindings[13], (ImageView)bindings[2], (TextView)bindings[19], (TextView)bindings[18], (TextView)bindings[3], (ConstraintLayout)bindings[8], (CollapsingToolbarLayout)bindings[16]);
      // Starts with every bit set; invalidateAll at the end narrows the mask to the full-rebind
      // bit 16.
      this.mDirtyFlags = -1L;
      // Clears the marker tag that mapBindings read from each bound view.
      this.heroImage.setTag((Object)null);
      this.title.setTag((Object)null);
      this.subtitle.setTag((Object)null);
      this.icon1.setTag((Object)null);
      this.icon2.setTag((Object)null);
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.footer = (ConstraintLayout)bindings[10];
      this.footer.setTag((Object)null);
      this.addLabel = (TextView)bindings[11];
      this.addLabel.setTag((Object)null);
      this.allergenLabel = (TextView)bindings[12];
      this.allergenLabel.setTag((Object)null);
      this.titleText = (TextView)bindings[5];
      this.titleText.setTag((Object)null);
      this.toolbar = (Toolbar)bindings[6];
      this.toolbar.setTag((Object)null);
      this.icon3.setTag((Object)null);
      this.addText.setTag((Object)null);
      this.bottomBar.setTag((Object)null);
      // Links the root view to this binding so the binding can be found from the view later.
      setRootTag(root);
      // Source ids map to actions in onItemClick: 1 decreaseQuantity, 2 openProductWebpage, 3
      // increaseQuantity, 4 addToCart and 5 refreshCartState.
      this.onIconTwoClick = new IndexedClickListener(this, 5);
      this.onTitleClick = new IndexedClickListener(this, 2);
      this.onIconOneClick = new IndexedClickListener(this, 1);
      this.onFooterClick = new IndexedClickListener(this, 4);
      this.onHeroClick = new IndexedClickListener(this, 3);
      // Schedules the first pass, which attaches the click listeners and reads every value.
      this.invalidateAll();
   }

   /**
    * Replaces the mask with 16 rather than ORing it in. Every mask tested in executeBindings
    * includes 16, so this alone refreshes all views and reattaches the listeners.
    */
   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 16L;
      }

      this.requestRebind();
   }

   /**
    * True from the moment any bit is set until the executeBindings pass clears it.
    */
   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.mDirtyFlags != 0L;
      }
   }

   /**
    * Callback for local field 0, the getPriceText LiveData. Only BR.all, the id a LiveData change
    * arrives with, marks bit 1; any other id is ignored and returns false.
    */
   private boolean onChangeTitle(MutableLiveData<String> object, int fieldId) {
      if (fieldId == BR.all) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Same rule for local field 1, the quantity LiveData, marking bit 2.
    */
   private boolean onChangeQuantity(MutableLiveData<Integer> object, int fieldId) {
      if (fieldId == BR.all) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Same rule for local field 2, the product resource LiveData, marking bit 4.
    */
   private boolean onChangeProductDetails(LiveData<MasterProduct> object, int fieldId) {
      if (fieldId == BR.all) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Dispatches on the slot that was passed to updateLiveDataRegistration; a true result makes the
    * base class request a rebind.
    */
   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch(localFieldId) {
      case 0:
         return this.onChangeTitle((MutableLiveData)object, fieldId);
      case 1:
         return this.onChangeQuantity((MutableLiveData)object, fieldId);
      case 2:
         return this.onChangeProductDetails((LiveData)object, fieldId);
      default:
         return false;
      }
   }

   /**
    * Only BR.viewModel is accepted; any other id returns false and changes nothing.
    */
   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      if (BR.viewModel == variableId) {
         this.setProduct((NonCustomisableProductViewModel)variable);
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   /**
    * Stores the model before marking bit 8 so that the next executeBindings pass reads the new
    * one. A null model is allowed, because every read below checks for null and the views then
    * receive null values.
    */
   @Override
   public void setProduct(NonCustomisableProductViewModel Product) {
      this.product = Product;
      synchronized(this) {
         this.mDirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(BR.viewModel);
      super.requestRebind();
   }

   /**
    * Each case rereads product at click time and does nothing when it is null, so clicks that
    * arrive before setProduct are dropped.
    */
   @Override
   public final void onItemClick(int sourceId, View callbackArg_0) {
      boolean productJavaLangObjectNull;
      NonCustomisableProductViewModel viewModel;
      switch(sourceId) {
         case 1:
            viewModel = this.product;
            productJavaLangObjectNull = viewModel != null;
            if (productJavaLangObjectNull) {
               viewModel.decreaseQuantity();
            }
            break;
         case 2:
            viewModel = this.product;
            productJavaLangObjectNull = viewModel != null;
            if (productJavaLangObjectNull) {
               viewModel.openProductWebpage();
            }
            break;
         case 3:
            viewModel = this.product;
            productJavaLangObjectNull = viewModel != null;
            if (productJavaLangObjectNull) {
               viewModel.increaseQuantity();
            }
            break;
         case 4:
            viewModel = this.product;
            productJavaLangObjectNull = viewModel != null;
            if (productJavaLangObjectNull) {
               viewModel.addToCart();
            }
            break;
         case 5:
            viewModel = this.product;
            productJavaLangObjectNull = viewModel != null;
            if (productJavaLangObjectNull) {
               viewModel.refreshCartState();
            }
      }

   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // Takes a snapshot of the mask and clears it under the lock. A change that lands during
         // this pass then sets fresh bits and triggers another pass instead of being lost.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      String string = null;
      String stringIntegerToString = null;
      NonCustomisableProductViewModel viewModel = this.product;
      String stringMapStringMobileOrderAllergenViewModelGetNGetValue = null;
      Map strings = null;
      String stringTrim = null;
      String dataBindingAdaptersTextViewSetTextAndroidDatabindingObservableStringTrue11 = null;
      String stringPriceText = null;
      String dataBindingAdaptersTextViewSetTextAndroidDatabindingObservableStringTrue3 = null;
      MasterProduct product = null;
      // Bits 1, 2 and 4 track the observed LiveData, 8 the view model and 16 a full rebind.
      if ((31L & dirtyFlags) != 0L) {
         // 25 is 16|8|1, so this runs on a full rebind, a new view model or a price text change.
         // Registering under slot 0 also moves the observer to the new LiveData when the model has
         // changed.
         if ((dirtyFlags & 25L) != 0L) {
            LiveData data11 = null;
            if (viewModel != null) {
               data11 = viewModel.getPriceText();
            }

            this.updateLiveDataRegistration(0, data11);
            if (data11 != null) {
               stringPriceText = (String)data11.getValue();
            }
         }

         // 26 is 16|8|2. For example, a quantity change alone leaves a mask of 2, which matches
         // here but not 25, 24 or 28, so only addText is rewritten. A null quantity leaves string
         // null.
         if ((dirtyFlags & 26L) != 0L) {
            LiveData dataQuantity = null;
            if (viewModel != null) {
               dataQuantity = viewModel.getQuantity();
            }

            this.updateLiveDataRegistration(1, dataQuantity);
            Integer value = null;
            if (dataQuantity != null) {
               value = (Integer)dataQuantity.getValue();
            }

            if (value != null) {
               string = value.toString();
            }
         }

         // 24 is 16|8. paramsMap is not observed, so its entries are read only on a full rebind or
         // a new view model, and a missing key yields null.
         if ((dirtyFlags & 24L) != 0L) {
            if (viewModel != null) {
               strings = viewModel.paramsMap();
            }

            if (strings != null) {
               stringMapStringMobileOrderAllergenViewModelGetNGetValue = (String)strings.get("mobileOrderAllergen");
               dataBindingAdaptersTextViewSetTextAndroidDatabindingObservableStringTrue3 = (String)strings.get("mobileOrderAdd");
            }
         }

         // 28 is 16|8|4. The display name and the trimmed description come from the current
         // MasterProduct and stay null if the model, the LiveData or its value is null.
         if ((dirtyFlags & 28L) != 0L) {
            LiveData dataProductResourceLiveData = null;
            if (viewModel != null) {
               dataProductResourceLiveData = viewModel.getProductResource();
            }

            this.updateLiveDataRegistration(2, dataProductResourceLiveData);
            if (dataProductResourceLiveData != null) {
               product = (MasterProduct)dataProductResourceLiveData.getValue();
            }

            if (product != null) {
               dataBindingAdaptersTextViewSetTextAndroidDatabindingObservableStringTrue11 = product.getDisplayName();
               stringIntegerToString = product.getProductDescription();
            }

            if (stringIntegerToString != null) {
               stringTrim = stringIntegerToString.trim();
            }
         }
      }

      // Attached only when bit 16 is set, because the listener objects never change. heroImage
      // gets source id 3, title 2, icon2 5, footer 4 and icon3 1.
      if ((dirtyFlags & 16L) != 0L) {
         this.heroImage.setOnClickListener(this.onHeroClick);
         this.title.setOnClickListener(this.onTitleClick);
         this.icon2.setOnClickListener(this.onIconTwoClick);
         this.footer.setOnClickListener(this.onFooterClick);
         this.icon3.setOnClickListener(this.onIconOneClick);
      }

      // Writes the two paramsMap entries: the mobileOrderAllergen string goes to title and the
      // mobileOrderAdd string goes to addLabel.
      if ((dirtyFlags & 24L) != 0L) {
         TextViewBindingAdapter.setText(this.title, stringMapStringMobileOrderAllergenViewModelGetNGetValue);
         TextViewBindingAdapter.setText(this.addLabel, dataBindingAdaptersTextViewSetTextAndroidDatabindingObservableStringTrue3);
      }

      // Both MenuBindings helpers receive the product exactly as read, which may be null. The
      // display name goes to both titleText and the toolbar title.
      if ((dirtyFlags & 28L) != 0L) {
         TextViewBindingAdapter.setText(this.subtitle, stringTrim);
         MenuBindings.loadProductImage(this.icon1, product);
         TextViewBindingAdapter.setText(this.titleText, dataBindingAdaptersTextViewSetTextAndroidDatabindingObservableStringTrue11);
         this.toolbar.setTitle(dataBindingAdaptersTextViewSetTextAndroidDatabindingObservableStringTrue11);
         MenuBindings.bindPrice(this.bottomBar, product);
      }

      // The price text LiveData value is shown in allergenLabel.
      if ((dirtyFlags & 25L) != 0L) {
         TextViewBindingAdapter.setText(this.allergenLabel, stringPriceText);
      }

      // Shows the quantity as text in addText; for example, 3 becomes "3".
      if ((dirtyFlags & 26L) != 0L) {
         TextViewBindingAdapter.setText(this.addText, string);
      }

   }
}
