package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The server replacement (test code, not part of the app): the farmer API (JSON and its older form
 * POST), the cattle-trading API and the one-time-password outbox that stands in for the SMS
 * gateway, all answered from stub-data.json and the request. The app's own URLs reach it through
 * the JVM settings in pom.xml: https.proxyHost/https.proxyPort name the small CONNECT proxy here,
 * which tunnels every host:443 to one HttpsServer whose certificate (made by
 * tools/prepare-android.sh) is the javax.net.ssl.trustStore.
 */
public final class StubServer {

    /*
     * Dispatch: each request goes to the handlers below in turn; the first that returns an answer
     * wins. To serve more requests, write a class implementing Handler in this package, in its own
     * file, and add one line "new YourHandler()," to this list.
     */
    static final Handler[] HANDLERS = {
            new FarmerApi(),
            new LegacyApi(),
            new DashboardApi(),
            new LandApi(),
            new CattleNotificationApi(),
            new CattleApi(),
            new MilkApi(),
            new NotificationApi(),
    };

    /** Requests answered without a token (sign-in and the version check). */
    static final Set<String> OPEN = new HashSet<>(Arrays.asList(
            "ValidateMobileNo", "ValidateUnRegisteredMobileNo", "RegisterMobileNo", "GetVersionDetail"));

    private static StubData data;
    private static HttpsServer server;

    private StubServer() {
    }

    /** Starts the server (and the proxy, once per JVM); later calls only point the proxy at it again. */
    public static synchronized void start() {
        try {
            if (server == null) {
                data = new StubData();
                HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
                https.setExecutor(Executors.newCachedThreadPool(StubServer::daemon));
                https.createContext("/", StubServer::dispatch);
                https.start();
                server = https;
            }
            // Each Robolectric sandbox loads this class anew, with its own server: the proxy tunnels
            // to the server of the sandbox that called last.
            System.setProperty("stubserver.port", String.valueOf(server.getAddress().getPort()));
            if (System.getProperty("stubserver.proxy") == null) {
                startProxy(Integer.getInteger("https.proxyPort"));
                System.setProperty("stubserver.proxy", "running");
            }
        } catch (Exception e) {
            throw new IllegalStateException("The server replacement did not start", e);
        }
    }

    /** Reloads stub-data.json: sessions, outbox and everything the app saved are dropped. */
    public static synchronized void reset() {
        start();
        try {
            data = new StubData();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last one-time password sent to this mobile number, or null. */
    public static synchronized String lastOtp(String mobile) {
        return data == null ? null : data.outbox.get(mobile);
    }

    /** For tests: the app version the server announces, and whether the update is mandatory. */
    public static synchronized void setVersion(String version, boolean mandatory) {
        start();
        try {
            data.root.getJSONObject("version").put("APPVersion", version).put("IsMandatory", mandatory ? 1 : 0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The live data, as stub-data.json holds it plus what the app saved (for tests). */
    public static synchronized JSONObject data() {
        start();
        return data.root;
    }

    static synchronized void sms(String mobile, String otp) {
        data.outbox.put(mobile, otp);
        System.out.println("[stub SMS gateway] to " + mobile + ": your one-time password is " + otp);
    }

    static Req.Reply answer(Req req) throws Exception {
        if (!req.api.equals(Req.CATTLE) && req.method.equals("POST") && req.mobile == null && !OPEN.contains(req.name)) {
            return req.fail(4, "Invalid token");
        }
        for (Handler handler : HANDLERS) {
            Req.Reply reply = handler.handle(req);
            if (reply != null) {
                return reply;
            }
        }
        System.out.println("[stub server] no handler for " + req.api + " request " + req.method + " " + req.name);
        return req.http(404, "text/plain", ("No such request: " + req.name).getBytes(StandardCharsets.UTF_8));
    }

    private static void dispatch(HttpExchange exchange) {
        Req.Reply reply;
        try {
            String path = exchange.getRequestURI().getPath();
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String api = path.startsWith("/v1/") ? Req.CATTLE
                    : type.startsWith("application/x-www-form-urlencoded") ? Req.FORM : Req.JSON;
            // farmer API: .../<Name>; cattle trading: /v1/<Users|api>/<Name, may hold a slash>
            String name = api.equals(Req.CATTLE) ? path.replaceFirst("^/v1/[^/]+/", "") : path.substring(path.lastIndexOf('/') + 1);
            synchronized (StubServer.class) {
                reply = answer(new Req(api, name, exchange.getRequestMethod(),
                        exchange.getRequestHeaders().getFirst("Token"), body, data));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Req.Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        try (OutputStream out = exchange.getResponseBody()) {
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            out.write(reply.body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = "stubpass".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12", "SUN");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        // the JVM's first TLS provider (under Robolectric, Conscrypt, which the JDK's own cannot sit beside)
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private static Thread daemon(Runnable runnable) {
        Thread thread = new Thread(runnable, "stub-server");
        thread.setDaemon(true);
        return thread;
    }

    /** The CONNECT proxy: answers "CONNECT host:443" with 200, then joins the tunnel to the server. */
    private static void startProxy(int port) throws Exception {
        ServerSocket listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (true) {
                try {
                    Socket client = listener.accept();
                    daemon(() -> tunnel(client)).start();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
        }).start();
    }

    private static void tunnel(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                head.append((char) b);
            }
            OutputStream out = c.getOutputStream();
            if (!head.toString().startsWith("CONNECT ")) {
                out.write("HTTP/1.1 405 Only CONNECT\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            try (Socket server = new Socket(InetAddress.getLoopbackAddress(), Integer.getInteger("stubserver.port"))) {
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                Thread up = daemon(() -> pipe(c, server));
                up.start();
                pipe(server, c);
                up.join();
            }
        } catch (Exception e) {
            // the app closed the connection
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (Exception e) {
            // one side closed
        }
    }
}
