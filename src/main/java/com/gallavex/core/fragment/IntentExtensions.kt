/*
 * Starts an intent's activity through a context, with the intent first or as an argument.
 */
package com.gallavex.core.fragment

import android.content.Context
import android.content.Intent

/**
 * Lets an intent launch receiver-first: intent.startActivity(context).
 */
fun Intent.startActivity(context: Context) = context.startActivity(this)

/**
 * Renamed for the JVM, where it would clash with the extension's signature.
 */
@JvmName("startIntent")
fun startActivity(intent: Intent, context: Context) = intent.startActivity(context)
