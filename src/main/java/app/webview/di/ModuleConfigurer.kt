/*
 * Registers WebNavigator in a Koin module as a factory, so every injection builds a fresh
 * navigator through NavigatorFactory.
 */
package app.webview.di

import com.gallavex.subway.navigation.links2.WebNavigator
import org.koin.core.module.Module

internal object ModuleConfigurer : (Module) -> Unit {
    override fun invoke(moduleDefinition: Module) {
        moduleDefinition.factory<WebNavigator>(definition = NavigatorFactory)
    }
}
