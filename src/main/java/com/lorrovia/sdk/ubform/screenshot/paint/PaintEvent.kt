/*
 * Events that set the paint color or the stroke width for drawing.
 */
package com.lorrovia.sdk.ubform.screenshot.paint

internal sealed class PaintEvent {
    class ColorEvent(val color: Int): PaintEvent()
    class StrokeWidthEvent(val strokeWidth: Float): PaintEvent()
}
