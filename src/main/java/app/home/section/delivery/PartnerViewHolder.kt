/*
 * Binds one DeliveryPartner to an image tile: Picasso loads its icon, and a tap sends its redirect
 * URL and description to onItemClick.
 */
package app.home.section.delivery

import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.gallavex.home.HomeResources
import com.gallavex.home.databinding.ListItemImageBinding
import com.gallavex.newhome.domain.model.DeliveryPartner

class PartnerViewHolder(
    private val itemBinding: ListItemImageBinding,
    private val onItemClick: (String, String) -> Unit
) : RecyclerView.ViewHolder(itemBinding.root) {

    init {
        // Clips the icon to its outline so the image follows the view's shape.
        itemBinding.icon.clipToOutline = true
    }

    fun bind(deliveryPartner: DeliveryPartner) {
        // With a null or empty URL no load is started and the icon shows the placeholder.
        if (!deliveryPartner.iconUrl.isNullOrEmpty()) {
            Picasso.get()
                .load(deliveryPartner.iconUrl)
                .placeholder(HomeResources.PARTNER_ICON)
                .into(itemBinding.icon)
        } else {
            // Loading null still goes through Picasso, so the placeholder replaces any icon left
            // from the partner this recycled tile showed before.
            Picasso.get()
                .load(null as String?)
                .placeholder(HomeResources.PARTNER_ICON)
                .into(itemBinding.icon)
        }

        // The listener is replaced on each bind, so a recycled tile reports the partner it shows
        // now.
        itemBinding.root.setOnClickListener {
            onItemClick(
                deliveryPartner.redirectUrl,
                deliveryPartner.description
            )
        }
    }
}
