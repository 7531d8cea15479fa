package com.gallavex.ui.common;

/**
 * Styles of the common views. The default-style values passed to view constructors are theme
 * attributes; the others are style resources.
 */
public final class Styles {

  public static final int defaultStyle = android.R.attr.textViewStyle;

  public static final int primaryToolbar = R.attr.toolbarStyle;

  public static final int secondaryToolbar = R.attr.toolbarStyle;

  public static final int dialogTheme = R.style.ActionDialogTheme;

  public static final int dialogWindowAnimation = R.style.ActionDialogAnimation;

  public static final int inputFieldText = R.style.InputFieldText;
}
