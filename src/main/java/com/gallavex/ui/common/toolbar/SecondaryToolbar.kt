/*
 * A Toolbar hosting an ImageToolbarBinding layout with a title, a navigation icon and optional
 * back and menu icons. configure sets all of them in one call from a plain title and two optional
 * callbacks. configureWithTranslation first resolves a string resource through TranslationResolver
 * with the preference-backed store, then delegates to configure with the same flags and callbacks.
 */
package com.gallavex.ui.common.toolbar

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.core.prefs.SharedPreferencesStore
import com.gallavex.ui.common.Styles
import com.gallavex.ui.common.TranslationResolver
import com.gallavex.ui.common.binding.ImageToolbarBinding
import java.util.Locale

class SecondaryToolbar : Toolbar {

    var binding: ImageToolbarBinding
    private val language: KeyValueStore

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = Styles.secondaryToolbar) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // binding and language are assigned in this constructor, which @JvmOverloads expands into
        // the one-, two- and three-argument forms, so every way of creating the view sets them.
        binding = ImageToolbarBinding.inflate(LayoutInflater.from(context))
        language = SharedPreferencesStore(context)
        addView(binding.root)
        layoutTransition = LayoutTransition()
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    }

    @JvmOverloads
    fun configure(
        title: String? = null,
        formatTitle: Boolean = false,
        onBackClick: (() -> Unit)? = null,
        onCloseClick: (() -> Unit)? = null
    ) {
        binding.apply {
            // The navigation icon shows only when there is no title; GONE frees its space for the
            // title.
            navIcon.visibility =
                if (title.isNullOrEmpty()) View.VISIBLE else View.GONE
            // Lower-cases the title, capitalises its first letter and keeps a standalone "I" upper-case.
            this.titleText.text =
                if (formatTitle) {
                    title?.lowercase(Locale.getDefault())
                        ?.capitalize(Locale.getDefault())
                        ?.replace(" i ", " I ")
                } else {
                    title
                }

            // A null callback hides the icon with INVISIBLE, so it keeps its space in the layout.
            if (onBackClick == null) {
                backIcon.visibility = View.INVISIBLE
            } else {
                backIcon.visibility = View.VISIBLE
                backIcon.setOnClickListener(BackClickListener(onBackClick))
            }

            if (onCloseClick == null) {
                menuIcon.visibility = View.INVISIBLE
            } else {
                menuIcon.visibility = View.VISIBLE
                menuIcon.setOnClickListener(CloseClickListener(onCloseClick))
            }
        }
    }

    @JvmOverloads
    fun configureWithTranslation(
        @StringRes titleRes: Int,
        formatTitle: Boolean = false,
        onBackClick: (() -> Unit)? = null,
        onCloseClick: (() -> Unit)? = null
    ) {
        configure(
            TranslationResolver.translate(
                language,
                resources.getString(titleRes)
            ),
            formatTitle,
            onBackClick,
            onCloseClick
        )
    }

    private class BackClickListener(private val onBack: () -> Unit) : View.OnClickListener {
        override fun onClick(displayView: View) {
            onBack()
        }
    }

    private class CloseClickListener(private val onClose: () -> Unit) : View.OnClickListener {
        override fun onClick(displayView: View) {
            onClose()
        }
    }
}
