package com.syneza.com.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.d.a.t;
import com.syneza.com.R;
import com.syneza.com.base.FragmentBase;
import com.syneza.com.data.model.user.User;
import com.syneza.com.ui.Profile.Address.AddressDetailActivity;
import com.syneza.com.ui.Profile.BecomeDriverActivity;
import com.syneza.com.ui.Profile.BecomeResturentActivity;
import com.syneza.com.ui.Profile.FavouriateActivity;
import com.syneza.com.ui.Profile.HelpActivity;
import com.syneza.com.ui.Profile.InviteFriendActivity;
import com.syneza.com.ui.Profile.MyProfileActivity;
import com.syneza.com.ui.Profile.payment.PaymentDetailActivity;
import com.syneza.com.ui.cart.ApplyOfferActivity;
import com.syneza.com.ui.setting.SettingActivity;
import com.syneza.com.utils.SessionManager;

public class ProfileFragment extends FragmentBase {
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_email)
    TextView txt_email;
    @BindView(R.id.ivProfile)
    ImageView ivProfile;
    User user;
    SessionManager session;
    public ProfileFragment() {

    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prepareView();
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    @Override
    public void z() {
        session = new SessionManager(n());
        user = session.getUser();
        if (user.getProfileImage()!=null && !user.getProfileImage().isEmpty() && !user.getProfileImage().equalsIgnoreCase(""))
            t.a(n()).a(user.getProfileImage()).b().b(R.color.imagecolor).a(ivProfile);
        txt_name.setText(user.getName());
        txt_email.setText(user.getEmail());
        super.z();
    }

    @Override
    public void g() {
        super.g();
    }

    public void setupViews() {

    }

    public void prepareView() {

    }

    @OnClick({R.id.img_edit, R.id.rl_savedPlace, R.id.rl_favouriate, R.id.rl_payment, R.id.rl_promotion, R.id.rl_invite, R.id.rl_resturent, R.id.rl_help, R.id.rl_settings,R.id.rl_driver})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.img_edit:
                a(new Intent(n(), MyProfileActivity.class));
                break;

            case R.id.rl_savedPlace:
                a(new Intent(n(), AddressDetailActivity.class));
                break;

            case R.id.rl_favouriate:
                a(new Intent(n(), FavouriateActivity.class));
                break;

            case R.id.rl_payment:
                a(new Intent(n(), PaymentDetailActivity.class));
                break;

            case R.id.rl_promotion:
                Intent intent=new Intent(n(), ApplyOfferActivity.class);
                intent.putExtra("pageNo",0);
                a(intent);
                break;

            case R.id.rl_invite:

                a(new Intent(n(), InviteFriendActivity.class));
                break;

            case R.id.rl_resturent:
                a(new Intent(n(), BecomeResturentActivity.class));
                break;

            case R.id.rl_driver:
                a(new Intent(n(), BecomeDriverActivity.class));
                break;

            case R.id.rl_help:
                a(new Intent(n(), HelpActivity.class));
                break;

            case R.id.rl_settings:
                a(new Intent(n(), SettingActivity.class));
                break;


        }

    }
}
