/*
 * Binds the dev settings layout and holds its ScrollView root and fourteen child views in final
 * fields. inflate builds the view tree and passes its root to bind. bind looks up each child by ID
 * in a fixed order inside a labeled block, so a caller gets a binding only when all fourteen were
 * found.
 */
package com.gallavex.devSettings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallavex.devSettings.DevSettingsLayouts;
import com.gallavex.devSettings.DevSettingsViewIds;

public final class DevSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText btn101;

  @NonNull
  public final TextView btn102;

  @NonNull
  public final Button btn103;

  @NonNull
  public final Switch btn104;

  /**
   * btn105 and btn106 are typed as plain View, so only View methods are available on them without
   * a cast.
   */
  @NonNull
  public final View btn105;

  @NonNull
  public final View btn106;

  @NonNull
  public final Button btn107;

  @NonNull
  public final TextView btn108;

  @NonNull
  public final TextView btn109;

  @NonNull
  public final Button btn110;

  @NonNull
  public final Button btn111;

  @NonNull
  public final EditText btn112;

  @NonNull
  public final TextView btn113;

  @NonNull
  public final Button btn114;

  private DevSettingsBinding(@NonNull ScrollView rootView, @NonNull EditText btn101,
      @NonNull TextView btn102, @NonNull Button btn103, @NonNull Switch btn104,
      @NonNull View btn105, @NonNull View btn106, @NonNull Button btn107, @NonNull TextView btn108,
      @NonNull TextView btn109, @NonNull Button btn110, @NonNull Button btn111,
      @NonNull EditText btn112, @NonNull TextView btn113, @NonNull Button btn114) {
    this.rootView = rootView;
    this.btn101 = btn101;
    this.btn102 = btn102;
    this.btn103 = btn103;
    this.btn104 = btn104;
    this.btn105 = btn105;
    this.btn106 = btn106;
    this.btn107 = btn107;
    this.btn108 = btn108;
    this.btn109 = btn109;
    this.btn110 = btn110;
    this.btn111 = btn111;
    this.btn112 = btn112;
    this.btn113 = btn113;
    this.btn114 = btn114;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DevSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DevSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params from parent without
    // attaching it, and the call returns the root itself for bind. When attachToParent is true,
    // addView attaches it once, and parent must then be non-null.
    View root = inflater.inflate(DevSettingsLayouts.LAYOUT, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevSettingsBinding bind(@NonNull View rootView) {
    // Look up every child view; the first missing one is reported by its resource name.
    int id;
    // Breaking out skips the return and leaves id holding the lookup that failed. For example, if
    // SETTING_SWITCH is absent, the three lookups before it have succeeded, id equals
    // DevSettingsViewIds.SETTING_SWITCH, and control reaches the throw below.
    missingId: {
      id = DevSettingsViewIds.FIRST_INPUT;
      // The result of findViewById is assigned to the declared type. A view of some other class
      // under this ID therefore throws ClassCastException instead of the missing-view exception.
      EditText btn101 = rootView.findViewById(id);
      if (btn101 == null) {
        break missingId;
      }

      id = DevSettingsViewIds.FIRST_LABEL;
      TextView btn102 = rootView.findViewById(id);
      if (btn102 == null) {
        break missingId;
      }

      id = DevSettingsViewIds.FIRST_BUTTON;
      Button btn103 = rootView.findViewById(id);
      if (btn103 == null) {
        break missingId;
      }

      id = DevSettingsViewIds.SETTING_SWITCH;
      Switch btn104 = rootView.findViewById(id);
      if (btn104 == null) {
        break missingId;
      }

      id = DevSettingsViewIds.FIRST_DIVIDER;
      View btn105 = rootView.findViewById(id);
      if (btn105 == null) {
        break missingId;
      }

      id = DevSettingsViewIds.SECOND_DIVIDER;
      View btn106 = rootView.findViewById(id);
      if (btn106 == null) {
        break missingId;
      }

      id = DevSettingsViewIds.SECOND_BUTTON;
      Button btn107 = rootView.findViewById(id);
      if (btn107 == null) {
        break missingId;
      }

      id = DevSettingsViewIds.SECOND_LABEL;
      TextView btn108 = rootView.findViewById(id);
      if (btn108 == null) {
        break missingId;
      }

      id = DevSettingsViewIds.THIRD_LABEL;
      TextView btn109 = rootView.findViewById(id);
      if (btn109 == null) {
        break missingId;
      }

      id = DevSettingsViewIds.THIRD_BUTTON;
      Button btn110 = rootView.findViewById(id);
      if (btn110 == null) {
        break missingId;
      }

      id = DevSettingsViewIds.FOURTH_BUTTON;
      Button btn111 = rootView.findViewById(id);
      if (btn111 == null) {
        break missingId;
      }

      id = DevSettingsViewIds.SECOND_INPUT;
      EditText btn112 = rootView.findViewById(id);
      if (btn112 == null) {
        break missingId;
      }

      id = DevSettingsViewIds.FOURTH_LABEL;
      TextView btn113 = rootView.findViewById(id);
      if (btn113 == null) {
        break missingId;
      }

      id = DevSettingsViewIds.FIFTH_BUTTON;
      Button btn114 = rootView.findViewById(id);
      if (btn114 == null) {
        break missingId;
      }

      // The root must be a ScrollView. Any other root class throws ClassCastException here, after
      // all fourteen lookups have succeeded.
      return new DevSettingsBinding((ScrollView) rootView, btn101, btn102, btn103, btn104, btn105,
          btn106, btn107, btn108, btn109, btn110, btn111, btn112, btn113, btn114);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message. It
    // throws Resources.NotFoundException if no resource has that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
