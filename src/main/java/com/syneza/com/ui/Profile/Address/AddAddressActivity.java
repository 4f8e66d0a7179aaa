/*
 * Form screen that adds a new saved address or edits one passed in, chosen by the type extra.
 * Pressing update checks the address text, shows a progress dialog and geocodes the text to
 * coordinates through PlaceFinder. Only then does it build a JSON body and send it to the add or
 * update endpoint. The dialog opened on the press is closed in each callback path, and a 200 code
 * closes the screen.
 */
package com.syneza.com.ui.Profile.Address;

import android.app.Dialog;
import android.location.Address;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syneza.com.R;
import com.syneza.com.base.PermissionActivity;
import com.syneza.com.data.api.ApiResponse;
import com.syneza.com.data.api.ErrorHandler;
import com.syneza.com.data.api.RetrofitClient;
import com.syneza.com.data.model2.Address2;
import com.syneza.com.location.PlaceFinder;
import com.syneza.com.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AddAddressActivity extends PermissionActivity {

    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;
    @BindView(R.id.rdGroup)
    RadioGroup rdGroup;
    @BindView(R.id.rdHome)
    RadioButton rdHome;
    @BindView(R.id.rdWork)
    RadioButton rdWork;
    @BindView(R.id.rdOther)
    RadioButton rdOther;
    @BindView(R.id.edt_address)
    EditText edt_address;
    @BindView(R.id.edt_houseno)
    EditText edt_houseno;
    @BindView(R.id.edt_detail)
    EditText edt_detail;
    /**
     * Opened on each valid update press and dismissed by every network callback.
     */
    private Dialog progressDialog;
    // 1 add, 2 edit
    int type;
    /**
     * Set only in edit mode; its id goes into the update body.
     */
    Address2 address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews() {
        // A missing extra counts as add mode, and any value other than 2 also behaves as add.
        type = getIntent().getIntExtra("type", 1);
        if (type == 2) {
            textView_hometitle.setText(getString(R.string.edit_address));
            // Edit mode expects an Address2 under the data extra, since its getters are called
            // right away.
            address = (Address2) getIntent().getSerializableExtra("data");
            if (address.getAddType() == 0) {
                rdHome.setChecked(true);
            } else if (address.getAddType() == 1) {
                rdWork.setChecked(true);
            } else {
                rdOther.setChecked(true);
            }
            edt_address.setText(address.getGoogleAddress());
            edt_houseno.setText(address.getHouseNo());
            edt_detail.setText(address.getAddressDetail());
        } else {
            textView_hometitle.setText(getString(R.string.add_address));
            rdHome.setChecked(true);
        }
    }

    @OnClick({R.id.back_img, R.id.update_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.update_btn:
                // Only the address text is required; the house number and detail may be empty.
                if (edt_address.getText().toString().trim().isEmpty()) {
                    AppUtils.showToast(AddAddressActivity.this, getString(R.string.empty_address));
                } else {
                    // The dialog must exist before saveAddress, as the callbacks call isShowing on
                    // it.
                    progressDialog = AppUtils.showProgressDialog(AddAddressActivity.this);
                    saveAddress();
                }
                break;
        }
    }

    /**
     * Asks PlaceFinder for one result and sends nothing until it answers, so the coordinates are
     * known before the body is built.
     */
    private void saveAddress() {
        // the place is geocoded to lat/lng
        PlaceFinder.find(this, edt_address.getText().toString().trim(), 1, new PlaceFinder.PlacesListener() {
            @Override
            public void onPlaces(List<Address> places) {
                // Runs on the UI thread, so sendAddress may read the form's views.
                sendAddress(places);
            }
        });
    }

    private void sendAddress(List<Address> places) {
        // Maps the checked button to 0 for Home, 1 for Work and 2 for Other; with Home or nothing
        // checked it stays 0.
        int addType = 0;
        if (rdGroup.getCheckedRadioButtonId() == R.id.rdWork) {
            addType = 1;
        } else if (rdGroup.getCheckedRadioButtonId() == R.id.rdOther) {
            addType = 2;
        }

        // 0,0 when the place is not found
        double lat = 0;
        double lng = 0;
        // Covers both a null list from a geocoding error and an empty one; only the first result
        // is used.
        if (places != null && places.size() > 0) {
            lat = places.get(0).getLatitude();
            lng = places.get(0).getLongitude();
        }

        HashMap<String, Object> map = new HashMap<>();
        if (type == 2) {
            // addressId tells the update endpoint which record to change; add requests send none.
            map.put("addressId", address.getAddressId());
        }
        map.put("addType", addType);
        map.put("googleAddress", edt_address.getText().toString().trim());
        map.put("houseNo", edt_houseno.getText().toString().trim());
        map.put("addressDetail", edt_detail.getText().toString().trim());
        map.put("lat", lat);
        map.put("lng", lng);

        // Example: with Work checked and the place found at 12.5, 77.6, the body holds addType 1,
        // the three trimmed texts, lat 12.5 and lng 77.6, sent as UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toString());

        Call<ApiResponse> call;
        if (type == 2) {
            // Both endpoints take the same body along with the token from getToken.
            call = RetrofitClient.getApiService().updateAddress(getToken(), body);
        } else {
            call = RetrofitClient.getApiService().addAddress(getToken(), body);
        }
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    ApiResponse data = response.body();
                    // A successful HTTP reply can still carry a failure code in the body: only 200
                    // closes the screen, and other codes show the server message in a dialog.
                    if (data.code == 200) {
                        AppUtils.showToast(AddAddressActivity.this, data.message);
                        finish();
                    } else {
                        AppUtils.showCustomDialog(AddAddressActivity.this, "", data.message);
                    }
                } else {
                    // A non-2xx reply only closes the dialog; no message is shown.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                // A cancelled call stays silent; other failures become a toast through
                // ErrorHandler.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ErrorHandler(AddAddressActivity.this, t);
                }
            }
        });
    }
}
