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

import com.c.a.j;
import com.d.a.t;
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
import com.syneza.com.data.model.order.PickupAddress;
import com.syneza.com.data.model.user.User;
import com.syneza.com.ui.cart.CartDeatilActivity;
import com.syneza.com.ui.order.DisplayDriverActivity;
import com.syneza.com.ui.order.OrderDetailActivity;
import com.syneza.com.ui.order.TrackOrderActivity;
import com.syneza.com.utils.AppUtils;
import com.syneza.com.utils.SessionManager;

import e.b_2;
import e.d_2;
import e.m;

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
    List<Order> orders;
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
    String orderId = "0";
    String address = "";
    String vendorId = "";
    int orderType=1;
    User user;
    SessionManager session;
    OrderListAdapter adapter;

    private OrderListAdapter.OrderActionListener orderListener = this;

    public OrderFragment() {

    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prepareView();
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        ButterKnife.bind(this, view);
        session = new SessionManager(n());
        user = session.getUser();
        setupRecyclerView();
        return view;

    }

    @Override
    public void z() {
        progressDialog = AppUtils.showProgressDialog(n());
        loadOrders(0);
        super.z();
    }

    public void prepareView() {
    }

    @Override
    public void g() {
        super.g();
    }

    @Override
    public void onOrderAction(Order order, int action_id, int VIEW_TYPE) {
        if (VIEW_TYPE == 0) {
            String userId = user.getUserId();

            ChatManager.sendOrderIssue(order.getId(), userId, order.getOrderId(), new ChatManager.OrderCallback() {
                @Override
                public void onOrderLoaded(j channel) {

                    Intent intent = new Intent(l(), ChatDetailActivity.class);
                    intent.putExtra("channelUrl", channel.e());
                    intent.putExtra("channelName", channel.f());
                    intent.putExtra("typePage", "0");
                    intent.putExtra("chanelImage", "aa");
                    intent.putExtra("vendorName", "aa");
                    a(intent);

                }
            });

        } else if (VIEW_TYPE == 1) {

            reOrder(order.getId(), false);

        } else {
            Intent intent = new Intent(n(), OrderDetailActivity.class);
            intent.putExtra("pageNo", 0);
            intent.putExtra("orderId", order.getId());
            intent.putExtra("data", order);
            a(intent);
        }
    }

    public void setupRecyclerView() {
        GridLayoutManager mLayoutManager = new GridLayoutManager(n(), 1);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @OnClick({R.id.txt_track, R.id.txt_view})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.txt_view:
                Intent intent = new Intent(n(), TrackOrderActivity.class);
                intent.putExtra("pageNo", 0);
                intent.putExtra("orderId", orderId);
                a(intent);
                break;

            case R.id.txt_track:

                if (orderType==0){
                    if (orders.get(0).getDriverAccept() == 1) {
                        Intent in = new Intent(n(), DisplayDriverActivity.class);
                        in.putExtra("pageNo", 0);
                        in.putExtra("orderId", orderId);
                        in.putExtra("driverId", orders.get(0).getDriver());
                        a(in);
                    } else {
                        AppUtils.showMessage(n(), "You have no driver assigned yet.");
                    }
                }
                else {
                    Uri gmmIntentUri = Uri.parse("google.navigation:q="+address);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    mapIntent.setPackage("com.google.android.apps.maps");
                    a(mapIntent);

                }

                break;
        }
    }

    private void loadOrders(int limit) {
        // the limit is collected here but not sent with the request
        Map<String, Object> params = new HashMap<>();
        params.put("limit", limit);
        b_2<OrderListResponse> call = RetrofitClient.getApiService().getMyOrder(getTitleText());
        call.a(new d_2<OrderListResponse>() {
            @Override
            public void a(b_2<OrderListResponse> call, m<OrderListResponse> response) {
                if (response.c()) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    AppUtils.onApiSuccess(n());
                    OrderListResponse response1 = response.d();
                    if (response1.code == 200) {
                        txt_current.setVisibility(View.GONE);
                        orderType = 1;
                        orderId = "0";
                        vendorId = "0";
                        address = "";
                        mainllout.setVisibility(View.GONE);
                        txt_current.setVisibility(View.GONE);
                        pastOrders = new ArrayList<>();
                        orders = new ArrayList<>();
                        orders = response1.getOrders();
                        for (int j = 0; j < orders.size(); j++) {

                            if (orders.get(0).getOrderStatus() == 2 || orders.get(0).getOrderStatus() == 5 || orders.get(0).getOrderStatus() == 8) {
                                pastOrders.add(orders.get(j));
                            } else if (j == 0) {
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
                                address = ((PickupAddress) orders.get(0).getPickupAddresses().get(0)).getAddress();
                                txt_orderid.setText("order#" + orders.get(0).getOrderId());
                                if (!orders.get(0).getVendor().getImage().equalsIgnoreCase("") && !orders.get(0).getVendor().getImage().equalsIgnoreCase(null))
                                    t.a(n()).a(orders.get(0).getVendor().getImage()).b(R.mipmap.ic_image_place_holder).a(R.mipmap.ic_image_place_holder).b().a(img_restitem);

                                mainllout.setVisibility(View.VISIBLE);
                                txt_current.setVisibility(View.VISIBLE);
                            } else {
                                pastOrders.add(orders.get(j));
                            }
                        }

                        if (pastOrders.size() > 0) {
                            txt_past.setVisibility(View.VISIBLE);
                        } else {
                            txt_past.setVisibility(View.GONE);
                        }

                        no_txt.setVisibility(View.GONE);
                        nested.setVisibility(View.VISIBLE);


                        adapter = new OrderListAdapter(n(), pastOrders, orderListener);
                        mRecyclerView.setAdapter(adapter);

                    } else {
                        no_txt.setVisibility(View.VISIBLE);
                        nested.setVisibility(View.GONE);
                        no_txt.setText(response1.message);
                    }
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    no_txt.setVisibility(View.VISIBLE);
                    nested.setVisibility(View.GONE);
                }
            }

            @Override
            public void a(b_2<OrderListResponse> call, Throwable throwable) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (!call.c()) {
                    throwable.printStackTrace();
                    new ErrorHandler(n(), throwable);
                }
            }
        });
    }

    private void reOrder(String orderId, boolean isContinue) {

        progressDialog = AppUtils.showProgressDialog(n());

        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("isContinue", isContinue);

        JSONObject jsonObject = new JSONObject(params);
        RequestBody body = RequestBody.create(MediaType.a("application/json; charset=utf-8"), jsonObject.toString());

        b_2<ApiResponse> call = RetrofitClient.getApiService().reOrder(getTitleText(), body);
        call.a(new d_2<ApiResponse>() {
            @Override
            public void a(b_2<ApiResponse> call, m<ApiResponse> response) {
                if (response.c()) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    ApiResponse apiResponse = response.d();
                    if (apiResponse.code == 200) {
                        OrderFragment.this.a(new Intent(n(), CartDeatilActivity.class));
                    } else if (apiResponse.code == 201) {
                        AppUtils.showConfirmDialog((dialog, which) -> retryReOrder(orderId, dialog, which), n(), apiResponse.message);
                    } else {
                        AppUtils.showAlert(n(), "", apiResponse.message);
                    }
                } else {
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                    AppUtils.showAlert(n(), "", "Server Unreachable");
                }
            }

            private void retryReOrder(String orderId, DialogInterface dialog, int which) {
                reOrder(orderId, true);
            }

            @Override
            public void a(b_2<ApiResponse> call, Throwable throwable) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (!call.c()) {
                    throwable.printStackTrace();
                    new ErrorHandler(n(), throwable);
                }
            }
        });
    }
}
