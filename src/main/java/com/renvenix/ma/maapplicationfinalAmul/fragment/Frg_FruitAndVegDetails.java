/*
 * Shows and saves the selected farmer's fruit and vegetable quantities for one financial year.
 * onCreateView sets finYear and the views, then asks for the saved transaction; if the server has
 * none, it fetches the plain item list instead, so either fandVItemTransaction or itemList
 * supplies the rows, each with its own adapter. saveFandVItemTransaction reads whichever source is
 * in use, insists on a positive quantity for every ticked row, posts the ticked rows and, on
 * success, requests the transaction again. getRequest adds farmer, society and year to each of the
 * three requests.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.adapter.AdapterFandVTransaction;
import com.renvenix.ma.maapplicationfinalAmul.adapter.AdapterFruitAndVeg;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.model.FandVItemData;
import com.renvenix.ma.maapplicationfinalAmul.model.FandVItemTransaction.Data;
import com.renvenix.ma.maapplicationfinalAmul.model.FandVItemTransaction.FandVItemTransaction;
import com.renvenix.ma.maapplicationfinalAmul.model.FandVItemTransaction.LstFandVItemTransactionDetailAppItem;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.view.AppButton;
import com.renvenix.ma.maapplicationfinalAmul.view.AppText;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fruit and vegetable records of the selected farmer for the financial year, in the land's society
 * (PREF_LAND_SOCIETY_ID): the saved transaction (GetFandVItemTransaction) through
 * AdapterFandVTransaction, or, with none saved yet, the items (GetFandVItemList) through
 * AdapterFruitAndVeg. Ticked items need a quantity; save sends them (SaveFandVItemTransaction).
 */
