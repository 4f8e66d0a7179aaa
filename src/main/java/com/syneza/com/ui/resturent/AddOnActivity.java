/*
 * Shows one dish, passed as the serialized "data" extra, with optional size choices and add-on
 * checkboxes, keeps a running amount in txt_amount, and posts the chosen setup to the cart API.
 * The price state lives in shared fields: itemPrice holds the base price plus the chosen size
 * surcharge, and addOnsPrice holds the sum of checked add-ons. Every quantity, size or add-on
 * change redraws (itemPrice + addOnsPrice) × quantity. Pressing update rebuilds totalPrice and the
 * addOns array from each add-on's selected flag, then submitToCart sends them and closes the
 * screen once the server answers with code 200.
 */
package com.syneza.com.ui.resturent;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syneza.com.R;
import com.syneza.com.adapter.list.AddOnAdapter;
import com.syneza.com.base.PermissionActivity;
import com.syneza.com.data.api.ErrorHandler;
import com.syneza.com.data.api.RetrofitClient;
import com.syneza.com.data.home.Dish;
import com.syneza.com.data.model.CartSummary;
import com.syneza.com.data.model.addon.Addon;
import com.syneza.com.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddOnActivity extends PermissionActivity implements AddOnAdapter.AddOnClickListener {
    private Dialog progressDialog;
    AddOnAdapter adapter;
    TextView quantityText;
    TextView amountText;
    /**
     * Per-unit price sent to the server: itemPrice plus the selected add-ons, recomputed on each
     * update click and never multiplied by quantity.
     */
    float totalPrice = 0;
    /**
     * 0 for small, 1 for medium, 2 for large; submitToCart turns it into the size string and the
     * itemPrice it sends.
     */
    float sizeIndex = 0;
    AddOnAdapter.AddOnClickListener checkedListener = this;
    /**
     * Base price plus the surcharge of the checked size; the size listener resets it.
     */
    float itemPrice = 0;
    /**
     * Running sum of checked add-on prices, kept by onAddOnChecked and held at zero or above.
     */
    float addOnsPrice = 0;
    /**
     * Built only in the update click handler, which fills it just before submitToCart reads it.
     */
    JSONArray addOns;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_on);
        initViews();
        ImageView cancel = (ImageView) findViewById(R.id.img_cancel);
        TextView title = (TextView) findViewById(R.id.txt_itemname1);
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.myRadioGroup);
        TextView description = (TextView) findViewById(R.id.txt_itemdes);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        Button updateCart = (Button) findViewById(R.id.update_btn);
        RadioButton small = (RadioButton) findViewById(R.id.small);
        RadioButton medium = (RadioButton) findViewById(R.id.medium);
        RadioButton full = (RadioButton) findViewById(R.id.full);
        TextView choosesize = (TextView) findViewById(R.id.txt_choose);
        TextView chooseaddon=(TextView) findViewById(R.id.txt_chooseaddon);
        TextView minusqty = (TextView) findViewById(R.id.txt_minus);
        quantityText = (TextView) findViewById(R.id.txt_qty);
        amountText = (TextView) findViewById(R.id.txt_amount);
        TextView plusqty = (TextView) findViewById(R.id.txt_plus);
        // The extra must be present, since every listener below reads this dish.
        Dish dish = (Dish) getIntent().getSerializableExtra("data");
        title.setText(dish.getName());
        description.setText(dish.getDescription());
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setNestedScrollingEnabled(false);

        // The add-on heading shows only when the dish has at least one add-on; a null or empty
        // list hides it and leaves the list without an adapter.
        if (dish.getAddOns() != null) {
            if (dish.getAddOns().size()>0){
            adapter = new AddOnAdapter(this, dish.getAddOns(), checkedListener);
            recyclerView.setAdapter(adapter);
            chooseaddon.setVisibility(View.VISIBLE);
            }else {
                chooseaddon.setVisibility(View.GONE);
            }

        }else {
            chooseaddon.setVisibility(View.GONE);

        }

        // Picks which size buttons to show from the positive surcharges. With both surcharges all
        // three buttons show, with one only small and that size show, and with neither the whole
        // group hides. Medium and large labels show their surcharge with a "+" because it is added
        // on top of the base price.
        if (dish.getPrice() >0 && dish.getMediumPrice()>0 && dish.getLargePrice()>0){
            radioGroup.setVisibility(View.VISIBLE);
            choosesize.setVisibility(View.VISIBLE);
            small.setChecked(true);
            small.setText("Small    ("+String.valueOf(dish.getSmallPrice())+")");
            medium.setText("Half/Medium    (+"+String.valueOf(dish.getMediumPrice())+")");
            full.setText("Full/Large    (+"+String.valueOf(dish.getLargePrice())+")");
            small.setVisibility(View.VISIBLE);
            medium.setVisibility(View.VISIBLE);
            full.setVisibility(View.VISIBLE);
        }
       else if (dish.getPrice() >0 && dish.getMediumPrice()>0){
            radioGroup.setVisibility(View.VISIBLE);
            choosesize.setVisibility(View.VISIBLE);
            small.setChecked(true);
            medium.setText("Half/Medium    (+"+String.valueOf(dish.getMediumPrice())+")");
            small.setText("Small    ("+String.valueOf(dish.getSmallPrice())+")");
            small.setVisibility(View.VISIBLE);
            medium.setVisibility(View.VISIBLE);
            full.setVisibility(View.GONE);
        }
       else if (dish.getPrice() >0 && dish.getLargePrice()>0){
            small.setChecked(true);
            small.setText("Small    ("+String.valueOf(dish.getSmallPrice())+")");
            full.setText("Full/Large    (+"+String.valueOf(dish.getLargePrice())+")");
            radioGroup.setVisibility(View.VISIBLE);
            choosesize.setVisibility(View.VISIBLE);
            small.setVisibility(View.VISIBLE);
            medium.setVisibility(View.GONE);
            full.setVisibility(View.VISIBLE);
        }
       else {
            radioGroup.setVisibility(View.GONE);
            choosesize.setVisibility(View.GONE);

        }


        // The small button is checked before the listener is attached below, so that check does
        // not fire it, and the starting amount must be set here.
        totalPrice = dish.getPrice();
        itemPrice = dish.getPrice();
        amountText.setText(AppUtils.formatCentsAsDollars(itemPrice));
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Worked example: base 500, medium surcharge 200, one checked add-on of 150 and
                // quantity 2. Choosing medium sets itemPrice to 700, and the amount passed to
                // formatCentsAsDollars is (700 + 150) × 2 = 1700.
                if (checkedId == R.id.small){
                    totalPrice = dish.getPrice();
                    itemPrice = dish.getPrice();
                    // The quantity text is parsed on each redraw, so txt_qty must always hold an
                    // integer string.
                    amountText.setText(AppUtils.formatCentsAsDollars((itemPrice+addOnsPrice)*Integer.valueOf(quantityText.getText().toString())));
                    sizeIndex = 0;
                }
                else if (checkedId == R.id.medium) {
                    totalPrice = dish.getPrice()+dish.getMediumPrice();
                    itemPrice = dish.getPrice()+dish.getMediumPrice();
                    amountText.setText(AppUtils.formatCentsAsDollars((itemPrice+addOnsPrice)*Integer.valueOf(quantityText.getText().toString())));
                    sizeIndex = 1;
                }
                else if (checkedId == R.id.full) {
                    totalPrice = dish.getPrice()+dish.getLargePrice();
                    itemPrice = dish.getPrice()+dish.getLargePrice();
                    amountText.setText(AppUtils.formatCentsAsDollars((itemPrice+addOnsPrice)*Integer.valueOf(quantityText.getText().toString())));
                    sizeIndex = 2;
                }
            }
        });
        Rect rect = new Rect();

        plusqty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is re-read after setText, so the amount uses the new quantity.
                quantityText.setText(String.valueOf(Integer.valueOf(quantityText.getText().toString())+1));
                amountText.setText(AppUtils.formatCentsAsDollars((itemPrice+addOnsPrice)*Integer.valueOf(quantityText.getText().toString())));
            }
        });
        minusqty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the quantity at 1 or more; pressing minus at 1 does nothing.
                if (Integer.valueOf(quantityText.getText().toString())>1) {
                    quantityText.setText(String.valueOf(Integer.valueOf(quantityText.getText().toString())-1));
                    amountText.setText(AppUtils.formatCentsAsDollars((itemPrice+addOnsPrice)*Integer.valueOf(quantityText.getText().toString())));
                }
            }
        });

        updateCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh array on each press keeps repeated presses from adding the same add-ons
                // twice.
                addOns = new JSONArray();
                // Starts from the size price and adds each selected add-on once, per unit.
                totalPrice = itemPrice;
                if (dish.getAddOns()!= null){
                    for (int i=0;i<dish.getAddOns().size();i++){
                        if (dish.getAddOns().get(i).isSelected()){
                            totalPrice = totalPrice+dish.getAddOns().get(i).getPrice();
                            // JSONObject.put throws a checked JSONException, and a failure here
                            // leaves that add-on out of the array while its price stays in
                            // totalPrice.
                            try {
                                JSONObject add = new JSONObject();
                                add.put("price",dish.getAddOns().get(i).getPrice());
                                add.put("name",dish.getAddOns().get(i).getName());
                                addOns.put(add);
                            }
                            catch (Exception e){
                                //Nothing
                            }
                        }
                    }

                }
                // Shown before the request starts; each response and failure path dismisses it.
                progressDialog = AppUtils.showProgressDialog(AddOnActivity.this);
                submitToCart(dish,quantityText.getText().toString().trim());
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });






    }

    @Override
    public void onAddOnChecked(Addon addon, CheckBox checkBox, int position, int id) {
        // The adapter reports the checkbox after it changes, so checked means add the price and
        // unchecked means take it away. The same selected flag is read later by the update
        // handler.
        if (checkBox.isChecked()){
          addon.setSelected(true);
            addOnsPrice = addOnsPrice+addon.getPrice();
            // Same result as (addOnsPrice + itemPrice) × quantity, written as two products.
            amountText.setText(AppUtils.formatCentsAsDollars((addOnsPrice*Integer.valueOf(quantityText.getText().toString()))+(itemPrice*Integer.valueOf(quantityText.getText().toString()))));

        }else {
            addon.setSelected(false);
            addOnsPrice = addOnsPrice - addon.getPrice();
            // Keeps the sum from dropping below zero if an uncheck arrives for a price that was
            // never added.
            if (addOnsPrice < 0){
                addOnsPrice = 0;
            }
            amountText.setText(AppUtils.formatCentsAsDollars((addOnsPrice*Integer.valueOf(quantityText.getText().toString()))+(itemPrice*Integer.valueOf(quantityText.getText().toString()))));

        }
    }

    /**
     * Builds a JSON body with itemId, totalPrice, size, itemPrice, quantity and addOns, and posts
     * it to addToCart with the token from getToken. The response decides whether the screen closes
     * or shows a message.
     */
    private void submitToCart(Dish dish, String quantity) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("itemId", dish.getDishId());
        map.put("totalPrice", totalPrice);
        // itemPrice is rebuilt from the dish rather than read from the field, using the same sums
        // as the size listener.
        if (sizeIndex == 2){
            map.put("size","isLarge");
            map.put("itemPrice", dish.getPrice()+dish.getLargePrice());
        }
        else if (sizeIndex == 1){
            map.put("size","isMedium");
            map.put("itemPrice", dish.getPrice()+dish.getMediumPrice());
        }
        else {
            map.put("size","isSmall");
            map.put("itemPrice", dish.getPrice());
        }
        // Throws if the quantity string is not an integer; the caller passes the trimmed txt_qty
        // text.
        map.put("quantity", Integer.valueOf(quantity));
        map.put("addOns",addOns);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        // enqueue runs the call asynchronously, and Retrofit on Android delivers these callbacks
        // on the main thread, so they may touch views.
        RetrofitClient.getApiService().addToCart(getToken(), body).enqueue(new Callback<CartSummary>() {
            @Override
            public void onResponse(Call<CartSummary> call, Response<CartSummary> response) {
                if (response.isSuccessful()) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                    CartSummary cartSummary = response.body();
                    // The body's own code decides the result: 200 closes the screen, and any other
                    // code shows the server's message and keeps the screen open.
                    if (cartSummary.code == 200) {
                        finish();
                    } else {
                        AppUtils.showCustomDialog(AddOnActivity.this, "", cartSummary.message);
                    }
                } else {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    // An HTTP error status gets a fixed message instead of the body's message.
                    AppUtils.showCustomDialog(AddOnActivity.this, "", "Server Unreachable");
                }
            }

            @Override
            public void onFailure(Call<CartSummary> call, Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                // A cancelled call closes the dialog and otherwise ends silently; other failures
                // go to ErrorHandler.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ErrorHandler(AddOnActivity.this, t);
                }
            }
        });

    }


    /**
     * Called from onCreate before any view lookup. With an empty body, all view setup happens in
     * onCreate itself.
     */
    public void initViews() {
    }
}
