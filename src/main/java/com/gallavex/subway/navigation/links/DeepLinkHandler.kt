/*
 * Contract for opening a Uri, which may be null, from a given Context.
 */
package com.gallavex.subway.navigation.links

import android.content.Context
import android.net.Uri

interface DeepLinkHandler {
    fun openUri(activity: Context, uri: Uri?)
}
