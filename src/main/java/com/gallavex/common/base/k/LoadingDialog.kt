package com.gallavex.common.base.k

import android.app.Dialog
import android.content.Context

/**
 * The dialog window DialogController shows its content in.
 */
class LoadingDialog(context: Context) : Dialog(context)
