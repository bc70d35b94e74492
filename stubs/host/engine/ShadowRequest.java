// Stand-in for the native VPN engine's backend request behind lorvenix.Request (from Lorvenix.backendNewRequest and
// backendNewRequestWithAuth): real HTTP to the engine's backends, the session's access token as the Authorization
// header when made with auth, and the answer's status, body and headers as received.
package engine;

import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lorvenix.Request;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = Request.class, isInAndroidSdk = false)
public class ShadowRequest {
    String path = "", method, token;
    boolean withAuth;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final ByteArrayOutputStream body = new ByteArrayOutputStream();
    private ShadowLorvenix.Answer answer;

    @Implementation protected static int __New() { return ShadowLorvenix.nextRefnum(); }

    @Implementation protected void setRequestHeader(String key, String value) { headers.put(key, value); }

    @Implementation protected long writeRequestBody(byte[] v) {
        body.writeBytes(v);
        return v.length;
    }

    // Without a given method, a request with a body is a POST and one without a GET.
    @Implementation protected void do_() throws Exception {
        Map<String, String> h = new LinkedHashMap<>(headers);
        String auth = withAuth ? ShadowLorvenix.accessToken() : token;
        if (auth != null && !auth.isEmpty()) h.putIfAbsent("Authorization", auth);
        String m = method != null ? method : body.size() > 0 ? "POST" : "GET";
        answer = ShadowLorvenix.exchange(m, path, h, body.size() > 0 ? body.toByteArray() : null);
    }

    @Implementation protected long status() throws Exception { return done().status; }

    @Implementation protected byte[] getResponseBody() throws Exception { return done().body; }

    @Implementation protected String getResponseHeader(String key) throws Exception {
        for (Map.Entry<String, List<String>> e : done().headers.entrySet()) {
            if (key.equalsIgnoreCase(e.getKey())) return e.getValue().get(0);
        }
        return "";
    }

    private ShadowLorvenix.Answer done() throws Exception {
        if (answer == null) throw new Exception("request not done");
        return answer;
    }
}
