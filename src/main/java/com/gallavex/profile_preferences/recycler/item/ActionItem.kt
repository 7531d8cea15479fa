package com.gallavex.profile_preferences.recycler.item

/**
 * One row of the More menu. The label, when there is one, is shown in the row's frame (the unread
 * count of the messages row); a null icon shows no image.
 */
data class ActionItem(
    val title: String?,
    val label: String? = null,
    val icon: Int? = null,
    val isFrameVisible: Boolean = label != null,
    val onClick: () -> Unit
)
