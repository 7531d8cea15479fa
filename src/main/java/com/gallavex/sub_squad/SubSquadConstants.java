package com.gallavex.sub_squad;

/**
 * SIZE is what the squad home hands its member adapter as the row layout: the member row.
 */
public final class SubSquadConstants {
  public static final int SIZE = SubSquadLayouts.itemMember;
}
