/*
 * Loads a byte dictionary from an app asset and derives from it the keys and offsets used to mask
 * push and UDP frame lengths. loadResources must succeed before the other helpers are used. It
 * checks the asset, hashes a slice of it to pick a start offset for the client-to-server and
 * server-to-client windows, and stores the dictionary and both offsets in shared static state. The
 * push helpers hash the server's address (with any NAT64 prefix removed), its port and a direction
 * digit, then take a 16-bit XOR key or a window offset from that hash. The UDP helpers hash the
 * length with a fixed suffix and cache the results for small lengths.
 */
package com.evbenex.sdk.push

import android.content.Context
import android.util.Log
import com.evbenex.sdk.utils.CommonUtils
import com.evbenex.sdk.utils.HashUtils
import com.evbenex.sdk.utils.HexUtils
import com.evbenex.sdk.utils.StreamUtils
import com.evbenex.sdk.utils.and
import java.io.InputStream
import java.net.InetSocketAddress
import java.util.Arrays
import java.util.Random

/**
 * 混淆相关接口
 */
object EvbenexObfuscator {

    private val TAG = "EvbenexObfuscator"

    /**
     * Asset name that loadResources opens from the app's assets.
     */
    private val OBFUSCATION_DICT_PLAINTEXT = "spellchecker.dat"

    /** 主混淆字典 */
    private var sMasterObfuscationDictionary: ByteArray? = null
    private var sOffsetC2S = -1
    private var sOffsetS2C = -1

    /**
     * Window lengths per direction. An offset below 16381 plus 16363 bytes ends at or before byte
     * 32743, and an offset below 10247 plus 16141 bytes ends before byte 26388; both are inside
     * the 32767-byte minimum size.
     */
    private val DICT_SIZE_C2S = 16363
    private val DICT_SIZE_S2C = 16141

    /**
     * One unseeded Random, shared by buildPadding and nextRandomShort.
     */
    private var sRand = Random()

    @Synchronized internal fun loadResources(ctx: Context): Boolean {
        // Reloads only when no earlier load succeeded, so repeated calls after a success return
        // true without reading the asset again.
        if (sMasterObfuscationDictionary == null || sOffsetC2S < 0 || sOffsetS2C < 0) {
            var dict: ByteArray? = null
            var dictIS: InputStream? = null
            try {
                dictIS = ctx.getAssets().open(OBFUSCATION_DICT_PLAINTEXT)
                dict = StreamUtils.byteArrayFromStream(dictIS)
            } catch (t: Throwable) {
                Log.w(TAG, "error loading: " + OBFUSCATION_DICT_PLAINTEXT, t)
            }
            CommonUtils.silentlyClose(dictIS)
            // A failed read leaves dict null, and that null is turned into false by the check
            // below.
            return processObfuscationDictionary(dict)
        }
        return true
    }

    /**
     * @param dict 字典内容
     * @return true表示成功
     */
    @Synchronized
    private fun processObfuscationDictionary(dict: ByteArray?): Boolean {
        // Dictionaries shorter than 32767 bytes are rejected, because every window plus its offset
        // has to fit inside that size.
        if (dict == null || dict.size < 32767) {
            Log.i(TAG, "bad dictionary: " + if (dict == null) "null" else "" + dict.size)
            return false
        }
        val digest = HashUtils.getBytesSHA1Bytes(dict, 9527, 14886)
        if (digest != null) {
            val len = digest.size
            // 先转成long
            val l1 = digest[len - 1].toLong() and 0xffL
            val l2 = digest[len - 2].toLong() and 0xffL
            val l3 = digest[len - 3].toLong() and 0xffL
            val l4 = digest[len - 4].toLong() and 0xffL
            // Builds an unsigned 32-bit big-endian value from the last four digest bytes; it is
            // held in a Long so that the modulo below is never negative.
            val l5 = (l4 shl 24) or (l3 shl 16) or (l2 shl 8) or l1

            // Example: if the last four bytes are 00 00 40 00, then l5 = 16384, offsetC2S = 16384
            // % 16381 = 3 and offsetS2C = 16384 % 10247 = 6137.
            val offsetC2S = (l5 % 16381).toInt()
            val offsetS2C = (l5 % 10247).toInt()
            sMasterObfuscationDictionary = dict
            this.sOffsetC2S = offsetC2S
            this.sOffsetS2C = offsetS2C
            return true
        }
        return false
    }

    internal fun getC2SDictionary(): ByteArray? {
        if (sMasterObfuscationDictionary == null || sOffsetC2S < 0) {
            Log.e(TAG, "failed to load c2s dict: $sMasterObfuscationDictionary, offsetC2S: $sOffsetC2S")
            return null
        }

        val c2sDict = ByteArray(DICT_SIZE_C2S)
        // Returns a new copy of the client-to-server window, so callers cannot change the shared
        // dictionary.
        System.arraycopy(sMasterObfuscationDictionary, sOffsetC2S, c2sDict, 0, c2sDict.size)
        return c2sDict
    }

