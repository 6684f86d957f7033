/*
 * Steps an index round a ring of MAX_STATSTICS_COUNT slots; the last index wraps to 0.
 */
package com.evbenex.sdk.push

import java.util.function.IntUnaryOperator

internal object NextStatisticsIndex : IntUnaryOperator {
    override fun applyAsInt(operand: Int): Int {
        return (operand + 1) % PushClient.MAX_STATSTICS_COUNT
    }
}
