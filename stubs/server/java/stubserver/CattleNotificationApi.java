package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the server replacement (test code): the cattle-trading API ({"success", "data"}) for
 * notifications and logout, from "cattleUsers" and "cattleNotifications" of stub-data.json.
 * Notification/GetNotificationList {pageSize, uniqueId, mobileNo, date}: the mobile number's
 * notifications older than date (all when empty), newest first, one page:
 * data {"pushNotification": [...], "count": all of the mobile number's notifications}; notificationDate = the day's offset
 * from today at 09:00 plus notificationId minutes.
 * Notification/SetReadNotification {notificationId, systemUserId, mobileNo}: data true when marked read.
 * Authentication/LogoutFarmer {deviceId, UserId}: ends that user's session; data true when it had one.
 * While the data holds "cattleTradingDown": true, CheckConnection answers 503 (the service is down).
 */
final class CattleNotificationApi implements Handler {

    @Override
    public Req.Reply handle(Req req) throws Exception {
        if (!req.api.equals(Req.CATTLE)) {
            return null;
        }
        JSONObject body = req.json;
        JSONObject user = req.data.find("cattleUsers", "mobileNo", body.optString("mobileNo"));
        switch (req.name) {
            case "CheckConnection":
                return req.data.root.optBoolean("cattleTradingDown") ? req.http(503, "text/plain", new byte[0]) : null;
            case "Notification/GetNotificationList":
                List<JSONObject> rows = new ArrayList<>();
                int count = 0;
                for (JSONObject n : req.data.list("cattleNotifications")) {
                    String date = StubData.today().plusDays(n.optInt("day")).atTime(9, 0).plusMinutes(n.optInt("notificationId"))
                            .toString().replace('T', ' ') + ":00";
                    count += n.optString("mobileNo").equals(body.optString("mobileNo")) ? 1 : 0;
                    if (n.optString("mobileNo").equals(body.optString("mobileNo"))
                            && (body.optString("date").isEmpty() || date.compareTo(body.optString("date")) < 0)) {
                        rows.add(new JSONObject(n.toString()).put("notificationDate", date).put("uniqueId", body.optString("uniqueId"))
                                .put("systemUserId", user == null ? 0 : user.optInt("userId")).put("isActive", true).put("versionNo", 1));
                    }
                }
                rows.sort((a, b) -> b.optString("notificationDate").compareTo(a.optString("notificationDate")));
                JSONArray page = new JSONArray(rows.subList(0, Math.min(rows.size(), body.optInt("pageSize", 10))));
                return req.ok(new JSONObject().put("pushNotification", page).put("count", count));
            case "Notification/SetReadNotification":
                JSONObject notification = req.data.find("cattleNotifications", "notificationId", body.optInt("notificationId"));
                boolean own = notification != null && notification.optString("mobileNo").equals(body.optString("mobileNo"));
                if (own) {
                    notification.put("isRead", true);
                }
                return req.ok(own);
            case "Authentication/LogoutFarmer":
                JSONObject session = req.data.find("cattleUsers", "userId", body.optString("UserId"));
                boolean loggedIn = session != null && session.remove("token") != null;
                return req.ok(loggedIn);
            default:
                return null;
        }
    }
}
