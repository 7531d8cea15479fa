/*
 * Shows delivery partners as square image tiles sized to a third of the available width, creating
 * PartnerViewHolder for each one and passing its click callback through.
 */
package app.home.section.delivery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gallavex.home.databinding.ListItemImageBinding
import com.gallavex.newhome.domain.model.DeliveryPartner

class PartnerAdapter(
    private val partnersList: List<DeliveryPartner>,
    private val onItemClick: (String, String) -> Unit,
    private val padding: Int,
    private val sectionWidth: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return partnersList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding =
            ListItemImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // section width minus padding on both sides, divided by 3 items per row
        val newWidth = (sectionWidth - padding * 2) / 3

        // Both sides get the same value so tiles are square; e.g. sectionWidth 960 and padding 30
        // give (960 - 60) / 3 = 300 px, with integer division dropping any remainder.
        with(itemBinding.root) {
            layoutParams.width = newWidth
            layoutParams.height = newWidth
        }

        return PartnerViewHolder(itemBinding, onItemClick)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        // The cast holds because onCreateViewHolder only ever creates PartnerViewHolder.
        val deliveryPartner = partnersList[pos]
        (holder as PartnerViewHolder).bind(deliveryPartner)
    }
}
