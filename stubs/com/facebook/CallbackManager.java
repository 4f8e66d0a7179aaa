// Stand-in for com.facebook.CallbackManager (Facebook Android SDK 4.x): no login activity is started, so no
// result comes back through it (LoginButton reports to its callback at once).
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    // Always false; no login result is ever handled.
                    return false;
                }
            };
        }
    }
}
