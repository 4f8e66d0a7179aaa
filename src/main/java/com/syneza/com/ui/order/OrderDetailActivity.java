/*
 * Shows the details of one order, fetched by the orderId extra, and offers the follow-up actions
 * for it. onCreate binds the views and calls initViews, which starts loadOrderDetail. That
 * callback stores the first returned Order in the shared order field and fills in the header,
 * address, price breakdown, payment line, item list and driver line. The rating popup, reorder and
 * help actions all read that field or orderId. The rating popup posts through submitRating and
 * marks the order rated on success. Reorder posts the id and, when the server replies 201, asks
 * the user and posts again with isContinue set. Every request reuses the single progressDialog
 * field, which is assigned before the call and dismissed in each callback branch.
 */
package com.syneza.com.ui.order;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sendbird.android.GroupChannel;
import com.squareup.picasso.Picasso;
import com.syneza.com.R;
import com.syneza.com.adapter.MyCartAdapter;
import com.syneza.com.base.PermissionActivity;
import com.syneza.com.chat.ChatDetailActivity;
import com.syneza.com.chat.ChatManager;
import com.syneza.com.data.api.ApiResponse;
import com.syneza.com.data.api.ErrorHandler;
import com.syneza.com.data.api.RetrofitClient;
import com.syneza.com.data.cart.CartItem;
import com.syneza.com.data.order.Order;
import com.syneza.com.data.order.OrderListResponse;
import com.syneza.com.ui.cart.CartDeatilActivity;
import com.syneza.com.utils.AppUtils;
import com.syneza.com.utils.SessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Implements MyCartAdapter.CartActionListener so the activity can hand itself to the item adapter,
 * but onCartAction has an empty body, so item actions raised by the list have no effect on this
 * screen.
 */
public class OrderDetailActivity extends PermissionActivity implements MyCartAdapter.CartActionListener {

    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @BindView(R.id.rl_top)
    RelativeLayout rl_top;

    @BindView(R.id.txt_restname)
    TextView txt_restname;

    @BindView(R.id.txt_time)
    TextView txt_time;

    @BindView(R.id.txt_rate)
    TextView txt_rate;

    @BindView(R.id.txt_reorder)
    TextView txt_reorder;

    @BindView(R.id.img_rest)
    ImageView img_rest;

    @BindView(R.id.txt_orderid)
    TextView txt_orderid;

