/*
 * Lets the user pick a location, either from up to ten recent picks stored in the session as JSON
 * or from a place search on the typed text, then hands the pick to HomeFragment through its static
 * fields and closes. On opening it shows the address passed as "selAddress" and the recent list;
 * the keyboard's search key or the search label runs the search, and its results replace the list
 * in the same RecyclerView with the same adapter type. Tapping any row, recent or found, goes
 * through onLocationClick, which moves the pick to the front of the recents and finishes the
 * activity.
 */
package com.syneza.com.ui.search;

import android.location.Address;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syneza.com.R;
import com.syneza.com.adapter.ReceantSearchLocationAdapteer;
import com.syneza.com.base.PermissionActivity;
import com.syneza.com.data.model2.RecentSearchItem;
import com.syneza.com.fragment.HomeFragment;
import com.syneza.com.location.PlaceFinder;
import com.syneza.com.utils.AppUtils;
import com.syneza.com.utils.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class SearchLocationActivity extends PermissionActivity implements ReceantSearchLocationAdapteer.LocationClickListener {

    /**
     * Session key of the recent list, stored as a JSON array of RecentSearchItem.
     */
    private static final String RECENT_LOCATIONS = "RECENT_LOCATIONS";

    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.txt_current)
    TextView txt_current;
    @BindView(R.id.txt_listtitle)
    TextView txt_listtitle;
    @BindView(R.id.no_txt)
    TextView no_txt;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    SessionManager session;
    /**
     * Loaded once in initViews; saveRecent builds its new list from this, and the field itself is
     * never reassigned.
     */
    private List<RecentSearchItem> recentItems;
    /**
     * Both the recent adapter and the result adapter report taps to this activity through this
     * field.
     */
    private ReceantSearchLocationAdapteer.LocationClickListener locationListener = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_location);
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews() {
        textView_hometitle.setText(getString(R.string.search_location));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);

        // getStringExtra gives null when the extra is absent, and the TextView then shows empty
        // text.
        txt_current.setText(getIntent().getStringExtra("selAddress"));

        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; any other action returns false so the field
                // handles it as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchPlace();
                    return true;
                }
                return false;
            }
        });

        session = new SessionManager(this);
        recentItems = loadRecent();
        showRecent();
    }

    @OnClick({R.id.back_img, R.id.txt_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.txt_search:
                searchPlace();
                break;
        }
    }

    private void showRecent() {
        txt_listtitle.setText(getString(R.string.recent_search));
        no_txt.setVisibility(View.GONE);
        mRecyclerView.setAdapter(new ReceantSearchLocationAdapteer(this, recentItems, locationListener));
    }

    private void searchPlace() {
        final String query = edt_search.getText().toString().trim();
        // A blank query such as "   " trims to "" and brings back the recent list instead of
        // searching.
        if (query.isEmpty()) {
            showRecent();
            return;
        }
        AppUtils.hideKeyboard(this);

        PlaceFinder.find(this, query, 5, new PlaceFinder.PlacesListener() {
            @Override
            public void onPlaces(List<Address> addresses) {
                showPlaces(query, addresses);
            }
        });
    }

    private void showPlaces(String query, List<Address> addresses) {
        List<RecentSearchItem> places = new ArrayList<>();
        // A null result is treated like an empty one and ends with the "no location found" text
        // showing.
        if (addresses != null) {
            for (Address address : addresses) {
                // an address without lines is named by what was typed
                String name = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : query;
                places.add(new RecentSearchItem(name, address.getLatitude(), address.getLongitude()));
            }
        }

        txt_listtitle.setText(getString(R.string.search_result));
        if (places.size() == 0) {
            no_txt.setVisibility(View.VISIBLE);
            no_txt.setText(getString(R.string.no_location_found));
        } else {
            no_txt.setVisibility(View.GONE);
        }
        mRecyclerView.setAdapter(new ReceantSearchLocationAdapteer(this, places, locationListener));
    }

    @Override
    public void onLocationClick(RecentSearchItem location, int pos, int type) {
        // HomeFragment reloads for these when it resumes
        HomeFragment.latitude = String.valueOf(location.getLatitude());
        HomeFragment.longitude = String.valueOf(location.getLongitude());
        HomeFragment.selectedAddress = location.getName();
        // Saved before finish, so the pick is among the recents the next time this screen opens.
        saveRecent(location);
        finish();
    }

    private List<RecentSearchItem> loadRecent() {
        String json = session.getValue(RECENT_LOCATIONS);
        // getValue gives "" when nothing was stored, which here means there are no recents yet.
        if (json.isEmpty()) {
            return new ArrayList<>();
        }
        // The anonymous TypeToken subclass carries the element type, so Gson builds
        // RecentSearchItem objects rather than generic maps.
        return new Gson().fromJson(json, new TypeToken<List<RecentSearchItem>>() {
        }.getType());
    }

    // the newest first, each place once, at most 10
    private void saveRecent(RecentSearchItem location) {
        List<RecentSearchItem> items = new ArrayList<>(recentItems);
        // Walking from the end keeps the indices of unchecked items valid while matches are
        // removed; names must match exactly, so two places with the same name count as one.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getName().equals(location.getName())) {
                items.remove(i);
            }
        }
        // With recents [A, B, C] and B picked again, B is removed and reinserted first, giving [B,
        // A, C]; with ten recents and a new pick, the tenth is dropped.
        items.add(0, location);
        while (items.size() > 10) {
            items.remove(items.size() - 1);
        }
        session.saveValue(RECENT_LOCATIONS, new Gson().toJson(items));
    }
}
