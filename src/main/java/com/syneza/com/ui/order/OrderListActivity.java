/*
 * Inflates the order list layout and binds ten of its views to fields, leaving each view as the
 * layout defines it; nothing here sets text, adapters or click handling.
 */
package com.syneza.com.ui.order;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syneza.com.R;
import com.syneza.com.base.PermissionActivity;

public class OrderListActivity extends PermissionActivity {

    @BindView(R.id.img_restitem)
    ImageView img_restitem;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_orderid)
    TextView txt_orderid;
    @BindView(R.id.txt_amount)
    TextView txt_amount;
    @BindView(R.id.txt_view)
    TextView txt_view;
    @BindView(R.id.txt_track)
    TextView txt_track;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mainllout)
    LinearLayout mainllout;
    @BindView(R.id.txt_past)
    TextView txt_past;
    @BindView(R.id.txt_address)
    TextView txt_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        // Binding must follow setContentView because it resolves each id inside the inflated
        // layout; a missing id or wrong view type throws here.
        ButterKnife.bind(this);
    }
}
