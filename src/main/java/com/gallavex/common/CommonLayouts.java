/*
 * Copies layout ids from R into static fields for the shared views, the dialog containers, the
 * slider items and the toolbar. Some fields use camel case and others keep the snake-case resource
 * name.
 */
package com.gallavex.common;

/**
 * Layouts of the common views and dialogs, from the app's R.
 */
public final class CommonLayouts {

    public static final int authPromptView = R.layout.auth_prompt_view;
    public static final int auto_image_slider_item = R.layout.auto_image_slider_item;
    public static final int buttonGroup = R.layout.button_group;
    /**
     * constraintContent and content_layout both hold R.layout.content_layout, so the two names
     * give the same layout.
     */
    public static final int constraintContent = R.layout.content_layout;
    public static final int content_layout = R.layout.content_layout;
    public static final int dialogContainerInner = R.layout.dialog_container_inner;
    /**
     * Three dialog containers, inner, outer and plain, each with its own layout file.
     */
    public static final int dialogContainerOuter = R.layout.dialog_container_outer;
    public static final int dialogContainerPlain = R.layout.dialog_container_plain;
    public static final int frameGroup = R.layout.frame_group;
    public static final int messageSliderItem = R.layout.message_slider_item;
    public static final int mobile_order_toolbar = R.layout.mobile_order_toolbar;
    public static final int personal_card = R.layout.personal_card;
    public static final int qrCodeCardDialog = R.layout.qr_code_card_dialog;
    public static final int titleWithButton = R.layout.title_with_button;
    public static final int view_validation_password = R.layout.view_validation_password;

    /**
     * The constructor is private, so the class holds only constants.
     */
    private CommonLayouts() {
    }
}
