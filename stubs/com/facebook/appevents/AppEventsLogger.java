// Stand-in for com.facebook.appevents.AppEventsLogger (Facebook Android SDK 4.x): no app events are sent.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {

    private AppEventsLogger() {
    }

    public static void activateApp(Context context) {
    }
}
