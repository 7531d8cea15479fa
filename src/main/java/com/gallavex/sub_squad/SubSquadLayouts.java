package com.gallavex.sub_squad;

/**
 * Layout ids of the squad screens and the member row, under the names the bindings and the
 * mapper use, from the app's R.
 */
public final class SubSquadLayouts {
  public static final int fragmentSubSquad1 = R.layout.fragment_sub_squad1;
  public static final int fragmentSubSquad2 = R.layout.fragment_sub_squad2;
  public static final int fragmentSubSquad4 = R.layout.fragment_sub_squad4;
  public static final int fragmentSubSquad5 = R.layout.fragment_sub_squad5;
  public static final int fragmentSubSquad6 = R.layout.fragment_sub_squad6;
  public static final int fragmentSubSquad7 = R.layout.fragment_sub_squad7;
  public static final int fragmentSubSquad8 = R.layout.fragment_sub_squad8;
  public static final int itemMember = R.layout.item_member;
  public static final int squadSecondary = fragmentSubSquad5;
  public static final int squadPin = fragmentSubSquad6;
  public static final int SUB_SQUAD_CONGRATS = fragmentSubSquad7;
  public static final int SUB_SQUAD_PROGRESS = fragmentSubSquad8;
}
