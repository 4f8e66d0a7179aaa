/*
 * Lets the user set a new password without entering the old one. Two show/hide labels switch the
 * password fields between masked and plain text. The update button runs validateInputs and, on
 * success, shows a progress dialog and posts the new password as JSON through resetPassword. A
 * server code of 200 closes the screen; other codes, non-2xx statuses and uncanceled transport
 * failures are reported to the user. validateInputs must run first because it fills the value the
 * request sends.
 */
package com.syneza.com.ui.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syneza.com.R;
import com.syneza.com.base.PermissionActivity;
import com.syneza.com.data.api.ApiResponse;
import com.syneza.com.data.api.ErrorHandler;
import com.syneza.com.data.api.RetrofitClient;
import com.syneza.com.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ResetPasswordActivity extends PermissionActivity {

    @BindView(R.id.edtnewPassword)
    EditText edtnewPassword;

    @BindView(R.id.edtcPassword)
    EditText edtcPassword;

    @BindView(R.id.txt_shownewpassword)
    TextView txt_shownewpassword;

    @BindView(R.id.txt_showcpassword)
    TextView txt_showcpassword;


    /**
     * Trimmed inputs stored by validateInputs; resetPassword reads newPassword.
     */
    String newPassword;
    String confirmPassword;

    private Dialog progressDialog;

    /**
     * Visibility state for each field, where 0 is masked and 1 is plain text; each label flips
     * only its own flag.
     */
    int cPasswordVisible = 0, newPasswordVisible = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews(){


    }

    @OnClick({R.id.back_img, R.id.txt_showcpassword, R.id.txt_shownewpassword, R.id.update_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;

                case R.id.txt_showcpassword:
                    if (cPasswordVisible == 0) {
                        // A null transformation method shows the characters as typed, and the
                        // label then offers the opposite action.
                        edtcPassword.setTransformationMethod(null);
                        txt_showcpassword.setText("Hide");
                        cPasswordVisible = 1;
                    }else if (cPasswordVisible == 1) {
                        // Restoring a PasswordTransformationMethod masks the field again. Only the
                        // values 0 and 1 are handled, so the flag must stay in that range.
                        edtcPassword.setTransformationMethod(new PasswordTransformationMethod());
                        txt_showcpassword.setText("Show");
                        cPasswordVisible = 0;
                    }
                    break;

            case R.id.txt_shownewpassword:
                if (newPasswordVisible == 0) {
                    edtnewPassword.setTransformationMethod(null);
                    txt_shownewpassword.setText("Hide");
                    newPasswordVisible = 1;
                }else if (newPasswordVisible == 1) {
                    edtnewPassword.setTransformationMethod(new PasswordTransformationMethod());
                    txt_shownewpassword.setText("Show");
                    newPasswordVisible = 0;
                }
                break;

            // No length gate applies on this screen; validateInputs alone decides whether the
            // request is sent.
            case R.id.update_btn:

                if (validateInputs()) {
                    progressDialog = AppUtils.showProgressDialog(this);
                    resetPassword();
                }
                break;
        }
    }

    /**
     * Stops at the first failed check and shows one toast: empty new password, rejected by
     * AppUtils.isValidPassword, then mismatch with the confirm field. Both values are trimmed, so
     * 'abc123 ' and 'abc123' count as matching at this step.
     */
    private boolean validateInputs() {
        newPassword = edtnewPassword.getText().toString().trim();
        confirmPassword = edtcPassword.getText().toString().trim();
        boolean valid = false;
            if (newPassword.isEmpty()) {
                AppUtils.showToast(getApplicationContext(),
                        getString(R.string.empty_new_password));
        } else if (!AppUtils.isValidPassword(newPassword)) {
                AppUtils.showToast(getApplicationContext(),
                        getString(R.string.valid_password));
            }else if(!newPassword.equals(confirmPassword)) {
                AppUtils.showToast(getApplicationContext(),
                        getString(R.string.password_not_match));
        }else {
            valid = true;
        }
        return valid;
    }

    private void resetPassword(){
        Map<String, Object> jsonParams =  new HashMap<>();
        // The body is {"password": ...} only; the token from getToken identifies the account.
        jsonParams.put("password", newPassword);


        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                (new JSONObject(jsonParams)).toString());


        Call<ApiResponse> call = RetrofitClient.getApiService().resetPassword(getToken(), body);

        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    ApiResponse apiResponse = response.body();
                    // Success closes the screen without a toast; any other code shows the server's
                    // message and leaves the screen open.
                    if (apiResponse.code==200) {
                        finish();
                    } else {
                        AppUtils.showCustomDialog(ResetPasswordActivity.this, "", apiResponse.message);
                    }
                } else {
                    // error case
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    AppUtils.showCustomDialog(ResetPasswordActivity.this, "", "Server Unreachable");
                }
            }
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The dialog was dismissed above even for a canceled call, so it is not left
                // showing.
                if (call.isCanceled()) {
                    // request was canceled, nothing to report
                } else {
                    t.printStackTrace();
                    new ErrorHandler(ResetPasswordActivity.this, t);
                }
            }
        });

    }

}
