package com.gallavex.splash;

/**
 * Binding property ids of the start-up bindings, in the app's numbering of binding variable names
 * (0 is "every property"; androidx.databinding.library.baseAdapters.BR and the other modules'
 * holders use the same numbers).
 */
public class BR {
    public static final int all = 0;
    public static final int viewModel = 28;
    public static final int vm = 30;
}
