/*
 * Shows a driver that the launching intent passes as a Serializable under the key "driverId":
 * photo, name and mobile number, plus a button that opens the dialer with that number filled in.
 */
package com.syneza.com.ui.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.syneza.com.R;
import com.syneza.com.base.PermissionActivity;
import com.syneza.com.data.order.Driver;

public class DisplayDriverActivity extends PermissionActivity {

    @BindView(R.id.img_driver)
    ImageView img_driver;
    @BindView(R.id.txt_drivername)
    TextView txt_drivername;
    @BindView(R.id.txt_drivermobile)
    TextView txt_drivermobile;
    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;

    Driver driver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_driver);
        ButterKnife.bind(this);
        // The extra must hold a Driver object; the cast and every read of driver below depend on
        // the caller having put one there.
        driver = (Driver) getIntent().getSerializableExtra("driverId");
        textView_hometitle.setText(getString(R.string.your_driver));
        // Only a non-null, non-empty URL is loaded. The placeholder icon shows while loading and
        // on error, and fit() scales the image to the view.
        if (driver.getImageUrl() != null && !driver.getImageUrl().equalsIgnoreCase(""))
            Picasso.with(this).load(driver.getImageUrl()).placeholder(R.mipmap.ic_image_place_holder)
                    .error(R.mipmap.ic_image_place_holder).fit().into(img_driver);
        txt_drivername.setText(driver.getName());
        txt_drivermobile.setText(driver.getMobile());
    }

    @OnClick({R.id.back_img, R.id.img_calldriver})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.img_calldriver:
                // ACTION_DIAL only fills the number into the dialer and needs no call permission;
                // the user still presses call. The mobile string is appended unchanged after
                // "tel:".
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + driver.getMobile()));
                startActivity(intent);
                break;
        }
    }
}
