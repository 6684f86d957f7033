package com.evbenex.sdk.push;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static com.evbenex.sdk.Internal.call;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The frames: u16 len | u16 ver (1 shl 12 or flags) | [seqId] | [ackId] | body | 0x270F; an
 * encrypted or compressed body is AES(deflate(u16 len | u16 payloadLen | payload | [u16 extraLen | extra])).
 * (Kotlin's internal members are reached through Internal.call.)
 */
public class PushPacketTest {

    interface Build {
        void on(PushPacket p) throws Exception;
    }

    static PushPacket obtain() throws Exception {
        return call(PushPacket.Companion, "obtain");
    }

    static byte[] write(PushCrypto crypto, Build build) throws Exception {
        PushPacket p = obtain();
        build.on(p);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        p.writeToStream(out, crypto);
        return out.toByteArray();
    }

    static PushPacket read(InputStream in, PushCrypto crypto) throws Exception {
        return PushPacket.Companion.readFromStream(in, crypto);
    }

    static int u16(byte[] b, int at) {
        return (b[at] & 0xff) << 8 | (b[at + 1] & 0xff);
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    static byte[] iv(String seed) throws Exception {
        return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8)), 16);
    }

    static byte[] aes(int mode, byte[] key, byte[] iv, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    /** An encrypted frame as the server sends it: the plain block is encrypted under iv. */
    static byte[] serverFrame(byte[] key, byte[] iv, byte[] block) throws Exception {
        byte[] cipher = aes(Cipher.ENCRYPT_MODE, key, iv, block);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{0, (byte) (6 + cipher.length), 0x10, 0x10});
        out.write(cipher);
        out.write(new byte[]{0x27, 0x0F});
        return out.toByteArray();
    }

    static byte[] block(byte[] payload) {
        byte[] block = new byte[4 + payload.length];
        block[1] = (byte) block.length;
        block[3] = (byte) payload.length;
        System.arraycopy(payload, 0, block, 4, payload.length);
        return block;
    }

    @Test
    public void plainFramesRoundTripInOrder() throws Exception {
        byte[] first = write(null, p -> {
            p.setPayload("hello".getBytes());
            p.setExtra(new byte[]{1, 2, 3});
            call(p, "setNeedAck", (short) 7);
            call(p, "setAck", (short) 9);
        });
        assertEquals(first.length, u16(first, 0));
        assertEquals(0x1000 | 0x02 | 0x04 | 0x08, u16(first, 2));
        assertEquals(7, u16(first, 4));
        assertEquals(9, u16(first, 6));
        assertEquals(3, u16(first, 8));
        assertEquals(0x270F, u16(first, first.length - 2));
        byte[] pulse = write(null, p -> { });
        assertArrayEquals(new byte[]{0, 3, 0}, pulse);

        ByteArrayOutputStream all = new ByteArrayOutputStream();
        all.write(first);
        all.write(pulse);
        all.write(write(null, p -> p.setPayload("second".getBytes())));
        InputStream in = new ByteArrayInputStream(all.toByteArray());
        PushPacket a = read(in, null);
        assertArrayEquals("hello".getBytes(), (byte[]) call(a, "getPayload"));
        assertTrue((boolean) call(a, "isNeedAck") && (boolean) call(a, "hasAck"));
        assertEquals(7, (short) call(a, "getSeqId"));
        assertEquals(9, (short) call(a, "getAckId"));
        assertNull((byte[]) call(read(in, null), "getPayload"));
        assertArrayEquals("second".getBytes(), (byte[]) call(read(in, null), "getPayload"));
        assertEquals(-1, in.read());
    }

    @Test
    public void compressedFrameRoundTrips() throws Exception {
        StringBuilder sb = new StringBuilder("{\"c\":\"HyperText\",\"m\":\"");
        for (int i = 0; i < 2000; i++) sb.append('x');
        byte[] payload = sb.append("\"}").toString().getBytes();
        byte[] frame = write(null, p -> {
            p.setPayload(payload);
            p.setExtra(new byte[]{4, 5});
            call(p, "addFlags", PushPacket.Companion.getFLAG_COMPRESSED());
        });
        assertTrue(frame.length < payload.length / 4);
        // The extra goes into the compressed block, so the header does not flag it.
        assertEquals(0x1000 | 0x20, u16(frame, 2));
        assertArrayEquals(payload, (byte[]) call(read(new ByteArrayInputStream(frame), null), "getPayload"));
    }

    @Test
    public void encryptedFramesMatchThePeersAes() throws Exception {
        byte[] key = new byte[32];
        for (int i = 0; i < key.length; i++) key[i] = (byte) i;
        PushCrypto crypto = new PushCrypto(5, 1000, new SecretKeySpec(key, "AES"));

        byte[] frame = write(crypto, p -> {
            p.setPayload("to server".getBytes());
            call(p, "addFlags", PushPacket.Companion.getFLAG_ENCRYPTED());
        });
        assertEquals(0x1000 | 0x10, u16(frame, 2));
        byte[] plain = aes(Cipher.DECRYPT_MODE, key, iv("1000" + hex(key) + "5" + "0"),
                Arrays.copyOfRange(frame, 4, frame.length - 2));
        assertArrayEquals(block("to server".getBytes()), plain);

        byte[] reply = serverFrame(key, iv("1000" + hex(key) + "5" + "1"), block("from server".getBytes()));
        assertArrayEquals("from server".getBytes(), (byte[]) call(read(new ByteArrayInputStream(reply), crypto), "getPayload"));
    }
}
