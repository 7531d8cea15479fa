/*
 * Groups three no-argument click callbacks: register, login and close.
 */
package com.gallavex.ui.common.actions

data class RegisterLoginBottomSheetData (
    val onRegisterClicked: () -> Unit,
    val onLoginClicked: () -> Unit,
    val onCloseButtonClicked: () -> Unit
)
