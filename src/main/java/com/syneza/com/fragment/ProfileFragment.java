/*
 * Profile tab: each resume rereads the stored user through SessionManager and shows the name,
 * email and photo, so changes saved on other screens appear when the user returns. The onClick
 * switch maps each menu row to the activity it opens, and the pageNo extra is passed only to the
 * offer screen.
 */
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

import com.squareup.picasso.Picasso;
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // prepareView and setupViews are empty here, so the view work consists of inflating and
        // binding.
        prepareView();
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    @Override
    public void onResume() {
        // The session is read here rather than in onCreateView, so an edit saved in
        // MyProfileActivity shows up as soon as this fragment resumes.
        session = new SessionManager(getActivity());
        user = session.getUser();
        // When the image path is null or empty, the view keeps its current drawable; a failed load
        // shows the imagecolor color.
        if (user.getProfileImage()!=null && !user.getProfileImage().isEmpty() && !user.getProfileImage().equalsIgnoreCase(""))
            Picasso.with(getActivity()).load(user.getProfileImage()).fit().error(R.color.imagecolor).into(ivProfile);
        txt_name.setText(user.getName());
        txt_email.setText(user.getEmail());
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setupViews() {

    }

    public void prepareView() {

    }

    /**
     * Only ids listed here get a click handler, and an id that is listed but missing from the
     * switch does nothing.
     */
    @OnClick({R.id.img_edit, R.id.rl_savedPlace, R.id.rl_favouriate, R.id.rl_payment, R.id.rl_promotion, R.id.rl_invite, R.id.rl_resturent, R.id.rl_help, R.id.rl_settings,R.id.rl_driver})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.img_edit:
                startActivity(new Intent(getActivity(), MyProfileActivity.class));
                break;

            case R.id.rl_savedPlace:
                startActivity(new Intent(getActivity(), AddressDetailActivity.class));
                break;

            case R.id.rl_favouriate:
                startActivity(new Intent(getActivity(), FavouriateActivity.class));
                break;

            case R.id.rl_payment:
                startActivity(new Intent(getActivity(), PaymentDetailActivity.class));
                break;

            case R.id.rl_promotion:
                // The offer screen is given pageNo 0, the same key OrderFragment passes to its
                // order screens.
                Intent intent=new Intent(getActivity(), ApplyOfferActivity.class);
                intent.putExtra("pageNo",0);
                startActivity(intent);
                break;

            case R.id.rl_invite:

                startActivity(new Intent(getActivity(), InviteFriendActivity.class));
                break;

            case R.id.rl_resturent:
                startActivity(new Intent(getActivity(), BecomeResturentActivity.class));
                break;

            case R.id.rl_driver:
                startActivity(new Intent(getActivity(), BecomeDriverActivity.class));
                break;

            case R.id.rl_help:
                startActivity(new Intent(getActivity(), HelpActivity.class));
                break;

            case R.id.rl_settings:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;


        }

    }
}
