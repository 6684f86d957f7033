package com.evbenex.sdk.push

/** 心跳间隔 */
val PULSE_INTERVAL = 420 * 1000L

/** 默认TTL */
val DEFAULT_TTL = 32L

/** gcm push */
val PUSH_TYPE_GCM = "gcm"

/** xmpush */
val PUSH_TYPE_XIAOMI = "xiaomi"

/** 掉线 */
var STATUS_OFFLINE = 1000

/** 上线中 */
var STATUS_ONLINE = STATUS_OFFLINE + 1

/** 登陆失败，注册失败 */
var STATUS_LOGIN_FAILED_REGISTER = 2001

/** 登陆失败，需要重新登陆 */
var STATUS_LOGIN_FAILED_NEED_LOGIN = 2002

/** 登陆失败，网络 */
var STATUS_LOGIN_FAILED_NETWORK = 2003
