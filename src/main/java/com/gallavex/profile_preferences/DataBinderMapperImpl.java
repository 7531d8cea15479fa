/*
 * Maps layout ids and view tags to data-binding classes for nine layouts. Two static tables drive
 * it: INTERNAL_LAYOUT_ID_LOOKUP turns a layout id into a local case number from 1 to 9, and
 * InnerLayoutIdLookup.sKeys turns a tag string back into a layout id. getDataBinder uses the first
 * table, then checks the root view's tag against the expected string before building the matching
 * binding. getLayoutId uses the second table. collectDependencies lists four further mappers from
 * other modules and the library.
 */
package com.gallavex.profile_preferences;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallavex.profile_preferences.databinding.ImageTextBinding;
import com.gallavex.profile_preferences.databinding.MyMessagesBinding;
import com.gallavex.profile_preferences.databinding.ProfileFormBinding2;
import com.gallavex.profile_preferences.databinding.ProfileLoginBinding;
import com.gallavex.profile_preferences.databinding.ProfileMoreBindingImpl;
import com.gallavex.profile_preferences.databinding.ProfilePreferencesBinding;
import com.gallavex.profile_preferences.databinding.SendToEmailBinding;
import com.gallavex.profile_preferences.databinding.SwipeItemBinding;
import com.gallavex.profile_preferences.databinding.VerifyFormBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTLOGIN = 1;

  private static final int LAYOUT_FRAGMENTMESSAGES = 2;

  private static final int LAYOUT_FRAGMENTMORE = 3;

  private static final int LAYOUT_FRAGMENTPREFERENCES = 4;

  private static final int LAYOUT_FRAGMENTSENDTOEMAIL = 5;

  private static final int LAYOUT_FRAGMENTSIGNUP = 6;

  private static final int LAYOUT_FRAGMENTVERIFYACCOUNT = 7;

  private static final int LAYOUT_ITEMMENU = 8;

  private static final int LAYOUT_MESSAGEITEM = 9;

  /**
   * Sized for the nine layouts; keys are layout ids and values are the local case numbers above,
   * which start at 1 so that 0 can mean absent.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragmentLogin, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragmentMessages, LAYOUT_FRAGMENTMESSAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragmentMore, LAYOUT_FRAGMENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragmentPreferences, LAYOUT_FRAGMENTPREFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragmentSendToEmail, LAYOUT_FRAGMENTSENDTOEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragmentSignUp, LAYOUT_FRAGMENTSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragmentVerifyAccount, LAYOUT_FRAGMENTVERIFYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.itemMenu, LAYOUT_ITEMMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.messageItem, LAYOUT_MESSAGEITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it lacks, so a layout id not in the table yields 0
    // and the method returns null. For example, LayoutIds.fragmentMore maps to 3, and a root
    // tagged "layout/fragment_more_0" then yields a ProfileMoreBindingImpl.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root of a known layout with no tag fails at once rather than falling through to null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the one tag string paired with its layout; any other tag throws
      // IllegalArgumentException naming the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new ProfileLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMESSAGES: {
          if ("layout/fragment_messages_0".equals(tag)) {
            return new MyMessagesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_messages is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMORE: {
          if ("layout/fragment_more_0".equals(tag)) {
            return new ProfileMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREFERENCES: {
          if ("layout/fragment_preferences_0".equals(tag)) {
            return new ProfilePreferencesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_preferences is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSENDTOEMAIL: {
          if ("layout/fragment_send_to_email_0".equals(tag)) {
            return new SendToEmailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_send_to_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUP: {
          if ("layout/fragment_sign_up_0".equals(tag)) {
            return new ProfileFormBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERIFYACCOUNT: {
          if ("layout/fragment_verify_account_0".equals(tag)) {
            return new VerifyFormBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verify_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMENU: {
          if ("layout/item_menu_0".equals(tag)) {
            return new ImageTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_MESSAGEITEM: {
          if ("layout/message_item_0".equals(tag)) {
            return new SwipeItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for message_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added; each call creates new instances of them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.gallavex.common.DataBinderMapperImpl());
    result.add(new com.gallavex.devSettings.DataBinderMapperImpl());
    result.add(new com.gallavex.ui.activities.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeping the tag table in its own nested class means its static block fills it on first use by
   * getLayoutId, not when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/fragment_login_0", LayoutIds.fragmentLogin);
      sKeys.put("layout/fragment_messages_0", LayoutIds.fragmentMessages);
      sKeys.put("layout/fragment_more_0", LayoutIds.fragmentMore);
      sKeys.put("layout/fragment_preferences_0", LayoutIds.fragmentPreferences);
      sKeys.put("layout/fragment_send_to_email_0", LayoutIds.fragmentSendToEmail);
      sKeys.put("layout/fragment_sign_up_0", LayoutIds.fragmentSignUp);
      sKeys.put("layout/fragment_verify_account_0", LayoutIds.fragmentVerifyAccount);
      sKeys.put("layout/item_menu_0", LayoutIds.itemMenu);
      sKeys.put("layout/message_item_0", LayoutIds.messageItem);
    }
  }
}
