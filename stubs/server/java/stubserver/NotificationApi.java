/*
 * Answers the farmer API's notification, feedback and about-us requests from the shared in-memory
 * StubData, returning null for cattle-API calls and unknown names so StubServer's dispatch tries
 * the next handler. A notification list keeps the chosen farmer's entries, sorts them by Day
 * descending then Id ascending, and cuts one page (form: pStart counted from 1; JSON: PageIndex
 * times PageSize); a Type 0 row totals that day's collections of its shift. Read flags and
 * feedback change only the in-memory data, which StubServer.reset reloads.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the server replacement (test code): the farmer's notifications, the feedback and the
 * society's about-us page, for both forms of the farmer API.
 * GetNotificationList {PageIndex, PageSize} / older form {pStart (from 1), pRecCount}: one page of
 * the farmer's "notifications", newest first; a milk-slip one (Type 0) tells the day, shift and
 * totals of its slip (DateStr, Shift = 0 morning / 1 evening), a greeting (Type 1) its Text.
 * SetReadNotification {AppNotificationId} / UpdateNotificationStatus {pAppNotificationId}: marks it read.
 * SaveFeedback {FarmerId, Feedback}: kept under "feedback" with the mobile number and the day.
 * GetAboutUsUrl: the address of the page about the caller's society, which GET AboutUs_<code>.html serves.
 */
final class NotificationApi implements Handler {

    private static final DateTimeFormatter SHOWN_DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    @Override
    public Req.Reply handle(Req req) throws Exception {
        if (req.method.equals("GET") && req.name.matches("AboutUs_[0-9]+\\.html")) {
            JSONObject society = req.data.find("societies", "SocietyCode", req.name.replaceAll("\\D", ""));
            return society == null ? null : req.http(200, "text/html; charset=utf-8", ("<html><body><h2>" + society.optString("SocietyName")
                    + "</h2><p>Society code " + society.optString("SocietyCode") + ", a member of " + society.optString("UnionName")
                    + ".</p></body></html>").getBytes(StandardCharsets.UTF_8));
        }
        if (req.api.equals(Req.CATTLE)) {
            return null;
        }
        boolean old = req.api.equals(Req.FORM);
        JSONObject rd = req.requestData();
        JSONObject farmer = req.farmer();
        switch (req.name) {
            case "GetNotificationList":
                if (farmer == null) {
                    return req.fail(6, "Data not found");
                }
                int size = old ? Integer.parseInt(req.form.get("pRecCount")) : rd.optInt("PageSize");
                int start = old ? Integer.parseInt(req.form.get("pStart")) - 1 : rd.optInt("PageIndex") * size;
                List<JSONObject> own = new ArrayList<>();
                for (JSONObject n : req.data.list("notifications")) {
                    if (n.optString("FarmerId").equals(farmer.optString("FarmerId"))) {
                        own.add(n);
                    }
                }
                own.sort((a, b) -> a.optInt("Day") != b.optInt("Day") ? b.optInt("Day") - a.optInt("Day") : a.optInt("Id") - b.optInt("Id"));
                JSONArray page = new JSONArray();
                for (int i = start; i < own.size() && i < start + size; i++) {
                    page.put(row(req.data, farmer, own.get(i)));
                }
                return req.ok(page);
            case "SetReadNotification":
            case "UpdateNotificationStatus":
                JSONObject n = req.data.find("notifications", "Id", old ? req.form.get("pAppNotificationId") : rd.optString("AppNotificationId"));
                if (n == null || req.data.farmersOf(req.mobile).stream().noneMatch(f -> f.optString("FarmerId").equals(n.optString("FarmerId")))) {
                    return req.fail(6, "Data not found");
                }
                n.put("Read", true);
                return req.ok(true);
            case "SaveFeedback":
                if (rd.optString("Feedback").trim().isEmpty()) {
                    return req.fail(2, "Feedback is empty");
                }
                if (!req.data.root.has("feedback")) {
                    req.data.root.put("feedback", new JSONArray());
                }
                req.data.root.getJSONArray("feedback").put(new JSONObject().put("MobileNo", req.mobile)
                        .put("FarmerId", rd.optString("FarmerId")).put("Feedback", rd.optString("Feedback"))
                        .put("Date", StubData.today().format(SHOWN_DATE)));
                return req.ok(true);
            case "GetAboutUsUrl":
                if (farmer == null) {
                    return req.fail(6, "Data not found");
                }
                return req.ok("https://api-primary.example/farmer/AboutUs_" + req.data.society(farmer).optString("SocietyCode") + ".html");
            default:
                return null;
        }
    }

    private static JSONObject row(StubData data, JSONObject farmer, JSONObject n) throws Exception {
        LocalDate day = StubData.today().plusDays(n.optInt("Day"));
        JSONObject row = new JSONObject().put("AppNotificationsId", n.optInt("Id")).put("SabhasadId", farmer.optString("FarmerCode"))
                .put("IsRead", n.optBoolean("Read")).put("NotificationDate", day.format(SHOWN_DATE))
                .put("NotificationType", n.optInt("Type"));
        if (n.optInt("Type") != 0) {
            return row.put("NotificationMessage", n.optString("Text"));
        }
        double qty = 0, amount = 0;
        for (StubData.Milk m : data.milk(farmer, day, day)) {
            if (m.shift.equals(n.optString("Shift"))) {
                qty += m.qty;
                amount += m.amount;
            }
        }
        boolean morning = n.optString("Shift").equals("M");
        return row.put("DateStr", day.format(SHOWN_DATE)).put("Shift", morning ? 0 : 1)
                .put("NotificationMessage", "Milk slip of " + day.format(SHOWN_DATE) + (morning ? " morning: " : " evening: ")
                        + MilkApi.num(StubData.round(qty, 1), 1) + " L, amount " + MilkApi.num(StubData.round(amount, 2), 2));
    }
}
