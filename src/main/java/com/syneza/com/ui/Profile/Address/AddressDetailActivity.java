/*
 * Shows the user's saved addresses in a single-column list and lets them add, edit or delete
 * entries. The list is reloaded from the server each time the screen resumes. onResume opens a
 * progress dialog and calls loadAddresses, whose callback dismisses it and either fills the
 * RecyclerView with an AddressAdapter or shows no_txt. Row actions arrive through onAddressAction:
 * add and edit both open AddAddressActivity with a "type" extra, while delete asks for
 * confirmation, reopens the progress dialog and posts the address id. The shared progressDialog
 * field is replaced before each request and dismissed by that request's callbacks.
 */
package com.syneza.com.ui.Profile.Address;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syneza.com.R;
import com.syneza.com.adapter.AddressAdapter;
import com.syneza.com.base.PermissionActivity;
import com.syneza.com.data.api.ApiResponse;
import com.syneza.com.data.api.ErrorHandler;
import com.syneza.com.data.api.RetrofitClient;
import com.syneza.com.data.model2.Address2;
import com.syneza.com.data.model2.AddressListResponse;
import com.syneza.com.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.ConnectException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AddressDetailActivity extends PermissionActivity implements AddressAdapter.AddressActionListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_txt)
    TextView no_txt;
    @BindView(R.id.imageViewleft1)
    ImageView imageViewleft1;
    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;
    /**
     * Created only when a load returns a non-empty list; deleteAddress notifies it after removing
     * a row.
     */
    private AddressAdapter adapter;
    /**
     * Last list received from the server, replaced on every successful non-empty load; deletes do
     * not change it.
     */
    private List<Address2> addresses;
    /**
     * Holds whichever progress dialog was opened last, by onResume or by a confirmed delete; each
     * network callback dismisses it only if it is still showing.
     */
    private Dialog progressDialog;
    /**
     * This activity itself, handed to each new AddressAdapter so that row actions arrive in
     * onAddressAction.
     */
    private AddressAdapter.AddressActionListener addressActionListener = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_detail);
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews() {
        textView_hometitle.setText(getString(R.string.saved_place));
        // A grid with a single span places one row per line, so it behaves like a vertical list.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Fixed size lets the RecyclerView skip re-measuring itself when its items change.
        mRecyclerView.setHasFixedSize(true);
        imageViewleft1.setVisibility(View.VISIBLE);
        imageViewleft1.setImageResource(R.drawable.ic_add_location);
    }

    @OnClick({R.id.imageViewleft1, R.id.back_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            // Type 1 opens the address form empty for a new entry; editing instead passes type 2
            // together with the item.
            case R.id.imageViewleft1:
                Intent addLocation = new Intent(this, AddAddressActivity.class);
                addLocation.putExtra("type", 1);
                startActivity(addLocation);
                break;
        }
    }

    @Override
    public void onAddressAction(View view, Address2 item, int position, int type) {
        // Type 1 is a row's delete action, and nothing is sent to the server until the user
        // confirms in the dialog.
        if (type == 1) {
            AppUtils.showConfirmDialog((dialog, which) -> deleteAddressConfirmed(item, position, dialog, which), this, getString(R.string.msg_delleteadd));
        } else if (type == 0) {
            Intent addLocation = new Intent(this, AddAddressActivity.class);
            addLocation.putExtra("data", item);
            addLocation.putExtra("type", 2);
            startActivity(addLocation);
        }
    }

    /**
     * Runs from the confirm dialog's callback; the dialog and button arguments are not used here.
     */
    private void deleteAddressConfirmed(Address2 item, int position, DialogInterface dialog, int which) {
        progressDialog = AppUtils.showProgressDialog(this);
        deleteAddress(item.getAddressId(), position);
    }


    @Override
    protected void onResume() {
        AppUtils.hideKeyboard(this);
        // Runs on first show and on every return, for example after saving in AddAddressActivity,
        // so the list is fetched again each time.
        progressDialog = AppUtils.showProgressDialog(AddressDetailActivity.this);
        loadAddresses();
        super.onResume();

    }

    /**
     * Posts {"addressId": id} as JSON with the user's token. When the body code is 200, the row at
     * position is removed from the adapter's shared displayedAddresses list and the whole list is
     * redrawn. Any other code shows the server's message in a dialog.
     */
    public void deleteAddress(String addressId, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("addressId", addressId);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toString());

        RetrofitClient.getApiService()
                .deleteAddress(getToken(), requestBody)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        if (response.isSuccessful()) {
                            // The dialog is dismissed before the body is read, so it closes
                            // whatever the body says.
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                            final ApiResponse data = response.body();
                            if (data.code == 200) {
                                AppUtils.showToast(AddressDetailActivity.this, data.message);
                                // position was captured when the row was tapped, so it has to
                                // still point at the same row when the response arrives.
                                AddressAdapter.displayedAddresses.remove(position);
                                adapter.notifyDataSetChanged();
                            } else {
                                AppUtils.showCustomDialog(AddressDetailActivity.this, "", data.message);
                            }
                        } else {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                            AppUtils.showCustomDialog(AddressDetailActivity.this, "", "Server Unreachable");
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        // A cancelled call is not reported as an error, but the progress dialog is
                        // still closed.
                        if (!call.isCanceled()) {
                            t.printStackTrace();
                            new ErrorHandler(AddressDetailActivity.this, t);
                        }
                    }
                });
    }


    /**
     * Fetches every address for the token. A 200 with an empty list shows no_txt with the server
     * message instead of rows. A 200 with items builds a fresh adapter. Any other code shows the
     * message only.
     */
    private void loadAddresses() {
        RetrofitClient.getApiService().getAddress(getToken())
                .enqueue(new Callback<AddressListResponse>() {
                    @Override
                    public void onResponse(Call<AddressListResponse> call, Response<AddressListResponse> response) {
                        if (response.isSuccessful()) {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                            AppUtils.hideKeyboard(AddressDetailActivity.this);
                            final AddressListResponse data = response.body();
                            if (data.code == 200) {
                                addresses = data.getAddresses();
                                // An empty list leaves the RecyclerView's current adapter in place
                                // and only reveals the empty-state text.
                                if (addresses.size() == 0) {
                                    no_txt.setVisibility(View.VISIBLE);
                                    no_txt.setText(data.message);
                                } else {
                                    no_txt.setVisibility(View.GONE);
                                    adapter = new AddressAdapter(AddressDetailActivity.this, addresses, addressActionListener, 1);
                                    mRecyclerView.setAdapter(adapter);
                                }

                            } else {
                                no_txt.setVisibility(View.VISIBLE);
                                no_txt.setText(data.message);

                            }
                        } else {
                            // An HTTP error status only closes the dialog; no message or
                            // empty-state text is shown.
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<AddressListResponse> call, Throwable t) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        if (!call.isCanceled()) {
                            t.printStackTrace();
                            new ErrorHandler(AddressDetailActivity.this, t);
                            no_txt.setVisibility(View.VISIBLE);
                            // If the server could not be reached at all, the screen closes after
                            // ErrorHandler has been handed the error.
                            if (t instanceof ConnectException) {
                                finish();
                            }
                        }
                    }
                });
    }

}
