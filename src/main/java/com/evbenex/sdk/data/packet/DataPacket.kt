/*
 * Holds one UDP datagram of the channel protocol as a pooled, reusable object and converts it to
 * and from wire bytes. Instances come from obtain() and must go back through recycle(), which
 * clears every field and returns the instance to a shared LIFO pool of at most 64. toBytes writes
 * an outgoing packet into a pooled AudioFrameByte in one of two forms: a plain form with string
 * addresses, or a form with a 2-byte random magic, binary addresses and an XOR pass over the rest.
 * fromBytes reads the first two bytes to pick the matching decoder, then fills a newly obtained
 * packet, including optional length-prefixed extra slices.
 */
package com.evbenex.sdk.data.packet

import android.text.TextUtils
import android.util.Log
import com.evbenex.sdk.EvbenexSdkWizard
import com.evbenex.sdk.collections.CyclicQueue
import com.evbenex.sdk.data.AudioFrameByte
import com.evbenex.sdk.data.DatagramChannel
import com.evbenex.sdk.data.InMemoryDataOutput
import com.evbenex.sdk.jni.XorJNI
import com.evbenex.sdk.push.EvbenexObfuscator
import com.evbenex.sdk.utils.HexUtils
import com.evbenex.sdk.utils.and
import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.charset.Charset
import org.json.JSONException
import org.json.JSONObject

/**
 * The private constructor means instances are only created by obtain(), so every instance passes
 * through the pool and its counter.
 */
internal class DataPacket private constructor() {

    /**
     * Serialized as a single byte. extractPayload only interprets TYPE_SIGNAL_UDP_SERVER_ECHO.
     */
    var type: Int = 0

    /**
     * The payload counts only when its length is above 0. A length of -1 after reset, or 0, means
     * there is no payload.
     */
    val data: UdpData = UdpData()

    /**
     * Kept in the low 12 bits of the header short. Each toBytes call recomputes FLAG_ADDR,
     * FLAG_CID_FROM and FLAG_CID_TO, but the caller must set FLAG_APP, or appId is not written.
     */
    var flags: Int = FLAG_DEFAULT
    /**
     * A 4-bit value placed in the top nibble of the header. fromBytes_Normal rejects any value
     * other than VERSION.
     */
    var version: Int = DatagramChannel.PROTOCOL_VERSION

    var appId: Int = -1

    /**
     * Endpoint ids. A value of 0 means absent, and setAddr turns negative values into 0.
     */
    var to: Long = 0L
    var from: Long = 0L

    /**
     * Guards against a second recycle(), which would put the same instance into the pool twice.
     */
    private var recycled: Boolean = false
    var forceObfuscation: Boolean = false

    /**
     * Raw trailing bytes after the payload, which toBytes writes back unchanged. A length of -1
     * means there are none.
     */
    val extrasBlock: UdpData = UdpData()
    /**
     * Slices parsed from extrasBlock. Each is a pooled AudioFrameByte owned by this packet and
     * recycled in reset.
     */
    private val extras: CyclicQueue<AudioFrameByte> = CyclicQueue(10)

    var runtimeAddress: InetAddress? = null
    var runtimeSocketAddress: InetSocketAddress? = null
    var runtimePort: Int = 0
    var runtimePriority: Int = 0

    /**
     * Set to a new Throwable on each obtain, so it records where the instance was last handed out.
     */
    private var stack: Throwable? = null

    /**
     * 如果data中是一个合法的JSON字符串，则返回一个JSONObject。如果不存在或不合法，则返回null。
     */
    val payloadAsJSON: JSONObject?
        get() {
            // Returns null when there is no payload or when the text is not valid JSON.
            val json = payloadAsString
            if (!TextUtils.isEmpty(json)) {
                try {
                    return JSONObject(json)
                } catch (e: JSONException) {
                    //do nothing
                }
            }
            return null
        }

