/*
 * Binds the home_mobile_order layout to 21 typed view fields. inflate adds the layout to a
 * required parent and passes that parent to bind. bind fetches each view by ID in a fixed order
 * and builds the binding only when all 21 are present; the first absent ID ends the search and is
 * reported by resource name in a NullPointerException. Most fields have names unlike their IDs, so
 * bind is the one place that maps IDs to fields. Two fields need app-specific classes: imagery
 * must be a MobileOrderCarousel and title the common TextView.
 */
package com.gallavex.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.gallavex.home.R;
import com.gallavex.newhome.presentation.mobileorder.carousel.MobileOrderCarousel;

import java.util.Objects;

public final class HomeMobileOrderBinding implements ViewBinding {
  private final View rootView;

  /**
   * The layout must hold a MobileOrderCarousel at R.id.carousel. If another class sits there, the
   * typed local in bind throws ClassCastException rather than the missing-view message.
   */
  public final MobileOrderCarousel imagery;

  public final TextView loadingLabel;

  public final ConstraintLayout storeSearching;

  public final Button startOrder;

  public final TextView findStore;

  public final ConstraintLayout content;

  public final Barrier bottomBarrier;

  public final Barrier topBarrier;

  public final TextView slotTime;

  public final TextView pickUpPlace;

  /**
   * A ConstraintLayout Group changes the visibility of the views it references rather than holding
   * them as children.
   */
  public final Group storeAndTimeSelected;

  public final TextView slotLabel;

  public final AppCompatImageView loading;

  public final TextView pickUpLabel;

  public final ProgressBar storeLoading;

  public final View divider;

  public final ConstraintLayout noStoreSelected;

  public final ImageView imageryStatic;

  public final com.gallavex.ui.common.TextView title;

  public final TextView noStoreLabel;

  public final ImageView locationIc;

  /**
   * Parameters follow the field declaration order, not the lookup order in bind. Many parameters
   * share the TextView or ConstraintLayout type, so a reordered argument list still compiles but
   * binds the wrong views.
   */
  private HomeMobileOrderBinding(View rootView, MobileOrderCarousel imagery,
      TextView loadingLabel, ConstraintLayout storeSearching,
      Button startOrder, TextView findStore,
      ConstraintLayout content, Barrier bottomBarrier,
      Barrier topBarrier, TextView slotTime, TextView pickUpPlace,
      Group storeAndTimeSelected, TextView slotLabel, AppCompatImageView loading,
      TextView pickUpLabel, ProgressBar storeLoading, View divider,
      ConstraintLayout noStoreSelected, ImageView imageryStatic,
      com.gallavex.ui.common.TextView title, TextView noStoreLabel, ImageView locationIc) {
    this.rootView = rootView;
    this.imagery = imagery;
    this.loadingLabel = loadingLabel;
    this.storeSearching = storeSearching;
    this.startOrder = startOrder;
    this.findStore = findStore;
    this.content = content;
    this.bottomBarrier = bottomBarrier;
    this.topBarrier = topBarrier;
    this.slotTime = slotTime;
    this.pickUpPlace = pickUpPlace;
    this.storeAndTimeSelected = storeAndTimeSelected;
    this.slotLabel = slotLabel;
    this.loading = loading;
    this.pickUpLabel = pickUpLabel;
    this.storeLoading = storeLoading;
    this.divider = divider;
    this.noStoreSelected = noStoreSelected;
    this.imageryStatic = imageryStatic;
    this.title = title;
    this.noStoreLabel = noStoreLabel;
    this.locationIc = locationIc;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static HomeMobileOrderBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent would otherwise reach bind and fail on its first lookup. With a non-null
    // parent, the two-argument inflate attaches the layout, and getRoot then returns that parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.home_mobile_order, parent);
    return bind(parent);
  }

  public static HomeMobileOrderBinding bind(View rootView) {
    int id;
    // Leaves this block with the ID of the first missing view.
    missingId: {
      // The storeAndTimeSelected field comes from R.id.container. Several fields in this class are named
      // differently from their IDs.
      id = R.id.container;
      Group storeAndTimeSelected = rootView.findViewById(id);
      if (storeAndTimeSelected == null) {
        break missingId;
      }

      // divider takes R.id.overlay and is typed only as View, so any view class at that ID is
      // accepted without a cast failure.
      id = R.id.overlay;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // pickUpLabel is bound to R.id.headerLabel, not R.id.headerText.
      id = R.id.headerLabel;
      TextView pickUpLabel = rootView.findViewById(id);
      if (pickUpLabel == null) {
        break missingId;
      }

      id = R.id.carousel;
      MobileOrderCarousel imagery = rootView.findViewById(id);
      if (imagery == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView locationIc = rootView.findViewById(id);
      if (locationIc == null) {
        break missingId;
      }

      id = R.id.topBarrier;
      Barrier topBarrier = rootView.findViewById(id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.badgeIcon;
      AppCompatImageView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView noStoreLabel = rootView.findViewById(id);
      if (noStoreLabel == null) {
        break missingId;
      }

      // imageryStatic is bound to R.id.storeLogoImage.
      id = R.id.storeLogoImage;
      ImageView imageryStatic = rootView.findViewById(id);
      if (imageryStatic == null) {
        break missingId;
      }

      id = R.id.bottomBarrier;
      Barrier bottomBarrier = rootView.findViewById(id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView slotLabel = rootView.findViewById(id);
      if (slotLabel == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // Unlike the platform TextView fields bound from priceText, detailText and the other text
      // IDs, this lookup needs the common TextView subclass.
      id = R.id.titleText;
      com.gallavex.ui.common.TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView slotTime = rootView.findViewById(id);
      if (slotTime == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView pickUpPlace = rootView.findViewById(id);
      if (pickUpPlace == null) {
        break missingId;
      }

      id = R.id.actionText;
      TextView findStore = rootView.findViewById(id);
      if (findStore == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button startOrder = rootView.findViewById(id);
      if (startOrder == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      ConstraintLayout storeSearching = rootView.findViewById(id);
      if (storeSearching == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar storeLoading = rootView.findViewById(id);
      if (storeLoading == null) {
        break missingId;
      }

      id = R.id.bannerLayout;
      ConstraintLayout noStoreSelected = rootView.findViewById(id);
      if (noStoreSelected == null) {
        break missingId;
      }

      id = R.id.footnoteText;
      TextView loadingLabel = rootView.findViewById(id);
      if (loadingLabel == null) {
        break missingId;
      }

      // Arguments are listed in constructor order, not lookup order. For example, loadingLabel,
      // found last at R.id.footnoteText, is the third argument.
      return new HomeMobileOrderBinding(rootView, imagery, loadingLabel, storeSearching,
          startOrder, findStore, content, bottomBarrier, topBarrier, slotTime, pickUpPlace,
          storeAndTimeSelected, slotLabel, loading, pickUpLabel, storeLoading, divider, noStoreSelected,
          imageryStatic, title, noStoreLabel, locationIc);
    }
    // Lookups stop at the first gap. A layout lacking both R.id.carousel (fourth lookup) and
    // R.id.progressBar (nineteenth) reports only carousel, so adding one missing view can reveal
    // the next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
