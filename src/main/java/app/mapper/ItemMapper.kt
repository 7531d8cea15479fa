/*
 * Converts file records between the content API Image, the domain TorrentFile and the stored
 * MenuItem2. TorrentFile fields are kept in MenuItem2 columns with other names: hash in category,
 * url in description, extension in imageUrl, ratio in price, priority in sortOrder and updatedAt
 * in notes.
 */
package app.mapper

import app.catalog.MenuItem2
import app.content.dto.Image
import app.loyalty.model.TorrentFile

internal object ItemMapper {
    /**
     * Returns null when the id is missing. ratio is never set from the API, and priority comes
     * from the caller, defaulting to 0.
     */
    fun fromApi(dto: Image?, priority: Int = 0): TorrentFile? {
        return if (dto?.id == null) null else TorrentFile(
            id = dto.id,
            name = dto.name,
            hash = dto.hash,
            url = dto.url,
            extension = dto.ext,
            ratio = null,
            priority = priority,
            updatedAt = dto.updatedAt
        )
    }

    /**
     * A null menuItem or null sortOrder gives priority 3, not the fromApi default of 0. The code
     * column is never read.
     */
    fun fromEntity(menuItem: MenuItem2?): TorrentFile {
        return TorrentFile(
            id = menuItem?.id,
            name = menuItem?.name,
            hash = menuItem?.category,
            url = menuItem?.description,
            extension = menuItem?.imageUrl,
            ratio = menuItem?.price,
            priority = menuItem?.sortOrder ?: 3,
            updatedAt = menuItem?.notes
        )
    }

    fun toEntity(file: TorrentFile?): MenuItem2? {
        // A null file or missing id yields null, and code is always stored as null.
        return if (file == null || file.id == null) null else MenuItem2(
            id = file.id,
            name = file.name,
            description = file.url,
            imageUrl = file.extension,
            code = null,
            category = file.hash,
            price = file.ratio,
            sortOrder = file.priority,
            notes = file.updatedAt
        )
    }
}
