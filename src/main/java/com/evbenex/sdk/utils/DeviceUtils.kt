/*
 * Builds the Device record describing this install: model, package name, SHA-1 of the first
 * signing certificate, subscriber and device ids, version name, and the SIM and network operators.
 * Missing values become empty strings, except the operators, which may stay null.
 */
package com.evbenex.sdk.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import com.evbenex.sdk.domain.Device

object DeviceUtils {

    val numCores: Int
        get() = Runtime.getRuntime().availableProcessors()

    @SuppressLint("MissingPermission", "HardwareIds", "PackageManagerGetSignatures")
    fun getDevice(context: Context): Device {
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
        // A package with no signature gives an empty hash rather than failing.
        val sha1 = info.signatures?.firstOrNull()?.let { HashUtils.getBytesSHA1(it.toByteArray()) } ?: ""
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        return Device(Build.MODEL, context.packageName, sha1,
                phoneInfo { tm?.subscriberId }, phoneInfo { tm?.deviceId }, info.versionName ?: "",
                tm?.simOperator, tm?.networkOperator)
    }

    /** The ids need READ_PHONE_STATE, which newer systems refuse to apps; then they are empty. */
    private fun phoneInfo(read: () -> String?): String = try {
        read() ?: ""
    } catch (e: SecurityException) {
        ""
    }
}
