/*
 * Dialog fragment that shows a campaign's terms and conditions as a list. newInstance packs the
 * header texts and the terms array into arguments. onCreate unpacks the terms and sorts them by
 * id. onViewCreated puts the terms header first and an empty terms entry last, then binds the rows
 * to the adapter.
 */
package com.gallavex.promotions.terms

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gallavex.promotions.R
import com.gallavex.promotions.terms.adapter.TermsAndConditionsAdapter
import com.gallavex.promotions.terms.model.TermsCondition
import com.gallavex.ui.common.BaseActionDialogFragment
import com.gallavex.ui.common.ListDividerDecoration
import java.io.Serializable

class TermsConditionsFragment : BaseActionDialogFragment() {

    companion object {
        fun newInstance(
            header: String?,
            primaryButtonText: String?,
            termsConditions: Array<TermsCondition>,
            termsConditionsHeader: String
        ): BaseActionDialogFragment = TermsConditionsFragment().apply {
            arguments = Bundle().apply {
                putString("ARG_HEADER", header)
                putString("ARG_PRIMARY_BUTTON", primaryButtonText)
                putString("ARG_TERMS_CONDITIONS_HEADER", termsConditionsHeader)
                // Arrays are Serializable on the JVM, so this cast only lets the array go into the
                // bundle.
                putSerializable("ARG_TERMS_CONDITIONS", termsConditions as Serializable)
            }
        }
    }

    /**
     * Holds Any because the rows given to the adapter mix a String header with TermsCondition
     * items.
     */
    private val terms: MutableList<Any> = mutableListOf()
    private var termsHeader: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getSerializable("ARG_TERMS_CONDITIONS")?.let {
            // Checks the element type before the unchecked cast; a value of any other type leaves
            // terms empty.
            if (it is Array<*> && it.isArrayOf<TermsCondition>()) {
                terms.clear()
                @Suppress("UNCHECKED_CAST")
                val termsArray = it as Array<TermsCondition>
                // Copies the terms sorted by id into the list, e.g. ids 3, 1, 2 become 1, 2, 3.
                termsArray.sortedWith(TermsByOrderComparator()).mapTo(terms, { it })
            }
        }
        if (arguments != null) {
            arguments?.getString("ARG_TERMS_CONDITIONS_HEADER")
                ?.let { termsHeader = it }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Works on a copy, so the header and trailing entry are not added to terms again if the
        // view is recreated.
        val list = terms.toMutableList()

        // Header row at index 0, an empty string when no header was given; e.g. [header, 1, 2, 3,
        // empty entry].
        list.add(0, termsHeader ?: "")
        list.add(TermsCondition(null, "", ""))

        val adapter = TermsAndConditionsAdapter(list)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView?.adapter = adapter

        // The divider is only added when a context is available.
        context?.let { ctx ->
            recyclerView.addItemDecoration(
                ListDividerDecoration(
                    ListDividerDecoration.Orientation.VERTICAL,
                    ColorDrawable(
                        ContextCompat.getColor(
                            ctx,
                            R.color.divider
                        )
                    )
                )
            )
        }
    }

    override fun getLayoutResId(): Int = R.layout.fragment_terms_conditions
}
