/*
 * A Toolbar that hosts an inflated ToolbarBinding layout and shows either a title or a navigation
 * icon. setUpToolbar takes a ready string, while setUpToolbarWithTranslation reads a string
 * resource and passes it through TranslationResolver with the preference-backed store before
 * showing it.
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
import com.gallavex.ui.common.binding.ToolbarBinding

internal class PrimaryToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = Styles.primaryToolbar
) : Toolbar(context, attrs, defStyleAttr) {

    var binding: ToolbarBinding
    private val language: KeyValueStore = SharedPreferencesStore(context)

    init {
        // Inflated without a parent and then added, so the layout becomes a child of this toolbar.
        binding = ToolbarBinding.inflate(LayoutInflater.from(context))
        addView(binding.root)
        layoutTransition = LayoutTransition()
        // CHANGING is off by default in LayoutTransition; enabling it also animates size changes
        // of the children.
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    }

    fun setUpToolbar(title: String?) {
        binding.apply {
            // An empty or null title shows the navigation icon instead; INVISIBLE keeps each
            // view's space, and the earlier title text stays set but hidden.
            if (title.isNullOrEmpty()) {
                navIcon.visibility = View.VISIBLE
                this.titleText.visibility = View.INVISIBLE
            } else {
                navIcon.visibility = View.INVISIBLE
                this.titleText.visibility = View.VISIBLE
                this.titleText.text = title
            }
        }
    }

    fun setUpToolbarWithTranslation(@StringRes titleRes: Int) {
        setUpToolbar(
            TranslationResolver.translate(
                language,
                resources.getString(titleRes)
            )
        )
    }
}
