/*
 * Stores and reads farmer records, choosing a store on every call: when GlobalUtils reports an old
 * user, farmer rows go through DatabaseHandler's farmer table; otherwise each request is passed
 * unchanged to PSDatabaseHandlerNew. Language and culture calls always go to PSDatabaseHandlerNew,
 * whatever the user type. Callers share one instance obtained through getInstance. Saving a farmer
 * list splits it into rows to insert and rows to update by checking whether each sid already
 * exists, then writes each group in its own transaction. Reads map cursor columns back onto
 * FarmerDetail fields and close the cursor before returning.
 */
package com.renvenix.ma.maapplicationfinalAmul.databaseold;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renvenix.ma.maapplicationfinalAmul.databasenewuser.PSDatabaseHandlerNew;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.model.Culture;
import com.renvenix.ma.maapplicationfinalAmul.model.CultureData;
import com.renvenix.ma.maapplicationfinalAmul.model.FarmerDetail;

import java.util.ArrayList;
import java.util.Map;

public class PSDatabaseHandler implements TableKey {
    /**
     * The single shared instance, created by init on the first getInstance call; nothing in this
     * class ever sets it back to null.
     */
    private static PSDatabaseHandler psDatabaseHandler = null;
    private DatabaseHandler databaseHandler;
    private Context context;
    private PSDatabaseHandlerNew psDatabaseHandlerNew;
    /**
     * Holds the SQL text of the most recent read; getFarmerDetailList and getFarmerId each
     * overwrite it before running their query.
     */
    private String query = "";

    private PSDatabaseHandler(Context context) {
        this.context = context;
        databaseHandler = DatabaseHandler.getInstance(context);
        psDatabaseHandlerNew = PSDatabaseHandlerNew.getInstance(context);
    }

    /**
     * Only getInstance calls this, and getInstance holds the class lock, so this null check cannot
     * race with another getInstance call.
     */
    private static void init(Context context) {
        if (psDatabaseHandler == null) {
            psDatabaseHandler = new PSDatabaseHandler(context);
        }
    }

    /**
     * The Context from the first call is the one stored; contexts passed on later calls are
     * ignored because the instance already exists.
     */
    public static synchronized PSDatabaseHandler getInstance(Context context) {
        if (psDatabaseHandler == null) {
            init(context);
        }
        return psDatabaseHandler;
    }

    /**
     * Old users get the combined insert and update result; other users get whatever
     * PSDatabaseHandlerNew returns. Example: three farmers with sid 5, 6 and 7, where only 5 is
     * already stored, give one update (5) and two inserts (6, 7).
     */
    public boolean addFarmerDataList(ArrayList<FarmerDetail> farmerDetailArrayList) {
        if (GlobalUtils.getInstance().isOldUser()) {
            ArrayList<FarmerDetail> insertFarmerDetail = new ArrayList<>();
            ArrayList<FarmerDetail> updateFarmerDetail = new ArrayList<>();
            for (FarmerDetail farmerDetail : farmerDetailArrayList) {
                // Existence is checked for every farmer before anything is written, so a sid that
                // appears twice in the input and is not yet stored goes into the insert batch
                // twice.
                if (databaseHandler.isRecordExist("farmer", "sid", farmerDetail.sId + ""))
                    updateFarmerDetail.add(farmerDetail);
                else
                    insertFarmerDetail.add(farmerDetail);
            }
            // Inserts run before updates, and each batch commits or rolls back in its own
            // transaction. The result is true only when both batches were saved.
            boolean isInserted = insertFarmerData(insertFarmerDetail);
            // updateFarmerData runs even when the insert batch failed, because the insert result
            // is saved first and the && tests the update call before it.
            return updateFarmerData(updateFarmerDetail) && isInserted;
        } else {
            GlobalUtils.getInstance().log("@db","addFarmerDataList NewUser");
            return psDatabaseHandlerNew.addFarmerDataList(farmerDetailArrayList);
        }
    }

