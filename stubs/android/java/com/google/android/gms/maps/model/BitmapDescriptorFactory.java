package com.google.android.gms.maps.model;

/** Stand-in for Google Maps (no map renderer here): makes marker images. */
public final class BitmapDescriptorFactory {

    public static final float HUE_RED = 0.0f;

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor();
    }
}
