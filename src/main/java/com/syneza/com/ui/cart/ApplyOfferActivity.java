/*
 * Lists promotion coupons and applies one to the user's cart, then returns the resulting prices to
 * the calling activity. On every resume it shows a progress dialog and loads coupons with limit 0,
 * building a PromotionApplyAdapter that also receives pageNo. A coupon is applied by tapping a
 * list item, or by typing a code and pressing apply; the apply row is visible only when the
 * launching intent passes pageNo 1. Both paths send the code as JSON. A 200 reply sets RESULT_OK
 * with the total, coupon amount, delivery charge and code, then finishes. The progressDialog field
 * is assigned before each request and dismissed in every callback branch.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syneza.com.R;
import com.syneza.com.adapter.PromotionApplyAdapter;
import com.syneza.com.base.PermissionActivity;
import com.syneza.com.data.api.ErrorHandler;
import com.syneza.com.data.api.RetrofitClient;
import com.syneza.com.data.pricing.PriceResponse;
import com.syneza.com.data.coupon.Coupon;
import com.syneza.com.data.coupon.CouponListResponse;
import com.syneza.com.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ApplyOfferActivity extends PermissionActivity implements PromotionApplyAdapter.OnPromotionApplyListener {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.edt_code)
    TextView edt_code;
    @BindView(R.id.txt_apply)
    TextView txt_apply;
    @BindView(R.id.rl_apply)
    RelativeLayout rl_apply;
    @BindView(R.id.imageViewleft1)
    ImageView imageViewleft1;
    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;

    private List<Coupon> offers;
    /**
     * Kept as a field so each new adapter gets this activity as its apply listener.
     */
    private PromotionApplyAdapter.OnPromotionApplyListener offerClickListener = this;
    private PromotionApplyAdapter offerAdapter;
    private Dialog progressDialog;
    /**
     * Read from the launching intent's "pageNo" extra and 0 when absent. A value of 1 shows the
     * manual code row and any other value hides it; the adapter also receives it.
     */
    int pageNo = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_offer);
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews() {
        textView_hometitle.setText(getString(R.string.promotion));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);


        Intent i = getIntent();
        // For example, an intent with pageNo=1 makes rl_apply VISIBLE, while an intent without the
        // extra gives 0 and GONE.
        pageNo = i.getIntExtra("pageNo", 0);
        if (pageNo == 1) {
            rl_apply.setVisibility(View.VISIBLE);
        } else {
            rl_apply.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.back_img, R.id.txt_apply})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.txt_apply:
                // Empty text only shows a toast, so no request is sent and no progress dialog
                // appears; whitespace-only text is not empty and is sent as it is.
                if (edt_code.getText().toString().isEmpty()) {
                    AppUtils.showToast(ApplyOfferActivity.this, ApplyOfferActivity.this.getString(R.string.empty_promocoder));
                } else {
                    progressDialog = AppUtils.showProgressDialog(ApplyOfferActivity.this);
                    applyCoupon(edt_code.getText().toString());
                }
                break;
        }
    }

    /**
     * position and id are not used; only the coupon's code is sent, through the same path as a
     * typed code.
     */
    @Override
    public void onApply(Coupon offer, int position, int id) {
        progressDialog = AppUtils.showProgressDialog(ApplyOfferActivity.this);
        applyCoupon(offer.getCode());
    }

    @Override
    protected void onResume() {
        AppUtils.hideKeyboard(ApplyOfferActivity.this);
        progressDialog = AppUtils.showProgressDialog(ApplyOfferActivity.this);
        // Uses limit 0 every time, and the coupon list is fetched again on each resume.
        loadOffers(0);
        super.onResume();
    }

    /**
     * Sends limit in a parameter map with the token. A 200 reply replaces offers and creates a new
     * adapter; any other code shows the server's message in a dialog.
     */
    private void loadOffers(int limit) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("limit", limit);
        Call<CouponListResponse> call = RetrofitClient.getApiService().getpromution(this.getToken(), params);
        call.enqueue(new Callback<CouponListResponse>() {
            @Override
            public void onResponse(Call<CouponListResponse> call, Response<CouponListResponse> response) {
                if (response.isSuccessful()) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    AppUtils.hideKeyboard(ApplyOfferActivity.this);
                    CouponListResponse jsonResponse = response.body();
                    if (jsonResponse.code == 200) {
                        offers = jsonResponse.getCoupons();
                        offerAdapter = new PromotionApplyAdapter(ApplyOfferActivity.this, offers, offerClickListener, pageNo);
                        mRecyclerView.setAdapter(offerAdapter);
                    } else {
                        AppUtils.showCustomDialog(ApplyOfferActivity.this, "", jsonResponse.message);
                    }
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    AppUtils.showCustomDialog(ApplyOfferActivity.this, "", "Server Unreachable");
                }
            }

            @Override
            public void onFailure(Call<CouponListResponse> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ErrorHandler(ApplyOfferActivity.this, t);
                }
            }
        });
    }

    /**
     * Posts {"couponCode": code} with the token; coupon is final because the callback puts it into
     * the result intent.
     */
    private void applyCoupon(final String coupon) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("couponCode", coupon);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(params).toString());
        Call<PriceResponse> call = RetrofitClient.getApiService().ApplyCoupan(this.getToken(), body);

        call.enqueue(new Callback<PriceResponse>() {
            @Override
            public void onResponse(Call<PriceResponse> call, final Response<PriceResponse> response) {
                if (response.isSuccessful()) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    PriceResponse jsonResponse = response.body();
                    // On success the caller receives the three price values from the response plus
                    // the applied code. setResult comes before finish so the result is delivered
                    // when the activity closes.
                    if (jsonResponse.code == 200) {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("totalAmount", jsonResponse.getPrice().getTotalAmount());
                        returnIntent.putExtra("couponAmount", jsonResponse.getPrice().getCouponAmount());
                        returnIntent.putExtra("deliveryCharge", jsonResponse.getPrice().getDeliveryCharge());
                        returnIntent.putExtra("couponCode", coupon);
                        setResult(Activity.RESULT_OK, returnIntent);
                        finish();
                    } else {
                        AppUtils.showCustomDialog(ApplyOfferActivity.this, "", jsonResponse.message);
                    }
                } else {
                    // A non-2xx HTTP status shows a generic message and leaves the screen open so
                    // another code can be tried.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    AppUtils.showCustomDialog(ApplyOfferActivity.this, "", "Server Unreachable");
                }
            }

            @Override
            public void onFailure(Call<PriceResponse> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A cancelled call is not reported; any other failure is passed to ErrorHandler.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ErrorHandler(ApplyOfferActivity.this, t);
                }
            }
        });
    }

}
