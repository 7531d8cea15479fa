/*
 * Maps the view ids of the home layouts to the names the home code uses, grouped by the layout
 * each belongs to. Many of the names differ from the ids they hold, so look here before renaming
 * either side.
 */
package com.gallavex.home;

/**
 * View ids of the home layouts, under the names the bindings and the home activity use, from the
 * app's R.
 */
public final class HomeViewIds {

    // activity_home
    public static final int COORDINATOR = R.id.coordinator;
    public static final int BOTTOM_NAVIGATION_INDICATOR = R.id.bottom_indicator;
    public static final int BOTTOM_NAVIGATION = R.id.bottom_navigation_view_main;
    /**
     * FIRST_BUTTON holds btn_yes and SECOND_BUTTON holds btn_no, while CONTENT_LAYOUT and
     * CONTENT_TEXT below hold the sure_ ids; code using these names must match those views.
     */
    public static final int FIRST_BUTTON = R.id.btn_yes;
    public static final int SECOND_BUTTON = R.id.btn_no;
    public static final int CONTAINER = R.id.fragment_holder;
    public static final int CONTENT_LAYOUT = R.id.sure_container;
    public static final int CONTENT_TEXT = R.id.sure_title;
    public static final int dotId = R.id.menu_dot;

    // fragment_home
    public static final int toolbarId = R.id.primary_no_mo_toolbar;
    /**
     * progressId, further down this group, holds content_view, not a progress id.
     */
    public static final int barrierId = R.id.toolbar_barrier;
    public static final int sliderId = R.id.fr_slider;
    public static final int scrollId = R.id.home_scroll_view;
    public static final int subtitleId = R.id.cookies_subtitle;
    public static final int footerId = R.id.home_footer;
    public static final int progressId = R.id.content_view;

    // home_card_item
    public static final int CARD_FIRST_TEXT = R.id.error_title;
    /**
     * The card's ids are the error_ ids and actionButton: CARD_FIRST_TEXT is error_title and
     * CARD_SECOND_TEXT is error_text.
     */
    public static final int CARD_IMAGE = R.id.error_image;
    public static final int CARD_BUTTON = R.id.actionButton;
    public static final int CARD_SECOND_TEXT = R.id.error_text;

    // home_list_item_image, home_image_layout, home_recycler_layout
    public static final int ITEM_IMAGE = R.id.icon;
    public static final int imageViewId = R.id.imageView;
    public static final int recyclerViewId = R.id.home_recycler_view;

    // home_guideline_group, home_info_banner
    public static final int groupId = R.id.content;
    public static final int guidelineId = R.id.guideline;
    /**
     * iconId holds the loading id and titleViewId holds rewards_title.
     */
    public static final int iconId = R.id.loading;
    public static final int rightIconId = R.id.rightIcon;
    public static final int titleViewId = R.id.rewards_title;
    public static final int dividerId = R.id.divider;
    public static final int closeIconId = R.id.close_icon;
    public static final int bannerId = R.id.invite_a_friend_info_banner;

    // home_loading_overlay
    public static final int loadingTitleId = R.id.reward_title;
    /**
     * The loading overlay's views all carry reward_ ids, from reward_title to reward_message.
     */
    public static final int loadingSubtitleId = R.id.reward_subtitle;
    public static final int progressIndicatorId = R.id.reward_progress;
    public static final int startIconId = R.id.reward_start_icon;
    public static final int endIconId = R.id.reward_end_icon;
    public static final int messageViewId = R.id.reward_message;

    // home_shape_image_list
    public static final int itemGuidelineId = R.id.item_guideline;
    /**
     * Each name here holds the id of the same stem in home_shape_image_list, except shapeTitleId,
     * which holds title_view.
     */
    public static final int secondaryGroupId = R.id.secondary_group;
    public static final int primaryImageId = R.id.primary_image;
    public static final int secondaryImageId = R.id.secondary_image;
    public static final int shapeTitleId = R.id.title_view;
    public static final int itemListId = R.id.item_list;
}
