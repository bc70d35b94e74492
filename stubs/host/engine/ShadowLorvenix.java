// Stand-in for the native VPN engine behind lorvenix.Lorvenix, the gomobile binding whose shared library can't be had.
// Under Robolectric (src/test/resources/robolectric.properties) the binding's static natives land here; the engine's
// objects are ShadowInstance (tunnel), ShadowStats and ShadowRequest. Like the engine it keeps the session (backend
// tokens, e-mail, entitlements) through the app's Callbacks.storageGet/Set/Unset and talks to the backend over HTTP,
// with the protocol of the app's own API interfaces (com/dorrotra/sdk/api): signin with auth_method_id and auth_info,
// one-off, token, locations. Backend addresses: those given by addBackend first, then the setting
// dalderex.backend.url (or DALDEREX_BACKEND_URL), by default the backend stand-in at http://127.0.0.1:<dalderex.backend.port>.
// The one-off calls take the binding's order: the e-mail first, then the code, and last the auth method id that the
// app passes as the binding's password/type; connect gets the tunnel descriptor and address.
// Natives that nothing calls (authExport, bypassSubnets, promo, ...) are left to Robolectric's default answers.
package engine;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import lorvenix.Callbacks;
import lorvenix.Instance;
import lorvenix.Lorvenix;
import lorvenix.Request;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Settings arrive through the static setters and live in static fields for the whole process;
 * their getters read them back, and the sign-in and one-off bodies copy them. Backend calls go
 * through call, which turns any answer other than 2xx into Refused, carrying the backend's error
 * field when the answer has one, while exchange throws the last IOException only after every
 * address has failed. A signin or token answer replaces the kept session JSON; keep throws unless
 * setOSInterface came first. Reads go through freshSession, which renews the token when fewer than
 * 30 seconds remain before expires_at and carries the old refresh token into the new session. A
 * Refused from the token call erases the session, whereas a network failure leaves it in place, so
 * checkLogin then answers true. connect ignores the node URL, hands the descriptor to a new
 * ShadowInstance and starts it before returning.
 */
@Implements(value = Lorvenix.class, isInAndroidSdk = false)
public class ShadowLorvenix {
    static final String SESSION_KEY = "lorvenix.session";
    private static final AtomicInteger refnums = new AtomicInteger(1);
    private static final TreeMap<Long, String> backends = new TreeMap<>();
    static volatile Callbacks os;
    private static String clientVersion = "", deviceId = "", projectId = "", installationId = "", osVersion = "", timezone = "";
    private static String staticLocalIP4 = "10.111.0.2";
    private static boolean secondary;
    private static long queueLength;

    static int nextRefnum() { return refnums.getAndIncrement(); }

    @Implementation protected static void _init() {}

    @Implementation protected static String version() { return "lorvenix stand-in 1"; }

    // ---- settings, kept for their getters
    @Implementation protected static void addBackend(long id, String addr) { synchronized (backends) { backends.put(id, addr); } }
    @Implementation protected static void setOSInterface(Callbacks v) { os = v; }
    @Implementation protected static Callbacks getOSInterface() { return os; }
    @Implementation protected static void setIsSecondary(boolean v) { secondary = v; }
    @Implementation protected static boolean getIsSecondary() { return secondary; }
    @Implementation protected static void setClientVersion(String v) { clientVersion = v; }
    @Implementation protected static String getClientVersion() { return clientVersion; }
    @Implementation protected static void setDeviceId(String v) { deviceId = v; }
    @Implementation protected static String getDeviceId() { return deviceId; }
    @Implementation protected static void setProjectId(String v) { projectId = v; }
    @Implementation protected static String getProjectId() { return projectId; }
    @Implementation protected static void setInstallationId(String v) { installationId = v; }
    @Implementation protected static String getInstallationId() { return installationId; }
    @Implementation protected static void setOSVersion(String v) { osVersion = v; }
    @Implementation protected static String getOSVersion() { return osVersion; }
    @Implementation protected static void setTimezone(String v) { timezone = v; }
    @Implementation protected static String getTimezone() { return timezone; }
    @Implementation protected static void setQueueLength(long v) { queueLength = v; }
    @Implementation protected static long getQueueLength() { return queueLength; }
    @Implementation protected static void setStaticLocalIP4(String v) { staticLocalIP4 = v; }
    @Implementation protected static String getStaticLocalIP4() { return staticLocalIP4; }

