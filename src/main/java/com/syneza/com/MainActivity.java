/*
 * Hosts a three-tab bar (home, orders, profile) over one fragment container. ButterKnife binds the
 * three tab labels in onCreate. Every tap, the first load and a granted location permission all go
 * through showTab, which builds a fresh fragment, swaps it into the container and recolors the
 * labels. selectedTab keeps the last tab shown so the permission callback can tell whether home is
 * still on screen.
 */
package com.syneza.com;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syneza.com.base.PermissionActivity;
import com.syneza.com.fragment.HomeFragment;
import com.syneza.com.fragment.OrderFragment;
import com.syneza.com.fragment.ProfileFragment;

public class MainActivity extends PermissionActivity {

    @BindView(R.id.txt_home)
    TextView txt_home;
    @BindView(R.id.txt_order)
    TextView txt_order;
    @BindView(R.id.txt_profile)
    TextView txt_profile;

    /**
     * Index last passed to showTab: 0 home, 1 orders, 2 profile.
     */
    int selectedTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding has to come before showTab, which writes to the label fields that stay null
        // until bound.
        ButterKnife.bind(this);
        showTab(0);
    }

    @OnClick({R.id.txt_home, R.id.txt_order, R.id.txt_profile})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_home:
                showTab(0);
                break;
            case R.id.txt_order:
                showTab(1);
                break;
            case R.id.txt_profile:
                showTab(2);
                break;
        }
    }

    /**
     * Any value other than 1 or 2 shows HomeFragment, while each label is highlighted only on an
     * exact match.
     */
    private void showTab(int tab) {
        selectedTab = tab;
        Fragment fragment;
        if (tab == 1) {
            fragment = new OrderFragment();
        } else if (tab == 2) {
            fragment = new ProfileFragment();
        } else {
            fragment = new HomeFragment();
        }
        // replace drops whatever fragment is in the container, so every switch, even to the tab
        // already shown, starts a new fragment with no carried state.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();

        // Exactly one of the three labels gets colorPrimary for tabs 0 to 2; the rest get
        // line_color.
        txt_home.setTextColor(ContextCompat.getColor(this, tab == 0 ? R.color.colorPrimary : R.color.line_color));
        txt_order.setTextColor(ContextCompat.getColor(this, tab == 1 ? R.color.colorPrimary : R.color.line_color));
        txt_profile.setTextColor(ContextCompat.getColor(this, tab == 2 ? R.color.colorPrimary : R.color.line_color));
    }

    /**
     * The reload is skipped when the user has moved off the home tab, because showTab(0) would
     * pull them back to it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // HomeFragment asks for the location through this activity (request 99): load it again once granted
        if (requestCode == 99 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && selectedTab == 0) {
            showTab(0);
        }
    }
}
