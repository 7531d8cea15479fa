package com.gallavex.sub_squad;

/**
 * The variable the member list's adapter binds each row to (the item of item_member).
 */
public class BindingVariables {
  public final static int ITEM = SquadBindingIds.item;
}
