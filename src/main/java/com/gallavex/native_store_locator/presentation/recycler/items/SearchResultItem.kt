package com.gallavex.native_store_locator.presentation.recycler.items

public class SearchResultItem(
    public val placeId: String,
    public val query: String,
    public val result: String,
) {
    /**
     * placeId is ignored: items with the same query and result are equal whatever their placeId.
     */
    override fun equals(other: Any?): Boolean {
        if (this === (other)) return true
        if (javaClass != other?.javaClass) return false

        other as SearchResultItem

        if (query != other.query) return false
        if (result != other.result) return false

        return true
    }

    override fun hashCode(): Int {
        var result_ = query.hashCode()
        result_ = 31 * result_ + result.hashCode()
        return result_
    }
}
