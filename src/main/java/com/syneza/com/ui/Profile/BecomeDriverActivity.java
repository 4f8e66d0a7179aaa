package com.syneza.com.ui.Profile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syneza.com.R;
import com.syneza.com.base.PermissionActivity;

public class BecomeDriverActivity extends PermissionActivity {

    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_become_driver);
        ButterKnife.bind(this);
        textView_hometitle.setText(getString(R.string.become_driver));
    }

    @OnClick(R.id.back_img)
    public void onClick(View v) {
        finish();
    }
}
