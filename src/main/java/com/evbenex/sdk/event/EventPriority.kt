/*
 * Orders listeners so that any system entry comes before any non-system one; inside each group,
 * lower numbers come first.
 */
package com.evbenex.sdk.event

class EventPriority(private val priority: Int, private val system: Boolean = false) : Comparable<EventPriority> {

    override fun compareTo(other: EventPriority) = if (system == other.system) {
        priority - other.priority
    } else {
        if (system) {
            -1
        } else {
            1
        }
    }
}
