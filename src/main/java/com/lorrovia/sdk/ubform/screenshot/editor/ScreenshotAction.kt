/*
 * Enumerates three named outcomes for a screenshot editor action.
 */
package com.lorrovia.sdk.ubform.screenshot.editor

enum class ScreenshotAction {
    NOTHING,
    DONE,
    DONE_AND_UNDO
}
