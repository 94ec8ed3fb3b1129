/*
 * Fills a RecyclerView with the current farmer's lands. The views and the adapter are created once
 * in onCreateView, and every onResume posts GetFarmerLandDetails when a connection is present. The
 * success callback refills listData in place, because the adapter holds that same list, then
 * notifies the adapter and shows or hides the no-data message.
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
import com.renvenix.ma.maapplicationfinalAmul.adapter.LandAdapterDashboard;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.model.landdetails.LstfarmerLandDetailsItem;
import com.renvenix.ma.maapplicationfinalAmul.model.landdetails.Response;
import com.renvenix.ma.maapplicationfinalAmul.view.AppText;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Dashboard of an unregistered farmer: the farmer's lands from GetFarmerLandDetails; a row opens
 * Act_AddLandDetails with that land. The list reloads on resume, so an edit shows on return.
 */
public class Frg_UnregFarmerDashboard extends Frg_Main {
    public static final String TAG = Frg_UnregFarmerDashboard.class.getSimpleName();

    private RecyclerView rvLand;
    private AppText tVMessage;
    /**
     * This list is shared by reference with landAdapter, so it is cleared and refilled rather than
     * replaced.
     */
    private ArrayList<LstfarmerLandDetailsItem> listData = new ArrayList<>();
    private LandAdapterDashboard landAdapter;

    public static Frg_UnregFarmerDashboard newInstance(Bundle bundle) {
        Frg_UnregFarmerDashboard fragment = new Frg_UnregFarmerDashboard();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.frg_unreg_farmer_dashboard, container, false);
        getParent().setTopbar(getString(R.string.app_name));
        try {
            initView(view);
        } catch (Exception e) {
            GlobalUtils.getInstance().log(TAG, e.getMessage());
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume follows onCreateView, so the adapter and message view exist when the reload
        // runs, on first display and again on every return.
        getLandDetails();
    }

    private void initView(View view) {
        getParent().hideHeaderSpinner();
        getParent().setHeaderTextMsg(getLocalizationText("dashboard"));
        tVMessage = (AppText) view.findViewById(R.id.textViewMessage);
        rvLand = (RecyclerView) view.findViewById(R.id.rvLand);
        rvLand.setLayoutManager(new LinearLayoutManager(getActivity()));
        landAdapter = new LandAdapterDashboard(getActivity(), listData);
        rvLand.setAdapter(landAdapter);
        setLocalizationFontAndText(tVMessage, "nodatamessage");
    }

    private void getLandDetails() {
        // Offline, nothing is sent and the list keeps whatever it last showed.
        if (checkInternetConnection(getParent())) {
            try {
                JSONObject requestObj = new JSONObject();
                JSONObject requestDataObj = new JSONObject();
                // The request body has the form {CultureId, RequestData: {FarmerId}}.
                requestObj.put("CultureId", getParent().param_Culture());
                requestDataObj.put("FarmerId", getParent().param_FarmerId());
                requestObj.put("RequestData", requestDataObj);

                getParent().postData("GetFarmerLandDetails", requestObj, "", new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject result) {
                        // Gson maps the whole result onto Response; only data.lstfarmerLandDetails
                        // is used.
                        Response response = new Gson().fromJson(result.toString(), Response.class);
                        listData.clear();
                        // A missing data object or land list leaves listData empty, which shows
                        // the no-data message.
                        if (response.getData() != null && response.getData().getLstfarmerLandDetails() != null) {
                            listData.addAll(response.getData().getLstfarmerLandDetails());
                        }
                        landAdapter.notifyDataSetChanged();
                        tVMessage.setVisibility(listData.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(int code, Object result) {
                        // On error the failure text is shown and the current list stays as it was.
                        showFailedMsg("" + result);
                    }
                });
            } catch (Exception e) {
                GlobalUtils.getInstance().logStacktrace(e);
            }
        }
    }
}
