/*
 * Holds the server addresses the SDK connects to: a primary push and UDP address, each with
 * optional alternatives. The companion keeps one current instance, which get() returns and which
 * initFromResp replaces with values read from a server response, through applyConfig. get() and
 * applyConfig are both synchronized on the companion, so a lazy fallback to the default and a swap
 * from a response cannot interleave. createInetSocketAddress turns a "host:port" string into a
 * socket address, resolving the host up front when it can.
 */
package com.evbenex.sdk.config

import android.text.TextUtils
import android.util.Log
import com.evbenex.sdk.EvbenexSdkWizard
import com.evbenex.sdk.http.EvbenexResponse
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.UnknownHostException

@Suppress("MemberVisibilityCanBePrivate")
class ServerConfig {
    companion object {
        private val TAG = ServerConfig::class.java.simpleName
        private val TAG_DEFAULT = "default"
        private var INSTANCE: ServerConfig? = null
        /**
         * Built once when the companion is initialised; the push address can come from the
         * evbenex.pushAddr system property, but the UDP address is fixed.
         */
        private val DEFAULT_CONFIG = ServerConfig().apply {
            tag = TAG_DEFAULT
            pushServer = System.getProperty("evbenex.pushAddr", "push.example:4443")
            udpServer = "push.example:4443"
        }

        internal var PREFERRED_UDP_SERVER: String = ""

        @Synchronized
        fun get(): ServerConfig {
            // Before any response is applied, this installs the shared default object itself, and
            // later callers get that same instance until initFromResp swaps it.
            if (INSTANCE == null) {
                Log.i(TAG, "Error! get server config before actual config loaded. Default config applied now.")
                INSTANCE = DEFAULT_CONFIG
            }
            return INSTANCE!!
        }

        // return old config
        @Synchronized
        private fun applyConfig(sc: ServerConfig): ServerConfig? {
            // The previous instance is returned, or null on the first apply; initFromResp does not
            // use it.
            val oldConfig = INSTANCE
            INSTANCE = sc
            if (EvbenexSdkWizard.DEBUG) {
                Log.i(TAG, "apply config to: $sc")
            }
            return oldConfig
        }

        fun createInetSocketAddress(hostWithPort: String): InetSocketAddress? {
            // A string with no colon, such as a bare host, gives null.
            if (TextUtils.isEmpty(hostWithPort) || hostWithPort.indexOf(':') < 0) {
                return null
            }
            // Only the first two pieces are used, so "a:1:2" gives host "a" and port 1.
            val split = hostWithPort.split(":")
            val hostname = split[0]
            val port: Int = try {
                Integer.parseInt(split[1])
            } catch (e: NumberFormatException) {
                return null
            }
            if (port < 0) {
                return null
            }

            try {
                val resolvedAddress = InetAddress.getByName(hostname)
                // Pairing the hostname with the bytes already resolved gives an address that is
                // resolved yet still carries the given name, with no second lookup.
                val alwaysResolvedAddress = InetAddress.getByAddress(hostname, resolvedAddress.address)

                return InetSocketAddress(alwaysResolvedAddress, port)
            } catch (e: UnknownHostException) {
                if (EvbenexSdkWizard.DEBUG) {
                    Log.i(TAG, "failed to resolve: $hostWithPort, retry now", e)
                }
                // The fallback constructor tries to resolve the host again; any throwable it
                // raises, such as a port above 65535, gives null.
                return try {
                    InetSocketAddress(hostname, port)
                } catch (e: Throwable) {
                    if (EvbenexSdkWizard.DEBUG) {
                        Log.i(TAG, "failed to resolve: $hostWithPort", e)
                    }
                    null
                }
            }
        }

        fun initFromResp(resp: EvbenexResponse) {
            val conf = ServerConfig()
            conf.tag = "from_server"
            conf.pushServer = (resp.body?.get("pushAddr").toString())
            conf.udpServer = (resp.body?.get("udpAddr").toString())
            // Alternatives are kept only when the entry is a List, and every element is stored as
            // its toString text.
            conf.altPushServer = (resp.body?.get("alternativePush") as? List<*>)?.map { i-> i.toString() }?.toTypedArray()
            conf.altUdpServer = (resp.body?.get("alternativeUdp") as? List<*>)?.map { i-> i.toString() }?.toTypedArray()
            applyConfig(conf)
        }
    }

    var lastUpdate: Long = 0
    var tag: String? = null
    var pushServer: String? = null
    var udpServer: String? = null
    var altPushServer: Array<String>? = null
    var altUdpServer: Array<String>? = null

    /**
     * Builds a new list on each call, with the primary first and then the alternatives in order;
     * it is empty when both are null.
     */
    val allPushServer: List<String>
        get() {
            val list: MutableList<String> = ArrayList()
            pushServer?.let { list.add(it) }
            altPushServer?.let { list.addAll(it) }
            return list
        }

    val preferredUDPServer: String?
        get() = udpServer

    val altUDPServer: Array<String>?
        get() = altUdpServer?.clone()

    override fun toString(): String {
        return "ServerConfig(tag=$tag, lastUpdate=$lastUpdate, pushServer=$pushServer, udpServer=$udpServer, " +
                "altPushServer=${altPushServer?.contentToString()}, altUdpServer=${altUdpServer?.contentToString()})"
    }
}
