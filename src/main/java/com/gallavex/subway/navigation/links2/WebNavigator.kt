package com.gallavex.subway.navigation.links2

import android.content.Context

interface  WebNavigator {
   /**
    * Opens the web view screen; url is the page's kind (a resource id), the other urls are the
    * payment result pages.
    */
   fun toWebView(
      context: Context,
      title: String? = null,
      payment: Boolean? = null,
      dynamicUrl: String? = null,
      successUrl: String? = null,
      failUrl: String? = null,
      cancelUrl: String? = null,
      showMenu: Boolean? = null,
      url: Int? = null
   )

   fun showWebFragment(dynamicUrl: String?, url: Int? = null)

   /**
    * The same page shown in the host's container.
    */
   fun showWebPage(dynamicUrl: String?, url: Int?) = showWebFragment(dynamicUrl, url)
}
