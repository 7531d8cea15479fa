package app.webview.di

import com.gallavex.subway.navigation.links2.WebNavigator
import org.koin.dsl.context.ModuleDefinition

internal object ModuleConfigurer : (ModuleDefinition) -> Unit {
    override fun invoke(moduleDefinition: ModuleDefinition) {
        // Factory scope: every injection builds a new navigator from the caller's parameters.
        moduleDefinition.factory<WebNavigator>(definition = NavigatorFactory)
    }
}
