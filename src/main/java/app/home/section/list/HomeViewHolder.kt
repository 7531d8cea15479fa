/*
 * Wraps one BaseSection as a list row; bind forwards the item's state to render.
 */
package app.home.section.list

import androidx.recyclerview.widget.RecyclerView
import app.loyalty.Result
import app.connection.mapping.two.BaseSection

class HomeViewHolder(
    private val section: BaseSection
) : RecyclerView.ViewHolder(section) {

    fun bind(state: Result) {
        section.render(state)
    }
}
