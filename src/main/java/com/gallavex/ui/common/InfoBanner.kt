/*
 * Shows a banner with an optional title, a multi-line subtitle, terms text, a remote image and
 * either a close or a chevron icon, all driven by one immutable ImageTextBannerItem. Each
 * convenience property setter copies bannerItem with one field replaced and assigns the copy back,
 * and the bannerItem setter calls renderBanner, which pushes the item's fields into the inflated
 * views. renderBanner keeps the hash of the last item it drew and returns early on a match, so
 * repeated calls from onLayout do no work until the item changes. The init block builds the first
 * item from XML attributes, and that assignment does the first render.
 */
package com.gallavex.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.squareup.picasso.Picasso
import com.gallavex.ui.common.animation.ViewFader
import com.gallavex.ui.common.binding.ListItemBinding

class InfoBanner constructor(
        context: Context,
        attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Inflated with this as parent and attached to it. It is declared before the init block, and
     * property initializers run in order, so it exists by the time init triggers the first render.
     */
    private val binding = ListItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.info_banner, this, true))

    var bannerDescription: String? = null
        set(value) {
            field = value
            // Splits on newlines, so "a\nb" becomes ["a", "b"]; renderBanner joins them back with
            // "\n". A null description gives null subtitles, which leaves the subtitle line
            // invisible.
            bannerItem = bannerItem.copy(subtitles = value?.split("\n"))
        }
    var bannerImage: String? = null
        set(value) {
            field = value
            bannerItem = bannerItem.copy(imageUrl = value)
        }
    /**
     * The initializer sets the backing field without calling the setter, so nothing renders until
     * init assigns the item built from attributes.
     */
    var bannerItem = ImageTextBannerItem()
        set(value) {
            field = value
            renderBanner(value)
        }
    var bannerTerms: String? = null
        set(value) {
            field = value
            bannerItem = bannerItem.copy(terms = value)
        }
    var bannerTitle: String? = null
        set(value) {
            field = value
            bannerItem = bannerItem.copy(title = value)
        }
    /**
     * Hash of the item last passed to renderBanner, compared on each call to skip redundant
     * rendering.
     */
    private var boundItemHash: Int = 0

    data class ImageTextBannerItem(
            val title: String? = null,
            val subtitles: List<String>? = emptyList(),
            val imageUrl: String? = null,
            val terms: String? = null,
            val closeIconVisible: Boolean? = false,
            val chevronRightVisible: Boolean? = false,
            val boldSubtitle: Boolean? = false
    )

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.InfoBanner)
        try {
            var title = typedArray.getString(R.styleable.InfoBanner_title)
            var subtitles: List<String> = listOfNotNull(typedArray.getString(R.styleable.InfoBanner_description))
            val terms = typedArray.getString(R.styleable.InfoBanner_terms)
            if (isInEditMode) {
                // In layout previews, empty attributes are replaced with placeholder text so the
                // banner does not render blank in the editor.
                title = title.takeIf { !it.isNullOrEmpty() } ?: "Title"
                subtitles = subtitles.takeIf { it.isNotEmpty() } ?: listOf("Subtitle")
            }

            val imageUrl = typedArray.getString(R.styleable.InfoBanner_image) ?: ""
            bannerItem = ImageTextBannerItem(
                    title,
                    subtitles,
                    imageUrl,
                    terms,
                    typedArray.getBoolean(R.styleable.InfoBanner_closeIconVisible, false),
                    typedArray.getBoolean(R.styleable.InfoBanner_chevronRightVisible, false),
                    typedArray.getBoolean(R.styleable.InfoBanner_boldSubtitle, false)
            )

        } finally {
            typedArray.recycle()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Runs after every layout pass; the hash check in renderBanner makes this a no-op unless
        // bannerItem has changed.
        renderBanner(bannerItem)
    }

    fun showBadge() {
        visibility = View.VISIBLE
        ViewFader.fadeIn(binding.contentLayout)
    }

    private fun renderBanner(item: ImageTextBannerItem) {
        val binding = binding
        // Skip rendering when the same item was already bound
        if (boundItemHash == item.hashCode()) return
        boundItemHash = item.hashCode()

        // Both views are reset before being filled: an empty title is GONE and frees its space,
        // while an empty subtitle stays INVISIBLE and still occupies its space.
        binding.titleText.visibility = View.GONE
        binding.primaryText.visibility = View.INVISIBLE
        val title = item.title
        if (!title.isNullOrEmpty()) {
            binding.titleText.text = title
            binding.titleText.visibility = View.VISIBLE
        }

        val subtitle = item.subtitles?.joinToString("\n").orEmpty()
        if (subtitle.isNotEmpty()) {
            // boldSubtitle is a nullable Boolean, so null is treated like false here.
            if (item.boldSubtitle == true) {
                binding.primaryText.setTextAppearance(context, R.style.BoldTextAppearance)
            }
            binding.primaryText.text = subtitle
            binding.primaryText.visibility = View.VISIBLE
        }

        val terms = item.terms
        if (!terms.isNullOrBlank()) {
            binding.secondaryText.visibility = View.VISIBLE
            binding.secondaryText.text = terms
        } else {
            binding.secondaryText.visibility = View.INVISIBLE
        }

        val imageUrl = item.imageUrl
        // Picasso loads the URL into iconView; a null or blank URL hides the icon with GONE.
        if (!imageUrl.isNullOrBlank()) {
            binding.iconView.visibility = View.VISIBLE
            Picasso.get().load(imageUrl).into(binding.iconView)
        } else {
            binding.iconView.visibility = View.GONE
        }

        // The close icon wins over the chevron: when it is shown, the early return leaves the
        // chevron hidden.
        binding.startIcon.visibility = View.GONE
        binding.endIcon.visibility = View.GONE
        item.closeIconVisible.takeIf { it == true }?.let {
            binding.startIcon.visibility = View.VISIBLE
            return
        }

        item.chevronRightVisible.takeIf { it == true }?.let {
            binding.endIcon.visibility = View.VISIBLE
        }
    }

    fun setOnCloseClickedListener(closedClicked: OnClickListener) {
        // The listener goes on startIcon, which renderBanner makes visible only when
        // closeIconVisible is true.
        binding.startIcon.setOnClickListener(closedClicked)
    }
}
