/*
 * Binds the promotion-item layout without data binding: bind looks up the title TextView under a
 * ConstraintLayout root, and inflate creates the layout and then binds it.
 */
package com.gallavex.promotions.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gallavex.promotions.R;

public final class PromotionItemBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView title;

  private PromotionItemBinding(ConstraintLayout rootView, TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PromotionItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the parent still supplies layout params; when attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.promotion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PromotionItemBinding bind(View rootView) {
    int id;
    // The labelled block lets a missing view break out to a single error path.
    missingId: {
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout.
      return new PromotionItemBinding((ConstraintLayout) rootView, title);
    }
    // The message names the resource of the missing id, for example the title id when findViewById
    // returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
