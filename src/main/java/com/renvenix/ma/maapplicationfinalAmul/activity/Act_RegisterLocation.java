/*
 * Shows the device's last known location on a map and sends it to the server as the farmer's
 * registered location. onCreate runs initView, which creates the fused location client, before
 * fetchLocation uses that client. On a non-null fix, fetchLocation stores it in currentLocation
 * and only then requests the map, whose callback draws a ring and a marker at that point. The save
 * menu item opens a confirmation dialog whose positive button calls registerLocation, which posts
 * the same currentLocation. A true Result stores PREF_REGISTER_LOCATION, which switches the dialog
 * wording on later visits.
 */
package com.renvenix.ma.maapplicationfinalAmul.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.databaseold.LanguageKey;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.listener.onAlertCallbackListener;
import com.renvenix.ma.maapplicationfinalAmul.util.PSDialogUtils;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.webapi_new.OnApiListener;

import org.json.JSONException;
import org.json.JSONObject;

public class Act_RegisterLocation extends BaseActivity implements  LanguageKey
{
    /**
     * Assigned in initView; fetchLocation dereferences it, so initView must run before
     * fetchLocation.
     */
    FusedLocationProviderClient fusedLocationProviderClient;
    /**
     * Set only in the getLastLocation success callback and only for a non-null fix; the map
     * callback and registerLocation both read it, and registerLocation treats null as no location
     * yet.
     */
    Location currentLocation;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maps_activity);
        try
        {
            setActionBar(true);
            initView();
            fetchLocation();
        }catch (Exception e)
        {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

    private  void fetchLocation()
    {

        // Continues if either the fine or the coarse permission is granted. With neither, the
        // method returns without asking for anything, so currentLocation stays null and the map is
        // never requested.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        // getLastLocation can deliver null when no cached fix exists; the listener below drops
        // that case without a message.
        Task<Location> task = fusedLocationProviderClient.getLastLocation();
        task.addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {

                if(location!=null){
                    currentLocation=location;
                    Log.e("TAG", "LatLng:==>"+currentLocation.getLatitude()+"=="+currentLocation.getLongitude());
                    SupportMapFragment supportMapFragment=(SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
                    if(supportMapFragment!=null) {
                        // The map is requested only after currentLocation has been set, which is
                        // why onMapReady can read it without a null check.
                        supportMapFragment.getMapAsync(callback);
                    }
                }
            }
        });

    }


    private OnMapReadyCallback callback = new OnMapReadyCallback() {

        @Override
        public void onMapReady(GoogleMap googleMap) {
            LatLng latLng = new LatLng(currentLocation.getLatitude(),currentLocation.getLongitude());
            // CircleOptions radius is in metres, so this draws a fixed 40 m ring around the fix
            // whatever accuracy the fix reports.
            googleMap.addCircle(new CircleOptions().center(latLng).radius(40).strokeWidth(1.f)
                            .strokeColor(ContextCompat.getColor(Act_RegisterLocation.this,R.color.blue))
                            .fillColor(ContextCompat.getColor(Act_RegisterLocation.this,R.color.blue_trans)));

            MarkerOptions options = new MarkerOptions().position(latLng).title("I am here!");
            options.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
            // Both animations target the same point; the later zoom-18 animation takes over, so
            // the map ends centred on the fix at close street zoom.
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng,18f));
            googleMap.addMarker(options);

        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Save starts the confirm-then-post flow; the item is still passed on to the superclass
        // handler afterwards.
        if(item.getItemId()==R.id.action_save){
            submitLocation();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public void initView() {
        setActionBarTitle(getString(R.string.lblRegisterLocation));
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);


    }


    private void submitLocation() {

        if (checkInternetConnection(Act_RegisterLocation.this)) {
            String message = "";
            String positive = "";

            // The flag is set only after a successful registration, so the first visit asks to
            // register and later visits ask to update; both dialogs use the same localized yes
            // label.
            if (!PreferenceHelper.getBoolean("PREF_REGISTER_LOCATION")) {
                message = getString(R.string.lblRegisterLocationMessage);
                positive = getLocalizationText("yes");
            } else {
                message = getString(R.string.lblRegisterLocationUpdateMessage);
                positive = getLocalizationText("yes");
            }

            // Confirming calls registerLocation; cancelling does nothing and the screen stays
            // open.
            PSDialogUtils.getInstance().showAlertDialog(Act_RegisterLocation.this, "" + getString(R.string.lblRegisterLocation), "" + message,
                    ""+positive, ""+getLocalizationText("no"),true, new onAlertCallbackListener() {
                        @Override
                        public void onPositive() {
                            registerLocation();
                        }

                        @Override
                        public void onNegative() {

                        }
                    });
        }
    }


    private void registerLocation() {

        try {

            if (currentLocation == null) {
                showToast(getLocalizationText("LK_ERR_LocationNotfound"));
                return;
            }

            if (checkInternetConnection(Act_RegisterLocation.this)) {
                // Builds {"RequestData": {"MobileNo", "FarmerId", "FarmerGeoLocation":
                // {"FarmerId", "Latitude", "Longitude"}}}, with FarmerId at both levels; a fix at
                // 22.5, 72.9 goes in as the JSON numbers 22.5 and 72.9.
                JSONObject jsonParentObject = new JSONObject();
                JSONObject jsonRequestDataObject = new JSONObject();
                jsonRequestDataObject.put("MobileNo", param_MobileNo());
                jsonRequestDataObject.put("FarmerId", param_FarmerId());

                JSONObject jsonGeoLocation = new JSONObject();
                jsonGeoLocation.put("FarmerId", param_FarmerId());
                jsonGeoLocation.put("Latitude", currentLocation.getLatitude());
                jsonGeoLocation.put("Longitude", currentLocation.getLongitude());

                jsonRequestDataObject.put("FarmerGeoLocation", jsonGeoLocation);
                jsonParentObject.put("RequestData", jsonRequestDataObject);
                postData("RegisterFarmerLocation", jsonParentObject, "", new OnApiListener() {


                    @Override
                    public void onSucess(JSONObject jobj) throws JSONException {

                            // getJSONObject throws JSONException when the DATA key is absent,
                            // which leaves onSucess before finish(). A missing or non-boolean
                            // Result reads as false.
                            JSONObject data = jobj.getJSONObject(Constant.DATA);
                            boolean status = data.optBoolean("Result", false);
                            if(status)
                            {
                                PreferenceHelper.putBoolean("PREF_REGISTER_LOCATION",true);
                                showToast(getLocalizationText("LK_MSG_LOCATION_UPDATE"));

                            }
                        // The screen closes after any parsed reply. With Result false it closes
                        // with no message and without setting the flag.
                        finish();
                    }

                    @Override
                    public void onError(int status, Object jobj) {

                    }

                });
            }

        } catch (Exception e) {
            GlobalUtils.getInstance().logStacktrace(e);
        }
    }

}
