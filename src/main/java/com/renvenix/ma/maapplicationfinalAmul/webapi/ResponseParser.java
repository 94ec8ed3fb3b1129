/*
 * Parses one JSON response in its constructor and keeps the outcome in fields that callers read
 * afterwards through getters. The root must carry a Status object with an int SC and a string SM.
 * Only when SC equals Constant.Err_Success and a non-empty Data array is present does the part
 * chosen by the caller's jsonType get stored as text in datajson. Each typed getter re-parses that
 * text only when asked for the same type. Token, ServerDate and SystemType values are pushed into
 * preferences and global state along the way, and any failure sets the error flag instead of
 * throwing.
 */
package com.renvenix.ma.maapplicationfinalAmul.webapi;

import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResponseParser {

    private final String TAG = "ResponseParser";
    /**
     * Type codes passed as jsonType. Each one selects both what setData extracts and which getter
     * returns it.
     */
    public final static int JSON_ARARY = 1;
    public final static int JSON_STRING = 2;
    public final static int JSON_BOOLEAN = 3;
    public final static int JSON_INT = 4;
    public final static int JSON_OBJECT = 5;
    /**
     * Keeps the whole root response text instead of a part of Data.
     */
    public final static int JSON_FULL = 6;
    /**
     * Stays -1 when parsing fails before SC is read.
     */
    private int errorCode = -1;
    private String errorMessage = "";
    private String datajson = "";
    private int datajsonType = -1;
    /**
     * Set from the root Version key. optString gives an empty string when the key is absent, so
     * 0.0 remains only after an exception.
     */
    public String version = "0.0";
    public final static int ERROR_DAYS = 100;
    public int days = 100;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Each typed getter returns a neutral default ("", -1, false or null) when the stored type
     * differs from the one asked for.
     */
    public String getDataString() {
        if (datajsonType == JSON_STRING) {
            return datajson;
        } else {
            return "";
        }
    }

    /**
     * Parses the stored text on every call. If setData failed, datajson stays empty and
     * Integer.parseInt throws NumberFormatException.
     */
    public int getDataInt() {
        if (datajsonType == JSON_INT) {
            return Integer.parseInt(datajson.trim());
        } else {
            return -1;
        }
    }

    public boolean getDataBoolean() {
        if (datajsonType == JSON_BOOLEAN) {
            return Boolean.parseBoolean(datajson.trim());
        } else {
            return false;
        }
    }

    /**
     * Builds a new JSONArray from the stored text on each call. A parse error is logged and yields
     * null.
     */
    public JSONArray getDataJSONArray() {
        if (datajsonType == JSON_ARARY) {
            try {
                return new JSONArray(datajson.trim());
            } catch (Exception ex) {
                GlobalUtils.getInstance().logStacktrace(ex);
                return null;
            }
        } else {
            return null;
        }
    }

    public JSONObject getDataJSONObject() {
        if (datajsonType == JSON_OBJECT) {
            try {
                return new JSONObject(datajson.trim());
            } catch (Exception ex) {
                GlobalUtils.getInstance().logStacktrace(ex);
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Set when SC is not success, when Data is empty, when extraction fails, or on any exception.
     * dataError is set only by setData.
     */
    private boolean error = false;

    public boolean isError() {
        return this.error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    private boolean dataError = false;

    public boolean isDataError() {
        return this.dataError;
    }

    public void setDataError(boolean dataError) {
        this.dataError = dataError;
    }

    private String datakey = "Data";

    public ResponseParser(String jsonResponse, int jsonType) {
        try {
            errorCode = -1;
            errorMessage = "";
            datajson = "";
            datajsonType = -1;
            version = "0.0";
            days = 100;
            error = false;
            dataError = false;
            datakey = "Data";

            // A malformed text or a missing Status makes these calls throw, and the outer catch
            // turns that into an error with an Exception: message.
            JSONObject rootJSONObject = new JSONObject(jsonResponse);
            JSONObject status = rootJSONObject.getJSONObject("Status");
            errorCode = status.getInt("SC");
            errorMessage = status.getString("SM");
            datajsonType = jsonType;
            GlobalUtils.getInstance().log(TAG, "JSON length: " + jsonResponse.length());
            // Only SC Err_Success counts as success.
            if (errorCode == Constant.Err_Success) {
                setError(false);
                // getJSONArray throws when Data is absent or not an array, so even a JSON_FULL
                // response needs a Data array here to avoid the outer catch.
                JSONArray values = rootJSONObject.getJSONArray(datakey);
                // For example, a success status with Data [] and JSON_ARARY sets error, while the
                // same response with JSON_FULL still stores the root text.
                if ((values != null && values.length() > 0) || datajsonType == JSON_FULL) {
                    setData(datajsonType, rootJSONObject);
                } else {
                    this.setError(true);
                }
            } else {
                this.setError(true);
            }
            // Token, ServerDate and SystemType are applied whether or not the status was a
            // success, but not when an earlier exception skipped past them. isNull is true for
            // both a missing key and a JSON null, and in either case the stored values are left as
            // they were.
            try {

                if (!rootJSONObject.isNull("Token")) {
                    String token = rootJSONObject.optString("Token", Constant.BLANK_GUID);
                    // The token is saved to preferences under Token. This class's token field is
                    // not set here.
                    PreferenceHelper.putString("Token", token);

                }
            } catch (Exception ex) {
                GlobalUtils.getInstance().logStacktrace(ex);
            }

            if (!rootJSONObject.isNull("ServerDate")) {
                String ServerDate = rootJSONObject.optString("ServerDate", "");
                PreferenceHelper.putString("PREF_SERVER_DATE", ServerDate);
                // The server date is kept both in preferences and in the static
                // Constant.server_Date, where other code can read it without this parser.
                Constant.server_Date = ServerDate;
            }

            if (!rootJSONObject.isNull("SystemType")) {
                int SystemType = rootJSONObject.optInt("SystemType", 0);
                GlobalUtils.getInstance().setSystemType(SystemType);
            }

            try {
                version = rootJSONObject.optString("Version");
            } catch (Exception ex) {
                GlobalUtils.getInstance().logStacktrace(ex);
                version = "0.0";
            }
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
            this.setError(true);
            // Keeps whatever SC was read, or -1 if the failure came first.
            this.setErrorCode(errorCode);
            this.setErrorMessage("Exception:" + ex.getMessage());
            GlobalUtils.getInstance().log(TAG, "Exception:" + ex.getMessage());
            days = 100;
            version = "0.0";
        }
    }

    /**
     * Copies the wanted part of the root into datajson as text. On failure both error and
     * dataError are set and datajson keeps its empty value from the constructor. The returned
     * string is always empty.
     */
    private String setData(int jsonType, JSONObject rootJSONObject) {
        switch (jsonType) {
            case JSON_ARARY:
                try {
                    if (rootJSONObject.getJSONArray(datakey) != null) {
                        this.setDataError(false);
                        datajson = rootJSONObject.getJSONArray(datakey).toString();
                    } else {
                        this.setDataError(true);
                    }
                } catch (Exception ex) {
                    this.setError(true);
                    this.setDataError(true);
                    GlobalUtils.getInstance().logStacktrace(ex);
                }
                break;
            case JSON_STRING:
                try {
                    // Data must still be an array, and its first element is taken as the string:
                    // Data ["abc"] stores abc.
                    if (rootJSONObject.getString(datakey) != null) {
                        this.setDataError(false);
                        datajson = rootJSONObject.getJSONArray(datakey).getString(0);
                    } else {
                        this.setDataError(true);
                    }
                } catch (Exception ex) {
                    this.setError(true);
                    this.setDataError(true);
                    GlobalUtils.getInstance().logStacktrace(ex);
                }
                break;
            case JSON_BOOLEAN:
                try {
                    // Stores the first Data element as text, so [true] stores true for
                    // Boolean.parseBoolean to read later.
                    datajson = "" + rootJSONObject.getJSONArray(datakey).getString(0);
                } catch (Exception ex) {
                    this.setError(true);
                    this.setDataError(true);
                    GlobalUtils.getInstance().logStacktrace(ex);
                }
                break;
            case JSON_INT:
                try {
                    // Data [42] stores 42.
                    datajson = "" + rootJSONObject.getJSONArray(datakey).getInt(0);
                } catch (Exception ex) {
                    this.setError(true);
                    this.setDataError(true);
                    GlobalUtils.getInstance().logStacktrace(ex);
                }
                break;
            case JSON_OBJECT:
                try {
                    // The first Data element must be an object, and its serialized form is stored
                    // for getDataJSONObject to parse again.
                    if (rootJSONObject.getJSONArray(datakey).getString(0) != null) {
                        this.setDataError(false);
                        datajson = rootJSONObject.getJSONArray(datakey).getJSONObject(0).toString();
                    } else {
                        this.setDataError(true);
                    }
                } catch (Exception ex) {
                    this.setError(true);
                    this.setDataError(true);
                    GlobalUtils.getInstance().logStacktrace(ex);
                }
                break;
            case JSON_FULL:
                try {
                    if (rootJSONObject != null) {
                        this.setDataError(false);
                        datajson = rootJSONObject.toString();
                    } else {
                        this.setDataError(true);
                    }
                } catch (Exception ex) {
                    this.setError(true);
                    this.setDataError(true);
                    GlobalUtils.getInstance().logStacktrace(ex);
                }
                break;
            default:
                break;
        }
        return "";
    }

    public int getResponseType() {
        return this.datajsonType;
    }

    private String token;

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Returns the stored data as text through the typed getter that matches datajsonType, or null
     * when the type code is not one of the six.
     */
    public String getData() {
        switch (datajsonType) {
            case JSON_ARARY:
                return "" + getDataJSONArray().toString();
            case JSON_STRING:
                return "" + getDataString().toString();
            case JSON_BOOLEAN:
                return "" + getDataBoolean();
            case JSON_INT:
                return "" + getDataInt();
            case JSON_OBJECT:
                return "" + getDataJSONObject().toString();
            case JSON_FULL:
                return "" + datajson;
            default:
                return null;
        }
    }
}
