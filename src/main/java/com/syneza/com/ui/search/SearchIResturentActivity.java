/*
 * Searches for restaurants and menu items near a location handed in by the launching intent, then
 * lets the user set up one item and add it to the cart. When the user presses the keyboard's
 * search action, the query is posted with lat and lng, and the returned categories fill the
 * recycler view. Tapping a result either opens the restaurant detail screen or, for type "item",
 * fetches that item and opens a full-screen popup for size, add-ons, required choices and
 * quantity. Several popup listeners share the price fields basePrice, addOnPrice and choicePrice,
 * and each redraw of the total multiplies their sum by the quantity label. Adding to the cart
 * posts the built JSON, and a 212 reply asks for confirmation before the same body is sent through
 * a second endpoint.
 */
package com.syneza.com.ui.search;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syneza.com.R;
import com.syneza.com.adapter.HorizontalRestaurantPagerAdapter.OnHorizontalRestaurantClickListener;
import com.syneza.com.adapter.SearchResultAdapter;
import com.syneza.com.adapter.SearchResultAdapter.OnSearchResultClickListener;
import com.syneza.com.adapter.list.AddOnAdapter;
import com.syneza.com.adapter.list.AddOnAdapter.AddOnClickListener;
import com.syneza.com.base.PermissionActivity;
import com.syneza.com.choice.ChoiceAdapter;
import com.syneza.com.choice.ChoiceGroup;
import com.syneza.com.choice.ChoiceItem;
import com.syneza.com.data.api.ErrorHandler;
import com.syneza.com.data.api.RetrofitClient;
import com.syneza.com.data.model.CartSummary;
import com.syneza.com.data.model.addon.Addon;
import com.syneza.com.data.home.Category;
import com.syneza.com.data.home.Dish;
import com.syneza.com.data.home.FeaturedRestaurant;
import com.syneza.com.data.home.HomeResponse;
import com.syneza.com.ui.resturent.ResturentDetailActivity;
import com.syneza.com.utils.AppUtils;
import com.syneza.com.utils.CirclePageIndicator;
import com.syneza.com.utils.SessionManager;
import com.thoughtbot.expandablecheckrecyclerview.listeners.OnCheckChildClickListener;
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;
import com.thoughtbot.expandablecheckrecyclerview.models.MultiCheckExpandableGroup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own listener for add-on checks, horizontal restaurant taps and search result
 * taps; the fields below that hold `this` are the references passed to adapters.
 */
public class SearchIResturentActivity extends PermissionActivity implements AddOnClickListener, OnHorizontalRestaurantClickListener, OnSearchResultClickListener {

