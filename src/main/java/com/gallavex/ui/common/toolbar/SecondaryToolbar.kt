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
import com.gallavex.ui.common.binding.SecondaryToolbarBinding
import java.util.Locale

internal class SecondaryToolbar : Toolbar {

    var binding: SecondaryToolbarBinding
    private val language: KeyValueStore

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = Styles.secondaryToolbar) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = SecondaryToolbarBinding.inflate(LayoutInflater.from(context))
        language = SharedPreferencesStore(context)
        addView(binding.root)
        layoutTransition = LayoutTransition()
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    }

    /**
     * A null or empty title shows the logo. A null callback hides its button but keeps its space.
     */
    @JvmOverloads
    fun configure(
        title: String? = null,
        formatTitle: Boolean = false,
        onBackClick: (() -> Unit)? = null,
        onCloseClick: (() -> Unit)? = null
    ) {
        binding.apply {
            logo.visibility =
                if (title.isNullOrEmpty()) View.VISIBLE else View.GONE
            // Lower-cases the title, capitalises its first letter and keeps a standalone "I" upper-case.
            this.title.text =
                if (formatTitle) {
                    title?.lowercase(Locale.getDefault())
                        ?.capitalize(Locale.getDefault())
                        ?.replace(" i ", " I ")
                } else {
                    title
                }

            // A hidden button keeps any listener from an earlier configure call, but INVISIBLE
            // views receive no clicks.
            if (onBackClick == null) {
                backButton.visibility = View.INVISIBLE
            } else {
                backButton.visibility = View.VISIBLE
                backButton.setOnClickListener(BackClickListener(onBackClick))
            }

            if (onCloseClick == null) {
                closeButton.visibility = View.INVISIBLE
            } else {
                closeButton.visibility = View.VISIBLE
                closeButton.setOnClickListener(CloseClickListener(onCloseClick))
            }
        }
    }

    /**
     * Resolves titleRes through TranslationResolver with the stored language, then applies the
     * same rules as configure.
     */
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
