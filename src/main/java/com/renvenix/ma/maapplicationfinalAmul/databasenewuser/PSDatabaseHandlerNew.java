/*
 * Singleton SQLite helper for farmerappnew.db with three tables: farmers, cultures and the
 * per-culture texts. Writers take whole lists and upsert each row inside one transaction,
 * replacing any row with the same key. Readers turn rows back into FarmerDetail, Culture or
 * key-to-text maps, with NULL text columns read as empty strings. Clearing farmers or texts leaves
 * the other tables as they are.
 */
package com.renvenix.ma.maapplicationfinalAmul.databasenewuser;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.model.Culture;
import com.renvenix.ma.maapplicationfinalAmul.model.CultureData;
import com.renvenix.ma.maapplicationfinalAmul.model.FarmerDetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The new-user database (farmerappnew.db): the farmers of the signed-in number, and for every user
 * the cultures and their localized texts.
 */
public class PSDatabaseHandlerNew extends SQLiteOpenHelper {
    private static final String TABLE_FARMERS = "farmers";
    private static final String TABLE_CULTURES = "cultures";
    private static final String TABLE_CULTURE_DATA = "culture_data";
    /**
     * Single shared helper, created lazily by getInstance, so every caller uses the same open
     * connection.
     */
    private static PSDatabaseHandlerNew psDatabaseHandlerNew;

    private PSDatabaseHandlerNew(Context context) {
        // The schema version is fixed at 1, so onCreate builds the tables once and onUpgrade is
        // not triggered.
        super(context, Constant.DATABASE_NAME_NEW, null, 1);
    }

