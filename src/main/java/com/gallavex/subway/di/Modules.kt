package com.gallavex.subway.di

import com.gallavex.subway.config.modules
import org.koin.core.module.Module

/**
 * The app's module list, built for a base URL with [ModuleList.withBaseUrl].
 */
class ModuleList(private val build: (String) -> List<Module>) {

    fun withBaseUrl(url: String): List<Module> = build(url)
}

fun getModules(): ModuleList = ModuleList(modules)
