/*
 * Re-exports the start-up screens' view ids from the package's generated R.id under the same
 * names, so other code can reach them through one class.
 */
package com.gallavex.splash;

/**
 * View ids of the start-up screens, from the generated R.
 */
public final class ViewIds {

    public static final int bodyView = R.id.bodyView;
    public static final int cardBody = R.id.cardBody;
    public static final int cardTitle = R.id.cardTitle;
    public static final int closeButton = R.id.closeButton;
    public static final int footerGuideline = R.id.footerGuideline;
    /**
     * A view id, separate from the layout id of the same name in LayoutIds.
     */
    public static final int frame_container = R.id.frame_container;
    public static final int guideline = R.id.guideline;
    public static final int guidelineEnd = R.id.guidelineEnd;
    public static final int guidelineStart = R.id.guidelineStart;
    public static final int image_view = R.id.image_view;
    public static final int logoView = R.id.logoView;
    public static final int primaryToolbar = R.id.primaryToolbar;
    public static final int secondaryToolbar = R.id.secondaryToolbar;
    public static final int titleView = R.id.titleView;
}
