/*
 * Renders a server-supplied list of content tiles as a constraint-based grid inside an inflated
 * content layout, and exposes loading and reload-request flags as LiveData. Assigning content
 * starts the flow: items are filtered and sorted by the grid coordinates for the current login
 * state and compared with what is already shown; if they differ, their images are preloaded
 * through ImageLoader before views are built. Each item becomes a square or full-width image, a
 * member card tile, or an auto-cycling slider. Each is pinned by top, start and end constraints to
 * the parent, the main guideline or an earlier item. An empty list, an uncached image or an
 * exception during rendering replaces the grid with a retry panel, and the loading flag blocks
 * further content assignments until that work finishes.
 */
package com.gallavex.common.base

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.smarteist.autoimageslider.SliderView
import com.smarteist.autoimageslider.CircularSliderHandle.CurrentPageListener
import com.smarteist.autoimageslider.IndicatorAnimations
import com.smarteist.autoimageslider.SliderAnimations
import com.gallavex.common.CommonColors
import com.gallavex.common.UserDataViewModel
import com.gallavex.common.ViewIds
import com.gallavex.common.com.subway.common.base.ImageLoader
import com.gallavex.common.databinding.ConstraintContentBinding
import com.gallavex.common.databinding.FailedToLoadBinding
import com.gallavex.common.date.dpToPx
import com.gallavex.common.date.screenHeight
import com.gallavex.common.date.screenWidth
import com.gallavex.core.cms.domain.model.FestiveTheme
import app.loyalty.Member
import app.loyalty.model.MobileContent
import app.loyalty.model.MobileContentsResult
import app.summary.OfferLabels

