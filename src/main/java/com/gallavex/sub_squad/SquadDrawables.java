/*
 * Gathers the squad drawables into named constants in state pairs: collapsed and expanded name
 * icons, header on and off, member selected, unselected and empty, and the name field while
 * editing and while idle.
 */
package com.gallavex.sub_squad;

/**
 * Drawables the squad bindings switch between, from the app's R.
 */
public final class SquadDrawables {
  public static final int collapsedIcon = R.drawable.squad_name_collapsed;
  public static final int expandedIcon = R.drawable.squad_name_expanded;
  public static final int headerImageOn = R.drawable.squad_members_header_on;
  public static final int headerImageOff = R.drawable.squad_members_header_off;
  public static final int iconExpanded = R.drawable.squad_member_empty;
  public static final int iconSelected = R.drawable.squad_member_selected;
  public static final int iconUnselected = R.drawable.squad_member_unselected;
  public static final int nameInputIconEditing = R.drawable.squad_name_editing;
  public static final int nameInputIconIdle = R.drawable.squad_name_idle;
}
