/*
 * Lists the navigation targets as a sealed hierarchy, so a `when` over it can be exhaustive. Only
 * ToWeb carries data, an optional dynamic URL. The other eleven cases are argument-free
 * singletons.
 */
package com.gallavex.subway.navigation.target

import com.gallavex.subway.di.Injectable

sealed class NavTarget : Injectable {
   data class ToWeb(val dynamicUrl: String?) : NavTarget()
   object Dismiss : NavTarget()
   object Back : NavTarget()
   object Refresh : NavTarget()
   object Retry : NavTarget()
   object Close : NavTarget()
   object Restart : NavTarget()
   object Skip: NavTarget()
   object Finish: NavTarget()
   object Reset: NavTarget()
   object Cancel: NavTarget()
   object Done: NavTarget()
}
