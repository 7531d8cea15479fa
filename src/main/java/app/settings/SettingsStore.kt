package app.settings

import kotlinx.coroutines.y2.d_2

interface SettingsStore {

    fun put(key: String, value: String): d_2<Int>

    fun get(key: String): d_2<String?>
}