    /**
     * Static, so the adapter and its list outlive this activity instance; both are replaced only
     * by a successful search that returns at least one result.
     */
    public static SearchResultAdapter resultAdapter;
    public static List<Category> searchResults;
    private static int loadingCount;
    // BINDING DATA OBJECTS
    private OnHorizontalRestaurantClickListener restaurantClickListener = this;
    /**
     * Passed through showItemDialog into AddOnAdapter, so each add-on checkbox change comes back
     * to onAddOnChecked.
     */
    public AddOnClickListener addOnClickListener = this;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mPager)
    ViewPager mPager;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.back_img)
    ImageView back_img;
    // DATA OBJECTS
    private OnSearchResultClickListener resultClickListener = this;
    /**
     * One dialog reference shared by every request: it is assigned just before a call is enqueued
     * and dismissed in that call's callbacks, so each callback expects it to have been shown
     * first.
     */
    private Dialog progressDialog;
    private ChoiceAdapter choiceAdapter;
    AddOnAdapter addOnAdapter;
    /**
     * Built by the popup's add-to-cart button and read afterwards by addItemToCart and
     * addItemToCartNew, so both requests send the selection from the last button press.
     */
    JSONArray addOns, choicesJson;
    private List<ChoiceGroup> choiceGroups;
    /**
     * Prices in dollars. For example, base 5.00, add-ons 1.50, choices 0.75 and quantity 2 give a
     * total label of 14.50. sizeMode is 0 for small, 1 for medium and 2 for large, and it picks
     * the size and itemPrice sent to the cart.
     */
    float totalPrice = 0.0f, sizeMode = 0.0f, basePrice = 0.0f, addOnPrice = 0.0f, choicePrice = 0.0f;
    /**
     * These point at views inside the current popup and are reassigned on every showItemDialog
     * call; onAddOnChecked and the popup listeners read them.
     */
    TextView quantityText, totalText;
    SessionManager session;
    PopupWindow popupWindow;
    /**
     * Taken as strings from the intent and parsed with Double.valueOf when a search runs, so they
     * must hold numeric text.
     */
    String lat, lng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_iresturent);
        // Binding has to happen before initViews, which uses the bound views straight away.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void onItemClick(FeaturedRestaurant restaurant, int position, int viewType, int row) {
        // Opens the detail screen with the restaurant id under the "restId" extra.
        Intent intent = new Intent(this, ResturentDetailActivity.class);
        intent.putExtra("restId", restaurant.getRestaurantId());
        startActivity(intent);
    }

    @Override
    public void onItemClick(Category category, int position, int row) {
        // A result of type "item" (case ignored) loads its detail and opens the add-to-cart popup;
        // any other type is treated as a restaurant and its category id is sent as "restId".
        if (category.getType().equalsIgnoreCase("item")) {
            progressDialog = AppUtils.showProgressDialog(SearchIResturentActivity.this);
            loadItemDetail(category);
        } else {
            Intent intent = new Intent(this, ResturentDetailActivity.class);
            intent.putExtra("restId", category.getCategoryId());
            startActivity(intent);
        }
    }

    @OnClick({R.id.back_img})
    public void onClick(View v) {
        if (v.getId() == R.id.back_img)
            finish();
    }

    public void initViews() {
        // A grid with a single span, so the results lay out as one column.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(SearchIResturentActivity.this, 1);
        mRecyclerView.setLayoutManager(layoutManager);

        session = new SessionManager(this);

        mRecyclerView.setNestedScrollingEnabled(false);

        textView_hometitle.setText(getText(R.string.search_foodtitle));

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        Intent intent = getIntent();
        lat = intent.getStringExtra("lat");
        lng = intent.getStringExtra("lng");
        // Only IME_ACTION_SEARCH is consumed; returning false for other actions leaves them to the
        // default editor handling.
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The trimmed query must be non-empty; otherwise a toast is shown and no
                    // request or progress dialog is started.
                    if ((!edt_search.getText().toString().trim().equalsIgnoreCase("")) && (!edt_search.getText().toString().trim().isEmpty())) {
                        progressDialog = AppUtils.showProgressDialog(SearchIResturentActivity.this);
                        AppUtils.hideKeyboard(SearchIResturentActivity.this);
                        searchRestaurants(lat, lng, edt_search.getText().toString().trim());
                    } else {
                        AppUtils.showToast(SearchIResturentActivity.this, "Please enter text");
                    }
                    return true;
                }
                return false;
            }
        });


        // Turning off padding clipping and adding a 30-pixel page margin lets pages draw into the
        // padding with a gap between them.
        mPager.setClipToPadding(false);
        mPager.setPageMargin(30);
    }

    // LOAD SEARCH RESULTS
    private void searchRestaurants(String lat, String lng, String search) {
        // The request body holds lat and lng as Double values plus the raw search text.
        HashMap<String, Object> data = new HashMap<>();
        data.put("lat", Double.valueOf(lat));
        data.put("lng", Double.valueOf(lng));
        data.put("search", search);

        Call<HomeResponse> call = RetrofitClient.getApiService().getResturentSearch(getToken(), data);
        call.enqueue(new Callback<HomeResponse>() {

            @Override
            public void onResponse(Call<HomeResponse> call, Response<HomeResponse> response) {
                if (response.isSuccessful()) {
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                    AppUtils.hideKeyboard(SearchIResturentActivity.this);
                    HomeResponse data = response.body();
                    // The code field in the body is checked apart from the HTTP status. A 200 with
                    // an empty list leaves the existing adapter in place, so earlier results stay
                    // on screen.
                    if (data.code == 200) {
                        searchResults = data.getCategories();
                        if (searchResults.size() != 0) {

                            resultAdapter = new SearchResultAdapter(SearchIResturentActivity.this, searchResults, resultClickListener);
                            mRecyclerView.setAdapter(resultAdapter);
                        }
                    } else {
                        // A non-200 body code shows the server's message in a dialog.
                        AppUtils.showCustomDialog(SearchIResturentActivity.this, "", data.message);
                    }
                } else {
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<HomeResponse> call, Throwable t) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                // Cancelled calls skip error reporting; any other failure goes to the stack trace
                // and ErrorHandler.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ErrorHandler(SearchIResturentActivity.this, t);
                }

            }
        });
    }

    // LOAD ITEM DETAIL
    private void loadItemDetail(Category category) {
        HashMap<String, Object> data = new HashMap<>();
        // The category id of the tapped result is sent as "itemsId".
        data.put("itemsId", category.getCategoryId());
        Call<HomeResponse> call = RetrofitClient.getApiService().getItemDetail(getToken(), data);
        call.enqueue(new Callback<HomeResponse>() {
            @Override
            public void onResponse(Call<HomeResponse> call, Response<HomeResponse> response) {
                if (response.isSuccessful()) {
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                    AppUtils.hideKeyboard(SearchIResturentActivity.this);
                    HomeResponse data = response.body();
                    if (data.code == 200) {
                        // Only the first entry of trendingItems is shown, and an empty list does
                        // nothing. The search field serves as the anchor view for the popup.
                        if (data.getTrendingItems().size() != 0) {
                            showItemDialog(edt_search, "aa", data.getTrendingItems().get(0), addOnClickListener);
                        }
                    } else {
                        AppUtils.showCustomDialog(SearchIResturentActivity.this, "", data.message);
                    }
                } else {
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                }

            }

            @Override
            public void onFailure(Call<HomeResponse> call, Throwable t) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ErrorHandler(SearchIResturentActivity.this, t);
                }
            }
        });
    }

    /**
     * Builds and shows the item popup. It resets the per-item price state, fills the views from
     * the dish, wires the size, choice, quantity and add-on listeners, and on add-to-cart
     * validates the required choices before sending the request.
     */
    public void showItemDialog(View view, String header, final Dish dish, AddOnClickListener addOnClickListener) {
        // inflate the layout of the popup window
        LayoutInflater inflater = (LayoutInflater)
                getApplicationContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        // A null root is passed because the PopupWindow supplies the container for the inflated
        // view.
        View popupView = inflater.inflate(R.layout.alert_addmore, null);

        // create the popup window
        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = LinearLayout.LayoutParams.MATCH_PARENT;
        // The popup fills the window in both width and height.
        popupWindow = new PopupWindow(popupView, width, height);

        // Focusable so the note field can take keyboard input; touches outside do not dismiss it,
        // so only the close image or a successful add closes it.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);

        // Clears prices left from the previous popup. addOnPrice grows step by step in
        // onAddOnChecked, so without this reset it would carry over to the next item.
        basePrice = 0.0f;
        addOnPrice = 0.0f;
        choicePrice = 0.0f;
        basePrice = 0.0f;
        addOnPrice = 0.0f;
        sizeMode = 0;
        ImageView closeImg = popupView.findViewById(R.id.img_cancel);
        EditText noteEdit = popupView.findViewById(R.id.edt_search);
        TextView itemName = popupView.findViewById(R.id.txt_itemname1);
        RadioGroup myRadioGroup = popupView.findViewById(R.id.myRadioGroup);
        TextView amountText = popupView.findViewById(R.id.txt_amount1);
        TextView descText = popupView.findViewById(R.id.txt_itemdes);
        final RecyclerView addOnRecyclerView = popupView.findViewById(R.id.mRecyclerView);
        final Button update_btn = popupView.findViewById(R.id.update_btn);
        final RadioButton smallBtn = popupView.findViewById(R.id.small);
        final RadioButton mediumBtn = popupView.findViewById(R.id.medium);
        final RadioButton fullBtn = popupView.findViewById(R.id.full);
        TextView chooseText = popupView.findViewById(R.id.txt_choose);
        TextView chooseAddonText = popupView.findViewById(R.id.txt_chooseaddon);
        TextView txt_minus = popupView.findViewById(R.id.txt_minus);
        quantityText = popupView.findViewById(R.id.txt_qty);
        TextView txt_plus = popupView.findViewById(R.id.txt_plus);
        TextView txt_remove = popupView.findViewById(R.id.txt_remove);
        final RecyclerView choiceRecyclerView = popupView.findViewById(R.id.mchoiceRecyclerView);
        final TextView chooseChoiceText = popupView.findViewById(R.id.txt_chooseChoice);
        totalText = popupView.findViewById(R.id.txt_amount);
        // The remove action is hidden and the button reads "add to cart", since this popup only
        // adds new items.
        txt_remove.setVisibility(View.GONE);
        update_btn.setText(getString(R.string.add_to_cart));
        itemName.setText(dish.getName());
        descText.setText(dish.getDescription());
        addOnRecyclerView.setLayoutManager(new GridLayoutManager(SearchIResturentActivity.this, 1));
        addOnRecyclerView.setNestedScrollingEnabled(false);
        choiceRecyclerView.setLayoutManager(new GridLayoutManager(SearchIResturentActivity.this, 1));
        choiceRecyclerView.setNestedScrollingEnabled(false);
        // The add-on heading and list show only when the dish has at least one add-on; null and
        // empty lists are handled the same way.
        if (dish.getAddOns() != null) {
            if (dish.getAddOns().size() > 0) {
                addOnAdapter = new AddOnAdapter(SearchIResturentActivity.this, dish.getAddOns(), addOnClickListener);
                addOnRecyclerView.setAdapter(addOnAdapter);
                chooseAddonText.setVisibility(View.VISIBLE);
            } else {
                chooseAddonText.setVisibility(View.GONE);
            }
        } else {
            chooseAddonText.setVisibility(View.GONE);
        }
        // Each choice on the dish becomes a ChoiceGroup whose options are unchecked ChoiceItems
        // with their price and id. The " (Required) " suffix matches the add-to-cart check that
        // every group has a selection.
        choiceGroups = new ArrayList<>();
        for (int i = 0; i < dish.getChoices().size(); i++) {
            List<ChoiceItem> choiceItem = new ArrayList<>();
            for (int j = 0; j < dish.getChoices().get(i).getOptions().size(); j++) {
                choiceItem.add(new ChoiceItem(dish.getChoices().get(i).getOptions().get(j).getName(), false, dish.getChoices().get(i).getOptions().get(j).getPrice(), dish.getChoices().get(i).getOptions().get(j).getId(), 0));
            }
            choiceGroups.add(new ChoiceGroup(dish.getChoices().get(i).getName() + " (Required) ", choiceItem, R.drawable.ic_add, dish.getChoices().get(i).getId()));

        }
        // Runs once after the first layout, then removes itself, so the choice adapter's
        // selections are cleared when the popup first appears. choiceAdapter is assigned below,
        // well before that layout pass happens.
        choiceRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                choiceRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                choiceAdapter.clearChoices();
            }
        });
        choiceAdapter = new ChoiceAdapter(choiceGroups);
        choiceRecyclerView.setAdapter(choiceAdapter);
        choiceAdapter.setChildClickListener(new OnCheckChildClickListener() {
            @Override
            public void onCheckChildCLick(View view, boolean isChecked, CheckedExpandableGroup group, int childIndex) {
                // recompute the price of all selected choices
                choicePrice = 0.0f;
                // choicePrice is recomputed from scratch over every group and every selected
                // child, rather than adjusted by the clicked child, and option prices are divided
                // by 100. For example, selected options of 150 and 75 cents give 2.25.
                for (int p = 0; p < choiceAdapter.getGroups().size(); p++) {
                    MultiCheckExpandableGroup groupList = (MultiCheckExpandableGroup) choiceAdapter.getGroups().get(p);
                    for (int c = 0; c < groupList.getItems().size(); c++) {
                        if (groupList.selectedChildren[c]) {
                            ChoiceItem choiceList = (ChoiceItem) groupList.getItems().get(c);
                            choiceList.getName();
                            choicePrice += choiceList.getPrice() / 100.0F;
                        }
                    }
                }
                // Total = (addOnPrice + basePrice + choicePrice) × the quantity parsed from its
                // label.
                totalText.setText(AppUtils.formatDollars((addOnPrice + basePrice + choicePrice) * Integer.valueOf(quantityText.getText().toString())));
            }
        });
        if (dish.getChoices().size() > 0) {
            chooseChoiceText.setVisibility(View.VISIBLE);
        } else {
            chooseChoiceText.setVisibility(View.GONE);
        }
        // The size buttons shown depend on which prices are positive: price, medium and large show
        // all three; price and medium show small and medium; price and large show small and large;
        // otherwise the size group is hidden. Medium and large labels show "+" amounts because
        // they are surcharges added to the base price.
        if (dish.getPrice() > 0 && dish.getMediumPrice() > 0 && dish.getLargePrice() > 0) {
            myRadioGroup.setVisibility(View.VISIBLE);
            chooseText.setVisibility(View.VISIBLE);
            smallBtn.setChecked(true);
            smallBtn.setText("Small" + "    " + "(" + AppUtils.centsToDollars(dish.getSmallPrice()) + ")");
            mediumBtn.setText("Half/Medium" + "    " + "(+" + AppUtils.centsToDollars(dish.getMediumPrice()) + ")");
            fullBtn.setText("Full/Large" + "    " + "(+" + AppUtils.centsToDollars(dish.getLargePrice()) + ")");
            smallBtn.setVisibility(View.VISIBLE);
            mediumBtn.setVisibility(View.VISIBLE);
            fullBtn.setVisibility(View.VISIBLE);
        } else if (dish.getPrice() > 0 && dish.getMediumPrice() > 0) {
            myRadioGroup.setVisibility(View.VISIBLE);
            chooseText.setVisibility(View.VISIBLE);
            smallBtn.setChecked(true);
            mediumBtn.setText("Half/Medium" + "    " + "(" + "+" + AppUtils.centsToDollars(dish.getMediumPrice()) + ")");
            smallBtn.setText("Small" + "    " + "(" + AppUtils.centsToDollars(dish.getSmallPrice()) + ")");
            smallBtn.setVisibility(View.VISIBLE);
            mediumBtn.setVisibility(View.VISIBLE);
            fullBtn.setVisibility(View.GONE);
        } else if (dish.getPrice() > 0 && dish.getLargePrice() > 0) {
            smallBtn.setChecked(true);
            smallBtn.setText("Small" + "    " + "(" + AppUtils.centsToDollars(dish.getSmallPrice()) + ")");
            fullBtn.setText("Full/Large" + "    " + "(" + "+" + AppUtils.centsToDollars(dish.getLargePrice()) + ")");
            myRadioGroup.setVisibility(View.VISIBLE);
            chooseText.setVisibility(View.VISIBLE);
            smallBtn.setVisibility(View.VISIBLE);
            mediumBtn.setVisibility(View.GONE);
            fullBtn.setVisibility(View.VISIBLE);
        } else {
            myRadioGroup.setVisibility(View.GONE);
            chooseText.setVisibility(View.GONE);
        }
        // Before any size, add-on or choice is picked, both amount labels show the small price.
        totalPrice = AppUtils.centsToDollars(dish.getPrice());
        basePrice = AppUtils.centsToDollars(dish.getSmallPrice());
        totalText.setText(AppUtils.formatDollars(basePrice));
        amountText.setText(AppUtils.formatDollars(basePrice));
        // A size change sets basePrice to the dish price plus that size's surcharge and stores
        // sizeMode for the cart request. For example, a price of 800 cents and a medium surcharge
        // of 200 give 10.00.
        myRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.small:
                        totalPrice = AppUtils.centsToDollars(dish.getPrice());
                        basePrice = AppUtils.centsToDollars(dish.getPrice());
                        totalText.setText(AppUtils.formatDollars((addOnPrice + basePrice + choicePrice) * Integer.valueOf(quantityText.getText().toString())));
                        sizeMode = 0;

                        break;
                    case R.id.medium:
                        totalPrice = AppUtils.centsToDollars(dish.getPrice()) + AppUtils.centsToDollars(dish.getMediumPrice());
                        basePrice = AppUtils.centsToDollars(dish.getPrice()) + AppUtils.centsToDollars(dish.getMediumPrice());
                        totalText.setText(AppUtils.formatDollars((addOnPrice + basePrice + choicePrice) * Integer.valueOf(quantityText.getText().toString())));
                        sizeMode = 1;
                        break;
                    case R.id.full:
                        totalPrice = AppUtils.centsToDollars(dish.getPrice()) + AppUtils.centsToDollars(dish.getLargePrice());
                        basePrice = AppUtils.centsToDollars(dish.getPrice()) + AppUtils.centsToDollars(dish.getLargePrice());
                        totalText.setText(AppUtils.formatDollars((addOnPrice + basePrice + choicePrice) * Integer.valueOf(quantityText.getText().toString())));
                        sizeMode = 2;
                        break;
                }
            }
        });
        Rect location = new Rect();
        txt_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds one to the quantity with no upper bound and redraws the total at the new
                // quantity.
                quantityText.setText(String.valueOf((Integer.valueOf(quantityText.getText().toString()) + 1)));
                totalText.setText(AppUtils.formatDollars((addOnPrice + basePrice + choicePrice) * Integer.valueOf(quantityText.getText().toString())));
            }
        });

        txt_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quantity never drops below 1.
                if (Integer.valueOf(quantityText.getText().toString()) > 1) {
                    quantityText.setText(String.valueOf((Integer.valueOf(quantityText.getText().toString()) - 1)));
                    totalText.setText(AppUtils.formatDollars((addOnPrice + basePrice + choicePrice) * Integer.valueOf(quantityText.getText().toString())));
                }
            }
        });
        update_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Each press rebuilds addOns and totalPrice from scratch: totalPrice starts at
                // basePrice, and the price of every selected add-on is added in dollars.
                addOns = new JSONArray();
                totalPrice = basePrice;
                for (int i = 0; dish.getAddOns() != null && i < dish.getAddOns().size(); i++) {
                    if (dish.getAddOns().get(i).isSelected()) {
                        totalPrice = totalPrice + AppUtils.centsToDollars(dish.getAddOns().get(i).getPrice());
                        // JSONObject.put declares a checked JSONException; if it is thrown, that
                        // add-on is left out of the array with no message.
                        try {
                            JSONObject addon = new JSONObject();
                            addon.put("price", AppUtils.centsToDollars(dish.getAddOns().get(i).getPrice()));
                            addon.put("name", dish.getAddOns().get(i).getName());
                            addOns.put(addon);
                        } catch (Exception e) {

                        }
                    }
                }
                // Every choice group needs a selected child. Only the first selected child of each
                // group is recorded before the break, so each group adds at most one entry to
                // choicesJson. For example, if group A has a selection and group B has none, the
                // toast names B and nothing is sent.
                choicesJson = new JSONArray();
                boolean isValidated = true;
                for (int k = 0; k < choiceAdapter.getGroups().size(); k++) {

                    MultiCheckExpandableGroup groupListsize = (MultiCheckExpandableGroup) choiceAdapter.getGroups().get(k);


                    // Reset for each group, so after the inner loop it shows whether this group
                    // had a selection.
                    isValidated = false;
                    for (int c = 0; c < groupListsize.getItems().size(); c++) {
                        if (groupListsize.selectedChildren[c]) {
                            isValidated = true;
                            ChoiceItem choiceList = (ChoiceItem) groupListsize.getItems().get(c);
                            try {


                                JSONObject choice = new JSONObject();
                                choice.put("choiceName", groupListsize.getTitle());
                                choice.put("choicesId", ((ChoiceGroup) groupListsize).id);
                                choice.put("choiceItemName", choiceList.getName());
                                choice.put("choiceItemId", choiceList.getId());
                                // The choice price is sent in cents as stored, while add-on prices
                                // above are converted to dollars.
                                choice.put("choiceItemPrice", choiceList.getPrice());
                                choicesJson.put(choice);
                            } catch (Exception e) {

                            }
                            break;
                        }
                    }
                    if (!isValidated) {
                        AppUtils.showToast(SearchIResturentActivity.this, "Please select item from " + groupListsize.getTitle());
                        break;
                    }
                }
                // If any group lacks a selection, the request is not sent. A dish with no choice
                // groups never enters the loop, so isValidated stays true.
                if (!isValidated) {
                    return;
                }

                // The progress dialog is shown before the call because addItemToCart's callbacks
                // dismiss it.
                progressDialog = AppUtils.showProgressDialog(SearchIResturentActivity.this);
                addItemToCart(dish, quantityText.getText().toString().trim(), noteEdit.getText().toString());
            }
        });

        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Centred on the anchor view's window; the offsets come from an empty Rect, so both are
        // zero.
        popupWindow.showAtLocation(view, Gravity.CENTER, location.centerY(), location.centerX());
    }


    /**
     * Marks the add-on as selected or not, which the add button reads later, and adjusts
     * addOnPrice by its dollar price with a floor of zero. The total is redrawn with each part
     * times the quantity, which gives the same value as the other total formulas.
     */
    @Override
    public void onAddOnChecked(Addon addOnModel, CheckBox addOnCheck, int position, int parent) {
        if (addOnCheck.isChecked()) {
            addOnModel.setSelected(true);
            addOnPrice = addOnPrice + AppUtils.centsToDollars(addOnModel.getPrice());
            totalText.setText(AppUtils.formatDollars((addOnPrice * Integer.valueOf(quantityText.getText().toString())) + (basePrice * Integer.valueOf(quantityText.getText().toString())) + (choicePrice * Integer.valueOf(quantityText.getText().toString()))));
        } else {
            addOnModel.setSelected(false);
            addOnPrice = addOnPrice - AppUtils.centsToDollars(addOnModel.getPrice());
            if (addOnPrice < 0) {
                addOnPrice = 0.0f;
            }
            totalText.setText(AppUtils.formatDollars((addOnPrice * Integer.valueOf(quantityText.getText().toString())) + (basePrice * Integer.valueOf(quantityText.getText().toString())) + (choicePrice * Integer.valueOf(quantityText.getText().toString()))));
        }
    }

    /**
     * Reads totalPrice, sizeMode, addOns and choicesJson, all set by the add button, so it has to
     * run after that button's handler has built them. itemPrice follows the size; for example,
     * sizeMode 2 with a price of 800 and a large surcharge of 300 cents sends 11.00.
     */
    private void addItemToCart(final Dish dish, final String quantity, String instruction) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("itemId", dish.getDishId());
        data.put("totalPrice", totalPrice);
        if (sizeMode == 2) {
            data.put("size", "isLarge");
            data.put("itemPrice", AppUtils.centsToDollars(dish.getPrice()) + AppUtils.centsToDollars(dish.getLargePrice()));

        } else if (sizeMode == 1) {
            data.put("itemPrice", AppUtils.centsToDollars(dish.getPrice()) + AppUtils.centsToDollars(dish.getMediumPrice()));
            data.put("size", "isMedium");
        } else {
            data.put("itemPrice", AppUtils.centsToDollars(dish.getPrice()));
            data.put("size", "isSmall");
        }
        data.put("quantity", Integer.valueOf(quantity));
        data.put("addOns", addOns);
        data.put("note", instruction);
        data.put("choices", choicesJson);
        // The map is serialized through JSONObject, so the addOns and choices JSONArrays are
        // nested as arrays in the JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(data)).toString());


        Call<CartSummary> call = RetrofitClient.getApiService().addToCart(getToken(), body);
        call.enqueue(new Callback<CartSummary>() {
            @Override
            public void onResponse(Call<CartSummary> call, Response<CartSummary> response) {
                if (response.isSuccessful()) {
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                    CartSummary data = response.body();
                    // A 200 closes the popup, 212 asks the user to confirm the server's message,
                    // and any other code shows that message.
                    if (data.code == 200) {
                        popupWindow.dismiss();
                    } else if (data.code == 212) {
                        // ask for confirmation, then add through NewaddToCart
                        AppUtils.showConfirmDialog((dialog, which) -> retryAddItemToCart(dish, quantity, dialog, which), SearchIResturentActivity.this, data.message);
                    } else {
                        AppUtils.showCustomDialog(SearchIResturentActivity.this, "", data.message);
                    }
                } else {
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                    // A non-2xx HTTP status shows a fixed message in place of a server one.
                    AppUtils.showCustomDialog(SearchIResturentActivity.this, "", "Server Unreachable");
                }
            }

            // Ignores the dialog arguments and resends with the original quantity and note through
            // addItemToCartNew.
            private void retryAddItemToCart(final Dish dish, final String quantity, DialogInterface dialog, int which) {
                addItemToCartNew(dish, quantity, instruction);
            }

            @Override
            public void onFailure(Call<CartSummary> call, Throwable t) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ErrorHandler(SearchIResturentActivity.this, t);
                }
            }
        });
    }
    /**
     * Builds the same body as addItemToCart but shows its own progress dialog, because it is
     * reached from the confirm dialog, and it uses the token from the SessionManager singleton. It
     * has no 212 branch, so the user is not asked again.
     */
    private void addItemToCartNew(final Dish dish, final String quantity, String instruction) {
        progressDialog = AppUtils.showProgressDialog(SearchIResturentActivity.this);
        HashMap<String, Object> data = new HashMap<>();
        data.put("itemId", dish.getDishId());
        data.put("totalPrice", totalPrice);

        if (sizeMode == 2) {
            data.put("size", "isLarge");
            data.put("itemPrice", AppUtils.centsToDollars(dish.getPrice()) + AppUtils.centsToDollars(dish.getLargePrice()));

        } else if (sizeMode == 1) {
            data.put("size", "isMedium");
            data.put("itemPrice", AppUtils.centsToDollars(dish.getPrice()) + AppUtils.centsToDollars(dish.getMediumPrice()));
        } else {
            data.put("size", "isSmall");
            data.put("itemPrice", AppUtils.centsToDollars(dish.getPrice()));
        }
        data.put("quantity", Integer.valueOf(quantity));
        data.put("addOns", addOns);
        data.put("note", instruction);
        data.put("choices", choicesJson);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (new JSONObject(data)).toString());


        Call<CartSummary> call = RetrofitClient.getApiService().NewaddToCart(SessionManager.getInstance(this).getToken(), body);
        call.enqueue(new Callback<CartSummary>() {
            @Override
            public void onResponse(Call<CartSummary> call, Response<CartSummary> response) {
                if (response.isSuccessful()) {
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                    CartSummary data = response.body();
                    // Success closes the item popup; any other body code shows the server message.
                    if (data.code == 200) {
                        popupWindow.dismiss();
                    } else {
                        AppUtils.showCustomDialog(SearchIResturentActivity.this, "", data.message);
                    }
                } else {
                    if (progressDialog.isShowing()) progressDialog.dismiss();
                    AppUtils.showCustomDialog(SearchIResturentActivity.this, "", "Server Unreachable");
                }

            }

            @Override
            public void onFailure(Call<CartSummary> call, Throwable t) {
                if (progressDialog.isShowing()) progressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ErrorHandler(SearchIResturentActivity.this, t);
                }
            }
        });
    }
}
