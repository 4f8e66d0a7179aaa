/*
 * Picks the newest last-known fix among the enabled location providers, once, at construction, and
 * reports its coordinates; it never asks for a fresh fix.
 */
package com.syneza.com.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class GpsTracker {

    private Location location;

    @SuppressLint("MissingPermission")
    public GpsTracker(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : locationManager.getProviders(true)) {
            Location last = locationManager.getLastKnownLocation(provider);
            // Keeps the fix with the latest time: a network fix at time 2000 replaces a gps fix at
            // 1000.
            if (last != null && (location == null || last.getTime() > location.getTime())) {
                location = last;
            }
        }
    }

    /**
     * 0 stands for no fix, so a real 0,0 cannot be told apart from it.
     */
    public double getLatitude() {
        return location != null ? location.getLatitude() : 0;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : 0;
    }
}
