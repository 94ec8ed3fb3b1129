/*
 * Shows a paged list of cattle buy/sell notifications for the selected farmer, loaded from a
 * remote API, and lets the user mark one as read by tapping it. refreshPage resets paging state
 * and asks for the first page. Pulling past the end asks for the page that follows the last row's
 * notificationDate. Each response is parsed and appended to listData, which backs the inner
 * adapter, and its "count" is stored in recordCount, which decides whether further pulls stay
 * enabled. A confirmed read update reloads the list from the first page.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener;
import com.renvenix.ma.maapplicationfinalAmul.model.AnimalBuySellNotificationItem;
import com.renvenix.ma.maapplicationfinalAmul.model.FarmerDetail;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDialogUtils;
import com.renvenix.ma.maapplicationfinalAmul.view.AppText;
import com.renvenix.ma.maapplicationfinalAmul.webapi.ApiKey;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;
import com.renvenix.ma.maapplicationfinalAmul.widget.XListView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Frg_AnimalNotification extends Frg_Main implements
        View.OnClickListener, ApiKey, XListView.OnPullListner {
    public static final String TAG = Frg_Dashboard.class.getSimpleName();
    private int pageIndex = 0;
    /**
     * Holds the "count" from the last parsed response; above zero it enables pull-to-next and lets
     * onNext request another page, while zero shows the no-data message.
     */
    private int recordCount = 0;
    /**
     * The first two codes tell the response and failure callbacks whether a page replaces or
     * extends the list; onFailed handles only these two.
     */
    public static final int REQ_NOTIFICATIONS = 201;
    public static final int REQ_NOTIFICATIONS_NEXTPAGE = 2;
    public static final int REQ_NOTIFICATIONS_UNREAD_UPLOAD = 301;

    XListView listViewAnimalNotification;
    AppText tVMessage;
    boolean isRead;
    Bundle mBundle;
    /**
     * Rows are kept in server order; the last row's notificationDate is the cursor sent for the
     * next page.
     */
    ArrayList<AnimalBuySellNotificationItem> listData;

    AnimalBuySellNotificationsAdapter animalBuySellNotificationsAdapter;

    /**
     * Default newInstance Method
     */
    public static Frg_AnimalNotification newInstance(Bundle bundle) {
        // Arguments are attached before the fragment is attached, so they are available later
        // through getArguments.
        Frg_AnimalNotification fragment = new Frg_AnimalNotification();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The view from the base class is replaced; only this inflated layout is returned.
        view = inflater.inflate(R.layout.frg_animal_notification, container, false);
        getParent().setTopbar(getString(R.string.app_name));

        // initView must run first because initText and initOnClick use the views it looks up, and
        // it also starts the first fetch; any exception is logged and the view is still returned.
        try {
            initView(view);
            initText();
            initOnClick();
        } catch (Exception e) {
            GlobalUtils.getInstance().log("Frg_AnimalNotification", e.getMessage());
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


        }
    }

    @Override
    public void onSuccess(String url, int requestCode) {

    }

    /**
     * Does nothing offline, so existing rows stay. Otherwise it clears the paging state and the
     * rows, and keeps pull-to-next off until a response turns it back on.
     */
    public void refreshPage() {
        if (checkInternetConnection(GlobalUtils.getInstance().getBaseActivity())) {
            pageIndex = 0;
            recordCount = 0;
            listData.clear();
            animalBuySellNotificationsAdapter.notifyDataSetChanged();
            listViewAnimalNotification.setPullToNextEnable(false);
            // An empty date is sent for the first page, meaning no cursor.
            getNotification(REQ_NOTIFICATIONS);
        }
    }

    private void clearNotification() {
        try {
            NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            // Removes every notification this app has shown in the status bar, because the list
            // now displays them.
            notificationManager.cancelAll();
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }

    private void initView(View view) {
        // Clears the pending notification message now that the notification list is being opened.
        Constant.NOTI_MESSAGE = "";
        mBundle = new Bundle();
        getParent().hideHeaderSpinner();
        getParent().setHeaderTextMsg(getLocalizationText("cattlenotifications"));
        tVMessage = (AppText) view.findViewById(R.id.textViewMessage);
        tVMessage.setVisibility(View.GONE);
        listViewAnimalNotification = (XListView) view.findViewById(R.id.listViewAnimalNotification);
        listViewAnimalNotification.setXListViewListener(this);
        // Both pull directions start disabled; pull-to-next is enabled only by a parsed response
        // whose count is above zero.
        listViewAnimalNotification.setPullToPrevEnable(false);
        listViewAnimalNotification.setPullToNextEnable(false);
        listViewAnimalNotification.setVisibility(View.VISIBLE);

        // The list and adapter must exist before refreshPage, which clears and notifies them.
        listData = new ArrayList<AnimalBuySellNotificationItem>();
        animalBuySellNotificationsAdapter = new AnimalBuySellNotificationsAdapter();
        listViewAnimalNotification.setAdapter(animalBuySellNotificationsAdapter);
        refreshPage();
    }

    private void initText() {
        setLocalizationFontAndText(tVMessage, "nodatamessage");
        setLocalizationFontAndText(getParent().textHeaderTitle, "cattlenotifications");
    }

    private void getNotification(int requestCode) {
        getNotification(requestCode, "");
    }

    private void getNotification(int requestCode, String createdDate) {
        getAnimalBuySellNotification(createdDate, requestCode);
    }

    /**
     * Sends the page size, the farmer's cattle GUID, mobile number, culture and date cursor. When
     * offline no request is made and no callback or onFailed runs. An exception while building the
     * parameters, such as one from a missing selected farmer, is only logged.
     */
    private void getAnimalBuySellNotification(String createdDate, final int requestCode) {
        if (checkInternetConnection(getParent())) {
            try {
                FarmerDetail farmerDetail = GlobalUtils.getInstance().getSelectedFarmer();

                JSONObject params = new JSONObject();
                params.put("pageSize", getParent().param_PageSize());
                params.put("uniqueId", farmerDetail.getCattleBuySellGuid());
                params.put("mobileNo", getParent().param_MobileNo());
                params.put("date", createdDate);
                params.put("CultureId", getParent().param_Culture());

                getParent().postDataAnimalBuySell("https://cattle-api.example/v1/api/", "Notification/GetNotificationList", params, "", false, false, false, new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject response) throws JSONException {
                        // A next page is added only while the list still ends at the row it
                        // continues from; a refresh since the request makes it stale.
                        if (requestCode == REQ_NOTIFICATIONS_NEXTPAGE && (listData.isEmpty()
                                || !createdDate.equals(listData.get(listData.size() - 1).getNotificationDate()))) {
                            // Example: a next page is requested with cursor D, then refreshPage
                            // reloads and the new last row has date E; E differs from D, so the
                            // late page is dropped without touching recordCount. First-page
                            // responses are never filtered here.
                            return;
                        }
                        try {
                            handleAnimalBuySellNotificationJSON(response.toString());
                        } catch (Exception ex) {
                            GlobalUtils.getInstance().logStacktrace(ex);
                        }
                    }

                    @Override
                    public void onError(int error_code, Object object) {
                        // Every API error is reported as the localized no-data text with error
                        // code 0, whatever error_code was.
                        onFailed(getLocalizationText("nodatamessage"), requestCode, 0);
                    }
                }, null);
            } catch (Exception ex) {
                GlobalUtils.getInstance().logStacktrace(ex);
            }
        }
    }

    @Override
    public void onPrevious() {

    }

    /**
     * Skipped entirely for old users. With recordCount above zero, an online device requests the
     * next page and an offline one gets an alert with no follow-up action. With recordCount zero,
     * pulling is turned off and a no-data alert is shown.
     */
    @Override
    public void onNext() {
        if (!GlobalUtils.getInstance().isOldUser()) {
            if (recordCount > 0) {

                Context context = GlobalUtils.getInstance().getApplicationContext();
                if (checkInternetConnection(context)) {
                    getNotification(REQ_NOTIFICATIONS_NEXTPAGE, listData.get(listData.size() - 1).getNotificationDate());
                } else {
                    PSDialogUtils.getInstance().showAlertDialog(getParent(), "" + getLocalizationText("Message"), "" + getLocalizationText("checkinternetconnectionmessage"), "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
                        @Override
                        public void onPositive() {

                        }

                        @Override
                        public void onNegative() {

                        }
                    });
                }
            } else {
                listViewAnimalNotification.setPullToNextEnable(false);
                PSDialogUtils.getInstance().showAlertDialog(getParent(), "" + getLocalizationText("Message"), "" + getLocalizationText("nodatamessage"), "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
                    @Override
                    public void onPositive() {

                    }

                    @Override
                    public void onNegative() {

                    }
                });
            }
        }


    }

    /**
     * A first-page failure empties the list before showing the message. A next-page failure keeps
     * the loaded rows but stops further pulls, so the user must refresh to page again.
     */
    @Override
    public void onFailed(String msg, int requestCode, int errorCode) {

        switch (requestCode) {

            case REQ_NOTIFICATIONS:
                listData.clear();
                animalBuySellNotificationsAdapter.notifyDataSetChanged();
                showFailedMsg(msg);

                break;

            case REQ_NOTIFICATIONS_NEXTPAGE:
                showFailedMsg(msg);
                if (listViewAnimalNotification != null)
                    listViewAnimalNotification.setPullToNextEnable(false);

                break;

        }
    }


    /**
     * Expects {"data":{"pushNotification":[...],"count":n}}. If "data" or "pushNotification" is
     * missing, the JSONException is logged and both the list and recordCount stay unchanged,
     * because recordCount is set only after the array is read.
     */
    private void handleAnimalBuySellNotificationJSON(String response) {

        try {
            JSONObject json = new JSONObject(response);

            JSONObject mainObject = json.getJSONObject("data");

            JSONArray notificationArray = mainObject.getJSONArray("pushNotification");
            // A missing count becomes 0, which disables paging and shows the no-data message. The
            // message follows the count, not the list size, so a page of rows with count 0 shows
            // both.
            recordCount = mainObject.optInt("count", 0);

            for (int i = 0; i < notificationArray.length(); i++) {
                JSONObject jObject = notificationArray.getJSONObject(i);

                AnimalBuySellNotificationItem item = new AnimalBuySellNotificationItem();

                item.setNotificationId(jObject.optInt("notificationId", 0));
                item.setSystemUserId(jObject.optInt("systemUserId", 0));
                item.setType(jObject.optString("type", ""));
                item.setTitle(jObject.optString("title", ""));
                item.setMessage(jObject.optString("message", ""));
                // A missing isRead defaults to false, so that row is drawn with the unread
                // highlight.
                item.setRead(jObject.optBoolean("isRead", false));
                item.setCategory(jObject.optString("category", ""));
                item.setAdNumber(jObject.optString("adNumber", ""));
                item.setActive(jObject.optBoolean("isActive", false));
                item.setVersionNo(jObject.optInt("versionNo", 0));
                item.setUniqueId(jObject.optString("uniqueId",""));
                item.setMobileNo(jObject.optString("mobileNo",""));
                item.setSystemUserId(jObject.optInt("systemUserId",0));
                item.setNotificationDate(jObject.optString("notificationDate", ""));
                // Rows are appended rather than replaced; refreshPage clears the list beforehand,
                // so a first page starts from empty.
                listData.add(item);
            }

            listViewAnimalNotification.setVisibility(View.VISIBLE);
            animalBuySellNotificationsAdapter.notifyDataSetChanged();
            // The status-bar notifications are cleared only after a successful parse, not after a
            // failure.
            clearNotification();
            if (recordCount > 0) {
                listViewAnimalNotification.setPullToNextEnable(true);
                tVMessage.setVisibility(View.GONE);
            } else {
                listViewAnimalNotification.setPullToNextEnable(false);
                tVMessage.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            GlobalUtils.getInstance().logStacktrace(e);

        }

    }

    private void initOnClick() {
        // The click position is used directly as an index into listData; an exception from a bad
        // index is logged.
        listViewAnimalNotification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    AnimalBuySellNotificationItem item = listData.get(position);
                    sendUnReadNotificationUpdate(REQ_NOTIFICATIONS_UNREAD_UPLOAD, item.getNotificationId(), item.getSystemUserId(), item.getMobileNo());
                } catch (Exception e) {
                    GlobalUtils.getInstance().logStacktrace(e);
                }
            }
        });
    }

    /**
     * Posts the notification id, system user id and mobile number of the tapped row. When offline
     * nothing is sent. An API error shows a toast and leaves the list as it is.
     */
    private void sendUnReadNotificationUpdate(int requestCode, int notificationId, int systemUserId, String mobileNo) {
        if (checkInternetConnection(getParent())) {
            try {
                JSONObject params = new JSONObject();
                params.put("notificationId", notificationId);
                params.put("systemUserId", systemUserId);
                params.put("mobileNo", mobileNo);

                getParent().postDataAnimalBuySell("https://cattle-api.example/v1/api/", "Notification/SetReadNotification", params, "", false, true, false, new OnApiListener() {
                    @Override
                    public void onSucess(JSONObject response) {
                        try {
                            handleUnreadNotificationJSON(response.toString());
                        } catch (Exception ex) {
                            GlobalUtils.getInstance().logStacktrace(ex);
                        }
                    }

                    @Override
                    public void onError(int error, Object returnObject) {
                        GlobalUtils.showToast(getLocalizationText("nodatamessage"));
                    }
                }, null);
            } catch (Exception ex) {
                GlobalUtils.getInstance().logStacktrace(ex);
            }
        }
    }

    // Reloads the list once the server confirms the notification was marked as read
    private void handleUnreadNotificationJSON(String response) {
        try {
            // Only a true "data" value triggers the reload; a missing or false value leaves the
            // list as it is. The reload returns to the first page, so any further pages that were
            // loaded are dropped.
            if (new JSONObject(response).optBoolean("data", false)) {
                refreshPage();
            }
        } catch (JSONException e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    /**
     * Reads listData directly, so every change to the list must be followed by
     * notifyDataSetChanged for the rows to update.
     */
    private class AnimalBuySellNotificationsAdapter extends BaseAdapter {

        /**
         * Initialised when the adapter is constructed, so the adapter can only be created while
         * getParent() is available, as it is in initView.
         */
        LayoutInflater inflater = (LayoutInflater) getParent().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Holder viewHolder = null;
            // A new row view is inflated only when no recycled view is given; its text views are
            // cached in the tag so later binds skip findViewById.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getParent().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);

                convertView = inflater.inflate(R.layout.item_animal_notification, parent, false);

                viewHolder = new Holder();
                viewHolder.tvDateTime = (AppText) convertView.findViewById(R.id.textViewDateTime);
                viewHolder.tvMessage = (AppText) convertView.findViewById(R.id.textViewMessage);
                viewHolder.tvTitle = (AppText) convertView.findViewById(R.id.textViewTitle);
                // Fonts are applied once at inflation; recycled views keep them.
                setLocalizationFont(viewHolder.tvDateTime);
                setLocalizationFont(viewHolder.tvMessage);
                setLocalizationFont(viewHolder.tvTitle);
                convertView.setTag(viewHolder);

            } else {
                viewHolder = (Holder) convertView.getTag();
            }

            AnimalBuySellNotificationItem item = listData.get(position);

            viewHolder.tvTitle.setText(item.getTitle());
            viewHolder.tvMessage.setText(item.getMessage());

            viewHolder.tvDateTime.setText(item.getNotificationDate());

            // The background is set on every bind because recycled views keep their last colour.
            // Example: a view that showed an unread row is reused at position 4, so 4 % 2 == 0
            // resets it to white before the unread check runs.
            if (position % 2 == 0) {
                convertView.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                convertView.setBackgroundColor(Color.parseColor("#f8f8f6"));
            }
            // Unread notifications are highlighted over the alternating row colours
            if (!item.isRead()) {
                convertView.setBackgroundColor(Color.parseColor("#C0C0C0"));
            }

            return convertView;
        }

        /**
         * Caches the three text views of one row view between binds.
         */
        class Holder {

            public TextView tvDateTime;
            public TextView tvMessage;
            public TextView tvTitle;


        }

    }


}
