/*
 * Lets the user choose cash or a saved card for an order set up on an earlier screen, then places
 * that order. onCreate binds the views and reads the order fields from the launching Intent.
 * onResume and the cash option fetch the saved cards into the list. Card selection, the cash
 * option and the add-card option set paymentMethod and cardId, which submitOrder sends in a JSON
 * body along with the Intent values. A successful order opens a full-screen thank-you popup, and
 * dismissing it finishes the activity. progressDialog is shared: each path shows it before
 * starting a request, and the request's callbacks dismiss it.
 */
package com.syneza.com.ui.cart;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syneza.com.MainActivity;
import com.syneza.com.R;
import com.syneza.com.adapter.order.SelectCardAdapter;
import com.syneza.com.base.PermissionActivity;
import com.syneza.com.data.api.ApiResponse;
import com.syneza.com.data.api.ErrorHandler;
import com.syneza.com.data.api.RetrofitClient;
import com.syneza.com.data.card.Card;
import com.syneza.com.data.card.CardListResponse;
import com.syneza.com.ui.Profile.payment.AddCardActivity;
import com.syneza.com.utils.AppUtils;

import retrofit2.Callback;
import retrofit2.Response;

import java.net.ConnectException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ConfirmPaymentActivity extends PermissionActivity implements SelectCardAdapter.OnCardSelectListener {

    @BindView(R.id.back_img)
    ImageView back_img;

    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;

    @BindView(R.id.rdcash)
    RadioButton rdcash;

    @BindView(R.id.rdAddcard)
    RadioButton rdAddcard;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    PopupWindow thankYouPopup;

    SelectCardAdapter cardAdapter;

    @BindView(R.id.txt_payamount)
    TextView txt_payamount;

    @BindView(R.id.txt_continue)
    TextView txt_continue;

    /**
     * Payment mode: -1 means nothing is chosen yet, 0 means cash and 1 means card. The value is
     * sent unchanged as "paymentMethod" in the order body.
     */
    int paymentMethod = -1;

    private Dialog progressDialog;
    private List<Card> cards;
    /**
     * Holds this activity as the listener so the anonymous callback in loadCards can pass it to
     * each new SelectCardAdapter.
     */
    private SelectCardAdapter.OnCardSelectListener cardSelectListener = this;

    /**
     * cardId stays empty until a card is picked and is emptied again when cash is chosen. A cash
     * order sends it empty.
     */
    String cardId = "", addressId = "", note = "", couponCode = "", vendorId;
    /**
     * totalAmount is only shown on screen. The order body carries the tip and discount but no
     * subtotal or total.
     */
    float subtotalAmount = 0, discount = 0, totalAmount = 0, tipAmount = 0;
    int orderType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_payment);
        ButterKnife.bind(this);
        initViews();
    }


    /**
     * Uses a one-column grid for the card list, then copies the order fields from the Intent. A
     * missing float extra gives 0 and a missing string extra gives null, and those values go
     * straight into the order body.
     */
    public void initViews() {
        textView_hometitle.setText(getString(R.string.payment));
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(gridLayoutManager1);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        Intent intent = getIntent();

        tipAmount = intent.getFloatExtra("amountTip", 0);
        discount = intent.getFloatExtra("discount", 0);
        orderType = intent.getIntExtra("orderType", 0);
        note = intent.getStringExtra("note");
        addressId = intent.getStringExtra("addressId");
        vendorId = intent.getStringExtra("vendorId");
        couponCode = intent.getStringExtra("couponCode");
        totalAmount = intent.getFloatExtra("Totalamount", 0);
        txt_payamount.setText(AppUtils.formatCentsAsDollars(totalAmount));
    }

    /**
     * Handles back, both payment radios and Continue. Continue acts on whatever paymentMethod was
     * set by the radios or by onCardSelected.
     */
    @OnClick({R.id.back_img, R.id.rdAddcard, R.id.rdcash, R.id.txt_continue})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();

                break;
            case R.id.txt_continue:
                // Card mode needs a selected card first. Picking the add-card radio alone sets
                // mode 1 with an empty cardId, so Continue asks for a card.
                if (paymentMethod == 1) {
                    if (cardId == "") {
                        AppUtils.showToast(this, getString(R.string.select_card));
                    } else {
                        progressDialog = AppUtils.showProgressDialog(this);
                        submitOrder();
                    }
                } else if (paymentMethod == 0) {
                    progressDialog = AppUtils.showProgressDialog(this);
                    submitOrder(); // send card id as empty
                } else if (paymentMethod == -1) {
                    AppUtils.showToast(this, "Please select payment method");
                }
                break;
            // Opens the add-card screen. On return, onResume unchecks this radio and reloads the
            // list so the new card can be picked, while paymentMethod stays 1.
            case R.id.rdAddcard:
                paymentMethod = 1;
                rdcash.setChecked(false);
                Intent intent = new Intent(this, AddCardActivity.class);
                startActivity(intent);
                break;
            // Switches to cash, drops any chosen card and rebuilds the card list with a new
            // adapter.
            case R.id.rdcash:
                paymentMethod = 0; // COD
                cardId = ""; // remove card id
                progressDialog = AppUtils.showProgressDialog(this);
                loadCards();
                rdAddcard.setChecked(false);
                break;
        }
    }

    /**
     * Called by the adapter when a card is tapped. The id becomes the cardId to send, and the mode
     * becomes card even if cash was checked. The position arguments are not used here.
     */
    @Override
    public void onCardSelected(Card card, int positionprevious, int positionNew) {
        cardId = card.getCardId();
        rdcash.setChecked(false);

        paymentMethod = 1;
    }

    /**
     * Builds the order request from the Intent fields plus the current paymentMethod and cardId.
     * The progress dialog must already be showing, because every callback path reads it.
     */
    private void submitOrder() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderType", orderType);
        params.put("note", note);
        params.put("addressId", addressId);
        params.put("paymentMethod", paymentMethod);
        params.put("driverTip", tipAmount);
        params.put("discount", discount);
        params.put("couponCode", couponCode);
        params.put("cardId", cardId);
        params.put("vendorId", vendorId);

        // The map is serialised to a JSON string and sent as the raw request body with a JSON
        // content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(params).toString());

        retrofit2.Call<ApiResponse> checkoutCall = RetrofitClient.getApiService().placeOrder(getToken(), body);

        checkoutCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(retrofit2.Call<ApiResponse> call, Response<ApiResponse> response) {
                // An HTTP success still carries its own result code in the body. Only code 200
                // counts as a placed order; any other code shows the server's message.
                if (response.isSuccessful()) {
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                    ApiResponse apiResponse = response.body();
                    int errorCode = apiResponse.code;
                    if (errorCode == 200) {
                        // The popup is anchored to the Continue button's window. The "aa" text is
                        // not displayed by showThankYou.
                        showThankYou(txt_continue, "aa");

                    } else {
                        AppUtils.showCustomDialog(ConfirmPaymentActivity.this, "", apiResponse.message);
                    }
                } else {
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                    AppUtils.showCustomDialog(ConfirmPaymentActivity.this, "", getString(R.string.server_norespond));
                }
            }

            @Override
            public void onFailure(final retrofit2.Call<ApiResponse> call, final Throwable t) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                // A cancelled call only closes the dialog. Other failures are logged and passed to
                // ErrorHandler.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ErrorHandler(ConfirmPaymentActivity.this, t);
                }
            }

        });

    }

    /**
     * Runs after onCreate and again after returning from AddCardActivity, so the list is refreshed
     * with any newly added card each time the screen comes back.
     */
    @Override
    protected void onResume() {
        AppUtils.hideKeyboard(this);
        progressDialog = AppUtils.showProgressDialog(this);
        rdAddcard.setChecked(false);

        loadCards();
        super.onResume();
    }

    /**
     * Fetches the user's saved cards with the session token. The adapter is replaced only when the
     * response code is 200 and the list has cards. An empty list leaves the earlier adapter, or
     * none, in place.
     */
    private void loadCards() {
        retrofit2.Call<CardListResponse> apiResponseCall = RetrofitClient.getApiService().getCard(getToken());

        apiResponseCall.enqueue(new Callback<CardListResponse>() {
            @Override
            public void onResponse(retrofit2.Call<CardListResponse> call, Response<CardListResponse> response) {
                if (response.isSuccessful()) {
                    if (progressDialog.isShowing()) progressDialog.dismiss();


                    AppUtils.hideKeyboard(ConfirmPaymentActivity.this);

                    CardListResponse jsonResponse = response.body();
                    if (jsonResponse.code == 200) {
                        cards = jsonResponse.getCards();
                        if (cards.size() != 0) {
                            cardAdapter = new SelectCardAdapter(ConfirmPaymentActivity.this, cards, cardSelectListener);
                            mRecyclerView.setAdapter(cardAdapter);
                        }
                    }

                } else {
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CardListResponse> call, Throwable t) {
                // cancel or fail call
                if (progressDialog.isShowing()) progressDialog.dismiss();

                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ErrorHandler(ConfirmPaymentActivity.this, t);

                    if (t instanceof ConnectException) {
                    }
                }

            }
        });
    }

    /**
     * Shows a full-screen thank-you popup. Any dismissal finishes this activity, and the OK button
     * first starts MainActivity in a fresh task.
     */
    public void showThankYou(View view, String message) {
        LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.alert_thanku, null);
        thankYouPopup = new PopupWindow(customView,
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        thankYouPopup.setFocusable(true);
        thankYouPopup.setTouchable(true);
        // Focusable but not closed by outside touches, so the back key or the OK button ends it.
        thankYouPopup.setOutsideTouchable(false);
        thankYouPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });

        ImageView img_thanku = customView.findViewById(R.id.img_thanku);
        TextView txt_ok = customView.findViewById(R.id.txt_ok);

        // The Rect is never filled, so both offsets are 0 and Gravity.CENTER alone places the
        // popup.
        Rect location = new Rect();
        txt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ConfirmPaymentActivity.this, MainActivity.class);
                // CLEAR_TASK together with NEW_TASK starts MainActivity as the only activity in a
                // new task. Dismissing the popup then finishes this activity as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                thankYouPopup.dismiss();
            }
        });
        thankYouPopup.showAtLocation(view, Gravity.CENTER, location.centerY(), location.centerX());
    }


}
