package com.gallavex.subway.config

import android.app.Application
import androidx.fragment.app.FragmentActivity
import app.repository.EventRepository
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.annotation.KoinInternal
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.definition.BeanDefinition
import org.koin.core.error.NoParameterFoundException
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import kotlin.reflect.KClass

/**
 * Starts Koin with the app's module list for the CMS base URL (pointed at the stub backend by the
 * test hosts file) and builds every definition the modules register, as the screens ask for them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModuleRegistryTest {

    @After
    fun stop() {
        stopKoin()
    }

    @OptIn(KoinInternal::class)
    @Test
    fun everyDefinitionResolves() {
        val context = RuntimeEnvironment.getApplication()
        val moduleList = modules("https://cms.example/")
        val koin = startKoin {
            androidContext(context)
            modules(moduleList)
        }.koin
        // As after the start-up sync: translations stored (for no country and language chosen yet).
        koin.get<EventRepository>().storeValues("", "", emptyMap())
        // The parameters the app's callers hand over: the host activity's (router, navigators), the
        // store locator's start point, the preferences screen's registration, the order screens' ids and flags.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val parameterSets = listOf(
            parametersOf(activity.supportFragmentManager, android.R.id.content, activity, null),
            parametersOf(0f, 0f, false, false),
            parametersOf(null, false, null),
            parametersOf("1", "1", "1", "1"),
            parametersOf("1", "en", "1", "Subs", "£"),
            parametersOf("1", "en", "{}"),
            DefinitionParameters(listOf("1", "en", "1", "[]", "[]", "{}")),
            parametersOf(false, false, false, false)
        )
        val failures = mutableListOf<String>()
        var built = 0
        koin.scopeRegistry.scopeDefinitions.values.forEach { scopeDefinition ->
            val scope = if (scopeDefinition.isRoot) koin.scopeRegistry.rootScope
            else koin.createScope("test-${scopeDefinition.qualifier.value}", scopeDefinition.qualifier)
            scopeDefinition.definitions.forEach { definition ->
                val error = build(scope, definition, parameterSets)
                if (error == null) built++ else failures.add("$definition: $error at " + error.stackTrace.take(3).joinToString(" < "))
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
        assertTrue("no definitions were registered", built > 0)
    }

    /** Null when the definition was built, else the cause; parameters only for definitions that read them. */
    private fun build(scope: Scope, definition: BeanDefinition<*>, parameterSets: List<DefinitionParameters>): Throwable? {
        val error = get(scope, definition, null) ?: return null
        // A definition that reads parameters is built if one of the callers' sets fits it.
        if (generateSequence(error) { it.cause }.none { it is NoParameterFoundException || it is ClassCastException || it is NullPointerException }) {
            return generateSequence(error) { it.cause }.last()
        }
        val errors = parameterSets.map { get(scope, definition, it) ?: return null }
        return generateSequence(errors.last()) { it.cause }.last()
    }

    @Suppress("UNCHECKED_CAST")
    private fun get(scope: Scope, definition: BeanDefinition<*>, parameters: DefinitionParameters?): Throwable? = try {
        scope.get<Any>(definition.primaryType as KClass<Any>, definition.qualifier, parameters?.let { p -> { p } })
        null
    } catch (e: Exception) {
        e
    }
}
