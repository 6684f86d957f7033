package com.evbenex.sdk.push;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import static com.evbenex.sdk.Internal.call;
import static com.evbenex.sdk.push.PushPacketTest.aes;
import static com.evbenex.sdk.push.PushPacketTest.block;
import static com.evbenex.sdk.push.PushPacketTest.hex;
import static com.evbenex.sdk.push.PushPacketTest.iv;
import static com.evbenex.sdk.push.PushPacketTest.read;
import static com.evbenex.sdk.push.PushPacketTest.serverFrame;
import static com.evbenex.sdk.push.PushPacketTest.write;
import static org.junit.Assert.assertArrayEquals;

/** Each direction's next IV is SHA-256(the previous IV's 16 bytes + the plain block just sent). */
public class PushCryptoTest {

    private final byte[] key = new byte[32];

    {
        for (int i = 0; i < key.length; i++) key[i] = (byte) (i * 7);
    }

    private static byte[] next(byte[] iv, byte[] plain) throws Exception {
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        sha.update(iv);
        sha.update(plain);
        return Arrays.copyOf(sha.digest(), 16);
    }

    @Test
    public void sendingChainsTheIv() throws Exception {
        PushCrypto crypto = new PushCrypto(42, 77, new SecretKeySpec(key, "AES"));
        byte[] iv = iv("77" + hex(key) + "42" + "0");
        for (String text : new String[]{"first", "second", "third"}) {
            byte[] frame = write(crypto, p -> {
                p.setPayload(text.getBytes());
                call(p, "addFlags", PushPacket.Companion.getFLAG_ENCRYPTED());
            });
            byte[] plain = aes(Cipher.DECRYPT_MODE, key, iv, Arrays.copyOfRange(frame, 4, frame.length - 2));
            assertArrayEquals(block(text.getBytes()), plain);
            iv = next(iv, plain);
        }
    }

    @Test
    public void receivingChainsTheIv() throws Exception {
        PushCrypto crypto = new PushCrypto(42, 77, new SecretKeySpec(key, "AES"));
        byte[] iv = iv("77" + hex(key) + "42" + "1");
        for (String text : new String[]{"one", "two", "three"}) {
            byte[] block = block(text.getBytes());
            byte[] frame = serverFrame(key, iv, block);
            assertArrayEquals(text.getBytes(), (byte[]) call(read(new ByteArrayInputStream(frame), crypto), "getPayload"));
            iv = next(iv, block);
        }
    }
}
