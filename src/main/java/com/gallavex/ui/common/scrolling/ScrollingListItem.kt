/*
 * One list row, serializable so a list of them fits in a Bundle.
 */
package com.gallavex.ui.common.scrolling

data class ScrollingListItem(
        var title: String?,
        var description: String?,
        var imageUrl: String?
) : java.io.Serializable
