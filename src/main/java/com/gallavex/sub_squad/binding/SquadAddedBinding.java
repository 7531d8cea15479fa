/*
 * Binds a NamedItem to a row of four views: a FrameLayout root, an icon container, a label and an
 * icon. setItem or invalidateAll sets a dirty bit and schedules a rebind; executeBindings then
 * reads the item and writes the views. The item's selected flag picks the full or short name for
 * the label and the selected or unselected drawable. The expanded flag overrides that drawable
 * with the expanded one and shows or hides the icon. The dirty bits are shared state guarded by
 * this object's lock.
 */
package com.gallavex.sub_squad.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.gallavex.sub_squad.SquadBindingIds;
import com.gallavex.sub_squad.SquadDrawables;
import com.gallavex.sub_squad.sub_squad_8_home_squad_was_added.presentation.binding.model.NamedItem;

public class SquadAddedBinding extends SubSquadBaseBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewsWithIds = null;

  /**
   * Bit 0x1 means the item changed and 0x2 means all bindings are invalid; higher bits are set
   * only inside executeBindings to mark which values must be read.
   */
  private long dirtyFlags;

  @NonNull
  private final FrameLayout container;

  @NonNull
  private final FrameLayout iconContainer;

  @NonNull
  private final TextView label;

  @NonNull
  private final ImageView icon;

  public SquadAddedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots are mapped by tag: root, icon container, label and icon, in that order;
    // viewsWithIds is null, so no view is found by id.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }

  private SquadAddedBinding(DataBindingComponent bindingComponent, View root,
      @NonNull Object[] bindings) {
    // Zero local observable fields, which is why onFieldChange never has anything to handle.
    super(bindingComponent, root, 0);
    this.dirtyFlags = -1;
    this.container = (FrameLayout) bindings[0];
    // Tags are cleared once mapBindings has used them to locate the views.
    this.container.setTag(null);
    this.iconContainer = (FrameLayout) bindings[1];
    this.iconContainer.setTag(null);
    this.label = (TextView) bindings[2];
    this.label.setTag(null);
    this.icon = (ImageView) bindings[3];
    this.icon.setTag(null);
    setRootTag(root);
    // Replaces the -1 set above with 0x2 and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (SquadBindingIds.item == variableId) {
      setItem((NamedItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
    return false;
  }

  /**
   * A null item is allowed: executeBindings then treats selected and expanded as false and sets
   * the label text to null.
   */
  public void setItem(@Nullable NamedItem item) {
    this.item = item;
    synchronized (this) {
      // Bit 0x1 alone passes the 0x3 check in executeBindings, so a new item triggers a full read.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(SquadBindingIds.item);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock, so a setItem that runs during this pass
    // marks a new pass and is not lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    NamedItem namedItem2 = this.item;
    Drawable iconContainerBackground = null;
    java.lang.String namedItemShortName = null;
    int iconVisibility = 0;
    java.lang.String namedItemFullName = null;
    boolean namedItemExpanded = false;
    boolean labelUsName = false;
    // Example: selected=true, expanded=false gives 0x20 (read full name) plus 0x40|0x100 (load the
    // selected or unselected drawable).
    if ((dirtyFlags & 0x3L) != 0) {
      // read namedItem.getSelected()
      labelUsName = (namedItem2 != null) ? namedItem2.getSelected() : false;
      if (namedItem2 != null) {
        // read namedItem.getExpanded()
        namedItemExpanded = namedItem2.getExpanded();
      }
      if ((dirtyFlags & 0x100L) != 0) {
        if (labelUsName) {
          dirtyFlags |= 0x8L;
        } else {
          dirtyFlags |= 0x4L;
        }
      }
      // Bit 0x20 means the full name is needed for a selected item; 0x10 means the short name is
      // needed otherwise.
      if ((dirtyFlags & 0x3L) != 0) {
        if (labelUsName) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (namedItemExpanded) {
          dirtyFlags |= 0x80L;
          dirtyFlags |= 0x200L;
        } else {
          // Bit 0x100 marks that the selected or unselected drawable must be loaded, which is
          // needed only when the item is not expanded.
          dirtyFlags |= 0x40L;
          dirtyFlags |= 0x100L;
        }
      }

        // read namedItem.getExpanded() ? View.VISIBLE : View.GONE
      iconVisibility = namedItemExpanded ? View.VISIBLE : View.GONE;
    }
    Drawable iconContainerJavaLangObjectNullDrawableDrawable = null;
    if ((dirtyFlags & 0x100L) != 0) {

        // read AppCompatResources.getDrawable(iconContainer.getContext(), namedItem.getSelected() ? SquadDrawables.iconSelected : SquadDrawables.iconUnselected)
      iconContainerJavaLangObjectNullDrawableDrawable = AppCompatResources.getDrawable(iconContainer.getContext(), labelUsName ? SquadDrawables.iconSelected : SquadDrawables.iconUnselected);
    }
    // With a null item bit 0x10 is still set, but the short name stays null, so the label text
    // becomes null.
    if ((dirtyFlags & 0x10L) != 0) {
      if (namedItem2 != null) {
        // read namedItem.getShortName()
        namedItemShortName = namedItem2.getShortName();
      }
    }
    if ((dirtyFlags & 0x20L) != 0) {
      if (namedItem2 != null) {
        // read namedItem.getFullName()
        namedItemFullName = namedItem2.getFullName();
      }
    }
    java.lang.String labelUsName2 = null;
    if ((dirtyFlags & 0x3L) != 0) {

        // read namedItem.getSelected() ? namedItem.getFullName() : namedItem.getShortName()
      labelUsName2 = labelUsName ? namedItemFullName : namedItemShortName;
      // Continuing the example, expanded=false gives the iconSelected drawable and the full name;
      // expanded=true would use iconExpanded instead.
      iconContainerBackground = namedItemExpanded ? AppCompatResources.getDrawable(iconContainer.getContext(), SquadDrawables.iconExpanded) : iconContainerJavaLangObjectNullDrawableDrawable;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      ViewBindingAdapter.setBackground(this.iconContainer, iconContainerBackground);
      TextViewBindingAdapter.setText(this.label, labelUsName2);
      this.icon.setVisibility(iconVisibility);
    }
  }
}
