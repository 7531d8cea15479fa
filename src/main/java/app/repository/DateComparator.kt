package app.repository

import app.loyalty.model.Promotion
import java.util.Comparator

// Orders promotions by their creation date
class DateComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {

        // Each element must be a Promotion or null; any other type fails the cast.
        return compareValues(j.b.a.b_2((o1 as Promotion?)?.getCreatedAt()).C(), j.b.a.b_2((o2 as Promotion?)?.getCreatedAt()).C())
    }
}
