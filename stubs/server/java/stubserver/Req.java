package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the server replacement (test code): one request as a handler sees it, and the answer in
 * the envelope of the API it came through.
 */
public final class Req {

    /** Farmer API, JSON body: {"StatusCode", "Message", "Data"}. */
    public static final String JSON = "json";
    /** Farmer API, older form POST ("p" parameters): {"Status": {"SC", "SM"}, "Data": [...]}. */
    public static final String FORM = "form";
    /** Cattle-trading API: {"success", "data"}. */
    public static final String CATTLE = "cattle";

    public final String api, name, method, token, body;
    /** JSON body (empty for the form API and an empty body). */
    public final JSONObject json;
    /** Form parameters (form API). */
    public final Map<String, String> form = new HashMap<>();
    /** Caller's mobile number, from its token (Token header or pTokenNo), or null. */
    public final String mobile;
    final StubData data;

    Req(String api, String name, String method, String token, String body, StubData data) throws Exception {
        this.api = api;
        this.name = name;
        this.method = method;
        this.body = body;
        this.data = data;
        if (api.equals(FORM)) {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        json = !api.equals(FORM) && body.trim().startsWith("{") ? new JSONObject(body) : new JSONObject();
        this.token = api.equals(FORM) ? form.get("pTokenNo") : token;
        mobile = this.token == null ? null : data.tokens.get(this.token);
    }

    /** The request's "RequestData" object (empty when absent). */
    public JSONObject requestData() {
        JSONObject rd = json.optJSONObject("RequestData");
        return rd == null ? new JSONObject() : rd;
    }

    /**
     * The farmer the request is about, among the caller's: RequestData.FarmerId or the form's
     * pSabhasadId when sent, else the caller's first farmer; null when none of the caller's.
     */
    public JSONObject farmer() {
        String id = requestData().optString("FarmerId", form.getOrDefault("pSabhasadId", ""));
        for (JSONObject f : data.farmersOf(mobile)) {
            if (id.isEmpty() || f.optString("FarmerId").equals(id)) {
                return f;
            }
        }
        return null;
    }

    /** An answer: HTTP status, content type and body. */
    public static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    public Reply http(int status, String type, byte[] body) {
        return new Reply(status, type, body);
    }

    /** Success with data, in this API's envelope (the form API always carries an array). */
    public Reply ok(Object data) {
        return answer(1, "Success", data);
    }

    public Reply fail(int code, String message) {
        return answer(code, message, api.equals(FORM) ? new JSONArray() : JSONObject.NULL);
    }

    private Reply answer(int code, String message, Object data) {
        try {
            JSONObject env = new JSONObject();
            if (api.equals(JSON)) {
                env.put("StatusCode", code).put("Message", message).put("Data", data);
            } else if (api.equals(FORM)) {
                env.put("Status", new JSONObject().put("SC", code).put("SM", message));
                env.put("Data", data instanceof JSONArray ? data : new JSONArray().put(data));
                env.put("ServerDate", StubData.today().format(DateTimeFormatter.ofPattern("MM-dd-yyyy")));
            } else {
                env.put("success", code == 1).put("message", message).put("data", data);
            }
            return new Reply(200, "application/json; charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
