/*
 * Supplies the pages of a category pager. The page count is fixed at construction, and each page
 * is a fresh CategoryFragment that gets its page index, the selected index and the vendor category
 * through its arguments bundle.
 */
package com.syneza.com.adapter.list;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.syneza.com.data.model.addon.VendorCategory;
import com.syneza.com.fragment.CategoryFragment;
import com.syneza.com.utils.SessionManager;

public class MenuPagerAdapter extends FragmentStatePagerAdapter {
    Context context;
    VendorCategory vendorCategory;
    int selectedPosition;
    private int pageCount;
    SessionManager sessionManager;
    public MenuPagerAdapter(Context context, FragmentManager fm, int pageCount, VendorCategory vendorCategory, int selectedPosition) {
        super(fm);
        this.pageCount = pageCount;
        this.context = context;
        this.vendorCategory = vendorCategory;
        this.selectedPosition = selectedPosition;
        sessionManager = new SessionManager(context);


    }

    @Override
    public Fragment getItem(int position) {
        // The arguments are attached before the fragment is returned, so they persist with the
        // state that FragmentStatePagerAdapter saves for pages leaving the screen. The same
        // vendorCategory goes into every page's bundle.
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("selposition", selectedPosition);
        bundle.putSerializable("data", vendorCategory);
        Fragment fragment = CategoryFragment.newInstance();
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public int getCount() {
        return pageCount;
    }

}
