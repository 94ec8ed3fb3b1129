/*
 * Fetches the selected farmer's notifications a page at a time into a pull-to-load list and keeps
 * each row's read state in step with the server. initView wires the list and adapter, then calls
 * refreshPage, which resets pageIndex and listData before asking for the first page; onNext asks
 * for the following page using the same pageIndex. Both page answers land in onSuccess, which
 * appends rows, advances pageIndex and decides whether pulling for more stays enabled. A tap on an
 * unread row parks it in readItem and sends a read update, whose answer also comes through
 * onSuccess. Old users send form parameters through WebApiHandler, others post JSON through
 * postNew.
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
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.model.MilkSlip;
import com.renvenix.ma.maapplicationfinalAmul.model.Notifications;
import com.renvenix.ma.maapplicationfinalAmul.view.AppText;
import com.renvenix.ma.maapplicationfinalAmul.webapi.ApiKey;
import com.renvenix.ma.maapplicationfinalAmul.webapi.WebApiHandler;
import com.renvenix.ma.maapplicationfinalAmul.widget.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The selected farmer's milk-slip and greeting notifications, Constant.PAGE_RECORD_COUNT at a time, unread
 * ones grey. Tapping an unread one marks it read on the server and lowers the badge; a milk-slip
 * one opens its slip. While shown, Act_Main reloads it on a push through refreshPage.
 */
public class Frg_Notification extends Frg_Main implements ApiKey, XListView.OnPullListner {
    /**
     * Request codes that onSuccess and onFailed use to tell a page load from a read update; the
     * first page and later pages share the same parsing.
     */
    public static final int REQ_NOTIFICATIONS = 201;
    public static final int REQ_NOTIFICATIONS_NEXTPAGE = 2;
    public static final int REQ_NOTIFICATIONS_UNREAD_UPLOAD = 301;

    /**
     * Number of pages already loaded; it only grows after a page has been parsed, so a failed
     * request retries the same page on the next pull.
     */
    private int pageIndex = 0;
    XListView listViewNotification;
    AppText tVMessage;
    /**
     * Backs the adapter and the click handler, so a tapped position indexes straight into it; rows
     * are only appended here, and only refreshPage empties it.
     */
    ArrayList<Notifications> listData = new ArrayList<Notifications>();
    NotificationsAdapter notificationsAdapter;
    // The row whose read update is on its way.
    Notifications readItem;

