/*
 * Shows the home screen: a location label, a search field, a paged strip of trending restaurants
 * and a list of featured restaurants, all filled from one home-data request keyed by latitude and
 * longitude. onCreateView binds the views, wires the click handlers and calls updateLocation.
 * updateLocation checks fine-location permission, takes a GPS fix, prefers a saved address over
 * the reverse-geocoded one and loads data. onResume loads again with the current static
 * coordinates. The static latitude, longitude and selectedAddress are shared state: loadHomeData
 * reads them, and they are passed as extras to the search, location and view-all screens. A reply
 * can ask for a rating, which opens a full-screen popup whose submission posts a vendor rating and
 * an optional driver tip.
 */
package com.syneza.com.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.syneza.com.R;
import com.syneza.com.adapter.HorizontalRestaurantPagerAdapter;
import com.syneza.com.adapter.FeaturedRestaurantAdapter;
import com.syneza.com.adapter.list.AddOnAdapter;
import com.syneza.com.base.FragmentBase;
import com.syneza.com.location.GpsTracker;
import com.syneza.com.data.api.ApiResponse;
import com.syneza.com.data.api.ErrorHandler;
import com.syneza.com.data.api.RetrofitClient;
import com.syneza.com.data.home.FeaturedRestaurant;
import com.syneza.com.data.home.HomeResponse;
import com.syneza.com.data.model.addon.Addon;
import com.syneza.com.data.model2.Address2;
import com.syneza.com.data.order.Order;
import com.syneza.com.ui.resturent.AllTradingActivity;
import com.syneza.com.ui.resturent.ResturentDetailActivity;
import com.syneza.com.ui.search.SearchIResturentActivity;
import com.syneza.com.ui.search.SearchLocationActivity;
import com.syneza.com.utils.AppUtils;
import com.syneza.com.utils.CirclePageIndicator;
import com.syneza.com.utils.SessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class HomeFragment extends FragmentBase implements
        AddOnAdapter.AddOnClickListener, FeaturedRestaurantAdapter.OnFeaturedRestaurantClickListener, HorizontalRestaurantPagerAdapter.OnHorizontalRestaurantClickListener {


    /**
     * Featured and trending lists from the last reply with code 200. They are static, so they
     * outlive this fragment instance, and they stay null until such a reply arrives.
     */
    public static List<FeaturedRestaurant> restaurantList;
    public static List<FeaturedRestaurant> pagerItems;

    public static FeaturedRestaurantAdapter restaurantAdapter;

    /**
     * Current coordinates as decimal strings and the address shown in txt_location. If no fix or
     * other value has set the coordinates, loadHomeData sends 0 for both.
     */
    public static String latitude, longitude, selectedAddress;
    @BindView(R.id.txt_location)
    TextView txt_location;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.txt_viewall)
    TextView txt_viewall;
    @BindView(R.id.mPager)
    ViewPager mPager;
    @BindView(R.id.no_txt)
    TextView no_txt;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    SessionManager prefsHelper;
    /**
     * Created in onResume only when null, but replaced whenever updateLocation or the rating yes
     * button starts a request. Each callback dismisses whichever dialog the field holds when it
     * runs.
     */
    private Dialog progressDialog;
    private static int itemLimit;
    /**
     * These hold the fragment so the anonymous Retrofit callback, where this is the callback, can
     * pass the fragment to the adapters as their click listener.
     */
    private FeaturedRestaurantAdapter.OnFeaturedRestaurantClickListener restaurantListener = this;
    private HorizontalRestaurantPagerAdapter.OnHorizontalRestaurantClickListener pagerListener = this;

    Address2 savedLocation;


    /**
     * Both onItemClick overloads open the restaurant detail screen with the restaurant id under
     * the restId extra. Position, view id and adapter position are ignored.
     */
    @Override
    public void onItemClick(FeaturedRestaurant restaurant, int position, int viewId, int adapterPosition) {
        Intent mIntent = new Intent(getActivity(), ResturentDetailActivity.class);
        mIntent.putExtra("restId", restaurant.getRestaurantId());
        startActivity(mIntent);
    }

    @Override
    public void onItemClick(FeaturedRestaurant restaurant, int position, int viewId) {
        Intent mIntent = new Intent(getActivity(), ResturentDetailActivity.class);
        mIntent.putExtra("restId", restaurant.getRestaurantId());
        startActivity(mIntent);
    }

    /**
     * Starts as an empty popup. Each showRatingPopup call dismisses the current one and replaces
     * it.
     */
    PopupWindow ratingPopup = new PopupWindow();
    public AddOnAdapter.AddOnClickListener itemListener = this;
    float offsetX = 0.0F;
    float offsetY = 0.0F;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prepareView();
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        // setupViews reads the bound views, so it must follow ButterKnife.bind. updateLocation may
        // then start a first load before onResume starts another.
        setupViews();
        updateLocation();
        return view;
    }

    public void prepareView() {

    }

    public void setupViews() {
        // A one-column grid, so featured restaurants show as a single vertical list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        prefsHelper = new SessionManager(getActivity());
        mRecyclerView.setNestedScrollingEnabled(false);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The search, location and view-all handlers all pass the static coordinates and address
        // as the lat, lng and selAddress extras. These values are read at click time, so they
        // reflect the latest fix or saved address.
        edt_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent homeIntent = new Intent(getActivity(), SearchIResturentActivity.class);
                homeIntent.putExtra("lat", latitude);
                homeIntent.putExtra("lng", longitude);
                homeIntent.putExtra("selAddress", selectedAddress);
                startActivity(homeIntent);
            }
        });


        txt_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent loc = new Intent(getActivity(), SearchLocationActivity.class);
                loc.putExtra("lat", latitude);
                loc.putExtra("lng", longitude);
                loc.putExtra("selAddress", selectedAddress);
                startActivity(loc);
            }
        });


        txt_viewall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent resultIntent = new Intent(getActivity(), AllTradingActivity.class);
                resultIntent.putExtra("lat", latitude);
                resultIntent.putExtra("lng", longitude);
                resultIntent.putExtra("selAddress", selectedAddress);
                startActivity(resultIntent);
            }
        });

        // With clipping off, a 30 px page margin and 150 px of right padding, the pager shows part
        // of the next trending page beside the current one.
        mPager.setClipToPadding(false);
        mPager.setPageMargin(30);
        mPager.setClipToPadding(false);
        mPager.setPadding(0, 0, 150, 0);
    }

    @Override
    public void onResume() {

        // Runs on every return to the tab. It shows the stored address and reloads with limit 0
        // from the static coordinates, so any change to them since the last load is picked up.
        txt_location.setText(selectedAddress);
        // Created only when no dialog exists yet. The callbacks below dismiss it only if it is
        // showing.
        if (progressDialog == null)
            progressDialog = AppUtils.showProgressDialog(getActivity());
        loadHomeData(latitude, longitude, 0);
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Posts coordinates and a limit with the session token to the home-data endpoint. The pager
     * and list are filled from the reply in Retrofit's callback on the main thread.
     */
    private void loadHomeData(String latitude, String longitude, int limit) {

        HashMap<String, Object> mParams = new HashMap<>();
        // Coordinates arrive as decimal strings and are sent as doubles. If either is null, both
        // go out as integer 0, for example before the first GPS fix.
        if (latitude != null && longitude != null) {
            mParams.put("lat", Double.valueOf(latitude));
            mParams.put("lng", Double.valueOf(longitude));
        } else {
            mParams.put("lat", 0);
            mParams.put("lng", 0);
        }


        // Every caller in this class passes a limit of 0.
        mParams.put("limit", limit);

        RetrofitClient.getApiService().getHomeData(getToken(), mParams)
                .enqueue(new Callback<HomeResponse>() {
                    @Override
                    public void onResponse(Call<HomeResponse> call, Response<HomeResponse> response) {
                        // The dialog is dismissed before the isAdded check, so it does not stay up
                        // after the fragment is detached.
                        if (response.isSuccessful()) {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                            if (!isAdded()) return; // the tab was left before the reply came
                            AppUtils.hideKeyboard(getActivity());
                            HomeResponse homeResponse = response.body();
                            // code is the service's own status in the body, separate from the HTTP
                            // status. Any other value shows the reply message in no_txt.
                            if (homeResponse.code == 200) {
                                restaurantList = homeResponse.getFeaturedRestaurants();

                                pagerItems = homeResponse.getTrendingRestaurants();

                                // An empty featured list leaves any previous adapter on the
                                // RecyclerView. The pager, by contrast, always gets a fresh
                                // adapter.
                                if (restaurantList.size() != 0) {
                                    restaurantAdapter = new FeaturedRestaurantAdapter(getActivity(), restaurantList, restaurantListener);
                                    mRecyclerView.setAdapter(restaurantAdapter);
                                }

                                no_txt.setVisibility(View.GONE);
                                mPager.setAdapter(new HorizontalRestaurantPagerAdapter(getActivity(), pagerItems, pagerListener));
                                indicator.setViewPager(mPager);
                                // The indicator radius is 10 dp converted to pixels; at density
                                // 2.0 that is 20 px.
                                final float density = getResources().getDisplayMetrics().density;
                                indicator.setRadius(10 * density);
                                itemLimit = 10;

                                // The order from getRatingAskData supplies the vendor name, image
                                // and tip rules. The search field serves only as the view the
                                // popup is shown over.
                                if (homeResponse.isRatingAsk()) {

                                    showRatingPopup(edt_search, "", homeResponse.getRatingAskData());
                                }
                            } else {
                                no_txt.setVisibility(View.VISIBLE);
                                no_txt.setText(homeResponse.message);
                            }
                        } else {
                            // On an HTTP error only the dialog is closed, and the views keep their
                            // previous content.
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<HomeResponse> call, Throwable t) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        // Cancelled calls end silently. Other failures are logged and handed to
                        // ErrorHandler.
                        if (!call.isCanceled()) {
                            t.printStackTrace();
                            new ErrorHandler(getActivity(), t);
                        }
                    }
                });
    }

    /**
     * Without fine-location permission it only asks for it and returns. With a fix, the static
     * coordinates are first set from GPS and may then be replaced by a saved address.
     */
    public void updateLocation() {

        if (checkLocationPermission()) {
            GpsTracker gpsTracker = new GpsTracker(getActivity());
            double latitude = gpsTracker.getLatitude();
            double longitude = gpsTracker.getLongitude();

            if (AppUtils.isNetworkAvailable(getActivity())) {
                // A fix of exactly 0,0 counts as no fix: a toast is shown and nothing is loaded
                // here.
                if (latitude == 0 && longitude == 0) {
                    Toast.makeText(getActivity(), getString(R.string.location_problem), Toast.LENGTH_LONG).show();
                } else {
                    HomeFragment.latitude = String.valueOf(latitude);
                    HomeFragment.longitude = String.valueOf(longitude);

                    Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());

                    List<Address> addresses = null;
                    try {
                        // Reverse geocoding asks for at most one address and runs synchronously.
                        // An IOException shows the location-problem toast instead of loading.
                        addresses = geocoder.getFromLocation(latitude, longitude, 1);


                        // A null or empty geocoder result loads nothing here. onResume then loads
                        // with the GPS coordinates already stored above.
                        if (addresses != null && addresses.size() > 0) {
                            prefsHelper = new SessionManager(getActivity());
                            savedLocation = prefsHelper.getSavedAddress();
                            // A saved address with a Google address string wins over the GPS fix,
                            // and its text and coordinates replace the ones just set. For example,
                            // a saved geo location [13.4, 52.5] gives latitude 52.5 and longitude
                            // 13.4.
                            if (savedLocation != null && savedLocation.getGoogleAddress() != null) {
                                selectedAddress = savedLocation.getGoogleAddress();
                                // the saved geo location holds [longitude, latitude]
                                HomeFragment.latitude = String.valueOf(savedLocation.getGeoLocation().get(1));
                                HomeFragment.longitude = String.valueOf(savedLocation.getGeoLocation().get(0));
                                txt_location.setText(savedLocation.getGoogleAddress());
                                progressDialog = AppUtils.showProgressDialog(getActivity());
                                loadHomeData(String.valueOf(HomeFragment.latitude), String.valueOf(HomeFragment.longitude), 0);
                            } else {
                                // Otherwise the first line of the geocoded address is shown and
                                // the raw GPS coordinates are loaded.
                                selectedAddress = addresses.get(0).getAddressLine(0);
                                txt_location.setText(selectedAddress);
                                progressDialog = AppUtils.showProgressDialog(getActivity());
                                loadHomeData(String.valueOf(latitude), String.valueOf(longitude), 0);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), getString(R.string.location_problem), Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                Toast.makeText(getActivity(), getString(R.string.internet_connection), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns true only if fine location is already granted. Otherwise it requests it under code
     * 99 and returns false at once, without waiting for the answer. Both rationale branches issue
     * the same request.
     */
    public boolean checkLocationPermission() {


        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        99);

            } else {


                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        99);
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 99: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    int permissionCheck = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);

                } else {

                    Toast.makeText(getActivity(), "permission denied", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }


    /**
     * Copies the checkbox's checked state into the add-on item's selected flag.
     */
    @Override
    public void onAddOnChecked(Addon item, CheckBox checkBox, int position, int adapterPosition) {
        if (checkBox.isChecked()) {
            item.setSelected(true);
        } else {
            item.setSelected(false);
        }
    }

    /**
     * Builds and shows a full-screen rating popup for the given order; the comment parameter is
     * not used. Yes submits the rating and tip, and no closes the popup.
     */
    public void showRatingPopup(View view, String comment, final Order order) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.alert_rating, null);

        // Closing any earlier popup first stops repeated rating asks from stacking windows.
        if (ratingPopup != null) {
            ratingPopup.dismiss();
            ratingPopup = null;
        }

        ratingPopup = new PopupWindow(
                layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Focusable, so the comment and tip fields can take keyboard input. Outside touches do not
        // close it, which leaves that to the no button and a successful submit.
        ratingPopup.setFocusable(true);
        ratingPopup.setTouchable(true);
        ratingPopup.setOutsideTouchable(false);

        ImageView img_rest = (ImageView) layout.findViewById(R.id.img_rest);

        TextView txt_name = (TextView) layout.findViewById(R.id.txt_name);
        Button no = (Button) layout.findViewById(R.id.txt_no);
        final RatingBar ratingBar = (RatingBar) layout.findViewById(R.id.rt_resturent);
        final EditText edt_comment = (EditText) layout.findViewById(R.id.edt_comment);
        Button yes = (Button) layout.findViewById(R.id.txt_yes);
        TextView txt_ten = (TextView) layout.findViewById(R.id.txt_ten);
        TextView txt_fifteen = (TextView) layout.findViewById(R.id.txt_fifteen);
        TextView dialogTitle = (TextView) layout.findViewById(R.id.dialogTitle);
        final EditText edt_amount = (EditText) layout.findViewById(R.id.edt_amount);
        LinearLayout ll_edit = (LinearLayout) layout.findViewById(R.id.ll_edit);


        // the tip input is only offered when no tip was given yet
        if (order.getDriverTip() > 0 || order.getPaymentMethod() == 0 || order.getOrderType() == 1) {
            // The tip input is hidden when the order has a tip above 0, payment method 0 or order
            // type 1. For example, tip 0, method 1 and type 0 show it.
            dialogTitle.setVisibility(View.GONE);
            edt_amount.setVisibility(View.GONE);
            ll_edit.setVisibility(View.GONE);
        } else {
            dialogTitle.setVisibility(View.VISIBLE);
            edt_amount.setVisibility(View.VISIBLE);
            ll_edit.setVisibility(View.VISIBLE);
        }


        Rect rct = new Rect();

        // Only a non-empty URL is loaded, and a failed load shows the placeholder.
        if (order.getVendor().getImageUrl() != null && !order.getVendor().getImageUrl().equalsIgnoreCase("")) {
            Picasso.with(getActivity()).load(order.getVendor().getImageUrl()).error(R.mipmap.ic_image_place_holder).placeholder(R.mipmap.ic_image_place_holder).fit().into(img_rest);
        }
        txt_name.setText(order.getVendor().getName());


        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rating of 0 means no star was chosen, so only a toast is shown and nothing is
                // sent.
                if (ratingBar.getRating() > 0) {
                    progressDialog = AppUtils.showProgressDialog(getActivity());
                    // An empty tip field, or one holding only dots such as ".", sends a tip of 0.
                    // Otherwise the text is parsed as a float, so "2.5" sends 2.5.
                    if (edt_amount.getText().toString().replace(".", "").isEmpty()) {
                        submitRating(order.getId(), edt_comment.getText().toString(), ratingBar.getRating(), (float) 0);
                    } else {
                        submitRating(order.getId(), edt_comment.getText().toString(), ratingBar.getRating(), Float.valueOf(edt_amount.getText().toString()));
                    }
                } else {
                    AppUtils.showToast(getActivity(), "Please select rating");
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ratingPopup.dismiss();
            }
        });


        // The Rect is empty, so both offsets are 0 and the popup sits centered in the window.
        ratingPopup.showAtLocation(view, Gravity.CENTER, rct.centerY(), rct.centerX());


    }

    /**
     * Posts a vendor-only rating as a JSON body, with the driver rating fixed at 0 and an empty
     * driver comment. For example, rating 4 and no tip send orderId, ratingVendor 4.0 and
     * driverTip 0.0, in whatever key order the HashMap gives.
     */
    private void submitRating(String orderId, String comment, float vendorRating, Float driverTip) {
        HashMap<String, Object> mParams = new HashMap<>();
        mParams.put("orderId", orderId);
        mParams.put("ratingDriver", 0);
        mParams.put("ratingVendor", vendorRating);
        mParams.put("ratingCommentDriver", "");
        mParams.put("ratingCommentVendor", comment);
        mParams.put("driverTip", driverTip);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(mParams).toString());
        RetrofitClient.getApiService().submitRating(getToken(), body)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        if (response.isSuccessful()) {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                            ApiResponse apiResponse = response.body();
                            // Only code 200 closes the popup. Other codes show the message and
                            // leave the popup open for another try.
                            if (apiResponse.code == 200) {
                                ratingPopup.dismiss();
                            } else {
                                AppUtils.showCustomDialog(getActivity(), "", apiResponse.message);
                            }
                        } else {
                            // An HTTP error shows a fixed message and also leaves the popup open.
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();

                            AppUtils.showCustomDialog(getActivity(), "", "Server Unreachable");
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        if (progressDialog.isShowing())
                            progressDialog.dismiss();
                        if (!call.isCanceled()) {
                            t.printStackTrace();
                            new ErrorHandler(getActivity(), t);
                        }
                    }
                });
    }


}
