package com.lorrovia.sdk.ubform.screenshot.editor

/**
 * A tool of the screenshot editor's tool bar: its icon and the action the editor offers once it is used.
 */
interface ToolItem {
    val icon: Int
    val toolAction: ScreenshotAction
}
