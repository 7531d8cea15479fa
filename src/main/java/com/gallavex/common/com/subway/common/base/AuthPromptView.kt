/*
 * Sign-in prompt view that inflates its layout into itself and finds its parts by id. It forwards
 * clicks on the close button, register button, login button and link text to four settable
 * callbacks. Each callback is read when the click happens, so it can be set after construction,
 * and a null callback makes that click do nothing.
 */
package com.gallavex.common.com.subway.common.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.gallavex.common.CommonLayouts
import com.gallavex.common.ViewIds

class AuthPromptView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var strings: Map<String, String>? = null

    var closeCallback: (() -> Unit)? = null
    var registerCallback: (() -> Unit)? = null
    var loginCallback: (() -> Unit)? = null
    var linkCallback: (() -> Unit)? = null

    private var closeButton: View? = null
    private var iconView: ImageView? = null
    private var titleView: TextView? = null
    private var registerButton: View? = null
    private var registerText: TextView? = null
    private var loginButton: View? = null
    private var loginText: TextView? = null
    private var linkText: TextView? = null

    init {
        initViews()
    }

    private fun initViews() {
        // Inflating with this as root attaches the layout's views as children, so the findViewById
        // calls below search them.
        inflate(context, CommonLayouts.authPromptView, this)

        closeButton = findViewById<ImageView>(ViewIds.closeButton)
        iconView = findViewById(ViewIds.iconView)
        titleView = findViewById(ViewIds.titleView)
        registerButton = findViewById<FrameLayout>(ViewIds.registerButton)
        registerText = findViewById(ViewIds.registerText)
        loginButton = findViewById<FrameLayout>(ViewIds.loginButton)
        loginText = findViewById(ViewIds.loginText)
        linkText = findViewById(ViewIds.linkText)

        closeButton?.setOnClickListener { closeCallback?.invoke() }
        registerButton?.setOnClickListener { registerCallback?.invoke() }
        loginButton?.setOnClickListener { loginCallback?.invoke() }
        linkText?.setOnClickListener { linkCallback?.invoke() }
    }
}