@SuppressLint("SetTextI18n")
@Suppress("TooManyFunctions")
class SubwayContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {}

    /**
     * Set true when a content assignment begins and back to false once rendering, the error panel
     * or the unchanged-list check completes; while it is true the content setter ignores new
     * values.
     */
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = _loading

    /**
     * Posted true when the retry button on the error panel is tapped; nothing in this class sets
     * it back to false.
     */
    private val _reloadRequested = MutableLiveData<Boolean>()
    val reloadRequested: LiveData<Boolean>
        get() = _reloadRequested

    private var viewmodel: UserDataViewModel? = null
    /**
     * Last filtered list sent to rendering; new lists are compared against it so identical content
     * is not rebuilt.
     */
    private var currentItems: List<MobileContent> = emptyList()
    /**
     * True while the error panel is shown; it forces the next assignment to re-render even when
     * the list matches currentItems.
     */
    private var showingError = false
    /**
     * Passed to the card tile created for QRCode items.
     */
    var member: Member? = null

    var theme: FestiveTheme = FestiveTheme.NONE
    /**
     * The theme is always taken, but the stored pair is replaced only when it carries a non-empty
     * list, and the rest of the assignment is dropped while a previous one is still loading. The
     * raw result still goes to applyContent when its list is empty, so an empty or null result
     * ends in the error panel while the getter keeps returning the last non-empty content.
     */
    var content: Pair<MobileContentsResult?, FestiveTheme> =
        Pair(MobileContentsResult(ArrayList(), false), theme)
        set(value) {
            theme = value.second
            if (_loading.value != true) {
                _loading.value = true
                if (!value.first?.contents.isNullOrEmpty()) field = value
                applyContent(value.first)
            }
        }

    fun getViewmodel(): UserDataViewModel? = viewmodel

    fun setViewmodel(viewmodel: UserDataViewModel?) {
        this.viewmodel = viewmodel
    }

    private val binding = ConstraintContentBinding.inflate(LayoutInflater.from(context))
    private val contentLayout = binding.contentLayout
    private val mainGuideLine: Guideline = binding.guideline
    private val itemViews: MutableList<View> = mutableListOf()
    /**
     * Fixed id given to the member card tile so refreshLoaderContent can find it among itemViews.
     */
    private val loaderViewId = 42434343


    /**
     * Lists match only when they have equal size and pairwise equal items in the same order.
     */
    private fun sameItems(
        list: List<MobileContent>,
        other: List<MobileContent>
    ): Boolean = if (list.size == other.size) {
        list.indices.all { sameItem(list[it], other[it]) }
    } else {
        false
    }

    /**
     * Items are equal when they resolve to the same image URL and all eight grid coordinates,
     * logged-out and post-login, match; no other fields are compared.
     */
    private fun sameItem(
        first: MobileContent?,
        second: MobileContent?
    ) = getItemTitle(first) == getItemTitle(second) &&
            first?.startX == second?.startX &&
            first?.startY == second?.startY &&
            first?.startXForPostLogin == second?.startXForPostLogin &&
            first?.startYForPostLogin == second?.startYForPostLogin &&
            first?.endXForPostLogin == second?.endXForPostLogin &&
            first?.endYForPostLogin == second?.endYForPostLogin &&
            first?.endX == second?.endX &&
            first?.endY == second?.endY

    /**
     * Width 0 lets the start and end constraints size the tile, while its height is fixed at
     * 214dp.
     */
    private fun createLoaderView(): CardTileView {
        val loaderView = CardTileView(context)
        loaderView.content = CardTileView.CardTileContent(member, theme)
        loaderView.id = loaderViewId
        loaderView.layoutParams = LayoutParams(0, dpToPx(214f, context).toInt())
        return loaderView
    }

    private fun createSliderView(item: MobileContent?): SliderView {
        val ratioKey = OfferLabels.resolveTitle(item)
        // The slider height is screen width divided by this ratio, minus 12dp; for example, a
        // 1080px-wide screen and a ratio of 1.5 give 720px less 12dp.
        val ratio = ImageLoader.getInstance().getRatio(ratioKey, 1.5f)

        // Reports the visible page's carousel id as the Offer_Tile analytics property, but only
        // while the slider is visible: the page listener is attached when the view becomes visible
        // and removed when the view or its window is hidden.
        val slider = object : SliderView(context) {
            private val pageListener = CurrentPageListener { trackPageView(it) }

            fun getCurrentPageListener(): CurrentPageListener = pageListener

            fun trackPageView(position: Int) {
                val number = getTileIdAt(position)
                if (number != null) {
                    viewmodel?.analytics?.setUserProperty(
                        "Offer_Tile", number
                    )
                }
            }

            // Id of the carousel entry at this page position, or null when the item, carousel,
            // entry or id is missing.
            fun getTileIdAt(position: Int): Int? {
                val carousel = item?.content?.carousel?.get(position)
                return carousel?.id
            }

            override fun onVisibilityChanged(changedView: View, visibility: Int) {
                super.onVisibilityChanged(changedView, visibility)
                if (visibility == View.VISIBLE) {
                    // Reports the page already on screen at once, then attaches the listener for
                    // later page changes.
                    trackPageView(currentPagePosition)
                    setCurrentPageListener(pageListener)
                } else {
                    setCurrentPageListener(null)
                }
            }

            override fun onWindowVisibilityChanged(visibility: Int) {
                super.onWindowVisibilityChanged(visibility)
                if (visibility != View.VISIBLE) {
                    setCurrentPageListener(null)
                }
            }
        }
        val height =
            context.screenWidth / ratio - dpToPx(
                12f, context
            )
        // A generated id lets later items constrain against this view.
        slider.id = generateViewId()
        // Tapping a carousel entry hands it to the view model; null entries are ignored.
        val adapter = ImageSliderAdapter(
            context,
            item?.content?.carousel
        ) { carouselItem ->
            if (carouselItem != null) {
                viewmodel?.handleContent(carouselItem)
            }
        }
        slider.setSliderAdapter(adapter)
        // Width 0 so the start and end constraints decide it.
        slider.layoutParams = LayoutParams(0, height.toInt())
        slider.setAutoCycle(true)
        slider.setIndicatorAnimation(IndicatorAnimations.SLIDE)
        slider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
        slider.setAutoCycleDirection(SliderView.LAYOUT_DIRECTION_LTR)
        slider.setIndicatorSelectedColor(
            ContextCompat.getColor(context, CommonColors.indicatorSelected)
        )
        slider.setIndicatorUnselectedColor(
            ContextCompat.getColor(context, CommonColors.indicatorUnselected)
        )
        slider.setIndicatorPadding(6)
        slider.setIndicatorRadius(4)
        slider.setScrollTimeInSec(8)
        slider.startAutoCycle()
        return slider
    }

    private fun createImageView(item: MobileContent?): ImageView {
        val imageView = ImageView(context)
        val ratioKey = OfferLabels.resolveTitle(item)
        var ratio = ImageLoader.getInstance().getRatio(ratioKey)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.id = generateViewId()
        val p = LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        imageView.layoutParams = p
        // Ratios close to 1 are treated as square tiles (half the screen width)
        if (ratio.toDouble() >= 0.99 && ratio.toDouble() <= 1.01) {
            ratio = 1f
        }
        // Square tiles take half the screen width less 12dp on both sides; at density 3 on a
        // 1080px screen that is 540 - 36 = 504px.
        if (ratio == 1f) {
            p.width =
                ((context.screenWidth / ratio / 2) - dpToPx(12f, context)).toInt()
            p.height =
                ((context.screenWidth / ratio / 2) - dpToPx(12f, context)).toInt()
        } else {
            // Other ratios span the screen less 16dp, with height width/ratio; on the same screen
            // a ratio of 2 gives 1032 by 516px.
            p.width =
                (context.screenWidth -
                        dpToPx(
                            16f, context
                        )).toInt()
            p.height = (p.width / ratio).toInt()
        }
        imageView.visibility = View.VISIBLE
        // The image is loaded by the same key used for the ratio lookup.
        ImageLoader.getInstance().loadInto(ratioKey, imageView, true)
        return imageView
    }

    // Image URL of the tile; carousels use the first entry that has an image
    private fun getItemTitle(item: MobileContent?) = if (item?.content?.type == "PromotionsTargeted") {
        // Targeted promotions prefer the list image. The result serves both as the item's identity
        // in sameItem and as the URL preloaded before rendering.
        item?.content?.listImage?.url ?: item?.content?.image?.url
    } else {
        val hasCarousel = !item?.content?.carousel.isNullOrEmpty()
        if (!hasCarousel) {
            item?.content?.homeImage?.url ?: item?.content?.image?.url
        } else {
            // Entries are skipped until one has a home or general image, and that entry's home
            // image wins over its general one.
            val firstImage = item?.content?.carousel?.firstOrNull {
                it?.homeImage?.url != null || it?.image?.url != null
            }
            firstImage?.homeImage?.url ?: firstImage?.image?.url
        }
    }

    init {
        // Tiles are added to contentLayout inside this root, not directly to this view, and the
        // container itself is hidden from accessibility services.
        this.addView(binding.root)
        importantForAccessibility =
            IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    /**
     * Items without an image URL are left out of the preload. Rendering happens only when the
     * loadUrls callback finds every URL cached; otherwise the error panel is shown, and loading
     * stays true until the callback runs.
     */
    private fun preloadThenRender(list: List<MobileContent>, isLoggedIn: Boolean) {
        val urls = ArrayList(list.mapNotNull { getItemTitle(it) })
        val onLoaded = {
            if (!ImageLoader.getInstance().allCached(urls)) {
                showError()
            } else {
                renderItems(list, isLoggedIn)
            }
        }
        ImageLoader.getInstance().loadUrls(urls, onLoaded)
    }

    /**
     * Used for logged-in users: places the view with the post-login coordinates and compares its
     * row with the previous item's post-login startY. The view is added before constraints are
     * applied and appended to itemViews afterwards, so itemViews indices match list indices for
     * the back references in applyItemConstraints.
     */
    private fun addItemLeadingRow(
        view: View,
        item: MobileContent?,
        constraintSet: ConstraintSet,
        list: List<MobileContent>,
        index: Int
    ) {
        contentLayout.addView(view)
        val previous = if (index > 0) list[index - 1] else null
        applyItemConstraints(
            constraintSet,
            view,
            index,
            item?.startXForPostLogin,
            item?.startYForPostLogin,
            item?.endXForPostLogin,
            previous?.startYForPostLogin
        )
        itemViews.add(view)
    }

    /**
     * Same as the post-login variant, but uses the logged-out coordinates.
     */
    private fun addItemTrailingRow(
        view: View,
        item: MobileContent?,
        constraintSet: ConstraintSet,
        list: List<MobileContent>,
        index: Int
    ) {
        contentLayout.addView(view)
        val previous = if (index > 0) list[index - 1] else null
        applyItemConstraints(
            constraintSet,
            view,
            index,
            item?.startX,
            item?.startY,
            item?.endX,
            previous?.startY
        )
        itemViews.add(view)
    }

    // Grid positions: 0 = parent edge, 1 = main guideline, 2 = parent end edge.
    // An item sharing the previous item's row is placed below the view two positions back.
    private fun applyItemConstraints(
        constraintSet: ConstraintSet,
        view: View,
        index: Int,
        startX: Int?,
        startY: Int?,
        endX: Int?,
        previousStartY: Int?
    ) {
        // Example with items written as (startY, startX to endX): A(0,0-1), B(0,1-2), C(1,0-1),
        // D(1,1-2). A and B attach to the parent top, C to the bottom of B, and D, sharing C's
        // row, to the bottom of B two positions back, so a row sits under the row above.
        val sameRow = startY == previousStartY
        // On a shared row, index 1 has no item two positions back, so it also goes to the top.
        if ((startY != null && startY == 0) || index == 0 || (sameRow && index == 1)) {
            // Every connect re-clones the layout first, so the set includes the newly added view
            // and the constraints already applied by earlier calls.
            constraintSet.clone(contentLayout)
            constraintSet.connect(
                view.id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                dpToPx(8f, context).toInt()
            )
            constraintSet.applyTo(contentLayout)
        } else {
            if (sameRow) {
                val anchor = itemViews[index - 2]
                constraintSet.clone(contentLayout)
                constraintSet.connect(
                    view.id,
                    ConstraintSet.TOP,
                    anchor.id,
                    ConstraintSet.BOTTOM,
                    dpToPx(8f, context).toInt()
                )
                constraintSet.applyTo(contentLayout)
            } else {
                val anchor = itemViews[index - 1]
                constraintSet.clone(contentLayout)
                constraintSet.connect(
                    view.id,
                    ConstraintSet.TOP,
                    anchor.id,
                    ConstraintSet.BOTTOM,
                    dpToPx(8f, context).toInt()
                )
                constraintSet.applyTo(contentLayout)
            }
        }
        // startX and endX values not mapped here leave that side unconstrained.
        if (startX != null && startX == 0) {
            constraintSet.clone(contentLayout)
            constraintSet.connect(
                view.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START,
                dpToPx(8f, context).toInt()
            )
            constraintSet.applyTo(contentLayout)
        } else if (startX != null && startX == 1) {
            constraintSet.clone(contentLayout)
            constraintSet.connect(
                view.id,
                ConstraintSet.START,
                mainGuideLine.id,
                ConstraintSet.END,
                dpToPx(4f, context).toInt()
            )
            constraintSet.applyTo(contentLayout)
        }
        if (endX != null && endX == 1) {
            constraintSet.clone(contentLayout)
            constraintSet.connect(
                view.id,
                ConstraintSet.END,
                mainGuideLine.id,
                ConstraintSet.START,
                dpToPx(4f, context).toInt()
            )
            constraintSet.applyTo(contentLayout)
        } else if (endX != null && endX == 2) {
            constraintSet.clone(contentLayout)
            constraintSet.connect(
                view.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
                dpToPx(8f, context).toInt()
            )
            constraintSet.applyTo(contentLayout)
        }
    }

    /**
     * Rebuilds only when the error panel is up, nothing has been shown yet, or the filtered list
     * differs; otherwise it only clears the loading flag. currentItems is updated before
     * preloading, and a failed preload sets showingError, which makes the next assignment rebuild.
     */
    private fun applyContent(result: MobileContentsResult?) {
        val list = filterItems(result)
        if (showingError || currentItems.isEmpty() || !sameItems(list, currentItems)) {
            if (list.isEmpty()) {
                showError()
            } else {
                currentItems = list
                preloadThenRender(list, result?.isUserLoggedIn ?: false)
            }
        } else {
            _loading.value = false
        }
    }

    /**
     * Clears previous tiles and itemViews, then builds one view per item in sorted order. Any
     * exception stops the loop and shows the error panel, and in every case the view is laid out
     * again and the loading flag is cleared.
     */
    private fun renderItems(list: List<MobileContent>, isLogged: Boolean) {
        try {
            showingError = false
            contentLayout.removeAllViews()
            itemViews.clear()
            // Keeps the area at least 80% of screen height and full screen width even with few
            // tiles; for example, a 2000px-tall screen gives 1600px.
            contentLayout.minHeight = (context.screenHeight * 0.8f).toInt()
            contentLayout.minWidth = (context.screenWidth)
            var index = 0
            val constraintSet = ConstraintSet()
            for (indexedItem in list.withIndex()) {
                index = indexedItem.index
                val viewItem: View
                // Only an explicitly empty carousel produces a single tile; a null or non-empty
                // carousel becomes a slider.
                if (indexedItem.value.content?.carousel?.isEmpty() == true) {
                    viewItem = if (indexedItem.value.content?.type == "QRCode") {
                        createLoaderView()
                    } else {
                        createImageView(indexedItem.value)
                    }
                    // Single tiles send their whole content to the view model on tap; slider taps
                    // go through the adapter instead.
                    viewItem.setOnClickListener {
                        indexedItem.value.content?.let { content ->
                            viewmodel?.handleContent(content)
                        }
                    }
                } else {
                    viewItem = createSliderView(indexedItem.value)
                }
                // The login state picks which coordinate set positions the view, matching the set
                // filterItems sorted by.
                if (!isLogged) {
                    addItemTrailingRow(viewItem, indexedItem.value, constraintSet, list, index)
                } else {
                    addItemLeadingRow(viewItem, indexedItem.value, constraintSet, list, index)
                }
            }
        } catch (e: Exception) {
            showError()
        } finally {
            this.requestLayout()
            _loading.value = false
        }
    }

    /**
     * Replaces all tiles with the inflated failure layout across the full width. The message comes
     * from the view model's mobileOrderSomethingWentWrong parameter when one is present.
     */
    private fun showError() {
        showingError = true
        try {
            _loading.value = false
            contentLayout.removeAllViews()
            contentLayout.minHeight = (context.screenHeight * 0.8f).toInt()
            contentLayout.minWidth = (context.screenWidth)
            val constraintSet = ConstraintSet()
            val params = LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
            val errorBinding = FailedToLoadBinding.inflate(LayoutInflater.from(context))

            errorBinding.root.apply {
                id = generateViewId()
                layoutParams = params
            }
            viewmodel?.params?.let {
                it["mobileOrderSomethingWentWrong"]?.let { text ->
                    errorBinding.message.text = "$text"
                }
            }
            // Retry clears the panel and posts reloadRequested; the view stays empty until new
            // content is assigned.
            errorBinding.actionButton.setOnClickListener {
                contentLayout.removeAllViews()
                requestLayout()
                _reloadRequested.value = true
            }
            contentLayout.addView(errorBinding.root)
            // Index 0 with startY 0, startX 0 and endX 2 pins the panel to the parent top, start
            // and end; the bottom connection that follows stretches it to the parent bottom.
            applyItemConstraints(constraintSet, errorBinding.root, 0, 0, 0, 2, -1)
            constraintSet.clone(contentLayout)
            constraintSet.connect(
                errorBinding.root.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,
                dpToPx(8f, context).toInt()
            )
            constraintSet.applyTo(contentLayout)
        } finally {
            this.requestLayout()
            _loading.value = false
        }
    }

    /**
     * A null result or null contents yield an empty list. Null items and items missing any of the
     * four coordinates for the current login state are dropped, and the rest are sorted by startY
     * and then startX, so rows run top to bottom and start to end within a row.
     */
    private fun filterItems(result: MobileContentsResult?) = result?.contents?.filterNotNull()?.let {
        if (!result.isUserLoggedIn) {
            it
                .filter { filterPosition(it) }
                .sortedWith(compareBy({ v -> v.startY }, { v -> v.startX }))
        } else {
            it
                .filter { filterLoggedPosition(it) }
                .sortedWith(
                    compareBy(
                        { v -> v.startYForPostLogin },
                        { v -> v.startXForPostLogin }))
        }
    } ?: emptyList()

    private fun filterPosition(it: MobileContent) =
        it.endY != null && it.endX != null && it.startY != null && it.startX != null

    private fun filterLoggedPosition(it: MobileContent) =
        it.endYForPostLogin != null && it.endXForPostLogin != null && it.startYForPostLogin != null && it.startXForPostLogin != null

    /**
     * Updates only the member card tile, if one is among the current item views, copying its
     * content with the given member and the current theme. It leaves the member property, which
     * new tiles use, unchanged.
     */
    fun refreshLoaderContent(member: Member?) {
        (itemViews.find { it.id == loaderViewId } as? CardTileView)
            ?.let { it.content = it.content.copy(member = member, theme = theme) }
    }

}
