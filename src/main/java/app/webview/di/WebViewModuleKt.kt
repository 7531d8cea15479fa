/*
 * Public Koin module that exposes the web view navigator binding.
 */
package app.webview.di

import org.koin.core.module.Module
import org.koin.dsl.module

val module: Module = module(moduleDeclaration = ModuleConfigurer)
