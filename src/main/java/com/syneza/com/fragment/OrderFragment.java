/*
 * Shows the signed-in user's orders: each resume fetches the list with the session token, fills a
 * highlighted current-order card from the first order and puts the rest into a RecyclerView
 * through OrderListAdapter. When the first order's status is 2, 5 or 8, every order goes into the
 * list and the card stays hidden. The load stores the card's orderId, orderType and address in
 * fields, and the track and view clicks read them later. Row actions return through onOrderAction,
 * where type 0 opens a support chat, type 1 reorders and any other type opens the detail screen.
 */
package com.syneza.com.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sendbird.android.GroupChannel;
import com.squareup.picasso.Picasso;
import com.syneza.com.R;
import com.syneza.com.adapter.order.OrderListAdapter;
import com.syneza.com.base.FragmentBase;
import com.syneza.com.chat.ChatDetailActivity;
import com.syneza.com.chat.ChatManager;
import com.syneza.com.data.api.ApiResponse;
import com.syneza.com.data.api.ErrorHandler;
import com.syneza.com.data.api.RetrofitClient;
import com.syneza.com.data.order.Order;
import com.syneza.com.data.order.OrderListResponse;
import com.syneza.com.data.model.user.User;
import com.syneza.com.ui.cart.CartDeatilActivity;
import com.syneza.com.ui.order.DisplayDriverActivity;
import com.syneza.com.ui.order.OrderDetailActivity;
import com.syneza.com.ui.order.TrackOrderActivity;
import com.syneza.com.utils.AppUtils;
import com.syneza.com.utils.SessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class OrderFragment extends FragmentBase implements OrderListAdapter.OrderActionListener {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_txt)
    TextView no_txt;
    /**
     * Holds the whole last reply; the txt_track handler reads orders.get(0) for driver data, so a
     * successful load must have run before that click.
     */
    List<Order> orders;
    /**
     * Everything except the card order, rebuilt on each load and handed to a new adapter.
     */
    List<Order> pastOrders;
    @BindView(R.id.mainllout)

    LinearLayout mainllout;
    @BindView(R.id.txt_orderid)
    TextView txt_orderid;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.img_restitem)
    ImageView img_restitem;
    @BindView(R.id.txt_amount)
    TextView txt_amount;
    @BindView(R.id.txt_view)
    TextView txt_view;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.txt_track)
    TextView txt_track;
    @BindView(R.id.txt_past)
    TextView txt_past;
    @BindView(R.id.txt_current)
    TextView txt_current;
    @BindView(R.id.nested)
    NestedScrollView nested;
    private Dialog progressDialog;
    /**
     * Passed to TrackOrderActivity and DisplayDriverActivity; each successful load resets it to
     * "0" and sets it again only when the card is filled.
     */
    String orderId = "0";
    /**
     * Pickup address of the card order, used as the navigation query; it stays empty when no card
     * is shown.
     */
    String address = "";
    String vendorId = "";
    /**
     * Decides the txt_track action: 0 opens the driver screen, any other value starts navigation.
     * Each load resets it to 1, so with no card the track click navigates to an empty address.
     */
    int orderType=1;
    User user;
    SessionManager session;
    OrderListAdapter adapter;

    /**
     * Kept as a field because inside the anonymous Retrofit callback "this" is the callback, so
     * the adapter is given this reference to reach the fragment.
     */
    private OrderListAdapter.OrderActionListener orderListener = this;

    public OrderFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prepareView();
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        ButterKnife.bind(this, view);
        // Read once per created view; onOrderAction uses this user's id when opening a chat.
        session = new SessionManager(getActivity());
        user = session.getUser();
        setupRecyclerView();
        return view;

    }

    @Override
    public void onResume() {
        // Reuses a dialog that is already showing, for example one opened by reOrder, so
        // overlapping calls do not stack a second dialog.
        if (progressDialog == null || !progressDialog.isShowing())
            progressDialog = AppUtils.showProgressDialog(getActivity());
        // Runs on every resume, so the list is refetched after returning from chat, detail or cart
        // screens.
        loadOrders(0);
        super.onResume();
    }

    public void prepareView() {
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onOrderAction(Order order, int position, int type) {
        // Type codes come from the adapter: 0 is a chat about the order, 1 is reorder, anything
        // else is the detail view.
        if (type == 0) {
            String userId = user.getUserId();

            // getId() is the key passed to APIs and detail screens, while getOrderId() is the
            // number the card shows after "order#"; the chat call gets both.
            ChatManager.sendOrderIssue(order.getId(), userId, order.getOrderId(), new ChatManager.OrderCallback() {
                @Override
                public void onOrderLoaded(GroupChannel channel) {

                    Intent intent = new Intent(getContext(), ChatDetailActivity.class);
                    intent.putExtra("channelUrl", channel.getUrl());
                    intent.putExtra("channelName", channel.getName());
                    intent.putExtra("typePage", "0");
                    intent.putExtra("chanelImage", "aa");
                    intent.putExtra("vendorName", "aa");
                    startActivity(intent);

                }
            });

        } else if (type == 1) {

            // The first attempt sends isContinue false; only the 201 confirmation path resends it
            // as true.
            reOrder(order.getId(), false);

        } else {
            // Also reached for any type other than 0 or 1; the order object itself is passed along
            // with its id.
            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
            intent.putExtra("pageNo", 0);
            intent.putExtra("orderId", order.getId());
            intent.putExtra("data", order);
            startActivity(intent);
        }
    }

    public void setupRecyclerView() {
        // A span count of 1 gives a single-column list.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // The list then does not take part in nested scrolling, so scroll gestures move an
        // enclosing scroll container rather than the list on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @OnClick({R.id.txt_track, R.id.txt_view})
    public void onClick(View view) {
        switch (view.getId()) {

            // Opens tracking for the stored orderId, which is "0" when the last load found no
            // current order.
            case R.id.txt_view:
                Intent intent = new Intent(getActivity(), TrackOrderActivity.class);
                intent.putExtra("pageNo", 0);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                break;

            case R.id.txt_track:

                // Only orderType 0 looks for a driver; the card order is orders.get(0), so its
                // driver fields are read directly.
                if (orderType==0){
                    // A value of 1 lets the driver screen open; any other value only shows the
                    // toast.
                    if (orders.get(0).getDriverAccept() == 1) {
                        Intent in = new Intent(getActivity(), DisplayDriverActivity.class);
                        in.putExtra("pageNo", 0);
                        in.putExtra("orderId", orderId);
                        in.putExtra("driverId", orders.get(0).getDriver());
                        startActivity(in);
                    } else {
                        AppUtils.showToast(getActivity(), "You have no driver assigned yet.");
                    }
                }
                else {
                    // The google.navigation URI takes the address as its query, and setPackage
                    // restricts the intent to the Google Maps app.
                    Uri gmmIntentUri = Uri.parse("google.navigation:q="+address);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    startActivity(mapIntent);

                }

                break;
        }
    }

    private void loadOrders(int limit) {
        // the limit is collected here but not sent with the request
        Map<String, Object> params = new HashMap<>();
        params.put("limit", limit);
        // Only the token is sent; the server decides which orders come back.
        Call<OrderListResponse> call = RetrofitClient.getApiService().getMyOrder(getToken());
        call.enqueue(new Callback<OrderListResponse>() {
            @Override
            public void onResponse(Call<OrderListResponse> call, Response<OrderListResponse> response) {
                if (response.isSuccessful()) {
                    // onResume created the dialog before calling this method, so it is non-null
                    // here.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (!isAdded()) return; // the tab was left before the reply came
                    AppUtils.hideKeyboard(getActivity());
                    OrderListResponse response1 = response.body();
                    // The HTTP status was already 2xx; this is the body's own code, and any value
                    // other than 200 shows the server's message instead of the list.
                    if (response1.code == 200) {
                        txt_current.setVisibility(View.GONE);
                        // Card state is cleared before the rebuild so values from an earlier load
                        // cannot outlive an order that has since finished.
                        orderType = 1;
                        orderId = "0";
                        vendorId = "0";
                        address = "";
                        mainllout.setVisibility(View.GONE);
                        txt_current.setVisibility(View.GONE);
                        pastOrders = new ArrayList<>();
                        orders = new ArrayList<>();
                        orders = response1.getOrders();
                        // Example: statuses [3, 2, 5] put order 0 on the card and orders 1 and 2
                        // in the list, while [5, 3] send both orders to the list and keep the card
                        // hidden.
                        for (int j = 0; j < orders.size(); j++) {

                            if (orders.get(0).getOrderStatus() == 2 || orders.get(0).getOrderStatus() == 5 || orders.get(0).getOrderStatus() == 8) {
                                pastOrders.add(orders.get(j));
                            } else if (j == 0) {
                                // Both branches show the same views; the difference between order
                                // types is handled at click time through orderType.
                                if (orders.get(0).getOrderType() == 0) {
                                    view1.setVisibility(View.VISIBLE);
                                    txt_track.setVisibility(View.VISIBLE);

                                } else {
                                    view1.setVisibility(View.VISIBLE);
                                    txt_track.setVisibility(View.VISIBLE);
                                }
                                txt_name.setText(orders.get(0).getVendor().getName());

                                txt_amount.setText(AppUtils.formatPrice(orders.get(0).getTotalPay()));
                                orderId = orders.get(0).getId();
                                orderType = orders.get(0).getOrderType();
                                // Takes the first pickup address, so the card order must have at
                                // least one.
                                address = orders.get(0).getPickupAddresses().get(0).getAddress();
                                txt_orderid.setText("order#" + orders.get(0).getOrderId());
                                // Picasso is called only for a non-empty URL; the placeholder
                                // shows while the image loads and again if loading fails.
                                if (orders.get(0).getVendor().getImageUrl() != null && !orders.get(0).getVendor().getImageUrl().equalsIgnoreCase(""))
                                    Picasso.with(getActivity()).load(orders.get(0).getVendor().getImageUrl()).error(R.mipmap.ic_image_place_holder).placeholder(R.mipmap.ic_image_place_holder).fit().into(img_restitem);

                                mainllout.setVisibility(View.VISIBLE);
                                txt_current.setVisibility(View.VISIBLE);
                            } else {
                                pastOrders.add(orders.get(j));
                            }
                        }

                        // The "past" heading appears only when the list has rows.
                        if (pastOrders.size() > 0) {
                            txt_past.setVisibility(View.VISIBLE);
                        } else {
                            txt_past.setVisibility(View.GONE);
                        }

                        no_txt.setVisibility(View.GONE);
                        nested.setVisibility(View.VISIBLE);


                        // A new adapter replaces the old one on each load instead of updating it
                        // in place.
                        adapter = new OrderListAdapter(getActivity(), pastOrders, orderListener);
                        mRecyclerView.setAdapter(adapter);

                    } else {
                        // The content area is hidden and the server's message takes its place.
                        no_txt.setVisibility(View.VISIBLE);
                        nested.setVisibility(View.GONE);
                        no_txt.setText(response1.message);
                    }
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // For a non-2xx reply, no_txt is shown with whatever text it already holds.
                    no_txt.setVisibility(View.VISIBLE);
                    nested.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<OrderListResponse> call, Throwable throwable) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Cancelled calls are ignored; other failures go to ErrorHandler for the user.
                if (!call.isCanceled()) {
                    throwable.printStackTrace();
                    new ErrorHandler(getActivity(), throwable);
                }
            }
        });
    }

    /**
     * Asks the server to rebuild the cart from a past order; isContinue false is the first try,
     * and true confirms after the server's warning.
     */
    private void reOrder(String orderId, boolean isContinue) {

        if (progressDialog == null || !progressDialog.isShowing())
            progressDialog = AppUtils.showProgressDialog(getActivity());

        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("isContinue", isContinue);

        // The map becomes a JSON body such as {"orderId":"…","isContinue":false}.
        JSONObject jsonObject = new JSONObject(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        Call<ApiResponse> call = RetrofitClient.getApiService().reOrder(getToken(), body);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    ApiResponse apiResponse = response.body();
                    // A 200 reply opens the cart, a 201 asks the user to confirm and then resends,
                    // and any other code shows the server's message.
                    if (apiResponse.code == 200) {
                        startActivity(new Intent(getActivity(), CartDeatilActivity.class));
                    } else if (apiResponse.code == 201) {
                        // Nothing is sent until the user confirms; the resend goes back through
                        // reOrder, which shows the progress dialog again.
                        AppUtils.showConfirmDialog((dialog, which) -> retryReOrder(orderId, dialog, which), getActivity(), apiResponse.message);
                    } else {
                        AppUtils.showCustomDialog(getActivity(), "", apiResponse.message);
                    }
                } else {
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                    AppUtils.showCustomDialog(getActivity(), "", "Server Unreachable");
                }
            }

            // Dialog and which are unused; they are here only to fit the dialog listener's
            // signature.
            private void retryReOrder(String orderId, DialogInterface dialog, int which) {
                reOrder(orderId, true);
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable throwable) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (!call.isCanceled()) {
                    throwable.printStackTrace();
                    new ErrorHandler(getActivity(), throwable);
                }
            }
        });
    }
}
