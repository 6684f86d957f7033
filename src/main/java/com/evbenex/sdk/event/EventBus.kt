/*
 * Delivers SDK events to listeners grouped by the callback interface they implement. register and
 * unregister add or remove a listener in each bucket whose interface its class implements. Each
 * post method walks one bucket in ascending EventPriority order and stops at the first listener
 * that returns true. The init block creates all three buckets and pre-registers the system
 * interceptors.
 */
package com.evbenex.sdk.event

import android.util.Log
import com.evbenex.sdk.EvbenexSdkWizard
import com.evbenex.sdk.callback.AppMsgCallback
import com.evbenex.sdk.callback.ConnectionCallback
import com.evbenex.sdk.callback.PushPacketInterceptor
import com.evbenex.sdk.domain.User
import com.evbenex.sdk.intercepter.AppMsgInterceptor
import com.evbenex.sdk.intercepter.LogInterceptor
import com.evbenex.sdk.push.packet.PayloadPacket
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.full.isSubclassOf

object EventBus {

    private const val TAG = "EventBus"

    /**
     * After init, no code adds or removes keys from the outer map. Each inner map links a listener
     * to its priority and is a ConcurrentHashMap, so iterating it does not throw if entries change
     * during a post.
     */
    private val callbackMap = HashMap<KClass<*>, ConcurrentHashMap<Any, EventPriority>>()

    init {
        callbackMap[ConnectionCallback::class] = ConcurrentHashMap()
        callbackMap[AppMsgCallback::class] = ConcurrentHashMap()
        callbackMap[PushPacketInterceptor::class] = ConcurrentHashMap()

// 如果SDK包系统锁定的注册
        callbackMap[PushPacketInterceptor::class]?.let {
            if (EvbenexSdkWizard.DEBUG) {
                // Added only when DEBUG is on, as system priority 0, so it runs ahead of
                // AppMsgInterceptor (system, 2) and every non-system interceptor.
                it[LogInterceptor] = EventPriority(0, true)
            }
            it[AppMsgInterceptor] = EventPriority(2, true)
        }
    }

    /**
     * Returns false and stores nothing when the class matches no bucket. Registering the same
     * object again replaces its priority.
     */
    internal fun register(any: Any, priority: EventPriority): Boolean {
        var result = false
        callbackMap.keys.filter { any::class.isSubclassOf(it) }.forEach { key ->
            callbackMap[key]!![any] = priority
            result = true
        }
        return result
    }

    /**
     * An object that was never registered is ignored.
     */
    internal fun unregister(any: Any) {
        callbackMap.keys.filter { any::class.isSubclassOf(it) }.forEach { key ->
            callbackMap[key]!!.remove(any)
        }
    }

    internal fun postAuthEvent(code: Int, msg: String, user: User? = null) {
        callbackMap[ConnectionCallback::class]?.also { map ->
            run loop@ {
                // sortedBy uses EventPriority.compareTo, so system 2 sorts before non-system 0;
                // equal priorities keep the map's iteration order.
                map.asSequence().sortedBy { it.value }.forEach {
                    if (EvbenexSdkWizard.DEBUG) {
                        Log.i(TAG, "postAuthEvent: ${it.key::class.simpleName}")
                    }
                    val callback = it.key as? ConnectionCallback ?: return@forEach
                    // Returning true consumes the event and skips the remaining callbacks.
                    if (callback.onStateChange(code, msg, user)) {
                        return@loop
                    }
                }
            }
        }
    }

    internal fun postPushPacket(packet: PayloadPacket) {
        callbackMap[PushPacketInterceptor::class]?.also { map ->
            run loop@ {
                map.asSequence().sortedBy { it.value }.forEach {
                    if (EvbenexSdkWizard.DEBUG) {
                        Log.i(TAG, "postPushPacket: ${it.key::class.simpleName}")
                    }
                    val interceptor = it.key as? PushPacketInterceptor ?: return@forEach
                    if (interceptor.onReceive(packet)) {
                        return@loop
                    }
                }
            }
        }
    }

    /**
     * Applies the same consume-on-true walk to app messages and their timestamp.
     */
    internal fun postAppMsg(msg: String, timestamp: Long) {
        callbackMap[AppMsgCallback::class]?.also { map ->
            run loop@ {
                map.asSequence().sortedBy { it.value }.forEach {
                    if (EvbenexSdkWizard.DEBUG) {
                        Log.i(TAG, "postAppMsg: ${it.key::class.simpleName}")
                    }
                    val callback = it.key as? AppMsgCallback ?: return@forEach
                    if (callback.onReceive(msg, timestamp)) {
                        return@loop
                    }
                }
            }
        }
    }
}
