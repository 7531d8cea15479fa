/*
 * Renders the reorder card from Result states. Loading and validation states show the card with an
 * animated badge, an available reorder fills its texts and slot picker, and any other state hides
 * it. The slot picker and the start button share one selected label, so the button sends whichever
 * slot was picked last.
 */
package app.mobileorder

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.connection.mapping.two.BaseSection
import app.loyalty.Result
import app.order.dto.OrderWithTimeSlots
import com.gallavex.home.HomeDimens
import com.gallavex.home.HomeResources
import com.gallavex.home.databinding.HomeOrderBinding
import com.gallavex.newhome.domain.model.ReOrder
import com.gallavex.newhome.domain.model.ReOrderTranslations
import org.joda.time.DateTime

/**
 * Reorder card: the last order, where and when to pick it up, and a button that places it again for
 * the chosen pick-up slot. A card that needs validation asks for it when rendered.
 */
class ReorderSectionView(
    context: Context,
    private val recordAnalyticsCallback: (String) -> Unit,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseSection(context, attrs, defStyleAttr) {

    /**
     * Inflated into this view the first time it is used, which is the first render.
     */
    private val binding by lazy { HomeOrderBinding.inflate(LayoutInflater.from(context), this) }

    /**
     * getDimension returns pixels, truncated here. The header height serves as the top and side
     * margins and as all padding; the footer height serves as the bottom margin.
     */
    private val margin = resources.getDimension(HomeDimens.HEADER_HEIGHT).toInt()
    private val marginBottom = resources.getDimension(HomeDimens.FOOTER_HEIGHT).toInt()

    init {
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setMargins(margin, margin, margin, marginBottom)
        }
        setPadding(margin, margin, margin, margin)
        background = ContextCompat.getDrawable(context, HomeResources.SECTION_BACKGROUND)
    }

    override fun render(state: Result) {
        // Both ReOrderState.Loading and the plain Result.Loading count as loading, as does a
        // pending validation.
        val loading = state is ReOrderState.ValidationRequired || state is ReOrderState.Loading || state == Result.Loading
        binding.root.isVisible = state is ReOrderState.ReOrderAvailable || loading
        binding.badgeIcon.isVisible = loading
        if (loading) (binding.badgeIcon.drawable as? Animatable)?.start()
        binding.group.isVisible = state is ReOrderState.ReOrderAvailable

        // Validation is requested, and a failure recorded, on every render of those states, not
        // just the first.
        when (state) {
            is ReOrderState.ValidationRequired -> state.validate()
            is ReOrderState.ReOrderAvailable -> bindReOrder(state)
            is ReOrderState.Unavailable -> recordAnalyticsCallback("reorder_fail")
        }
    }

    private fun bindReOrder(state: ReOrderState.ReOrderAvailable) = binding.run {
        val translations = state.reOrderTranslations
        titleText.text = translations.title
        headerText.text = translations.lastOrderedDateDescription
        detailText.text = translations.orderDescription
        subtitleText.text = translations.pickUpFromLabel
        // A missing store or address at any step sets null, which the text view shows as empty.
        priceText.text = state.reorderDetails.createdOrder?.store?.dto?.address?.streetAddress1
        footnoteText.text = translations.pickUpTimeLabel
        actionButton.text = translations.startReOrderLabel

        // The earliest offered slot is chosen until another one is picked.
        val slots = state.reOrderSlotTranslations
        // With no slots, the label shows the fallback text, the picker does not open and the start
        // button stays disabled.
        var selectedLabel: String? = slots.keys.firstOrNull()
        actionText.text = selectedLabel ?: translations.selectedSlot
        actionText.setOnClickListener {
            if (slots.isEmpty()) return@setOnClickListener
            com.ui.picker.ListPicker<String>(context).apply {
                setItems(ArrayList(slots.keys))
                // Picker positions follow the key order. indexOf gives -1 for a label not among
                // the keys, so the picker then starts at the first item.
                setSelectedIndex(slots.keys.indexOf(selectedLabel).coerceAtLeast(0))
                setOnItemSelectedListener { position: Int, _: Int, _: Int ->
                    selectedLabel = slots.keys.elementAt(position)
                    actionText.text = selectedLabel
                }
            }.show()
        }
        actionButton.isEnabled = selectedLabel != null
        actionButton.setOnClickListener {
            // Sends the picked slot's DateTime as Joda's ISO 8601 text, or null if the label maps
            // to none. For example, with slots "12:00" and "12:30", picking the second sends the
            // second DateTime's text.
            state.onStartReOrder(selectedLabel?.let { slots[it]?.toString() }, state.reorderDetails)
        }
    }

    /**
     * The states this card renders; ValidationRequired and ReOrderAvailable carry the callbacks
     * this view calls.
     */
    sealed class ReOrderState : Result {
        data class ValidationRequired(val reOrder: ReOrder, val validate: () -> Unit) : ReOrderState()
        data class Loading(val reOrder: ReOrder) : ReOrderState()
        data class ReOrderAvailable(
            val onStartReOrder: (String?, OrderWithTimeSlots) -> Unit,
            val reorderDetails: OrderWithTimeSlots,
            val reOrder: ReOrder,
            val reOrderTranslations: ReOrderTranslations,
            val reOrderSlotTranslations: Map<String, DateTime>
        ) : ReOrderState()
        data class Unavailable(val reOrder: ReOrder) : ReOrderState()
    }
}
