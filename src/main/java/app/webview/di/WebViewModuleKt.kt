package app.webview.di

import org.koin.dsl.module.Module
import org.koin.dsl.module.module

/**
 * Koin module whose definitions are all registered by ModuleConfigurer.
 */
val module: Module = module(definition = ModuleConfigurer)
