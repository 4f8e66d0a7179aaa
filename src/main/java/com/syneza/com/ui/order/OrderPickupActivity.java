/*
 * Sets up the screen laid out in activity_order_pickup. onCreate inflates that layout,
 * ButterKnife.bind then fills the nineteen @BindView fields from it, and finally initViews runs.
 */
package com.syneza.com.ui.order;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syneza.com.R;
import com.syneza.com.base.PermissionActivity;

public class OrderPickupActivity extends PermissionActivity {

    /**
     * The fields are package-private rather than private because OrderPickupActivity_ViewBinding,
     * in the same package, assigns them directly.
     */
    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.img_rest)
    ImageView img_rest;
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
    @BindView(R.id.txt_restname1)
    TextView txt_restname1;
    @BindView(R.id.txt_address)
    TextView txt_address;
    @BindView(R.id.img_addres)
    ImageView img_addres;
    @BindView(R.id.img_callrest)
    ImageView img_callrest;
    @BindView(R.id.txt_track)
    TextView txt_track;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. Binding searches the inflated content for each id and throws if one
        // is absent, so it must follow setContentView. initViews comes last so every field is
        // already set when it runs.
        setContentView(R.layout.activity_order_pickup);
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews() {
    }
}
