/*
 * Four compile-time integer constants; Java inlines them, so a changed value needs dependent
 * classes recompiled.
 */
package com.gallavex.ui.common;

public final class CommonColorIds {

  public static final int firstColorId = 2131099776;

  public static final int secondColorId = 2131100675;

  public static final int thirdColorId = 2131100680;

  public static final int fourthColorId = 2131100728;
}
