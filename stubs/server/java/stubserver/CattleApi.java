package stubserver;

import org.json.JSONObject;

import java.util.UUID;

/**
 * Part of the server replacement (test code): the cattle-trading API ({"success", "data"}):
 * CheckConnection and Authentication/authenticateFarmer, which accepts a farmer whose farmer-API
 * token (amcsToken) belongs to the mobile number sent.
 */
final class CattleApi implements Handler {

    @Override
    public Req.Reply handle(Req req) throws Exception {
        if (!req.api.equals(Req.CATTLE)) {
            return null;
        }
        switch (req.name) {
            case "CheckConnection":
                return req.ok(true);
            case "Authentication/authenticateFarmer":
                JSONObject body = req.json;
                String mobile = body.optString("mobileNo");
                if (!mobile.equals(req.data.tokens.get(body.optString("amcsToken")))) {
                    return req.fail(4, "Unauthorized");
                }
                JSONObject user = req.data.find("cattleUsers", "mobileNo", mobile);
                if (user == null) {
                    user = new JSONObject().put("mobileNo", mobile).put("userId", 501 + req.data.list("cattleUsers").size());
                    req.data.root.getJSONArray("cattleUsers").put(user);
                }
                for (String key : new String[]{"userName", "deviceId", "uniqueId", "socityCode", "unionCode", "unionName", "farmercode"}) {
                    if (!body.optString(key).isEmpty()) {
                        user.put(key, body.optString(key));
                    }
                }
                user.put("token", UUID.randomUUID().toString());
                return req.ok(new JSONObject(user, new String[]{"userId", "userName", "deviceId", "socityCode", "unionCode", "token"}));
            default:
                return null;
        }
    }
}
