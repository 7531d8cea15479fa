package app.mapping

import app.catalog.MenuItem2
import app.loyalty.model.TorrentFile
import menu.dto.MenuImageDTO

object ImageMapper {

    fun MenuImageDTO?.toImage(): TorrentFile? {
        // Extension is the text after the last dot of the last path segment: "a/b/photo.png" gives
        // "png". With no dot, the whole file name is returned.
        this?.let { return TorrentFile(it.entityMediaFileId, it.entityName, null,
            url = it.filePath, extension = it.filePath?.split("/")?.lastOrNull()?.split(".")?.lastOrNull(),
            ratio = null, priority = 3, updatedAt = "") }
        return null
    }

    fun MenuImageDTO?.toImageWithPrefix(imagePrefix: String?): TorrentFile? {
        // The prefix is joined with no separator. A null prefix or path is added as the text
        // "null".
        this?.let { return TorrentFile(it.entityMediaFileId, it.entityName, null, imagePrefix+it.filePath, it.filePath?.split("/")?.lastOrNull()?.split(".")?.lastOrNull(), null,
            priority = 3, updatedAt = "") }
        return null
    }

    /**
     * Fields are mapped by position into differently named slots. A null notes becomes priority 3.
     */
    fun MenuItem2?.toImageModel() = TorrentFile(this?.id, this?.name, this?.price,
        this?.imageUrl, this?.description,
        this?.category, priority = this?.notes ?: 3, updatedAt = this?.sortOrder)

    /**
     * Reverses toImageModel slot for slot.
     */
    fun TorrentFile?.toDtoImage() = MenuItem2(
            id = this?.id, name = this?.name, imageUrl = this?.url,
            description = this?.extension, thumbnailUrl = null, price = this?.hash,
            category = this?.ratio, notes = this?.priority,
            sortOrder = this?.updatedAt)
}
