/*
 * Observer that ignores every BaseResponse it receives, null included.
 */
package com.gallavex.profile_preferences.contact

import androidx.lifecycle.Observer
import app.model2.BaseResponse

internal object NoopObserver : Observer<BaseResponse?> {
    override fun onChanged(response: BaseResponse?) {
        // noop
    }
}
