/*
 * Pairs attribute arrays with indexes into them for obtainStyledAttributes.
 */
package com.gallavex.ui.common;

/**
 * Styleables the common widgets read their translation keys from, valued from the generated R.
 */
public final class InputFieldStyleable {

  /**
   * The int[] is the attribute set to pass in; each plain int is an index into the TypedArray that
   * comes back.
   */
  public static final int[] TextView = R.styleable.TextView;
  public static final int TextView_text = R.styleable.TextView_text;
  public static final int TextView_underline = R.styleable.TextView_underline;

  public static final int[] buttonStyleable = R.styleable.Button;
  /**
   * Indexes into buttonStyleable, not into TextView.
   */
  public static final int buttonTextIndex = R.styleable.Button_text;

  public static final int[] ToggleButton = R.styleable.ToggleButton;
  public static final int ToggleButton_addText = R.styleable.ToggleButton_addText;
  public static final int ToggleButton_removeText = R.styleable.ToggleButton_removeText;

  public static final int[] iconLabelStyleable = R.styleable.IconLabel;
  /**
   * The index for the translation key in IconLabel, next to allCaps.
   */
  public static final int iconLabelTranslation = R.styleable.IconLabel_translation;
  public static final int iconLabelAllCaps = R.styleable.IconLabel_allCaps;
}