    internal fun getS2CDictionary(): ByteArray? {
        if (sMasterObfuscationDictionary == null || sOffsetS2C < 0) {
            Log.e(TAG, "failed to load s2c dict: $sMasterObfuscationDictionary, offsetS2C: $sOffsetS2C")
            return null
        }

        val s2cDict = ByteArray(DICT_SIZE_S2C)
        System.arraycopy(sMasterObfuscationDictionary, sOffsetS2C, s2cDict, 0, s2cDict.size)
        return s2cDict
    }

    /**
     * 对 服务器IP(去掉NAT64前缀)+port+1或2 这个串做SHA-1，
     *
     * 取最后两个字节，大端序对字典size做mod，就是offset，
     * 再取这个偏移以后的两个字节，大端序，就是密钥
     *
     * @param isC2S true时代表client to server direction
     */
    fun pushXorInitialLength(length: Int, serverAddress: InetSocketAddress?, isC2S: Boolean): Int {
        if (serverAddress == null || serverAddress.isUnresolved) {
            throw IllegalArgumentException("server address not resolved: $serverAddress")
        }

        val address = serverAddress.address
        // Raw address bytes: 4 for IPv4 and 16 for IPv6.
        val localIPNAT64 = address.address
        val localPort = serverAddress.port
        // 从NAT64地址中提取IPv4的部分（要求IPv6的前96位必须为"0064:ff9b::",且负载部分4个字节以外的字段均为0，否则不处理）
        val ipNAT64: ByteArray?
        ipNAT64 = stripNAT64(localIPNAT64)

        val sb = StringBuilder()
        sb.append("").append(HexUtils.byteArrayToHexString(ipNAT64))
        sb.append("").append(localPort)
        // 两个方向使用不同的初始key
        sb.append("").append(if (isC2S) 1 else 2)

        // The hashed text is the hex of the (possibly stripped) address, then the decimal port,
        // then 1 or 2, so each server and each direction gets its own key.
        val hashIV = HashUtils.getStringUTF8SHA1Bytes(sb.toString())
        val dict: ByteArray
        val xorMaskRaw: Int
        if (hashIV != null && sMasterObfuscationDictionary != null) {
            dict = sMasterObfuscationDictionary!!
            val xorMask = hashIV
            val keyIndex: Int
            if (isC2S) {
                keyIndex = and(xorMask[xorMask.size - 2].toInt(), 0xff) shl 8 or and(xorMask[xorMask.size - 1].toInt(), 0xff)
                val start = keyIndex % DICT_SIZE_C2S
                xorMaskRaw = and(dict[sOffsetC2S + start].toInt(), 0xff) shl 8 or and(dict[sOffsetC2S + start + 1].toInt(), 0xff)
            } else {
                // Left-to-right infix evaluation gives ((b and 0xff) shl 8) or (last byte), a
                // big-endian index from 0 to 65535, which is then reduced modulo the window size.
                keyIndex = hashIV[hashIV.size - 2].toInt() and 0xff shl 8 or (hashIV[hashIV.size - 1].toInt() and 0xff)
                val start = keyIndex % DICT_SIZE_S2C
                // The two dictionary bytes at window offset plus start form the 16-bit key; start
                // + 1 stays inside the checked dictionary size.
                xorMaskRaw = (dict[sOffsetS2C + start].toInt() and 0xff shl 8) or (dict[sOffsetS2C + start + 1].toInt() and 0xff)
            }
            // Evaluates as (length xor key) and 0xffff. Example: length 0x0100 with key 0x1234
            // gives 0x1334. XOR undoes itself, so calling again with the same address and
            // direction restores the low 16 bits of the length.
            return length xor xorMaskRaw and 0xffff
        } else {
            throw IllegalStateException("should load dictionary first")
        }


    }

    fun stripNAT64(srcHostIP: ByteArray?): ByteArray? {
        var ipNAT64: ByteArray? = srcHostIP
        val suspectedPrefix = byteArrayOf(0x00, 0x64.toByte(), 0xff.toByte(), 0x9b.toByte())
        if (srcHostIP != null && srcHostIP!!.size == 16) {
            var checkZero = true
            // Only a 16-byte address whose first four bytes are 00 64 ff 9b and whose bytes 4 to
            // 11 are all zero becomes its last four bytes. Any other input, including null, is
            // returned unchanged.
            if (srcHostIP!![0] == suspectedPrefix[0] &&
                    srcHostIP!![1] == suspectedPrefix[1] &&
                    srcHostIP!![2] == suspectedPrefix[2] &&
                    srcHostIP!![3] == suspectedPrefix[3]) {
                for (i in 4..11) {
                    if (srcHostIP!![i] != 0x00.toByte()) {
                        checkZero = false
                    }
                }

                if (checkZero) {
                    ipNAT64 = ByteArray(4)
                    System.arraycopy(srcHostIP, srcHostIP!!.size - 4, ipNAT64, 0, 4)
                }
            }
        }
        return ipNAT64
    }

