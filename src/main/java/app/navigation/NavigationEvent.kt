package app.navigation

import android.content.Intent
import androidx.navigation.NavDirections

sealed class NavigationEvent {
    data class To(val directions: NavDirections, var killActivity: Boolean): NavigationEvent()
    /**
     * result is nullable, so a Back event may carry no Intent.
     */
    data class Back(var killActivity: Boolean, var result: Intent?): NavigationEvent()
}
