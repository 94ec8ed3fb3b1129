/*
 * Runs the app's main screen: a navigation drawer plus one fragment container, where every drawer
 * tap goes through showFragment. showFragment either swaps a page into the container through
 * openFragment or starts a side action such as logout, the user manual, the Facebook page or
 * cattle trading. onCreate builds the views, wires the listeners and opens the first page. When
 * online, old users then fetch the unread count, while new users fetch a module list whose flags
 * decide which drawer items stay visible. The unread count lives in the PREF_NOTIFICATION_COUNTER
 * preference and is mirrored into the static drawer badge. The selected farmer comes from
 * GlobalUtils, fills the drawer header and can be switched through the header spinner.
 */
package com.renvenix.ma.maapplicationfinalAmul.activity;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.navigation.NavigationView;
import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.fragment.BaseFragment;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Aboutus;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_AnimalNotification;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Bhavfer_Calculator;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Dashboard;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Feedback;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_FruitAndVegDetails;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_LandDetails;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_MemberInfo;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_MilkSlip;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Notification;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Passbook;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Payment_Slip;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Report;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Setting;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_UnregFarmerDashboard;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener;
import com.renvenix.ma.maapplicationfinalAmul.listener.onDownloadFileListener;
import com.renvenix.ma.maapplicationfinalAmul.listener.onPermissionChecked;
import com.renvenix.ma.maapplicationfinalAmul.model.AppModelSetting;
import com.renvenix.ma.maapplicationfinalAmul.model.FarmerDetail;
import com.renvenix.ma.maapplicationfinalAmul.model.FarmerImageInfo;
import com.renvenix.ma.maapplicationfinalAmul.networking.CustomExceptionHandler;
import com.renvenix.ma.maapplicationfinalAmul.networking.Internet;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDialogUtils;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceFCM;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.view.AppText;
import com.renvenix.ma.maapplicationfinalAmul.webapi.DownloadFile;
import com.renvenix.ma.maapplicationfinalAmul.webapi.DownloadFileInfo;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiResponseListner;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the NavigationView item listener so drawer taps arrive in onNavigationItemSelected,
 * which hands them to showFragment after a short delay.
 */
