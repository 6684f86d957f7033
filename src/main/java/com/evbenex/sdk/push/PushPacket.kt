/*
 * Encodes and decodes the framed packets of the push connection, and pools packet instances for
 * reuse. Each frame starts with a two-byte big-endian length that counts itself. A pulse frame
 * then holds one pulse byte. Any other frame holds a version/flags word, optional sequence and ack
 * ids, a body and a two-byte trailer constant. With the compressed or encrypted flag set, payload
 * and extra are packed into an inner length-prefixed block, deflated and/or passed through
 * PushCrypto, and sent as one opaque body; otherwise a length-prefixed extra and the raw payload
 * follow the header. Instances come from obtain() and return through recycle(), and the shared
 * pool is locked on itself.
 */
package com.evbenex.sdk.push

import android.util.Log

import com.evbenex.sdk.EvbenexSdkWizard
import com.evbenex.sdk.collections.CyclicQueue
import com.evbenex.sdk.utils.CommonUtils
import com.evbenex.sdk.utils.and
import com.evbenex.sdk.utils.HexUtils
import com.evbenex.sdk.utils.StreamUtils

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater
import java.util.zip.InflaterInputStream

internal class PushPacket private constructor() : Serializable {

    /**
     * Cleared by reset; the encoding and decoding code here never reads or writes these times.
     */
    internal var sentTime: Long = 0
    internal var origSentTime: Long = 0

    /**
     * Whole frame length including its own two bytes; -1 until writeToStream computes it or
     * readFromStream reads it.
     */
    private var packetLen = -1
    /**
     * Only the low four bits reach the wire, in the top nibble of the version/flags word.
     */
    private var version = PushClient.PROTOCOL_VERSION.toByte()
    /**
     * Only the low 12 bits reach the wire, beside the version nibble.
     */
    private var flags = FLAG_EMPTY
    /**
     * Sent only when FLAG_NEED_ACK is set; writeToStream resets it to -1 otherwise, and ackId
     * likewise for FLAG_ACK.
     */
    internal var seqId = (-1).toShort()
    internal var ackId = (-1).toShort()
    private var extraLen = -1
    private var extra: ByteArray? = null
    private var payloadLen = -1
    internal var payload: ByteArray? = null
    private var magic = MAGIC.toShort()
    /**
     * The single body byte of a pulse frame.
     */
    private var pulse = PULSE_NO_CHANGE

    internal var tag: Any? = null

    /**
     * Set by readFromStream only once the trailer has matched.
     */
    private var isEncrypted = false
    private var isCompressed = false

    internal var callback: IPushSendResult? = null
    private var isRecycled: Boolean = false

    /**
     * Stays true until setNeedAck, setAck, setExtra or setPayload is called; addFlags alone leaves
     * it true, so such a packet is still written as a pulse frame.
     */
    private var isPulsePacket = true
    internal var ttl = DEFAULT_TTL

    /**
     * Calling it twice is harmless because isRecycled short-circuits the second call. The packet
     * is pooled only while the pool holds fewer than MAX_POOL_SIZE (32) entries; past that it is
     * simply dropped.
     */
    @Synchronized
    internal fun recycle() {
        if (isRecycled) {
            return
        }

        // reset clears isRecycled, so the flag has to be set after this call, not before.
        reset()

        isRecycled = true
        synchronized(sPool) {
            if (sPool.size() < MAX_POOL_SIZE) {
                sPool.putLast(this)
            }
        }
    }

    private fun reset() {
        sentTime = 0
        isPulsePacket = true
        packetLen = -1
        version = PushClient.PROTOCOL_VERSION.toByte()
        flags = FLAG_EMPTY
        seqId = (-1).toShort()
        ackId = (-1).toShort()
        extraLen = -1
        extra = null
        payloadLen = -1
        payload = null
        magic = MAGIC.toShort()
        pulse = PULSE_NO_CHANGE
        isPulsePacket = true
        tag = null
        callback = null
        ttl = DEFAULT_TTL
        origSentTime = 0
        isEncrypted = false
        isCompressed = false
        isRecycled = false
    }

    internal val isNeedAck: Boolean
        get() = flags and FLAG_NEED_ACK == FLAG_NEED_ACK

    internal fun hasAck(): Boolean {
        return flags and FLAG_ACK == FLAG_ACK
    }

    internal fun setNeedAck(seqId: Short) {
        isPulsePacket = false
        flags = flags or FLAG_NEED_ACK
        this.seqId = seqId
    }

