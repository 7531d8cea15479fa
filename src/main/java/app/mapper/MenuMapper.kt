package app.mapper

import app.loyalty.BottomMenu
import app.mobile.domain.loyalty.MenuItem
import com.gallavex.core.cms.data.network.response.bottommenu.MenuDTO

object MenuMapper {
    /**
     * Returns null only for a null dto; missing nested fields become null fields instead of
     * failing.
     */
    fun toMenu(dto: MenuDTO?): BottomMenu? {
        return dto?.let {
            // A null json leaves both menus null, not empty; mapped menus are mutable lists.
            BottomMenu(
                masterCountry = dto.mastercountries?.abbr,
                updatedAt = dto.updatedAt,
                prelogin_sticky_menu = dto.json?.preloginStickyMenuItem?.map {
                    // Arguments are positional, so they must follow MenuItem's parameter order;
                    // the postlogin mapping repeats this order.
                    MenuItem(
                        it.destination,
                        it.iconActive,
                        it.iconInactive,
                        it.iconKey,
                        it.title,
                        it.activeByDefault,
                        it.testIndex
                    )
                }?.toMutableList(),
                postlogin_sticky_menu = dto.json?.postloginStickyMenuItem?.map {
                    MenuItem(
                        it.destination,
                        it.iconActive,
                        it.iconInactive,
                        it.iconKey,
                        it.title,
                        it.activeByDefault,
                        it.testIndex
                    )
                }?.toMutableList(),
                baseUrl = dto.json?.baseUrl,
                mediaChannel = dto.json?.mediaChannel,
                mediaId = dto.json?.mediaId,
                useStoreAppHeader = dto.json?.useStoreAppHeader
            )
        }
    }
}
