/*
 * Extends User with session fields that only code in the SDK module can reach: the two ids and the
 * key stay null until assigned, while the times and rid start at zero.
 */
package com.evbenex.sdk.domain

import java.util.Arrays

class EvbenexUser : User() {
    /** SDK用户标识 */
    internal var uid: Long? = null
    /** SDK虚拟ID */
    internal var vuid: Long? = null
    /** 用户连接云端密钥 */
    internal var ikey: ByteArray? = null
    /** 云服务器时间 */
    internal var serverTime: Long = 0
    /** 手机当前毫秒时间 */
    internal var systemTime: Long = 0
    /** 用户在云服务器上登录的rid */
    internal var rid: Long = 0

    override fun toString() =
            "EvbenexUser(uid=$uid, vuid=$vuid, ikey=${Arrays.toString(ikey)}, serverTime=$serverTime, systemTime=$systemTime, rid=$rid)"
}
