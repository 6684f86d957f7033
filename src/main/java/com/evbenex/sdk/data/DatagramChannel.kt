/*
 * Declares the channel contract and shares one process-wide instance: the companion creates a
 * single DatagramChannelImpl on initialization and get() returns it, beside protocol, priority and
 * packet-length constants.
 */
package com.evbenex.sdk.data

 interface DatagramChannel {



    fun probeAvailableServers()

    interface IReceiveListener {
        fun onReceive(data: ByteArray)

    }

    companion object {

        val PROTOCOL_VERSION = 1

        val PRIORITY_LOWEST = 0

        val PRIORITY_IDLE_ONLY = 1

        val PRIORITY_LOW = 2

        val PRIORITY_BELOW_NORMAL = 3

        val PRIORITY_NORMAL = 4

        val PRIORITY_ABOVE_NORMAL = 5

        val PRIORITY_HIGH = 6

        val PRIORITY_CRITICAL = 7

        /**
         * 0x10000 is 65536 bytes.
         */
        val MAX_PACKET_LENGTH = 0x10000


        private val sChannel: DatagramChannel = DatagramChannelImpl()

        @Synchronized
       fun get(): DatagramChannel {
            return sChannel
        }
    }


}
