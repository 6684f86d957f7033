/*
 * Callback that receives an app message string with its timestamp.
 */
package com.evbenex.sdk.callback

interface AppMsgCallback {

    fun onReceive(msg: String, timestamp: Long): Boolean
}
