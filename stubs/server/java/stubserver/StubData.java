package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Part of the server replacement (test code): the data of stubs/server/data/stub-data.json as the
 * app changes it, the sign-in sessions and the one-time-password outbox, and what is computed from
 * them (milk collections per day and shift).
 */
final class StubData {

    final JSONObject root;
    /** token -> mobile number */
    final Map<String, String> tokens = new HashMap<>();
    /** mobile number -> last one-time password sent (stand-in for the SMS gateway) */
    final Map<String, String> outbox = new HashMap<>();
    /** mobile number -> one-time password not used yet */
    final Map<String, String> pending = new HashMap<>();

    StubData() throws Exception {
        try (InputStream in = StubData.class.getResourceAsStream("/stub-data.json")) {
            root = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    static List<JSONObject> list(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optJSONObject(i));
        }
        return list;
    }

    List<JSONObject> list(String key) {
        return list(root.optJSONArray(key));
    }

    JSONObject find(String key, String field, Object value) {
        for (JSONObject o : list(key)) {
            if (String.valueOf(value).equals(o.optString(field))) {
                return o;
            }
        }
        return null;
    }

    JSONObject user(String mobile) {
        return find("users", "MobileNo", mobile);
    }

    List<JSONObject> farmersOf(String mobile) {
        List<JSONObject> farmers = new ArrayList<>();
        for (JSONObject f : list("farmers")) {
            if (f.optString("MobileNo").equals(mobile)) {
                farmers.add(f);
            }
        }
        return farmers;
    }

    JSONObject society(JSONObject farmer) {
        return find("societies", "SocietyId", farmer.optInt("SocietyId"));
    }

    static LocalDate today() {
        return LocalDate.now();
    }

    /** One milk collection: a day, a shift ("M"/"E") and an item ("C" cow / "B" buffalo). */
    static final class Milk {
        LocalDate date;
        String shift, item;
        double qty, fat, rate, amount;
    }

    static double round(double value, int places) {
        double f = Math.pow(10, places);
        return Math.round(value * f) / f;
    }

    /** The farmer's collections from..to (both included; today only the morning), by day, morning before evening. */
    List<Milk> milk(JSONObject farmer, LocalDate from, LocalDate to) {
        List<Milk> rows = new ArrayList<>();
        JSONArray days = farmer.optJSONArray("milk");
        LocalDate first = today().minusDays(root.optInt("milkDays"));
        if (days == null || days.length() == 0) {
            return rows;
        }
        for (LocalDate d = from.isBefore(first) ? first : from; !d.isAfter(to) && !d.isAfter(today()); d = d.plusDays(1)) {
            JSONArray entries = days.optJSONArray((int) (d.toEpochDay() % days.length()));
            for (String shift : new String[]{"M", "E"}) {
                for (int i = 0; i < entries.length(); i++) {
                    JSONArray e = entries.optJSONArray(i);
                    // today only the morning milk has been collected
                    if (!e.optString(0).equals(shift) || (d.equals(today()) && shift.equals("E"))) {
                        continue;
                    }
                    Milk m = new Milk();
                    m.date = d;
                    m.shift = shift;
                    m.item = e.optString(1);
                    m.qty = round(e.optDouble(2) * root.optJSONArray("season").optDouble(d.getMonthValue() - 1), 1);
                    m.fat = e.optDouble(3);
                    m.rate = round(m.fat * root.optJSONObject("items").optJSONObject(m.item).optDouble("fatRate"), 2);
                    m.amount = round(m.qty * m.rate, 2);
                    rows.add(m);
                }
            }
        }
        return rows;
    }

    /** A farmer's profile picture as the new API sends it: a PNG in Base64. */
    static String profileImage(String farmerId) throws Exception {
        return Base64.getEncoder().encodeToString(image(farmerId, "png"));
    }

    /** A small profile picture drawn here (format "png" or "jpg"): a head and shoulders on the farmer's colour. */
    static byte[] image(String farmerId, String format) throws Exception {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((Math.abs(farmerId.hashCode()) % 360) / 360f, 0.45f, 0.75f));
        g.fillRect(0, 0, 64, 64);
        g.setColor(Color.WHITE);
        g.fillOval(20, 10, 24, 24);
        g.fillOval(10, 38, 44, 40);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }
}