    public static Frg_Notification newInstance(Bundle bundle) {
        Frg_Notification fragment = new Frg_Notification();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The top bar is set before initView so the title shows even if building the list throws,
        // since that exception is only logged.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.frg_notification, container, false);
        getParent().setTopbar(getString(R.string.app_name));
        try {
            initView(view);
        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The flag is left on when the fragment now current is again a notification page, so
        // replacing one notification page with another does not switch it off.
        if (!(getParent().getmCurrentFragment() instanceof Frg_Notification)) {
            Act_Main.isNotificationPageOpen = false;
        }
    }

    private void initView(View view) {
        // Set before the first load so Act_Main knows this page is on screen and can call
        // refreshPage on a push.
        Act_Main.isNotificationPageOpen = true;
        getParent().hideHeaderSpinner();
        getParent().setHeaderTextMsg(getLocalizationText("notification"));
        tVMessage = (AppText) view.findViewById(R.id.textViewMessage);
        setLocalizationFontAndText(tVMessage, "nodatamessage");
        listViewNotification = (XListView) view.findViewById(R.id.listViewNotification);
        listViewNotification.setXListViewListener(this);
        // Only loading further down is used; onPrevious is left empty.
        listViewNotification.setPullToPrevEnable(false);
        notificationsAdapter = new NotificationsAdapter();
        listViewNotification.setAdapter(notificationsAdapter);
        listViewNotification.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Notifications item = listData.get(position);
                // The read update goes out before any navigation, and only for unread rows, so
                // tapping a read row never lowers the counter again.
                if (!item.isRead()) {
                    sendReadUpdate(item);
                }
                // Only milk-slip notifications carry a MilkSlip, built from the answer in
                // onSuccess; greetings just get marked read.
                if (item.getMilkSlip() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("MilkSlip", item.getMilkSlip());
                    getParent().openFragment(Frg_MilkSlip.newInstance(bundle, 501), R.id.nav_milkslip);
                }
            }
        });
        refreshPage();
    }

    /**
     * Starts again from the first page. Offline the rows shown stay.
     */
    public void refreshPage() {
        if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
            pageIndex = 0;
            // The list is emptied and pulling for more is turned off before the request, so a pull
            // cannot ask for a second page while the first is still loading; onSuccess turns it
            // back on when a full page arrives.
            listData.clear();
            notificationsAdapter.notifyDataSetChanged();
            listViewNotification.setPullToNextEnable(false);
            getNotification(REQ_NOTIFICATIONS);
        }
    }

    @Override
    public void onPrevious() {

    }

    @Override
    public void onNext() {
        if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
            getNotification(REQ_NOTIFICATIONS_NEXTPAGE);
        }
    }

    private void getNotification(int requestCode) {
        try {
            // The two back ends count pages differently: the old one takes a 1-based record
            // offset, the new one the zero-based pageIndex itself.
            if (GlobalUtils.getInstance().isOldUser()) {
                Map<String, String> params = new HashMap<String, String>();
                params.put(pSabhasadId, GlobalUtils.getInstance().getSelectedFarmer().getsId());
                // For example, with a page size of 10 and two pages already loaded, the start sent
                // is 2 * 10 + 1 = 21.
                params.put(pStart, "" + (pageIndex * Constant.PAGE_RECORD_COUNT + 1));
                params.put(pRecCount, "" + Constant.PAGE_RECORD_COUNT);
                WebApiHandler.getInstance().GetNotificationList(params, requestCode, this);
            } else {
                JSONObject requestDataObj = new JSONObject();
                requestDataObj.put("FarmerId", getParent().param_FarmerId());
                requestDataObj.put("PageIndex", pageIndex);
                requestDataObj.put("PageSize", Constant.PAGE_RECORD_COUNT);
                postNew("GetNotificationList", requestDataObj, requestCode);
            }
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }

    private void sendReadUpdate(Notifications item) {
        if (checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())) {
            try {
                // Remembered so that onSuccess knows which row to flip, because the read answer
                // carries no id that gets parsed.
                readItem = item;
                if (GlobalUtils.getInstance().isOldUser()) {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put(pNotificationId, "" + item.getAppNotificationsId());
                    WebApiHandler.getInstance().UpdateNotificationStatus(params, REQ_NOTIFICATIONS_UNREAD_UPLOAD, this);
                } else {
                    JSONObject requestDataObj = new JSONObject();
                    requestDataObj.put("AppNotificationId", item.getAppNotificationsId());
                    postNew("SetReadNotification", requestDataObj, REQ_NOTIFICATIONS_UNREAD_UPLOAD);
                }
            } catch (Exception ex) {
                GlobalUtils.getInstance().logStacktrace(ex);
            }
        }
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        try {
            // A read update is confirmed: the row turns white on redraw and Act_Main lowers its
            // unread badge by one, then no page parsing follows.
            if (requestCode == REQ_NOTIFICATIONS_UNREAD_UPLOAD) {
                readItem.setRead(true);
                notificationsAdapter.notifyDataSetChanged();
                getParent().setNotificationCounter(Act_Main.NOTI_DECREMENT);
                return;
            }
            // Both page request codes reach here; each JSON object becomes one Notifications row
            // appended after the rows already shown.
            JSONArray a = new JSONArray(response);
            for (int i = 0; i < a.length(); i++) {
                JSONObject jObject = a.getJSONObject(i);
                Notifications item = new Notifications();
                item.setAppNotificationsId(jObject.optInt("AppNotificationsId"));
                item.setSabhasadId(jObject.optString("SabhasadId"));
                item.setRead(jObject.optBoolean("IsRead"));
                item.setLastDate(jObject.optString("NotificationDate"));
                item.setNotificationMessage(jObject.optString("NotificationMessage"));
                // A milk-slip notification gets a MilkSlip holding only the date string and shift
                // from the same object, which is what the click handler passes on to Frg_MilkSlip.
                if (jObject.optInt("NotificationType") == Constant.NOTI_TYPE_MILKSLIP) {
                    MilkSlip milkSlip = new MilkSlip();
                    milkSlip.dateStr = jObject.optString(DateStr);
                    milkSlip.shift = jObject.optInt(Shift);
                    item.setMilkSlip(milkSlip);
                }
                listData.add(item);
            }
            pageIndex++;
            notificationsAdapter.notifyDataSetChanged();
            // Every successful page load also removes all status-bar notifications posted by the
            // app, since the user is now looking at them here.
            clearNotification();
            // Only a full page can have a next one.
            listViewNotification.setPullToNextEnable(a.length() == Constant.PAGE_RECORD_COUNT);
            // The no-data message appears only when nothing at all has loaded, not when a later
            // page comes back empty.
            tVMessage.setVisibility(listData.isEmpty() ? View.VISIBLE : View.GONE);
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }

    @Override
    public void onFailed(String msg, int requestCode, int errorCode) {
        showFailedMsg(msg);
        // A failed page load stops further pulls until refreshPage runs; a failed read update
        // leaves paging alone and the row stays grey.
        if (requestCode != REQ_NOTIFICATIONS_UNREAD_UPLOAD) {
            listViewNotification.setPullToNextEnable(false);
        }
    }

    private void clearNotification() {
        try {
            NotificationManager notificationManager = (NotificationManager) getParent().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();
        } catch (Exception ex) {
            GlobalUtils.getInstance().logStacktrace(ex);
        }
    }

    private class NotificationsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Object getItem(int position) {
            return listData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are recycled: a row view is inflated only when none is passed in, and every
                // field and the background are set again below so a reused view shows no stale
                // state.
                convertView = LayoutInflater.from(getParent()).inflate(R.layout.item_animal_notification, parent, false);
            }
            TextView tvTitle = (TextView) convertView.findViewById(R.id.textViewTitle);
            TextView tvMessage = (TextView) convertView.findViewById(R.id.textViewMessage);
            TextView tvDateTime = (TextView) convertView.findViewById(R.id.textViewDateTime);
            setLocalizationFont(tvTitle);
            setLocalizationFont(tvMessage);
            setLocalizationFont(tvDateTime);

            Notifications item = listData.get(position);
            // The title tells the two kinds apart by whether a MilkSlip is attached, not by
            // reading the type again.
            tvTitle.setText(getLocalizationText(item.getMilkSlip() != null ? "milkslip" : "LK_GREETINGS"));
            tvMessage.setText(item.getNotificationMessage());
            tvDateTime.setText(item.getLastDate());
            // Unread notifications are grey.
            convertView.setBackgroundColor(Color.parseColor(item.isRead() ? "#ffffff" : "#C0C0C0"));
            return convertView;
        }
    }
}
