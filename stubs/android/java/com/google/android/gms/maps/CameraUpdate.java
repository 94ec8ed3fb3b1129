package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** Stand-in for Google Maps (no map renderer here): where the camera is to look, and how close. */
public final class CameraUpdate {

    public final LatLng target;
    /** The zoom level, or null to keep the current one. */
    public final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
