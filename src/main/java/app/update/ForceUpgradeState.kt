/*
 * Holds one process-wide flag recording whether the forced-update dialog is shown, created lazily
 * with double-checked locking on the volatile instance.
 */
package app.update

internal class ForceUpgradeState private constructor() {
    var dialogShown: Boolean = false

    companion object {
        @Volatile
        private var instance: ForceUpgradeState? = null

        fun getOrCreate(): ForceUpgradeState =
            instance ?: synchronized(this) {
                instance ?: ForceUpgradeState().also { instance = it }
            }
    }
}