    // ---- accounts
    @Implementation protected static void sendOneOffPassword(String email, String authMethodId) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("project_id", projectId);
        body.addProperty("auth_method_id", authMethodId);
        call("POST", "/api/client/one-off", body, null);
    }

    @Implementation protected static void loginOneOffPassword(String email, String code, String authMethodId) throws Exception {
        signIn(authMethodId, code + ":" + email);
    }

    @Implementation protected static void loginFirebase(String authMethodId, String idToken) throws Exception {
        signIn(authMethodId, idToken);
    }

    @Implementation protected static void loginAnonymous(String authMethodId) throws Exception {
        signIn(authMethodId, "");
    }

    // Takes a refresh token kept from an earlier session.
    @Implementation protected static void loginRegistered(String refreshToken) throws Exception {
        refresh(refreshToken);
    }

    // Asks the backend whether the kept session still stands; while it can't be reached, the session counts.
    @Implementation protected static boolean checkLogin() {
        JsonObject s = session();
        if (s == null) return false;
        try {
            refresh(s.get("refresh_token").getAsString());
            return true;
        } catch (Refused e) {
            forget();
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    @Implementation protected static String accessToken() throws Exception {
        JsonObject s = freshSession();
        return s == null ? "" : s.get("access_token").getAsString();
    }

    @Implementation protected static String email() throws Exception {
        JsonElement e = signedIn().get("email");
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    @Implementation protected static String entitlements() throws Exception {
        return signedIn().get("entitlements").toString();
    }

    @Implementation protected static String locations() throws Exception {
        return call("GET", "/api/client/locations", null, accessToken());
    }

    @Implementation protected static void logout() throws Exception {
        forget();
    }

    // ---- generic backend requests
    @Implementation protected static Request backendNewRequestWithAuth(String path, String method) {
        return request(path, method, null, true);
    }

    @Implementation protected static Request backendNewRequest(String path, String token) {
        return request(path, null, token, false);
    }

    private static Request request(String path, String method, String token, boolean withAuth) {
        Request r = new Request();
        ShadowRequest s = Shadow.extract(r);
        s.path = path;
        s.method = method;
        s.token = token;
        s.withAuth = withAuth;
        return r;
    }

    // ---- tunnel
    @Implementation protected static Instance connect(long tunFd, String nodeUrl) {
        Instance i = new Instance();
        ShadowInstance tunnel = Shadow.extract(i);
        tunnel.tunFd = tunFd;
        tunnel.start();
        return i;
    }

    // ---- session, kept through the host's storage callbacks
    static JsonObject session() {
        Callbacks cb = os;
        try {
            byte[] b = cb == null ? null : cb.storageGet(SESSION_KEY);
            return b == null || b.length == 0 ? null : JsonParser.parseString(new String(b, UTF_8)).getAsJsonObject();
        } catch (Exception e) { // the host's store throws for a key it doesn't hold
            return null;
        }
    }

    private static JsonObject signedIn() throws Exception {
        JsonObject s = freshSession();
        if (s == null) throw new Exception("not signed in");
        return s;
    }

    // The session with a valid access token: an expired one is renewed with the refresh token.
    private static JsonObject freshSession() throws Exception {
        JsonObject s = session();
        if (s != null && Instant.parse(s.get("expires_at").getAsString()).isBefore(Instant.now().plusSeconds(30))) {
            s = refresh(s.get("refresh_token").getAsString());
        }
        return s;
    }

    private static void signIn(String authMethodId, String authInfo) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("project", projectId);
        body.addProperty("platform_type", "android");
        body.addProperty("client_version", clientVersion);
        body.addProperty("device_id", deviceId);
        body.addProperty("installation_id", installationId);
        body.addProperty("auth_method_id", authMethodId);
        body.addProperty("auth_info", authInfo);
        keep(JsonParser.parseString(call("POST", "/api/client/signin", body, null)).getAsJsonObject());
    }

    private static JsonObject refresh(String refreshToken) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("installation_id", installationId);
        body.addProperty("platform_type", "android");
        body.addProperty("refresh_token", refreshToken);
        JsonObject answer;
        try {
            answer = JsonParser.parseString(call("POST", "/api/client/token", body, null)).getAsJsonObject();
        } catch (Refused e) {
            forget();
            throw e;
        }
        answer.addProperty("refresh_token", refreshToken);
        keep(answer);
        return answer;
    }

    private static void keep(JsonObject session) throws Exception {
        if (os == null) throw new Exception("no OS interface set");
        os.storageSet(SESSION_KEY, session.toString().getBytes(UTF_8));
    }

    private static void forget() {
        try {
            if (os != null) os.storageUnset(SESSION_KEY);
        } catch (Exception ignored) { // nothing kept
        }
    }

    // ---- HTTP to the backend
    static final class Refused extends Exception {
        Refused(String message) { super(message); }
    }

    static final class Answer {
        final int status;
        final Map<String, List<String>> headers;
        final byte[] body;

        Answer(int status, Map<String, List<String>> headers, byte[] body) {
            this.status = status;
            this.headers = headers;
            this.body = body;
        }
    }

    // A JSON call; an answer other than 2xx throws with the backend's error message.
    private static String call(String method, String path, JsonObject body, String token) throws Exception {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        if (token != null && !token.isEmpty()) headers.put("Authorization", token);
        Answer a = exchange(method, path, headers, body == null ? null : body.toString().getBytes(UTF_8));
        String text = new String(a.body, UTF_8);
        if (a.status / 100 == 2) return text;
        String message = "backend answered " + a.status;
        try {
            message = JsonParser.parseString(text).getAsJsonObject().get("error").getAsString();
        } catch (RuntimeException ignored) { // not the backend's error shape
        }
        throw new Refused(message);
    }

    // Tries each backend in turn until one answers.
    static Answer exchange(String method, String path, Map<String, String> headers, byte[] body) throws IOException {
        IOException last = null;
        for (String base : backends()) {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
                c.setConnectTimeout(10_000);
                c.setReadTimeout(30_000);
                c.setRequestMethod(method);
                headers.forEach(c::setRequestProperty);
                if (body != null) {
                    c.setDoOutput(true);
                    c.getOutputStream().write(body);
                }
                int status = c.getResponseCode();
                InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
                return new Answer(status, c.getHeaderFields(), in == null ? new byte[0] : in.readAllBytes());
            } catch (IOException e) {
                last = e;
            }
        }
        throw last;
    }

    private static List<String> backends() {
        List<String> list;
        synchronized (backends) {
            list = new ArrayList<>(backends.values());
        }
        list.add(setting("dalderex.backend.url", "DALDEREX_BACKEND_URL",
                "http://127.0.0.1:" + setting("dalderex.backend.port", "DALDEREX_BACKEND_PORT", "8787")));
        list.replaceAll(b -> b.endsWith("/") ? b.substring(0, b.length() - 1) : b);
        return list;
    }

    static String setting(String property, String env, String fallback) {
        String v = System.getProperty(property, System.getenv(env));
        return v == null || v.isEmpty() ? fallback : v;
    }
}
