// Stand-in for com.facebook.AccessToken (Facebook Android SDK 4.x): it holds nothing. The current token is
// whatever a test or a run has set with setCurrentAccessToken(new AccessToken()); LoginButton logs in only
// when one is set.
package com.facebook;

public final class AccessToken {

    private static AccessToken currentAccessToken;

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    /**
     * Unlike the SDK, the token here is never persisted.
     */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }
}