    @Synchronized
    fun recycle() {
        // reset marks the instance recycled before it is queued. If the pool already holds
        // MAX_POOL_SIZE packets, the instance is dropped and the live count is lowered instead.
        if (!recycled) {
            reset()
            recycled = true
            // obtain uses the same pool, so the pool has its own lock, separate from this
            // instance's monitor.
            synchronized(sPool) {
                if (sPool.size() < MAX_POOL_SIZE) {
                    sPool.putLast(this)
                } else {
                    sObjectCount--
                }
            }
        } else {
            Log.e(TAG, "error: already recycled")
        }
    }

    private fun reset() {
        recycled = true
        forceObfuscation = false

        version = VERSION
        flags = FLAG_DEFAULT

        type = 0

        appId = -1
        from = 0
        to = 0

        // Using -1 rather than 0 makes hasPayload false and marks the extras block as absent.
        data.length = -1
        extrasBlock.length = -1

        runtimeSocketAddress = null
        runtimeAddress = null
        runtimePort = -1

        runtimePriority = DatagramChannel.PRIORITY_NORMAL
        try {
            // Each parsed slice goes back to the AudioFrameByte pool. If draining throws, the
            // queue is simply cleared.
            while (extras.isEmpty == false) {
                extras.popFirst().recycle()
            }
        } catch (e: Throwable) {
            extras.clear()
        }
    }

