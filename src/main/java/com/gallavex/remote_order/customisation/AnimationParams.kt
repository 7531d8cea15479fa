/*
 * Bundles optional start and end values, start and finish callbacks, a duration and an optional
 * step count.
 */
package com.gallavex.remote_order.customisation

class AnimationParams(
    val startValue: Float?,
    val endValue: Float?,
    val startCallback: () -> Unit,
    val finishCallback: () -> Unit,
    val duration: Long,
    val steps: Int?
)
