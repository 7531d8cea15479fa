/*
 * Singleton `() -> Unit` callback whose invocation has no effect.
 */
package com.gallavex.remote_order.menu.presentation.subcategoryProduct

object EmptyAction : () -> Unit {
	override fun invoke() {
		doNothing()
	}

	private fun doNothing(){

	}
}
