/*
 * Supplies the hooks NetworkBoundResource needs to serve one country's bottom menu. The hooks
 * cover a cached copy stored as Gson JSON in the key-value store, a remote menu list from the
 * setup service, and a mapping that keeps the first remote entry only when its update time has
 * changed. The cache key joins a fixed prefix with a country code. That code is upper-cased when
 * the key is read, and taken from the menu's country field when it is written.
 */
package app.repository.bottommenu

import app.loyalty.BottomMenu
import app.mapper.MenuMapper
import com.google.gson.Gson
import com.gallavex.core.cms.data.network.response.bottommenu.MenuDTO
import com.gallavex.core.network.NetworkBoundResource
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.core.setup.repository.network.api.AppSetupService

class BottomMenuResource(private val setupService: AppSetupService,
                         private val sharedPrefs: KeyValueStore,
                         private val countryCode: String?,
                         private val forceRefresh: Boolean)
    : NetworkBoundResource<BottomMenu?, List<MenuDTO>?>() {
    /**
     * The country code is force-unwrapped here, so it must be non-null whenever a request is made.
     */
    override suspend fun fetchRequest() = setupService.getMenus(countryCode!!)

    override suspend fun loadFromDb(): BottomMenu? {
         // Gson returns null for a null JSON string, so a missing cache entry gives a null menu.
         val bottomMenu = Gson().fromJson<BottomMenu>(
             sharedPrefs.getString("SUBway_bottom_meu-" + countryCode?.uppercase(), null),
             BottomMenu::class.java)
        return bottomMenu
    }

    override fun mapResponse(response: List<MenuDTO>?): BottomMenu? {
        // A null or empty response gives null here.
        val remoteBottomMenu = response?.firstOrNull()
        val countryCode1 = countryCode?: sharedPrefs.getValue("country")
        val bottomMenu = Gson().fromJson<BottomMenu>(sharedPrefs.getString("SUBway_bottom_meu-" + countryCode1?.uppercase(), null),
            BottomMenu::class.java)
        // Only map the remote menu when it differs from the cached one
        if (remoteBottomMenu?.updatedAt!=null &&
            remoteBottomMenu.updatedAt != bottomMenu?.updateDate){
            return MenuMapper.toMenu(remoteBottomMenu)
        }else{
            // Null means the remote menu has no update time or matches the cache, so
            // saveResult stores nothing.
            return null
        }
    }

    override suspend fun saveResult(data: BottomMenu?) {
            data?.let {
                val jsonString = Gson().toJson(data)
                sharedPrefs.putString2("SUBway_bottom_meu-" + it.country, jsonString)
            }
    }

    /**
     * A menu that is already stored is refetched only when forceRefresh is true.
     */
    override fun shouldFetch(data: BottomMenu?): Boolean = data == null || forceRefresh
}
