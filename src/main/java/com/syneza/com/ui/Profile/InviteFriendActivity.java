/*
 * Shows an invite screen with a title from a string resource, and turns a tap on the invite
 * control into a plain-text share offered through the system chooser. The views and click routing
 * come from ButterKnife.bind, so the layout must contain every bound id.
 */
package com.syneza.com.ui.Profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syneza.com.R;
import com.syneza.com.base.PermissionActivity;

public class InviteFriendActivity extends PermissionActivity {

    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        // Must come after setContentView, because binding looks each id up in the inflated layout
        // and throws if one is missing.
        ButterKnife.bind(this);
        textView_hometitle.setText(getString(R.string.invite_friend));
    }

    @OnClick({R.id.back_img, R.id.txt_invite})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.txt_invite:
                // ACTION_SEND with text/plain lets any app that accepts shared text receive the
                // invite, and the chooser shows a picker even when the user has set a default.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_text));
                startActivity(Intent.createChooser(intent, getString(R.string.invite_friend)));
                break;
        }
    }
}
