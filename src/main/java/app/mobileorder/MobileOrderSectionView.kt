/*
 * Shows the home screen's mobile order card and switches it between loading, hidden, web-only,
 * no-store, searching and store-selected layouts. A caller passes a Result to render. For
 * MobileOrderState values, render fills the header through setupWebMO or setupNativeMO, both of
 * which call bindOrderHeader, and then a shared block sets each panel's visibility from the state
 * type. The binding is inflated lazily into this view and first read in init, so the layout exists
 * before any render. Clicks go to lambdas carried by the state, and the pick-up time picker is
 * built fresh on each tap from the state's slot map.
 */
package app.mobileorder

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.loyalty.Result
import app.connection.mapping.two.BaseSection
import com.squareup.picasso.Picasso
import com.gallavex.core.prefs.KeyValueStore
import com.gallavex.home.HomeDimens
import com.gallavex.home.HomeResources
import com.gallavex.home.databinding.HomeMobileOrderBinding
import com.gallavex.newhome.domain.model.MobileOrder
import com.gallavex.ui.common.TranslationResolver
import org.joda.time.DateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * spacing is used only once, in init, where it goes to the imagery adapter along with the header
 * margin.
 */
class MobileOrderSectionView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    spacing: Int
) : BaseSection(context, attrs, defStyleAttr), KoinComponent {

    /**
     * inject returns a Lazy, so the store is resolved from Koin only when sharedPrefs is first
     * read, which happens in buildSlotPicker.
     */
    private val sharedPrefsHolder = inject<KeyValueStore>()
    /**
     * The binding is inflated into this view on first access; init reads binding, so inflation
     * happens during construction.
     */
    private val bindingHolder = lazy { HomeMobileOrderBinding.inflate(LayoutInflater.from(context), this) }

    /**
     * Used for the left, top and right margins and for the imagery adapter; the dimension is
     * truncated to whole pixels.
     */
    private val margin = resources.getDimension(HomeDimens.HEADER_HEIGHT).toInt()
    private val marginBottom = resources.getDimension(HomeDimens.FOOTER_HEIGHT).toInt()
    private val binding get() = bindingHolder.value
    private val sharedPrefs: KeyValueStore get() = sharedPrefsHolder.value

    init {
        ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // The bottom uses the footer dimension, while the other three sides share the header
            // one.
            setMargins(margin, margin, margin, marginBottom)
            layoutParams = this
        }

        background = ContextCompat.getDrawable(context, HomeResources.SECTION_BACKGROUND)
        binding.imagery.initAdapter(spacing, margin)
    }

    /**
     * Result.Success, Result.Failure and Empty only change the top-level visibility and then
     * return at the else branch; the panel toggles below run only for the four content states.
     * Example: Result.Success hides content, keeps root visible and starts the loading animation,
     * while Empty keeps content visible but hides root.
     */
    override fun render(state: Result) {
        binding.content.run {
            isVisible = state != Result.Failure && state != Result.Success
        }
        binding.root.isVisible = state != Result.Failure && state != MobileOrderState.Empty
        binding.loading.run {
            isVisible = state == Result.Success
            // Only a drawable that implements Animatable is started; any other drawable is shown
            // still.
            if (isVisible) (drawable as? Animatable)?.start()
        }

        if (state is MobileOrderState.WebOnly) {
            setupWebMO(state.mobileOrder)
            binding.startOrder.setOnClickListener { state.onStartOrderClicked() }
        } else if (state is MobileOrderState.NoStoreSelected) {
            setupNativeMO(state.mobileOrder)
            binding.findStore.setOnClickListener { state.onPickupLocationClicked() }
        } else if (state is MobileOrderState.Searching) {
            setupNativeMO(state.mobileOrder)
        } else if (state is MobileOrderState.SelectedStore) {
            setupNativeMO(state.mobileOrder)
            // This must follow setupNativeMO, which writes the generic pick-up label into
            // pickUpPlace; this line replaces it with the store name.
            binding.pickUpPlace.text = state.storeName
            binding.slotTime.text = state.pickUpTime
            binding.pickUpPlace.setOnClickListener { state.onPickupLocationClicked() }
            binding.slotTime.setOnClickListener {
                // A new picker is built on each tap from the current state's values; a null from
                // buildSlotPicker means there are no slots, so nothing is shown.
                buildSlotPicker(
                    state.slotsAndDates,
                    state.pickUpTime,
                    state.mobileOrder,
                    state.onPickupLocationClicked,
                    state.onStartOrderClicked,
                    state.onTimeSlotSelected
                )?.show()
            }
            binding.startOrder.setOnClickListener { state.onStartOrderClicked() }
        } else {
            return
        }

        // Every panel is set from the state type on each render, so a view left visible by a
        // previous state is hidden again; this repeats setupWebMO's GONE calls.
        binding.noStoreSelected.isVisible = state is MobileOrderState.NoStoreSelected
        binding.noStoreLabel.isVisible = binding.noStoreSelected.isVisible
        binding.findStore.isVisible = binding.noStoreSelected.isVisible
        binding.storeSearching.isVisible = state is MobileOrderState.Searching
        binding.storeLoading.isVisible = binding.storeSearching.isVisible
        binding.loadingLabel.isVisible = binding.storeSearching.isVisible
        binding.storeAndTimeSelected.isVisible = state is MobileOrderState.SelectedStore
        binding.divider.isVisible = binding.storeAndTimeSelected.isVisible
        binding.slotLabel.isVisible = binding.storeAndTimeSelected.isVisible
        binding.slotTime.isVisible = binding.storeAndTimeSelected.isVisible
        // Ordering is enabled only when a store and slot are chosen, or in web-only mode.
        binding.startOrder.isEnabled = binding.storeAndTimeSelected.isVisible || state is MobileOrderState.WebOnly
        binding.locationIc.isVisible = binding.storeAndTimeSelected.isVisible
        binding.pickUpLabel.isVisible = binding.storeAndTimeSelected.isVisible
        binding.pickUpPlace.isVisible = binding.storeAndTimeSelected.isVisible
    }

    private fun bindOrderHeader(mobileOrder: MobileOrder) = binding.run {
        startOrder.text = mobileOrder.startOrderLabel
        title.text = mobileOrder.title
        // A non-blank static URL wins over the image list. The let block ends with Picasso's into,
        // which returns Unit, so the run branch is reached only for a null or blank URL.
        mobileOrder.staticImageUrl?.takeIf { it.isNotBlank() }?.let {
            showStaticImage()
            Picasso.get().load(mobileOrder.staticImageUrl)
                .placeholder(HomeResources.MOBILE_ORDER_PLACEHOLDER)
                .into(imageryStatic)
        } ?: run {
            // Images are set only while imagery has no children, so later renders keep the images
            // from the first render even if the list changes.
            if (imagery.childCount == 0) {
                if (mobileOrder.images.isEmpty()) {
                    showStaticImage()
                    imageryStatic.setImageResource(HomeResources.MOBILE_ORDER_PLACEHOLDER)
                } else {
                    imagery.setImages(mobileOrder.images)
                }
            }
        }
    }

    private fun buildSlotPicker(
        slotsAndDates: Map<String?, DateTime?>?,
        pickUpTime: String?,
        mobileOrder: MobileOrder,
        onPickupLocationClicked: () -> Unit,
        onStartOrderClicked: () -> Unit,
        onTimeSlotSelected: (
            String, MobileOrder, () -> Unit, () -> Unit
        ) -> Unit
    ): com.ui.picker.ListPicker<String?>? = com.ui.picker.ListPicker<String?>(context).apply {
        // Returning from inside apply exits buildSlotPicker with null, so a store with no slots
        // gets no picker and the ?.show() call after it is skipped.
        if (slotsAndDates.isNullOrEmpty()) return null
        val slots = slotsAndDates.keys
        // Preselect the current pick-up time, or the first slot when it isn't listed
        val default = slots.indexOfFirst { it == pickUpTime }.takeIf { it != -1 } ?: 0

        setItems(ArrayList(slots))
        // The user must press Cancel or Done to close the picker.
        setCancelable(false)
        setCancelText(TranslationResolver.translate(sharedPrefs, "iOSkeys|ios_key_picker_cancel"))
        setDoneText(TranslationResolver.translate(sharedPrefs, "resetpasswordpage|page_done_confirm_page"))
        setSelectedIndex(default)
        // position indexes the same key set passed to setItems, so it maps back to the chosen
        // label. Its DateTime value is sent as a string, and a null value becomes the text "null".
        setOnItemSelectedListener { position: Int, _: Int, _: Int ->
            val date = slotsAndDates.keys.elementAt(position)
            val dateString = slotsAndDates.getValue(date).toString()
            onTimeSlotSelected(dateString, mobileOrder, onPickupLocationClicked, onStartOrderClicked)
        }
        // The typeface is loaded from the app assets each time a picker is built.
        setTypeface(Typeface.createFromAsset(context?.assets, "fonts/graphik_regular.otf"))
    }

    /**
     * Nothing in this class sets imagery back to visible, so once this runs the static image stays
     * for this view.
     */
    private fun showStaticImage() {
        binding.imagery.visibility = View.GONE
        binding.imageryStatic.visibility = View.VISIBLE
    }

    /**
     * Fills every native label, even for panels the state will hide, so each later state finds its
     * text already set.
     */
    private fun setupNativeMO(mobileOrder: MobileOrder) = binding.run {
        bindOrderHeader(mobileOrder)
        slotLabel.text = mobileOrder.pickUpTimeLabel
        loadingLabel.text = mobileOrder.findingStoreLabel
        noStoreLabel.text = mobileOrder.noStoreSelectedLabel
        pickUpPlace.text = mobileOrder.pickUpFromLabel
        pickUpLabel.text = mobileOrder.pickUpFromLabel
        findStore.text = mobileOrder.findStoreLabel
    }

    private fun setupWebMO(mobileOrder: MobileOrder) = binding.run {
        bindOrderHeader(mobileOrder)
        noStoreSelected.visibility = View.GONE
        storeSearching.visibility = View.GONE
        storeAndTimeSelected.visibility = View.GONE
    }

    /**
     * Empty hides the whole card; the other four carry the MobileOrder content and the callbacks
     * that render wires to clicks.
     */
    sealed class MobileOrderState : Result {
        object Empty : MobileOrderState()
        data class WebOnly(
            val mobileOrder: MobileOrder,
            val onStartOrderClicked: () -> Unit
        ) : MobileOrderState()
        data class NoStoreSelected(
            val mobileOrder: MobileOrder,
            val onPickupLocationClicked: () -> Unit
        ) : MobileOrderState()
        data class Searching(val mobileOrder: MobileOrder) : MobileOrderState()
        /**
         * The keys of slotsAndDates are the labels shown in the picker, and the values are the
         * times sent to onTimeSlotSelected. A null or empty map means tapping the time row opens
         * nothing. Example: with pickUpTime "10:30" and keys "10:00", "10:30", the picker opens on
         * index 1.
         */
        data class SelectedStore(
            val mobileOrder: MobileOrder,
            val storeName: String?,
            val pickUpTime: String?,
            val slotsAndDates: Map<String?, DateTime?>?,
            val onPickupLocationClicked: () -> Unit,
            val onStartOrderClicked: () -> Unit,
            val onTimeSlotSelected: (
                String, MobileOrder, () -> Unit, () -> Unit
            ) -> Unit
        ) : MobileOrderState()
    }
}
