/*
 * SQLite helper singleton for farmerapp.db. It creates the farmer table named by TableKey and
 * offers generic helpers: existence checks, raw SQL execution, raw queries and table clearing.
 * Failures in raw SQL are logged and reported as false or null rather than thrown.
 */
package com.renvenix.ma.maapplicationfinalAmul.databaseold;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;

/**
 * The old-user database (farmerapp.db) with the farmer table that PSDatabaseHandler reads and
 * writes.
 */
public class DatabaseHandler extends SQLiteOpenHelper implements TableKey {
    private static DatabaseHandler databaseHandler;

    private DatabaseHandler(Context context) {
        // The version comes from Constant; raising it runs onUpgrade.
        super(context, Constant.DATABASE_NAME, null, Constant.DATABASE_VERSION);
    }

    public static synchronized DatabaseHandler getInstance(Context context) {
        if (databaseHandler == null) {
            databaseHandler = new DatabaseHandler(context.getApplicationContext());
        }
        return databaseHandler;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_FARMER + " (sid TEXT PRIMARY KEY, id TEXT, imagepath TEXT, name TEXT,"
                + " accountno TEXT, address TEXT, mobileno TEXT, unionname TEXT, mandliname TEXT, mandalicode TEXT,"
                + " bankname TEXT, branchcode TEXT, ifsccode TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the farmer table with all its rows and rebuilds it empty, so no stored
        // farmer survives a version change.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FARMER);
        onCreate(db);
    }

    public boolean isRecordExist(String table, String column, String value) {
        // The value is bound as an argument, but table and column are pasted into the SQL text.
        // The result is true for one or more matching rows.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), table, column + " = ?", new String[]{value}) > 0;
    }

    public boolean executeQuery(String query) {
        try {
            // execSQL runs a single statement that returns no rows; any failure is logged and
            // gives false.
            getWritableDatabase().execSQL(query);
            return true;
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
            return false;
        }
    }

    /**
     * Null when the query fails.
     */
    public Cursor rowQuery(String query) {
        try {
            // The caller owns the returned cursor and must close it, and must handle null on
            // failure.
            return getReadableDatabase().rawQuery(query, null);
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
            return null;
        }
    }

    public void clearTable(String table) {
        // All rows are deleted but the table itself remains.
        getWritableDatabase().delete(table, null, null);
    }
}
