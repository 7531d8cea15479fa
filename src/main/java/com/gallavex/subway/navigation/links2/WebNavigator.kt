package com.gallavex.subway.navigation.links2

import android.content.Context

interface  WebNavigator {
   /**
    * Only title and requestCode have no default, so callers must pass them, even if only as null.
    */
   fun toWebView(
      context: Context,
      url: String? = null,
      showBackButton: Boolean? = null,
      title: String?,
      subtitle: String? = null,
      body: String? = null,
      footer: String? = null,
      showCloseButton: Boolean? = null,
      requestCode: Int?
   )

   fun showWebFragment(link: String?, requestCode: Int? = null)
}
