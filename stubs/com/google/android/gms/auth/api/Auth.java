// Stand-in for com.google.android.gms.auth.api.Auth (Play services auth). There is no Google account service:
// - getSignInIntent gives an Intent with the action "com.google.android.gms.auth.GOOGLE_SIGN_IN" (nothing
//   answers it; whoever plays the sign-in screen hands back the result Intent);
// - getSignInResultFromIntent reads the account from the extras of the Intent that comes back:
//   "id", "displayName" and "email" (Strings); without an "id" extra (or without an Intent) the sign-in failed;
// - silentSignIn is done at once and finds no account;
// - signOut is done at once.
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public final class Auth {

    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>();

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi() {
        @Override
        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        }

        @Override
        public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
            final GoogleSignInResult result = new GoogleSignInResult(null);
            return new OptionalPendingResult<GoogleSignInResult>() {
                @Override
                public boolean isDone() {
                    return true;
                }

                @Override
                public GoogleSignInResult get() {
                    return result;
                }

                @Override
                public void setResultCallback(ResultCallback<? super GoogleSignInResult> callback) {
                    callback.onResult(result);
                }
            };
        }

        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            // Only the "id" extra decides success; displayName and email may still be null in the
            // account.
            if (data == null || data.getStringExtra("id") == null) {
                return new GoogleSignInResult(null);
            }
            return new GoogleSignInResult(new GoogleSignInAccount(data.getStringExtra("id"),
                    data.getStringExtra("displayName"), data.getStringExtra("email")));
        }

        @Override
        public PendingResult<Status> signOut(GoogleApiClient client) {
            return new PendingResult<Status>() {
                @Override
                public void setResultCallback(ResultCallback<? super Status> callback) {
                    // The callback runs at once, on the caller's thread, before setResultCallback
                    // returns.
                    callback.onResult(new Status());
                }
            };
        }
    };

    private Auth() {
    }
}
