/*
 * Geocodes a place name into at most max Address results and hands them to a listener, always on
 * the activity's UI thread so the listener can touch views. From API 33 on, the Geocoder's own
 * callback is used; below that, the blocking call runs on a new thread. Either way find returns at
 * once, the result arrives later, and the listener has to cope with a null list.
 */
package com.syneza.com.location;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class PlaceFinder {

    public interface PlacesListener {
        void onPlaces(List<Address> places);
    }

    // the places of that name on the activity's thread, null when the Geocoder finds none
    public static void find(final Activity activity, final String name, final int max, final PlacesListener listener) {
        final Geocoder geocoder = new Geocoder(activity, Locale.getDefault());
        // from API 33 through the listener form, the blocking one is deprecated there
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Each callback re-posts to the UI thread, since the listener is promised that thread.
            geocoder.getFromLocationName(name, max, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(final List<Address> places) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPlaces(places);
                        }
                    });
                }

                @Override
                public void onError(String errorMessage) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // An error reaches the listener as null, the same as an IOException in
                            // the older branch.
                            listener.onPlaces(null);
                        }
                    });
                }
            });
        } else {
            // below API 33 the blocking form, off the activity's thread
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<Address> places = null;
                    try {
                        places = geocoder.getFromLocationName(name, max);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // A final copy is needed because the inner Runnable can only capture final
                    // locals.
                    final List<Address> found = places;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPlaces(found);
                        }
                    });
                }
            }).start();
        }
    }
}
