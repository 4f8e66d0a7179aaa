/*
 * Sends a password reset request for an email address or a phone number, then moves to OtpActivity
 * when the server accepts it. The flow runs from onClick through validateInput to
 * requestPasswordReset. validateInput stores the trimmed email and mobile text in fields, and the
 * request and its callback both read those fields, so validation must run first. Email takes
 * priority when both are filled in. The progress dialog opened in onClick is dismissed in each
 * callback branch.
 */
package com.syneza.com.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syneza.com.R;
import com.syneza.com.base.PermissionActivity;
import com.syneza.com.data.api.ApiResponse;
import com.syneza.com.data.api.ErrorHandler;
import com.syneza.com.data.api.RetrofitClient;
import com.syneza.com.utils.AppUtils;
import com.hbb20.CountryCodePicker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ForgotPasswordActivity extends PermissionActivity {

    private Dialog progressDialog;
    @BindView(R.id.edtEmail)
    EditText edtEmail;
    @BindView(R.id.edtmobile)
    EditText edtmobile;
    String email;
    @BindView(R.id.ccp)
    CountryCodePicker ccp;
    String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        initViews();

    }

    public void initViews() {
        // Preselects the picker by dialing code 61 and turns off its search box.
        ccp.setCountryForPhoneCode(61);//auto select phone code
        ccp.setSearchAllowed(false);
    }

    @OnClick({R.id.back_img, R.id.update_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.update_btn:
                if (validateInput()) {
                    progressDialog = AppUtils.showProgressDialog(this);

                    requestPasswordReset();

                }
                break;
        }
    }

    private boolean validateInput() {

        // Stored in fields, not locals, because the reset request and the asynchronous callback
        // read these values later.
        email = edtEmail.getText().toString().trim();
        mobile = edtmobile.getText().toString().trim();

        boolean valid = true;
        // Only the case where both fields are blank is rejected. For example, email "" with mobile
        // "412345678" passes. No format check is made on either value.
        if (email.isEmpty() && mobile.isEmpty()) {
            valid = false;
            AppUtils.showToast(getApplicationContext(), "Please enter Email Id Or Mobile number");
        }
        return valid;
    }

    private void requestPasswordReset() {

        Map<String, String> requestParams = new HashMap<>();

        // A blank email means the mobile number is used, since validation guarantees at least one
        // of the two is present.
        if (email.isEmpty()) {
            // The country code and digits are joined with no separator. For example, code "61" and
            // mobile "412345678" give "61412345678".
            requestParams.put("identity", ccp.getSelectedCountryCode() + mobile);

        } else {
            requestParams.put("identity", email);

        }


        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(requestParams).toString());
        Call<ApiResponse> call = RetrofitClient.getApiService().forgotPassword(body);
        // enqueue runs the call off the main thread, and Retrofit on Android delivers the
        // callbacks back on the main thread, where the UI work below happens.
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    ApiResponse responseData = response.body();

                    // An HTTP success can still carry an application-level failure. Any code other
                    // than 200 shows the server's message.
                    if (responseData.code == 200) {
                        Intent intent = new Intent(ForgotPasswordActivity.this, OtpActivity.class);
                        // The "email" extra carries the same identity string that was sent, so for
                        // phone users it holds the joined code and number.
                        intent.putExtra("pageNo", 1);

                        if (email.isEmpty() )
                            intent.putExtra("email", ccp.getSelectedCountryCode() + mobile);

                        else {
                            intent.putExtra("email", email);

                        }


                        startActivity(intent);
                        // Finishing removes this screen, so pressing back from the OTP screen does
                        // not return here.
                        finish();
                    }

                    else {

                        AppUtils.showCustomDialog(ForgotPasswordActivity.this, "", responseData.message);
                    }
                } else {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                    // A non-2xx HTTP status is reported with a fixed message, and the response
                    // body is not read.
                    AppUtils.showCustomDialog(ForgotPasswordActivity.this, "", "Server Unreachable");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                // A cancelled call skips error reporting, though the dialog is still dismissed.
                if (!call.isCanceled()) {
                    t.printStackTrace();

                    new ErrorHandler(ForgotPasswordActivity.this, t);
                }
            }
        });

    }

}
