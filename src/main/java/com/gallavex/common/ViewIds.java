/*
 * Gathers the view ids of the shared views and dialogs into one class of static fields. Each field
 * copies the R.id value of the same name, so code can refer to these ids through ViewIds. The
 * values are the same numbers the layouts use, so a view can be found with
 * findViewById(ViewIds.title) as well as with R.id.title.
 */
package com.gallavex.common;

/**
 * View ids of the common views and dialogs, from the app's R.
 */
public final class ViewIds {

    /**
     * Each field refers to the R.id entry of exactly the same name. If an id is renamed or removed
     * in the layouts, the matching line here no longer compiles until it is changed too.
     */
    public static final int actionButton = R.id.actionButton;
    public static final int arrowIcon = R.id.arrowIcon;
    public static final int badgeFrame = R.id.badgeFrame;
    public static final int badgeImage = R.id.badgeImage;
    public static final int balance = R.id.balance;
    public static final int cancelButton = R.id.cancelButton;
    public static final int caption = R.id.caption;
    public static final int cardName = R.id.cardName;
    public static final int cardNumber = R.id.cardNumber;
    public static final int closeButton = R.id.closeButton;
    public static final int confirmButton = R.id.confirmButton;
    public static final int contentContainer = R.id.contentContainer;
    public static final int contentLayout = R.id.contentLayout;
    public static final int count = R.id.count;
    public static final int description = R.id.description;
    public static final int divider = R.id.divider;
    public static final int footer = R.id.footer;
    public static final int footnote = R.id.footnote;
    public static final int frame = R.id.frame;
    public static final int guideline = R.id.guideline;
    public static final int heading = R.id.heading;
    /**
     * icon and iconView are separate ids, as are title and titleView and link and linkText. Each
     * one finds only the view that carries that exact id.
     */
    public static final int icon = R.id.icon;
    public static final int iconView = R.id.iconView;
    /**
     * This field keeps the snake_case spelling of its id, as main_guide_line does below, because a
     * field name must match its R.id entry character for character.
     */
    public static final int iv_auto_image_slider = R.id.iv_auto_image_slider;
    public static final int label = R.id.label;
    public static final int leftFrame = R.id.leftFrame;
    public static final int link = R.id.link;
    public static final int linkText = R.id.linkText;
    public static final int loginButton = R.id.loginButton;
    public static final int loginText = R.id.loginText;
    public static final int main_guide_line = R.id.main_guide_line;
    public static final int message = R.id.message;
    public static final int progressBar = R.id.progressBar;
    public static final int qrCode = R.id.qrCode;
    public static final int qrCodeContainer = R.id.qrCodeContainer;
    public static final int registerButton = R.id.registerButton;
    public static final int registerText = R.id.registerText;
    public static final int retryButton = R.id.retryButton;
    public static final int rightFrame = R.id.rightFrame;
    public static final int separator = R.id.separator;
    public static final int subtitle = R.id.subtitle;
    public static final int title = R.id.title;
    public static final int titleView = R.id.titleView;
    public static final int trailingFrame = R.id.trailingFrame;
    public static final int value = R.id.value;
    public static final int verticalText = R.id.verticalText;

    /**
     * The private constructor stops other code from creating instances. The class is used only
     * through its static fields.
     */
    private ViewIds() {
    }
}
