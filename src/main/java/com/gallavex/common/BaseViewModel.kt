package com.gallavex.common

/**
 * The name the account, loyalty and order screens give the view model base with the user's
 * data, order context and translations.
 */
typealias BaseViewModel = UserDataViewModel
