/*
 * Shows one vendor's menu. Each onResume fetches the menu for the restId from the intent, fills
 * the header, favourite star and cart bar, and rebuilds one tab per category. Selecting a tab or
 * toggling the vegetarian switch installs a new MenuPagerAdapter for the chosen category. The
 * static vegMode carries the switch state to the fragments and to later instances of this screen.
 * Tapping the star sends the opposite favourite state to the server, and the star changes only
 * after a 200 reply.
 */
package com.syneza.com.ui.resturent;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.syneza.com.R;
import com.syneza.com.adapter.list.MenuPagerAdapter;
import com.syneza.com.base.PermissionActivity;
import com.syneza.com.data.api.ApiResponse;
import com.syneza.com.data.api.ErrorHandler;
import com.syneza.com.data.api.RetrofitClient;
import com.syneza.com.data.model.addon.Vendor;
import com.syneza.com.data.model.addon.VendorCategory;
import com.syneza.com.data.model.addon.VendorMenuResponse;
import com.syneza.com.listener.CartUpdateListener;
import com.syneza.com.ui.cart.CartDeatilActivity;
import com.syneza.com.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ResturentDetailActivity extends PermissionActivity implements CartUpdateListener {

    // 0 all items, 1 vegetarian items only (read by CategoryFragment)
    public static int vegMode = 0;

    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;
    @BindView(R.id.img_fav)
    ImageView img_fav;
    @BindView(R.id.img_rest)
    ImageView img_rest;
    @BindView(R.id.txt_address)
    TextView txt_address;
    @BindView(R.id.txt_rating)
    TextView txt_rating;
    @BindView(R.id.txt_time)
    TextView txt_time;
    @BindView(R.id.switch_veg)
    Switch switch_veg;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.mPager)
    ViewPager mPager;
    @BindView(R.id.rl_cart)
    RelativeLayout rl_cart;
    @BindView(R.id.txt_cartcount)
    TextView txt_cartcount;
    @BindView(R.id.txt_cartamount)
    TextView txt_cartamount;

    private Dialog progressDialog;
    private List<VendorCategory> categories;
    /**
     * Read from the intent in initViews and sent with both the menu request and the favourite
     * request.
     */
    String restId;
    /**
     * Mirrors the server's favourite state: it is set on each menu load and changed only after a
     * successful favourite request.
     */
    boolean isFav;
    /**
     * Kept across reloads so the same tab is selected again after onResume; loadMenu resets it to
     * 0 when the new list is too short.
     */
    int selectedPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resturent_detail);
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews() {
        restId = getIntent().getStringExtra("restId");

        // The switch starts from the static vegMode, so reopening the screen keeps the last
        // choice. It is set before the listener is attached, so this initial setChecked does not
        // trigger showCategory.
        switch_veg.setChecked(vegMode == 1);
        switch_veg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling rebuilds the pages of the current category instead of filtering the
                // existing ones.
                vegMode = isChecked ? 1 : 0;
                showCategory(selectedPosition);
            }
        });

        // The tabs themselves are added in loadMenu; adding the tab marked as selected fires
        // onTabSelected, which shows its category.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showCategory(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @OnClick({R.id.back_img, R.id.img_fav, R.id.rl_cart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.img_fav:
                // The dialog is shown here and dismissed in setFavourite's callbacks; the request
                // asks for the opposite of the current isFav.
                progressDialog = AppUtils.showProgressDialog(ResturentDetailActivity.this);
                setFavourite(!isFav);
                break;
            case R.id.rl_cart:
                startActivity(new Intent(ResturentDetailActivity.this, CartDeatilActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        // Menu, favourite state and cart totals are fetched again on every resume, so changes made
        // in the cart appear on return.
        progressDialog = AppUtils.showProgressDialog(ResturentDetailActivity.this);
        loadMenu();
        super.onResume();
    }

    // a new adapter makes new CategoryFragments, which read vegMode again
    private void showCategory(int position) {
        // Returns before the first menu load, while categories is still null, and for a vendor
        // with no categories. For example, a vegetarian toggle before the response arrives only
        // updates vegMode.
        if (categories == null || categories.size() == 0)
            return;
        selectedPosition = position;
        // The pager holds pages for this one category, so switching tabs replaces the whole
        // adapter rather than scrolling within it.
        mPager.setAdapter(new MenuPagerAdapter(ResturentDetailActivity.this, getSupportFragmentManager(), 1, categories.get(position), position));
    }

    @Override
    public void onCartUpdated(int count, float total) {
        // A count of zero or less hides the cart bar. With count 3 the bar reads "3 item(s)" and
        // shows the total as AppUtils.formatDollars renders it.
        if (count > 0) {
            rl_cart.setVisibility(View.VISIBLE);
            txt_cartcount.setText(count + " item(s)");
            txt_cartamount.setText(AppUtils.formatDollars(total));
        } else {
            rl_cart.setVisibility(View.GONE);
        }
    }

    private void showFavourite() {
        // Switches between the platform's big "on" and "off" star drawables according to isFav.
        img_fav.setImageResource(isFav ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }

    private void loadMenu() {
        // The vendor id goes in a map that getVendorMenu sends together with the session token.
        HashMap<String, Object> map = new HashMap<>();
        map.put("vendorId", restId);
        RetrofitClient.getApiService().getVendorMenu(getToken(), map).enqueue(new Callback<VendorMenuResponse>() {
            @Override
            public void onResponse(Call<VendorMenuResponse> call, Response<VendorMenuResponse> response) {
                if (response.isSuccessful()) {
                    // The dialog is closed before the body is read, on HTTP success and on error
                    // alike.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    VendorMenuResponse data = response.body();
                    if (data.code == 200) {
                        // Only the first vendor in the reply is used for the header.
                        Vendor vendor = data.getVendors().get(0);
                        textView_hometitle.setText(vendor.getName());
                        txt_address.setText(vendor.getAddress());
                        txt_rating.setText(String.valueOf(vendor.getRating()));
                        txt_time.setText(vendor.getDeliveryTime() + " min");
                        if (vendor.getImageUrl() != null && !vendor.getImageUrl().equalsIgnoreCase(""))
                            Picasso.with(ResturentDetailActivity.this).load(vendor.getImageUrl()).error(R.mipmap.ic_image_place_holder).placeholder(R.mipmap.ic_image_place_holder).fit().into(img_rest);

                        isFav = data.isFavorite();
                        showFavourite();
                        // Reuses the listener method so the cart bar follows the same show/hide
                        // rule whether totals come from this response or from a cart update; the
                        // amount passes through AppUtils.centsToDollars first.
                        onCartUpdated(data.getTotalQuantity(), AppUtils.centsToDollars(data.getTotalAmount()));

                        categories = data.getCategories();
                        // Keeps the previous tab when it still exists. For example, with tab 4
                        // selected and only 3 categories returned, tab 0 is selected instead.
                        if (selectedPosition >= categories.size())
                            selectedPosition = 0;
                        // Old tabs are removed first so that a reload does not append a second
                        // set.
                        tabLayout.removeAllTabs();
                        // selecting the tab of selectedPosition shows its category (onTabSelected)
                        for (int i = 0; i < categories.size(); i++) {
                            // Passing true only for selectedPosition marks a single tab as
                            // selected for this load.
                            tabLayout.addTab(tabLayout.newTab().setText(categories.get(i).getName()), i == selectedPosition);
                        }
                    } else {
                        // A non-200 code shows the server message and then closes the screen.
                        AppUtils.showDialogAndFinish(ResturentDetailActivity.this, "", data.message);
                    }
                } else {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    // An HTTP error shows a fixed "Server Unreachable" dialog, and the screen
                    // stays open with its previous content.
                    AppUtils.showCustomDialog(ResturentDetailActivity.this, "", "Server Unreachable");
                }
            }

            @Override
            public void onFailure(Call<VendorMenuResponse> call, Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                // Cancelled calls end silently; other failures are handed to ErrorHandler, and the
                // star and tabs stay as they were.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ErrorHandler(ResturentDetailActivity.this, t);
                }
            }
        });
    }

    private void setFavourite(final boolean fav) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("vendorId", restId);
        map.put("isFav", fav);
        // The body is the map as JSON, for example {"vendorId":"42","isFav":true}, sent with a
        // UTF-8 JSON content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(map).toString());

        RetrofitClient.getApiService().setFavourite(getToken(), body).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.isSuccessful()) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    ApiResponse data = response.body();
                    if (data.code == 200) {
                        // The star changes only on a 200 reply, so a refused or failed request
                        // leaves it as it was.
                        isFav = fav;
                        showFavourite();
                        AppUtils.showToast(ResturentDetailActivity.this, data.message);
                    } else {
                        // A non-200 code shows the server's message in a dialog, and isFav stays
                        // unchanged.
                        AppUtils.showCustomDialog(ResturentDetailActivity.this, "", data.message);
                    }
                } else {
                    // An HTTP error only closes the dialog; neither isFav nor the star changes.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ErrorHandler(ResturentDetailActivity.this, t);
                }
            }
        });
    }
}
