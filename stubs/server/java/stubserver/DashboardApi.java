package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.List;

/**
 * Part of the server replacement (test code): GetDashboardData (Constant.DASHBOARD_DETAIL) for the
 * selected farmer, computed from its milk collections.
 * Request {"CultureId", "RequestData": {"FarmerId", "XData": Constant.X_Daily|X_Monthly,
 * "YData": Constant.Y_Qty|Y_Amount}} (old form: pSabhasadId, pXdata, pYdata).
 * Data {"DashBoardDetail": {"Qty", "Amount", "Fat" of this month, "QtyIncrease", "AmountIncrease",
 * "FatIncrease" in percent against the same days of last month, "Current_MilkRate" of the latest
 * collection}, "MilkTrends": [{"XData": day of this month or month of this year, "YData": litres or amount}]}.
 */
final class DashboardApi implements Handler {

    @Override
    public Req.Reply handle(Req req) throws Exception {
        if (!req.name.equals("GetDashboardData") || req.api.equals(Req.CATTLE)) {
            return null;
        }
        JSONObject farmer = req.farmer();
        if (farmer == null) {
            return req.fail(6, "Data not found");
        }
        int x = req.requestData().optInt("XData", Integer.parseInt(req.form.getOrDefault("pXdata", "1")));
        int y = req.requestData().optInt("YData", Integer.parseInt(req.form.getOrDefault("pYdata", "1")));
        LocalDate today = StubData.today();
        LocalDate monthStart = today.withDayOfMonth(1);
        List<StubData.Milk> month = req.data.milk(farmer, monthStart, today);
        List<StubData.Milk> before = req.data.milk(farmer, monthStart.minusMonths(1), today.minusMonths(1));
        double[] now = totals(month), then = totals(before);
        JSONObject detail = new JSONObject()
                .put("Qty", now[0]).put("Amount", now[1]).put("Fat", now[2])
                .put("QtyIncrease", increase(now[0], then[0]))
                .put("AmountIncrease", increase(now[1], then[1]))
                .put("FatIncrease", increase(now[2], then[2]))
                .put("Current_MilkRate", month.isEmpty() ? 0 : month.get(month.size() - 1).rate);

        JSONArray trends = new JSONArray();
        int points = x == 2 ? today.getMonthValue() : today.getDayOfMonth();
        for (int i = 1; i <= points; i++) {
            LocalDate from = x == 2 ? today.withDayOfYear(1).withMonth(i) : monthStart.withDayOfMonth(i);
            LocalDate to = x == 2 ? from.plusMonths(1).minusDays(1) : from;
            double[] t = totals(req.data.milk(farmer, from, to));
            trends.put(new JSONObject().put("XData", i).put("YData", y == 2 ? t[1] : t[0]));
        }
        return req.ok(new JSONObject().put("DashBoardDetail", detail).put("MilkTrends", trends));
    }

    /** litres, amount and the litre-weighted fat of the rows */
    private static double[] totals(List<StubData.Milk> rows) {
        double qty = 0, amount = 0, fat = 0;
        for (StubData.Milk m : rows) {
            qty += m.qty;
            amount += m.amount;
            fat += m.fat * m.qty;
        }
        return new double[]{StubData.round(qty, 1), StubData.round(amount, 2), qty == 0 ? 0 : StubData.round(fat / qty, 2)};
    }

    private static double increase(double now, double then) {
        return then == 0 ? 0 : StubData.round((now - then) * 100 / then, 2);
    }
}
