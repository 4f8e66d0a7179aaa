/*
 * Settings hub that opens the change-password and privacy-policy screens and runs logout.
 * initViews builds an auto-managed GoogleApiClient with Google Sign-In configured, which logout
 * later uses to sign a Google account out. Tapping logout shows a full-window confirmation popup,
 * and confirming it calls logout. That call sends the token and, only on code 200, marks the
 * session as logged out, signs out of Google or Facebook by the stored login type, and restarts at
 * LoginActivity in a fresh task.
 */
package com.syneza.com.ui.setting;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syneza.com.R;
import com.syneza.com.base.PermissionActivity;
import com.syneza.com.data.api.ApiResponse;
import com.syneza.com.data.api.ErrorHandler;
import com.syneza.com.data.api.RetrofitClient;
import com.syneza.com.ui.login.LoginActivity;
import com.syneza.com.utils.AppUtils;
import com.syneza.com.utils.SessionManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class SettingActivity extends PermissionActivity implements GoogleApiClient.OnConnectionFailedListener {

    @BindView(R.id.rl_logout)
    RelativeLayout rl_logout;

    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;
    /**
     * Built in initViews with this activity as its auto-manage owner; the Google branch of logout
     * passes it to the sign-out call.
     */
    public GoogleApiClient googleApiClient;
    /**
     * Replaced on every logout tap; the yes and no handlers dismiss whichever popup was created
     * last.
     */
    PopupWindow logoutPopup;
    /**
     * Assigned only on a successful logout response and null until then.
     */
    SessionManager prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews(){

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // enableAutoManage ties connecting and disconnecting to this activity's lifecycle and
        // sends connection failures to onConnectionFailed.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();


    }


    @OnClick({R.id.back_img, R.id.rl_logout, R.id.rl_notification, R.id.rl_changePassword, R.id.rl_pp })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;

            case R.id.rl_changePassword:
                startActivity(new Intent(SettingActivity.this, com.syneza.com.ui.setting.ChngePasswordActivity.class));
                break;

            case R.id.rl_logout:
                // The logout row serves as the popup's anchor view; showLogoutPopup does not read
                // the second argument.
                showLogoutPopup(rl_logout, "logout");
                break;

            case R.id.rl_pp:
                startActivity(new Intent(SettingActivity.this, PrivacyPolicyActivity.class));
                break;


        }

    }

    /**
     * Inflates the confirmation layout into a popup that fills the window and is focusable, so it
     * takes input ahead of the activity while shown.
     */
    public void showLogoutPopup(View v, String whichAlert) {

        LayoutInflater layoutInflater
                = (LayoutInflater) getApplicationContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.alert_logout, null);
        int height = WindowManager.LayoutParams.MATCH_PARENT;
        int width = WindowManager.LayoutParams.MATCH_PARENT;
        logoutPopup = new PopupWindow(popupView, width, height);
        logoutPopup.setFocusable(true);
        logoutPopup.setTouchable(true);
        logoutPopup.setOutsideTouchable(false);

        TextView txt_yes = (TextView) popupView.findViewById(R.id.txt_yes);
        TextView txt_no = (TextView) popupView.findViewById(R.id.txt_no);
        // An empty Rect, so both centre values are 0 and the popup sits at Gravity.CENTER with no
        // offset.
        final Rect location = new Rect();

        txt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // logout only enqueues the request, so the popup closes at once while the call is
                // still in flight.
                logout();
                logoutPopup.dismiss();
            }
        });
        txt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutPopup.dismiss();
            }
        });

        logoutPopup.showAtLocation(v, Gravity.CENTER, location.centerY(), location.centerX());
    }

    private void logout() {

        Map<String, Object> jsonParams = new HashMap<>();
        jsonParams.put("logout", "logout ");

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                (new JSONObject(jsonParams)).toString());

        // Only the session token is sent with this request.
        Call<ApiResponse> call = RetrofitClient.getApiService().Logout( getToken());
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    ApiResponse apiResponse = response.body();
                    // The session and provider sign-outs happen only on code 200; on any other
                    // code the user stays logged in and sees the server's message.
                    if (apiResponse.code == 200) {


                        prefs = new SessionManager(SettingActivity.this);
                        prefs.saveValue("LOGIN_STATE", "no");
                        // Login type USER needs no provider sign-out, GMAIL signs out through
                        // Google, and any other value goes through Facebook's LoginManager.
                        // Comparisons ignore case.
                        if (!prefs.getValue("LOGIN_TYPE").equalsIgnoreCase("USER")) {
                            if(prefs.getValue("LOGIN_TYPE").equalsIgnoreCase("GMAIL")){
                                // The callback casts the result to Status and takes no action on
                                // it; the code goes on to LoginActivity without waiting for the
                                // sign-out to finish.
                                Auth.GoogleSignInApi.signOut(googleApiClient).setResultCallback(new ResultCallback<Result>() {
                                    @Override
                                    public void onResult(Result result) {
                                        onStatus((Status) result);
                                    }
                                    public void onStatus(Status status) {

                                    }
                                });
                            }else {
                                LoginManager.getInstance().logOut();
                            }
                        }
                        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                        // Clearing the task leaves LoginActivity as the only activity, so back
                        // cannot return to settings.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        AppUtils.showCustomDialog(SettingActivity.this, "", apiResponse.message);
                    }
                } else {
                    AppUtils.showCustomDialog(SettingActivity.this, "", "Server Unreachable");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (call.isCanceled()) {
                    // request was canceled, nothing to report
                } else {
                    t.printStackTrace();
                    new ErrorHandler(SettingActivity.this, t);
                }
                // Runs for every failure, canceled or not.
                Log.e("ContentValues", t.toString());

            }
        });

    }
    /**
     * Receives connection failures from the auto-managed Google client; the body takes no action.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }
}
