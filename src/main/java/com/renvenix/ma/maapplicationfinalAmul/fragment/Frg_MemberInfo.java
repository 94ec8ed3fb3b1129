/*
 * Shows the selected farmer's member details and a button to register the farm's location; nothing
 * is fetched from the network. onCreateView runs initView first, because setMemberDetail adds its
 * rows to llMemberDetail, which initView looks up. Each detail becomes a TextView built by addRow
 * from a localized label and the farmer's value. The rows show the farmer selected when the view
 * is created.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_RegisterLocation;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.model.FarmerDetail;
import com.renvenix.ma.maapplicationfinalAmul.view.AppButton;

/**
 * Member details of the selected farmer, one "label : value" row each, and a button that opens
 * Act_RegisterLocation to register the farm's location.
 */
public class Frg_MemberInfo extends Frg_Main implements View.OnClickListener {
    public static final String TAG = Frg_MemberInfo.class.getSimpleName();

    /**
     * Container that addRow appends to; it holds no rows until setMemberDetail runs.
     */
    private LinearLayout llMemberDetail;
    private AppButton btnRegisterLocation;

    public static Frg_MemberInfo newInstance(Bundle bundle) {
        Frg_MemberInfo fragment = new Frg_MemberInfo();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.frg_member_info, container, false);
        getParent().setTopbar(getString(R.string.app_name));
        try {
            // Any exception here is caught and logged, so the page still appears, with only the
            // rows added before the failure.
            initView(view);
            setMemberDetail();
        } catch (Exception e) {
            GlobalUtils.getInstance().log(TAG, e.getMessage());
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnRegisterLocation) {
            startActivity(new Intent(getActivity(), Act_RegisterLocation.class));
        }
    }

    private void initView(View view) {
        getParent().hideHeaderSpinner();
        getParent().setHeaderTextMsg(getLocalizationText("memberinfo"));
        llMemberDetail = (LinearLayout) view.findViewById(R.id.llMemberDetail);
        btnRegisterLocation = (AppButton) view.findViewById(R.id.btnRegisterLocation);
        setLocalizationFont(btnRegisterLocation);
        // The button's label key is itself a string resource: the resource is read first and then
        // passed to the localization lookup.
        btnRegisterLocation.setText(getLocalizationText(getString(R.string.lblRegisterLocation)));
        btnRegisterLocation.setOnClickListener(this);
    }

    /**
     * Rows are added in this fixed order, one addRow call each, so the screen shows them in the
     * same order.
     */
    private void setMemberDetail() {
        FarmerDetail farmer = GlobalUtils.getInstance().getSelectedFarmer();
        // New users' farmer records carry no mobile number; the signed-in number is theirs.
        String mobileNo = GlobalUtils.getInstance().isOldUser() ? farmer.getMobileNo() : getParent().param_MobileNo();
        addRow("name", farmer.getName());
        addRow("LK_MEMBER_CODE", farmer.getSabhasadId());
        addRow("mobileno", mobileNo);
        addRow("address", farmer.getAddress());
        addRow("LK_UNION_NAME", farmer.getUnionName());
        addRow("LK_SOCIETY_NAME", farmer.getMandliName());
        addRow("LK_SOCIETY_CODE", farmer.getMandliCode());
        addRow("LK_ACCOUNT_NO", farmer.getAccountNo());
        addRow("LK_BANK_NAME", farmer.getBankName());
        addRow("LK_BRANCH_CODE", farmer.getBranchCode());
        addRow("LK_IFSC_CODE", farmer.getIfscCode());
    }

    /**
     * Each call appends a row, so running setMemberDetail again would add a second set. setPadding
     * takes pixels, giving 8 px above and below each row.
     */
    private void addRow(String key, String value) {
        TextView row = new TextView(getActivity());
        setLocalizationFont(row);
        row.setPadding(0, 8, 0, 8);
        // A null value leaves the text after the colon empty: a missing bank name shows as the
        // label, " : " and nothing else.
        row.setText(getLocalizationText(key) + " : " + (value == null ? "" : value));
        llMemberDetail.addView(row);
    }
}
