package com.gallavex.core.fragment

import android.content.Context
import android.content.Intent

/**
 * Lets an intent launch receiver-first: intent.start(context).
 */
fun Intent.start(context: Context) = context.startActivity(this)
