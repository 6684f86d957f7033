package com.evbenex.sdk.callback

import com.evbenex.sdk.domain.User

/**
 * The user argument is nullable, so implementations must handle state changes that carry no User.
 */
interface ConnectionCallback {
    /**
     * Called when state changed
     */
    fun onStateChange(code: Int, msg: String, user: User?): Boolean
}
