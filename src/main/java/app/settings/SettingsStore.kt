/*
 * Declares a string key-value store whose reads and writes return flows.
 */
package app.settings

import kotlinx.coroutines.flow.Flow

interface SettingsStore {

    fun put(key: String, value: String): Flow<Int>

    fun get(key: String): Flow<String?>
}
