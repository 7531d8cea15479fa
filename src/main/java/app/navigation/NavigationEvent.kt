/*
 * Events navigate forward with directions or back with an optional result Intent, each carrying a
 * killActivity flag.
 */
package app.navigation

import android.content.Intent
import androidx.navigation.NavDirections

sealed class NavigationEvent {
    data class NavigateTo(val directions: NavDirections, var killActivity: Boolean): NavigationEvent()
    data class NavigateBack(var killActivity: Boolean, var result: Intent?): NavigationEvent()
}