public class Frg_FruitAndVegDetails extends Frg_Main implements View.OnClickListener,
        AdapterFruitAndVeg.ItemClickListener, AdapterFandVTransaction.ItemClickListener {
    public static final String TAG = Frg_FruitAndVegDetails.class.getSimpleName();

    RecyclerView rvFruitAndVeg;
    AppText tVMessage;
    AppButton btnSave;
    /**
     * Rows of the item list, used only when no transaction is saved. It is cleared and refilled on
     * each GetFandVItemList answer. The same list object goes to AdapterFruitAndVeg, and save
     * reads isChecked and getQty from these same row objects.
     */
    ArrayList<FandVItemData> itemList = new ArrayList<>();
    /**
     * Stays null when the server answers with no saved transaction. save uses it to pick its row
     * source and sends its id, or "0" while it is null.
     */
    FandVItemTransaction fandVItemTransaction;
    /**
     * Set once in initView and sent as Finyear in every request, so all three requests refer to
     * the same year.
     */
    int finYear;

    public static Frg_FruitAndVegDetails newInstance(Bundle bundle) {
        Frg_FruitAndVegDetails fragment = new Frg_FruitAndVegDetails();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.frg_fruit_and_veg_details, container, false);
        getParent().setTopbar(getString(R.string.app_name));
        try {
            initView(view);
            getFandVItemTransaction();
        } catch (Exception e) {
            GlobalUtils.getInstance().log(TAG, e.getMessage());
        }
        return view;
    }

    private void initView(View view) {
        // The financial year runs April to March and is named by its first year.
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0 and APRIL is 3, so January to March subtract one. For
        // example, MONTH 1 (February) of year Y gives finYear Y-1, and MONTH 3 (April) gives Y.
        finYear = calendar.get(Calendar.YEAR) - (calendar.get(Calendar.MONTH) < Calendar.APRIL ? 1 : 0);
        getParent().hideHeaderSpinner();
        getParent().setHeaderTextMsg(getLocalizationText("fruitandvegdetails"));
        tVMessage = (AppText) view.findViewById(R.id.textViewMessage);
        btnSave = (AppButton) view.findViewById(R.id.btnSave);
        rvFruitAndVeg = (RecyclerView) view.findViewById(R.id.rvFruitAndVeg);
        rvFruitAndVeg.setLayoutManager(new LinearLayoutManager(getActivity()));
        btnSave.setOnClickListener(this);
        setLocalizationFontAndText(tVMessage, "nodatamessage");
        setLocalizationFontAndText(btnSave, "save");
    }

    /**
     * Writes FarmerId, SocietyId and Finyear into the RequestData object it is given, then wraps
     * that object with CultureId. SocietyId falls back to 0 when no PREF_LAND_SOCIETY_ID is
     * stored; Frg_LandDetails stores it once the farmer has a land.
     */
    private JSONObject getRequest(JSONObject requestDataObj) throws JSONException {
        JSONObject requestObj = new JSONObject();
        requestObj.put("CultureId", getParent().param_Culture());
        requestDataObj.put("FarmerId", getParent().param_FarmerId());
        requestDataObj.put("SocietyId", PreferenceHelper.getInt("PREF_LAND_SOCIETY_ID", 0));
        requestDataObj.put("Finyear", finYear);
        requestObj.put("RequestData", requestDataObj);
        return requestObj;
    }

    /**
     * Data.FandVItemTransaction lists every item with the saved quantity; it is null when nothing is
     * saved for the year.
     */
    private void getFandVItemTransaction() throws JSONException {
        // With no connection, nothing is requested and the list stays as it was.
        if (checkInternetConnection(getParent())) {
            getParent().postData("GetFandVItemTransaction", getRequest(new JSONObject()), "", new OnApiListener() {
                @Override
                public void onSucess(JSONObject result) throws JSONException {
                    // getJSONObject throws JSONException when Data is missing or is not an object;
                    // onSucess passes that exception on.
                    fandVItemTransaction = new Gson().fromJson(result.getJSONObject(Constant.DATA).toString(), Data.class).getFandVItemTransaction();
                    if (fandVItemTransaction == null) {
                        getFandVItemList();
                        return;
                    }
                    // A saved row counts as ticked when its quantity is above zero: quantity 5
                    // gives a ticked row and 0 an unticked one. A later save therefore resends the
                    // rows that already had a quantity.
                    for (LstFandVItemTransactionDetailAppItem item : fandVItemTransaction.getLstFandVItemTransactionDetailApp()) {
                        item.isChecked = item.getQuantity() > 0;
                    }
                    rvFruitAndVeg.setAdapter(new AdapterFandVTransaction(getActivity(), fandVItemTransaction.getLstFandVItemTransactionDetailApp(), Frg_FruitAndVegDetails.this));
                    // The no-data text shows only when the transaction has no rows.
                    tVMessage.setVisibility(fandVItemTransaction.getLstFandVItemTransactionDetailApp().isEmpty() ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onError(int code, Object result) {
                    showFailedMsg("" + result);
                }
            });
        }
    }

    /**
     * Data [{FandVItemId, FandVItemName}].
     */
    private void getFandVItemList() throws JSONException {
        // Has no connection check of its own: it is only called from getFandVItemTransaction's
        // callback, after that check passed.
        getParent().postData("GetFandVItemList", getRequest(new JSONObject()), "", new OnApiListener() {
            @Override
            public void onSucess(JSONObject result) throws JSONException {
                // Clearing first keeps a repeated load from duplicating rows in the list the
                // adapter shares.
                itemList.clear();
                itemList.addAll(Arrays.asList(new Gson().fromJson(result.getJSONArray(Constant.DATA).toString(), FandVItemData[].class)));
                rvFruitAndVeg.setAdapter(new AdapterFruitAndVeg(getActivity(), itemList, Frg_FruitAndVegDetails.this));
                tVMessage.setVisibility(itemList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(int code, Object result) {
                showFailedMsg("" + result);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSave) {
            saveFandVItemTransaction();
        }
    }

    /**
     * Gathers the rows from the source in use into one list of transaction rows, validates them,
     * and only then posts.
     */
    private void saveFandVItemTransaction() {
        List<LstFandVItemTransactionDetailAppItem> items = new ArrayList<>();
        if (fandVItemTransaction != null) {
            // Uses the transaction's own row objects, the same ones AdapterFandVTransaction shows,
            // so the values sent are those the rows hold now.
            items = fandVItemTransaction.getLstFandVItemTransactionDetailApp();
        } else {
            // Each item-list row is copied into a transaction row, so both sources are serialized
            // the same way below.
            for (FandVItemData itemData : itemList) {
                LstFandVItemTransactionDetailAppItem item = new LstFandVItemTransactionDetailAppItem();
                item.setFandVItemId(itemData.getItemId());
                item.setFandVItemName(itemData.getItemName());
                item.setQuantity(itemData.getQty());
                item.isChecked = itemData.isChecked;
                items.add(item);
            }
        }
        try {
            JSONArray details = new JSONArray();
            for (LstFandVItemTransactionDetailAppItem item : items) {
                if (item.isChecked) {
                    // A ticked row with quantity 0 or less stops the whole save and names that
                    // item. For example, ticks on A (3) and B (0) send nothing and show the
                    // message for B. Unticked rows are skipped whatever their quantity.
                    if (item.getQuantity() <= 0) {
                        GlobalUtils.showToast(getLocalizationText("LK_ERR_FnV_Quantity") + " " + item.getFandVItemName());
                        return;
                    }
                    // Gson turns the row into JSON using the model's field names, and that JSON is
                    // rebuilt as a JSONObject for the array.
                    details.put(new JSONObject(new Gson().toJson(item)));
                }
            }
            JSONObject requestDataObj = new JSONObject();
            requestDataObj.put("FandVItemTransactionId", fandVItemTransaction == null ? "0" : fandVItemTransaction.getFandVItemTransactionId());
            requestDataObj.put("IsRegistered", PreferenceHelper.getBoolean("PREF_IS_FARMER_REGISTER"));
            requestDataObj.put("lstFandVItemTransactionDetailApp", details);
            // The connection is checked only after validation, so a missing quantity is reported
            // even when offline.
            if (checkInternetConnection(getParent())) {
                getParent().postData("SaveFandVItemTransaction", getRequest(requestDataObj), "", new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject result) throws JSONException {
                        GlobalUtils.showToast(result.optString(Constant.MESSAGE));
                        // Reloading replaces the adapter with whatever GetFandVItemTransaction now
                        // returns.
                        getFandVItemTransaction();
                    }

                    @Override
                    public void onError(int code, Object result) {
                        showFailedMsg("" + result);
                    }
                });
            }
        } catch (JSONException e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Ticks are read from the row objects at save time, so these callbacks leave the page as it
     * is.
     */
    @Override
    public void onItemChecked(int position, FandVItemData mcc) {
    }

    @Override
    public void onItemUnChecked(int position, FandVItemData mcc) {
    }

    @Override
    public void onItemChecked(int position, LstFandVItemTransactionDetailAppItem mcc) {
    }

    @Override
    public void onItemUnChecked(int position, LstFandVItemTransactionDetailAppItem mcc) {
    }
}
