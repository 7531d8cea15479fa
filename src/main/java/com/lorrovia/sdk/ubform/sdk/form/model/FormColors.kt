package com.lorrovia.sdk.ubform.sdk.form.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The colours of a form; [accent] marks chosen stars and paint.
 */
@Parcelize
class FormColors(val accent: Int) : Parcelable