    internal fun setAck(ackId: Short) {
        isPulsePacket = false
        flags = flags or FLAG_ACK
        this.ackId = ackId
    }

    /**
     * ORs raw bits in, for example FLAG_COMPRESSED or FLAG_ENCRYPTED to ask writeToStream to pack
     * the body.
     */
    internal fun addFlags(flags: Int) {
        this.flags = this.flags or flags
    }

    /**
     * Stores the caller's array itself; if its size later differs from extraLen, writeToStream
     * drops the extra.
     */
    @Throws(IOException::class)
    fun setExtra(extra: ByteArray?) {
        if (extra == null || extra.size > PushClient.MAX_PACKET_LENGTH) {
            throw IOException("extra too large to transfer")
        }
        isPulsePacket = false
        this.flags = this.flags or FLAG_EXTRA
        this.extra = extra
        this.extraLen = extra.size
    }

    @Throws(IOException::class)
    fun setPayload(payload: ByteArray?) {
        if (payload == null || payload.size > PushClient.MAX_PACKET_LENGTH) {
            throw IOException("payload too large to transfer")
        }

        isPulsePacket = false
        this.payload = payload
        this.payloadLen = payload.size
    }

    /**
     * Normalises the fields first, then builds any packed body in memory, then computes packetLen,
     * and only then writes the header, body and trailer, because the length has to go first.
     */
    @Throws(IOException::class)
    fun writeToStream(os: OutputStream, pushCrypto: PushCrypto?) {

        // Length 3 is the two length bytes plus the pulse byte, the same value readFromStream
        // tests for.
        if (isPulsePacket) {
            writeUnsignedShort(os, 3)
            os.write(pulse)
            return
        }

        // Extra is dropped and FLAG_EXTRA cleared when the array is missing or no longer matches
        // extraLen.
        if (this.flags and FLAG_EXTRA == FLAG_EXTRA) {
            if (this.extra == null || this.extra!!.size != this.extraLen) {
                this.extra = null
                this.extraLen = -1
                this.flags = this.flags and FLAG_EXTRA.inv()
            }
        }

        // Without a usable payload the extra goes too, so the frame carries only the header, ids
        // and trailer.
        if (this.payload == null || this.payload!!.size != this.payloadLen) {
            this.payload = null
            this.payloadLen = -1

            if (this.extra != null || this.flags and FLAG_EXTRA == FLAG_EXTRA) {
                this.extra = null
                this.extraLen = -1
                this.flags = this.flags and FLAG_EXTRA.inv()
                Log.i(TAG, "a packet without payload could not be sent, convert to pulse packet")
            }
        }

        // With no payload there is nothing to pack, so the frame falls back to the raw layout.
        if (this.payload == null) {
            this.flags = this.flags and FLAG_COMPRESSED.inv()
            this.flags = this.flags and FLAG_ENCRYPTED.inv()
        }

        val hasExtra = this.flags and FLAG_EXTRA == FLAG_EXTRA
        val compressed = this.flags and FLAG_COMPRESSED == FLAG_COMPRESSED
        val encrypted = this.flags and FLAG_ENCRYPTED == FLAG_ENCRYPTED

        if (EvbenexSdkWizard.DEBUG) {
            Log.i(TAG, "hasExtra=$hasExtra, compressed=$compressed, encrypted=$encrypted, flag=$flags")
        }

        // The packed body: the inner block after compression and/or encryption.
        var dataEnDe: ByteArray? = null

        if (compressed || encrypted) {

            val bos = ByteArrayOutputStream(32768)

            var os2: OutputStream = bos

            // The cipher stream is wrapped first and the deflater on top of it, so bytes are
            // compressed before they are encrypted; readFromStream undoes this in reverse order.
            if (encrypted && pushCrypto != null) {
                try {
                    os2 = pushCrypto.createCipherOS4Send(os2)
                } catch (e: Exception) {
                    Log.e(TAG, "failed to encrypt packet")
                    throw IOException("failed to encrypt packet", e)
                }

            }

            var deflater: Deflater? = null
            if (compressed) {
                // Level 4; nowrap=true gives raw deflate data with no zlib header, matching
                // Inflater(true) on the read side.
                deflater = Deflater(4, true)
                os2 = DeflaterOutputStream(os2, deflater)
            }

            // Inner block size: origLen (2) + payloadLen (2) + payload, plus 2 + extra when
            // present. Example: payload 10, extra 5 gives 4+10+2+5 = 21.
            var origLen = 4 + this.payloadLen
            if (hasExtra) {
                origLen += 2 + this.extraLen
            }

            writeUnsignedShort(os2, origLen)
            writeUnsignedShort(os2, this.payloadLen)
            os2.write(this.payload!!, 0, this.payloadLen)
            if (hasExtra) {
                writeUnsignedShort(os2, this.extraLen)
                os2.write(this.extra!!, 0, this.extraLen)
            }

            // close finishes the deflate stream and closes the cipher stream, both of which must
            // happen before bos holds the full body.
            os2.flush()
            os2.close()
            // A Deflater passed in by the caller is not ended by DeflaterOutputStream.close, so
            // its native memory is released here.
            deflater?.end()

            if (encrypted && pushCrypto != null) {
                // Called only after the cipher stream has been closed.
                pushCrypto.finalizeSend()
            }

            dataEnDe = bos.toByteArray()

            if (EvbenexSdkWizard.DEBUG) {
                Log.i(TAG, "send bundle: len=" + dataEnDe!!.size + ", origLen=" + origLen + ", "
                        + HexUtils.byteArrayToHexString(dataEnDe))
            }
        }

        // 4 = two length bytes plus the version/flags word; each id adds 2, then the body, then
        // the 2-byte trailer. Example: raw frame with need-ack and a 10-byte payload: 4+2+10+2 =
        // 18.
        packetLen = 4
        if (flags and FLAG_NEED_ACK == FLAG_NEED_ACK) {
            packetLen += 2
        } else {
            seqId = -1
        }
        if (flags and FLAG_ACK == FLAG_ACK) {
            packetLen += 2
        } else {
            ackId = -1
        }

        if (compressed || encrypted) {
            packetLen += dataEnDe!!.size

        } else {
            // Raw layout: the extra counts its own two-byte length prefix, while the payload has
            // none because the reader infers its size from the remaining length.
            if (this.flags and FLAG_EXTRA == FLAG_EXTRA) {
                if (this.extra != null && this.extra!!.size == this.extraLen) {
                    packetLen += 2 + this.extraLen
                } else {
                    Log.i(TAG, "drop bad extra data ...")
                    this.extra = null
                    this.extraLen = -1
                    this.flags = this.flags and FLAG_EXTRA.inv()
                }
            } else {
                this.extra = null
                this.extraLen = -1
            }

            if (this.payload != null && this.payloadLen == this.payload!!.size) {
                packetLen += this.payloadLen
            } else {
                this.payload = null
                this.payloadLen = -1
            }
        }

        packetLen += 2

        writeUnsignedShort(os, packetLen)

        // Version in bits 12-15, flags in bits 0-11. Example: version v with flags 0x0A gives (v
        // shl 12) or 0x00A.
        var ver = flags and 0x0fff or (version.and(0x0f).shl(12))

        if (compressed || encrypted) {
            // In packed frames FLAG_EXTRA is cleared on the wire because the reader learns of the
            // extra from the inner block's lengths, not from the flag.
            ver = flags and FLAG_EXTRA.inv() and 0x0fff or (version.and(0x0f).shl(12))
        }

        if (EvbenexSdkWizard.DEBUG) {
            Log.i(TAG, "ver: $ver, len=$packetLen, extra=$extraLen, payload=$payloadLen")
        }

        writeUnsignedShort(os, ver)

        // Ids follow the version word in this order, seqId first and then ackId, which is the
        // order readFromStream expects.
        if (flags and FLAG_NEED_ACK == FLAG_NEED_ACK) {
            writeUnsignedShort(os, this.seqId.toInt())
        }

        if (flags and FLAG_ACK == FLAG_ACK) {
            writeUnsignedShort(os, this.ackId.toInt())
        }

        if (compressed || encrypted) {

            if (dataEnDe != null && dataEnDe.isNotEmpty()) {
                writeBytesArray(os, dataEnDe)
            }

        } else {

            if (flags and FLAG_EXTRA == FLAG_EXTRA) {
                writeUnsignedShort(os, this.extraLen)
                writeBytesArray(os, this.extra!!)
            }

            // An empty payload writes no bytes.
            if (this.payload != null && this.payloadLen > 0) {
                writeBytesArray(os, this.payload!!)
            }
        }

        // The trailer closes every non-pulse frame; readFromStream returns null when it does not
        // match.
        writeUnsignedShort(os, MAGIC)
    }