    val payloadAsString: String?
        get() {
            // Decodes bytes [0, data.length) as UTF-8. A length of -1 or 0 yields null.
            if (!hasPayload()) {
                return null
            }
            return try {
                String(data.data, 0, data.length, Charset.forName("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                String(data.data, 0, data.length)
            }

        }

    private fun hasPayload(): Boolean {
        return data.length > 0
    }

    fun setAddr(f: Long, t: Long) {
        from = if (f <= 0) 0 else f
        to = if (t <= 0) 0 else t
        return
    }

    fun setData(buffer: ByteArray, offset: Int = 0, length: Int = buffer.size) {
        // Rejects negative bounds and any range that runs past the end of buffer.
        if (offset < 0 || length < 0 || buffer.size < offset + length) {
            throw IllegalArgumentException()
        }
        data.length = length
        System.arraycopy(buffer, offset, data.data, 0, length)
    }

    /**
     * Returns a pooled frame that the caller must recycle. If serialization throws, the frame is
     * recycled here and null is returned.
     */
    fun toBytes(disableObfuscation: Boolean): AudioFrameByte? {
        val afb = AudioFrameByte.obtain()
        try {
            if (UDP_OBFUSCATION_ENABLED && !disableObfuscation || forceObfuscation) {
                return toBytes_Obfuscated(afb)
            } else {
                return toBytes_Normal(afb)
            }
        } catch (e: Throwable) {
            afb.recycle()
            Log.e(TAG, "error covert to bytes", e)
            return null
        }

    }

    /**
     * Layout: 2 reserved bytes, header short, type byte, appId int if FLAG_APP, from long if
     * FLAG_CID_FROM, to long if FLAG_CID_TO, payload length short and payload, then extrasBlock
     * raw. For example, from=5, to=0, no appId and 3 payload bytes give 2+2+1+8+2+3 = 18 bytes.
     */
    private fun toBytes_Obfuscated(afb: AudioFrameByte): AudioFrameByte {
        var output: InMemoryDataOutput? = null
        // Each thread keeps its own InMemoryDataOutput in the ThreadLocal and resets it before
        // reuse, so concurrent encoders never share a writer.
        synchronized(tlsBAOS) {
            output = tlsBAOS.get()
            if (output == null) {
                output = InMemoryDataOutput()
                tlsBAOS.set(output)
            } else {
                output!!.reset()
            }
        }
        // Clears all three address bits and sets only the binary id bits. A FLAG_ADDR left over
        // from a decoded packet therefore cannot add string addresses to this form.
        flags = flags and (FLAG_CID_FROM or FLAG_CID_TO or FLAG_ADDR).inv()//unset
        if (from > 0) {
            flags = flags or FLAG_CID_FROM
        }
        if (to > 0) {
            flags = flags or FLAG_CID_TO
        }
        // Writes straight into the frame's buffer. size() then becomes the frame length.
        output!!.attach(afb.data, 0, afb.data.size)
        output!!.writeShort(0)//预留给混淆用的magic
        val binary_hdr = (version and 0xF shl 12) or (flags and 0xFFF)
        output!!.writeShort(binary_hdr)
        output!!.writeByte(type)
        if (hasAppId()) {
            output!!.writeInt(appId)
        }
        if (hasAddrFrom()) {
            output!!.writeLong(from)
        }
        if (hasAddrTo()) {
            output!!.writeLong(to)
        }
        if (data.length > 0) {
            output!!.writeShort(data.length)
            output!!.write(data.data, 0, data.length)
        } else {
            output!!.writeShort(0)
        }
        if (extrasBlock.length > 0) {
            output!!.write(extrasBlock.data, 0, extrasBlock.length)
        }
        afb.length = output!!.size()
        output!!.detach(afb.data)
        // obfuscate
        var magic = EvbenexObfuscator.nextRandomShort()
        if ((magic and OBFUSCATION_MASK) == 0) {
            magic = magic or 0x10
        }
        // The magic is stored big-endian in the two reserved bytes.
        val high = (magic and 0xFF00 shr 8).toByte()
        val low = (magic and 0xFF).toByte()
        afb.data[0] = high
        afb.data[1] = low
        // The dictionary is fetched once and cached in the companion, and both encoding and
        // decoding use it.
        if (sUDPObfuscationDictionary == null) {
            sUDPObfuscationDictionary = EvbenexObfuscator.udpGetDictionary()
        }
        val dictionary = sUDPObfuscationDictionary
        // The key start depends on the full frame length, including the magic bytes, and on the
        // magic itself. fromBytes passes the same two values, so it reaches the same key start.
        val keyOffset = EvbenexObfuscator.udpGetInitialOffsetForDictionary(afb.length, magic)
        // Only bytes from index 2 onward are XORed, which leaves the magic readable for the
        // decoder.
        XorJNI.xor(afb.data, 2, afb.length - 2, dictionary!!, keyOffset.toLong(), dictionary.size)
        afb.data[0] = high
        afb.data[1] = low
        return afb
    }

    /**
     * Layout: header short, type byte, appId int if FLAG_APP, and, when FLAG_ADDR is set, from and
     * to as writeUTF strings; then the payload length short, the payload and extrasBlock. For
     * example, from=42, to=0 writes "+42" as 00 03 2B 34 32 and the empty to as 00 00.
     */
    internal fun toBytes_Normal(afb: AudioFrameByte): AudioFrameByte {
        var output: InMemoryDataOutput? = null
        synchronized(tlsBAOS) {
            output = tlsBAOS.get()
            if (output == null) {
                output = InMemoryDataOutput()
                tlsBAOS.set(output)
            } else {
                output!!.reset()
            }
        }
        output!!.attach(afb.data, 0, afb.data.size)
        flags = flags and (FLAG_CID_FROM or FLAG_CID_TO or FLAG_ADDR).inv()//unset
        // FLAG_ADDR is set when either id is positive. An absent id is written as an empty string.
        if (from > 0 || to > 0) {
            flags = flags or FLAG_ADDR
        }

        val binary_hdr = (version and 0xF shl 12) or (flags and 0xFFF)
        output!!.writeShort(binary_hdr)
        output!!.writeByte(type)
        if (hasAppId()) {
            output!!.writeInt(appId)
        }
        if (hasAddr()) {
            output!!.writeUTF(if (from <= 0) "" else "+" + from)
            output!!.writeUTF(if (to <= 0) "" else "+" + to)
        }
        if (data.length > 0) {
            output!!.writeShort(data.length)
            output!!.write(data.data, 0, data.length)
        } else {
            output!!.writeShort(0)
        }
        if (extrasBlock.length > 0) {
            output!!.write(extrasBlock.data, 0, extrasBlock.length)
        }
        afb.length = output!!.size()
        output!!.detach(afb.data)
        return afb
    }

    /**
     * Each has* test reads the current flags. After toBytes, they reflect the address bits it
     * recomputed.
     */
    private fun hasAppId(): Boolean {
        return flags and FLAG_APP == FLAG_APP
    }

    private fun hasAddrFrom(): Boolean {
        return flags and FLAG_CID_FROM == FLAG_CID_FROM
    }

    private fun hasAddrTo(): Boolean {
        return flags and FLAG_CID_TO == FLAG_CID_TO
    }

    private fun hasAddr(): Boolean {
        return flags and FLAG_ADDR == FLAG_ADDR
    }

    /**
     * class data中的字段可被理解为**负载**，在udp中是UDP的**真实载荷**。不过在[DatagramChannel]内部，负载被归类为[UDPPayloadPacket]实例。
     * 如果该包是用于收发（而非传输层控制），请调用此方法，获取一个是[UDPPayloadPacket]实例的负载。
     */
    fun extractPayload(): UDPPayloadPacket? {
        // Only a server-echo type is parsed into a payload object. Every other type yields null.
        if (type == TYPE_SIGNAL_UDP_SERVER_ECHO) {
            return UDPServerEcho.parse(this)
        }
        return null
    }

    /**
     * A fixed 4096-byte buffer reused across pool cycles. length says how much of it is valid.
     */
    internal class UdpData {
        val data: ByteArray = ByteArray(4096)
        var length: Int = 0
    }

    companion object {


        /**
         * Header flag bits. They must fit in the 12 bits that (flags and 0xFFF) keeps.
         */
        val FLAG_DEFAULT = 0
        val FLAG_ADDR = 1
        val FLAG_APP = 2
        val FLAG_AUDIO_LARGE_SPERATOR = 4 //large seperator between audio data in extends
        val FLAG_AUDIO_EXTENDED_SIDE_CHANNEL = 8 //有extends字段，通常用于承载音频载荷。其他用法未定义
        val FLAG_CID_FROM = 16
        val FLAG_CID_TO = 32
        val FLAG_REQUEST_RESEND = 64//请求重发

        val TAG = "DataPacket"

        val TYPE_SIGNAL_UDP_SERVER_ECHO = 0x21

        /**
         * A global switch that each toBytes call reads.
         */
        var UDP_OBFUSCATION_ENABLED = false//udp 混淆

        /**
         * Counts the instances created by obtain, minus those dropped because the pool was full.
         */
        private var sObjectCount = 0

        private val VERSION: Int = 1

        /**
         * LIFO pool: recycle appends at the end and obtain pops from the end.
         */
        private val sPool = CyclicQueue<DataPacket>()

        internal val MAX_POOL_SIZE = 64
        private val OBFUSCATION_MASK = 0xEFF0
        private var tlsBAOS = ThreadLocal<InMemoryDataOutput>()
        private var sUDPObfuscationDictionary: ByteArray? = null

        /**
         * 从循环队列中获取一个 [DataPacket] 实例，适用于多次获取和回收它的实例的场景。
         *
         * @return `DataPacket` 实例
         */
        fun obtain(): DataPacket {
            // Reuses the most recently recycled packet if there is one. Otherwise it allocates and
            // counts a new instance.
            var pk: DataPacket? = null
            synchronized(sPool) {
                if (!sPool.isEmpty) {
                    pk = sPool.popLast()
                }
            }
            if (pk == null) {
                pk = DataPacket()
                synchronized(DataPacket::class.java) {
                    sObjectCount++
                }
            }
            // Clearing recycled lets the next recycle() succeed. The fields were already reset
            // when the instance was recycled.
            pk!!.recycled = false
            pk!!.stack = Throwable("create DataPacket stack")
            return pk!!
        }

        fun buildServerEcho(from: Long, to: Long, srvEcho: UDPServerEcho): DataPacket {
            val pk = obtain()
            pk.type = srvEcho.type
            // When both ids are 0 they stay 0, so neither string nor binary addresses are written.
            if (from != 0L || to != 0L) {
                pk.setAddr(from, to)
            }
            // The whole serialized echo becomes the payload.
            pk.setData(srvEcho.toBytes())
            return pk
        }

        fun fromBytes(data: ByteArray, offset: Int, length: Int): DataPacket? {
            // Reads the first two bytes big-endian. A plain packet starts with its header: version
            // 1 with FLAG_ADDR and FLAG_APP gives 0x1003, and 0x1003 and 0xEFF0 is 0, so it goes
            // straight to fromBytes_Normal.
            val magic = (0xFF and data[offset].toInt()) shl 8 or (0xFF and data[offset + 1].toInt())
            if ((OBFUSCATION_MASK and magic) != 0) {
                if (sUDPObfuscationDictionary == null) {
                    sUDPObfuscationDictionary = EvbenexObfuscator.udpGetDictionary()
                }
                val dictionary = sUDPObfuscationDictionary
                val keyOffset = EvbenexObfuscator.udpGetInitialOffsetForDictionary(length, magic)
                // Unmasks in place, so the caller's buffer is modified. The key start uses the
                // full length, matching the encoder.
                val xorResultLength = XorJNI.xor(data, offset + 2, length - 2, dictionary!!, keyOffset.toLong(), dictionary.size)
                // The XOR must cover all length - 2 bytes. Otherwise null is returned and the
                // datagram is dropped.
                return if (xorResultLength == length - 2) {
                    fromBytes_Normal(data, offset + 2, length - 2)
                } else {
                    if (EvbenexSdkWizard.DEBUG)
                        Log.i(TAG, "could not restore udps packet: offset=" + offset
                                + ", len=" + length + ", keyOffset=" + keyOffset
                                + ", xorResult=" + xorResultLength + ", " + HexUtils.intToHexString(magic)
                                + " " + HexUtils.byteArrayToHexString(data, offset, Math.min(length, 64)))
                    null
                }
            } else {
                return fromBytes_Normal(data, offset, length)
            }
        }

        /**
         * Decodes the plain layout into an obtained packet. Problems are reported by throwing
         * IOException, after recycling the packet in the checked cases, so callers must catch it.
         */
        private fun fromBytes_Normal(fullPacket: ByteArray, offset: Int, fullPacketLen: Int): DataPacket {
            val pk: DataPacket = obtain()
            val byteArrayInputStream = ByteArrayInputStream(fullPacket, offset, fullPacketLen)
            val dataInputStream = java.io.DataInputStream(byteArrayInputStream)
            val binary_hdr = dataInputStream.readUnsignedShort() and 0xFFFF
            // Takes the top nibble, e.g. 0x1003 gives version 1 and flags 0x003.
            pk.version = (0xF000 and binary_hdr) shr 12
            if (pk.version != VERSION) {
                val ver = pk.version
                pk.recycle()
                throw IOException("bad packet: version error: $ver, expecting: $VERSION");
            }
            pk.flags = binary_hdr and 0xFFF
            pk.type = dataInputStream.readByte() and 0xFF
            if (pk.hasAppId()) {
                pk.appId = dataInputStream.readInt()
            }
            // Each address is a UTF string, possibly prefixed with "+". An empty string means 0.
            if (pk.hasAddr()) {
                val from = dataInputStream.readUTF()
                if (!TextUtils.isEmpty(from)) {
                    try {
                        if (from.startsWith("+")) {
                            // "+42" becomes 42. A value that cannot be parsed becomes 0 rather
                            // than failing the whole packet.
                            pk.from = from.substring(1).toLong()
                        } else {
                            pk.from = from.toLong()
                        }
                    } catch (e: Throwable) {
                        //unparsable cid, unset to 0
                        pk.from = 0
                        if (EvbenexSdkWizard.DEBUG) Log.i(TAG, "bad from str: $from", e)
                    }

                } else {
                    pk.from = 0
                }

                val to = dataInputStream.readUTF()
                if (!TextUtils.isEmpty(to)) {
                    try {
                        if (to.startsWith("+")) {
                            pk.to = to.substring(1).toLong()
                        } else {
                            pk.to = to.toLong()
                        }
                    } catch (e: Throwable) {
                        //unparsable cid, unset to 0
                        pk.to = 0
                        if (EvbenexSdkWizard.DEBUG) Log.i(TAG, "bad to str: $to", e)
                    }

                } else {
                    pk.to = 0
                }
            }
            // Binary ids follow any string addresses, and they replace those addresses when both
            // kinds of flag are set.
            if (pk.hasAddrFrom()) {
                pk.from = dataInputStream.readLong()
            }
            if (pk.hasAddrTo()) {
                pk.to = dataInputStream.readLong()
            }
            // The payload is read only when at least two bytes remain for its length. That length
            // is checked against the remaining bytes and the 4096-byte capacity before copying.
            var avail = dataInputStream.available()
            if (avail >= 2) {
                pk.data.length = 0xFFFF and dataInputStream.readUnsignedShort()
                if (avail < pk.data.length) {
                    val len = pk.data.length
                    pk.recycle()
                    throw IOException("Packet truncated. expect minimal remain: "
                            + len + ", got: " + avail)
                }
                if (pk.data.length > pk.data.data.size) {
                    val len = pk.data.length
                    pk.recycle()
                    throw IOException("bad packet: data length " + len
                            + " exceeds capacity " + pk.data.data.size)
                }
                if (pk.data.length > 0) {
                    val dataLen2 = dataInputStream.read(pk.data.data, 0, pk.data.length)
                    if (dataLen2 != pk.data.length) {
                        val len = pk.data.length
                        val type = pk.type
                        pk.recycle()
                        throw IOException("data is truncated: read=" + dataLen2 + ", dataLen=" + len + ", type=" + type)
                    }
                } else {
                    pk.data.length = 0
                }
            }
            avail = dataInputStream.available()
            if (avail >= 2) {
                // Reads at most 4096 bytes. If more bytes remained, the count read differs from
                // avail and the block is marked absent.
                pk.extrasBlock.length = dataInputStream.read(pk.extrasBlock.data, 0, Math.min(avail, pk.extrasBlock.data.size))
                if (pk.extrasBlock.length == avail) {
                    var data = pk.extrasBlock.data
                    var totalReadLen = 0
                    var remain = pk.extrasBlock.length
                    // extras are a sequence of slices, each prefixed by a 2-byte big-endian length
                    while (remain > 2 && (remain + totalReadLen) == pk.extrasBlock.length) {
                        val len1 = data[totalReadLen]
                        val len2 = data[totalReadLen + 1]
                        totalReadLen += 2
                        remain -= 2
                        val sliceLen = (((len1.toInt() shl 8) and 0xFF00) or (0xFF and len2.toInt()))
                        // A zero length, or one longer than the bytes left, stops parsing. Slices
                        // already queued stay, and extrasBlock keeps the raw bytes.
                        if (1 <= sliceLen && remain >= sliceLen) {
                            val slice = AudioFrameByte.obtain()
                            // A slice larger than an AudioFrameByte buffer is released, and
                            // parsing stops there.
                            if (sliceLen > slice.data.size) {
                                slice.recycle()
                                Log.e(TAG, "error: sliceLen=" + sliceLen + ", capacity=" + slice.data.size)
                                return pk
                            }
                            System.arraycopy(data, totalReadLen, slice.data, 0, sliceLen)
                            slice.length = sliceLen
                            pk.extras.putLast(slice)
                            totalReadLen += sliceLen
                            remain -= sliceLen
                        } else {
                            Log.e(TAG, "error: sliceLen=" + sliceLen + ", len1=" + len1 + ", len2=" + len2)
                            return pk
                        }
                    }
                } else {
                    Log.e(TAG, "extra is truncated: read=" + pk.extrasBlock.length + ", expected=" + avail + ", type=" + pk.type)
                    pk.extrasBlock.length = -1
                }
            } else {
                // Fewer than two trailing bytes means the packet has no extras.
                pk.extras.clear()
                pk.extrasBlock.length = -1
            }
            return pk
        }
    }
}
