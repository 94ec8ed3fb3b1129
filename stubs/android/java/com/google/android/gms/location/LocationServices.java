package com.google.android.gms.location;

import android.content.Context;

/** Stand-in for Google Play services location (no Play services here): gives the location client. */
public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
