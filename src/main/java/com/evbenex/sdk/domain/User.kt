package com.evbenex.sdk.domain

/**
 * Open so EvbenexUser can extend it; both ids stay null until assigned.
 */
open class User {
    /** app标识 */
    var appId: Long? = null
    /** 应用用户标识 */
    var userId: Long? = null

    override fun toString() = "User(appId=$appId, userId=$userId)"
}
