package com.lorrovia.sdk.ubform.screenshot.editor

import android.graphics.Paint
import android.graphics.Path

/**
 * What a tool drew over the screenshot: each stroke's path with the paint it was drawn with.
 */
class PaintItem(val strokes: List<Pair<Path, Paint>>)