public class Act_Main extends BaseActivity
		implements NavigationView.OnNavigationItemSelectedListener {
	/**
	 * Created in initListener and registered twice: in onCreate for the push action and in
	 * onResume for "registrationComplete". onDestroy unregisters it. onReceive acts only on the
	 * push action.
	 */
	private  BroadcastReceiver mRegistrationBroadcastReceiver;
	public ImageView ivMenuIcon;
	public ImageView imgLogo, imgChart;
	public Switch sw_notification;
	private DrawerLayout drawer;
	public Spinner spinnerFarmerList;
	public AppText textHeaderTitle;
	/**
	 * Set by openFragment on every page change. onBackPressed, refreshNotificationPage and the
	 * farmer spinner call into whatever fragment is stored here.
	 */
	public BaseFragment mCurrentFragment = null;
	private ActionBarDrawerToggle actionBarDrawerToggle;
	/**
	 * Holds whatever key was passed to openFragment, which may be a drawer menu resource id or one
	 * of the small page constants below.
	 */
	private int currentFragmentNumber = 0;

	private FragmentManager fragmentManager;
	private FragmentTransaction fragmentTransaction;
	private FrameLayout fragment_container;
	private NavigationView navigationView;
	private View header;
	private AppText tvFarmerName, tvFarmerMobileNo;
	public ImageView ivProfilePhoto;
	private RelativeLayout profileLayout;
	/**
	 * Id of the last menu item that setSelectedMenu checked successfully. Actions that open no
	 * page (logout, user manual, Facebook) re-check it, so the highlight stays on the page that is
	 * still on screen.
	 */
	public int prev_selected_menu_id = 0;
	ArrayList<AppModelSetting> appModelSettingsList;

	Context context;
	private GlobalUtils globalUtils;

	/**
	 * Static so other classes can read it without an instance. refreshNotificationPage and
	 * onResume use it to choose between reloading the open notification page and opening a new
	 * one. onDestroy resets it to false.
	 */
	public static boolean isNotificationPageOpen = false;
	/**
	 * Static badge inside the drawer's notification item, assigned in initVariable.
	 * setNotificationCounter and the menu icon click read the stored count into it.
	 */
	public static AppText tvNotiCounter;
	private Bundle mBundle;
    /**
     * Stays false until the first spinner selection is handled. That first callback only updates
     * the drawer header, and only later selections also tell the current fragment that the farmer
     * changed.
     */
    public boolean isSpinnerSelected = false;
	/**
	 * Page keys for showFragment. Most of them share a case there with the matching drawer menu
	 * id, so callers may pass either form. Generated resource ids are large values, so they never
	 * clash with 1 to 20.
	 */
	public static final int DASHBOARD = 1,SUMMARY= 2,MEMBERINFO=3,NOTIFICATION=4,REPORT=5,SETTING=6,LOGOUT=7
			,ABOUTUS=8,USER_MANNUAL=9,MILKSLIP=10,PASSBOOK=11,FEEDBACK=12,FACEBOOK=13
			,PASSBOOK_DETAIL=14,PAYMENT_SLIP=15,BHAVFER_CALCULATOR=16,LAND_DETAILS=17
			,FRUIT_AND_VEG_DETAILS=18,ANIMAL_BUY=19,ANIMAL_NOTIFICATION=20;

	/**
	 * Request ids passed to webApiHandler calls; onSuccess and onFailed switch on them to route
	 * each callback-style response.
	 */
	private static final int REQ_CHECK_PDF_UPDATE = 101;
	private static final int REQ_LOGOUT = 102;
	public static final int REQ_NOTIFICATION_COUNTER = 103;

    /**
     * Operation codes for setNotificationCounter: add one, subtract one, or just redraw the badge
     * from the stored count.
     */
    public static final int NOTI_INCREMERNT = 1001;
    public static final int NOTI_DECREMENT = 1002;
    public static final int NOTI_SHOW = 1003;


    public static boolean isMainActivityRunning;
	/**
	 * makeInitFlow puts EXTRA_FROM_NOTI_MSG into a bundle as both the key and the value, so the
	 * notification page can tell it was opened from a notification.
	 */
	public static String EXTRA_FROM_NOTI= "EXTRA_FROM_NOTI"
			,EXTRA_FROM_NOTI_MSG="EXTRA_FROM_NOTI_MSG";
	/**
	 * Display rotation captured in initVariable when the activity starts.
	 */
	static int rotation;
	/**
	 * Reset to 0 each time the dashboard is opened through showFragment.
	 */
	public static int kk=0;

	/**
	 * Static handle set from onCreate through setmInstance and read through getmInstance; it stays
	 * null until the first successful onCreate.
	 */
	private static Act_Main mInstance;

    public int getCurrentFragmentNumber() {
		return currentFragmentNumber;
	}

	public void setCurrentFragmentNumber(int currentFragmentNumber) {
		this.currentFragmentNumber = currentFragmentNumber;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be inflated before anything below looks up views.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_main);
		
		GlobalUtils.getInstance().log("post","Act_Main - onCreate");
		
		try {
			// When the system killed the app, the activity sends the user back through Act_Splash
			// and returns at once. None of the views, listeners or receivers below get set up in
			// that case.
			if(isAppKillBySystem()){
				GlobalUtils.getInstance().log("post","Act_Main - isAppKillBySystem");
			
				setAppKillBySystem(false);
				startActivity(new Intent(Act_Main.this, Act_Splash.class));
				finish();
				return;
			}
			
			isMainActivityRunning = true;
			setmInstance(this);
			// Order matters here. initView finds the views that initVariable uses, such as the
			// menu and the badge. initVariable ends by opening the first fragment. initListener
			// creates the broadcast receiver that the registration below needs.
			initView();
			initVariable(savedInstanceState);
			initListener();

			// Nothing is fetched offline. Old users get the unread count and lose the cattle and
			// land items when cattle is disabled. New users fetch the module list, and its success
			// handler requests the count afterwards.
			if (Internet.isNetworkConnected(this)){
                if (globalUtils.isOldUser()) {
                    getNotificationCounter();
                    hideMenuForOldUser();
                } else GetAppModuleListFromServer();
            }
			// This registration must come after initListener; before it,
			// mRegistrationBroadcastReceiver would still be null.
			LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
					new IntentFilter("com.renvenix.pushNotification"));

			// Only new users whose stored SMS setting is true see the SMS setting dialog; old
			// users never do.
			if(!globalUtils.isOldUser() && PreferenceHelper.getBoolean("PREF_SMS_SETTING",false)){
				showSMSSettingDialog();
			}

		} catch (Exception e) {
			GlobalUtils.getInstance().logStacktrace(e);
		}

		// Collapses the launch counter back to 1 when it is 1 or a multiple of 10. For example, a
		// stored 0 or 20 is rewritten as 1, while a stored 7 is left alone. Nothing in this class
		// increments it.
		int count = PreferenceHelper.getInt("PREF_LAUNCH_COUNTER", 0);
		if (count == 1 || (count % 10 == 0)) {
			PreferenceHelper.putInt("PREF_LAUNCH_COUNTER", 1);
		}
	}

	/**
	 * Posts the culture id to GetSMSSetting. On success it stores the DATA boolean (false when
	 * missing) as PREF_SMS_SETTING and may show the dialog. Both success and error then fetch the
	 * unread count for registered farmers.
	 */
	public void GetSMSSettingFromServer() throws Exception {
		JSONObject param = new JSONObject();
		param.put("CultureId", param_Culture());
		String token = "";
		postDataWithoutPopup("GetSMSSetting", param, token, true, new OnApiListener() {

			@Override
			public void onSucess(JSONObject serverResp) throws JSONException {
				// The dialog step and the counter step sit in separate try blocks, so a failure
				// while showing the dialog does not stop the count request.
				try {
					boolean data = serverResp.optBoolean(Constant.DATA,false);
					PreferenceHelper.putBoolean("PREF_SMS_SETTING",data);
					if(!globalUtils.isOldUser() && PreferenceHelper.getBoolean("PREF_SMS_SETTING",false)){
						showSMSSettingDialog();
					}
				} catch (Exception e) {
					globalUtils.logStacktrace(e);
				}
				try {
                    if(PreferenceHelper.getBoolean("PREF_IS_FARMER_REGISTER")){
                        getNotificationCounter();
                    }
				} catch (Exception e) {
					globalUtils.logStacktrace(e);
				}
			}

			@Override
			public void onError(int statusCode, Object errorResp) {
				try {
                    if(PreferenceHelper.getBoolean("PREF_IS_FARMER_REGISTER")){
                        getNotificationCounter();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

			}
		});
	}



	/**
	 * Static accessor for the last instance passed to setmInstance; it returns null if no Act_Main
	 * has finished onCreate yet.
	 */
	public static Act_Main getmInstance() {
		return mInstance;
	}

	/**
	 * mInstance is static, so this assignment replaces the class-wide handle even though it is
	 * written through this.
	 */
	public void setmInstance(Act_Main mInstance) {
		this.mInstance = mInstance;
	}

	/**
	 * Picks the first page. If Act_Splash flagged a launch from a notification, the notification
	 * page opens with the marker bundle and the flag is cleared. Otherwise the dashboard opens.
	 * Clearing the flag here is what makes the onResume that follows take its normal branch.
	 */
	private void makeInitFlow() {
		try {
			// Handle Notificaton Flow
			if (Act_Splash.EXTRA_FOR_NOTI) {
				Bundle mbundel = new Bundle();
				mbundel.putString(EXTRA_FROM_NOTI_MSG,EXTRA_FROM_NOTI_MSG);
				openFragment(Frg_Notification.newInstance(mbundel), R.id.nav_notification);
				Act_Splash.EXTRA_FOR_NOTI = false;
			// Handle Normal Flow
			}else{
				showFragment(R.id.nav_dashboard);
			}

		} catch (Exception e) {
			globalUtils.logStacktrace(e);
		}
	}

	private void initView() {

		ivMenuIcon = (ImageView) findViewById(R.id.ivMenuIcon);
		imgLogo = (ImageView) findViewById(R.id.imageLogo);
		imgChart = (ImageView) findViewById(R.id.imageChart);
		sw_notification = (Switch) findViewById(R.id.sw_notification);
		spinnerFarmerList = (Spinner) findViewById(R.id.spinnerFarmer);

		textHeaderTitle = (AppText) findViewById(R.id.textViewDashboardTitle);
		fragment_container = (FrameLayout) findViewById(R.id.fragment_container);
		drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		// No toolbar is passed, so the toggle only tracks the drawer's state. The menu icon click
		// opens and closes the drawer by hand through toggleDrawer.
		actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawer, null, R.string.navigation_drawer_open,
				R.string.navigation_drawer_close);
		drawer.addDrawerListener(actionBarDrawerToggle);
		actionBarDrawerToggle.syncState();

		navigationView = (NavigationView) findViewById(R.id.nav_view);
		navigationView.setNavigationItemSelectedListener(this);
		// A null tint list keeps each drawer icon in its own colors instead of the default tint.
		navigationView.setItemIconTintList(null);

		//Header View
		header = navigationView.getHeaderView(0);
		tvFarmerName = (AppText) header.findViewById(R.id.textViewFarmerNameDrawer2);
		tvFarmerMobileNo = (AppText) header.findViewById(R.id.textViewFarmerNumberDrawer);
		ivProfilePhoto = (ImageView) header.findViewById(R.id.imageViewPhoto);
		profileLayout = (RelativeLayout) header.findViewById(R.id.profileLayout);
		setLocalizationFont(tvFarmerMobileNo);
		setLocalizationFont(tvFarmerName);
	}

	private void initVariable(Bundle savedInstanceState) {
		context = this;
		globalUtils = GlobalUtils.getInstance();
		mCurrentFragment = null;
		fragmentManager = getSupportFragmentManager();
		mBundle = new Bundle();

		// permitAll lifts every StrictMode thread check, so disk or network work on the main
		// thread is not flagged.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
        // The crash handler is installed only when the current default is not already a
        // CustomExceptionHandler, so a recreated activity does not install another one. Its path
        // is the external storage root plus the app name.
        if (!(Thread
				.getDefaultUncaughtExceptionHandler() instanceof CustomExceptionHandler)) {
			String exceptionPath = Environment
					.getExternalStorageDirectory()
					+ "/"
					+ getString(R.string.app_name);
			Thread.setDefaultUncaughtExceptionHandler(new CustomExceptionHandler(
					exceptionPath, ""));
		}

		// When launched with EXIT_NEW_2 set to true, the activity finishes itself.
		if(getIntent().hasExtra("EXIT_NEW_2") && getIntent().getBooleanExtra("EXIT_NEW_2", false)){
			finish();
		}

		Display display = getWindowManager().getDefaultDisplay();
		rotation = display.getRotation();

		Menu menu = this.navigationView.getMenu();

		// Every top-level drawer item and every item in its submenu gets a localized title and the
		// language typeface; submenu items are handled before their parent.
		for(int i = 0; i < menu.size(); i++) {
			MenuItem mi = menu.getItem(i);
			SubMenu subMenu = mi.getSubMenu();
			if(subMenu != null && subMenu.size() > 0) {
				for (int j = 0; j < subMenu.size(); j++) {
					MenuItem subMenuItem = subMenu.getItem(j);
					applyFontToMenuItem(subMenuItem);
				}
			}
			applyFontToMenuItem(mi);
		}

		setFarmerInfoOnDrawer();
		// The notification item's action view holds the badge, so the drawer menu must give
		// nav_notification an action view containing textViewNotiCounter2.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			MenuItem item =navigationView.getMenu().findItem(R.id.nav_notification);
			tvNotiCounter = (AppText) item.getActionView().findViewById(R.id.textViewNotiCounter2);
			setLocalizationFont(tvNotiCounter);
		}
		// The spinner is set up before makeInitFlow, so its adapter already exists when the first
		// fragment opens.
		setFarmerList();
		makeInitFlow();
	}

	private void initListener() {

		// Before toggling, the badge is redrawn from the stored count, so a count that changed
		// while the drawer was closed shows correctly once it opens.
		ivMenuIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					if (tvNotiCounter != null) {
						try {
							int counter = PreferenceHelper.getInt("PREF_NOTIFICATION_COUNTER", 0);
							if (counter > 0) {
								tvNotiCounter.setVisibility(View.VISIBLE);
								tvNotiCounter.setText("" + getLocalizeNumber("" + PreferenceHelper.getInt(
										"PREF_NOTIFICATION_COUNTER", 0)));
							} else {
								tvNotiCounter.setVisibility(View.GONE);
							}
						} catch (Exception e) {
							globalUtils.logStacktrace(e);
						}
					}
				}
				toggleDrawer();
			}
		});
		profileLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Only registered farmers can open member info from the header; for everyone else
				// the tap does nothing and the drawer stays open.
				if(PreferenceHelper.getBoolean("PREF_IS_FARMER_REGISTER")){
					showFragment(MEMBERINFO);
					drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
					drawer.closeDrawer(GravityCompat.START);
				}

			}
		});

		// Receives push notification broadcasts
		mRegistrationBroadcastReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Any other action is ignored, including "registrationComplete", which onResume
				// also registers this receiver for. A push adds one to the count and reloads the
				// notification page if it is showing.
				if(intent.getAction().equals("com.renvenix.pushNotification")){
					setNotificationCounter(NOTI_INCREMERNT);
					refreshNotificationPage();
				}
			}
		};

		imgChart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startActivity(new Intent(Act_Main.this, Act_Chart.class));
			}

		});
	}


	/**
	 * Reloads only when the page flag is set and the current fragment really is a
	 * Frg_Notification; failures are logged.
	 */
	public void refreshNotificationPage(){
		if(isNotificationPageOpen){
			try {
				if (getmCurrentFragment() instanceof Frg_Notification) {
					((Frg_Notification) getmCurrentFragment()).refreshPage();
				}
			} catch (Exception e) {
				globalUtils.logStacktrace(e);
			}
		}
	}

	/**
	 * Reads the stored count, adjusts it for the increment or decrement, writes it back, then
	 * redraws the badge. For example, a stored 2 with NOTI_INCREMERNT becomes 3 and shows a
	 * localized 3. A stored 0 with NOTI_DECREMENT is saved as -1 and the badge stays hidden. If
	 * the badge view is null, the exception is caught and logged.
	 */
	public void setNotificationCounter(int type ){
		try {
			int counter = PreferenceHelper.getInt("PREF_NOTIFICATION_COUNTER", 0);
            switch (type){
                case NOTI_INCREMERNT:
                    counter = counter + 1;
                    PreferenceHelper.putInt("PREF_NOTIFICATION_COUNTER", counter);
                    break;
                case NOTI_DECREMENT:
                    counter = counter - 1;
                    PreferenceHelper.putInt("PREF_NOTIFICATION_COUNTER", counter);
                    break;
                case NOTI_SHOW:
                    break;
            }

			// The badge is hidden first and shown again only when the count is above 0; it uses
			// INVISIBLE, while the menu icon click uses GONE.
			tvNotiCounter.setVisibility(View.INVISIBLE);
			if (counter > 0) {
				tvNotiCounter.setText(""
						+ getLocalizeNumber(""
						+ PreferenceHelper.getInt("PREF_NOTIFICATION_COUNTER", 0)));
				tvNotiCounter.setVisibility(View.VISIBLE);
			} else {
				tvNotiCounter.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e1) {
			globalUtils.logStacktrace(e1);
		}
	}

	/**
	 * The START edge is the only drawer this screen uses.
	 */
	private void toggleDrawer() {
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			closeDrawer();
		} else {
			openDrawer();
		}
	}

	/**
	 * Both openDrawer and closeDrawer check the current state first and always hide the soft
	 * keyboard, even when the drawer does not move.
	 */
	private void openDrawer() {
		if (!drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.openDrawer(GravityCompat.START);
		}
		hideKeyboard();
	}

	private void closeDrawer() {
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawer(GravityCompat.START);
		}
		hideKeyboard();
	}

	/**
	 * Without a focused view there is no window token to hide the keyboard from, so nothing is
	 * done.
	 */
	private void hideKeyboard() {
		try {
			View view = this.getCurrentFocus();
			if (view != null) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		} catch (Exception e) {
			globalUtils.logStacktrace(e);
		}
	}

	/**
	 * Decodes the file in two passes. The first pass reads only the bounds. The sample size then
	 * doubles while both halved dimensions stay at least 70. For example, 1000x800 goes 1 → 2 → 4
	 * → 8 and stops at 62 wide, so the file decodes at about 125x100. The result is then rotated
	 * to match its EXIF orientation. Returns null when the file is missing, not a regular file, or
	 * an IOException occurs.
	 */
	public static Bitmap decodeFile(File f, String imgPath) {
		try {
			if (f != null && f.exists() && f.isFile()) {
				// Decode image size
				BitmapFactory.Options o = new BitmapFactory.Options();
				o.inJustDecodeBounds = true;
				// Each pass opens its own stream, because the bounds pass has already consumed the
				// first one.
				try (FileInputStream in = new FileInputStream(f)) {
					BitmapFactory.decodeStream(in, null, o);
				}

				// The new size we want to scale to
				final int REQUIRED_SIZE = 70;

				// Find the correct scale value. It should be the power of 2.
				int scale = 1;
				while (o.outWidth / scale / 2 >= REQUIRED_SIZE
						&& o.outHeight / scale / 2 >= REQUIRED_SIZE)
					scale *= 2;

				// Decode with inSampleSize
				BitmapFactory.Options o2 = new BitmapFactory.Options();
				o2.inSampleSize = scale;
				Bitmap bitmap;
				try (FileInputStream in = new FileInputStream(f)) {
					bitmap = BitmapFactory.decodeStream(in, null, o2);
				}

				/*********** Load Orientation Mode ************/
				return rotateImage(bitmap, 90f, imgPath);
			}
		} catch (IOException e) {
			GlobalUtils.getInstance().logStacktrace(e);
		}
		return null;
	}


	/**
	 * The header shows either the farmer spinner or the title text, never both; the two methods
	 * swap them.
	 */
	public void showHeaderSpinner(){
		spinnerFarmerList.setVisibility(View.VISIBLE);
		textHeaderTitle.setVisibility(View.INVISIBLE);
	}

	public void hideHeaderSpinner(){
		spinnerFarmerList.setVisibility(View.GONE);
		textHeaderTitle.setVisibility(View.VISIBLE);
	}


	public void setHeaderTextMsg(String msg){
        try {
            setLocalizationFont(textHeaderTitle);
			textHeaderTitle.setText(msg);
        } catch (Exception e) {
            globalUtils.logStacktrace(e);
        }
	}


	/**
	 * When PREF_IS_CATTLE_ENABLE is false, the animal buy, animal notification, land and
	 * fruit-and-veg items are hidden. Only top-level items are checked, and nothing is re-shown
	 * when the flag is true.
	 */
	private void hideMenuForOldUser(){

		Menu menu = navigationView.getMenu();
		for (int index = 0; index < menu.size(); index++) {
			if(!PreferenceHelper.getBoolean("PREF_IS_CATTLE_ENABLE")){
				if(menu.getItem(index).getItemId() == R.id.nav_animal_buy){
					menu.getItem(index).setVisible(false);
				}
				if(menu.getItem(index).getItemId() == R.id.nav_animal_notification){
					menu.getItem(index).setVisible(false);
				}
				if(menu.getItem(index).getItemId() == R.id.nav_land_details){
					menu.getItem(index).setVisible(false);
				}
				if(menu.getItem(index).getItemId() == R.id.nav_fruit_and_veg_details){
					menu.getItem(index).setVisible(false);
				}
			}

		}
	}

	/**
	 * For each top-level drawer item, every module is checked. When modules match, the last
	 * matching entry sets visibility, and items with no matching module keep their current
	 * visibility. Logout is always made visible. An empty module list changes nothing apart from
	 * logout.
	 */
	private void hideMenuForNewUser(){

		Menu menu = navigationView.getMenu();
		MenuItem item;
		for (int index = 0; index < menu.size(); index++) {
			item = menu.getItem(index);

			// Land and fruit/veg share one module id, as do animal buy and animal notification.
			for (int i = 0; i < appModelSettingsList.size(); i++) {
				if(item.getItemId() == R.id.nav_dashboard){
					if(appModelSettingsList.get(i).getModuleId() == Constant.MENU_MODULE_DASHBOARD_ID){
						if(appModelSettingsList.get(i).isActiveInactive()){
							item.setVisible(true);
						}else{
							item.setVisible(false);
						}
					}
				}else if(item.getItemId() == R.id.nav_animal_buy){
					if(appModelSettingsList.get(i).getModuleId() == Constant.MENU_MODULE_CATTLE_TRADING_ID){
						// Cattle items also need a new user; for old users they are hidden even
						// when the module is active.
						if(appModelSettingsList.get(i).isActiveInactive() && !globalUtils.isOldUser()){
							item.setVisible(true);
						}else{
							item.setVisible(false);
						}
					}
				}else if(item.getItemId() == R.id.nav_animal_notification){
					if(appModelSettingsList.get(i).getModuleId() == Constant.MENU_MODULE_CATTLE_TRADING_ID){
						if(appModelSettingsList.get(i).isActiveInactive() && !globalUtils.isOldUser()){
							item.setVisible(true);
						}else{
							item.setVisible(false);
						}
					}
				}else if(item.getItemId() == R.id.nav_notification){
					if(appModelSettingsList.get(i).getModuleId() == Constant.MENU_MODULE_NOTIFICATIONS_ID){
						if(appModelSettingsList.get(i).isActiveInactive()){
							item.setVisible(true);
						}else{
							item.setVisible(false);
						}
					}
				}else if(item.getItemId() == R.id.nav_passbook){
					if(appModelSettingsList.get(i).getModuleId() == Constant.MENU_MODULE_PASSBOOK_ID){
						if(appModelSettingsList.get(i).isActiveInactive()){
							item.setVisible(true);
						}else{
							item.setVisible(false);
						}
					}
				}else if(item.getItemId() == R.id.nav_report){
					if(appModelSettingsList.get(i).getModuleId() == Constant.MENU_MODULE_REPORTS_ID){
						if(appModelSettingsList.get(i).isActiveInactive()){
							item.setVisible(true);
						}else{
							item.setVisible(false);
						}
					}
				}else if(item.getItemId() == R.id.nav_milkslip){
					if(appModelSettingsList.get(i).getModuleId() == Constant.MENU_MODULE_MILK_SLIP_ID){
						if(appModelSettingsList.get(i).isActiveInactive()){
							item.setVisible(true);
						}else{
							item.setVisible(false);
						}
					}
				}else if(item.getItemId() == R.id.nav_bhavfer_calculator){
					if(appModelSettingsList.get(i).getModuleId() == Constant.MENU_MODULE_RATE_DIFFERENCE_ID){
						if(appModelSettingsList.get(i).isActiveInactive()){
							item.setVisible(true);
						}else{
							item.setVisible(false);
						}
					}
				}else if(item.getItemId() == R.id.nav_paymentlip){
					if(appModelSettingsList.get(i).getModuleId() == Constant.MENU_MODULE_PAYMENT_SUMMARY_ID){
						if(appModelSettingsList.get(i).isActiveInactive()){
							item.setVisible(true);
						}else{
							item.setVisible(false);
						}
					}
				}else if(item.getItemId() == R.id.nav_land_details){
					if(appModelSettingsList.get(i).getModuleId() == Constant.MENU_MODULE_FRUIT_AND_VEGETABLES_ID){
						if(appModelSettingsList.get(i).isActiveInactive()){
							item.setVisible(true);
						}else{
							item.setVisible(false);
						}
					}
				}else if(item.getItemId() == R.id.nav_fruit_and_veg_details){
					if(appModelSettingsList.get(i).getModuleId() == Constant.MENU_MODULE_FRUIT_AND_VEGETABLES_ID){
						if(appModelSettingsList.get(i).isActiveInactive()){
							item.setVisible(true);
						}else{
							item.setVisible(false);
						}
					}
				}else if(item.getItemId() == R.id.nav_setting){
					if(appModelSettingsList.get(i).getModuleId() == Constant.MENU_MODULE_SETTINGS_ID){
						if(appModelSettingsList.get(i).isActiveInactive()){
							item.setVisible(true);
						}else{
							item.setVisible(false);
						}
					}
				}else if(item.getItemId() == R.id.nav_aboutus){
					if(appModelSettingsList.get(i).getModuleId() == Constant.MENU_MODULE_ABOUT_US_ID){
						if(appModelSettingsList.get(i).isActiveInactive()){
							item.setVisible(true);
						}else{
							item.setVisible(false);
						}
					}
				}else if(item.getItemId() == R.id.nav_feedback) {
					if (appModelSettingsList.get(i).getModuleId() == Constant.MENU_MODULE_FEEDBACK_ID) {
						if (appModelSettingsList.get(i).isActiveInactive()) {
							item.setVisible(true);
						} else {
							item.setVisible(false);
						}
					}
				}else if(item.getItemId() == R.id.nav_fblike){
					if(appModelSettingsList.get(i).getModuleId() == Constant.MENU_MODULE_FACEBOOK_ID){
						if(appModelSettingsList.get(i).isActiveInactive()){
							item.setVisible(true);
						}else{
							item.setVisible(false);
						}
					}
				}else if(item.getItemId() == R.id.nav_usermannual){
					if(appModelSettingsList.get(i).getModuleId() == Constant.MENU_MODULE_USER_MANUAL_ID){
						if(appModelSettingsList.get(i).isActiveInactive()){
							item.setVisible(true);
						}else{
							item.setVisible(false);
						}
					}
				}else if(item.getItemId()== R.id.nav_logout){
					item.setVisible(true);
				}
			}

		}
	}

	/**
	 * The logo, chart icon and notification switch are hidden before every switch, so a page that
	 * needs them must show them again itself.
	 */
	public void showFragment(int key) {

		imgLogo.setVisibility(View.INVISIBLE);
		imgChart.setVisibility(View.GONE);
        sw_notification.setVisibility(View.GONE);
		switch (key) {

			// Resets kk and the selected axes to daily quantity before the dashboard opens.
			// Registered farmers get Frg_Dashboard, everyone else Frg_UnregFarmerDashboard.
			case R.id.nav_dashboard:
				kk = 0;
				Constant.selectedY = Constant.Y_Qty;
				Constant.selectedX = Constant.X_Daily;
				if(PreferenceHelper.getBoolean("PREF_IS_FARMER_REGISTER")){
					openFragment(Frg_Dashboard.newInstance(mBundle), key);
				}else{
					openFragment(Frg_UnregFarmerDashboard.newInstance(mBundle), key);
				}
				Log.e("LOG", "Dashboard opend");
				break;
			// Member info has no drawer item, which is why openFragment skips checking a menu item
			// for it.
			case MEMBERINFO:
				imgChart.setVisibility(View.GONE);
				openFragment(Frg_MemberInfo.newInstance(mBundle), key);
				break;
			case NOTIFICATION:
			case R.id.nav_notification:
				openFragment(Frg_Notification.newInstance(mBundle), key);
				break;
			case REPORT:
			case R.id.nav_report:
				openFragment(Frg_Report.newInstance(mBundle), key);
				break;
			case SETTING:
			case R.id.nav_setting:
				openFragment(Frg_Setting.newInstance(mBundle), key);
				break;
			case LOGOUT:
			case R.id.nav_logout:
				// Re-checking the previous item moves the highlight back off logout, because no
				// new page opens here.
				setSelectedMenu(prev_selected_menu_id, true);
				handleLogout();
				break;
			case ABOUTUS:
			case R.id.nav_aboutus:
				openFragment(Frg_Aboutus.newInstance(mBundle), key);
				break;
			case USER_MANNUAL:
			case R.id.nav_usermannual:
				setSelectedMenu(prev_selected_menu_id, true);
				handdleUserManual();
				break;
			case MILKSLIP:
			case R.id.nav_milkslip:
				// The milk slip page gets a null bundle and the fixed value 501 instead of the
				// shared mBundle.
				openFragment(Frg_MilkSlip.newInstance(null, 501), key);
				break;

			case PASSBOOK:
			case R.id.nav_passbook:
				openFragment(Frg_Passbook.newInstance(mBundle), key);
				break;
			case PAYMENT_SLIP:
			case R.id.nav_paymentlip:
				openFragment(Frg_Payment_Slip.newInstance(mBundle), key);
				break;
			case FEEDBACK:
			case R.id.nav_feedback:
				openFragment(Frg_Feedback.newInstance(mBundle), key);
				break;

			case FACEBOOK:
			case R.id.nav_fblike:
				setSelectedMenu(prev_selected_menu_id, true);
				// Facebook needs a connection. The subdomain follows the selected language code,
				// and the page opens in the app when it is installed or in a browser otherwise.
				if(checkInternetConnection(globalUtils.getApplicationContext())) {
					String domain = getLangWiseFBDomain(globalUtils.getSelectedLanguage().getcCode());
					String packageName = getString(R.string.fb_android_package_name);
					String pageId = getString(R.string.fb_page_id_promptamcs);
					checkFB(domain,packageName,pageId);
				}
				break;

			case BHAVFER_CALCULATOR:
			case R.id.nav_bhavfer_calculator:
				openFragment(Frg_Bhavfer_Calculator.newInstance(mBundle), key);
				break;
			case LAND_DETAILS:
			case R.id.nav_land_details:
				openFragment(Frg_LandDetails.newInstance(mBundle), key);
				break;
			case FRUIT_AND_VEG_DETAILS:
			case R.id.nav_fruit_and_veg_details:
				// Fruit and vegetable details need a stored land society id above 0. Otherwise an
				// alert asks for land details first, and its callbacks do nothing.
				if(PreferenceHelper.getInt("PREF_LAND_SOCIETY_ID",0)>0) {
					openFragment(Frg_FruitAndVegDetails.newInstance(mBundle), key);
				}else{
					PSDialogUtils.getInstance().showAlertDialog(this, "" + getLocalizationText("Message"),
							getLocalizationText("LK_ERR_Land_Detail_Not_Add") + "..", "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
								@Override
								public void onPositive() {

								}

								@Override
								public void onNegative() {

								}
							});
				}
				break;
			case ANIMAL_BUY:
			case R.id.nav_animal_buy:
				// On Android 13 and later only image reading is requested, and the flow continues
				// whether or not it was granted. On older versions the full group is requested and
				// the flow continues only when everything is granted.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					checkRunTimePermission(new String[]{android.Manifest.permission.READ_MEDIA_IMAGES}, new onPermissionChecked() {
						@Override
						public void onChecked(boolean isGranted) {
							checkCattleTradingConnection(false,key);
						}
					});
				}else{
					checkRunTimePermission(new String[]{android.Manifest.permission.INTERNET,
							android.Manifest.permission.ACCESS_FINE_LOCATION,
							android.Manifest.permission.ACCESS_COARSE_LOCATION,
							android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
							android.Manifest.permission.READ_EXTERNAL_STORAGE,
							android.Manifest.permission.CAMERA}, new onPermissionChecked() {
						@Override
						public void onChecked(boolean isGranted) {
							if(isGranted) {
								checkCattleTradingConnection(false, key);
							}
						}
					});
				}
				break;
			case ANIMAL_NOTIFICATION:
			case R.id.nav_animal_notification:
				// Opening animal notifications asks for no permissions before probing the service.
				checkCattleTradingConnection(true,key);
				break;

			default:
				break;
		}
	}

	/**
	 * Probes the cattle trading service first. On HTTP 200 it either opens the animal notification
	 * page or, for buying, goes straight to Act_AnimalBuy if already logged in, or authenticates
	 * first. A non-200 status and a transport error show the same "service down" alert.
	 */
	private void checkCattleTradingConnection(boolean isNotificationFragment, int key) {

		String url = "https://cattletradingapi.example/v1/Users/";
		String request_url = "CheckConnection";
		postDataAnimalBuySell(url, request_url, null, "", false,  true,true, null, new OnApiResponseListner() {
			@Override
			public void onSucess(Response response) throws JSONException {
				if(response.code() == 200){
					if(isNotificationFragment){
						
						openFragment(Frg_AnimalNotification.newInstance(mBundle), key);
					}else{

						// A stored buy/sell login skips authentication; without it,
						// openAnimalBuySellPage authenticates before Act_AnimalBuy opens.
						if(PreferenceHelper.getBoolean("PREF_IS_BUYSELL_LOGIN",false)){
							Intent intent = new Intent(Act_Main.this, Act_AnimalBuy.class);
							intent.putExtra("FromLauncher",false);
							startActivity(intent);
						}else{
							openAnimalBuySellPage();
						}
					}

				}else{
					PSDialogUtils.getInstance().showAlertDialog(Act_Main.this, "" + getLocalizationText("Message"),
							"" + getLocalizationText("LK_MSG_Cattle_Trading_Down"), "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
								@Override
								public void onPositive() {

								}

								@Override
								public void onNegative() {

								}
							});
				}
			}

			@Override
			public void onError(int statusCode, Object errorResp) {
				PSDialogUtils.getInstance().showAlertDialog(Act_Main.this, "" + getLocalizationText("Message"),
						"" + getLocalizationText("LK_MSG_Cattle_Trading_Down"), "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
							@Override
							public void onPositive() {

							}

							@Override
							public void onNegative() {

							}
						});
			}
		});
	}

	private void openAnimalBuySellPage() {
		// Authentication runs only when a network is present; otherwise the user sees the
		// check-connection alert.
		if (Internet.isNetworkConnected(this)) {
			sendAnimalBuySellAuthenticate();
		} else {
			PSDialogUtils.getInstance().showAlertDialog(Act_Main.this, "" + getLocalizationText("Message"), "" + getLocalizationText("checkinternetconnectionmessage"), "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
				@Override
				public void onPositive() {

				}

				@Override
				public void onNegative() {

				}
			});
		}
	}

	private void sendAnimalBuySellAuthenticate() {
		// PreferenceFCM is initialised here because the FCM id is read from it below.
		PreferenceFCM.init(this);
		try {
			JSONObject obj = new JSONObject();

			FarmerDetail farmerDetail = GlobalUtils.getInstance().getSelectedFarmer();
			obj.put("mobileNo", param_MobileNo());
			// Farmer fields are sent only when a farmer is selected. Culture, FCM id, token,
			// platform "2" and device id are always sent, and the FCM id falls back to a fixed
			// placeholder when none is stored.
			if(farmerDetail!=null) {
				obj.put("WhatsAppNo", farmerDetail.getWhatsAppNo());
				obj.put("uniqueId", farmerDetail.getCattleBuySellGuid());
				obj.put("socityCode", farmerDetail.getMandliCode());
				obj.put("unionName", farmerDetail.getUnionName());
				obj.put("unionCode", farmerDetail.getUnionCode());
				obj.put("farmercode", farmerDetail.getSabhasadId());
				obj.put("userName", farmerDetail.getName());
				obj.put("emailId", farmerDetail.getEmail());
				obj.put("latitude", farmerDetail.getfLatitude());
				obj.put("longitude", farmerDetail.getfLongitude());
			}
			Log.e("LOG","Society Id-> "+ (farmerDetail != null ? farmerDetail.getMandliCode() : null));
			obj.put("cultureId", param_Culture());
			obj.put("PushNotificationFCMId", PreferenceFCM.getString("fcmId","XXXXXXXXXXXXXXXX"));

			obj.put("amcsToken", GlobalUtils.getInstance().getToken());
			obj.put("platform", "2");
			obj.put("deviceId", GlobalUtils.getInstance().getDeviceId());
			String postUrl = "https://cattletradingapi.example/v1/api/";
			String token = "";
			postDataAnimalBuySell(postUrl,"Authentication/authenticateFarmer", obj, token, false,true, false, new OnApiListener() {
				@Override
				public void onSucess(JSONObject serverResp) throws JSONException {
					String response = serverResp.toString();
					// The JSON is turned into a string and parsed again by the handler, which
					// reads its "data" object.
					handleAnimalBuySellAuthenticate(response);
				}

				@Override
				public void onError(int statusCode, Object errorResp) {
					PSDialogUtils.getInstance().showAlertDialog(Act_Main.this, "" + getLocalizationText("Message"),
							"There is something went wrong, Please try again.", "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
								@Override
								public void onPositive() {

								}

								@Override
								public void onNegative() {

								}
							});
				}
			}, null);
		} catch (Exception e) {
			globalUtils.logStacktrace(e);
		}
	}

	/**
	 * Copies user id, user name, device id, society code, union code and token from "data" into
	 * preferences, each as an empty string when absent, then opens Act_AnimalBuy as not launched
	 * from the launcher. Parse errors are logged and nothing opens.
	 */
	private void handleAnimalBuySellAuthenticate(String response) {
		try {
			JSONObject responseObject = new JSONObject(response);
			JSONObject dataObject = responseObject.getJSONObject("data");
			if(dataObject!=null) {

				PreferenceHelper.putString("PREF_ANIMAL_USER_ID", dataObject.optString("userId"));
				PreferenceHelper.putString("PREF_ANIMAL_USERNAME", dataObject.optString("userName"));
				PreferenceHelper.putString("PREF_ANIMAL_DEVICE_ID", dataObject.optString("deviceId"));
				PreferenceHelper.putString("PREF_ANIMAL_SOCIETY_CODE", dataObject.optString("socityCode"));
				PreferenceHelper.putString("PREF_ANIMAL_UNION_CODE", dataObject.optString("unionCode"));
				PreferenceHelper.putString("PREF_ANIMAL_TOKEN", dataObject.optString("token"));

				Intent intent = new Intent(Act_Main.this, Act_AnimalBuy.class);
				intent.putExtra("FromLauncher",false);
				startActivity(intent);

			}else{
				PSDialogUtils.getInstance().showAlertDialog(this, "" + getLocalizationText("Message"),
						getLocalizationText("There is something went wrong, Please try again."), "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
							@Override
							public void onPositive() {

							}

							@Override
							public void onNegative() {

							}
						});
			}
		} catch (Exception e) {
			globalUtils.logStacktrace(e);
		}
	}

	/**
	 * Fetches the module list used for new users' drawer visibility. The unread count is requested
	 * only after the menu has been updated. Any error shows the generic "something went wrong"
	 * alert.
	 */
	private void GetAppModuleListFromServer() {
		JSONObject param = new JSONObject();
		String token = "";
		postDataWithoutPopup("GetAppModuleList", param, token, true, new OnApiListener() {
			@Override
			public void onSucess(JSONObject serverResp) throws JSONException {
				try {
					handleAppModuleListJSON(serverResp.getJSONArray(Constant.DATA));
					getNotificationCounter();
				} catch (Exception e) {
					globalUtils.logStacktrace(e);
				}
			}

			@Override
			public void onError(int statusCode, Object errorResp) {
				PSDialogUtils.getInstance().showAlertDialog(Act_Main.this, "" + getLocalizationText("Message"),
						"There is something went wrong, Please try again.", "" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
							@Override
							public void onPositive() {

							}

							@Override
							public void onNegative() {

							}
						});
			}
		});
	}


	/**
	 * Builds a fresh list each call, so earlier entries are dropped. Missing fields default to 0,
	 * "" or false. For example, an entry carrying only ModuleId comes out inactive, and
	 * hideMenuForNewUser hides its item.
	 */
	private void handleAppModuleListJSON(JSONArray moduleArray) {
		try {

			appModelSettingsList = new ArrayList<AppModelSetting>();

			for (int i = 0; i < moduleArray.length(); i++) {
				AppModelSetting appModelSetting = AppModelSetting.empty();

				JSONObject objData = moduleArray.getJSONObject(i);
				appModelSetting.setAppType(objData.optInt("AppType",0));
				appModelSetting.setModuleId(objData.optInt("ModuleId",0));
				appModelSetting.setAppTypeName(objData.optString("AppTypeName",""));
				appModelSetting.setModuleName(objData.optString("ModuleName",""));
				appModelSetting.setCompanyId(objData.optInt("CompanyId",0));
				appModelSetting.setActiveInactive(objData.optBoolean("IsActiveInactive",false));

				appModelSettingsList.add(appModelSetting);
			}
			if(appModelSettingsList!=null){
				hideMenuForNewUser();
			}
			globalUtils.log("@API","appModelSettingsList -- "+appModelSettingsList.size());
		} catch (Exception e) {
			globalUtils.logStacktrace(e);
		}

	}

	/**
	 * Does nothing before navigationView exists. For a key with no menu item, such as REPORT (5),
	 * findItem returns null and the exception is caught and logged, so prev_selected_menu_id keeps
	 * its old value.
	 */
	public void setSelectedMenu(int id, boolean isChecked) {
		if (navigationView == null){
			return;
		}
		try {
			MenuItem item = navigationView.getMenu().findItem(id);
			item.setChecked(isChecked);
			prev_selected_menu_id = id;
		} catch (Exception e) {
			globalUtils.logStacktrace(e);
		}
	}

	public void openFragment(BaseFragment fragment, int fragmentNumber) {
		openFragment(fragment, fragmentNumber, false);
	}

	/**
	 * Records the fragment and key first, so back handling and farmer changes reach the new page.
	 * With isOnBackPress the fragment is added on top and pushed to the back stack; otherwise it
	 * replaces the container's contents.
	 */
	public void openFragment(BaseFragment fragment, int fragmentNumber, boolean isOnBackPress) {
		try {
			fragment.setParent(this);

			setmCurrentFragment(fragment);
			setCurrentFragmentNumber(fragmentNumber);
			if(!(fragment instanceof Frg_MemberInfo)){
				setSelectedMenu(fragmentNumber, true);
			}
			fragmentTransaction = getSupportFragmentManager().beginTransaction();
			if (isOnBackPress) {
				fragmentTransaction.add(R.id.fragment_container, fragment);
				fragmentTransaction.addToBackStack(null);
			} else {
				fragmentTransaction.replace(R.id.fragment_container, fragment);
			}
			// commitAllowingStateLoss lets a page switch go through even after state was saved. An
			// IllegalStateException from any step is swallowed and the page does not change.
			fragmentTransaction.commitAllowingStateLoss();
		}catch (IllegalStateException e){}
	}


	@Override
	protected void onResume() {
		super.onResume();
		GlobalUtils.getInstance().log("@ACT","onResume()");
		try {
			// Normal resume: refresh the drawer header, register the receiver for
			// "registrationComplete", and show the cattle detail dialog to registered farmers.
			// Notification resume: reload the open notification page or open it. The flag is
			// cleared either way, so it applies to one resume at most.
			if(!Act_Splash.EXTRA_FOR_NOTI){
				setFarmerInfoOnDrawer();
				LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
						new IntentFilter("registrationComplete"));
                if(PreferenceHelper.getBoolean("PREF_IS_FARMER_REGISTER",false)) {
                    openCattleDetailDialog();
                }
			}else{
                if(isNotificationPageOpen) {
                    refreshNotificationPage();
                }else{
                    showFragment(R.id.nav_notification);
                }
			}
			Act_Splash.EXTRA_FOR_NOTI = false;
		} catch (Exception e) {
			GlobalUtils.getInstance().logStacktrace(e);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		GlobalUtils.getInstance().log("@ACT","onPause()");
		// Zero animation resources turn off the transition animation when leaving this screen.
		overridePendingTransition(0, 0);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GlobalUtils.getInstance().log("@ACT","onStop()");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		GlobalUtils.getInstance().log("@ACT","onDestroy()");
		try {
			// The static flags are reset so other classes do not see a running main screen or an
			// open notification page after the activity is gone.
			isMainActivityRunning = false;
			isNotificationPageOpen = false;
			// Unregistering removes the receiver for both filters it was registered with.
			LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
		} catch (Exception e) {
			GlobalUtils.getInstance().logStacktrace(e);
		}
	}

	@Override
	public void onBackPressed() {
		// An open drawer takes the back press first. Otherwise the current fragment is asked, and
		// when its onFragmentBack returns true an exit confirmation appears. The activity finishes
		// only on the positive answer.
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			closeDrawer();
		} else {
			BaseFragment currFrag = getmCurrentFragment();
			if (currFrag.onFragmentBack()) {
				// Ask for confirmation before leaving the app
				PSDialogUtils.getInstance().showAlertDialog(getContext(), "" + getLocalizationText("Confirm"),
						"" + getLocalizationText("wanttoexit"), "" + getLocalizationText("ok"), "" + getLocalizationText("cancel"), true, new onAlertCallbackListener() {
							@Override
							public void onPositive() {
								finish();
							}

							@Override
							public void onNegative() {

							}
						});
			}
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// Returning true marks the settings action as handled, though nothing else happens for
			// it.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@SuppressWarnings("StatementWithEmptyBody")
	@Override
	public boolean onNavigationItemSelected(final MenuItem item) {
		// The drawer closes at once, and the page switch waits 300 ms in a posted Runnable.
		// Returning true lets NavigationView mark the tapped item as checked.
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawer.closeDrawer(GravityCompat.START);
		Runnable navigazioneVoce = new Runnable() {
			@Override
			public void run() {
				// Show the page for the selected menu item
				int id = item.getItemId();
				showFragment(id);
			}
		};
		// close the drawer first, then open the page after a 300 ms delay
		Handler handler = new Handler();
		handler.postDelayed(navigazioneVoce, 300);

		return true;
	}

	@Override
	public void onSuccess(String response, int requestId) {
		// Responses from the callback-based web API, used by old users and the manual check, are
		// routed here by request id.
		super.onSuccess(response, requestId);
		switch (requestId) {
			case REQ_CHECK_PDF_UPDATE:
				handleUserManualCheckJSON(response);
				break;
			case REQ_LOGOUT:
				handleLogoutResponce();
				break;
			case REQ_NOTIFICATION_COUNTER:
				handleNotificationCounterJSON(response);
				break;
		}
	}

	@Override
	public void onFailed(String msg, int requestId, int statusCode) {
		// When the manual check fails, the copy on disk is still opened. A logout failure shows
		// the server's message. A count failure redraws the badge from the stored value.
		super.onFailed(msg, requestId, statusCode);
		switch (requestId) {
			case REQ_CHECK_PDF_UPDATE:
				showUserManual();
				break;

			case REQ_LOGOUT:
				PSDialogUtils.getInstance().showAlertDialog(this, "" + getLocalizationText("Message"), "" + msg,
						"" + getLocalizationText("ok"), null, false, new onAlertCallbackListener() {
							@Override
							public void onPositive() {

							}

							@Override
							public void onNegative() {

							}
						});
				break;

			case REQ_NOTIFICATION_COUNTER:
				setNotificationCounter(NOTI_SHOW);
				break;
		}
	}

	/**
	 * Old API: Count arrives as a string. A missing or non-numeric value fails to parse and leaves
	 * 0. For example, "5" stores 5 and shows the badge, while "" stores 0 and hides it.
	 */
	private void handleNotificationCounterJSON(String response){
		try {

			JSONObject jsonObject = new JSONObject(response);
			int counter = 0;
			try {
				counter = Integer.parseInt(jsonObject.optString("Count",""));
			} catch (Exception e) {
				globalUtils.logStacktrace(e);
			}
			PreferenceHelper.putInt("PREF_NOTIFICATION_COUNTER", counter);
			setNotificationCounter(NOTI_SHOW);
		} catch (Exception e) {
			globalUtils.logStacktrace(e);
		}

	}

	/**
	 * New API: the count is the integer under DATA, and it is 0 when absent or not numeric.
	 */
	private void handleNewNotificationCounterJSON(String response){
		try {

			JSONObject jsonObject = new JSONObject(response);
			int counter = 0;
			try {
				counter = jsonObject.optInt(Constant.DATA,0);
			} catch (Exception e) {
				globalUtils.logStacktrace(e);
			}
			PreferenceHelper.putInt("PREF_NOTIFICATION_COUNTER", counter);
			setNotificationCounter(NOTI_SHOW);
		} catch (Exception e) {
			globalUtils.logStacktrace(e);
		}

	}


	/**
	 * Offline, nothing happens. Online, a confirmation dialog appears and requestLogout runs only
	 * on the positive answer.
	 */
	private void handleLogout() {
		try {
			if (checkInternetConnection(this)) {
				PSDialogUtils.getInstance().showAlertDialog(getContext(), "" + getLocalizationText("Confirm"),
						"" + getLocalizationText("logout1"), "" + getLocalizationText("ok"), "" + getLocalizationText("cancel"), true, new onAlertCallbackListener() {
							@Override
							public void onPositive() {
								requestLogout();
							}

							@Override
							public void onNegative() {

							}
						});
			}
		} catch (Exception e) {
			globalUtils.logStacktrace(e);
		}
	}

	/**
	 * Old users log out through the web API with device id, token and language, and the answer
	 * comes back through onSuccess or onFailed as REQ_LOGOUT. New users post Logout, and an error
	 * there is ignored.
	 */
	private void requestLogout() {
		if (globalUtils.isOldUser()) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("pDeviceId", PreferenceHelper.getString("DeviceId", ""));
			params.put("pTokenNo", PreferenceHelper.getString("Token", ""));
			params.put("pLang", globalUtils.getSelectedLanguage().getcCode());
			webApiHandler.Logout(params, REQ_LOGOUT, this);
		}else{
			try {
				JSONObject param = new JSONObject();
				param.put("CultureId",param_Culture());
				String token = "";
				postData("Logout", param, token, new OnApiListener() {
					@Override
					public void onSucess(JSONObject serverResp) throws JSONException {
						handleLogoutResponce();
					}

					@Override
					public void onError(int statusCode, Object errorResp) {

					}
				});
			} catch (Exception e) {
				globalUtils.logStacktrace(e);
			}
		}
	}

	private void handleLogoutResponce() {
		// The connection is checked again before showLoginFlow runs.
		if (checkInternetConnection(this)) {

			showLoginFlow();
		}
	}

	private void handdleUserManual() {
		// From the drawer, the manual opens as a URL in a viewer app rather than through the
		// download path below.
		if (checkInternetConnection(this)) {
			openPDFInBroweser();
		}
	}

	/**
	 * A response that differs from the stored PREF_CYCLE_DAYS value is saved as last_updated_date
	 * and marks the manual for download again; a matching one clears the mark. The manual is shown
	 * either way.
	 */
	private void handleUserManualCheckJSON(String response) {
		try {
			if (!response.equalsIgnoreCase(PreferenceHelper.getString("PREF_CYCLE_DAYS", ""))) {
				PreferenceHelper.putString("last_updated_date", response);
				PreferenceHelper.putBoolean("PREF_IS_USER_MANUAL_UPDATE", true);
			} else {
				PreferenceHelper.putBoolean("PREF_IS_USER_MANUAL_UPDATE", false);
			}
			showUserManual();
		} catch (Exception e) {
			globalUtils.logStacktrace(e);
		}
	}

	private void checkUserManualUpdate() {
		try {
			// The mark is cleared first, so an offline device opens the copy already on disk
			// instead of deleting it.
			PreferenceHelper.putBoolean("PREF_IS_USER_MANUAL_UPDATE", false);
			if (!Internet.isNetworkConnected(this)) {
				showUserManual();
			} else {
				Map<String, String> params = new HashMap<String, String>();
				params.put("pLang", globalUtils.getSelectedLanguage().getcCode());
				params.put("pAppVersion", "" + globalUtils.getAppVersionName(this));
				webApiHandler.CheckPDFUpdate(params, REQ_CHECK_PDF_UPDATE,
						this);
			}
		} catch (Exception e) {
			globalUtils.logStacktrace(e);
		}
	}

	private void showUserManual() {
		try {

			// The manual is opened only once storage write permission is granted; a refusal does
			// nothing.
			checkRunTimePermission(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, new onPermissionChecked() {

				@Override
				public void onChecked(boolean isGranted) {
					if (isGranted) {
						PreferenceHelper.init(getApplicationContext());
						String path = globalUtils.getUserManaulPaths().getEnglishFilePath();
							openPDFfile(path);
					}
				}
			});
		} catch (Exception e) {
			globalUtils.logStacktrace(e);
		}
	}

	/**
	 * Three outcomes. A pending update deletes the file and downloads it again. An existing
	 * non-empty file is opened in a PDF viewer. A missing or empty file is deleted if present and
	 * downloaded.
	 */
	private void openPDFfile(String path) {
		try {
			File file = new File(path);
			if (PreferenceHelper.getBoolean("PREF_IS_USER_MANUAL_UPDATE")) {
				if (file.exists()) {
					file.delete();
				}
				downloadUserManualFile();

			} else if (file.exists() && file.length() > 0) {

				Intent intent = new Intent(Intent.ACTION_VIEW);
				Uri contentUri  = null;
				// From Android 7 on, file URIs cannot be passed to other apps, so a FileProvider
				// content URI with a read grant is used; older versions pass the plain file URI.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
					contentUri = FileProvider.getUriForFile(Act_Main.this, "com.renvenix.ma.maapplicationfinal.provider", file);
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				}else {
					contentUri = Uri.fromFile(file);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				}

				intent.setDataAndType(contentUri, "application/pdf");
				try {
					startActivity(intent);
				} catch (Exception e) {
					globalUtils.logStacktrace(e);
					Toast.makeText(this, "Problem in loding user manual,Please try again.", Toast.LENGTH_SHORT).show();
				}
			} else {
				if (file.exists()) {
					file.delete();
				}
				downloadUserManualFile();
			}
		} catch (Exception e) {
			globalUtils.logStacktrace(e);
		}
	}

	/**
	 * Downloads one file, the English manual, to its fixed path. The progress dialog follows the
	 * listener's toggle callbacks, and a failure shows the localized "file" failure message.
	 */
	private void downloadUserManualFile() {
		try {
			if (checkInternetConnection(this)) {
				final String userManualPathFile = globalUtils.getUserManaulPaths().getEnglishFilePath();
				ArrayList<DownloadFileInfo> downloadLinkInfos = new ArrayList<>();
				DownloadFileInfo downloadFileInfo = new DownloadFileInfo();
				downloadFileInfo.setFilePath(userManualPathFile);
				downloadFileInfo.setUrl(globalUtils.getUserManaulPaths().getEnglishFileUrl());
				downloadLinkInfos.add(downloadFileInfo);
				DownloadFile downloadFile = new DownloadFile(downloadLinkInfos, new onDownloadFileListener() {

					@Override
					public void onToggleDialog(boolean toggle) {
						onToggleRequestDialog(toggle);
					}

					@Override
					public void onDownloadFileSuccess() {
						// The update mark is cleared before reopening. If it stayed set,
						// openPDFfile would delete the fresh file and download it again in a loop.
						PreferenceHelper.putBoolean("PREF_IS_USER_MANUAL_UPDATE", false);
						openPDFfile(userManualPathFile);
					}

					@Override
					public void onDownloadFileFailed() {
						showFailedMsg("" + getLocalizationText("file"));
					}

					@Override
					public void onDownloadCompleted() {
					}
				});
				downloadFile.execute();
			}
		} catch (Exception e) {
			globalUtils.logStacktrace(e);
		}
	}

	/**
	 * Without a selected farmer, nothing changes. Old users see the farmer's own mobile number and
	 * new users the stored MobileNo. The photo changes only when an image file exists, and a
	 * failed decode falls back to the default icon.
	 */
	private void setFarmerInfoOnDrawer() {

		FarmerDetail farmer = GlobalUtils.getInstance().getSelectedFarmer();
		if(farmer!= null) {
			if(globalUtils.isOldUser()){
				tvFarmerMobileNo.setText(farmer.getMobileNo());
			}else{
				tvFarmerMobileNo.setText(PreferenceHelper.getString("MobileNo", ""));
			}
			tvFarmerName.setText(farmer.getName());

			FarmerImageInfo farmerImageInfo = GlobalUtils.getInstance().getSelectedFarmerImageInfo();
			if (farmerImageInfo.isImageExist()) {
				try {
					Bitmap bitmap = decodeFile(new File(farmerImageInfo.getFilePath()), farmerImageInfo.getFilePath());
					if (bitmap != null) {
						ivProfilePhoto.setImageBitmap(bitmap);
					} else {
						ivProfilePhoto.setImageResource(R.drawable.user_icon_small_inner);
					}
				} catch (Exception e) {
					globalUtils.logStacktrace(e);
				}
			}
		}

	}

	private void setFarmerList(){
		try {
            ArrayList<FarmerDetail> farmerDetailList = GlobalUtils.getInstance().getFarmerDetailList();
            // With zero or one farmer there is nothing to switch between, so the spinner is
            // hidden, disabled and given no adapter.
            if(farmerDetailList == null || farmerDetailList.size() <= 1) {
                spinnerFarmerList.setVisibility(View.INVISIBLE);
                spinnerFarmerList.setEnabled(false);
                return;
            }
			spinnerFarmerList.setVisibility(View.VISIBLE);
            spinnerFarmerList.setEnabled(true);
		mFarmerListAdapter = new FarmerListAdapter(farmerDetailList);
		spinnerFarmerList.setAdapter(mFarmerListAdapter);
		spinnerFarmerList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
			 	// A selection made offline is ignored entirely: the selected farmer, the drawer
			 	// and isSpinnerSelected all stay as they were.
			 	if(checkInternetConnection(GlobalUtils.getInstance().getApplicationContext())){
				FarmerDetail farmerDetail = (FarmerDetail) parent.getItemAtPosition(pos);
					    GlobalUtils.getInstance().setSelectedFarmer(farmerDetail);
					    setFarmerInfoOnDrawer();
                        if(isSpinnerSelected) {
                            if (getmCurrentFragment() != null) {
                                getmCurrentFragment().onFarmerChanged();
                            }
                        }
                    isSpinnerSelected=true;
					}
				}
				public void onNothingSelected(AdapterView<?> parent) {
				}
		});
		} catch (Exception e) {
			globalUtils.logStacktrace(e);
		}
	}

	/**
	 * Offline, nothing is requested. Old users go through the web API, answered in onSuccess as
	 * REQ_NOTIFICATION_COUNTER; new users go through getNewNotificationCounter.
	 */
	private void getNotificationCounter(){
        try {
            if(checkInternetConnection(this)) {
               if(globalUtils.isOldUser()) {
				   webApiHandler.GetNotificationCount(REQ_NOTIFICATION_COUNTER, this);
			   }else{
				   getNewNotificationCounter();
               }
            }
        } catch (Exception e) {
            globalUtils.logStacktrace(e);
        }
	}

	/**
	 * Posts GetUnreadNotificationCount with an empty body; an error leaves the stored count and
	 * the badge as they are.
	 */
	private void getNewNotificationCounter(){
		String REQUEST_URL = "GetUnreadNotificationCount";
		try {
			JSONObject param = new JSONObject();
			String token = "";
			postData(REQUEST_URL, param, token, new OnApiListener() {
				@Override
				public void onSucess(JSONObject serverResp) throws JSONException {
					String response = serverResp.toString();
					handleNewNotificationCounterJSON(response);
				}

				@Override
				public void onError(int statusCode, Object errorResp) {

				}
			});
		} catch (Exception e) {
			globalUtils.logStacktrace(e);
		}
	}

	/**
	 * The angle comes from the file's EXIF tag. For example, ORIENTATION_ROTATE_90 gives a 90
	 * degree turn. A missing tag or a failed EXIF read leaves 0, and the returned bitmap is then
	 * upright as decoded. Filtering smooths the rotated pixels.
	 */
	private static Bitmap rotateImage(Bitmap src, float degree, String filepath) {

		// create new matrix object
		Matrix matrix = new Matrix();

		int orientation = 0;

		try {
			ExifInterface exif = new ExifInterface(filepath);
			orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
			// Only the three rotations map to 90, 180 or 270 degrees. Every other value leaves the
			// bitmap unrotated, including the mirrored orientations and a missing tag.
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					orientation = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					orientation = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					orientation = 270;
					break;
				default:
					orientation = 0;

			}
		} catch (Exception e) {
			GlobalUtils.getInstance().logStacktrace(e);
		}

		// setup rotation degree from the EXIF orientation
		matrix.postRotate(orientation);

		// return new bitmap rotated using matrix
		return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
	}


	public void setTopbar(String titleName) {

	}

	public BaseFragment getmCurrentFragment() {
		return mCurrentFragment;
	}

	public void setmCurrentFragment(BaseFragment mCurrentFragment) {
		this.mCurrentFragment = mCurrentFragment;
	}

	/**
	 * The menu title is used as a localization key and replaced by its text. When the selected
	 * language has a typeface, it is spanned over the whole title; otherwise only the text
	 * changes.
	 */
	private void applyFontToMenuItem(MenuItem mi) {
		String menuName = getLocalizationText(""+mi.getTitle());
		SpannableString mNewTitle = new SpannableString(menuName);
		int len = mNewTitle.length();
		Typeface typeFace = globalUtils.getSelectedLangTypeFace();
		if(typeFace  !=null){
			mNewTitle.setSpan(new CustomTypefaceSpan("", typeFace), 0, len, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		}
		mi.setTitle(mNewTitle);
	}

	/**
	 * Applies a given Typeface object, which the stock span cannot take directly. It sets the face
	 * for both drawing and measuring, so the measured width matches the drawn text.
	 */
	public class CustomTypefaceSpan extends TypefaceSpan {
		private final Typeface newType;

		public CustomTypefaceSpan(String family, Typeface type) {
			super(family);
			newType = type;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			applyCustomTypeFace(ds, newType);
		}

		@Override
		public void updateMeasureState(TextPaint paint) {
			applyCustomTypeFace(paint, newType);
		}

		/**
		 * Fakes whichever styles the old paint had that the new typeface lacks. For example, an
		 * old BOLD with a NORMAL face gives fake = BOLD, so bold is faked. An old BOLD|ITALIC (3)
		 * with a BOLD face (1) gives fake = 2, so only the italic skew is added.
		 */
		private void applyCustomTypeFace(Paint paint, Typeface tf) {
			int oldStyle;
			Typeface old = paint.getTypeface();
			if (old == null) {
				oldStyle = Typeface.NORMAL;
			} else {
				oldStyle = old.getStyle();
			}

			int fake = oldStyle & ~tf.getStyle();
			if ((fake & Typeface.BOLD) != 0) {
				paint.setFakeBoldText(true);
			}

			if ((fake & Typeface.ITALIC) != 0) {
				paint.setTextSkewX(-0.25f);
			}

			paint.setTypeface(tf);
		}
	}


	/**
	 * Stays null until setFarmerList finds at least two farmers; updateFarmer checks for that.
	 */
	private FarmerListAdapter mFarmerListAdapter;


	/**
	 * Does nothing when the spinner was never filled. Otherwise the adapter's list entries
	 * matching the farmer's sId are replaced; exceptions are printed.
	 */
	public void updateFarmer(FarmerDetail farmer){
        if (mFarmerListAdapter == null)
            return;

        try {
            mFarmerListAdapter.updateFarmer(farmer);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

	/**
	 * Keeps the list it is given by reference; the spinner shows each farmer's name in the
	 * item_farmer_list row.
	 */
	private class FarmerListAdapter extends BaseAdapter {

		private List<FarmerDetail> list;

		public FarmerListAdapter(List<FarmerDetail> farmerList) {
			this.list = farmerList;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions serve as ids, so an id is only stable while the list order stays the same.
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View vi = inflater.inflate(R.layout.item_farmer_list, parent, false);
			TextView tvName = (TextView) vi.findViewById(R.id.textViewItem);
			setLocalizationFont(tvName);
			tvName.setText(list.get(position).getName());
			return vi;
		}

        /**
         * Every entry whose sId matches, ignoring case, is replaced, not only the first one.
         */
        public void updateFarmer(FarmerDetail farmer){
            for(int i=0; i<list.size(); i++){
                if(list.get(i).getsId().equalsIgnoreCase(farmer.getsId())){
                    list.set(i, farmer);
                }
            }
        }
	}

	/**
	 * An empty code, or one containing "en", maps to www; any other code becomes the subdomain.
	 * For example, "gu" gives the gu subdomain.
	 */
	private String getLangWiseFBDomain(String cCode) {
		String domain = "www";
		domain = TextUtils.isEmpty(cCode) ? domain:
				(!TextUtils.isEmpty(cCode) && cCode.contains("en")) ? domain: cCode;
		return String.format("https://%s.facebook.com", domain);
	}

	/**
	 * The browser is used only when the app path reports it did not open anything; any other
	 * exception is logged and its message shown as a toast.
	 */
	private void checkFB(String domain, String packageName, String pageId) {
		try {
			boolean isFbOpen = openFacebookInstalled(domain, packageName, pageId);
			if(!isFbOpen){
				startActivityBrowserForFBPage(domain, pageId);
			}
		} catch (Exception e) {
			globalUtils.logStacktrace(e);
			Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Returns true whenever the app is installed, even if the package lookup then fails and the
	 * browser opens instead. Version codes below 3002850 get the plain page URI, and newer ones
	 * get it with a referrer query.
	 */
	private boolean openFacebookInstalled(String domain, String packageName, String pageId) {
		boolean isInstalled = isAppInstalledInDevice(packageName);

		if (isInstalled) {
			try {
				PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName, 0);

				if (packageInfo.versionCode < 3002850) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("fb://page/%s/", pageId))));
				} else {
					startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse(String.format("fb://page/%s?referrer=app_link", pageId))));
				}
			} catch (PackageManager.NameNotFoundException ne) {
				globalUtils.logStacktrace(ne);
				startActivityBrowserForFBPage(domain, pageId);
			}

			return true;
		} else {
			return false;
		}
	}

	/**
	 * True only when the package exists and is enabled; a disabled app counts as not installed.
	 */
	private boolean isAppInstalledInDevice(String packageName) {
		try {
			ApplicationInfo info = getPackageManager().getApplicationInfo(packageName, 0);
			if (info != null && info.enabled) {
				return true;
			}
		} catch (PackageManager.NameNotFoundException ne) {
			globalUtils.logStacktrace(ne);
		} catch (Exception e) {
			globalUtils.logStacktrace(e);
		}
		return false;
	}

	/**
	 * The page address is the domain and the page id joined by a slash. With no app to handle it,
	 * the exception message is shown as a toast.
	 */
	private void startActivityBrowserForFBPage(String domain, String pageId) {
		try {
			startActivity(
					new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s/%s", domain, pageId))));
		} catch (ActivityNotFoundException e) {
			GlobalUtils.showToast(e.getMessage());
		}
	}
	/**
	 * Opens the manual's URL, not the downloaded file, in whatever app handles it. A missing
	 * handler and other errors show different toasts.
	 */
	private void openPDFInBroweser() {
		try {
			String path = globalUtils.getUserManaulPaths().getEnglishFileUrl();

			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
			startActivity(browserIntent);

		} catch (ActivityNotFoundException e) {
			Toast.makeText(this, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
			globalUtils.logStacktrace(e);
		} catch (Exception e) {
			Toast.makeText(this, "Problem in opening user manual", Toast.LENGTH_SHORT).show();
			globalUtils.logStacktrace(e);
		}
	}

}
