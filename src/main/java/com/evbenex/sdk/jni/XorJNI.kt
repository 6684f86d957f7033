/*
 * Loads the native "ss" library when the object is first used and exposes a native XOR routine
 * over a byte range and a key.
 */
package com.evbenex.sdk.jni

import android.os.Process
import android.util.Log
import com.evbenex.sdk.EvbenexSdkWizard

internal object XorJNI {

    private const val TAG = "XorJNI"

    private var sLoadSuccess: Boolean = false

    init {
        try {
            System.loadLibrary("ss")
            if (EvbenexSdkWizard.DEBUG) {
                Log.i(TAG, "JNI load ok")
            }
            sLoadSuccess = true
        } catch (t: Throwable) {
            // On load failure the process kills itself, so xor is never called without the library
            // loaded.
            Log.e(TAG, "unable to load jni library, this might happen during upgrading. kill self silently and wait for relaunch", t)
            Process.killProcess(Process.myPid())
        }
    }

    external fun xor(data: ByteArray, dataOffset: Int, dataLen: Int, key: ByteArray,
                     positionOffset: Long, keyLen: Int): Int
}
