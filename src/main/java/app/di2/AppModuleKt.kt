/*
 * Builds the Koin module, using ModuleDefinitions.declareDefinitions as its declaration.
 */
package app.di2

val module = org.koin.dsl.module(false, false, ModuleDefinitions::declareDefinitions)
