/*
 * Lists trending restaurants near a location passed as "lat" and "lng" string extras. onCreate
 * binds the views with ButterKnife and then calls initViews, which sets up a one-column list,
 * shows a progress dialog and calls loadHomeData. The request callback fills the list from the
 * response's trending restaurants. Tapping a restaurant opens ResturentDetailActivity with its id,
 * and the back image closes the screen.
 */
package com.syneza.com.ui.resturent;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syneza.com.R;
import com.syneza.com.adapter.list.AddOnAdapter;
import com.syneza.com.adapter.list.RestaurantAdapter;
import com.syneza.com.base.PermissionActivity;
import com.syneza.com.data.api.ErrorHandler;
import com.syneza.com.data.api.RetrofitClient;
import com.syneza.com.data.home.FeaturedRestaurant;
import com.syneza.com.data.home.HomeResponse;
import com.syneza.com.data.model.addon.Addon;
import com.syneza.com.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.List;

public class AllTradingActivity extends PermissionActivity implements AddOnAdapter.AddOnClickListener, RestaurantAdapter.OnRestaurantClickListener {

    private Dialog progressDialog;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;
    @BindView(R.id.imageViewleft1)
    ImageView imageViewleft1;

    private RestaurantAdapter adapter;
    private List<FeaturedRestaurant> restaurants;
    private RestaurantAdapter.OnRestaurantClickListener restaurantClickListener = this;
    public AddOnAdapter.AddOnClickListener checkedListener = this;


    String lat = "";
    String lng = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_trading);
        // Must run before initViews, which uses the bound fields.
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews() {

        textView_hometitle.setText(getString(R.string.tranding_resturent));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);


        // Both extras must be numeric strings, because loadHomeData parses them with
        // Double.valueOf, which throws on null or non-numeric text.
        lat = getIntent().getStringExtra("lat");
        lng = getIntent().getStringExtra("lng");
        // Dismissed in every callback path of loadHomeData.
        progressDialog = AppUtils.showProgressDialog(this);
        loadHomeData(lat, lng, 0);

    }

    /**
     * Only back_img is bound to this handler, so the id check always matches here.
     */
    @OnClick({R.id.back_img})
    public void onClick(View view) {
        if (view.getId() == R.id.back_img) {
            finish();
        }
    }


    /**
     * Only the restaurant id is passed on; the detail screen gets everything else itself.
     */
    @Override
    public void onRestaurantClick(FeaturedRestaurant data, int adapterPosition, int id) {
        Intent intent = new Intent(this, ResturentDetailActivity.class);
        intent.putExtra("restId", data.getRestaurantId());
        startActivity(intent);
    }


    /**
     * Posts the coordinates and limit to getHomeData and uses only the trending list from the
     * reply. Success, server error codes, HTTP errors and failures each close the progress dialog
     * first.
     */
    private void loadHomeData(String lat, String lng, int limit) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("lat", Double.valueOf(lat));
        map.put("lng", Double.valueOf(lng));
        map.put("limit", limit);
        RetrofitClient.getApiService().getHomeData(getToken(), map).enqueue(new Callback<HomeResponse>() {
            @Override
            public void onResponse(Call<HomeResponse> call, Response<HomeResponse> response) {
                if (response.isSuccessful()) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    AppUtils.hideKeyboard(AllTradingActivity.this);
                    HomeResponse homeResponse = response.body();
                    if (homeResponse.code == 200) {
                        restaurants = homeResponse.getTrendingRestaurants();
                        // An empty list sets no adapter, so the list stays blank and no message
                        // appears.
                        if (restaurants.size() != 0) {
                            adapter = new RestaurantAdapter(AllTradingActivity.this, restaurants, restaurantClickListener);
                            mRecyclerView.setAdapter(adapter);
                        }
                    } else {
                        // A response code other than 200 shows the server's message over the empty
                        // list.
                        AppUtils.showCustomDialog(AllTradingActivity.this, "", homeResponse.message);
                    }
                } else {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    AppUtils.showCustomDialog(AllTradingActivity.this, "", "Server Unreachable");
                }
            }

            @Override
            public void onFailure(Call<HomeResponse> call, Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                // A cancelled call closes the dialog and otherwise ends silently.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ErrorHandler(AllTradingActivity.this, t);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Only copies the checkbox state into the add-on's selected flag; no price or view changes
     * here.
     */
    @Override
    public void onAddOnChecked(Addon addon, CheckBox checkBox, int position, int id) {
        if (checkBox.isChecked()){
            addon.setSelected(true);

        }else {
            addon.setSelected(false);

        }

    }
}
