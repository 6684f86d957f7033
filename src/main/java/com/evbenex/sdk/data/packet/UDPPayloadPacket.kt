package com.evbenex.sdk.data.packet

/**
 * The payload that a DataPacket of a given type carries in its data field.
 */
internal abstract class UDPPayloadPacket(val type: Int) {

    abstract fun toBytes(): ByteArray
}
