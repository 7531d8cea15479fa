package app.di2

/**
 * Every binding in this module comes from ModuleDefinitions.declareDefinitions, passed here by
 * reference.
 */
val module = j.c.c.c.a.b(null, false, false, ModuleDefinitions::declareDefinitions)