    /**
     * 获取混淆字典offset
     * @param length 数据长度
     * @param serverAddress 服务器地址
     * @param isC2S true代表c2s方向，false代表s2c方向
     * @return 混淆字典offset
     */
    fun pushGetInitialOffsetForDictionary(length: Int, serverAddress: InetSocketAddress?, isC2S: Boolean): Int {
        if (serverAddress == null || serverAddress.isUnresolved) {
            throw IllegalArgumentException("server address not resolved: $serverAddress")
        }

        val address = serverAddress.address
        val localIPNAT64 = address.address
        val localPort = serverAddress.port

        // 从NAT64地址中提取IPv4的部分（要求IPv6的前96位必须为"0064:ff9b::",且负载部分4个字节以外的字段均为0，否则不处理）
        val ipNAT64 = stripNAT64(localIPNAT64)

        val sb = StringBuilder()
        sb.append("").append(HexUtils.byteArrayToHexString(ipNAT64))
        sb.append("").append(localPort)
        sb.append("").append(if (isC2S) 1 else 2)
        // Unlike the key, the offset also depends on the low 16 bits of the length, so each length
        // starts at a different place in the window.
        sb.append("").append(length and 0xffff)

        val hash = HashUtils.getStringUTF8SHA1Bytes(sb.toString())
        if (hash != null) {
            val b1 = hash[hash.size - 2].toInt() and 0xff shl 8
            val b2 = hash[hash.size - 1].toInt() and 0xff

            // 偏移
            val raw = b1 or b2 and 0xffff

            // mod
            return raw % (if (isC2S) DICT_SIZE_C2S else DICT_SIZE_S2C)
        } else {
            throw IllegalStateException("failed to get hash")
        }
    }

    fun buildPadding(maxLen: Int): String {
        // maxLen must be positive, or nextInt throws. The length is from 0 to maxLen - 1, and each
        // character has a code from 32 to 57.
        val len = sRand.nextInt(maxLen)
        val sb = StringBuilder(len)
        for (i in 0..len - 1) {
            sb.append((32 + sRand.nextInt(90 - 64)).toChar())
        }
        return sb.toString()
    }

    fun nextRandomShort(): Int {
        // nextInt already gives 0 to 65535, so the mask does not change the value.
        return sRand.nextInt(65536) and 0xffff
    }

    // ----------------------------------------------UDP专用--------------------------------------

    private val sUDPHashCache = IntArray(2048)

    /**
     * Runs after the cache array is created because it comes later in the object. -1 marks an
     * empty slot, since a computed hash is always from 0 to 65535.
     */
    init {
        Arrays.fill(sUDPHashCache, -1)
    }

    /**
     * 返回主混淆字典的副本
     */
    fun udpGetDictionary(): ByteArray? {
        // Returns a copy, or null before a successful load.
        return sMasterObfuscationDictionary?.clone()
    }

    /**
     * @param length 长度
     * @param obfuscationKey 混淆密钥
     * @return 混淆字典offset，参数非法时返回-1
     */
    fun udpGetInitialOffsetForDictionary(length: Int, obfuscationKey: Int): Int {
        if (length < 0 || obfuscationKey < 0) {
            Log.i(TAG, "bad args: len=$length, obf=$obfuscationKey")
            return -1
        } else {
            var hash: Int = -1

            // Locking on the cache means concurrent callers cannot race while reading and filling
            // a slot; lengths of 2048 or more are hashed again on every call.
            synchronized(sUDPHashCache, {
                hash = if (length < sUDPHashCache.size) sUDPHashCache[length] else -1
                if (hash == -1) {
                    val sb = StringBuilder()
                    sb.append(length.toString())
                    sb.append("c684a7e4")

                    val hashBytes = HashUtils.getStringUTF8SHA1Bytes(sb.toString())
                    if (hashBytes == null) {
                        throw NullPointerException()
                    }
                    hash = (hashBytes[hashBytes.size - 2].toInt() and 0xff shl 8 and 0xff00)
                    hash = hash or ((hashBytes[hashBytes.size - 1].toInt() and 0xff) and 0xff)
                    hash = hash and 0xffff
                    if (length < sUDPHashCache.size) {
                        sUDPHashCache[length] = hash
                    }
                }
            })

            // 偏移
            hash += obfuscationKey
            // Example: a hash of 40000 with key 1000 gives 41000 % 32768 = 8232.
            return hash % 32768
        }
    }

}
