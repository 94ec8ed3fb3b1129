package com.google.android.gms.maps.model;

/** Stand-in for Google Maps (no map renderer here): a marker image, here only its hue. */
public final class BitmapDescriptor {

    final float hue;

    BitmapDescriptor(float hue) {
        this.hue = hue;
    }
}
