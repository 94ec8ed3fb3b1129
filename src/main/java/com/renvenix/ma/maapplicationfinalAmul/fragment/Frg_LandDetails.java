/*
 * Lists the selected farmer's lands and keeps the land-society preference that the fruit and
 * vegetable page reads. initView creates the adapter once over listData. Every onResume, including
 * the first one and the return from Act_AddLandDetails, posts GetFarmerLandDetails.
 * handleLandDetails then refills listData in place and notifies the adapter. The add button starts
 * Act_AddLandDetails with no extras.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_AddLandDetails;
import com.renvenix.ma.maapplicationfinalAmul.adapter.LandListAdapter;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.model.landdetails.LstfarmerLandDetailsItem;
import com.renvenix.ma.maapplicationfinalAmul.model.landdetails.Response;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.view.AppButton;
import com.renvenix.ma.maapplicationfinalAmul.view.AppText;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The selected farmer's lands (area, society, owner, address) from GetFarmerLandDetails; add opens
 * Act_AddLandDetails, each row's edit button opens it with that land. The list reloads on resume.
 */
public class Frg_LandDetails extends Frg_Main implements View.OnClickListener {
    public static final String TAG = Frg_LandDetails.class.getSimpleName();

    RecyclerView rvLandDetails;
    AppText tVMessage;
    AppButton btnAddLand;
    /**
     * Shared with landListAdapter, so it is only cleared and refilled, never replaced by a new
     * list.
     */
    ArrayList<LstfarmerLandDetailsItem> listData = new ArrayList<>();
    LandListAdapter landListAdapter;

    public static Frg_LandDetails newInstance(Bundle bundle) {
        Frg_LandDetails fragment = new Frg_LandDetails();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.frg_land_details, container, false);
        getParent().setTopbar(getString(R.string.app_name));
        try {
            // The fragment is created before it resumes, so initView has built the adapter and
            // message view by the time the first answer arrives from onResume.
            initView(view);
        } catch (Exception e) {
            GlobalUtils.getInstance().log(TAG, e.getMessage());
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up lands added or edited in Act_AddLandDetails.
        getLandDetails();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnAddLand) {
            // The intent carries no land, unlike the rows' edit buttons.
            startActivity(new Intent(getActivity(), Act_AddLandDetails.class));
        }
    }

    private void initView(View view) {
        getParent().hideHeaderSpinner();
        getParent().setHeaderTextMsg(getLocalizationText("landdetails"));
        tVMessage = (AppText) view.findViewById(R.id.textViewMessage);
        btnAddLand = (AppButton) view.findViewById(R.id.btnAddLand);
        rvLandDetails = (RecyclerView) view.findViewById(R.id.rvLandDetails);
        rvLandDetails.setLayoutManager(new LinearLayoutManager(getActivity()));
        landListAdapter = new LandListAdapter(getActivity(), listData);
        rvLandDetails.setAdapter(landListAdapter);
        btnAddLand.setOnClickListener(this);
        setLocalizationFontAndText(tVMessage, "nodatamessage");
        setLocalizationFontAndText(btnAddLand, "LK_Add_Land");
    }

    private void getLandDetails() {
        // Offline, the list keeps its previous rows.
        if (checkInternetConnection(getParent())) {
            try {
                JSONObject requestObj = new JSONObject();
                JSONObject requestDataObj = new JSONObject();
                requestObj.put("CultureId", getParent().param_Culture());
                requestDataObj.put("FarmerId", getParent().param_FarmerId());
                requestObj.put("RequestData", requestDataObj);

                getParent().postData("GetFarmerLandDetails", requestObj, "", new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject result) {
                        // The whole answer is parsed into Response, not only its Data part.
                        handleLandDetails(new Gson().fromJson(result.toString(), Response.class));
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

    /**
     * A farmer who already has lands may keep F&V records: the first land's society is stored as
     * PREF_LAND_SOCIETY_ID, as a save does.
     */
    private void handleLandDetails(Response response) {
        listData.clear();
        // A missing Data or land list is treated as an empty list: the no-data text shows and the
        // stored society is left unchanged.
        if (response.getData() != null && response.getData().getLstfarmerLandDetails() != null) {
            listData.addAll(response.getData().getLstfarmerLandDetails());
        }
        landListAdapter.notifyDataSetChanged();
        tVMessage.setVisibility(listData.isEmpty() ? View.VISIBLE : View.GONE);
        // Only the first land's society is stored. For example, lands in societies 12 and 15 store
        // 12. With no lands, the earlier value stays.
        if (!listData.isEmpty()) {
            PreferenceHelper.putInt("PREF_LAND_SOCIETY_ID", listData.get(0).getSocietyId());
        }
    }
}
