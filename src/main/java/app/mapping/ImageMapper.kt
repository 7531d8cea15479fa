/*
 * Converts nullable menu image DTOs into TorrentFile records, and moves MenuItem2 values in and
 * out of TorrentFile slots in both directions. The DTO conversions return null for a null
 * receiver. The MenuItem2 conversions always build an object and leave fields null instead.
 */
package app.mapping

import app.catalog.MenuItem2
import app.loyalty.model.TorrentFile
import menu.dto.MenuImageDTO

object ImageMapper {

    fun MenuImageDTO?.toImage(): TorrentFile? {
        this?.let { return TorrentFile(it.entityMediaFileId, it.entityName, null,
            url = it.filePath, extension = it.filePath?.split("/")?.lastOrNull()?.split(".")?.lastOrNull(),
            ratio = null, priority = 3, updatedAt = "") }
        return null
    }

    fun MenuImageDTO?.toImageWithPrefix(imagePrefix: String?): TorrentFile? {
        // String?.plus writes the text "null" for a null prefix or path, so the url is built even
        // when either is missing.
        this?.let { return TorrentFile(it.entityMediaFileId, it.entityName, null, imagePrefix+it.filePath, it.filePath?.split("/")?.lastOrNull()?.split(".")?.lastOrNull(), null,
            priority = 3, updatedAt = "") }
        return null
    }

    /**
     * Fields go into the row's slots as ItemMapper.fromEntity reads them. A null sortOrder becomes
     * priority 3.
     */
    fun MenuItem2?.toImageModel() = TorrentFile(this?.id, this?.name, this?.category,
        this?.description, this?.imageUrl,
        this?.price, priority = this?.sortOrder ?: 3, updatedAt = this?.notes)

    /**
     * Reverses toImageModel slot for slot: hash to category, url to description, extension to
     * imageUrl, ratio to price and priority to sortOrder; code is always null.
     */
    fun TorrentFile?.toDtoImage() = MenuItem2(
            id = this?.id, name = this?.name, imageUrl = this?.extension,
            description = this?.url, code = null, price = this?.ratio,
            category = this?.hash, notes = this?.updatedAt,
            sortOrder = this?.priority)
}
