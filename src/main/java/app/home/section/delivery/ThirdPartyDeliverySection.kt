/*
 * Home section for third-party delivery. render maps a Result to the visibility of the content,
 * the whole section and a loading view. On DeliveryState.Success it fills the title and subtitle
 * and builds a PartnerAdapter grid. A tap on a partner first passes its description to the
 * callback from the latest Success, then opens its redirect URL with ACTION_VIEW.
 */
package app.home.section.delivery

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import app.loyalty.Result
import app.connection.mapping.two.BaseSection
import com.gallavex.home.HomeDimens
import com.gallavex.home.HomeResourceIds
import com.gallavex.home.HomeResources
import com.gallavex.home.databinding.HomeRecyclerBinding
import com.gallavex.newhome.domain.model.ThirdPartyDelivery
import com.gallavex.ui.common.CommonDimens
import com.gallavex.ui.common.ListDividerDecoration

class ThirdPartyDeliverySection
@JvmOverloads
constructor(context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0,
            private val sectionWidth: Int) : BaseSection(context, attrs, defStyleAttr) {

    // Assigned in render just before setup builds the adapter, so it is set before any partner
    // tile can be tapped.
    private lateinit var onThirdPartyDeliveryClick: (String) -> Unit
    // Inflated on first access with this view as parent.
    private val bindingLazy: Lazy<HomeRecyclerBinding> =
        lazy { HomeRecyclerBinding.inflate(LayoutInflater.from(context), this) }
    private val binding
        get() = bindingLazy.value

    private val padding = resources.getDimension(CommonDimens.HORIZONTAL_PADDING).toInt()
    private val paddingTop = resources.getDimension(CommonDimens.TOP_PADDING).toInt()
    private val paddingBottom = resources.getDimension(CommonDimens.BOTTOM_PADDING).toInt()
    private val margin = resources.getDimension(HomeDimens.HEADER_HEIGHT).toInt()
    private val marginTop = resources.getDimension(HomeDimens.FOOTER_HEIGHT).toInt()

    init {
        // Full width and wrap height, with margin on left, right and bottom and marginTop on top;
        // these are the params BaseSection shrinks and restores.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            setMargins(margin, marginTop, margin, margin)
        }
        background = ContextCompat.getDrawable(context, HomeResources.SECTION_BACKGROUND)
    }

    override fun render(s: Result) {
        // Three separate checks: content shows only for a DeliveryState.Success, the root is GONE
        // only for Result.Failure, and the loading view shows only for Result.Success; e.g. a
        // DeliveryState.Success gives content and root visible and loading gone.
        binding.content.visibility = if (s is DeliveryState.Success) VISIBLE else GONE
        binding.root.visibility = if (s != Result.Failure) VISIBLE else GONE
        binding.loading.visibility = if (s == Result.Success) VISIBLE else GONE

        // The spinner starts only if its drawable is Animatable.
        if (binding.loading.visibility == VISIBLE) {
            (binding.loading.drawable as? Animatable)?.start()
        }

        if (s is DeliveryState.Success) {
            onThirdPartyDeliveryClick = s.logThirdPartyDelivery
            setup(s.thirdPartyDelivery)
        }
    }

    private fun setup(delivery: ThirdPartyDelivery) {
        // Padding is set only when content is set up, not for loading or other states.
        setPadding(padding, paddingTop, padding, paddingBottom)
        binding.title.text = delivery.title
        binding.subtitle.text = delivery.subtitle

        // Width left for tiles after margins and padding on both sides; e.g. sectionWidth 1080,
        // margin 40, padding 30 give 1080 - 80 - 60 = 940, which PartnerAdapter reduces by 2 *
        // padding again before dividing by 3.
        val itemsWidth = sectionWidth - margin * 2 - padding * 2

        // Each Success builds a new adapter, replacing the previous partner list.
        val adapter = PartnerAdapter(delivery.deliveryPartners, ::onItemClick, padding, itemsWidth)

        binding.partnersList.adapter = adapter

        // setup runs on every Success, so the divider is added only the first time to keep
        // decorations from stacking.
        if (binding.partnersList.itemDecorationCount == 0) {
            binding.partnersList.addItemDecoration(
                ListDividerDecoration(
                    ListDividerDecoration.Orientation.HORIZONTAL,
                    ColorDrawable(ContextCompat.getColor(context, HomeResourceIds.ACCENT_COLOR)),
                    Rect(0, 0, padding, 0)
                )
            )
        }
    }

    private fun onItemClick(url: String, desc: String) {
        onThirdPartyDeliveryClick(desc) // triggering analytics
        // If no app can handle the link, the exception is caught and the tap does nothing more;
        // the callback has already been called.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app can open this link.
        }
    }

    // The Result subtype this section fills content from; Success carries the data and the
    // callback used on taps.
    sealed class DeliveryState : Result {

        data class Success(
            val thirdPartyDelivery: ThirdPartyDelivery,
            val logThirdPartyDelivery: (String) -> Unit
        ) : DeliveryState()
    }
}