    /**
     * Returns true for an empty list without opening the database, and false for null. Every row
     * is written through one compiled statement inside one transaction, so any failure rolls back
     * the whole batch.
     */
    private boolean insertFarmerData(ArrayList<FarmerDetail> farmerDetailArrayList) {

        if (farmerDetailArrayList != null) {
            if (farmerDetailArrayList.size() == 0)
                return true;

            SQLiteDatabase db = databaseHandler.getWritableDatabase();
            try {
                db.beginTransaction();

                // The column order here matches bind indexes 1 to 13 below: sid comes first and
                // ifsccode last.
                SQLiteStatement insertFarmerStatement = db.compileStatement("Insert into farmer"
                        + " (sid, "
                        + "id, imagepath, "
                        + "name, accountno, "
                        + "address, mobileno, "
                        + "unionname, mandliname, "
                        + "mandalicode, bankname, "
                        + "branchcode, ifsccode )"
                        + " values (? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ? , ?);");

                for (FarmerDetail farmerDetail : farmerDetailArrayList) {

                    // bindString throws IllegalArgumentException for a null value, so a
                    // FarmerDetail with any null field aborts the whole batch through the catch
                    // below.
                    insertFarmerStatement.bindString(1, farmerDetail.getsId());
                    insertFarmerStatement.bindString(2, farmerDetail.getSabhasadId());
                    insertFarmerStatement.bindString(3, farmerDetail.getImagePath());
                    insertFarmerStatement.bindString(4, farmerDetail.getName());
                    insertFarmerStatement.bindString(5, farmerDetail.getAccountNo());
                    insertFarmerStatement.bindString(6, farmerDetail.getAddress());
                    insertFarmerStatement.bindString(7, farmerDetail.getMobileNo());
                    insertFarmerStatement.bindString(8, farmerDetail.getUnionName());
                    insertFarmerStatement.bindString(9, farmerDetail.getMandliName());
                    insertFarmerStatement.bindString(10, farmerDetail.getMandliCode());
                    insertFarmerStatement.bindString(11, farmerDetail.getBankName());
                    insertFarmerStatement.bindString(12, farmerDetail.getBranchCode());
                    insertFarmerStatement.bindString(13, farmerDetail.getIfscCode());
                    insertFarmerStatement.executeInsert();
                    insertFarmerStatement.clearBindings();
                }
                // Only this call marks the transaction as successful; when the catch returns
                // early, endTransaction in finally rolls back every row of the batch.
                db.setTransactionSuccessful();

            } catch (Exception e) {
                GlobalUtils.getInstance().logStacktrace(e);
                return false;
            } finally {
                db.endTransaction();
                // The database is closed after every batch, so insertFarmerData and
                // updateFarmerData each reopen it through getWritableDatabase.
                db.close();
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Works like insertFarmerData but matches rows by sid. A farmer whose sid matches no row
     * changes nothing and is not treated as an error.
     */
    private boolean updateFarmerData(ArrayList<FarmerDetail> farmerDetailArrayList) {

        if (farmerDetailArrayList != null) {
            if (farmerDetailArrayList.size() == 0)
                return true;

            SQLiteDatabase db = databaseHandler.getWritableDatabase();
            try {
                db.beginTransaction();

                // sid is bound last, at index 13, because the WHERE placeholder follows the twelve
                // SET placeholders; every other field sits one index lower than in the insert.
                SQLiteStatement updateFarmerStatement = db.compileStatement("UPDATE farmer"
                        + " SET id =  ? ,"
                        + "imagepath =  ? ,"
                        + "name =  ? ,"
                        + "accountno =  ? ,"
                        + "address =  ? ,"
                        + "mobileno =  ? ,"
                        + "unionname =  ? ,"
                        + "mandliname =  ? ,"
                        + "mandalicode =  ? ,"
                        + "bankname =  ? ,"
                        + "branchcode =  ? ,"
                        + "ifsccode =  ?  "
                        + "WHERE sid = ?;");

                for (FarmerDetail farmerDetail : farmerDetailArrayList) {

                    updateFarmerStatement.bindString(1, farmerDetail.getSabhasadId());
                    updateFarmerStatement.bindString(2, farmerDetail.getImagePath());
                    updateFarmerStatement.bindString(3, farmerDetail.getName());
                    updateFarmerStatement.bindString(4, farmerDetail.getAccountNo());
                    updateFarmerStatement.bindString(5, farmerDetail.getAddress());
                    updateFarmerStatement.bindString(6, farmerDetail.getMobileNo());
                    updateFarmerStatement.bindString(7, farmerDetail.getUnionName());
                    updateFarmerStatement.bindString(8, farmerDetail.getMandliName());
                    updateFarmerStatement.bindString(9, farmerDetail.getMandliCode());
                    updateFarmerStatement.bindString(10, farmerDetail.getBankName());
                    updateFarmerStatement.bindString(11, farmerDetail.getBranchCode());
                    updateFarmerStatement.bindString(12, farmerDetail.getIfscCode());
                    updateFarmerStatement.bindString(13, farmerDetail.getsId());

                    updateFarmerStatement.executeUpdateDelete();
                    updateFarmerStatement.clearBindings();

                }
                db.setTransactionSuccessful();

            } catch (Exception e) {
                GlobalUtils.getInstance().logStacktrace(e);
                return false;
            } finally {
                db.endTransaction();
                db.close();
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Old users get a direct UPDATE through executeQuery and its boolean result; String.valueOf
     * turns a null argument into the text null before it is quoted.
     */
    public boolean updateFarmerImageInfo(String imageNm, String sId) {
        if (GlobalUtils.getInstance().isOldUser()) {
            // single quotes are doubled so the values stay inside their SQL literals
            String q = "UPDATE farmer SET imagepath =  '" + String.valueOf(imageNm).replace("'", "''") + "' "
                    + "WHERE sid = '" + String.valueOf(sId).replace("'", "''") + "';";
            return databaseHandler.executeQuery(q);
        } else {
            return psDatabaseHandlerNew.updateFarmerImageInfo(imageNm, sId);
        }
    }

    /**
     * The old-user branch never returns null, because a null cursor yields an empty list. Rows are
     * read by absolute position from 0 to getCount() minus one, and getColumnIndexOrThrow throws
     * IllegalArgumentException if the table lacks any of the named columns.
     */
    public ArrayList<FarmerDetail> getFarmerDetailList() {
        if (GlobalUtils.getInstance().isOldUser()) {
            query = "Select * from farmer;";
            Cursor cursor = databaseHandler.rowQuery(query);

            ArrayList<FarmerDetail> farmerDetailArrayList = new ArrayList<>();
            if (cursor != null) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    FarmerDetail farmerDetail = new FarmerDetail();
                    farmerDetail.sId = cursor.getString(cursor.getColumnIndexOrThrow("sid"));
                    farmerDetail.sabhasadId = cursor.getString(cursor.getColumnIndexOrThrow("id"));
                    farmerDetail.imagePath = cursor.getString(cursor.getColumnIndexOrThrow("imagepath"));
                    farmerDetail.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                    farmerDetail.accountNo = cursor.getString(cursor.getColumnIndexOrThrow("accountno"));
                    farmerDetail.address = cursor.getString(cursor.getColumnIndexOrThrow("address"));
                    farmerDetail.mobileNo = cursor.getString(cursor.getColumnIndexOrThrow("mobileno"));
                    farmerDetail.unionName = cursor.getString(cursor.getColumnIndexOrThrow("unionname"));
                    farmerDetail.mandliName = cursor.getString(cursor.getColumnIndexOrThrow("mandliname"));
                    farmerDetail.mandliCode = cursor.getString(cursor.getColumnIndexOrThrow("mandalicode"));
                    farmerDetail.bankName = cursor.getString(cursor.getColumnIndexOrThrow("bankname"));
                    farmerDetail.branchCode = cursor.getString(cursor.getColumnIndexOrThrow("branchcode"));
                    farmerDetail.ifscCode = cursor.getString(cursor.getColumnIndexOrThrow("ifsccode"));

                    farmerDetailArrayList.add(farmerDetail);

                }
                // The cursor is closed only after every row has been copied into the list.
                cursor.close();
                return farmerDetailArrayList;
            } else {
                return farmerDetailArrayList;
            }

        } else {
            return psDatabaseHandlerNew.getFarmerDetailList();
        }
    }

    public void clearFarmers() {
        if (GlobalUtils.getInstance().isOldUser()) {
            databaseHandler.clearTable("farmer");
        } else {
            psDatabaseHandlerNew.clearFarmers();
        }
    }

    /**
     * This method and the other language methods below skip the isOldUser check and always use
     * PSDatabaseHandlerNew.
     */
    public boolean addCultureList(ArrayList<Culture> cultureArrayList) {
        return psDatabaseHandlerNew.addCultureList(cultureArrayList);
    }

    public boolean insertLanguageData(ArrayList<CultureData> cultureDataArrayList) {
        return psDatabaseHandlerNew.insertLanguageData(cultureDataArrayList);
    }

    public Map<String, String> getLanguagesData(Culture culture) {
        return psDatabaseHandlerNew.getLanguagesData(culture);
    }

    public Culture getLanguageById(int id) {
        return psDatabaseHandlerNew.getLanguageById(id);
    }

    public void clearLanguageData() {
        psDatabaseHandlerNew.clearLanguageData();
    }

    public ArrayList<Culture> getLanguages() {
        return psDatabaseHandlerNew.getLanguages();
    }

    /**
     * Accepts either identifier: a match on sid or on id returns that row's sid. Example: with a
     * stored row whose sid is 12 and id is A7, both getFarmerId("12") and getFarmerId("A7") return
     * "12"; no match returns null.
     */
    public String getFarmerId(String sabhasadId) {
        if (GlobalUtils.getInstance().isOldUser()) {
            String farmerId = null;
            // the id is quoted with single quotes doubled so it stays a single SQL literal
            String escapedId = String.valueOf(sabhasadId).replace("'", "''");
            query = "SELECT sid FROM farmer WHERE sid='" + escapedId + "' OR id='" + escapedId + "'";
            Cursor cursor = databaseHandler.rowQuery(query);
            if (cursor != null && cursor.getCount() > 0) {
                // Only the first matching row is read; the query has no ORDER BY, so it does not
                // fix which row comes first when several match.
                cursor.moveToPosition(0);
                farmerId = cursor.getString(cursor.getColumnIndex("sid"));
            }
            if (cursor != null) {
                cursor.close();
            }
            return farmerId;
        } else {
            return psDatabaseHandlerNew.getFarmerId(sabhasadId);
        }
    }

}
