/*
 * Gives typed access to a tab strip and a pager placed under a parent view. inflate adds the
 * layout's children into the parent, then hands the parent to bind, so the parent becomes the
 * binding's root. bind finds both views by id and either builds the binding or throws, naming the
 * id it could not find.
 */
package com.gallavex.ui.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

/**
 * Binds the tabs and the pager that the layout adds to its parent; the parent is the root.
 */
public final class TabLayoutBinding implements androidx.viewbinding.ViewBinding {
  private final View root;

  public final TabLayout tabsLayout;

  public final ViewPager2 pager;

  private TabLayoutBinding(View root, TabLayout tabsLayout, ViewPager2 pager) {
    this.root = root;
    this.tabsLayout = tabsLayout;
    this.pager = pager;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static TabLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent, which is why bind searches parent
    // itself.
    inflater.inflate(com.gallavex.ui.common.CommonLayouts.tabLayout, parent);
    return bind(parent);
  }

  public static TabLayoutBinding bind(View root) {
    int id = com.gallavex.ui.common.CommonViewIds.tabsLayout;
    TabLayout tabsLayout = root.findViewById(id);
    if (tabsLayout != null) {
      id = com.gallavex.ui.common.CommonViewIds.pager;
      ViewPager2 pager = root.findViewById(id);
      if (pager != null) {
        return new TabLayoutBinding(root, tabsLayout, pager);
      }
    }
    // id still holds the id that failed: the tabs id if the first lookup gave null, otherwise the
    // pager id.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
