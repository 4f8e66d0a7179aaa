/*
 * Displays the signed-in user's photo, name and email, read once in onCreate from the User that
 * SessionManager stores; the back control only closes the screen.
 */
package com.syneza.com.ui.Profile;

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
import com.syneza.com.data.model.user.User;
import com.syneza.com.utils.SessionManager;

public class MyProfileActivity extends PermissionActivity {

    @BindView(R.id.ivProfile)
    ImageView ivProfile;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_email)
    TextView txt_email;
    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;

    User user;
    SessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        ButterKnife.bind(this);
        textView_hometitle.setText(getString(R.string.my_profile));
        session = new SessionManager(this);
        // The user is read only at creation, so changes saved to the session while this screen
        // stays open appear only after it is recreated.
        user = session.getUser();
        // The photo is loaded only for a non-null, non-empty URL. fit() scales it to the view's
        // measured size, and a failed load shows the imagecolor resource.
        if (user.getProfileImage() != null && !user.getProfileImage().equalsIgnoreCase(""))
            Picasso.with(this).load(user.getProfileImage()).fit().error(R.color.imagecolor).into(ivProfile);
        txt_name.setText(user.getName());
        txt_email.setText(user.getEmail());
    }

    @OnClick(R.id.back_img)
    public void onClick(View v) {
        finish();
    }
}
