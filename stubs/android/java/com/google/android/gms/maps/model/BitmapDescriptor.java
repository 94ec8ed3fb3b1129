package com.google.android.gms.maps.model;

/** Stand-in for Google Maps (no map renderer here): a marker image, which nothing draws here. */
public final class BitmapDescriptor {
}
