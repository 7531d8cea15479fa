/*
 * Koin definition that builds a FragmentWebViewNavigator from the parameters passed at injection
 * time.
 */
package app.webview.di

import androidx.fragment.app.FragmentManager
import app.webview.ui.FragmentWebViewNavigator
import com.gallavex.subway.navigation.links2.WebNavigator
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NavigatorFactory : (Scope, DefinitionParameters) -> WebNavigator {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): WebNavigator {
        // Parameters are destructured by position, so callers must pass the FragmentManager first
        // and the container view ID second.
        val (fm: FragmentManager, id: Int) = parameters
        return FragmentWebViewNavigator(fm, id)
    }
}
