package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Part of the server replacement (test code): the farmer API in its older form for old users
 * (form POST of "p" parameters, the envelope the app's ResponseParser reads), and the profile
 * photos its ImagePath names (GET /Images/<farmer code>.jpg).
 */
final class LegacyApi implements Handler {

    @Override
    public Req.Reply handle(Req req) throws Exception {
        if (req.method.equals("GET") && req.name.matches("[0-9]+\\.(jpg|png)")) {
            String code = req.name.substring(0, req.name.indexOf('.'));
            return req.data.find("farmers", "FarmerCode", code) == null ? null
                    : req.http(200, "image/" + req.name.substring(code.length() + 1), StubData.image(code, req.name.endsWith("png") ? "png" : "jpg"));
        }
        if (!req.api.equals(Req.FORM)) {
            return null;
        }
        StubData data = req.data;
        switch (req.name) {
            case "GetVersionDetail":
                JSONObject version = data.root.optJSONObject("version");
                return req.ok(new JSONObject().put("Version", version.optString("APPVersion"))
                        .put("IsMandatory", version.optInt("IsMandatory") == 1));
            case "GetFarmerDetail":
                JSONArray farmers = new JSONArray();
                for (JSONObject f : data.farmersOf(req.mobile)) {
                    JSONObject society = data.society(f);
                    farmers.put(new JSONObject()
                            .put("SId", f.optString("FarmerId")).put("SabhasadId", f.optString("FarmerCode"))
                            .put("SName", f.optString("FarmerName")).put("IsMember", f.optBoolean("IsMember"))
                            .put("Address", f.optString("Address")).put("MobileNo", f.optString("MobileNo"))
                            .put("AccountNo", f.optString("BankAccountNo")).put("BankName", f.optString("BankName"))
                            .put("BranchCode", f.optString("BankBranchCode")).put("IFSCCode", f.optString("IFSCCode"))
                            .put("SocietyId", society.optString("SocietyId")).put("MandliCode", society.optString("SocietyCode"))
                            .put("MandliName", society.optString("SocietyName")).put("UnionName", society.optString("UnionName"))
                            .put("ImagePath", "/Images/" + f.optString("FarmerCode") + ".jpg")
                            .put("CattleBuySellGuid", f.optString("CattleBuySellGuid")).put("WhatsAppNo", f.optString("WhatsAppNo"))
                            .put("Latitude", f.optDouble("Latitude")).put("Longitude", f.optDouble("Longitude")));
                }
                return req.ok(farmers);
            case "GetCattleDetail":
                return req.ok(data.user(req.mobile).optJSONObject("Cattle"));
            case "GetNotificationCount":
                return req.ok(new JSONObject().put("Count", String.valueOf(FarmerApi.unreadNotifications(data, req.mobile))));
            case "Logout":
                data.tokens.remove(req.token);
                return req.ok(true);
            default:
                return null;
        }
    }
}
