/*
 * Pairs a created order with its list of time-slot strings.
 */
package app.order.dto

class OrderWithTimeSlots(
        val createdOrder: CreatedOrder?,
        val timeSlots: List<String?>?
)
