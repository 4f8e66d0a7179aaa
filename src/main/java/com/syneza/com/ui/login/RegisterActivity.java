/*
 * Registers a new account. validateInput reads and checks the form, then registerUser posts name,
 * e-mail, mobile, selected country code and password as JSON to the register endpoint. On a body
 * code of 200 it creates a matching Firebase e-mail account, stores the returned token, admin id,
 * user id and user in SessionManager, and opens MainActivity. validateInput must run before
 * registerUser, since it fills the fields that both the request and the Firebase call read. A
 * show/hide control toggles masking of the password field.
 */
package com.syneza.com.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syneza.com.MainActivity;
import com.syneza.com.R;
import com.syneza.com.base.PermissionActivity;
import com.syneza.com.data.api.ErrorHandler;
import com.syneza.com.data.api.RetrofitClient;
import com.syneza.com.data.model.login.LoginResponse;
import com.syneza.com.utils.AppUtils;
import com.syneza.com.utils.SessionManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.hbb20.CountryCodePicker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;

import org.json.JSONObject;

public class RegisterActivity extends PermissionActivity {

    /**
     * Filled by validateInput from the trimmed form text, with email also lower-cased;
     * registerUser and registerFirebaseUser read them.
     */
    String password, email, name, mobile;
    private Dialog progressDialog;
    SessionManager session;
    @BindView(R.id.edtEmail)
    EditText edtEmail;
    @BindView(R.id.edtPassword)
    EditText edtPassword;
    @BindView(R.id.edtName)
    EditText edtName;
    @BindView(R.id.edtmobile)
    EditText edtmobile;
    @BindView(R.id.ccp)
    CountryCodePicker ccp;
    @BindView(R.id.chkpp)
    CheckBox chkpp;
    @BindView(R.id.txt_showpassword)
    TextView txt_showpassword;
    /**
     * 0 means the password is masked and 1 that it is shown as plain text; onClick switches
     * between the two.
     */
    int passwordVisibility=0;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        initViews();
    }

    @OnClick({R.id.txt_showpassword,  R.id.login_btn})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.login_btn:

                // The dialog opens only after validation passes, so a rejected form shows just a
                // toast.
                if (validateInput()) {
                    progressDialog = AppUtils.showProgressDialog(RegisterActivity.this);
                    registerUser();
                }


                break;
            case R.id.txt_showpassword:

                // Removing the transformation method shows the typed characters, and restoring
                // PasswordTransformationMethod masks them again; the label names the action the
                // next tap will take.
                if(passwordVisibility==0){
                    edtPassword.setTransformationMethod(null);
                    txt_showpassword.setText("Hide");
                    passwordVisibility=1;
                }else if(passwordVisibility==1){
                    edtPassword.setTransformationMethod(new PasswordTransformationMethod());
                    txt_showpassword.setText("Show");
                    passwordVisibility=0;
                }
                break;


        }
    }

    public void initViews() {

        // Preselects the country for this calling code and turns off searching in the picker; the
        // selected code is what registerUser sends.
        ccp.setCountryForPhoneCode(61);
        ccp.setSearchAllowed(false);
        session = new SessionManager(getApplicationContext());

    }

    private void registerUser() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("email", email);
        params.put("mobile", mobile);
        // Only the picker's country code is sent as countryCode; the mobile number goes
        // separately, trimmed as typed.
        params.put("countryCode",ccp.getSelectedCountryCode());
        params.put("name", name);
        params.put("password", password);

        okhttp3.RequestBody body = okhttp3.RequestBody.create(
                okhttp3.MediaType.parse("application/json; charset=utf-8"), new JSONObject(params).toString());

        Call<LoginResponse> call = RetrofitClient.getApiService().userRegister(body);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {

                // Each branch dismisses the dialog first; a non-2xx status shows a fixed message,
                // and a 2xx reply is judged by its body code.
                if (response.isSuccessful()) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    LoginResponse loginResponse = response.body();

                    if (loginResponse.code == 200) {

                        // Firebase account id derived from the registered e-mail
                        String firebaseId="user_"+email;

                        // The Firebase account is created asynchronously with the same password;
                        // session saving and navigation go ahead without waiting for it.
                        registerFirebaseUser(firebaseId);

                        session.saveValue("ACCESS_TOKEN", loginResponse.getAccessToken());
                        session.saveValue("ADMIN_ID", loginResponse.getAdminId());
                        session.saveUserId(loginResponse.getUserId());
                        session.saveUser(loginResponse.getUser());

                        // Finishing removes the register screen, so Back from MainActivity does
                        // not return to it.
                        startActivity(new Intent(RegisterActivity.this, MainActivity.class));
                        finish();
                    } else {

                        AppUtils.showCustomDialog(RegisterActivity.this, "", loginResponse.message);
                    }
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    AppUtils.showCustomDialog(RegisterActivity.this, "", "Server Unreachable");
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A cancelled call skips ErrorHandler; otherwise the error is printed and passed
                // to it.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ErrorHandler(RegisterActivity.this, t);
                }
            }
        });
    }

    private void registerFirebaseUser(String id){

        FirebaseAuth auth = FirebaseAuth.getInstance();
        // The id, built as user_ followed by the e-mail, is passed as the account e-mail, together
        // with the trimmed form password.
        auth.createUserWithEmailAndPassword(id, password).addOnCompleteListener(new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                task.isSuccessful();
            }
        });
    }

    /**
     * Checks run in a fixed order and only the first failure is reported: name, e-mail present,
     * e-mail format, mobile present, mobile format, password present, terms box ticked. For
     * example, a form with both name and e-mail blank shows only the empty-name toast.
     */
    private boolean validateInput() {

        email = edtEmail.getText().toString().trim();
        // Trimming means leading or trailing spaces never become part of the password.
        password = edtPassword.getText().toString().trim();
        name = edtName.getText().toString().trim();
        mobile=edtmobile.getText().toString().trim();
        // Lower-casing happens before the format check, so the e-mail is both validated and sent
        // in lower case.
        email = email.toLowerCase();

        boolean check = false;

        if (name.isEmpty()) {
            AppUtils.showToast(getApplicationContext(), getString(R.string.empty_name));
        } else if (email.isEmpty()) {
            AppUtils.showToast(getApplicationContext(), getString(R.string.empty_email));
        } else if (!AppUtils.isValidEmail(email)) {
            AppUtils.showToast(getApplicationContext(), getString(R.string.valid_email));
        } else if(mobile.isEmpty()){
            AppUtils.showToast(getApplicationContext(), getString(R.string.empty_mobile));
        }else if(!AppUtils.isValidPhone(mobile)){
            AppUtils.showToast(getApplicationContext(), getString(R.string.valid_mobile));
        } else if (password.isEmpty()) {
            AppUtils.showToast(getApplicationContext(), getString(R.string.empty_password));

        } else if (!chkpp.isChecked()) {
            AppUtils.showToast(getApplicationContext(), getString(R.string.empty_terms));
        } else {

            check = true;
        }

        return check;
    }


}
