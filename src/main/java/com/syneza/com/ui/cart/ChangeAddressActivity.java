/*
 * Lists the signed-in user's saved addresses so one can be chosen. Each onResume shows a progress
 * dialog, fetches the list with the session token and builds a new AddressAdapter over the result.
 * An adapter action of type 2 saves that address in SessionManager, returns RESULT_OK to the
 * caller and closes the screen. The add-location icon opens AddAddressActivity, and because the
 * fetch runs in onResume the list reloads when the user returns from there.
 */
package com.syneza.com.ui.cart;

import android.app.Activity;
import android.app.Dialog;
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
import com.syneza.com.data.api.ErrorHandler;
import com.syneza.com.data.api.RetrofitClient;
import com.syneza.com.data.model2.Address2;
import com.syneza.com.data.model2.AddressListResponse;
import com.syneza.com.ui.Profile.Address.AddAddressActivity;
import com.syneza.com.utils.AppUtils;
import com.syneza.com.utils.SessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class ChangeAddressActivity extends PermissionActivity implements AddressAdapter.AddressActionListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_txt)
    TextView no_txt;
    @BindView(R.id.imageViewleft1)
    ImageView imageViewleft1;
    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;
    private AddressAdapter adapter;
    private List<Address2> addresses;
    private Dialog progressDialog;
    /**
     * Makes this activity the adapter's callback, so onAddressAction receives every adapter
     * action; only type 2 is acted on.
     */
    private AddressAdapter.AddressActionListener addressActionListener = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_address);
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews() {
        textView_hometitle.setText(getString(R.string.select_address));
        // A one-column grid lays the rows out as a vertical list. setHasFixedSize tells
        // RecyclerView that adapter changes do not alter its own size, so it can skip re-measuring
        // itself.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        // The header's left icon is shown and turned into the add-address button for this screen.
        imageViewleft1.setVisibility(View.VISIBLE);
        imageViewleft1.setImageResource(R.drawable.ic_add_location);
    }

    @OnClick({R.id.imageViewleft1, R.id.back_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.imageViewleft1:
                Intent addLocation = new Intent(this, AddAddressActivity.class);
                // No result is requested, so a new address appears only through the fetch that
                // runs again in onResume on return.
                addLocation.putExtra("type", 1);
                startActivity(addLocation);
                break;
        }
    }

    @Override
    public void onAddressAction(View view, Address2 address, int position, int actionType) {
        // Other action types from the adapter are ignored here.
        if (actionType == 2) {
            // the cart reads the chosen address back with getAddress()
            new SessionManager(ChangeAddressActivity.this).saveAddress(address);
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onResume() {
        AppUtils.hideKeyboard(this);
        // The dialog is created before the request so every callback branch can dismiss it; each
        // resume shows a new dialog and overwrites the field.
        progressDialog = AppUtils.showProgressDialog(ChangeAddressActivity.this);
        loadAddresses();
        super.onResume();
    }

    private void loadAddresses() {
        RetrofitClient.getApiService().getAddress(getToken()).enqueue(new Callback<AddressListResponse>() {
            @Override
            public void onResponse(Call<AddressListResponse> call, Response<AddressListResponse> response) {
                // The dialog closes on any HTTP response. Only a body code of 200 replaces the
                // list, and any other code shows the server message in no_txt.
                if (response.isSuccessful()) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    final AddressListResponse data = response.body();
                    if (data.code == 200) {
                        addresses = data.getAddresses();
                        // An empty list still gets a new adapter below, so rows shown before are
                        // cleared while no_txt carries the server's message.
                        if (addresses.size() == 0) {
                            no_txt.setVisibility(View.VISIBLE);
                            no_txt.setText(data.message);
                        } else {
                            no_txt.setVisibility(View.GONE);
                        }
                        adapter = new AddressAdapter(ChangeAddressActivity.this, addresses, addressActionListener, 0);
                        mRecyclerView.setAdapter(adapter);
                    } else {
                        no_txt.setVisibility(View.VISIBLE);
                        no_txt.setText(data.message);
                    }
                } else {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<AddressListResponse> call, Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                // A cancelled call ends silently. Other failures go to ErrorHandler and reveal
                // no_txt with whatever text it already holds.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ErrorHandler(ChangeAddressActivity.this, t);
                    no_txt.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
