/*
 * Sorts promotions oldest first by comparing their createdAt instants as epoch milliseconds.
 */
package app.repository

import app.loyalty.model.Promotion
import java.util.Comparator

// Orders promotions by their creation date
class DateComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {

        // Any argument that is not a Promotion throws ClassCastException, whatever T is.
        return compareValues(org.joda.time.DateTime((o1 as Promotion?)?.createdAt).millis, org.joda.time.DateTime((o2 as Promotion?)?.createdAt).millis)
    }
}
