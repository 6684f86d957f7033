package com.evbenex.sdk.domain

/**
 * 设备信息
 */
data class Device(
        /** 设备型号 */
        val model: String,
        /** 进程名 */
        val packageName: String,
        /** app签名 */
        val sha1: String,
        val imsi: String,
        val imei: String,
        val versionName: String,
        /** 运营商 */
        val simOperator: String?,
        /** 公网 */
        val netOperator: String?
)
