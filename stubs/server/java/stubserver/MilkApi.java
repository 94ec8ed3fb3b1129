package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Part of the server replacement (test code): the milk pages' requests, in the JSON form and in the
 * older form, computed from the farmer's milk collections (StubData.milk), its ledger and its edited
 * entries ("edits": [day, shift, old litres, old fat, old entry time] of the shift's first entry).
 * GetMilkSlip: the entries of a day and shift. GetPassbook: ledger entries and the milk payment of
 * each 10-day cycle (credited the day after it ends) with the running balance. GetReport: litres,
 * fat, rate and amount per financial year, month and item. GetReportDetail: a month's daily rows of
 * one item. GetMilkCollectionReport / GetPaymentSummary (older form): totals of a period from a day
 * and shift to a day and shift, its rows, and the ledger entries in it as additions and deductions.
 */
final class MilkApi implements Handler {

    private static final DateTimeFormatter MDY = DateTimeFormatter.ofPattern("M-d-yyyy");
    private static final DateTimeFormatter API_DATE = DateTimeFormatter.ofPattern("MM-dd-yyyy");
    private static final DateTimeFormatter SHOWN_DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final String[] MONTHS = {"January", "February", "March", "April", "May", "June", "July",
            "August", "September", "October", "November", "December"};

    @Override
    public Req.Reply handle(Req req) throws Exception {
        if (req.api.equals(Req.CATTLE)) {
            return null;
        }
        boolean old = req.api.equals(Req.FORM);
        JSONObject rd = req.requestData();
        switch (req.name) {
            case "GetMilkSlip":
            case "GetPassbook":
            case "GetReport":
            case "GetReportDetail":
            case "GetMilkCollectionReport":
            case "GetPaymentSummary":
                break;
            default:
                return null;
        }
        JSONObject farmer = req.farmer();
        if (farmer == null) {
            return req.fail(6, "Data not found");
        }
        // digits of the caller's culture for the texts that have an English twin (Year / Year_en)
        String lang = old ? req.form.getOrDefault("pLang", "en") : req.json.optInt("CultureId", 1) == 2 ? "gu"
                : req.json.optInt("CultureId", 1) == 3 ? "hi" : "en";
        switch (req.name) {
            case "GetMilkSlip":
                return req.ok(milkSlip(req.data, farmer, date(old ? req.form.get("pDate") : rd.optString("Date")),
                        old ? req.form.get("pShift") : rd.optInt("Shift") == 0 ? "M" : "E"));
            case "GetPassbook":
                return req.ok(passbook(req.data, farmer, date(old ? req.form.get("pFromDate") : rd.optString("FromDate")),
                        date(old ? req.form.get("pToDate") : rd.optString("ToDate"))));
            case "GetReport":
                return req.ok(report(req.data, farmer, lang));
            case "GetReportDetail":
                JSONObject detail = reportDetail(req.data, farmer, old ? req.form.get("pYearId") : rd.optString("FinYearId"),
                        old ? req.form.get("pMonthId") : rd.optString("MonthId"), old ? req.form.get("pICode") : rd.optString("ItemId"), old, lang);
                return req.ok(old ? new JSONArray().put(detail) : detail);
            case "GetMilkCollectionReport":
                return req.ok(summary(req.data, farmer, date(rd.optString("fromdate")), rd.optInt("fromshift") == 0 ? "M" : "E",
                        date(rd.optString("todate")), rd.optInt("toshift") == 0 ? "M" : "E", false));
            default:
                return req.ok(new JSONArray().put(summary(req.data, farmer, date(req.form.get("pFromDate")), req.form.get("pShift"),
                        date(req.form.get("pToDate")), req.form.get("pToShift"), true)));
        }
    }

    private static LocalDate date(String text) {
        return LocalDate.parse(text, MDY);
    }

    static String num(double value, int places) {
        return value == 0 ? "0" : String.format(Locale.US, "%." + places + "f", value);
    }

    private static String digits(String text, String lang) {
        char zero = lang.equals("gu") ? '\u0AE6' : lang.equals("hi") ? '\u0966' : '0';
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            out.append(c >= '0' && c <= '9' ? (char) (zero + c - '0') : c);
        }
        return out.toString();
    }

    /** Start year of the financial year (April to March) of a day. */
    private static int finYear(LocalDate d) {
        return d.getMonthValue() >= 4 ? d.getYear() : d.getYear() - 1;
    }

    private static String finYearName(int start) {
        return start + "-" + String.format(Locale.US, "%02d", (start + 1) % 100);
    }

    private static String itemCode(String itemIdOrCode, StubData data) {
        JSONObject items = data.root.optJSONObject("items");
        for (Iterator<String> codes = items.keys(); codes.hasNext(); ) {
            String code = codes.next();
            if (code.equalsIgnoreCase(itemIdOrCode) || items.optJSONObject(code).optString("ItemId").equals(itemIdOrCode)) {
                return code;
            }
        }
        return "";
    }

    private static JSONArray milkSlip(StubData data, JSONObject farmer, LocalDate day, String shift) throws Exception {
        JSONArray slip = new JSONArray();
        long dayNo = day.toEpochDay() - StubData.today().minusDays(data.root.optInt("milkDays")).toEpochDay();
        int i = 0;
        for (StubData.Milk m : data.milk(farmer, day, day)) {
            if (!m.shift.equals(shift)) {
                continue;
            }
            boolean morning = shift.equals("M");
            JSONObject entry = new JSONObject()
                    .put("SrNo", String.valueOf(dayNo * 10 + (morning ? 1 : 5) + i))
                    .put("DateStr", day.format(SHOWN_DATE)).put("Shift", shift)
                    .put("ICode", m.item).put("Description", data.root.optJSONObject("items").optJSONObject(m.item).optString("Name"))
                    .put("Fat", num(m.fat, 1)).put("Rate", num(m.rate, 2))
                    .put("hasMQty", morning).put("hasEQty", !morning)
                    .put(morning ? "MQty" : "EQty", num(m.qty, 1)).put(morning ? "MAmt" : "EAmt", num(m.amount, 2))
                    .put("EntryTime", (morning ? "07:" : "18:") + (20 + 5 * i));
            JSONArray edits = farmer.optJSONArray("edits");
            for (int e = 0; edits != null && e < edits.length(); e++) {
                JSONArray edit = edits.optJSONArray(e);
                if (i == 0 && StubData.today().plusDays(edit.optInt(0)).equals(day) && edit.optString(1).equals(shift)) {
                    double oldRate = StubData.round(edit.optDouble(3) * data.root.optJSONObject("items").optJSONObject(m.item).optDouble("fatRate"), 2);
                    entry.put("OldQty", num(edit.optDouble(2), 1)).put("OldFat", num(edit.optDouble(3), 1)).put("OldRate", num(oldRate, 2))
                            .put("OldAmount", num(StubData.round(edit.optDouble(2) * oldRate, 2), 2)).put("OldEntryTime", edit.optString(4));
                }
            }
            slip.put(entry);
            i++;
        }
        return slip;
    }

    /** Ledger entries and milk payments, by day: [day, account, Dbcr, amount]. */
    private static List<Object[]> ledger(StubData data, JSONObject farmer) {
        List<Object[]> entries = new ArrayList<>();
        LocalDate today = StubData.today();
        JSONArray ledger = farmer.optJSONArray("ledger");
        for (int i = 0; ledger != null && i < ledger.length(); i++) {
            JSONArray e = ledger.optJSONArray(i);
            entries.add(new Object[]{today.plusDays(e.optInt(0)), e.optString(1), e.optString(2), e.optDouble(3)});
        }
        LocalDate start = today.minusDays(data.root.optInt("milkDays")).withDayOfMonth(1);
        for (LocalDate from = start; from.isBefore(today); ) {
            LocalDate to = from.getDayOfMonth() == 21 ? from.withDayOfMonth(from.lengthOfMonth()) : from.plusDays(9);
            if (!to.plusDays(1).isAfter(today)) {
                double amount = 0;
                for (StubData.Milk m : data.milk(farmer, from, to)) {
                    amount += m.amount;
                }
                entries.add(new Object[]{to.plusDays(1), "Milk payment", "1", StubData.round(amount, 2)});
            }
            from = to.plusDays(1);
        }
        entries.sort((a, b) -> ((LocalDate) a[0]).compareTo((LocalDate) b[0]));
        return entries;
    }

    private static JSONArray passbook(StubData data, JSONObject farmer, LocalDate from, LocalDate to) throws Exception {
        JSONArray rows = new JSONArray();
        double balance = 0;
        for (Object[] e : ledger(data, farmer)) {
            LocalDate day = (LocalDate) e[0];
            double amount = (Double) e[3];
            balance = StubData.round(balance + (e[2].equals("1") ? amount : -amount), 2);
            if (!day.isBefore(from) && !day.isAfter(to)) {
                rows.put(new JSONObject().put("Date", day.format(SHOWN_DATE)).put("AccountName", e[1]).put("Dbcr", e[2])
                        .put("Amount", num(amount, 2)).put("ClosingAmount", num(balance, 2)));
            }
        }
        return rows;
    }

    /** Month rows, newest financial year first, months April to March, cow before buffalo. */
    private static JSONArray report(StubData data, JSONObject farmer, String lang) throws Exception {
        JSONArray rows = new JSONArray();
        LocalDate today = StubData.today();
        LocalDate first = today.minusDays(data.root.optInt("milkDays"));
        for (int year = finYear(today); year >= finYear(first); year--) {
            for (int m = 0; m < 12; m++) {
                LocalDate monthStart = LocalDate.of(year, 4, 1).plusMonths(m);
                for (String item : new String[]{"C", "B"}) {
                    double qty = 0, fat = 0, amount = 0;
                    for (StubData.Milk milk : data.milk(farmer, monthStart, monthStart.plusMonths(1).minusDays(1))) {
                        if (milk.item.equals(item)) {
                            qty += milk.qty;
                            fat += milk.fat * milk.qty;
                            amount += milk.amount;
                        }
                    }
                    if (qty > 0) {
                        rows.put(new JSONObject().put("YearId", String.valueOf(year)).put("Year", digits(finYearName(year), lang))
                                .put("Year_en", finYearName(year)).put("MonthId", String.valueOf(monthStart.getMonthValue()))
                                .put("Month", MONTHS[monthStart.getMonthValue() - 1]).put("iCode", item)
                                .put("qty", num(qty, 1)).put("fat", num(fat / qty, 2)).put("rate", num(amount / qty, 2))
                                .put("amount", num(amount, 2)));
                    }
                }
            }
        }
        return rows;
    }

    private static JSONObject reportDetail(StubData data, JSONObject farmer, String yearId, String monthId, String item,
                                           boolean old, String lang) throws Exception {
        int month = Integer.parseInt(monthId);
        LocalDate start = LocalDate.of(Integer.parseInt(yearId) + (month <= 3 ? 1 : 0), month, 1);
        String code = itemCode(item, data);
        JSONArray list = new JSONArray();
        double qty = 0, amount = 0;
        for (StubData.Milk m : data.milk(farmer, start, start.plusMonths(1).minusDays(1))) {
            if (!m.item.equals(code)) {
                continue;
            }
            qty += m.qty;
            amount += m.amount;
            String day = String.valueOf(m.date.getDayOfMonth());
            list.put(new JSONObject().put("Amount", num(m.amount, 2)).put("Fat", num(m.fat, 1)).put("Shift", m.shift)
                    .put("Rate", num(m.rate, 2)).put(old ? "Date" : "Day", digits(day, lang)).put(old ? "Date_en" : "Day_en", day)
                    .put(old ? "Qty" : "Litre", num(m.qty, 1)).put("MonthId", monthId));
        }
        return new JSONObject().put("TotalLitre", num(StubData.round(qty, 1), 1)).put("TotalAmount", num(StubData.round(amount, 2), 2))
                .put("lstReportDetail", list);
    }

    private static JSONObject summary(StubData data, JSONObject farmer, LocalDate from, String fromShift, LocalDate to,
                                      String toShift, boolean old) throws Exception {
        double[] qty = new double[2], amount = new double[2];
        JSONArray rows = new JSONArray();
        for (StubData.Milk m : data.milk(farmer, from, to)) {
            if ((m.date.equals(from) && fromShift.equals("E") && m.shift.equals("M"))
                    || (m.date.equals(to) && toShift.equals("M") && m.shift.equals("E"))) {
                continue;
            }
            int i = m.item.equals("C") ? 0 : 1;
            qty[i] += m.qty;
            amount[i] += m.amount;
            rows.put(new JSONObject().put("MilkType", m.item).put("Amount", num(m.amount, 2)).put(old ? "FAT" : "Fat", num(m.fat, 1))
                    .put("Date", m.date.format(API_DATE)).put("Shift", m.shift).put("Qty", num(m.qty, 1)).put("Rate", num(m.rate, 2)));
        }
        double addition = 0, deduction = 0;
        JSONArray payments = new JSONArray();
        for (Object[] e : ledger(data, farmer)) {
            LocalDate day = (LocalDate) e[0];
            if (e[1].equals("Milk payment") || day.isBefore(from) || day.isAfter(to)) {
                continue;
            }
            double value = (Double) e[3];
            if (e[2].equals("1")) {
                addition += value;
            } else {
                deduction += value;
            }
            payments.put(old ? new JSONObject().put("IO", e[2]).put("Date", day.format(SHOWN_DATE)).put("AccountName", e[1]).put("OtherDeductionAmt", num(value, 2))
                    : new JSONObject().put("debitCredit", e[2]).put("transactiondate", day.format(SHOWN_DATE)).put("accountname", e[1]).put("otherdeduction", num(value, 2)));
        }
        double total = StubData.round(amount[0] + amount[1], 2);
        return new JSONObject()
                .put("TotalCowQty", num(StubData.round(qty[0], 1), 1)).put("TotalBuffQty", num(StubData.round(qty[1], 1), 1))
                .put("TotalCowAmount", num(StubData.round(amount[0], 2), 2)).put("TotalBuffAmount", num(StubData.round(amount[1], 2), 2))
                .put("TotalLitre", num(StubData.round(qty[0] + qty[1], 1), 1)).put("TotalAmount", num(total, 2))
                .put("TotalAddition", num(addition, 2)).put("TotalDeduction", num(deduction, 2))
                .put("TotalNetAmount", num(StubData.round(total + addition - deduction, 2), 2))
                .put("MilkCollectionDetails", rows).put("PaymentDetails", payments);
    }
}
