package com.evbenex.sdk.utils

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream

object StreamUtils {

    /** Reads the stream to its end; null when it is null or fails. */
    fun byteArrayFromStream(input: InputStream?): ByteArray? {
        input ?: return null
        return try {
            val bos = ByteArrayOutputStream()
            val buf = ByteArray(4096)
            while (true) {
                val n = input.read(buf)
                if (n < 0) break
                bos.write(buf, 0, n)
            }
            bos.toByteArray()
        } catch (e: IOException) {
            null
        }
    }
}
