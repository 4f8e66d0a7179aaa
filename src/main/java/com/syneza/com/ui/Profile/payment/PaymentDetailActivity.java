/*
 * Shows the signed-in user's saved payment cards in a one-column list and lets the user add or
 * delete a card. Each time the screen resumes, it shows a progress dialog and fetches the cards
 * with the stored token. It then builds a CardAdapter, or shows the server's message in no_txt
 * when the list is empty. A card action from the adapter opens a confirmation dialog; confirming
 * shows the progress dialog again and posts a JSON delete request. A 200 reply removes that
 * position from the adapter's shared displayedCards list and redraws the list.
 */
package com.syneza.com.ui.Profile.payment;

import android.app.Dialog;
import android.content.DialogInterface;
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
import com.syneza.com.adapter.CardAdapter;
import com.syneza.com.base.PermissionActivity;
import com.syneza.com.data.api.ApiResponse;
import com.syneza.com.data.api.ErrorHandler;
import com.syneza.com.data.api.RetrofitClient;
import com.syneza.com.data.card.Card;
import com.syneza.com.data.card.CardListResponse;
import com.syneza.com.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.ConnectException;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class PaymentDetailActivity extends PermissionActivity implements CardAdapter.CardActionListener {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_txt)
    TextView no_txt;
    @BindView(R.id.imageViewleft1)
    ImageView imageViewleft1;
    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;


    /**
     * Kept as a field so the adapter built in loadCards gets this activity as its action listener.
     */
    private CardAdapter.CardActionListener cardClickListener = this;
    private CardAdapter cardAdapter;
    /**
     * Holds the last card list the server returned; each successful non-empty load replaces it.
     */
    private List<Card> cards;
    /**
     * Shared by every request: each caller assigns a new dialog here just before starting a call,
     * and the callbacks dismiss whichever dialog the field holds when they run.
     */
    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_detail);
        // Binding must follow setContentView, because ButterKnife looks up views in the layout
        // just set, and initViews relies on those fields being non-null.
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews() {
        textView_hometitle.setText(getString(R.string.payment));
        // A span count of 1 makes the grid act as a vertical list with one card per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);
        // The left header icon is reused as the add-card button; its click goes to onClick.
        imageViewleft1.setVisibility(View.VISIBLE);
        imageViewleft1.setImageResource(R.drawable.ic_add_cc);
    }

    @OnClick({R.id.back_img, R.id.imageViewleft1})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.imageViewleft1:
                // No result is awaited here; a newly added card appears because onResume reloads
                // the list when this screen comes back.
                startActivity(new Intent(PaymentDetailActivity.this, AddCardActivity.class));
                break;
        }
    }


    /**
     * The type argument is not read, so every action the adapter reports leads to the delete
     * confirmation.
     */
    @Override
    public void onCardAction(Card card, int position, int type) {
        AppUtils.showConfirmDialog((dialog, which) -> confirmDelete(card, position, dialog, which),
                PaymentDetailActivity.this, getString(R.string.msg_delletecard));
    }

    /**
     * dialog and which come from the confirm dialog's click callback and are not used; only the
     * card id and position matter.
     */
    private void confirmDelete(Card card, int position, DialogInterface dialog, int which) {
        progressDialog = AppUtils.showProgressDialog(PaymentDetailActivity.this);
        deleteCard(card.getCardId(), position);
    }


    /**
     * Loading here rather than in onCreate refreshes the list after returning from AddCardActivity
     * or any other screen.
     */
    @Override
    protected void onResume() {
        AppUtils.hideKeyboard(PaymentDetailActivity.this);
        progressDialog = AppUtils.showProgressDialog(PaymentDetailActivity.this);
        loadCards();
        super.onResume();
    }

    /**
     * Builds a body such as {"cardId":"abc"} with JSONObject and posts it with the user's token.
     * position is the adapter index removed on success, so it must still match displayedCards when
     * the reply arrives.
     */
    public void deleteCard(String cardId, final int position) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("cardId", cardId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(params).toString());
        Call<ApiResponse> call = RetrofitClient.getApiService().deleteCard(this.getToken(), body);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // A non-2xx HTTP status goes to the else branch with a generic message; a 2xx
                // reply can still carry an API-level failure code, which is checked next.
                if (response.isSuccessful()) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    ApiResponse jsonResponse = response.body();
                    if (jsonResponse.code == 200) {
                        AppUtils.showToast(PaymentDetailActivity.this, jsonResponse.message);
                        // Removes the row from the adapter's static displayedCards rather than the
                        // cards field, so the list the adapter renders stays in step;
                        // notifyDataSetChanged then redraws every row.
                        CardAdapter.displayedCards.remove(position);
                        cardAdapter.notifyDataSetChanged();
                    } else {
                        AppUtils.showCustomDialog(PaymentDetailActivity.this, "", jsonResponse.message);
                    }
                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    AppUtils.showCustomDialog(PaymentDetailActivity.this, "", "Server Unreachable");
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A cancelled call is not reported; any other failure is passed to ErrorHandler.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ErrorHandler(PaymentDetailActivity.this, t);
                }
            }
        });
    }

    /**
     * Ends in one of three states: a new adapter with the cards, an empty list with the server's
     * message in no_txt, or a non-200 code with its message in no_txt.
     */
    private void loadCards() {
        Call<CardListResponse> call = RetrofitClient.getApiService().getCard(this.getToken());
        call.enqueue(new Callback<CardListResponse>() {
            @Override
            public void onResponse(Call<CardListResponse> call, Response<CardListResponse> response) {
                if (response.isSuccessful()) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    AppUtils.hideKeyboard(PaymentDetailActivity.this);
                    CardListResponse jsonResponse = response.body();
                    if (jsonResponse.code == 200) {
                        cards = jsonResponse.getCards();
                        // No adapter is set in this branch; only the empty-state text is shown.
                        if (cards.size() == 0) {
                            no_txt.setVisibility(View.VISIBLE);
                            no_txt.setText(jsonResponse.message);
                        } else {
                            no_txt.setVisibility(View.GONE);
                            cardAdapter = new CardAdapter(PaymentDetailActivity.this, cards, cardClickListener);
                            mRecyclerView.setAdapter(cardAdapter);
                        }
                    } else {
                        no_txt.setVisibility(View.VISIBLE);
                        no_txt.setText(jsonResponse.message);
                    }
                } else {
                    // An HTTP error status only dismisses the dialog; no message is shown and the
                    // list is left as it was.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailure(Call<CardListResponse> call, Throwable t) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ErrorHandler(PaymentDetailActivity.this, t);
                    no_txt.setVisibility(View.VISIBLE);
                    // A ConnectException closes the screen after ErrorHandler has run; other
                    // failures leave it open with no_txt visible.
                    if (t instanceof ConnectException) {
                        finish();
                    }
                }
            }
        });
    }
}
