/*
 * Stand-in push server, one client connection: answers the SDK's PushReg (RSA block under the push
 * certificate's private key, checked against the user's sign-in) with PushRegRes, then acks what
 * asks for it, delivers HyperText messages until they are acked, pings a silent client and sends
 * ForceClose when the user signs in elsewhere.
 */
package app.incubator.stub.push;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

final class PushSession implements Runnable {

    /** A client silent this long gets a Ping; silent as long again after it, it is dropped. */
    private static final int PING_AFTER_MILLIS = 300_000;

    private final PushServer server;
    private final PushWire wire;
    private final Socket socket;
    private final InetSocketAddress local;
    private PushWire.Crypto in;
    private PushWire.Crypto out;
    private PushServer.User user;
    private volatile boolean closing;
    private int nextSeq;
    private final Map<Integer, JsonObject> unacked = new HashMap<>();

    PushSession(PushServer server, PushWire wire, Socket socket) {
        this.server = server;
        this.wire = wire;
        this.socket = socket;
        this.local = (InetSocketAddress) socket.getLocalSocketAddress();
    }

    @Override
    public void run() {
        boolean pinged = false;
        try {
            socket.setSoTimeout(PING_AFTER_MILLIS);
            BufferedInputStream input = new BufferedInputStream(socket.getInputStream());
            while (true) {
                PushWire.Frame f;
                try {
                    f = wire.read(input, local, in);
                } catch (SocketTimeoutException e) {
                    if (pinged || closing) {
                        throw e;
                    }
                    ping();
                    pinged = true;
                    continue;
                }
                pinged = false;
                if (closing || f.pulse) {
                    continue;
                }
                if (user == null) {
                    register(f);
                } else {
                    onFrame(f);
                }
            }
        } catch (Exception e) {
            if (!closing) {
                PushServer.log("connection " + socket.getRemoteSocketAddress() + " ended: " + e);
            }
        } finally {
            close();
        }
    }

    /** The first frame: PushReg with the RSA block as its extra. */
    private void register(PushWire.Frame f) throws IOException {
        JsonObject json = new JsonParser().parse(new String(f.payload, StandardCharsets.UTF_8)).getAsJsonObject();
        if (!json.has("c") || !"PushReg".equals(json.get("c").getAsString()) || !json.has("m") || f.extra == null) {
            throw new IOException("expected PushReg, got " + json);
        }
        JsonObject m = json.getAsJsonObject("m");
        String from = json.has("f") ? json.get("f").getAsString() : "";
        long rid = m.has("rid") ? m.get("rid").getAsLong() : -1;
        PrivateKey key = server.pushKey(m.has("pub") ? m.get("pub").getAsString() : "");
        byte[] block;
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, key);
            block = rsa.doFinal(f.extra);
        } catch (Exception e) {
            // Not under a certificate this server holds: the client tries its other one.
            reject(from, rid, "ALTCERT", "unknown certificate");
            return;
        }
        DataInputStream data = new DataInputStream(new ByteArrayInputStream(block));
        long ts = data.readLong();
        String blockFrom = data.readUTF();
        long blockRid = Long.parseLong(data.readUTF());
        byte[] hash = new byte[data.readUnsignedShort()];
        data.readFully(hash);
        byte[] pushKey = new byte[data.readUnsignedShort()];
        data.readFully(pushKey);

        PushServer.User u = server.userOf(blockFrom);
        if (!blockFrom.equals(from) || blockRid != rid || ts != m.get("ts").getAsLong()
                || !PushWire.hex(PushWire.sha1(block)).equals(m.get("hash").getAsString())) {
            reject(from, rid, "FAIL", "register block does not match");
        } else if (u == null || u.key == null
                || !Arrays.equals(hash, PushWire.sha1((PushWire.hex(u.key) + rid + ts).getBytes(StandardCharsets.UTF_8)))) {
            reject(from, rid, "NEED_LOGIN", "not signed in");
        } else if (rid != u.rid) {
            reject(from, rid, "RID_MISMATCH", "signed in on another device");
        } else if (pushKey.length != 16 && pushKey.length != 24 && pushKey.length != 32) {
            reject(from, rid, "ALTKEY", "bad key length " + pushKey.length);
        } else {
            in = new PushWire.Crypto(rid, ts, pushKey, false);
            out = new PushWire.Crypto(rid, ts, pushKey, true);
            JsonObject res = new JsonObject();
            res.addProperty("rid", rid);
            res.addProperty("state", "OK");
            res.addProperty("hash", PushWire.hex(PushWire.sha1(("OK" + ts + PushWire.hex(pushKey) + rid).getBytes(StandardCharsets.UTF_8))));
            send(0, packet("PushRegRes", from, res));
            user = u;
            PushServer.log("registered " + from + " rid " + rid);
            server.attach(u, this);
        }
    }

    /** Answers a failed register in plain and waits for the client to hang up. */
    private void reject(String to, long rid, String state, String reason) throws IOException {
        PushServer.log("register of " + to + " refused: " + state + " (" + reason + ")");
        JsonObject res = new JsonObject();
        res.addProperty("rid", rid);
        res.addProperty("state", state);
        res.addProperty("reason", reason);
        send(0, packet("PushRegRes", to, res));
        closing = true;
    }

    private void onFrame(PushWire.Frame f) throws IOException {
        if (f.has(PushWire.FLAG_ACK)) {
            JsonObject delivered;
            synchronized (this) {
                delivered = unacked.remove(f.ackId);
            }
            if (delivered != null) {
                server.delivered(user, delivered);
            }
        }
        if (f.has(PushWire.FLAG_NEED_ACK)) {
            write(PushWire.FLAG_ACK, 0, f.seqId, null);
        }
        if (f.payload != null && f.payload.length > 0) {
            PushServer.log("from " + user.phone() + ": " + new String(f.payload, StandardCharsets.UTF_8));
        }
    }

    /** Sends a message that the client must ack; it stays the user's until then. */
    void deliver(JsonObject message) throws IOException {
        int seq;
        synchronized (this) {
            seq = nextSeq++ & 0xffff;
            unacked.put(seq, message);
        }
        send(PushWire.FLAG_NEED_ACK, seq, message);
    }

    private void ping() throws IOException {
        JsonObject m = new JsonObject();
        m.addProperty("time", System.currentTimeMillis());
        send(0, packet("Ping", user == null ? "" : user.phone(), m));
    }

    /** Tells the client why it must go, then stops sending; the client closes the connection. */
    void forceClose(String type, long rid, String model, String ip) throws IOException {
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        m.addProperty("rid", rid);
        m.addProperty("by", "push");
        m.addProperty("time", System.currentTimeMillis());
        m.addProperty("model", model);
        m.addProperty("ip", ip);
        send(0, packet("ForceClose", user.phone(), m));
        closing = true;
        socket.shutdownOutput();
    }

    static JsonObject packet(String category, String to, JsonObject message) {
        JsonObject p = new JsonObject();
        p.addProperty("c", category);
        p.addProperty("f", "push");
        p.addProperty("t", to);
        p.add("m", message);
        return p;
    }

    private void send(int flags, int seq, JsonObject packet) throws IOException {
        write(flags, seq, 0, packet.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void send(int flags, JsonObject packet) throws IOException {
        send(flags, 0, packet);
    }

    private synchronized void write(int flags, int seq, int ack, byte[] payload) throws IOException {
        OutputStream os = socket.getOutputStream();
        os.write(wire.frame(flags, seq, ack, payload, payload == null ? null : out, local));
        os.flush();
    }

    void close() {
        closing = true;
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        server.detach(user, this);
    }
}
