package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Part of the server replacement (test code): the farmer JSON API of the land and fruit/vegetable
 * pages, from "geo", "societies", "lands", "fandvItems" and "fandvTransactions" of stub-data.json.
 * GetStateAndCompany: Data {"lstState": [{StateId, StateName, lstDistrict: [{DistrictId, DistrictName,
 * lstTaluka: [{TalukaId, TalukaName, lstVillage: [{VillageId, VillageName}]}]}]}]}.
 * GetSocietyList {VillageId}: Data [{SocietyId, SocietyCode, SocietyName, VDCS}].
 * GetFarmerLandDetails {FarmerId}: Data {"lstfarmerLandDetails": [land with its place and society names]}.
 * SaveFarmerLandDetail {land}: adds it, or replaces the caller's land with its FarmerLandDetailId.
 * GetFandVItemList: Data [{FandVItemId, FandVItemName, CategoryId}].
 * GetFandVItemTransaction {FarmerId, Finyear}: Data {"FandVItemTransaction": null, or the saved one
 * listing every item with its saved Quantity (0 when not saved)}.
 * SaveFandVItemTransaction {FarmerId, SocietyId, Finyear, IsRegistered, lstFandVItemTransactionDetailApp}.
 */
final class LandApi implements Handler {

    private static final String[] LAND_FIELDS = {"FarmerLandDetailId", "FarmerId", "MobileNo", "LandArea", "LandType", "Land",
            "IsOwner", "PinCode", "StateId", "DistrictId", "TalukaId", "VillageId", "SocietyId"};

    @Override
    public Req.Reply handle(Req req) throws Exception {
        if (!req.api.equals(Req.JSON)) {
            return null;
        }
        StubData data = req.data;
        JSONObject rd = req.requestData();
        JSONObject geo = data.root.getJSONObject("geo");
        switch (req.name) {
            case "GetStateAndCompany":
                return req.ok(new JSONObject().put("lstState", places(geo, 0, "states", -1)));
            case "GetSocietyList":
                JSONArray societies = new JSONArray();
                for (JSONObject s : data.list("societies")) {
                    if (s.optInt("VillageId") == rd.optInt("VillageId")) {
                        societies.put(society(s));
                    }
                }
                return req.ok(societies);
            case "GetFarmerLandDetails":
                JSONArray lands = new JSONArray();
                for (JSONObject land : data.list("lands")) {
                    if (land.optString("MobileNo").equals(req.mobile) && land.optString("FarmerId").equals(rd.optString("FarmerId"))) {
                        lands.put(named(data, land));
                    }
                }
                return req.ok(new JSONObject().put("lstfarmerLandDetails", lands));
            case "SaveFarmerLandDetail":
                if (rd.optDouble("LandArea", 0) <= 0) {
                    return req.fail(2, "Enter the land area");
                }
                JSONObject land = new JSONObject(rd, LAND_FIELDS).put("MobileNo", req.mobile);
                JSONObject saved = find(data, "lands", "FarmerLandDetailId", rd.optInt("FarmerLandDetailId"), req.mobile);
                if (saved == null) {
                    land.put("FarmerLandDetailId", nextId(data, "lands", "FarmerLandDetailId"));
                    data.root.getJSONArray("lands").put(land);
                } else {
                    data.root.getJSONArray("lands").put(data.list("lands").indexOf(saved), land);
                }
                return req.ok(named(data, land));
            case "GetFandVItemList":
                JSONArray items = new JSONArray();
                for (int i = 0; i < data.root.getJSONArray("fandvItems").length(); i++) {
                    JSONArray item = data.root.getJSONArray("fandvItems").getJSONArray(i);
                    items.put(new JSONObject().put("FandVItemId", item.getInt(0)).put("FandVItemName", item.getString(1)).put("CategoryId", item.getInt(2)));
                }
                return req.ok(items);
            case "GetFandVItemTransaction":
                return req.ok(new JSONObject().put("FandVItemTransaction", transaction(data, transactionOf(req, rd))));
            case "SaveFandVItemTransaction":
                if (rd.optInt("SocietyId") <= 0) {
                    return req.fail(2, "Add your land details first");
                }
                JSONArray quantities = new JSONArray();
                JSONArray details = rd.optJSONArray("lstFandVItemTransactionDetailApp");
                for (int i = 0; details != null && i < details.length(); i++) {
                    int qty = details.getJSONObject(i).optInt("Quantity");
                    if (qty < 1 || qty > 999999) {
                        return req.fail(2, "Quantity must be from 1 to 999999");
                    }
                    quantities.put(new JSONArray().put(details.getJSONObject(i).getInt("FandVItemId")).put(qty));
                }
                JSONObject transaction = transactionOf(req, rd);
                if (transaction == null) {
                    transaction = new JSONObject().put("FandVItemTransactionId", nextId(data, "fandvTransactions", "FandVItemTransactionId"))
                            .put("MobileNo", req.mobile).put("FarmerId", rd.optString("FarmerId")).put("Finyear", rd.optInt("Finyear"));
                    data.root.getJSONArray("fandvTransactions").put(transaction);
                }
                transaction.put("SocietyId", rd.optInt("SocietyId")).put("IsRegistered", rd.optBoolean("IsRegistered")).put("items", quantities);
                return req.ok(transaction(data, transaction));
            default:
                return null;
        }
    }

