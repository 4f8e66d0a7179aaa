/*
 * Lets a signed-in user change their password. A text watcher on the confirm field swaps the save
 * icon and sets a readiness flag. Tapping the icon runs validateInputs, and only if that passes is
 * a progress dialog shown and changePassword called to post the old and new password as JSON.
 * Depending on the reply, the screen either finishes with the server's message or shows it in a
 * dialog; transport failures go to ErrorHandler unless the call was canceled. validateInputs must
 * run before changePassword, because it fills the fields the request reads.
 */
package com.syneza.com.ui.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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

public class ChngePasswordActivity extends PermissionActivity  {

    @BindView(R.id.edtnewPassword)
    EditText edtnewPassword;

    @BindView(R.id.edtcPassword)
    EditText edtcPassword;

    @BindView(R.id.edtoldPassword)
    EditText edtoldPassword;

    @BindView(R.id.imageViewleft1)
    ImageView imageViewleft1;

    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;



    /**
     * Set to 1 by the confirm field's watcher once that field holds at least 6 characters, and
     * back to 0 below that; onClick ignores save taps while it is 0.
     */
    int passwordValid = 0;
    /**
     * Trimmed copies of the inputs, stored by validateInputs and read afterwards by
     * changePassword.
     */
    String newPassword;
    String confirmPassword;
    String oldPassword;
    /**
     * Created just before the request starts and dismissed in every callback branch if still
     * showing.
     */
    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chnge_password);
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews(){

        textView_hometitle.setText(getString(R.string.change_password));


        imageViewleft1.setVisibility(View.VISIBLE);
        // Starts with the hidden-state icon; the watcher swaps it as the confirm text grows or
        // shrinks.
        imageViewleft1.setImageResource(R.drawable.ic_hide_save);




        edtcPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts raw characters before any trimming. For example, 'abc12' (5) keeps the
                // flag at 0, and typing a sixth character sets it to 1. Six spaces also pass here
                // but trim to empty in validateInputs.
                if (s.length() >= 6) {
                    imageViewleft1.setImageResource(R.drawable.ic_show_save);
                    passwordValid = 1;
                } else {
                    imageViewleft1.setImageResource(R.drawable.ic_hide_save);
                    passwordValid = 0;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });




    }

    /**
     * Butterknife routes clicks on both the back arrow and the save icon here.
     */
    @OnClick({R.id.back_img,  R.id.imageViewleft1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.imageViewleft1:
                // Both gates must pass, first the length flag from the watcher and then the full
                // field checks. The dialog is created before the request so the callbacks have one
                // to dismiss.
                if (passwordValid == 1) {
                    if (validateInputs()) {
                        progressDialog = AppUtils.showProgressDialog(this);
                        changePassword();
                    }
                }
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which shows one toast: empty old
     * password, empty new password, new password rejected by AppUtils.isValidPassword, then new
     * and confirm not equal. Returns true only when none fires.
     */
    private boolean validateInputs() {
        oldPassword = edtoldPassword.getText().toString().trim();
        newPassword = edtnewPassword.getText().toString().trim();
        confirmPassword = edtcPassword.getText().toString().trim();
        boolean valid = false;
        if (oldPassword.isEmpty()) {
            AppUtils.showToast(getApplicationContext(),
                    getString(R.string.empty_old_password));
        } else if(newPassword.isEmpty()){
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

    private void changePassword(){
        // Builds {"newPassword": ..., "oldPassword": ...} and sends it as a UTF-8 JSON body along
        // with the session token from getToken.
        Map<String, Object> jsonParams =  new HashMap<>();
        jsonParams.put("newPassword", newPassword);
        jsonParams.put("oldPassword", oldPassword);

        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                (new JSONObject(jsonParams)).toString());


        Call<ApiResponse> call = RetrofitClient.getApiService().changePassword(getToken(), body);

        // enqueue runs the call in the background, and Retrofit on Android delivers these
        // callbacks on the main thread, so the UI can be touched here.
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // A 2xx HTTP status still carries an application code. Only code 200 counts as
                // success; any other code shows the server's message in a dialog and keeps the
                // screen open.
                if (response.isSuccessful()) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    ApiResponse apiResponse = response.body();
                    if (apiResponse.code==200) {
                        // display toast with server response message
                        AppUtils.showToast(ChngePasswordActivity.this, apiResponse.message);
                        finish();
                    } else {
                        AppUtils.showCustomDialog(ChngePasswordActivity.this, "", apiResponse.message);
                    }
                } else {
                    // error case
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Every non-2xx HTTP status gets the same generic message.
                    AppUtils.showCustomDialog(ChngePasswordActivity.this, "", "Server Unreachable");
                }
            }
            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A canceled call is not reported, though the dialog was still dismissed above.
                if (call.isCanceled()) {
                    // request was canceled, nothing to report
                } else {
                    t.printStackTrace();
                    new ErrorHandler(ChngePasswordActivity.this, t);
                }
            }
        });

    }

}
