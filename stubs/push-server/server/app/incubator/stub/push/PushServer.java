/*
 * Stand-in for the push SDK's servers (com.evbenex.sdk), listening on 127.0.0.1: the HTTPS user
 * centre of HttpClient (uc/sdk/reg/auth, uc/conf/{hid}/scex, uc/a3/{hid}/logout, replies
 * {"responseHeader": {"status", "msg"}, "response": ...}) with the TLS key of stubs/push-server/keys,
 * and the TCP push server of PushThread (PushSession), which holds the private keys of the push
 * certificates the app ships. send() delivers a HyperText message to a signed-in user, kept until
 * the client acks it; a sign-in of the same user from another device closes the older connection.
 * Start: PushServer.start(httpsPort, pushPort) (0 picks free ports) / stop(), or main; files are
 * read from the project directory (system property push.home, default the working directory).
 */
package app.incubator.stub.push;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayDeque;
import java.util.Base64;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class PushServer {

    private static final Pattern USER_PATH = Pattern.compile("/uc/(conf|a3)/([0-9a-f]+)/(scex|logout)");

    /** An app user known to the server, by appId and userId; uid is its push id. */
    static final class User {
        final long appId;
        final long userId;
        final long uid;
        /** Of the device that signed in last, with its key; key is null once signed out. */
        long rid;
        byte[] key;
        PushSession session;
        final Deque<JsonObject> pending = new ArrayDeque<>();

        User(long appId, long userId, long uid) {
            this.appId = appId;
            this.userId = userId;
            this.uid = uid;
        }

        String phone() {
            return "+" + uid;
        }
    }

    private final Map<String, User> users = new HashMap<>();
    private final Map<Long, User> byUid = new HashMap<>();
    private final Map<String, PrivateKey> pushKeys = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final PushWire wire;
    private final HttpsServer https;
    private final ServerSocket push;
    private long nextUid = 0x2710;

    private PushServer(String home, int httpsPort, int pushPort) throws Exception {
        String keys = home + "/stubs/push-server/keys/";
        String certs = home + "/src/main/assets/certs/";
        wire = new PushWire(home + "/src/main/assets/spellchecker.dat");
        CertificateFactory x509 = CertificateFactory.getInstance("X.509");
        for (String name : new String[]{"evbenex-push-1", "evbenex-push-test"}) {
            try (FileInputStream in = new FileInputStream(certs + name + ".crt")) {
                pushKeys.put(PushWire.hex(PushWire.sha1(x509.generateCertificate(in).getEncoded())), privateKey(keys + name + ".key"));
            }
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(null, null);
        try (FileInputStream crt = new FileInputStream(keys + "server.crt")) {
            ks.setKeyEntry("server", privateKey(keys + "server.key"), new char[0],
                    x509.generateCertificates(crt).toArray(new Certificate[0]));
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, new char[0]);
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(kmf.getKeyManagers(), null, null);
        // The JDK's TLS reads EC parameters once, from the first provider; under Robolectric that
        // may be Conscrypt, which has no binary curves, so it is set up now with the JDK's first.
        Provider first = Security.getProviders()[0];
        boolean foreign = !first.getName().startsWith("SUN");
        if (foreign) {
            Security.removeProvider(first.getName());
        }
        try {
            tls.createSSLEngine();
        } finally {
            if (foreign) {
                Security.insertProviderAt(first, 1);
            }
        }

        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        push = new ServerSocket(pushPort, 50, loopback);
        https = HttpsServer.create(new InetSocketAddress(loopback, httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", this::handle);
    }

    public static PushServer start(int httpsPort, int pushPort) throws Exception {
        PushServer server = new PushServer(System.getProperty("push.home", "."), httpsPort, pushPort);
        server.https.start();
        Thread accept = new Thread(server::accept, "push-server-accept");
        accept.setDaemon(true);
        accept.start();
        return server;
    }

    /** The base URL of the HTTPS part, for the SDK's HttpClient. */
    public String httpBaseUrl() {
        return "https://127.0.0.1:" + https.getAddress().getPort() + "/";
    }

    /** host:port of the push part, as the config hands it to the SDK. */
    public String pushAddress() {
        return "127.0.0.1:" + push.getLocalPort();
    }

    public void stop() {
        https.stop(0);
        try {
            push.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Sends a HyperText message from the app (sender "808" + appId) to the user: body is the app's
     * text, e.g. {"eventType":"waitentry","eventMessage":"hi"}. A user offline gets it on the next
     * connection. False when the user never signed in.
     */
    public boolean send(long appId, long userId, String body) {
        JsonObject m = new JsonObject();
        m.addProperty("ctime", System.currentTimeMillis());
        m.addProperty("uuid", UUID.randomUUID().toString());
        m.addProperty("MIMETYPE", "text/plain");
        m.addProperty("body", body);
        PushSession session;
        JsonObject message;
        synchronized (this) {
            User u = users.get(appId + "/" + userId);
            if (u == null) {
                return false;
            }
            message = PushSession.packet("HyperText", u.phone(), m);
            message.addProperty("f", "808" + appId);
            u.pending.add(message);
            session = u.session;
        }
        if (session != null) {
            try {
                session.deliver(message);
            } catch (IOException e) {
                session.close();
            }
        }
        return true;
    }

    /** Whether the user has a registered push connection. */
    public synchronized boolean isOnline(long appId, long userId) {
        User u = users.get(appId + "/" + userId);
        return u != null && u.session != null;
    }

    /**
     * A sign-in (HTTP auth) of the user from a device: a new rid and key; a connection of another
     * device of the user is closed with KICK_USER.
     */
    public synchronized JsonObject signIn(long appId, long userId, long rid, String model, String ip) {
        String account = appId + "/" + userId;
        User u = users.get(account);
        if (u == null) {
            u = new User(appId, userId, nextUid++);
            users.put(account, u);
            byUid.put(u.uid, u);
        }
        if (u.session != null && u.rid != rid) {
            PushSession old = u.session;
            u.session = null;
            try {
                old.forceClose("KICK_USER", rid, model, ip);
            } catch (IOException e) {
                old.close();
            }
        }
        u.rid = rid;
        u.key = new byte[16];
        random.nextBytes(u.key);
        byte[] mask = PushWire.sha1((appId + "x" + userId + u.uid).getBytes(StandardCharsets.UTF_8));
        byte[] ikey = new byte[u.key.length];
        for (int i = 0; i < ikey.length; i++) {
            ikey[i] = (byte) (u.key[i] ^ mask[i]);
        }
        JsonObject r = new JsonObject();
        r.addProperty("vuid", u.uid);
        r.addProperty("timestamp", System.currentTimeMillis());
        r.addProperty("hid", Long.toHexString(u.uid));
        r.addProperty("ikey", PushWire.hex(ikey));
        log("signed in " + account + " as " + u.phone() + " rid " + rid + " (" + model + ")");
        return r;
    }

    synchronized User userOf(String phone) {
        try {
            return phone.startsWith("+") ? byUid.get(Long.parseLong(phone.substring(1))) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    PrivateKey pushKey(String certificateHash) {
        return pushKeys.get(certificateHash);
    }

    /** A registered connection becomes the user's; an older one goes, and what is pending is sent. */
    void attach(User u, PushSession session) throws IOException {
        PushSession old;
        JsonObject[] pending;
        synchronized (this) {
            old = u.session;
            u.session = session;
            pending = u.pending.toArray(new JsonObject[0]);
        }
        if (old != null && old != session) {
            old.close();
        }
        for (JsonObject message : pending) {
            session.deliver(message);
        }
    }

    synchronized void detach(User u, PushSession session) {
        if (u != null && u.session == session) {
            u.session = null;
        }
    }

    synchronized void delivered(User u, JsonObject message) {
        u.pending.remove(message);
    }

    private void accept() {
        while (!push.isClosed()) {
            try {
                Socket socket = push.accept();
                Thread t = new Thread(new PushSession(this, wire, socket), "push-session-" + socket.getPort());
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!push.isClosed()) {
                    log("accept: " + e);
                }
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            if ("POST".equals(ex.getRequestMethod())) {
                q.putAll(form(new String(PushWire.readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
            }
            Matcher user = USER_PATH.matcher(path);
            if (path.equals("/uc/sdk/reg/auth")) {
                long appId = number(q.get("appId"));
                long userId = number(q.get("userId"));
                long rid = number(q.get("rid"));
                if (appId <= 0 || userId <= 0 || rid <= 0) {
                    reply(ex, 400, "bad request", null);
                } else {
                    reply(ex, 200, "OK", signIn(appId, userId, rid, q.get("model"), ex.getRemoteAddress().getAddress().getHostAddress()));
                }
            } else if (user.matches()) {
                User u;
                synchronized (this) {
                    u = byUid.get(Long.parseLong(user.group(2), 16));
                }
                if (u == null || !signedWithKey(u, q.get("n"), q.get("c"))) {
                    reply(ex, 401, "invalid credential", null);
                } else if (user.group(1).equals("conf")) {
                    JsonObject r = new JsonObject();
                    r.addProperty("pushAddr", pushAddress());
                    r.addProperty("udpAddr", pushAddress());
                    r.add("alternativePush", new JsonArray());
                    r.add("alternativeUdp", new JsonArray());
                    reply(ex, 200, "OK", r);
                } else {
                    PushSession session;
                    synchronized (this) {
                        u.key = null;
                        session = u.session;
                    }
                    if (session != null) {
                        session.close();
                    }
                    log("signed out " + u.phone());
                    reply(ex, 200, "OK", new JsonPrimitive("OK"));
                }
            } else {
                ex.sendResponseHeaders(404, -1);
            }
        } catch (RuntimeException e) {
            reply(ex, 400, String.valueOf(e), null);
        } finally {
            ex.close();
        }
    }

    /**
     * The n and c of HttpClient: n is the time xored with the key's first 8 bytes, c the time
     * xored with the uid and the key's last 8 bytes; the time must be within an hour of now.
     */
    private synchronized boolean signedWithKey(User u, String n, String c) {
        if (u.key == null || n == null || c == null) {
            return false;
        }
        byte[] nb = Base64.getDecoder().decode(n);
        byte[] cb = Base64.getDecoder().decode(c);
        if (nb.length != 8 || cb.length != 8) {
            return false;
        }
        long time = 0;
        for (int i = 0; i < 8; i++) {
            time = time << 8 | ((nb[i] ^ u.key[i]) & 0xff);
            if ((byte) (nb[i] ^ u.key[i] ^ (u.uid >> (56 - 8 * i)) ^ u.key[u.key.length - 8 + i]) != cb[i]) {
                return false;
            }
        }
        return Math.abs(System.currentTimeMillis() - time) < 3600_000;
    }

    private static long number(String text) {
        try {
            return text == null ? -1 : Long.parseLong(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Map<String, String> form(String text) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static void reply(HttpExchange ex, int status, String msg, JsonElement response) throws IOException {
        JsonObject header = new JsonObject();
        header.addProperty("status", status);
        header.addProperty("msg", msg);
        JsonObject body = new JsonObject();
        body.add("responseHeader", header);
        body.add("response", response);
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static PrivateKey privateKey(String pemFile) throws Exception {
        String pem = new String(Files.readAllBytes(Paths.get(pemFile)), StandardCharsets.US_ASCII)
                .replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem)));
    }

    static void log(String text) {
        System.out.println("[push-server] " + text);
    }

    /**
     * PushServer [httpsPort [pushPort]] (defaults 1444, 4443), then commands on stdin:
     * "send appId userId body" and "online appId userId".
     */
    public static void main(String[] args) throws Exception {
        PushServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 1444,
                args.length > 1 ? Integer.parseInt(args[1]) : 4443);
        log("https " + server.httpBaseUrl() + ", push " + server.pushAddress());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 4);
            if (w.length == 4 && w[0].equals("send")) {
                log(server.send(Long.parseLong(w[1]), Long.parseLong(w[2]), w[3]) ? "queued" : "unknown user");
            } else if (w.length == 3 && w[0].equals("online")) {
                log(String.valueOf(server.isOnline(Long.parseLong(w[1]), Long.parseLong(w[2]))));
            } else if (!line.trim().isEmpty()) {
                log("commands: send <appId> <userId> <body> | online <appId> <userId>");
            }
        }
    }
}
