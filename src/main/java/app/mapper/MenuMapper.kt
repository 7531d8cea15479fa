/*
 * Converts a CMS bottom-menu DTO into the BottomMenu model. It copies the country, update date and
 * json settings, and turns the pre-login and post-login sticky item lists into mutable MenuItem2
 * lists.
 */
package app.mapper

import app.loyalty.BottomMenu
import app.loyalty.MenuItem2
import com.gallavex.core.cms.data.network.response.bottommenu.MenuDTO

object MenuMapper {
    fun toMenu(dto: MenuDTO?): BottomMenu? {
        // A null DTO yields a null menu rather than an empty one.
        return dto?.let {
            BottomMenu(
                country = dto.mastercountries?.abbr,
                updateDate = dto.updatedAt,
                preloginMenu = dto.json?.preloginStickyMenuItem?.map {
                    // Arguments are positional, so their order must match MenuItem2's constructor.
                    MenuItem2(
                        it.destination,
                        it.iconActive,
                        it.iconInactive,
                        it.iconKey,
                        it.title,
                        it.activeByDefault,
                        it.testIndex
                    )
                }?.toMutableList(),
                postloginMenu = dto.json?.postloginStickyMenuItem?.map {
                    // A missing json block or item list leaves this menu list null, not empty.
                    MenuItem2(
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
