package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.List;
import java.util.UUID;

/**
 * Part of the server replacement (test code): the farmer JSON API that the launch, sign-in and the
 * main screen call (envelope {"StatusCode", "Message", "Data"}; the caller is known by its token).
 */
final class FarmerApi implements Handler {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[] FARMER_FIELDS = {"FarmerId", "FarmerCode", "FarmerName", "IsMember", "Address", "Email",
            "BankAccountNo", "IFSCCode", "BankBranchCode", "BankName", "CattleBuySellGuid", "WhatsAppNo", "Latitude", "Longitude"};

    @Override
    public Req.Reply handle(Req req) throws Exception {
        if (!req.api.equals(Req.JSON)) {
            return null;
        }
        StubData data = req.data;
        JSONObject rd = req.requestData();
        String mobile = rd.optString("MobileNo");
        switch (req.name) {
            case "ValidateMobileNo":
                JSONObject user = data.user(mobile);
                if (user == null) {
                    return req.fail(1016, "Mobile number is not registered");
                }
                sendOtp(data, mobile);
                return req.ok(new JSONObject().put("UserType", user.optInt("UserType")));
            case "ValidateUnRegisteredMobileNo":
                if (!mobile.matches("[6-9][0-9]{9}")) {
                    return req.fail(2, "Invalid mobile number");
                }
                sendOtp(data, mobile);
                return req.ok(true);
            case "RegisterMobileNo":
                return register(req, data, mobile, rd.optString("OTP"));
            case "GetVersionDetail":
                return req.ok(new JSONObject(data.root.optJSONObject("version").toString()));
            case "GetFarmerDetail":
                JSONArray farmers = new JSONArray();
                for (JSONObject f : data.farmersOf(req.mobile)) {
                    farmers.put(new JSONObject(f, FARMER_FIELDS).put("ProfileImage", StubData.profileImage(f.optString("FarmerId"))));
                }
                return req.ok(farmers);
            case "GetSocietyData":
                List<JSONObject> own = data.farmersOf(req.mobile);
                if (own.isEmpty()) {
                    return req.fail(6, "Data not found");
                }
                return req.ok(new JSONObject(data.society(own.get(0)), new String[]{"UnionName", "UnionCode", "SocietyCode", "SocietyName"}));
            case "GetCattleInfo":
                JSONObject owner = data.user(mobile.isEmpty() ? req.mobile : mobile);
                if (owner == null) {
                    return req.fail(6, "Data not found");
                }
                return req.ok(new JSONObject().put("cattleDetail", owner.optJSONObject("Cattle")));
            case "GetUnRegisterFarmerDetail":
                JSONObject unregistered = data.find("unregistered", "MobileNo", req.mobile);
                return req.ok(unregistered != null ? unregistered
                        : new JSONObject().put("UnregisterFarmerId", "0").put("MobileNo", req.mobile).put("FarmerName", ""));
            case "GetUnreadNotificationCount":
                return req.ok(unreadNotifications(data, req.mobile));
            case "Logout":
                data.tokens.remove(req.token);
                return req.ok(true);
            case "UpdateUserData":
                JSONObject account = data.user(req.mobile) != null ? data.user(req.mobile) : data.find("unregistered", "MobileNo", req.mobile);
                if (account != null) {
                    account.put("UserData", req.json);
                }
                return req.ok(true);
            case "GetAppModuleList":
                JSONArray modules = new JSONArray();
                JSONObject signedIn = data.user(req.mobile);
                JSONArray off = signedIn == null ? null : signedIn.optJSONArray("ModulesOff");
                for (int i = 0; i < data.root.getJSONArray("appModules").length(); i++) {
                    JSONArray m = data.root.getJSONArray("appModules").getJSONArray(i);
                    boolean active = m.getBoolean(2);
                    for (int j = 0; off != null && j < off.length(); j++) {
                        active &= off.getInt(j) != m.getInt(0);
                    }
                    modules.put(new JSONObject().put("ModuleId", m.getInt(0)).put("ModuleName", m.getString(1)).put("IsActiveInactive", active));
                }
                return req.ok(modules);
            case "SaveCattleDetail":
                JSONObject cattle = data.user(req.mobile) == null ? null : data.user(req.mobile).optJSONObject("Cattle");
                if (cattle == null || req.farmer() == null || cattle.optInt("ItemId") != rd.optInt("ItemId")
                        || cattle.optInt("CategoryId") != rd.optInt("CategoryId")) {
                    return req.fail(6, "Data not found");
                }
                if (!rd.optString("CowCount").matches("[0-9]+") || !rd.optString("BuffaloCount").matches("[0-9]+")) {
                    return req.fail(2, "Invalid answer");
                }
                cattle.put("FarmerId", req.farmer().optString("FarmerId"))
                        .put("CowCount", rd.getInt("CowCount")).put("BuffaloCount", rd.getInt("BuffaloCount"));
                return req.ok(true);
            case "GetSMSSetting":
                return req.ok(data.user(req.mobile) != null && data.user(req.mobile).optBoolean("NeedSMS"));
            case "UpdateSMSSetting":
                if (data.user(req.mobile) == null) {
                    return req.fail(6, "Data not found");
                }
                data.user(req.mobile).put("NeedSMS", req.json.optBoolean("NeedSMS"));
                return req.ok(true);
            case "RegisterFarmerLocation":
                JSONObject farmer = req.farmer();
                JSONObject geo = rd.optJSONObject("FarmerGeoLocation");
                if (farmer == null || geo == null) {
                    return req.fail(6, "Data not found");
                }
                farmer.put("Latitude", geo.optDouble("Latitude")).put("Longitude", geo.optDouble("Longitude"));
                return req.ok(new JSONObject().put("Result", true));
            default:
                return null;
        }
    }

    static int unreadNotifications(StubData data, String mobile) {
        int count = 0;
        for (JSONObject f : data.farmersOf(mobile)) {
            for (JSONObject n : data.list("notifications")) {
                if (n.optString("FarmerId").equals(f.optString("FarmerId")) && !n.optBoolean("Read")) {
                    count++;
                }
            }
        }
        return count;
    }

    private static void sendOtp(StubData data, String mobile) {
        String otp = String.format("%06d", RANDOM.nextInt(1000000));
        data.pending.put(mobile, otp);
        StubServer.sms(mobile, otp);
    }

    /** Right one-time password: a new token; a number the server doesn't know becomes an unregistered farmer. */
    private static Req.Reply register(Req req, StubData data, String mobile, String otp) throws Exception {
        if (otp.isEmpty() || !otp.equals(data.pending.get(mobile))) {
            return req.fail(2, "Invalid OTP");
        }
        data.pending.remove(mobile);
        JSONObject user = data.user(mobile);
        if (user == null && data.find("unregistered", "MobileNo", mobile) == null) {
            data.root.getJSONArray("unregistered").put(new JSONObject().put("MobileNo", mobile).put("FarmerName", "")
                    .put("UnregisterFarmerId", String.valueOf(9001 + data.list("unregistered").size())));
        }
        String token = UUID.randomUUID().toString();
        data.tokens.put(token, mobile);
        return req.ok(new JSONObject().put("Token", token)
                .put("UserType", user == null ? 2 : user.optInt("UserType"))
                .put("IsFarmerRegister", user != null));
    }
}
