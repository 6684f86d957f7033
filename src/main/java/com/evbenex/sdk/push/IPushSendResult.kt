/*
 * Callback that reports a tagged send outcome using one of the result codes below.
 */
package com.evbenex.sdk.push

internal interface IPushSendResult {
    fun onSend(tag: Any?, result: Int)

    companion object {
        val SEND_SUCCESS = 0
        val SEND_FAILED = -1
        val SEND_FAILED_TTL_TIMEOUT = -2
    }
}
