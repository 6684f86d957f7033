package com.evbenex.sdk.push.packet;

import com.evbenex.sdk.domain.EvbenexUser;
import com.evbenex.sdk.utils.HashUtils;

import org.json.JSONObject;
import org.junit.Test;

import static com.evbenex.sdk.Internal.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** (Kotlin's internal members are reached through Internal.call.) */
public class PayloadParsingTest {

    private final byte[] key = {0x0a, 0x1b, 0x2c};

    private static PayloadPacket create(String json) throws Exception {
        return call(PayloadPacket.Companion, "create", json);
    }

    private static PayloadPacket regRes(String message) throws Exception {
        return create("{\"c\":\"PushRegRes\",\"f\":\"server\",\"t\":\"+42\",\"m\":" + message + "}");
    }

    @Test
    public void pushRegResIsReadAndVerifiedAgainstTheRegistration() throws Exception {
        String hash = HashUtils.INSTANCE.getStringUTF8SHA1("OK" + 1000 + "0a1b2c" + 7);
        PayloadPushRegResult result = (PayloadPushRegResult) regRes(
                "{\"rid\":7,\"state\":\"OK\",\"hash\":\"" + hash.toUpperCase() + "\"}");
        assertEquals(7, result.getRid());
        assertEquals(PayloadPushRegResult.Companion.getSTATE_OK(), result.getState());
        assertEquals("+42", result.getTo());

        EvbenexUser user = new EvbenexUser();
        call(user, "setUid", 42L);
        call(user, "setRid", 7L);
        assertTrue(result.verify(user, key, 1000));
        assertFalse(result.verify(user, key, 1001));
        call(user, "setRid", 8L);
        assertFalse(result.verify(user, key, 1000));
        call(user, "setRid", 7L);
        call(user, "setUid", 43L);
        assertFalse(result.verify(user, key, 1000));
    }

    @Test
    public void pushRegResWithoutStateIsDropped() throws Exception {
        assertNull(regRes("{\"rid\":7,\"hash\":\"00\"}"));
    }

    @Test
    public void hyperTextIsRead() throws Exception {
        String body = "{\"eventType\":\"waitentry\",\"eventMessage\":\"hi\"}";
        PayloadHyperText packet = (PayloadHyperText) create("{\"c\":\"HyperText\",\"f\":\"8081001\",\"t\":\"+42\","
                + "\"m\":{\"ctime\":1545000000000,\"uuid\":\"u-1\",\"MIMETYPE\":\"text/plain\","
                + "\"body\":" + JSONObject.quote(body) + ",\"meta\":{\"sendername\":\"HR\"}}}");
        assertEquals("8081001", packet.getFrom());
        assertEquals(1545000000000L, packet.getCtime());
        assertEquals(-1, packet.getStime());
        assertEquals("u-1", packet.getUuid());
        assertEquals("text/plain", packet.getMimeType());
        assertEquals(body, packet.getBody());
        assertEquals("HR", packet.getSenderName());
        assertFalse(packet.getReload());
    }

    @Test
    public void hyperTextWithoutRequiredFieldsAndUnknownCategoriesAreDropped() throws Exception {
        assertNull(create("{\"c\":\"HyperText\",\"m\":{\"uuid\":\"u-1\",\"MIMETYPE\":\"text/plain\"}}"));
        assertNull(create("{\"c\":\"Call\",\"m\":{}}"));
    }
}
