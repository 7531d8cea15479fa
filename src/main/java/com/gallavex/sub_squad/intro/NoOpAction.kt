/*
 * A callback that returns at once, for slots needing a () -> Unit.
 */
package com.gallavex.sub_squad.intro

internal object NoOpAction : () -> Unit {
    override fun invoke() {

    }
}
