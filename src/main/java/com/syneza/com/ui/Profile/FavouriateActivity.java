/*
 * Lists favourite restaurants, fetched with the saved token, in a one-column RecyclerView and
 * opens a restaurant's detail screen on tap. Each time the screen resumes, it shows a progress
 * dialog and reloads the list from the server, so the list is fetched again after returning from a
 * detail screen. The reply either fills a new adapter or shows the server's message in the
 * empty-state text.
 */
package com.syneza.com.ui.Profile;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syneza.com.R;
import com.syneza.com.adapter.RestaurantListAdapter;
import com.syneza.com.base.PermissionActivity;
import com.syneza.com.data.api.ErrorHandler;
import com.syneza.com.data.api.RetrofitClient;
import com.syneza.com.data.restaurant.Restaurant;
import com.syneza.com.data.restaurant.RestaurantListResponse;
import com.syneza.com.ui.resturent.ResturentDetailActivity;
import com.syneza.com.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class FavouriateActivity extends PermissionActivity implements RestaurantListAdapter.OnRestaurantClickListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_txt)
    TextView no_txt;
    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;

    /**
     * The activity itself, handed to each new adapter as its click listener.
     */
    private RestaurantListAdapter.OnRestaurantClickListener restaurantClickListener = this;
    private RestaurantListAdapter restaurantAdapter;
    private List<Restaurant> restaurants;
    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favouriate);
        ButterKnife.bind(this);
        textView_hometitle.setText(getString(R.string.favourite));
        // A span count of 1 makes the grid a single vertical column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @OnClick(R.id.back_img)
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onItemClick(Restaurant restaurant, int position, int viewType) {
        Intent intent = new Intent(FavouriateActivity.this, ResturentDetailActivity.class);
        // The detail screen gets only the restaurant id, under the restId key.
        intent.putExtra("restId", restaurant.getRestaurantId());
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        // The load runs on every resume, including the first one after onCreate, and a new dialog
        // is opened each time.
        progressDialog = AppUtils.showProgressDialog(FavouriateActivity.this);
        loadFavourites();
        super.onResume();
    }

    private void loadFavourites() {
        Call<RestaurantListResponse> call = RetrofitClient.getApiService().getFavourites(this.getToken());
        call.enqueue(new Callback<RestaurantListResponse>() {
            @Override
            public void onResponse(Call<RestaurantListResponse> call, Response<RestaurantListResponse> response) {
                // The dialog is closed first, whatever the outcome.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A non-2xx reply only closes the dialog.
                if (response.isSuccessful()) {
                    RestaurantListResponse jsonResponse = response.body();
                    // Code 200 replaces the adapter with a new one over the fetched list; other
                    // codes show the server message and leave the old adapter in place.
                    if (jsonResponse.code == 200) {
                        restaurants = jsonResponse.getRestaurants();
                        // An empty list still gets an adapter, so items from an earlier load
                        // disappear, while the text shows the server message.
                        if (restaurants.size() == 0) {
                            no_txt.setVisibility(View.VISIBLE);
                            no_txt.setText(jsonResponse.message);
                        } else {
                            no_txt.setVisibility(View.GONE);
                        }
                        restaurantAdapter = new RestaurantListAdapter(FavouriateActivity.this, restaurants, restaurantClickListener);
                        mRecyclerView.setAdapter(restaurantAdapter);
                    } else {
                        no_txt.setVisibility(View.VISIBLE);
                        no_txt.setText(jsonResponse.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<RestaurantListResponse> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Cancelled calls are ignored; other failures become a toast through ErrorHandler.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ErrorHandler(FavouriateActivity.this, t);
                }
            }
        });
    }
}