    /** geo rows [id, parentId, name] (states [id, name]) under parentId, each with its children. */
    private static JSONArray places(JSONObject geo, int level, String key, int parentId) throws Exception {
        String[] keys = {"states", "districts", "talukas", "villages"};
        String[] names = {"State", "District", "Taluka", "Village"};
        JSONArray rows = geo.getJSONArray(key), places = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONArray row = rows.getJSONArray(i);
            if (level == 0 || row.getInt(1) == parentId) {
                JSONObject place = new JSONObject().put(names[level] + "Id", row.getInt(0)).put(names[level] + "Name", row.getString(row.length() - 1));
                if (level < 3) {
                    place.put("lst" + names[level + 1], places(geo, level + 1, keys[level + 1], row.getInt(0)));
                }
                places.put(place);
            }
        }
        return places;
    }

    private static String placeName(JSONObject geo, String key, int id) throws Exception {
        JSONArray rows = geo.getJSONArray(key);
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONArray(i).getInt(0) == id) {
                return rows.getJSONArray(i).getString(rows.getJSONArray(i).length() - 1);
            }
        }
        return "";
    }

    private static JSONObject society(JSONObject s) throws Exception {
        return new JSONObject(s, new String[]{"SocietyId", "SocietyCode", "SocietyName"})
                .put("VDCS", s.optString("SocietyCode") + " - " + s.optString("SocietyName"));
    }

    /** A land with the names of its state, district, taluka, village and society. */
    private static JSONObject named(StubData data, JSONObject land) throws Exception {
        JSONObject geo = data.root.getJSONObject("geo");
        JSONObject named = new JSONObject(land.toString())
                .put("StateName", placeName(geo, "states", land.optInt("StateId")))
                .put("DistrictName", placeName(geo, "districts", land.optInt("DistrictId")))
                .put("TalukaName", placeName(geo, "talukas", land.optInt("TalukaId")))
                .put("VillageName", placeName(geo, "villages", land.optInt("VillageId")));
        JSONObject s = data.find("societies", "SocietyId", land.optInt("SocietyId"));
        return s == null ? named : named.put("SocietyCode", s.optString("SocietyCode")).put("SocietyName", s.optString("SocietyName"))
                .put("VDCS", society(s).optString("VDCS"));
    }

    private static JSONObject find(StubData data, String key, String idField, int id, String mobile) {
        for (JSONObject o : data.list(key)) {
            if (o.optInt(idField) == id && o.optString("MobileNo").equals(mobile)) {
                return o;
            }
        }
        return null;
    }

    private static int nextId(StubData data, String key, String idField) {
        int id = 0;
        for (JSONObject o : data.list(key)) {
            id = Math.max(id, o.optInt(idField));
        }
        return id + 1;
    }

    private static JSONObject transactionOf(Req req, JSONObject rd) {
        for (JSONObject t : req.data.list("fandvTransactions")) {
            if (t.optString("MobileNo").equals(req.mobile) && t.optString("FarmerId").equals(rd.optString("FarmerId"))
                    && t.optInt("Finyear") == rd.optInt("Finyear")) {
                return t;
            }
        }
        return null;
    }

    /** The transaction as the app reads it: every item, with the saved quantity or 0. */
    private static Object transaction(StubData data, JSONObject t) throws Exception {
        if (t == null) {
            return JSONObject.NULL;
        }
        JSONArray details = new JSONArray();
        JSONArray items = data.root.getJSONArray("fandvItems");
        for (int i = 0; i < items.length(); i++) {
            int itemId = items.getJSONArray(i).getInt(0), qty = 0;
            for (int j = 0; j < t.getJSONArray("items").length(); j++) {
                if (t.getJSONArray("items").getJSONArray(j).getInt(0) == itemId) {
                    qty = t.getJSONArray("items").getJSONArray(j).getInt(1);
                }
            }
            details.put(new JSONObject().put("FandVItemId", itemId).put("FandVItemName", items.getJSONArray(i).getString(1))
                    .put("Quantity", qty).put("SocietyId", t.optInt("SocietyId")).put("Finyear", t.optInt("Finyear"))
                    .put("FandVItemTransactionId", t.optInt("FandVItemTransactionId")));
        }
        return new JSONObject(t, new String[]{"FarmerId", "SocietyId", "Finyear", "IsRegistered"})
                .put("FandVItemTransactionId", String.valueOf(t.optInt("FandVItemTransactionId")))
                .put("lstFandVItemTransactionDetailApp", details);
    }
}