    public static synchronized PSDatabaseHandlerNew getInstance(Context context) {
        if (psDatabaseHandlerNew == null) {
            // The application context is kept so the long-lived singleton does not hold on to an
            // Activity.
            psDatabaseHandlerNew = new PSDatabaseHandlerNew(context.getApplicationContext());
        }
        return psDatabaseHandlerNew;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // sid is the primary key, so the CONFLICT_REPLACE inserts below overwrite a farmer with
        // the same sid instead of duplicating it.
        db.execSQL("CREATE TABLE " + TABLE_FARMERS + " (sid TEXT PRIMARY KEY, sabhasadid TEXT, imagepath TEXT,"
                + " name TEXT, accountno TEXT, address TEXT, mobileno TEXT, unionname TEXT, unioncode TEXT,"
                + " mandliname TEXT, mandlicode TEXT, bankname TEXT, branchcode TEXT, ifsccode TEXT, whatsappno TEXT,"
                + " email TEXT, cattlebuysellguid TEXT, ismember TEXT, latitude REAL, longitude REAL)");
        db.execSQL("CREATE TABLE " + TABLE_CULTURES + " (cid INTEGER PRIMARY KEY, ccode TEXT, cname TEXT,"
                + " description TEXT, filename TEXT)");
        // The composite key allows one value per key per culture. cultureid has TEXT affinity, so
        // getLanguagesData looks it up by the id as text, for example 2 as "2".
        db.execSQL("CREATE TABLE " + TABLE_CULTURE_DATA + " (cultureid TEXT, culturecode TEXT, key TEXT, value TEXT,"
                + " PRIMARY KEY (cultureid, key))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Adds each farmer, or replaces the stored one with the same sid. All or none are written.
     */
    public boolean addFarmerDataList(ArrayList<FarmerDetail> farmerDetailList) {
        SQLiteDatabase db = getWritableDatabase();
        // All upserts share one transaction, which also avoids a separate commit per row.
        db.beginTransaction();
        try {
            for (FarmerDetail farmer : farmerDetailList) {
                ContentValues values = new ContentValues();
                values.put("sid", farmer.sId);
                values.put("sabhasadid", farmer.sabhasadId);
                values.put("imagepath", farmer.imagePath);
                values.put("name", farmer.name);
                values.put("accountno", farmer.accountNo);
                values.put("address", farmer.address);
                values.put("mobileno", farmer.mobileNo);
                values.put("unionname", farmer.unionName);
                values.put("unioncode", farmer.unionCode);
                values.put("mandliname", farmer.mandliName);
                values.put("mandlicode", farmer.mandliCode);
                values.put("bankname", farmer.bankName);
                values.put("branchcode", farmer.branchCode);
                values.put("ifsccode", farmer.ifscCode);
                values.put("whatsappno", farmer.whatsAppNo);
                values.put("email", farmer.email);
                values.put("cattlebuysellguid", farmer.cattleBuySellGuid);
                values.put("ismember", farmer.isMember);
                values.put("latitude", farmer.fLatitude);
                values.put("longitude", farmer.fLongitude);
                db.insertWithOnConflict(TABLE_FARMERS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            // If an exception skips this line, endTransaction in finally rolls back every row
            // already written in this call.
            db.setTransactionSuccessful();
            // The finally block still runs before the method returns, and endTransaction commits
            // because the transaction was marked successful.
            return true;
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
            return false;
        } finally {
            db.endTransaction();
        }
    }

    public boolean updateFarmerImageInfo(String imageName, String sId) {
        ContentValues values = new ContentValues();
        values.put("imagepath", imageName);
        // update returns the number of changed rows, so false means no farmer has that sid. A null
        // sId becomes the text "null" and matches only a sid with that exact text.
        return getWritableDatabase().update(TABLE_FARMERS, values, "sid = ?", new String[]{String.valueOf(sId)}) > 0;
    }

    /**
     * In the order the farmers were first stored.
     */
    public ArrayList<FarmerDetail> getFarmerDetailList() {
        ArrayList<FarmerDetail> farmerDetailList = new ArrayList<>();
        // Null columns read every column; ordering by the implicit rowid gives row-insertion order
        // rather than the text order of sid.
        Cursor cursor = getReadableDatabase().query(TABLE_FARMERS, null, null, null, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                FarmerDetail farmer = FarmerDetail.empty();
                // text() turns a NULL column into "", so callers get empty strings instead of
                // nulls for text fields.
                farmer.sId = text(cursor, "sid");
                farmer.sabhasadId = text(cursor, "sabhasadid");
                farmer.imagePath = text(cursor, "imagepath");
                farmer.name = text(cursor, "name");
                farmer.accountNo = text(cursor, "accountno");
                farmer.address = text(cursor, "address");
                farmer.mobileNo = text(cursor, "mobileno");
                farmer.unionName = text(cursor, "unionname");
                farmer.unionCode = text(cursor, "unioncode");
                farmer.mandliName = text(cursor, "mandliname");
                farmer.mandliCode = text(cursor, "mandlicode");
                farmer.bankName = text(cursor, "bankname");
                farmer.branchCode = text(cursor, "branchcode");
                farmer.ifscCode = text(cursor, "ifsccode");
                farmer.whatsAppNo = text(cursor, "whatsappno");
                farmer.email = text(cursor, "email");
                farmer.cattleBuySellGuid = text(cursor, "cattlebuysellguid");
                farmer.isMember = text(cursor, "ismember");
                farmer.fLatitude = cursor.getDouble(cursor.getColumnIndexOrThrow("latitude"));
                farmer.fLongitude = cursor.getDouble(cursor.getColumnIndexOrThrow("longitude"));
                farmerDetailList.add(farmer);
            }
        } finally {
            cursor.close();
        }
        return farmerDetailList;
    }

    public void clearFarmers() {
        // Only farmer rows are removed; cultures and their texts stay.
        getWritableDatabase().delete(TABLE_FARMERS, null, null);
    }

    /**
     * The sid of the farmer whose sid or farmer code is the given one; null when none matches.
     */
    public String getFarmerId(String sabhasadId) {
        String id = String.valueOf(sabhasadId);
        // Both columns are checked with the same value. When several rows match, for example one
        // farmer's sid equals another's sabhasadid, the lowest rowid wins.
        Cursor cursor = getReadableDatabase().query(TABLE_FARMERS, new String[]{"sid"}, "sid = ? OR sabhasadid = ?",
                new String[]{id, id}, null, null, "rowid");
        try {
            // moveToFirst is false on an empty result, which gives the null return.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Adds each culture, or replaces the stored one with the same id.
     */
    public boolean addCultureList(ArrayList<Culture> cultureList) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (Culture culture : cultureList) {
                ContentValues values = new ContentValues();
                values.put("cid", culture.getcId());
                values.put("ccode", culture.getcCode());
                values.put("cname", culture.getcName());
                values.put("description", culture.getDescription());
                values.put("filename", culture.getFileName());
                // cid is an INTEGER PRIMARY KEY, so a culture with an existing id replaces the
                // stored row.
                db.insertWithOnConflict(TABLE_CULTURES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
            return false;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Stores each text; a key given twice for one culture keeps the last value.
     */
    public boolean insertLanguageData(ArrayList<CultureData> cultureDataList) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (CultureData data : cultureDataList) {
                ContentValues values = new ContentValues();
                values.put("cultureid", data.cultureId);
                values.put("culturecode", data.cultureCode);
                values.put("key", data.key);
                values.put("value", data.value);
                // Rows are written in list order, so for a repeated (cultureid, key) pair the
                // later entry replaces the earlier one in the same transaction.
                db.insertWithOnConflict(TABLE_CULTURE_DATA, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
            return false;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Every text of the culture, by key.
     */
    public Map<String, String> getLanguagesData(Culture culture) {
        // A HashMap does not keep row order. Each key appears at most once per culture because of
        // the table's primary key.
        Map<String, String> texts = new HashMap<>();
        Cursor cursor = getReadableDatabase().query(TABLE_CULTURE_DATA, new String[]{"key", "value"}, "cultureid = ?",
                new String[]{String.valueOf(culture.getcId())}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                // Column 0 is key and column 1 is value, following the projection above.
                texts.put(cursor.getString(0), cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
        return texts;
    }

    public void clearLanguageData() {
        // Only the texts are deleted. getLanguages still lists the cultures, but getLanguagesData
        // returns an empty map until texts are inserted again.
        getWritableDatabase().delete(TABLE_CULTURE_DATA, null, null);
    }

    /**
     * Null when no culture has the id.
     */
    public Culture getLanguageById(int id) {
        ArrayList<Culture> cultures = queryCultures("cid = ?", new String[]{String.valueOf(id)});
        // cid is the primary key, so the query returns at most one culture.
        return cultures.isEmpty() ? null : cultures.get(0);
    }

    public ArrayList<Culture> getLanguages() {
        // No selection returns every culture, in ascending cid order.
        return queryCultures(null, null);
    }

    private ArrayList<Culture> queryCultures(String selection, String[] args) {
        ArrayList<Culture> cultures = new ArrayList<>();
        // Both lookups share this cursor-to-Culture mapping and the ordering by cid.
        Cursor cursor = getReadableDatabase().query(TABLE_CULTURES, null, selection, args, null, null, "cid");
        try {
            while (cursor.moveToNext()) {
                // The constructor arguments are id, code, name, description and file name, in that
                // order.
                cultures.add(new Culture(cursor.getInt(cursor.getColumnIndexOrThrow("cid")), text(cursor, "ccode"),
                        text(cursor, "cname"), text(cursor, "description"), text(cursor, "filename")));
            }
        } finally {
            cursor.close();
        }
        return cultures;
    }

    /**
     * getColumnIndexOrThrow throws if the cursor lacks the column, so it must be part of the
     * query's projection.
     */
    private String text(Cursor cursor, String column) {
        String value = cursor.getString(cursor.getColumnIndexOrThrow(column));
        return value == null ? "" : value;
    }
}
