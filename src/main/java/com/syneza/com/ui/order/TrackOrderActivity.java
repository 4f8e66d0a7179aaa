/*
 * Shows one order's details and progress. On creation it reads orderId and pageNo from the
 * launching intent, shows a progress dialog and fetches the order. It then fills the header, price
 * rows, item list, driver card and step icons from the first order in the reply. The shared order
 * field, assigned only by that fetch, drives the click handler: delivery orders (type 0) open
 * DisplayDriverActivity once a driver has accepted, and pickup orders post either an arrival or a
 * collection request. Every request callback dismisses the progress dialog before showing a result
 * or error dialog, and an app bar listener swaps the toolbar colour and title as the header
 * collapses.
 */
package com.syneza.com.ui.order;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.syneza.com.R;
import com.syneza.com.adapter.MyCartAdapter;
import com.syneza.com.base.PermissionActivity;
import com.syneza.com.data.api.ApiResponse;
import com.syneza.com.data.api.ErrorHandler;
import com.syneza.com.data.api.RetrofitClient;
import com.syneza.com.data.cart.CartItem;
import com.syneza.com.data.order.Order;
import com.syneza.com.data.order.OrderListResponse;
import com.syneza.com.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class TrackOrderActivity extends PermissionActivity implements MyCartAdapter.CartActionListener {

    @BindView(R.id.img_rest)
    ImageView img_rest;
    @BindView(R.id.llout)
    LinearLayout llout;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.txt_restname)
    TextView txt_restname;
    @BindView(R.id.txt_orderid)
    TextView txt_orderid;
    @BindView(R.id.txt_remtime)
    TextView txt_remtime;
    @BindView(R.id.txt_itemtotal)
    TextView txt_itemtotal;
    @BindView(R.id.txt_tax)
    TextView txt_tax;
    @BindView(R.id.txt_miamitax)
    TextView txt_miamitax;
    @BindView(R.id.txt_tip)
    TextView txt_tip;
    @BindView(R.id.rl_tip)
    RelativeLayout rl_tip;
    @BindView(R.id.txt_deliveryAmount)
    TextView txt_deliveryAmount;
    @BindView(R.id.rl_coupan)
    RelativeLayout rl_coupan;
    @BindView(R.id.txt_coupan)
    TextView txt_coupan;
    @BindView(R.id.txt_totalpay)
    TextView txt_totalpay;
    @BindView(R.id.img_driver)
    ImageView img_driver;
    @BindView(R.id.txt_drivername)
    TextView txt_drivername;
    @BindView(R.id.ll_driver)
    LinearLayout ll_driver;
    @BindView(R.id.img_calldriver)
    ImageView img_calldriver;
    @BindView(R.id.txt_track)
    TextView txt_track;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.txt_names)
    TextView txt_names;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Null until loadOrderDetail gets a 200 reply; onClick reads it and arriveAtRestaurant updates
     * its pickup flag in place.
     */
    Order order;
    MyCartAdapter cartAdapter;
    /**
     * Starts empty, so the collapsed toolbar title stays blank until the order loads; the offset
     * listener copies it into txt_names on each collapse.
     */
    String restaurantName = "";
    /**
     * Each request method puts a new dialog here and its callbacks dismiss it, so the field always
     * refers to the latest request's dialog.
     */
    private Dialog progressDialog;
    /**
     * The activity itself, handed to MyCartAdapter; onCartAction is empty, so any action the
     * adapter reports through it is ignored.
     */
    MyCartAdapter.CartActionListener cartListener = this;
    /**
     * The intent extra, sent with the detail, arrival and collection requests;
     * DisplayDriverActivity is given order.getId() instead.
     */
    String orderId = "";
    /**
     * Read from the intent extra, defaulting to 1 when the extra is absent.
     */
    int pageNo;
    @BindView(R.id.ll_ordertrack)
    LinearLayout ll_ordertrack;
    @BindView(R.id.img_acceptvndor)
    ImageView img_acceptvndor;
    @BindView(R.id.img_assigndriver)
    ImageView img_assigndriver;
    @BindView(R.id.img_preparing)
    ImageView img_preparing;
    @BindView(R.id.img_deliver)
    ImageView img_deliver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_order);
        ButterKnife.bind(this);
        initViews();
    }


    /**
     * Sets up the list and toolbar behaviour, then reads the intent and starts the detail load;
     * the dialog is created before loadOrderDetail because every one of its callbacks dismisses
     * it.
     */
    public void initViews() {
        // A span count of 1 makes the grid lay items out as a single vertical column.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(layoutManager);
        // With nested scrolling off, the list moves with its scrolling parent instead of scrolling
        // separately, and the app bar offset follows the whole page.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);


        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset i is 0 when fully expanded and minus the total scroll range when
                // fully collapsed; with a range of 300, i = -300 gives 300 - 300 = 0, turning the
                // bar solid with the restaurant name, while any other offset makes it transparent
                // and clears the title.
                if (Math.abs(i) - appBarLayout.getTotalScrollRange() == 0) {
                    //Collapsed
                    rl_top.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    img_back.setImageResource(R.drawable.ic_back_w);
                    txt_names.setText(restaurantName);
                } else {
                    //not collapsed
                    rl_top.setBackgroundColor(getResources().getColor(R.color.trans));
                    img_back.setImageResource(R.drawable.ic_back_w);
                    txt_names.setText("");
                }
            }
        });
        Intent intent = getIntent();
        pageNo = intent.getIntExtra("pageNo", 1);
        // May be null if the extra is missing; it is put into the request map as is.
        orderId = intent.getStringExtra("orderId");
        progressDialog = AppUtils.showProgressDialog(TrackOrderActivity.this);
        loadOrderDetail(orderId);
    }


    /**
     * Sends the order id with the user's token; a 200 code renders the first order in the reply,
     * another code shows the server's message, and a non-2xx HTTP reply shows a fixed "Server
     * Unreachable" dialog.
     */
    private void loadOrderDetail(String orderId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        Call<OrderListResponse> call = RetrofitClient.getApiService().getOrderDetail(getToken(), params);
        call.enqueue(new Callback<OrderListResponse>() {
            @Override
            public void onResponse(Call<OrderListResponse> call, Response<OrderListResponse> response) {
                // Both HTTP branches dismiss the dialog before anything else is shown, so no
                // outcome leaves it on screen.
                if (response.isSuccessful()) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    OrderListResponse apiResponse = response.body();
                    // code is the API's own status inside the body, separate from the HTTP status
                    // checked above.
                    if (apiResponse.code == 200) {

                        // Only the first entry of the returned list is rendered.
                        order = apiResponse.getOrders().get(0);
                        restaurantName = order.getVendor().getName();
                        txt_restname.setText(order.getVendor().getName());
                        // Picasso loads the vendor image only when a non-empty URL is present,
                        // using the placeholder while loading and on error; otherwise the view
                        // keeps its current image.
                        if (order.getVendor().getImageUrl() != null && !order.getVendor().getImageUrl().equalsIgnoreCase("")
                                && !order.getVendor().getImageUrl().equalsIgnoreCase(null))
                            Picasso.with(TrackOrderActivity.this).load(order.getVendor().getImageUrl()).error(R.mipmap.ic_image_place_holder)
                                    .placeholder(R.mipmap.ic_image_place_holder).fit().into(img_rest);

                        // An order id of 1042, for example, is shown as ORDER#1042.
                        txt_orderid.setText("ORDER#" + order.getOrderId());
                        // Any parse failure, including a null or differently shaped time, leaves
                        // txt_remtime unchanged and lets the rest of the rendering continue.
                        try {
                            // The delivery time is parsed as a GMT timestamp with milliseconds,
                            // then formatted in the device's default time zone as full month name,
                            // day and 12-hour time with AM/PM.
                            SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                            dayFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                            Date date = dayFormat.parse(order.getDeliverTime());
                            @SuppressLint("SimpleDateFormat") SimpleDateFormat outputFormat = new SimpleDateFormat("MMMM dd, hh:mm a");
                            String output = outputFormat.format(date);
                            txt_remtime.setText(output);

                        } catch (Exception ignored) {
                        }

                        // Each amount is formatted by AppUtils.formatPrice; the discount row gets
                        // a leading minus sign.
                        txt_itemtotal.setText(AppUtils.formatPrice(order.getItemsCost()));
                        txt_tax.setText(AppUtils.formatPrice(order.getTax()));
                        txt_miamitax.setText(AppUtils.formatPrice(order.getExtraTax()));
                        txt_tip.setText(AppUtils.formatPrice(order.getDriverTip()));
                        txt_deliveryAmount.setText(AppUtils.formatPrice(order.getDeliverCharge()));
                        txt_coupan.setText("-" + AppUtils.formatPrice(order.getDiscount()));
                        txt_totalpay.setText(AppUtils.formatPrice(order.getTotalPay()));

                        // A new adapter is created for each successful load, with this activity as
                        // its listener.
                        cartAdapter = new MyCartAdapter(TrackOrderActivity.this, order.getItems(), cartListener);
                        mRecyclerView.setAdapter(cartAdapter);
                        // driverAccept 0 hides the driver card; any other value reads the driver
                        // object for its name and optional image, so the reply must carry one.
                        if (order.getDriverAccept() == 0) {
                            ll_driver.setVisibility(View.GONE);
                        } else {
                            if (order.getDriver().getImageUrl() != null && !order.getDriver().getImageUrl().equalsIgnoreCase("")
                                    && !order.getDriver().getImageUrl().equalsIgnoreCase(null))
                                Picasso.with(TrackOrderActivity.this).load(order.getDriver().getImageUrl()).error(R.mipmap.ic_image_place_holder)
                                        .placeholder(R.mipmap.ic_image_place_holder).fit().into(img_driver);
                            txt_drivername.setText(order.getDriver().getName());
                            ll_driver.setVisibility(View.VISIBLE);
                        }
                        // Type 0 shows the four-step tracker with the track label; any other type
                        // is handled as pickup and hides the tracker.
                        if (order.getOrderType() == 0) {//order
                            txt_track.setText(getString(R.string.track_order));
                            txt_track.setVisibility(View.VISIBLE);
                            ll_ordertrack.setVisibility(View.VISIBLE);
                            // Any status of 1 or more ticks the accepted and preparing steps,
                            // driverAccept of exactly 1 also ticks the driver step, and status 6
                            // or more ticks delivered; status 3 with driverAccept 1 ticks three of
                            // the four icons. Icons are only ever set to ticked here, never reset.
                            if (order.getOrderStatus() >= 1) {
                                img_acceptvndor.setImageResource(R.drawable.ic_ticked);
                                img_preparing.setImageResource(R.drawable.ic_ticked);
                            }
                            if (order.getOrderStatus() >= 1 && order.getDriverAccept() == 1) {
                                img_assigndriver.setImageResource(R.drawable.ic_ticked);
                            }
                            if (order.getOrderStatus() >= 6) {
                                img_deliver.setImageResource(R.drawable.ic_ticked);
                            }
                        } else {//pickup
                            // userPickFood 0 labels the button for arrival and any other value for
                            // collection, matching the branches in onClick.
                            if (order.getUserPickFood() == 0) {
                                txt_track.setText(getString(R.string.arrived_rest));
                            } else {
                                txt_track.setText(getString(R.string.order_picked));
                            }
                            txt_track.setVisibility(View.VISIBLE);
                            ll_ordertrack.setVisibility(View.GONE);
                        }

                        // Runs after both branches above, so status 0 always hides the track
                        // button whatever they set.
                        if (order.getOrderStatus() == 0) {
                            txt_track.setVisibility(View.GONE);
                        } else {
                            txt_track.setVisibility(View.VISIBLE);
                        }
                        // The content container is shown only on a 200 reply; error paths leave it
                        // as the layout defines it.
                        llout.setVisibility(View.VISIBLE);

                    } else {
                        AppUtils.showCustomDialog(TrackOrderActivity.this, "", apiResponse.message);
                    }
                } else {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    AppUtils.showCustomDialog(TrackOrderActivity.this, "", "Server Unreachable");
                }
            }

            @Override
            public void onFailure(Call<OrderListResponse> call, Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                // Canceled calls end quietly after the dialog closes; other failures are logged
                // and handed to ErrorHandler.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ErrorHandler(TrackOrderActivity.this, t);
                }
            }
        });

    }


    /**
     * Handles the three click targets bound in the view binding; the call-driver and track
     * branches read the order field filled by loadOrderDetail.
     */
    @OnClick({R.id.img_back, R.id.img_calldriver, R.id.txt_track})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_calldriver:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL opens the dialer with the driver's number filled in rather than
                // placing the call, so no call permission is needed.
                intent.setData(Uri.parse("tel:" + order.getDriver().getMobile()));
                startActivity(intent);
                break;
            case R.id.txt_track:
                // Delivery orders open the live driver view only when driverAccept is exactly 1;
                // pickup orders send the arrival or collection request depending on userPickFood.
                if (order.getOrderType() == 0) {
                    if (order.getDriverAccept() == 1) {
                        Intent tap = new Intent(TrackOrderActivity.this, DisplayDriverActivity.class);
                        tap.putExtra("pageNo", 0);
                        tap.putExtra("orderId", order.getId());
                        // The driver object is put as an extra, so its type must be Serializable
                        // or Parcelable for this overload to compile.
                        tap.putExtra("driverId", order.getDriver());
                        startActivity(tap);
                    } else {
                        AppUtils.showToast(TrackOrderActivity.this, "You have no driver assigned yet.");
                    }
                } else {
                    if (order.getUserPickFood() == 0) {
                        arriveAtRestaurant(orderId);
                    } else {
                        collectOrder(orderId);
                    }
                }
                break;
        }
    }

    /**
     * Required by MyCartAdapter.CartActionListener; the body is empty, so adapter actions have no
     * effect on this screen.
     */
    @Override
    public void onCartAction(CartItem cartItem, int position, int type) {

    }

    /**
     * Posts the order id as a JSON body; on a 200 code it switches the button to the collection
     * label and sets userPickFood to 1 locally, so the next tap goes to collectOrder without
     * reloading the order.
     */
    private void arriveAtRestaurant(String orderId) {
        // Replaces the shared dialog field, which this request's callbacks dismiss.
        progressDialog = AppUtils.showProgressDialog(this);
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        // JSONObject turns the one-entry string map into a body such as {"orderId":"42"}, sent as
        // UTF-8 JSON.
        RequestBody postParam = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(params)).toString());
        Call<ApiResponse> call = RetrofitClient.getApiService().ArriverAtResturent(getToken(), postParam);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    ApiResponse apiResponse = response.body();
                    if (apiResponse.code == 200) {
                        txt_track.setText(getString(R.string.order_picked));
                        // Keeps the local order in step with the label so onClick picks the
                        // collection branch next.
                        order.setUserPickFood(1);
                    } else {
                        AppUtils.showCustomDialog(TrackOrderActivity.this, "", apiResponse.message);
                    }
                } else {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    AppUtils.showCustomDialog(TrackOrderActivity.this, "", "Server Unreachable");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ErrorHandler(TrackOrderActivity.this, t);
                }
            }
        });

    }

    /**
     * Sends the same JSON body as arriveAtRestaurant to the collection endpoint; a 200 code shows
     * the server message and closes the activity, while any other code shows the message and keeps
     * the screen open.
     */
    private void collectOrder(String orderId) {
        progressDialog = AppUtils.showProgressDialog(this);
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        RequestBody postParam = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(params)).toString());
        Call<ApiResponse> call = RetrofitClient.getApiService().CollectOrder(getToken(), postParam);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    ApiResponse apiResponse = response.body();
                    if (apiResponse.code == 200) {
                        AppUtils.showCustomDialog(TrackOrderActivity.this, "", apiResponse.message);
                        // finish() follows the dialog call directly, so the activity closes right
                        // after the message is requested.
                        finish();
                    } else {
                        AppUtils.showCustomDialog(TrackOrderActivity.this, "", apiResponse.message);
                    }
                } else {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    AppUtils.showCustomDialog(TrackOrderActivity.this, "", "Server Unreachable");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ErrorHandler(TrackOrderActivity.this, t);
                }
            }
        });

    }

}
