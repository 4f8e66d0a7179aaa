/*
 * Collects a four-digit one-time code in four single-character fields, checks that all four are
 * filled, and posts it with the e-mail from the launching intent to the OTP verification endpoint;
 * on success it stores the returned access token and opens ResetPasswordActivity. A resend link
 * posts the same e-mail to the forgot-password endpoint. Both network calls, and the automatic
 * verify on the last digit, run only when the intent's pageNo is 1. validateOtp must run before
 * verifyOtp because it fills the otp field that verifyOtp sends, and each request first opens a
 * progress dialog that its callbacks close.
 */
package com.syneza.com.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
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
import com.syneza.com.data.model.login.LoginResponse;
import com.syneza.com.ui.setting.ResetPasswordActivity;
import com.syneza.com.utils.AppUtils;
import com.syneza.com.utils.PinTextWatcher;
import com.syneza.com.utils.SessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;

import org.json.JSONObject;

public class OtpActivity extends PermissionActivity {

    /**
     * Set by validateOtp as the four pin fields joined together, and read by verifyOtp; it keeps
     * its previous value until validateOtp runs again.
     */
    String otp;
    String email = "";
    /**
     * Shared by both requests: each trigger replaces it with a newly shown dialog, and the
     * callbacks dismiss whichever one is current.
     */
    private Dialog progressDialog;
    SessionManager session;
    /**
     * Read from the intent extras; when there are none it stays 0, which disables verify,
     * auto-verify and resend, since each requires 1.
     */
    int pageNo;
    @BindView(R.id.edt_pin1)
    EditText edt_pin1;
    @BindView(R.id.edt_pin2)
    EditText edt_pin2;
    @BindView(R.id.edt_pin3)
    EditText edt_pin3;
    @BindView(R.id.edt_pin4)
    EditText edt_pin4;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);
        ButterKnife.bind(this);

        initViews();
    }

    public void initViews() {

        // Each field gets a PinTextWatcher built from itself followed by all four fields in order.
        edt_pin1.addTextChangedListener(new PinTextWatcher(edt_pin1, edt_pin1, edt_pin2, edt_pin3, edt_pin4));
        edt_pin2.addTextChangedListener(new PinTextWatcher(edt_pin2, edt_pin1, edt_pin2, edt_pin3, edt_pin4));
        edt_pin3.addTextChangedListener(new PinTextWatcher(edt_pin3, edt_pin1, edt_pin2, edt_pin3, edt_pin4));
        edt_pin4.addTextChangedListener(new PinTextWatcher(edt_pin4, edt_pin1, edt_pin2, edt_pin3, edt_pin4));

        // Verify automatically once the last digit has been entered
        edt_pin4.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String pin = s.toString();
                // Fires only when the last field holds exactly one character, so clearing it
                // (length 0) does not start a request.
                if (s.length() == 1) {

                    // validateOtp runs first, so it shows its toast even when pageNo is not 1;
                    // incomplete pins such as "1", "2", "", "4" join to "124" and stop here.
                    if (validateOtp() && pageNo == 1) {
                        progressDialog = AppUtils.showProgressDialog(OtpActivity.this);
                        verifyOtp();
                    }
                }

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });

        session = new SessionManager(this);
        // The extras are optional, but when present pageNo must be among them, because casting an
        // absent value to int throws.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            email = (String) bundle.get("email");
            pageNo = (int) bundle.get("pageNo");
        }


    }

    @OnClick({R.id.back_img, R.id.txt_resend, R.id.login_btn })
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.back_img:


                finish();

                break;

            case R.id.txt_resend:

                // Resend is ignored unless pageNo is 1, and in that case no dialog is shown.
                if (pageNo == 1) {
                    progressDialog = AppUtils.showProgressDialog(OtpActivity.this);
                    resendOtp();
                }
                break;

            case R.id.login_btn:

                // pageNo is checked first, so with any other value validateOtp is skipped and no
                // toast appears.
                if (pageNo == 1 && validateOtp()) {
                    progressDialog = AppUtils.showProgressDialog(OtpActivity.this);
                    verifyOtp();
                }
                break;

        }
    }

    /**
     * Joins the trimmed text of the four fields into otp and reports the first problem found: an
     * empty result shows the empty-code toast and fewer than four characters the invalid-code
     * toast; only four or more characters return true.
     */
    private boolean validateOtp() {
        otp = edt_pin1.getText().toString().trim() + edt_pin2.getText().toString().trim() +
                edt_pin3.getText().toString().trim() + edt_pin4.getText().toString().trim();

        boolean check = false;

        if (otp.isEmpty()) {
            AppUtils.showToast(getApplicationContext(), getString(R.string.empty_otp));
        } else if (otp.length() < 4) {
            AppUtils.showToast(getApplicationContext(), getString(R.string.valid_otp));
        } else {

            check = true;
        }

        return check;
    }


    private void resendOtp() {

        // The body is a JSON object with one key, identity, holding the e-mail from the intent.
        HashMap<String, String> params = new HashMap<>();
        params.put("identity", email);

        okhttp3.RequestBody body = okhttp3.RequestBody.create(
                okhttp3.MediaType.parse("application/json; charset=utf-8"), new JSONObject(params).toString());

        Call<ApiResponse> call = RetrofitClient.getApiService().forgotPassword(body);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                // Every branch closes the dialog before showing a result; a 2xx reply is judged by
                // the code field of its body, while any other HTTP status shows a fixed message.
                if (response.isSuccessful()) {

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    ApiResponse apiResponse = response.body();
                    // A body code of 200 gives a short toast with the server message; any other
                    // code shows that message in a dialog.
                    if (apiResponse.code == 200) {
                        AppUtils.showToast(OtpActivity.this, apiResponse.message);
                    } else {
                        AppUtils.showCustomDialog(OtpActivity.this, "", apiResponse.message);
                    }

                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    AppUtils.showCustomDialog(OtpActivity.this, "", "Server Unreachable");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Errors from a cancelled call are not passed to ErrorHandler, but every failure
                // is still logged.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ErrorHandler(OtpActivity.this, t);
                }
                Log.e("ContentValues", t.toString());
            }
        });
    }

    private void verifyOtp() {

        HashMap<String, Object> params = new HashMap<>();
        // The code is sent as a number, parsed from the four-character string built by
        // validateOtp.
        params.put("otp", Integer.valueOf(otp));
        params.put("identity", email);

        okhttp3.RequestBody body = okhttp3.RequestBody.create(
                okhttp3.MediaType.parse("application/json; charset=utf-8"), new JSONObject(params).toString());

        Call<LoginResponse> call = RetrofitClient.getApiService().userOtp(body);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

                if (response.isSuccessful()) {

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    LoginResponse apiResponse = response.body();

                    if (apiResponse.code == 200) {

                        // The token is stored before the next screen opens, and that screen
                        // receives the same e-mail and pageNo.
                        session.saveValue("ACCESS_TOKEN", apiResponse.getAccessToken());

                        Intent intent = new Intent(OtpActivity.this, ResetPasswordActivity.class);
                        intent.putExtra("email", email);
                        intent.putExtra("pageNo", pageNo);
                        startActivity(intent);
                        // Finishing takes this screen off the back stack, so Back from the reset
                        // screen does not return to code entry.
                        finish();
                    } else {
                        AppUtils.showCustomDialog(OtpActivity.this, "", apiResponse.message);
                    }

                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    AppUtils.showCustomDialog(OtpActivity.this, "", "Server Unreachable");
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ErrorHandler(OtpActivity.this, t);
                }
                Log.e("ContentValues", t.toString());
            }
        });
    }


}
