// Stand-in for com.facebook.FacebookSdk (Facebook Android SDK 4.x): there is no Facebook service to set up.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    /**
     * Does nothing here.
     */
    public static void sdkInitialize(Context applicationContext) {
    }
}