    companion object {

        private val TAG = "PushPacket"

        /**
         * Shared by all threads; every access locks on the pool object.
         */
        private var sPool = CyclicQueue<PushPacket>()
        private val MAX_POOL_SIZE = 32

        private val MAGIC = 9999
        val FLAG_EMPTY = 0x00
        val FLAG_UNKNOWN = 0x01
        val FLAG_NEED_ACK = 0x02
        val FLAG_ACK = 0x04
        val FLAG_EXTRA = 0x08
        val FLAG_ENCRYPTED = 0x10
        val FLAG_COMPRESSED = 0x20

        private val PULSE_NO_CHANGE = 0x00

        internal val OBFUSCATED = true

        /**
         * Reads exactly one frame. It returns the packet, or null when the trailer does not match
         * or the decoded block is empty. It throws IOException on end of stream, a version
         * mismatch or a length out of range.
         */
        @Throws(IOException::class)
        fun readFromStream(input: InputStream, pushCrypto: PushCrypto?): PushPacket? {

            val packet = obtain()
            packet.packetLen = PushPacket.readUnsignedShort(input)
            if (packet.packetLen < 0) {
                throw IOException("bad packet: len: " + packet.packetLen)
            }

            // exclude the length field itself

            var remains = packet.packetLen - 2

            // A length of 3 marks a pulse frame; a length of 0 is handled the same way and still
            // consumes one pulse byte.
            if (packet.packetLen == 3 || packet.packetLen == 0) {
                packet.isPulsePacket = true
                packet.flags = FLAG_EMPTY
                packet.pulse = input.read() and 0xff

                return packet
            }

            // Too short for a header plus trailer, but this is only logged and parsing goes on.
            if (packet.packetLen < 6) {
                Log.e(TAG, "possible error here!!! packetLen=" + packet.packetLen)
            }

            val ver = PushPacket.readUnsignedShort(input)

            remains -= 2

            // The version sits in the top nibble and must equal PushClient.PROTOCOL_VERSION.
            packet.version = (ver and 0xf000 shr 12).toByte()

            if (packet.version.toInt() != PushClient.PROTOCOL_VERSION) {
                throw IOException("bad packet: version error: " + packet.version + ", expecting: "
                        + PushClient.PROTOCOL_VERSION)
            }

            packet.flags = ver and 0x0fff

            if (packet.flags and FLAG_NEED_ACK == FLAG_NEED_ACK) {
                packet.seqId = PushPacket.readUnsignedShort(input).toShort()
                remains -= 2
            }

            if (packet.flags and FLAG_ACK == FLAG_ACK) {
                packet.ackId = PushPacket.readUnsignedShort(input).toShort()
                remains -= 2
            }

            val compressed = packet.flags and FLAG_COMPRESSED == FLAG_COMPRESSED
            val encrypted = packet.flags and FLAG_ENCRYPTED == FLAG_ENCRYPTED

            if (EvbenexSdkWizard.DEBUG) {
                Log.i(TAG, "received ver: " + packet.version +
                        ", flags: 0x" + Integer.toHexString(packet.flags) + ", remains: " + remains)
            }

            // Raw layout: an optional length-prefixed extra, then the payload, whose size is
            // whatever is left before the trailer.
            if (!compressed && !encrypted) {
                if (packet.flags and FLAG_EXTRA == FLAG_EXTRA) {

                    packet.extraLen = PushPacket.readUnsignedShort(input)

                    remains -= 2

                    if (packet.extraLen < 0 || packet.extraLen > PushClient.MAX_PACKET_LENGTH) {
                        throw IOException("bad packet: extra error: " + packet.extraLen)
                    }

                    packet.extra = ByteArray(packet.extraLen)
                    PushPacket.readBytesArray(input, packet.extra!!)

                    remains -= packet.extraLen
                }

                if (remains < 0 || remains > PushClient.MAX_PACKET_LENGTH) {
                    throw IOException("bad packet: remaind len error: $remains")
                }

                // The 2 subtracted is the trailer. Example: packetLen 18 with need-ack and no
                // extra: 18-2-2-2 = 12 remain, so payloadLen = 10.
                packet.payloadLen = remains - 2

                if (packet.payloadLen < 0 || packet.payloadLen > PushClient.MAX_PACKET_LENGTH) {
                    throw IOException("bad packet: payload error: " + packet.payloadLen)
                }

                if (EvbenexSdkWizard.DEBUG) {
                    Log.i(TAG, "payloadLen=" + packet.payloadLen)
                }

                packet.payload = ByteArray(packet.payloadLen)
                PushPacket.readBytesArray(input, packet.payload!!)

                remains -= packet.payloadLen

            } else {

                if (remains < 0 || remains > PushClient.MAX_PACKET_LENGTH) {
                    throw IOException("bad packet: combined payload error: $remains")
                }

                // exclude the trailing magic

                val rawLen = remains - 2

                if (rawLen < 0 || rawLen > PushClient.MAX_PACKET_LENGTH) {
                    throw IOException("bad packet: raw payload error: $rawLen")
                }

                // The whole packed body is read before any decoding, so the outer stream always
                // sits at the trailer afterwards.
                var ende: ByteArray? = ByteArray(rawLen)
                PushPacket.readBytesArray(input, ende!!)

                if (EvbenexSdkWizard.DEBUG) {
                    Log.i(TAG, "read compressed/encrypted block: len=" + ende.size
                            + ", " + HexUtils.byteArrayToHexString(ende))
                }

                remains -= ende.size

                // Decrypt first and inflate second, the reverse of the write order.
                if (encrypted && pushCrypto != null) {

                    var bis: InputStream = ByteArrayInputStream(ende)

                    try {
                        bis = pushCrypto.createCipherIS4Receive(bis)
                    } catch (e: Exception) {
                        Log.e(TAG, "failed to decrypt packet", e)
                        throw IOException("failed to decrypt packet", e)
                    }

                    val decrypted = StreamUtils.byteArrayFromStream(bis)
                    // finalizeReceived gets the decrypted bytes, or an empty array when none came
                    // back.
                    pushCrypto.finalizeReceived(decrypted ?: ByteArray(0))
                    CommonUtils.silentlyClose(bis)
                    ende = decrypted
                }

                if (compressed) {
                    val bis = ByteArrayInputStream(ende!!)
                    val inflater = Inflater(true)
                    val include = InflaterInputStream(bis, inflater)
                    try {
                        // The limit 4 + 2 + 2 * MAX_PACKET_LENGTH caps the inflated size; going
                        // past it throws.
                        ende = readInflated(include, 4 + 2 + 2 * PushClient.MAX_PACKET_LENGTH)
                    } finally {
                        CommonUtils.silentlyClose(include)
                    }
                }

                // The trailer is still consumed so the next read starts at a frame boundary.
                if (ende == null || ende.isEmpty()) {
                    PushPacket.readUnsignedShort(input)
                    return null
                }

                if (ende.size < 4) {
                    throw IOException("bad packet: decoded block too short: " + ende.size)
                }

                // Inner header, big-endian: total block size, then payload length.
                var wholeSize = (ende[0].toInt() shl 8) and 0xff00
                wholeSize = wholeSize or (ende[1].toInt() and 0xff)

                packet.payloadLen = (ende[2].toInt() shl 8) and 0xff00
                packet.payloadLen = packet.payloadLen or (ende[3].toInt() and 0xff)

                // Bytes declared after the two header shorts; the payload and any length-prefixed
                // extra must use them up.
                var blockRemains = wholeSize - 2 - 2

                if (EvbenexSdkWizard.DEBUG) {
                    Log.i(TAG, "full size should be: " + wholeSize +
                            ", payload: " + packet.payloadLen + ", block: " + ende.size)
                }

                if (packet.payloadLen < 0 || packet.payloadLen > PushClient.MAX_PACKET_LENGTH
                        || packet.payloadLen > ende.size - 4) {
                    throw IOException("bad packet: decode payload error: " + packet.payloadLen)
                }

                packet.payload = ByteArray(packet.payloadLen)
                System.arraycopy(ende, 4, packet.payload!!, 0, packet.payloadLen)

                if (EvbenexSdkWizard.DEBUG) {
                    Log.i(TAG, "read payload: " + HexUtils.byteArrayToHexString(packet.payload!!))
                }

                blockRemains -= packet.payloadLen

                // More than 2 bytes left means an extra length field is present. Example: block
                // size 21 with payload 10 leaves 21-4-10 = 7, then the extra length 5 leaves 5,
                // and copying the extra brings it to 0.
                if (blockRemains > 2) {
                    if (4 + packet.payloadLen + 2 > ende.size) {
                        throw IOException("bad packet: extra length missing, block: " + ende.size)
                    }

                    var tmp = (ende[4 + packet.payloadLen].toInt() shl 8) and 0xff00
                    tmp = tmp or (ende[4 + packet.payloadLen + 1].toInt() and 0xff)

                    packet.extraLen = tmp

                    blockRemains -= 2

                    if (packet.extraLen < 0 || packet.extraLen > PushClient.MAX_PACKET_LENGTH) {
                        throw IOException("bad packet: extra error: " + packet.extraLen)
                    }

                    if (blockRemains > 0) {
                        if (packet.extraLen > ende.size - (4 + packet.payloadLen + 2)) {
                            throw IOException("bad packet: decode extra error: " + packet.extraLen)
                        }
                        packet.extra = ByteArray(packet.extraLen)
                        System.arraycopy(ende, 4 + packet.payloadLen + 2, packet.extra, 0, packet.extraLen)

                        blockRemains -= packet.extraLen
                    }
                }

                // A leftover count is only logged; the packet is still accepted.
                if (blockRemains != 0) {
                    Log.i(TAG, "remains in compressed/encrypted block: " + blockRemains +
                            ", total: " + wholeSize + ", payload: " + packet.payloadLen +
                            ", extra; " + packet.extraLen + ", block: " + ende.size)
                }
            }

            // Read in both layouts; remains should then reach 0, and a mismatch is only logged.
            packet.magic = PushPacket.readUnsignedShort(input).toShort()
            remains -= 2

            if (packet.magic.toInt() == MAGIC) {
                packet.isCompressed = packet.flags and FLAG_COMPRESSED == FLAG_COMPRESSED
                packet.isEncrypted = packet.flags and FLAG_ENCRYPTED == FLAG_ENCRYPTED

                if (remains != 0) {
                    Log.e(TAG, "warning: remaining: $remains")
                }

                return packet
            } else {
                Log.e(TAG, "bad packet: bad magic: " + packet.magic.toInt()
                        + ", expect=" + MAGIC + ", " + packet)
                return null
            }
        }

        /**
         * Takes the most recently recycled packet or creates a new one; clearing isRecycled lets
         * recycle pool it again later.
         */
        internal fun obtain(): PushPacket {
            var packet: PushPacket? = null
            synchronized(sPool) {
                packet = if (sPool.isEmpty) null else sPool.popLast()
            }

            val p = packet ?: PushPacket()

            p.isRecycled = false
            p.isPulsePacket = true

            return p
        }

        /**
         * Big-endian; the result is in 0..65535. Missing bytes throw instead of yielding -1.
         */
        @Throws(IOException::class)
        private fun readUnsignedShort(input: InputStream): Int {
            val tmp1 = input.read()
            val tmp2 = input.read()

            if (tmp1 < 0 || tmp2 < 0) {
                throw IOException("end of stream: tmp1=$tmp1, tmp2=$tmp2")
            }

            var value = tmp1 shl 8 and 0xff00
            value = value or (tmp2 and 0xff)

            return value
        }

        /**
         * Loops because one read may return fewer bytes than asked; a zero-length buffer returns
         * after a single read of 0 bytes.
         */
        @Throws(IOException::class)
        private fun readBytesArray(input: InputStream, buffer: ByteArray) {
            var pos = 0
            var remaining = buffer.size

            while (true) {
                val len = input.read(buffer, pos, remaining)
                if (len < 0) {
                    throw IOException("end of stream")
                }

                pos += len
                remaining -= len

                if (remaining <= 0) {
                    break
                }
            }
        }

        /**
         * Reads in 4096-byte chunks until the inflater reports the end of the stream.
         */
        @Throws(IOException::class)
        private fun readInflated(input: InputStream, limit: Int): ByteArray {
            val bos = ByteArrayOutputStream()
            val buf = ByteArray(4096)
            while (true) {
                val n = input.read(buf)
                if (n < 0) {
                    return bos.toByteArray()
                }
                if (bos.size() + n > limit) {
                    throw IOException("bad packet: inflated data exceeds $limit bytes")
                }
                bos.write(buf, 0, n)
            }
        }

        @Throws(IOException::class)
        private fun writeBytesArray(os: OutputStream, buffer: ByteArray) {
            os.write(buffer)
        }

        /**
         * High byte first; only the low 16 bits are kept. Example: seqId -1 goes out as FF FF, is
         * read back as 65535, and toShort() turns it into -1 again.
         */
        @Throws(IOException::class)
        internal fun writeUnsignedShort(os: OutputStream, data: Int) {
            val tmp1 = (data and 0xff00).ushr(8).toByte()
            val tmp2 = (data and 0x00ff).toByte()

            os.write(byteArrayOf(tmp1, tmp2))
        }
    }
}
