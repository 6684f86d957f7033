/*
 * Public entry point that checks arguments and passes work on to EvbenexSdkWizard and EventBus;
 * init must succeed before auth or logout do anything.
 */
package com.evbenex.sdk

import android.content.Context
import com.evbenex.sdk.event.EventBus
import com.evbenex.sdk.event.EventPriority

object EvbenexSdk {

    fun init(context: Context?): Boolean {
        if (context == null) {
            throw NullPointerException("Context to init cannot be null.")
        }
        return EvbenexSdkWizard.init(context)
    }

    fun auth(appId: Long, userId: Long): Boolean {
        return EvbenexSdkWizard.auth(appId, userId)
    }

    fun logout(): Boolean {
        return EvbenexSdkWizard.logout()
    }

    /**
     * A null callback or a negative priority throws instead of returning false, and zero is the
     * lowest priority accepted.
     */
    fun addCallback(callback: Any?, priority: Int): Boolean {
        if (callback == null) {
            throw NullPointerException("callback to add cannot be null.")
        } else if (priority < 0) {
            throw IllegalAccessException("priority cannot be negative")
        } else {
            return EventBus.register(callback, EventPriority(priority))
        }
    }

    /**
     * A null callback is ignored silently, unlike in addCallback.
     */
    fun removeCallback(callback: Any?) {
        if (callback != null) {
            EventBus.unregister(callback)
        }
    }

}