    @BindView(R.id.txt_address)
    TextView txt_address;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.txt_totalItem)
    TextView txt_totalItem;

    @BindView(R.id.txt_tax)
    TextView txt_tax;

    @BindView(R.id.txt_tip)
    TextView txt_tip;

    @BindView(R.id.txt_coupan)
    TextView txt_coupan;

    @BindView(R.id.txt_totalpay)
    TextView txt_totalpay;

    @BindView(R.id.rl_coupan)
    RelativeLayout rl_coupan;

    @BindView(R.id.rl_tip)
    RelativeLayout rl_tip;

    @BindView(R.id.txt_help)
    TextView txt_help;

    @BindView(R.id.img_driver)
    ImageView img_driver;

    @BindView(R.id.txt_drivername)
    TextView txt_drivername;

    @BindView(R.id.txt_names)
    TextView txt_names;

    @BindView(R.id.txt_delipery)
    TextView txt_delipery;

    @BindView(R.id.txt_miamitax)
    TextView txt_miamitax;

    @BindView(R.id.txt_paidby)
    TextView txt_paidby;

    @BindView(R.id.ll_order)
    LinearLayout ll_order;

    MyCartAdapter cartAdapter;
    /**
     * Set during field initialisation to this activity, then passed to the adapter created in
     * loadOrderDetail.
     */
    MyCartAdapter.CartActionListener cartListener = OrderDetailActivity.this;
    /**
     * Read from the "pageNo" extra with a default of 1, and only the value 0 makes the reorder
     * button visible.
     */
    int pageNo;

    /**
     * Shared by the detail, reorder and rating requests: each request assigns a new dialog here,
     * and its callbacks dismiss whichever dialog the field holds when they run.
     */
    private Dialog progressDialog;
    /**
     * Stays null until a detail response with code 200 arrives, which is why the rate and help
     * clicks check it before using it.
     */
    Order order;
    /**
     * Starts empty, so the collapsed toolbar shows a blank title until the detail response sets
     * the vendor name.
     */
    String restaurantName = "";

    /**
     * Taken from the "orderId" extra and reused as the id for the detail, reorder and rating
     * requests.
     */
    String orderId = "";

    /**
     * Entry point that inflates the layout and then runs the setup that depends on the bound
     * views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Binding has to follow setContentView and come before initViews, because initViews reads
        // the @BindView fields, which are null until they are bound.
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Sets up the item list and the collapsing header, reads the intent extras, chooses whether
     * the reorder button shows, and starts the detail request behind a progress dialog.
     */
    public void initViews() {

        // A one-column grid lays the items out as a vertical list, and turning off nested
        // scrolling lets the list move with the scrolling parent rather than scroll by itself.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);

        // show the restaurant name in the toolbar once the app bar is fully collapsed
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int scrollRange = appBarLayout.getTotalScrollRange();
                // The absolute offset equals the total scroll range only when the bar is fully
                // collapsed. For example, with a range of 300, an offset of -300 gives 0 and shows
                // the coloured bar with the name, while -120 gives -180 and shows the transparent
                // bar with no title.
                if (Math.abs(verticalOffset) - scrollRange == 0) {

                    rl_top.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                    img_back.setImageResource(R.drawable.ic_back_w);
                    txt_names.setText(restaurantName);
                } else {
                    rl_top.setBackgroundColor(getResources().getColor(R.color.trans));
                    img_back.setImageResource(R.drawable.ic_back_w);
                    txt_names.setText("");
                }
            }
        });


        Intent intent = getIntent();
        // Any caller that leaves out the extra gets 1, which keeps the reorder button hidden.
        pageNo = intent.getIntExtra("pageNo", 1);
        orderId = intent.getStringExtra("orderId");

        if (pageNo == 0) {
            txt_reorder.setVisibility(View.VISIBLE);
        } else {
            txt_reorder.setVisibility(View.GONE);
        }


        // The dialog is created before the request is queued so that every response path can find
        // it and dismiss it.
        progressDialog = AppUtils.showProgressDialog(this);
        loadOrderDetail(orderId);

    }

    /**
     * Handles clicks on the four bound views: back closes the screen, rate opens the rating popup,
     * reorder starts a reorder, and help opens a support chat.
     */
    @OnClick({R.id.img_back, R.id.txt_reorder, R.id.txt_rate, R.id.txt_help})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_rate:

                // The popup opens only after the order has loaded and before it is rated;
                // txt_coupan serves only as the anchor view the popup needs for showAtLocation.
                if (order != null && !order.isRatingVendor()) {

                    showRatingDialog(txt_coupan, "");
                }
                break;
            case R.id.txt_reorder:
                // The first reorder attempt always sends isContinue false, and the confirmed retry
                // sends true.
                reOrder(orderId, false);
                break;
            case R.id.txt_help:
                if (order == null)
                    break;
                // Sends the order's id, the logged-in user's id from the session and the visible
                // order number, and opens the chat screen with the returned channel's URL and
                // name.
                ChatManager.sendOrderIssue(order.getId(), new SessionManager(this).getUser().getUserId(), order.getOrderId(), new ChatManager.OrderCallback() {
                    @Override
                    public void onOrderLoaded(GroupChannel channel) {
                        Intent intent = new Intent(OrderDetailActivity.this, ChatDetailActivity.class);
                        intent.putExtra("channelUrl", channel.getUrl());
                        intent.putExtra("channelName", channel.getName());
                        startActivity(intent);
                    }
                });
                break;
        }
    }


    /**
     * Posts a map holding the order id, with the session token, and fills the screen from the
     * response. The progress dialog is dismissed on every outcome, and errors appear as a dialog
     * or go through ErrorHandler.
     */
    private void loadOrderDetail(String orderId) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        RetrofitClient.getApiService().getOrderDetail(getToken(), params).enqueue(new Callback<OrderListResponse>() {
            @Override
            public void onResponse(Call<OrderListResponse> call, Response<OrderListResponse> response) {
                if (response.isSuccessful()) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    OrderListResponse orderListResponse = response.body();
                    // The body's code is separate from the HTTP status: an HTTP success carrying
                    // any code other than 200 only shows the server's message.
                    if (orderListResponse.code == 200) {

                        // Only the first order in the returned list is used, and it becomes the
                        // shared state read by the click handlers and the rating popup.
                        order = orderListResponse.getOrders().get(0);

                        restaurantName = order.getVendor().getName();

                        txt_restname.setText(order.getVendor().getName());

                        // The vendor image is requested only when the URL is non-null and
                        // non-blank, otherwise the layout's own image stays; the placeholder
                        // covers loading and load errors.
                        if (order.getVendor().getImageUrl() != null && !order.getVendor().getImageUrl().equalsIgnoreCase("") && !order.getVendor().getImageUrl().equalsIgnoreCase(null))
                            Picasso.with(OrderDetailActivity.this).load(order.getVendor().getImageUrl()).error(R.mipmap.ic_image_place_holder).placeholder(R.mipmap.ic_image_place_holder).fit().into(img_rest);


                        // When a house number is present it is appended after the geocoded
                        // address, so "Main Street" with house number "12" shows as "Main Street,
                        // 12".
                        if (order.getDeliverAddresses().get(0).getHouseNo() != null && !order.getDeliverAddresses().get(0).getHouseNo().isEmpty())
                            txt_address.setText(order.getDeliverAddresses().get(0).getGoogleAddress() + ", " + order.getDeliverAddresses().get(0).getHouseNo());
                        else
                            txt_address.setText(order.getDeliverAddresses().get(0).getGoogleAddress());

                        txt_orderid.setText("ORDER#" + order.getOrderId());


                        try {

                            // The delivery time is parsed as a GMT timestamp with milliseconds and
                            // then shown in the device's default zone as month name, day and
                            // 12-hour time.
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
                            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
                            Date date = formatter.parse(order.getDeliverTime());
                            SimpleDateFormat date_formatter = new SimpleDateFormat("MMMM dd, hh:mm a");
                            String date_S = date_formatter.format(date);

                            // Statuses 2 and 5 are labelled Cancelled, and every other status is
                            // labelled Delivered, followed by the item count, the total paid and
                            // the formatted time.
                            if (order.getOrderStatus() == 2 || order.getOrderStatus() == 5) {
                                txt_time.setText("Cancelled | " + order.getTotalQty() + " Item, " + AppUtils.formatPrice(order.getTotalPay()) + " on " + date_S);
                            } else {
                                txt_time.setText("Delivered | " + order.getTotalQty() + " Item, " + AppUtils.formatPrice(order.getTotalPay()) + " on " + date_S);
                            }

                        } catch (Exception e) {
                            // the time line stays unchanged when the date cannot be parsed
                        }


                        // INVISIBLE rather than GONE keeps the rate button's space in the header
                        // once the order is rated.
                        if (order.isRatingVendor()) {
                            txt_rate.setVisibility(View.INVISIBLE);
                        } else {
                            txt_rate.setVisibility(View.VISIBLE);
                        }


                        txt_totalItem.setText(AppUtils.formatPrice(order.getItemsCost()));


                        txt_tax.setText(AppUtils.formatPrice((order.getTax())));
                        txt_miamitax.setText(AppUtils.formatPrice((order.getExtraTax())));
                        txt_tip.setText(AppUtils.formatPrice(order.getDriverTip()));
                        txt_delipery.setText(AppUtils.formatPrice(order.getDeliverCharge()));
                        // The discount is shown with a leading minus, so a value of 5 is displayed
                        // as "-" followed by the formatted price.
                        txt_coupan.setText("-" + AppUtils.formatPrice(order.getDiscount()));
                        txt_totalpay.setText(AppUtils.formatPrice(order.getTotalPay()));

                        // Payment method 0 means cash; any other value shows the last four digits
                        // of the first stored card.
                        if (order.getPaymentMethod() == 0) {
                            txt_paidby.setText("Cash On Delivery");
                        } else {
                            txt_paidby.setText("****" + order.getCardData().get(0).getLast4());
                        }


                        // The adapter receives this activity as its action listener.
                        cartAdapter = new MyCartAdapter(OrderDetailActivity.this, order.getItems(), cartListener);
                        mRecyclerView.setAdapter(cartAdapter);


                        if (order.getDriver().getImageUrl() != null && !order.getDriver().getImageUrl().equalsIgnoreCase("") && !order.getDriver().getImageUrl().equalsIgnoreCase(null))
                            Picasso.with(OrderDetailActivity.this).load(order.getDriver().getImageUrl()).error(R.mipmap.ic_image_place_holder).placeholder(R.mipmap.ic_image_place_holder).fit().into(img_driver);

                        // Order type 0 shows the driver line, or the cancel reason in red for
                        // statuses 2 and 5. For those statuses the rate button is also removed
                        // with GONE, overriding the visibility set earlier. Any other order type
                        // shows the picked-up text.
                        if (order.getOrderType() == 0) {

                            if (order.getOrderStatus() == 2 || order.getOrderStatus() == 5) {
                                txt_drivername.setText("Your order  is cancelled because " + order.getCancelReason());
                                txt_drivername.setTextColor(getResources().getColor(R.color.red));
                                txt_rate.setVisibility(View.GONE);
                            } else {
                                txt_drivername.setText(order.getDriver().getName() + " deliver your order");
                            }

                        } else {
                            txt_drivername.setText(" Order picked by you.");
                        }


                    } else {
                        AppUtils.showCustomDialog(OrderDetailActivity.this, "", orderListResponse.message);
                    }


                } else {
                    // A non-2xx HTTP response leaves the screen unfilled and shows a generic
                    // message.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    AppUtils.showCustomDialog(OrderDetailActivity.this, "", "Server Unreachable");
                }
            }

            // A failed call also dismisses the dialog, but error reporting is skipped when the
            // call was cancelled.
            @Override
            public void onFailure(Call<OrderListResponse> call, Throwable throwable) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (!call.isCanceled()) {
                    throwable.printStackTrace();
                    new ErrorHandler(OrderDetailActivity.this, throwable);
                }
            }
        });

    }


    /**
     * Posts the order id and isContinue as a JSON body. Code 200 opens the cart, 201 asks for
     * confirmation, and any other code shows the server's message.
     */
    private void reOrder(String id, boolean isContinue) {

        progressDialog = AppUtils.showProgressDialog(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", id);
        params.put("isContinue", isContinue);


        // The parameter map is serialised through JSONObject, so isContinue is sent as a JSON
        // boolean.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(params)).toString());

        RetrofitClient.getApiService().reOrder(getToken(), body).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    ApiResponse apiResponse = response.body();
                    // Finishing after starting the cart screen means that going back from the cart
                    // skips this order page.
                    if (apiResponse.code == 200) {
                        startActivity(new Intent(OrderDetailActivity.this, CartDeatilActivity.class));
                        OrderDetailActivity.this.finish();
                    } else if (apiResponse.code == 201) {
                        // the server asks for confirmation; confirming repeats the request with isContinue set
                        AppUtils.showConfirmDialog((dialog, which) -> continueReOrder(id, dialog, which), OrderDetailActivity.this, apiResponse.message);
                    } else {
                        AppUtils.showCustomDialog(OrderDetailActivity.this, "", apiResponse.message);
                    }

                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    AppUtils.showCustomDialog(OrderDetailActivity.this, "", "Server Unreachable");
                }
            }

            // Ignores the dialog and button arguments and simply repeats the request with
            // isContinue true.
            private void continueReOrder(String id, DialogInterface dialog, int which) {
                reOrder(id, true);
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable throwable) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (!call.isCanceled()) {
                    throwable.printStackTrace();
                    new ErrorHandler(OrderDetailActivity.this, throwable);
                }
            }
        });


    }

    /**
     * Kept as a field so the submitRating callback can dismiss the popup after a successful
     * submission.
     */
    PopupWindow ratingPopup;

    /**
     * Builds a full-screen popup showing the vendor's name and image, a rating bar, a comment box
     * and an optional tip field, then centres it in the window of the given view.
     */
    public void showRatingDialog(final View view, String ids) {

        LayoutInflater layoutInflater
                = (LayoutInflater) getApplicationContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.alert_rating, null);
        ratingPopup = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the comment and tip fields take keyboard input, and since outside touches
        // do not dismiss the popup, the No button is the way to close it.
        ratingPopup.setFocusable(true);
        ratingPopup.setTouchable(true);
        ratingPopup.setOutsideTouchable(false);


        ImageView img_rest = popupView.findViewById(R.id.img_rest);

        TextView txt_name = popupView.findViewById(R.id.txt_name);

        Button txt_no = popupView.findViewById(R.id.txt_no);

        RatingBar rt_resturent = popupView.findViewById(R.id.rt_resturent);

        EditText edt_comment = popupView.findViewById(R.id.edt_comment);

        Button txt_yes = popupView.findViewById(R.id.txt_yes);

        TextView txt_ten = popupView.findViewById(R.id.txt_ten);

        TextView txt_fifteen = popupView.findViewById(R.id.txt_fifteen);

        TextView dialogTitle = popupView.findViewById(R.id.dialogTitle);

        EditText edt_amount = popupView.findViewById(R.id.edt_amount);

        LinearLayout ll_edit = popupView.findViewById(R.id.ll_edit);


        // a tip can only be added to unpaid-tip card orders that were delivered
        if ((order.getDriverTip() > 0) || (order.getPaymentMethod() == 0) || (order.getOrderType() == 1)) {
            dialogTitle.setVisibility(View.GONE);
            edt_amount.setVisibility(View.GONE);
            ll_edit.setVisibility(View.GONE);
        } else {
            dialogTitle.setVisibility(View.VISIBLE);
            edt_amount.setVisibility(View.VISIBLE);
            ll_edit.setVisibility(View.VISIBLE);
        }

        final Rect location = new Rect();

        if (order.getVendor().getImageUrl() != null && !order.getVendor().getImageUrl().equalsIgnoreCase("") && !order.getVendor().getImageUrl().equalsIgnoreCase(null)) {
            Picasso.with(OrderDetailActivity.this).load(order.getVendor().getImageUrl()).error(R.mipmap.ic_image_place_holder).placeholder(R.mipmap.ic_image_place_holder).fit().into(img_rest);
        }
        txt_name.setText(order.getVendor().getName());

        txt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A rating of zero is rejected with a toast and nothing is sent; otherwise a
                // progress dialog is shown before the request.
                if (rt_resturent.getRating() > 0) {
                    progressDialog = AppUtils.showProgressDialog(OrderDetailActivity.this);
                    // If the tip text is empty or holds only dots, for example "" or ".", a tip of
                    // 0 is sent; otherwise the text is parsed with Float.valueOf, so "2.50"
                    // becomes 2.5.
                    if (edt_amount.getText().toString().replace(".", "").isEmpty()) {
                        submitRating(orderId, edt_comment.getText().toString(), rt_resturent.getRating(), Float.valueOf(0));
                    } else {
                        submitRating(orderId, edt_comment.getText().toString(), rt_resturent.getRating(), Float.valueOf(edt_amount.getText().toString()));

                    }
                } else {
                    AppUtils.showToast(OrderDetailActivity.this, "Please select rating");
                }

            }
        });

        txt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ratingPopup.dismiss();

            }
        });


        // The Rect is never filled in, so both offsets are 0 and Gravity.CENTER places the popup
        // in the middle of the anchor's window.
        ratingPopup.showAtLocation(view, Gravity.CENTER, location.centerY(), location.centerX());
    }

    /**
     * Sends a driver rating fixed at 0 with an empty driver comment, together with the vendor
     * rating, the vendor comment and the tip taken from the popup, as a JSON body.
     */
    private void submitRating(String id, String comment, float rating, Float tip) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", id);
        params.put("ratingDriver", 0);
        params.put("ratingVendor", rating);
        params.put("ratingCommentDriver", "");
        params.put("ratingCommentVendor", comment);
        params.put("driverTip", tip);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(params)).toString());

        RetrofitClient.getApiService().submitRating(getToken(), body).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    ApiResponse apiResponse = response.body();
                    if (apiResponse.code == 200) {
                        // On success the loaded order is marked rated locally, so later taps on
                        // the rate button are ignored without a reload, and the button is hidden
                        // and the popup closed.
                        order.setRatingVendor(true);
                        txt_rate.setVisibility(View.INVISIBLE);
                        ratingPopup.dismiss();
                    } else {
                        AppUtils.showCustomDialog(OrderDetailActivity.this, "", apiResponse.message);
                    }

                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    AppUtils.showCustomDialog(OrderDetailActivity.this, "", "Server Unreachable");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable throwable) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (!call.isCanceled()) {
                    throwable.printStackTrace();
                    new ErrorHandler(OrderDetailActivity.this, throwable);
                }
            }
        });
    }

    /**
     * Required by CartActionListener; the body is empty, so actions from the item list change
     * nothing here.
     */
    @Override
    public void onCartAction(CartItem cartItem, int position, int type) {

    }
}
