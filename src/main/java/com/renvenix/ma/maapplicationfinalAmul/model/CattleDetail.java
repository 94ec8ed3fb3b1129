/*
 * Keeps the cattle entry the server last gave, and the time it was fetched, in the app settings
 * file rather than in fields, so every instance reads the same values. needToResetFromServer
 * decides whether a fetch is due. resetFromServer stores the answer and, on a new entry date, sets
 * the completed-question priority back to 0.
 */
package com.renvenix.ma.maapplicationfinalAmul.model;

import android.content.Context;

import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDateUtil;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;

/**
 * The farmer's cattle detail from the server, fetched again once a day. When its entry date
 * changes (the farmer's cattle record changed), the cattle questions count as unanswered again.
 */
public class CattleDetail {
    private static final String PREF_ENTRY_DATE = "PREF_CATTLE_ENTRY_DATE";
    private static final String PREF_RESET_IN_MILIS = "PREF_CATTLE_RESET_IN_MILIS";
    private static final String PREF_ITEM_ID = "PREF_CATTLE_ITEM_ID";
    private static final String PREF_CATEGORY_ID = "PREF_CATTLE_CATEGORY_ID";
    private static CattleDetail cattleDetail;

    public static synchronized CattleDetail getInstance() {
        if (cattleDetail == null) {
            cattleDetail = new CattleDetail();
        }
        return cattleDetail;
    }

    public boolean needToResetFromServer() {
        try {
            // The fetch time is stored as text. Before the first reset, the default "" fails to
            // parse, and the NumberFormatException branch asks for a fetch. A time from an earlier
            // day also returns true.
            return !PSDateUtil.getInstance().isToday(Long.parseLong(PreferenceHelper.getString(PREF_RESET_IN_MILIS, "")));
        } catch (NumberFormatException e) {
            return true;
        }
    }

    public void resetFromServer(Context context, int itemId, int categoryId, String entryDt) {
        // The dates are compared before the new date is written below. Swapping these steps would
        // make the dates always match, so the priority would never be reset.
        if (!PreferenceHelper.getString(PREF_ENTRY_DATE, "").equals(entryDt)) {
            PreferenceHelper.putInt(Constant.PREF_QUESTION_COMPLETED_PRIORITY, 0);
        }
        PreferenceHelper.putString(PREF_ENTRY_DATE, entryDt);
        PreferenceHelper.putInt(PREF_ITEM_ID, itemId);
        PreferenceHelper.putInt(PREF_CATEGORY_ID, categoryId);
        PreferenceHelper.putString(PREF_RESET_IN_MILIS, "" + System.currentTimeMillis());
    }

    /** The cattle entry the server gave: item and category. */
    public int getItemId() {
        return PreferenceHelper.getInt(PREF_ITEM_ID, 0);
    }

    public int getCategoryId() {
        return PreferenceHelper.getInt(PREF_CATEGORY_ID, 0);
    }
}
