package com.gallavex.home;

/**
 * Layout ids of the home screens and sections, under the names the bindings and the home activity
 * use, from the app's R.
 */
public final class HomeLayouts {

    public static final int FRAGMENT_HOME = R.layout.fragment_home;
    public static final int HOME_CONTAINER = R.layout.activity_home;
    public static final int CARD_ITEM = R.layout.home_card_item;
    public static final int LIST_ITEM_IMAGE = R.layout.home_list_item_image;
    public static final int guidelineGroupLayout = R.layout.home_guideline_group;
    public static final int imageLayout = R.layout.home_image_layout;
    public static final int infoBannerLayout = R.layout.home_info_banner;
    public static final int loadingOverlayLayout = R.layout.home_loading_overlay;
    public static final int recyclerLayout = R.layout.home_recycler_layout;
    public static final int shapeImageListLayout = R.layout.home_shape_image_list;
    public static final int order = R.layout.home_menu_dot;
}
