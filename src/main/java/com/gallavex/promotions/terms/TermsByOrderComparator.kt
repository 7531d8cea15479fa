/*
 * Sorts terms by ascending id using compareValues, which puts a null id before any other.
 */
package com.gallavex.promotions.terms

import com.gallavex.promotions.terms.model.TermsCondition

class TermsByOrderComparator: Comparator<TermsCondition> {

    override fun compare(o1: TermsCondition, o2: TermsCondition): Int {
        return compareValues(o1.id, o2.id)
    }
}
