/*
 * Collects one land record in a form, fills linked location spinners from a single server call,
 * and posts the record. onCreate takes the record from the intent or starts an empty one, and
 * initView and initText fill the fixed fields. getStateAndCompany then loads the whole state tree.
 * Each spinner selection in onItemSelected takes the chosen row's child array into the next
 * spinner, down to the village, whose id starts the society request. The five JSONArray fields
 * hold the rows each spinner currently shows, and saveLandDetails reads the selected positions
 * back against them, so each array must stay in step with its spinner's adapter.
 */
package com.renvenix.ma.maapplicationfinalAmul.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.databinding.DialogLandDetailsBinding;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onItemClick;
import com.renvenix.ma.maapplicationfinalAmul.model.DialogClickHelper;
import com.renvenix.ma.maapplicationfinalAmul.model.landdetails.LstfarmerLandDetailsItem;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Adds a land, or edits the one passed as extra "landDetails", in the dialog_land_details form:
 * area in bigha (+/- by one), land type, owner, irrigated, pincode, and state, district, taluka and
 * village (GetStateAndCompany) and society (GetSocietyList) chosen in turn. Saving stores the land
 * on the server and its society as PREF_LAND_SOCIETY_ID; a land without an area is refused.
 */
public class Act_AddLandDetails extends BaseActivity implements onItemClick, View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Order matters: position 0 is land type 1 and position 1 is type 2, because saving stores
     * position + 1 and initView selects type - 1.
     */
    private static final String[] LAND_TYPE_KEYS = {"LK_Land_Type_Agriculture", "LK_Land_Type_Grass"};

    /**
     * Bound to dialog_land_details; its handler gets the close and save clicks through
     * onClick(int, Object).
     */
    DialogLandDetailsBinding binding;
    /**
     * Holds the form's starting values and is also the object sent to the server; saving writes
     * the form back into it before the request.
     */
    LstfarmerLandDetailsItem landDetails;
    /**
     * Each array is replaced when its spinner is filled and stays empty until then. The server
     * answers can set one to null when a key is absent, and fillSpinner and selectedRow both
     * accept null.
     */
    JSONArray states = new JSONArray(), districts = new JSONArray(), talukas = new JSONArray(), villages = new JSONArray(), societies = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.dialog_land_details);
        // getSerializableExtra gives null when the extra is absent; the new record then has id 0,
        // which puts initText in add mode.
        landDetails = (LstfarmerLandDetailsItem) getIntent().getSerializableExtra("landDetails");
        if (landDetails == null) {
            landDetails = new LstfarmerLandDetailsItem();
        }
        // A failure anywhere in setup, including building the state request, is logged and leaves
        // the form as far as it got.
        try {
            setActionBar(true);
            initView();
            initText();
            getStateAndCompany();
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void initView() {
        binding.setHandler(new DialogClickHelper(this));
        binding.imgIncrease.setOnClickListener(this);
        binding.imgDecrease.setOnClickListener(this);
        // An area of 0 or less leaves the field empty rather than showing "0". stripTrailingZeros
        // with toPlainString shows 2.50 as "2.5" and 10.0 as "10", where stripTrailingZeros alone
        // would print "1E+1".
        if (landDetails.getLandArea() > 0) {
            binding.edtLandValue.setText(BigDecimal.valueOf(landDetails.getLandArea()).stripTrailingZeros().toPlainString());
        }
        ArrayList<String> landTypes = new ArrayList<>();
        for (String key : LAND_TYPE_KEYS) {
            landTypes.add(getLocalizationText(key));
        }
        // Land type 1 selects position 0 and type 2 selects position 1; an unset type of 0 gives
        // -1, which max clamps to position 0.
        setSpinnerItems(binding.spnLandType, landTypes, Math.max(landDetails.getLandType() - 1, 0));
        binding.cbOwn.setChecked(landDetails.isIsOwner());
        // "Land" holds the irrigated flag: "1" irrigated (piyat), "0" not.
        binding.cbPiyat.setChecked("1".equals(landDetails.getLand()));
        binding.edtPincode.setText(landDetails.getPinCode());
        // The society spinner gets no listener: its choice is only read back when saving. Each of
        // these four, once fillSpinner sets its rows and selection, reaches onItemSelected and
        // fills the level below.
        binding.spnState.setOnItemSelectedListener(this);
        binding.spnDistrict.setOnItemSelectedListener(this);
        binding.spnTaluka.setOnItemSelectedListener(this);
        binding.spnVillage.setOnItemSelectedListener(this);
    }

    private void initText() {
        // An id above 0 marks a land that already exists on the server, so the title reads edit; 0
        // reads add.
        setActionBarTitle(getLocalizationText(landDetails.getFarmerLandDetailId() > 0 ? "LK_Edit_Land" : "LK_Add_Land"));
        setLocalizationFontAndText(binding.tvFilterText, landDetails.getFarmerLandDetailId() > 0 ? "LK_Edit_Land" : "LK_Add_Land");
        setLocalizationFontAndText(binding.lblLand, "LK_Land_Area");
        setLocalizationFontAndText(binding.lblLandType, "LK_Land_Type");
        setLocalizationFontAndText(binding.cbOwn, "LK_Land_Owner");
        setLocalizationFontAndText(binding.cbPiyat, "LK_Land_Irrigated");
        setLocalizationFontAndText(binding.lblLandAddress, "LK_Land_Address");
        setLocalizationFontAndText(binding.labelState, "LK_State");
        setLocalizationFontAndText(binding.labelDistrict, "LK_District");
        setLocalizationFontAndText(binding.labelTaluka, "LK_Taluka");
        setLocalizationFontAndText(binding.labelVillage, "LK_Village");
        setLocalizationFontAndText(binding.labelSociety, "LK_SOCIETY_NAME");
        setLocalizationFontAndText(binding.btnSave, "save");
        binding.edtPincode.setHint(getLocalizationText("LK_Pincode"));
    }

    @Override
    public void onClick(View v) {
        // Any view other than img_increase counts as decrease; only the two image buttons are
        // registered. Example: "2.5" plus one gives 3.5; "0.5" minus one gives -0.5, which is
        // clamped and shown as "0"; an empty field plus one gives "1".
        double landArea = getLandArea() + (v.getId() == R.id.img_increase ? 1 : -1);
        binding.edtLandValue.setText(BigDecimal.valueOf(Math.max(landArea, 0)).stripTrailingZeros().toPlainString());
    }

    private double getLandArea() {
        try {
            // Empty or non-numeric text throws NumberFormatException and counts as 0, which
            // saveLandDetails then refuses.
            return Double.parseDouble(binding.edtLandValue.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Close (0) leaves the form, save (1) sends it.
     */
    @Override
    public void onClick(int action, Object obj) {
        // Any action other than 1 closes the screen without saving.
        if (action == 1) {
            saveLandDetails();
        } else {
            finish();
        }
    }

    /**
     * Data.lstState [{StateId, StateName, lstDistrict [{DistrictId, DistrictName, lstTaluka
     * [{TalukaId, TalukaName, lstVillage [{VillageId, VillageName}]}]}]}] fills the spinners in turn.
     */
    private void getStateAndCompany() throws Exception {
        // With no network, checkInternetConnection shows its message and nothing loads, so all
        // location spinners stay empty.
        if (checkInternetConnection(this)) {
            JSONObject param = new JSONObject();
            param.put("CultureId", param_Culture());
            postData(Constant.GetStateAndCompany, param, "", new OnApiListener() {
                @Override
                public void onSucess(JSONObject result) {
                    // The whole tree comes in this one answer. Districts, talukas and villages are
                    // then read from it locally, and no further request is made until a village is
                    // chosen.
                    states = result.optJSONObject(Constant.DATA).optJSONArray("lstState");
                    // Preselects the land's stored state id, so editing reopens the saved
                    // location; with no match the first row is selected.
                    fillSpinner(binding.spnState, states, "State", landDetails.getStateId());
                }

                @Override
                public void onError(int code, Object result) {
                    showFailedMsg("" + result);
                }
            });
        }
    }

    /**
     * Data is read as an array of society rows; saveLandDetails takes SocietyId, SocietyCode,
     * SocietyName and VDCS from the chosen one.
     */
    private void getSocietyList(int villageId) throws Exception {
        JSONObject param = new JSONObject();
        JSONObject requestData = new JSONObject();
        param.put("CultureId", param_Culture());
        requestData.put("VillageId", villageId);
        param.put("RequestData", requestData);
        postData(Constant.GetSocietyList, param, "", new OnApiListener() {
            @Override
            public void onSucess(JSONObject result) {
                // Replaces the list on every village choice, and the land's stored SocietyId is
                // preselected when it is present.
                societies = result.optJSONArray(Constant.DATA);
                fillSpinner(binding.spnSociety, societies, "Society", landDetails.getSocietyId());
            }

            @Override
            public void onError(int code, Object result) {
                showFailedMsg("" + result);
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Which spinner fired is found by identity. A new state refills districts, whose own
            // selection refills talukas, and so on down, so one change at the top resets every
            // lower level to its stored id or first row.
            if (parent == binding.spnState) {
                // getJSONArray throws when the key is missing; the catch logs it, and the lower
                // spinners keep their earlier rows.
                districts = states.getJSONObject(position).getJSONArray("lstDistrict");
                fillSpinner(binding.spnDistrict, districts, "District", landDetails.getDistrictId());
            } else if (parent == binding.spnDistrict) {
                talukas = districts.getJSONObject(position).getJSONArray("lstTaluka");
                fillSpinner(binding.spnTaluka, talukas, "Taluka", landDetails.getTalukaId());
            } else if (parent == binding.spnTaluka) {
                villages = talukas.getJSONObject(position).getJSONArray("lstVillage");
                fillSpinner(binding.spnVillage, villages, "Village", landDetails.getVillageId());
            } else if (parent == binding.spnVillage) {
                // The village id comes from the same position in villages that the spinner shows,
                // so the two must stay aligned.
                getSocietyList(villages.getJSONObject(position).getInt("VillageId"));
            }
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Shows the names (NAME + "Name") of the rows, selecting the one whose NAME + "Id" is selectedId.
     */
    private void fillSpinner(Spinner spinner, JSONArray rows, String name, int selectedId) {
        ArrayList<String> names = new ArrayList<>();
        int selected = 0;
        // A null or empty array gives an empty spinner. name "State", for example, reads StateName
        // and StateId; if several rows match, the last one is selected.
        for (int i = 0; rows != null && i < rows.length(); i++) {
            names.add(rows.optJSONObject(i).optString(name + "Name"));
            if (rows.optJSONObject(i).optInt(name + "Id") == selectedId) {
                selected = i;
            }
        }
        setSpinnerItems(spinner, names, selected);
    }

    private void setSpinnerItems(Spinner spinner, ArrayList<String> names, int selected) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // The selection is set together with the adapter, so the preselected row is the one whose
        // selection first reaches onItemSelected.
        spinner.setSelection(selected);
    }

    private JSONObject selectedRow(JSONArray rows, Spinner spinner) {
        // An empty spinner reports position -1, and org.json's optJSONObject returns null for an
        // index out of range. The empty object that results saves id 0 and an empty name.
        JSONObject row = rows == null ? null : rows.optJSONObject(spinner.getSelectedItemPosition());
        return row == null ? new JSONObject() : row;
    }

    /**
     * The area is checked first; then every field is copied into landDetails before the request,
     * so it holds the form's values even if sending fails.
     */
    private void saveLandDetails() {
        double landArea = getLandArea();
        if (landArea <= 0) {
            GlobalUtils.showToast(getLocalizationText("LK_ERR_Land_Area"));
            return;
        }
        JSONObject state = selectedRow(states, binding.spnState), district = selectedRow(districts, binding.spnDistrict),
                taluka = selectedRow(talukas, binding.spnTaluka), village = selectedRow(villages, binding.spnVillage),
                society = selectedRow(societies, binding.spnSociety);
        landDetails.setLandArea(landArea);
        // The inverse of initView: position 0 is stored as type 1.
        landDetails.setLandType(binding.spnLandType.getSelectedItemPosition() + 1);
        landDetails.setOwner(binding.cbOwn.isChecked());
        // Stored as "1" or "0", the same form that initView reads for the irrigated box.
        landDetails.setLand(binding.cbPiyat.isChecked() ? "1" : "0");
        landDetails.setPinCode(binding.edtPincode.getText().toString().trim());
        landDetails.setStateId(state.optInt("StateId"));
        landDetails.setStateName(state.optString("StateName"));
        landDetails.setDistrictId(district.optInt("DistrictId"));
        landDetails.setDistrictName(district.optString("DistrictName"));
        landDetails.setTalukaId(taluka.optInt("TalukaId"));
        landDetails.setTalukaName(taluka.optString("TalukaName"));
        landDetails.setVillageId(village.optInt("VillageId"));
        landDetails.setVillageName(village.optString("VillageName"));
        landDetails.setSocietyId(society.optInt("SocietyId"));
        landDetails.setSocietyCode(society.optString("SocietyCode"));
        landDetails.setSocietyName(society.optString("SocietyName"));
        landDetails.setvDCS(society.optString("VDCS"));

        // With no network the edits stay only in landDetails; nothing is sent and the screen stays
        // open.
        if (checkInternetConnection(this)) {
            try {
                JSONObject param = new JSONObject();
                // The record's Gson JSON form becomes RequestData, and the put of FarmerId that
                // follows overrides any FarmerId field the record carries, using the selected
                // farmer.
                JSONObject requestData = new JSONObject(new Gson().toJson(landDetails));
                requestData.put("FarmerId", param_FarmerId());
                param.put("CultureId", param_Culture());
                param.put("RequestData", requestData);
                postData("SaveFarmerLandDetail", param, "", new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject result) {
                        // Written only after the server accepts the land, so it holds the society
                        // of the last land saved.
                        PreferenceHelper.putInt("PREF_LAND_SOCIETY_ID", landDetails.getSocietyId());
                        GlobalUtils.showToast(result.optString(Constant.MESSAGE));
                        finish();
                    }

                    @Override
                    public void onError(int code, Object result) {
                        showFailedMsg("" + result);
                    }
                });
            } catch (Exception e) {
                GlobalUtils.getInstance().logStacktrace(e);
            }
        }
    }
}
