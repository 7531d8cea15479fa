package com.gallavex.native_store_locator.presentation.recycler.items

public class StoreItemViewModel(
    public val placeId: String,
    public val query: String,
    public val title: String,
) {
    /**
     * placeId is ignored: items with the same query and title are equal whatever their placeId.
     */
    override fun equals(other: Any?): Boolean {
        if (this === (other)) return true
        if (javaClass != other?.javaClass) return false

        other as StoreItemViewModel

        if (query != other.query) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        var result_ = query.hashCode()
        result_ = 31 * result_ + title.hashCode()
        return result_
    }
}
