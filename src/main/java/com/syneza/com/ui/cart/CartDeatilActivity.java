/*
 * Shows the signed-in user's cart from the server and takes it through to checkout. Each
 * successful `loadCart` fills the vendor header, tax and total fields, the item list and the
 * suggestion strip, and clears any coupon. The delivery/pickup radio group sets `orderType` and
 * reloads the cart with it. Tapping a cart line or a suggestion fetches that dish and opens a
 * full-screen popup where size, add-ons, required choices and quantity are picked. The popup's
 * running price is kept in the shared fields `addOnsPrice`, `sizePrice` and `choicePrice`, which
 * the popup listeners and `onAddOnChecked` update together. On submit the popup builds JSON
 * arrays, posts add, update or remove, and reloads the cart. Pickup checkout opens the payment
 * screen directly; delivery first needs a saved address that the server accepts, then a tip popup
 * and a tip request.
 */
package com.syneza.com.ui.cart;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.syneza.com.R;
import com.syneza.com.adapter.MyCartAdapter;
import com.syneza.com.adapter.SuggestedAdapter;
import com.syneza.com.adapter.list.AddOnAdapter;
import com.syneza.com.base.PermissionActivity;
import com.syneza.com.choice.ChoiceAdapter;
import com.syneza.com.choice.ChoiceItem;
import com.syneza.com.choice.ExpandableChoiceGroup;
import com.syneza.com.data.api.ApiResponse;
import com.syneza.com.data.api.ErrorHandler;
import com.syneza.com.data.api.RetrofitClient;
import com.syneza.com.data.model.CartSummary;
import com.syneza.com.data.model.addon.Addon;
import com.syneza.com.data.model.addon.ChoiceGroup;
import com.syneza.com.data.model2.Address2;
import com.syneza.com.data.cart.Cart;
import com.syneza.com.data.cart.CartItem;
import com.syneza.com.data.cart.CartResponse;
import com.syneza.com.data.cart.CartTotalResponse;
import com.syneza.com.data.cart.SuggestedProduct;
import com.syneza.com.data.home.Dish;
import com.syneza.com.data.home.HomeResponse;
import com.syneza.com.utils.AppUtils;
import com.syneza.com.utils.SessionManager;
import com.thoughtbot.expandablecheckrecyclerview.listeners.OnCheckChildClickListener;
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;
import com.thoughtbot.expandablecheckrecyclerview.models.MultiCheckExpandableGroup;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own listener for cart rows, suggestions and add-on checkboxes, and hands
 * itself to the adapters through the listener fields below.
 */
public class CartDeatilActivity extends PermissionActivity implements
        MyCartAdapter.CartActionListener, SuggestedAdapter.SuggestionClickListener, AddOnAdapter.AddOnClickListener {

    @BindView(R.id.back_img)
    ImageView back_img;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRecyclerView1)
    RecyclerView mRecyclerView1;



    @BindView(R.id.txt_restname)
    TextView txt_restname;
    @BindView(R.id.txt_address)
    TextView txt_address;

    @BindView(R.id.txt_tax)
    TextView txt_tax;
    @BindView(R.id.txt_miamitax)
    TextView txt_miamitax;
    @BindView(R.id.txt_itemtotalamt)
    TextView txt_itemtotalamt;
    @BindView(R.id.txt_totalpay)
    TextView txt_totalpay;
    @BindView(R.id.txt_deliveryAddress)
    TextView txt_deliveryAddress;
    @BindView(R.id.txt_deltime)
    TextView txt_deltime;
    @BindView(R.id.txt_totalitem)
    TextView txt_totalitem;
    @BindView(R.id.txt_totalcartAmount)
    TextView txt_totalcartAmount;
    @BindView(R.id.edt_note)
    EditText edt_note;
    @BindView(R.id.txt_deliveryAmount)
    TextView txt_deliveryAmount;
    @BindView(R.id.txt_coupan)
    TextView txt_coupan;
    @BindView(R.id.txt_coupanapply)
    TextView txt_coupanapply;
    @BindView(R.id.rl_coupan)
    RelativeLayout rl_coupan;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;

    /**
     * Both list adapters are rebuilt from fresh lists on every successful cart load rather than
     * updated in place.
     */
    MyCartAdapter cartAdapter;
    SuggestedAdapter suggestionAdapter;
    /**
     * Holds the add-on list of whichever popup is open; it is replaced only when the dish being
     * shown has at least one add-on.
     */
    AddOnAdapter choiceAdapter;

    private List<CartItem> cartItems;
    private List<SuggestedProduct> suggestedItems;
    /**
     * One field serves both the add popup and the update popup; the add, update and remove
     * callbacks dismiss whatever popup it holds when the request succeeds.
     */
    PopupWindow addMorePopup;
    /**
     * Rebuilt for every popup from the dish's choice groups in the same order, so group index i
     * here matches `dish.getChoices().get(i)`.
     */
    private List<ExpandableChoiceGroup> optionGroups;

    private ChoiceAdapter optionAdapter;

    /**
     * Coupon state set by the offer screen's result: `couponApplied` is 1 while a coupon is shown,
     * and `couponAmount` is stored already divided by 100. Every successful `loadCart` resets all
     * three.
     */
    int couponApplied=0;
    float couponAmount=0;
    String couponCode="";

    @BindView(R.id.rdDeliver)
    RadioButton rdDeliver;
    @BindView(R.id.rdpick)
    RadioButton rdpick;

    @BindView(R.id.rdGroup)
    RadioGroup rdGroup;

    /**
     * Point at the quantity and amount views of the most recently opened popup; `onAddOnChecked`
     * and the price listeners read them, so they must be reassigned before a new popup's adapters
     * can call back.
     */
    TextView qtyText,amountText;
    /**
     * Filled by a popup's submit button just before `addToCart` or `updateCart`, which put them
     * into the request body as they stand.
     */
    JSONArray addOnsArray;
    JSONArray choicesArray;

    /**
     * Replaced by a new dialog before most requests; each callback dismisses it only if it is
     * still showing.
     */
    private Dialog progressDialog;
    SessionManager cartSession;
    Cart cart;
    /**
     * Saved delivery address read from the session, or null when none is saved; checkout for
     * delivery requires it.
     */
    Address2 cartData;

    /**
     * These fields all refer to this activity and are what the adapters and popups receive as
     * their listeners.
     */
    MyCartAdapter.CartActionListener cartItemListener=this;
    public AddOnAdapter.AddOnClickListener choiceListener = this;
    public SuggestedAdapter.SuggestionClickListener suggestionListener = this;


    /**
     * After a popup submit this holds the size price plus the prices of the checked add-ons, and
     * it is sent as `totalPrice`. Choice prices are not part of it.
     */
    float selectedPrice=0;
    /**
     * 0 means small, 1 medium and 2 large; `addToCart` and `updateCart` map it to the size string
     * and item price they send.
     */
    float sizeIndex=0;
    float baseAmount=0;
    /**
     * Cart total divided by 100, refreshed by `loadCart` or a coupon result, and sent to the tip
     * request as `totalAmount`.
     */
    float totalAmountValue=0;

    /**
     * Formatted cart total, parsed back with `Float.valueOf` for tip presets and the payment
     * total, so it must remain plain numeric text or those taps throw.
     */
    String totalAmountText="0";

    /**
     * Created by `AlertAddTip`; closed by "not now" or by a successful tip request.
     */
    PopupWindow tipPopup;

    /**
     * Set to 10, 15 or 20 by the preset tip buttons.
     */
    int tipPercent=0;
    /**
     * 0 is delivery and 1 is pickup; it is sent with every cart request and decides whether
     * checkout needs an address.
     */
    int orderType=0;

    @BindView(R.id.main_llout)
    RelativeLayout main_llout;
    @BindView(R.id.img_coupanapply)
    ImageView img_coupanapply;

    @BindView(R.id.img_resturent)
    ImageView img_resturent;

    @BindView(R.id.txt_coupanchange)
    TextView txt_coupanchange;
    @BindView(R.id.txt_change)
    TextView txt_change;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_deatil);

        // Views must be bound before `initViews`, which configures the bound recycler views and
        // radio group.
        ButterKnife.bind(this);
        initViews();
    }

    public void initViews() {


        // A one-column grid lays the cart lines out as a plain vertical list.
        GridLayoutManager horizontalLayoutManager = new GridLayoutManager(CartDeatilActivity.this, 1);

        mRecyclerView.setLayoutManager(horizontalLayoutManager);
        // Nested scrolling is off so the list does not scroll by itself inside the scrolling
        // parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);

        // Suggestions scroll sideways in a single horizontal row.
        LinearLayoutManager suggestionLayoutManager = new LinearLayoutManager(CartDeatilActivity.this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView1.setLayoutManager(suggestionLayoutManager);





        // The first load uses mode 1, so a non-200 reply shows the server message on screen
        // instead of closing the activity.
        progressDialog = AppUtils.showProgressDialog(CartDeatilActivity.this);
        loadCart(1,orderType);

        rdGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching mode reloads with mode 0, where a non-200 reply closes the activity.
                // The new type is stored in the field first because later reloads and checkout
                // read the field.
                if (checkedId == R.id.rdDeliver) {
                        orderType=0;
                    loadCart(0,orderType);
                } else if (checkedId == R.id.rdpick) {
                        orderType=1;
                    loadCart(0,orderType);

                }
            }
        });
    }

    @Override
    protected void onResume() {
        // The address is re-read on every resume, so returning from the address screen shows the
        // newly chosen address. Example: Google address "12 Main St" with detail "Apt 4" shows "12
        // Main St, Apt 4".
        cartSession = new SessionManager(CartDeatilActivity.this);

        cartData = cartSession.getAddress();

        // Append the address detail only when there is one
        String addressDetail = "";
        // With no saved address, or no Google address, the label keeps its previous text.
        if (cartData != null) {
            if (cartData.getAddressDetail() != null && !cartData.getAddressDetail().isEmpty()) {
                addressDetail = ", " + cartData.getAddressDetail();
            }
            if (cartData.getGoogleAddress() != null) {
                txt_deliveryAddress.setText(cartData.getGoogleAddress() + addressDetail);
            }
        }
        super.onResume();
    }

    @OnClick({R.id.back_img, R.id.txt_change, R.id.txt_procced,R.id.rl_coupanapply, R.id.img_coupanapply, R.id.txt_coupanchange})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;

            case R.id.txt_procced:

                // Re-read because the saved address may have changed while another screen was
                // open.
                cartData = cartSession.getAddress();
                // Pickup skips both the address check and the tip popup and goes straight to
                // payment with a zero tip.
                if(orderType==1){
                    openConfirmPayment(0);
                }else if(cartData==null){
                    // Request code 2 makes `onActivityResult` reload the cart on return, whatever
                    // result the address screen sets.
                    startActivityForResult(new Intent(CartDeatilActivity.this,ChangeAddressActivity.class),2);
                }else {
                    progressDialog = AppUtils.showProgressDialog(CartDeatilActivity.this);
                    // The server decides whether the address is usable; `checkAddress` then opens
                    // the tip popup, the address screen or an error.
                    checkAddress(cartData.getAddressId());
                }

                break;

            case R.id.txt_change:
                Intent i=new Intent(CartDeatilActivity.this,ChangeAddressActivity.class);
                startActivityForResult(i,2);
                break;

            case R.id.rl_coupanapply:
                Intent intent=new Intent(CartDeatilActivity.this, ApplyOfferActivity.class);
                // Request code 1 routes the offer screen's result to the coupon branch of
                // `onActivityResult`.
                intent.putExtra("pageNo",1);
                startActivityForResult(intent,1);
                break;


            case R.id.img_coupanapply:
                // The icon removes the coupon only while one is applied; with no coupon the tap
                // does nothing, and opening offers goes through the row instead. Clearing reloads
                // the cart so totals return to their undiscounted values.
                if(couponApplied==1){
                    img_coupanapply.setImageResource(R.drawable.ic_next);
                    txt_coupanapply.setText(R.string.apply_coupan);
                    couponApplied=0;
                    couponAmount=0;
                    couponCode="";
                    loadCart(0,orderType);
                }

                break;
        }
    }


    /**
     * Builds the popup for adding a suggested dish: size radios, add-on checkboxes, required
     * choice groups, a quantity stepper and a note. Its submit validates the choices and then
     * calls `addToCart` with `itemId`.
     */
    public void showAddMoreDialog(View anchorView, String message, Dish dish, AddOnAdapter.AddOnClickListener addOnClickListener, String itemId) {

        LayoutInflater layoutInflater
                = (LayoutInflater) getApplicationContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.alert_addmore, null);
        // Both dimensions are MATCH_PARENT, so the popup covers the whole window.
        addMorePopup = new PopupWindow(
                popupView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);


        // Focusable so the note field inside the popup can take keyboard input; taps outside it
        // are not treated as dismiss taps.
        addMorePopup.setFocusable(true);
        addMorePopup.setTouchable(true);
        addMorePopup.setOutsideTouchable(false);


        // The price accumulators are activity fields shared with any earlier popup, so they are
        // zeroed before this popup starts summing.
        addOnsPrice = 0.0f;
        choicePrice = 0.0f;
        sizeIndex = 0;

        List<String> choiceResponseList = new ArrayList<>();


        //Initialize View
        ImageView img_cancel = popupView.findViewById(R.id.img_cancel);
        TextView txt_itemname1 = popupView.findViewById(R.id.txt_itemname1);
        TextView txt_remove = popupView.findViewById(R.id.txt_remove);
        RadioGroup myRadioGroup = popupView.findViewById(R.id.myRadioGroup);


        TextView txt_itemDes = popupView.findViewById(R.id.txt_itemdes);
        RecyclerView mRecyclerView = popupView.findViewById(R.id.mRecyclerView);
        TextView txt_amount1 = popupView.findViewById(R.id.txt_amount1);
        Button update_btn = popupView.findViewById(R.id.update_btn);

        RadioButton small = popupView.findViewById(R.id.small);
        RadioButton medium = popupView.findViewById(R.id.medium);
        RadioButton full = popupView.findViewById(R.id.full);
        TextView txt_choose = popupView.findViewById(R.id.txt_choose);

        TextView txt_chooseaddon = popupView.findViewById(R.id.txt_chooseaddon);

        //For Qty
        TextView txt_minus = popupView.findViewById(R.id.txt_minus);
        // Rebinding the shared fields here lets `onAddOnChecked` update this popup's quantity and
        // amount views.
        qtyText = popupView.findViewById(R.id.txt_qty);
        TextView txt_plus = popupView.findViewById(R.id.txt_plus);

        // For Price

        amountText = popupView.findViewById(R.id.txt_amount);
        txt_remove.setVisibility(View.VISIBLE);


        EditText edt_search = popupView.findViewById(R.id.edt_search);

        //For Choice List
        RecyclerView mchoiceRecyclerView = popupView.findViewById(R.id.mchoiceRecyclerView);
        TextView txt_chooseChoice = popupView.findViewById(R.id.txt_chooseChoice);

        // Same layout as the update popup; only the button label and the handlers differ.
        update_btn.setText(getString(R.string.add_to_cart));
        txt_itemname1.setText(dish.getName());
        txt_itemDes.setText(dish.getDescription());

        GridLayoutManager horizontalLayoutManager = new GridLayoutManager(CartDeatilActivity.this, 1);

        mRecyclerView.setLayoutManager(horizontalLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);

        List<Addon> addOnData = dish.getAddOns();

        GridLayoutManager horizontalLayoutManager1 = new GridLayoutManager(CartDeatilActivity.this, 1);
        mchoiceRecyclerView.setLayoutManager(horizontalLayoutManager1);
        mchoiceRecyclerView.setNestedScrollingEnabled(false);

        // A null add-on list and an empty one both hide the add-on header and leave the add-on
        // list without an adapter.
        if (addOnData != null) {
            if (addOnData.size() > 0) {
                choiceAdapter = new AddOnAdapter(CartDeatilActivity.this, dish.getAddOns(), addOnClickListener);
                mRecyclerView.setAdapter(choiceAdapter);
                txt_chooseaddon.setVisibility(View.VISIBLE);

            } else {
                txt_chooseaddon.setVisibility(View.GONE);
            }
        } else {
            txt_chooseaddon.setVisibility(View.GONE);
        }

        // Each choice group of the dish becomes an expandable group of unchecked options. The
        // title gets " (Required) " appended, and that full title is also what the toast shows and
        // what is sent as `choiceName`.
        optionGroups = new ArrayList<>();
        // `dish.getChoices()` is read without a null check, so the dish must carry a list,
        // possibly empty.
        for (int p = 0; p < dish.getChoices().size(); p++) {
            List<ChoiceItem> optionChild = new ArrayList<>();

            for (int i = 0; i < dish.getChoices().get(p).getOptions().size(); i++) {
                optionChild.add(new ChoiceItem(dish.getChoices().get(p).getOptions().get(i).getName(), false, dish.getChoices().get(p).getOptions().get(i).getPrice(),dish.getChoices().get(p).getOptions().get(i).getId(),0));
            }
            optionGroups.add(new ExpandableChoiceGroup(dish.getChoices().get(p).getName()+" (Required) ", optionChild, R.drawable.ic_add,dish.getChoices().get(p).getId()));
        }
        // Runs once, after the first layout of the choice list, and removes itself straight away.
        // It reads `optionAdapter` when it fires, by which time the adapter has been created and
        // attached below.
        mchoiceRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                mchoiceRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                optionAdapter.clearChoices();
            }
        });
        optionAdapter = new ChoiceAdapter(optionGroups);
        mchoiceRecyclerView.setAdapter(optionAdapter);
        // Each tap recomputes `choicePrice` from scratch over every checked option in every group,
        // so unchecking needs no subtraction. Option prices are divided by 100.0F: checked options
        // of 150 and 75 give 2.25.
        optionAdapter.setChildClickListener(new OnCheckChildClickListener() {
            @Override
            public void onCheckChildCLick(View view, boolean isChecked, CheckedExpandableGroup child, int childPosition) {

                choicePrice = 0;
                for (int z = 0; z < optionAdapter.getGroups().size(); z++) {
                    MultiCheckExpandableGroup option = (MultiCheckExpandableGroup) optionAdapter.getGroups().get(z);
                    for (int y = 0; y < option.getItems().size(); y++) {
                        // `selectedChildren` is indexed in parallel with the group's items, so
                        // index y marks whether item y is checked.
                        if (option.selectedChildren[y]) {
                            ChoiceItem optionChildNew = (ChoiceItem) option.getItems().get(y);
                            optionChildNew.getName();
                            choicePrice += optionChildNew.getPrice()/100.0F;
                        }
                    }
                }

                // Displayed total is (add-ons + size + choices) × quantity. Example: 1.50 + 8.00 +
                // 2.25 with quantity 2 shows 23.50.
                amountText.setText(AppUtils.formatDollars(((addOnsPrice + sizePrice + choicePrice) * Integer.valueOf(qtyText.getText().toString()))));


            }
        });


        // The choice header appears only when the dish has at least one choice group.
        if (dish.getChoices().size() > 0  ) {
            txt_chooseChoice.setVisibility(View.VISIBLE);

        } else {

            txt_chooseChoice.setVisibility(View.GONE);
        }


        // Size radios appear only when the base price is positive and at least one of the medium
        // or large surcharges is positive. The three branches differ only in which of medium and
        // large is visible. Small is pre-checked, and the surcharge labels carry a "+" sign.
        if (dish.getPrice() > 0 && dish.getMediumPrice() > 0 && dish.getLargePrice() > 0) {
            myRadioGroup.setVisibility(View.VISIBLE);
            txt_choose.setVisibility(View.VISIBLE);
            small.setChecked(true);
            small.setText("Small    (" + AppUtils.centsToDollars(dish.getSmallPrice()) + ")");
            medium.setText("Half/Medium    (+" + AppUtils.centsToDollars(dish.getMediumPrice()) + ")");
            full.setText("Full/Large    (+" + AppUtils.centsToDollars(dish.getLargePrice()) + ")");
            small.setVisibility(View.VISIBLE);
            medium.setVisibility(View.VISIBLE);
            full.setVisibility(View.VISIBLE);

        } else if (dish.getPrice() > 0 && dish.getMediumPrice() > 0) {
            myRadioGroup.setVisibility(View.VISIBLE);
            txt_choose.setVisibility(View.VISIBLE);
            small.setChecked(true);
            medium.setText("Half/Medium    (+" + AppUtils.centsToDollars(dish.getMediumPrice()) + ")");
            small.setText("Small    (" + AppUtils.centsToDollars(dish.getSmallPrice()) + ")");
            small.setVisibility(View.VISIBLE);
            medium.setVisibility(View.VISIBLE);
            full.setVisibility(View.GONE);
        } else if (dish.getPrice() > 0 && dish.getLargePrice() > 0) {
            small.setChecked(true);
            small.setText("Small    (" + AppUtils.centsToDollars(dish.getSmallPrice()) + ")");
            full.setText("Full/Large    (+" + AppUtils.centsToDollars(dish.getLargePrice()) + ")");
            myRadioGroup.setVisibility(View.VISIBLE);
            txt_choose.setVisibility(View.VISIBLE);
            small.setVisibility(View.VISIBLE);
            medium.setVisibility(View.GONE);
            full.setVisibility(View.VISIBLE);
        } else {
            myRadioGroup.setVisibility(View.GONE);
            txt_choose.setVisibility(View.GONE);
        }

        // Initial prices are set while small is checked; `sizePrice` starts from the small price,
        // and the amount is then computed with the quantity shown in the layout.
        selectedPrice = AppUtils.centsToDollars(dish.getPrice());
        sizePrice = AppUtils.centsToDollars(dish.getSmallPrice());

        // `txt_amount1` shows the size price alone, while `amountText` shows the full line total.
        amountText.setText(AppUtils.formatDollars(((addOnsPrice + sizePrice + choicePrice) * Integer.valueOf(qtyText.getText().toString()))));
        txt_amount1.setText(AppUtils.formatDollars((sizePrice)));


        // A size change sets `sizePrice` to the base price plus the chosen surcharge, with no
        // surcharge for small, and records `sizeIndex` for the request. Example: if the base price
        // converts to 10.00 and the medium surcharge to 3.00, picking medium gives 13.00 and index
        // 1.
        myRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.small) {

                    selectedPrice = AppUtils.centsToDollars(dish.getPrice());
                    sizePrice = AppUtils.centsToDollars(dish.getPrice());
                    amountText.setText(AppUtils.formatDollars(((addOnsPrice + sizePrice + choicePrice) * Integer.valueOf(qtyText.getText().toString()))));
                    sizeIndex = 0;
                } else if (checkedId == R.id.medium) {
                    selectedPrice = AppUtils.centsToDollars(dish.getPrice()) + AppUtils.centsToDollars(dish.getMediumPrice());
                    sizePrice = AppUtils.centsToDollars(dish.getPrice()) + AppUtils.centsToDollars(dish.getMediumPrice());
                    amountText.setText(AppUtils.formatDollars(((addOnsPrice + sizePrice + choicePrice) * Integer.valueOf(qtyText.getText().toString()))));
                    sizeIndex = 1;
                } else if (checkedId == R.id.full) {
                    selectedPrice = AppUtils.centsToDollars(dish.getPrice()) + AppUtils.centsToDollars(dish.getLargePrice());
                    sizePrice = AppUtils.centsToDollars(dish.getPrice()) + AppUtils.centsToDollars(dish.getLargePrice());
                    amountText.setText(AppUtils.formatDollars(((addOnsPrice + sizePrice + choicePrice) * Integer.valueOf(qtyText.getText().toString()))));
                    sizeIndex = 2;
                }
            }
        });


        // A new Rect is all zeros, so both offsets handed to `showAtLocation` are 0 and the popup
        // sits exactly at the window center.
        Rect location = new Rect();
        txt_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper bound; each tap adds one and reprices with the current accumulators.
                qtyText.setText(String.valueOf(Integer.valueOf(qtyText.getText().toString()) + 1));

                amountText.setText(AppUtils.formatDollars(((addOnsPrice + sizePrice + choicePrice) * Integer.valueOf(qtyText.getText().toString()))));
            }
        });

        txt_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quantity never drops below 1: at 1 the tap is ignored and the amount is left
                // unchanged.
                if (Integer.valueOf(qtyText.getText().toString()) > 1) {
                    qtyText.setText(String.valueOf(Integer.valueOf(qtyText.getText().toString()) - 1));
                    amountText.setText(AppUtils.formatDollars(((addOnsPrice + sizePrice + choicePrice) * Integer.valueOf(qtyText.getText().toString()))));
                }
            }
        });

        // Submit rebuilds both JSON arrays from the current selections, so nothing from an earlier
        // submit carries over.
        update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                addOnsArray = new JSONArray();
                // Starts from the size price, and each checked add-on's converted price is added
                // below. Example: size 13.00 plus add-ons 1.00 and 0.50 gives 14.50.
                selectedPrice = sizePrice;
                // The null test sits in the loop condition, so a dish without add-ons yields an
                // empty array.
                for (int i = 0; dish.getAddOns() != null && i < dish.getAddOns().size(); i++) {
                    if (dish.getAddOns().get(i).isSelected()) {
                        selectedPrice += AppUtils.centsToDollars(dish.getAddOns().get(i).getPrice());
                        try {
                            JSONObject addOnsObject = new JSONObject();
                            // Each add-on is sent as its converted price and its name; a JSON
                            // failure only drops that entry.
                            addOnsObject.put("price", AppUtils.centsToDollars(dish.getAddOns().get(i).getPrice()));
                            addOnsObject.put("name", dish.getAddOns().get(i).getName());
                            addOnsArray.put(addOnsObject);
                        } catch (Exception e) {

                        }
                    }
                }


                choicesArray = new JSONArray();

                // Every choice group needs one selected item
                for (int t = 0; t < optionAdapter.getGroups().size(); t++) {
                    // Groups are walked in adapter order, and only the first checked option of
                    // each group is recorded before the break.
                    MultiCheckExpandableGroup option = (MultiCheckExpandableGroup) optionAdapter.getGroups().get(t);
                    boolean selected = false;
                    for (int u = 0; u < option.getItems().size(); u++) {
                        if (option.selectedChildren[u]) {
                            ChoiceItem optionChildNew = (ChoiceItem) option.getItems().get(u);
                            try {

                                JSONObject choiceObject = new JSONObject();
                                choiceObject.put("choiceName", option.getTitle());
                                choiceObject.put("choicesId", ((ExpandableChoiceGroup) option).choicesId);
                                choiceObject.put("choiceItemName", optionChildNew.getName());
                                choiceObject.put("choiceItemId", optionChildNew.getId());
                                choiceObject.put("choiceItemPrice", optionChildNew.getPrice());
                                choicesArray.put(choiceObject);
                            } catch (Exception e) {

                            }

                            selected = true;
                            break;
                        }
                    }
                    // One group with nothing checked stops the whole submit with a toast naming
                    // it, for example "Please select item from Sauce (Required) ", and no request
                    // is sent.
                    if (!selected) {
                        AppUtils.showToast(CartDeatilActivity.this, "Please select item from " + option.getTitle());
                        return;
                    }
                }
                // Reached only when every group has a checked option. The text of the field named
                // `edt_search` is what gets sent as the note.
                progressDialog = AppUtils.showProgressDialog(CartDeatilActivity.this);
                addToCart(dish, qtyText.getText().toString().trim(), edt_search.getText().toString(), itemId);


            }
        });
        // The remove action is hidden before display, since this popup adds a dish that has no
        // cart line yet.
        txt_remove.setVisibility(View.GONE);

        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                addMorePopup.dismiss();
            }
        });

        // The popup is shown relative to `anchorView` with the zero offsets from the empty Rect.
        addMorePopup.showAtLocation(
                anchorView, Gravity.CENTER,
                location.centerY(), location.centerX());
    }

    /**
     * Same popup layout as the add flow, pre-filled from an existing cart line: its quantity, the
     * add-ons and choices already chosen, and its stored size. The submit posts `updateCart`, and
     * a remove action deletes the line.
     */
    public void showUpdateDialog(View anchorView, String message, Dish dish, AddOnAdapter.AddOnClickListener addOnClickListener, CartItem cartItem) {

        LayoutInflater layoutInflater
                = (LayoutInflater) getApplicationContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.alert_addmore, null);
        addMorePopup = new PopupWindow(
                popupView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        addMorePopup.setFocusable(true);
        addMorePopup.setTouchable(true);
        addMorePopup.setOutsideTouchable(false);


        // Only add-on and choice totals are zeroed here; `sizeIndex` and `sizePrice` are set from
        // the cart line further down.
        addOnsPrice = 0.0f;
        choicePrice = 0.0f;


        List<String> choiceResponseList = new ArrayList<>();
        List<CartItem> addOnData = new ArrayList<>();


        ImageView img_cancel = popupView.findViewById(R.id.img_cancel);
        TextView txt_itemname1 = popupView.findViewById(R.id.txt_itemname1);
        TextView txt_remove = popupView.findViewById(R.id.txt_remove);
        RadioGroup myRadioGroup = popupView.findViewById(R.id.myRadioGroup);

        TextView txt_itemDes = popupView.findViewById(R.id.txt_itemdes);
        RecyclerView mRecyclerView = popupView.findViewById(R.id.mRecyclerView);
        Button update_btn = popupView.findViewById(R.id.update_btn);

        TextView txt_amount1 = popupView.findViewById(R.id.txt_amount1);

        RadioButton small = popupView.findViewById(R.id.small);
        RadioButton medium = popupView.findViewById(R.id.medium);
        RadioButton large = popupView.findViewById(R.id.full);
        TextView txt_chooseaddon = popupView.findViewById(R.id.txt_chooseaddon);
        TextView txt_choose = popupView.findViewById(R.id.txt_choose);

        //For Qty
        TextView txt_minus = popupView.findViewById(R.id.txt_minus);
        qtyText = popupView.findViewById(R.id.txt_qty);
        TextView txt_plus = popupView.findViewById(R.id.txt_plus);

        // For Price

        amountText = popupView.findViewById(R.id.txt_amount);
        txt_remove.setVisibility(View.VISIBLE);
        EditText edt_search = popupView.findViewById(R.id.edt_search);


        Rect location = new Rect();
        // The quantity must be in place before any price calculation below parses it.
        qtyText.setText(String.valueOf(cartItem.getQuantity()));
        update_btn.setText(getString(R.string.update_cart));
        txt_itemname1.setText(dish.getName());
        txt_itemDes.setText(dish.getDescription());
        GridLayoutManager horizontalLayoutManager = new GridLayoutManager(CartDeatilActivity.this, 1);

        mRecyclerView.setLayoutManager(horizontalLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);

        // These are the dish's own lists; the loops below mark the `Addon` objects in place, which
        // is how the adapter and the submit see them as selected.
        List<Addon> addOnsCustom = dish.getAddOns();
        List<ChoiceGroup> choiceGroupsCustom = dish.getChoices();


        //For Choice List
        RecyclerView mchoiceRecyclerView = popupView.findViewById(R.id.mchoiceRecyclerView);
        TextView txt_chooseChoice = popupView.findViewById(R.id.txt_chooseChoice);


        GridLayoutManager horizontalLayoutManager1 = new GridLayoutManager(CartDeatilActivity.this, 1);
        mchoiceRecyclerView.setLayoutManager(horizontalLayoutManager1);
        mchoiceRecyclerView.setNestedScrollingEnabled(false);


        // Mark the add-ons already in the cart item as selected
        for (int i = 0; addOnsCustom != null && i < addOnsCustom.size(); i++) {

            // Add-ons are matched by name, ignoring case. The price added is the one stored on the
            // cart line, not the menu price, and a name that matches twice is added twice.
            for (int j = 0; j < cartItem.getAddOns().size(); j++) {
                if (cartItem.getAddOns().get(j).getName().equalsIgnoreCase(addOnsCustom.get(i).getName())) {
                    addOnsPrice += AppUtils.centsToDollars(cartItem.getAddOns().get(j).getPrice());
                    addOnsCustom.get(i).setSelected(true);
                }

            }
        }


        // Runs after the pre-selection, so the new adapter shows the stored add-ons already
        // checked.
        if (addOnsCustom != null) {
            if (addOnsCustom.size() > 0) {
                choiceAdapter = new AddOnAdapter(CartDeatilActivity.this, dish.getAddOns(), addOnClickListener);
                mRecyclerView.setAdapter(choiceAdapter);
                txt_chooseaddon.setVisibility(View.VISIBLE);
            }
             else  {
                txt_chooseaddon.setVisibility(View.GONE);
            }
        } else {
            txt_chooseaddon.setVisibility(View.GONE);
        }




        // Built exactly as in the add popup, which keeps group and option indexes aligned with
        // `choiceGroupsCustom` for the `checkChild` calls below.
        optionGroups = new ArrayList<>();
        for (int p = 0; p < dish.getChoices().size(); p++) {
            List<ChoiceItem> optionChild = new ArrayList<>();

            for (int i = 0; i < dish.getChoices().get(p).getOptions().size(); i++) {
                optionChild.add(new ChoiceItem(dish.getChoices().get(p).getOptions().get(i).getName(), false, dish.getChoices().get(p).getOptions().get(i).getPrice(),dish.getChoices().get(p).getOptions().get(i).getId(),0));
            }
            optionGroups.add(new ExpandableChoiceGroup(dish.getChoices().get(p).getName()+" (Required) ", optionChild, R.drawable.ic_add,dish.getChoices().get(p).getId()));
        }
        mchoiceRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                mchoiceRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Checks are cleared after first layout only when the cart line had no choices;
                // otherwise the ones restored below stay visible.
                if (cartItem.getChoices().isEmpty()) optionAdapter.clearChoices();
            }
        });
        optionAdapter = new ChoiceAdapter(optionGroups);
        mchoiceRecyclerView.setAdapter(optionAdapter);



        // Check the choices already in the cart item
        for (int i = 0; i < choiceGroupsCustom.size(); i++) {

            for (int j = 0; j < choiceGroupsCustom.get(i).getOptions().size(); j++) {
                for (int k = 0; k < cartItem.getChoices().size(); k++) {
                    // Options are matched to stored choices by id, ignoring case. `choicePrice`
                    // starts from the stored prices, and `checkChild(true, i, j)` checks option j
                    // of group i.
                    if (cartItem.getChoices().get(k).getId().equalsIgnoreCase(choiceGroupsCustom.get(i).getOptions().get(j).getId())) {
                        choicePrice += AppUtils.centsToDollars(cartItem.getChoices().get(k).getPrice());
                        optionAdapter.checkChild(true,i,j);
                    }
                }

            }
        }


              // Attached after the pre-checks. From the first tap on, it replaces the restored
              // `choicePrice` with a fresh sum of the option prices held in the adapter.
              optionAdapter.setChildClickListener(new OnCheckChildClickListener() {
                    @Override
                    public void onCheckChildCLick(View view, boolean isChecked, CheckedExpandableGroup child, int childPosition) {
                        choicePrice = 0;
                        for (int z = 0; z < optionAdapter.getGroups().size(); z++) {
                            MultiCheckExpandableGroup option = (MultiCheckExpandableGroup) optionAdapter.getGroups().get(z);
                            for (int y = 0; y < option.getItems().size(); y++) {
                                if (option.selectedChildren[y]) {
                                    ChoiceItem optionChildNew = (ChoiceItem) option.getItems().get(y);
                                    optionChildNew.getName();
                                    choicePrice += optionChildNew.getPrice()/100.0F;
                                }
                            }
                        }

                        amountText.setText(AppUtils.formatDollars(((addOnsPrice + sizePrice + choicePrice) * Integer.valueOf(qtyText.getText().toString()))));
                    }
                });

        if (dish.getChoices().size() > 0) {
            txt_chooseChoice.setVisibility(View.VISIBLE);

        } else {

            txt_chooseChoice.setVisibility(View.GONE);
        }





        // Same visibility rules as the add popup; the stored size below overrides the default
        // small check.
        if (dish.getPrice() > 0 && dish.getMediumPrice() > 0 && dish.getLargePrice() > 0) {
            myRadioGroup.setVisibility(View.VISIBLE);
            txt_choose.setVisibility(View.VISIBLE);
            small.setChecked(true);
            small.setText("Small    (" + AppUtils.centsToDollars(dish.getSmallPrice()) + ")");
            medium.setText("Half/Medium    (+" + AppUtils.centsToDollars(dish.getMediumPrice()) + ")");
            large.setText("Full/Large    (+" + AppUtils.centsToDollars(dish.getLargePrice()) + ")");
            small.setVisibility(View.VISIBLE);
            medium.setVisibility(View.VISIBLE);
            large.setVisibility(View.VISIBLE);

        } else if (dish.getPrice() > 0 && dish.getMediumPrice() > 0) {
            myRadioGroup.setVisibility(View.VISIBLE);
            txt_choose.setVisibility(View.VISIBLE);
            small.setChecked(true);
            medium.setText("Half/Medium    (+" + AppUtils.centsToDollars(dish.getMediumPrice()) + ")");
            small.setText("Small    (" + AppUtils.centsToDollars(dish.getSmallPrice()) + ")");
            small.setVisibility(View.VISIBLE);
            medium.setVisibility(View.VISIBLE);
            large.setVisibility(View.GONE);
        } else if (dish.getPrice() > 0 && dish.getLargePrice() > 0) {
            small.setChecked(true);
            small.setText("Small    (" + AppUtils.centsToDollars(dish.getSmallPrice()) + ")");
            large.setText("Full/Large    (+" + AppUtils.centsToDollars(dish.getLargePrice()) + ")");
            myRadioGroup.setVisibility(View.VISIBLE);
            txt_choose.setVisibility(View.VISIBLE);
            small.setVisibility(View.VISIBLE);
            medium.setVisibility(View.GONE);
            large.setVisibility(View.VISIBLE);
        } else {
            myRadioGroup.setVisibility(View.GONE);
            txt_choose.setVisibility(View.GONE);
        }

        selectedPrice = AppUtils.centsToDollars(dish.getPrice());
        // The stored size string chooses the radio and the starting size price. "isMedium" and
        // "isSmall" are matched ignoring case, and any other value counts as large. These
        // `setChecked` calls happen before the radio listener is attached, so they do not
        // overwrite `sizePrice`.
        if (cartItem.getSize().equalsIgnoreCase("isMedium")) {
            small.setChecked(false);
            medium.setChecked(true);
            large.setChecked(false);
            sizeIndex = 1;
            sizePrice = AppUtils.centsToDollars(dish.getSmallPrice()) + AppUtils.centsToDollars(dish.getMediumPrice());
        } else if (cartItem.getSize().equalsIgnoreCase("isSmall")) {
            small.setChecked(true);
            medium.setChecked(false);
            large.setChecked(false);
            sizeIndex = 0;
            sizePrice = AppUtils.centsToDollars(dish.getSmallPrice());
        } else {
            small.setChecked(false);
            medium.setChecked(false);
            large.setChecked(true);
            sizeIndex = 2;
            sizePrice = AppUtils.centsToDollars(dish.getSmallPrice()) + AppUtils.centsToDollars(dish.getLargePrice());
        }

        // Opening total for the stored line, for example (0.50 add-ons + 13.00 size + 1.00
        // choices) × 2 = 29.00.
        amountText.setText(AppUtils.formatDollars(((addOnsPrice + sizePrice + choicePrice) * Integer.valueOf(qtyText.getText().toString()))));
        txt_amount1.setText(AppUtils.formatDollars((sizePrice)));


        // Once attached, this uses the same pricing as the add popup: the base price plus the
        // chosen surcharge.
        myRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.small) {

                    selectedPrice = AppUtils.centsToDollars(dish.getPrice());
                    sizePrice = AppUtils.centsToDollars(dish.getPrice());
                    amountText.setText(AppUtils.formatDollars(((addOnsPrice + sizePrice + choicePrice) * Integer.valueOf(qtyText.getText().toString()))));
                    sizeIndex = 0;
                } else if (checkedId == R.id.medium) {
                    selectedPrice = AppUtils.centsToDollars(dish.getPrice()) + AppUtils.centsToDollars(dish.getMediumPrice());
                    sizePrice = AppUtils.centsToDollars(dish.getPrice()) + AppUtils.centsToDollars(dish.getMediumPrice());
                    amountText.setText(AppUtils.formatDollars(((addOnsPrice + sizePrice + choicePrice) * Integer.valueOf(qtyText.getText().toString()))));
                    sizeIndex = 1;
                } else if (checkedId == R.id.full) {
                    selectedPrice = AppUtils.centsToDollars(dish.getPrice()) + AppUtils.centsToDollars(dish.getLargePrice());
                    sizePrice = AppUtils.centsToDollars(dish.getPrice()) + AppUtils.centsToDollars(dish.getLargePrice());
                    amountText.setText(AppUtils.formatDollars(((addOnsPrice + sizePrice + choicePrice) * Integer.valueOf(qtyText.getText().toString()))));
                    sizeIndex = 2;
                }
            }
        });


        // Plus and minus behave as in the add popup, with the quantity kept at 1 or more.
        txt_plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qtyText.setText(String.valueOf(Integer.valueOf(qtyText.getText().toString()) + 1));

                amountText.setText(AppUtils.formatDollars(((addOnsPrice + sizePrice + choicePrice) * Integer.valueOf(qtyText.getText().toString()))));
            }
        });
        txt_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.valueOf(qtyText.getText().toString()) > 1) {
                    qtyText.setText(String.valueOf(Integer.valueOf(qtyText.getText().toString()) - 1));
                    amountText.setText(AppUtils.formatDollars(((addOnsPrice + sizePrice + choicePrice) * Integer.valueOf(qtyText.getText().toString()))));
                }
            }
        });


        // Validation and the JSON arrays are the same as for adding; the difference is that the
        // existing cart line is passed on to `updateCart`.
        update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                addOnsArray = new JSONArray();
                selectedPrice = sizePrice;
                for (int i = 0; dish.getAddOns() != null && i < dish.getAddOns().size(); i++) {
                    if (dish.getAddOns().get(i).isSelected()) {
                        selectedPrice += AppUtils.centsToDollars(dish.getAddOns().get(i).getPrice());
                        try {
                            JSONObject addOnsObject = new JSONObject();
                            addOnsObject.put("price", AppUtils.centsToDollars(dish.getAddOns().get(i).getPrice()));
                            addOnsObject.put("name", dish.getAddOns().get(i).getName());
                            addOnsArray.put(addOnsObject);
                        } catch (Exception e) {
                        }
                    }
                }

                choicesArray = new JSONArray();

                // Every choice group needs one selected item
                for (int t = 0; t < optionAdapter.getGroups().size(); t++) {
                    MultiCheckExpandableGroup option = (MultiCheckExpandableGroup) optionAdapter.getGroups().get(t);
                    boolean selected = false;
                    for (int u = 0; u < option.getItems().size(); u++) {
                        if (option.selectedChildren[u]) {
                            ChoiceItem optionChildNew = (ChoiceItem) option.getItems().get(u);
                            try {

                                JSONObject choiceObject = new JSONObject();
                                choiceObject.put("choiceName", option.getTitle());
                                choiceObject.put("choicesId", ((ExpandableChoiceGroup) option).choicesId);
                                choiceObject.put("choiceItemName", optionChildNew.getName());
                                choiceObject.put("choiceItemId", optionChildNew.getId());
                                choiceObject.put("choiceItemPrice", optionChildNew.getPrice());
                                choicesArray.put(choiceObject);
                            } catch (Exception e) {
                            }

                            selected = true;
                            break;
                        }
                    }
                    if (!selected) {

                        AppUtils.showToast(CartDeatilActivity.this, "Please select item from " + option.getTitle());
                        return;
                    }
                }
                // The progress dialog is replaced just before the request, and the update callback
                // dismisses it.
                progressDialog = AppUtils.showProgressDialog(CartDeatilActivity.this);
                updateCart(dish, cartItem, qtyText.getText().toString().trim(), edt_search.getText().toString());

            }
        });
        // Remove sends the cart line id and item id; on success the cart reloads and the popup
        // closes.
        txt_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog = AppUtils.showProgressDialog(CartDeatilActivity.this);
                removeCartItem(dish, cartItem);
            }
        });

        img_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                addMorePopup.dismiss();
            }
        });

        addMorePopup.showAtLocation(
                anchorView, Gravity.CENTER,
                location.centerY(), location.centerX());

    }

    /**
     * Every cart-row action goes the same way: fetch the line's dish and open the update popup for
     * it.
     */
    @Override
    public void onCartAction(CartItem product, int position, int type) {
        progressDialog = AppUtils.showProgressDialog(CartDeatilActivity.this);
        loadItemDetail(product, product.getLineId(), 2);
    }
    @Override
    public void onSuggestionClick(SuggestedProduct product, int position, int type) {
        // The suggestion's product id is used both for the detail fetch and later as the `itemId`
        // in `addToCart`.
        progressDialog = AppUtils.showProgressDialog(CartDeatilActivity.this);
        loadSuggestionItemDetail(product, product.getProductId(), 1);
    }

    /**
     * Dollar amounts making up the open popup's price; every price view shows (`addOnsPrice` +
     * `sizePrice` + `choicePrice`) × quantity.
     */
    float addOnsPrice = 0;
    float sizePrice = 0;
    float choicePrice = 0;

    /**
     * Called from the add-on adapter. The checkbox's new state decides whether the add-on is
     * marked selected and whether its price is added or taken off.
     */
    @Override
    public void onAddOnChecked(Addon product, CheckBox isChecked, int level, int header_position) {
        if (isChecked.isChecked()) {
            product.setSelected(true);
            addOnsPrice += AppUtils.centsToDollars((product.getPrice()));
            // The quantity is multiplied into each part separately, which gives the same total as
            // the other price views.
            amountText.setText(AppUtils.formatDollars((addOnsPrice * Integer.valueOf(qtyText.getText().toString())) + (sizePrice * Integer.valueOf(qtyText.getText().toString())) + (choicePrice * Integer.valueOf(qtyText.getText().toString()))));

        } else {
            product.setSelected(false);
            addOnsPrice -= AppUtils.centsToDollars(product.getPrice());
            // Clamped at zero: with 1.00 accumulated, unchecking a 1.50 add-on gives -0.50, which
            // becomes 0.
            if(addOnsPrice<0){
                addOnsPrice=0;
            }
            amountText.setText(AppUtils.formatDollars((addOnsPrice * Integer.valueOf(qtyText.getText().toString())) + (sizePrice * Integer.valueOf(qtyText.getText().toString())) + (choicePrice * Integer.valueOf(qtyText.getText().toString()))));

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Coupon results are read only when the result is RESULT_OK, so a cancelled offer screen
        // changes nothing.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // The extras are displayed as received, while the stored coupon and total are
                // divided by 100, the same scaling `loadCart` applies to the cart total. Example:
                // a totalAmount extra of 2550 is stored as 25.5.
                txt_coupan.setText("-"+AppUtils.formatPrice(data.getFloatExtra("couponAmount",0)));
                txt_deliveryAmount.setText(AppUtils.formatPrice(data.getFloatExtra("deliveryCharge",0)));
                txt_totalcartAmount.setText(AppUtils.formatPrice(data.getFloatExtra("totalAmount",0)));
                txt_totalpay.setText(AppUtils.formatPrice(data.getFloatExtra("totalAmount",0)));
                totalAmountText=AppUtils.formatPrice(data.getFloatExtra("totalAmount",0));

                img_coupanapply.setImageResource(R.drawable.ic_cancel);
                txt_coupanapply.setText("Coupan Applied \n("+data.getStringExtra("couponCode")+")");
                couponCode=data.getStringExtra("couponCode");
                couponAmount=data.getFloatExtra("couponAmount",0);
                couponAmount=couponAmount/100;
                totalAmountValue=data.getFloatExtra("totalAmount",0)/100;

                // Marks the coupon as applied, which switches the coupon icon tap into its clear
                // action.
                couponApplied=1;
            }
        }else if(requestCode == 2){

             // Any return from the address screen reloads the cart, and that reload also drops an
             // applied coupon.
             loadCart(0,orderType);
        }
    }

    /**
     * Tip popup: the presets write 10, 15 or 20 percent of the cart total into the amount field;
     * Done sends that amount to the server, and "not now" goes to payment with no tip.
     */
    public void AlertAddTip(View anchorView) {

        LayoutInflater layoutInflater
                = (LayoutInflater) getApplicationContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.alert_tip, null);
        tipPopup = new PopupWindow(
                popupView,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        tipPopup.setFocusable(true);
        tipPopup.setTouchable(true);
        tipPopup.setOutsideTouchable(false);


        //Initialize View

        TextView txt_ten = popupView.findViewById(R.id.txt_ten);
        TextView txt_fifteen = popupView.findViewById(R.id.txt_fifteen);
        TextView txt_twenty = popupView.findViewById(R.id.txt_twenty);
        EditText edt_amount = popupView.findViewById(R.id.edt_amount);
        TextView txt_notnow = popupView.findViewById(R.id.txt_notnow);
        TextView txt_done = popupView.findViewById(R.id.txt_done);


        Rect location = new Rect();
        edt_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.equals("")) {

                } else {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        txt_notnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Payment opens with a zero tip before the popup is dismissed; no tip request is
                // made on this path.
                openConfirmPayment(0);
                tipPopup.dismiss();
            }

        });

        txt_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dots are stripped before the empty test, so both "" and "." are rejected with a
                // toast.
                if (edt_amount.getText().toString().replace(".", "").isEmpty()) {
                    AppUtils.showToast(CartDeatilActivity.this, getString(R.string.empty_amount));
                } else {
                    // Any other text is parsed as a float and posted as the driver tip.
                    addTip(Float.valueOf(edt_amount.getText().toString()));
                }


            }
        });

        txt_ten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped preset gets the filled background and white text, and the other two
                // are reset.
                txt_fifteen.setBackgroundResource(R.drawable.rectangle1);
                txt_ten.setBackgroundResource(R.drawable.rectangle2);
                txt_twenty.setBackgroundResource(R.drawable.rectangle1);

                txt_fifteen.setTextColor(getResources().getColor(R.color.line_color));
                txt_ten.setTextColor(getResources().getColor(R.color.white_color));
                txt_twenty.setTextColor(getResources().getColor(R.color.line_color));
                tipPercent=10;
                // Percent of the formatted cart total. Example: "40.00" at 10% gives 4.0, which is
                // written into the field as "4.00".
                float a = ((Float.valueOf(totalAmountText))* 10) / 100;
                setAmountText(edt_amount, a);
            }
        });

        txt_fifteen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_fifteen.setBackgroundResource(R.drawable.rectangle2);
                txt_ten.setBackgroundResource(R.drawable.rectangle1);
                txt_twenty.setBackgroundResource(R.drawable.rectangle1);
                txt_fifteen.setTextColor(getResources().getColor(R.color.white_color));
                txt_ten.setTextColor(getResources().getColor(R.color.line_color));
                txt_twenty.setTextColor(getResources().getColor(R.color.line_color));
                tipPercent=15;
                 float b = ((Float.valueOf(totalAmountText)) * 15) / 100;
                setAmountText(edt_amount, b);
            }
        });

        txt_twenty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_fifteen.setBackgroundResource(R.drawable.rectangle1);
                txt_ten.setBackgroundResource(R.drawable.rectangle1);
                txt_twenty.setBackgroundResource(R.drawable.rectangle2);

                txt_fifteen.setTextColor(getResources().getColor(R.color.line_color));
                txt_ten.setTextColor(getResources().getColor(R.color.line_color));
                txt_twenty.setTextColor(getResources().getColor(R.color.white_color));
                tipPercent=20;
                float c = ( (Float.valueOf(totalAmountText)) * 20) / 100;
                setAmountText(edt_amount, c);
            }
        });


        // Centered with zero offsets, the same way as the item popups.
        tipPopup.showAtLocation(
                anchorView, Gravity.CENTER,
                location.centerY(), location.centerX());

    }

    /**
     * Sends the tip, the discount and the total to the payment screen. `cart` must already be set
     * by a successful `loadCart`, because the vendor id is read from it.
     */
    public void openConfirmPayment(float amountTip) {
        Intent i = new Intent(CartDeatilActivity.this, ConfirmPaymentActivity.class);

        i.putExtra("amountTip", amountTip);
        i.putExtra("discount",couponAmount);
        // The formatted total is scaled back up by 100: "25.50" becomes 2550.0.
        i.putExtra("Totalamount",Float.valueOf(totalAmountText)*100);
        i.putExtra("couponCode",couponCode);

        // The order type sent is taken from the pickup radio's state at the moment of the tap.
        if (rdpick.isChecked()) {
            i.putExtra("orderType", 1);
        } else {
            i.putExtra("orderType", 0);
        }

        i.putExtra("note",edt_note.getText().toString());
        // The address id is sent only when an address is saved, since pickup can check out without
        // one.
        if (cartData != null) i.putExtra("addressId",cartData.getAddressId());
        i.putExtra("vendorId",cart.getVendor().getVendorId());
        startActivity(i);

    }


    /**
     * Fetches the cart for the given order type. `mode` only matters on a non-200 reply: 1 shows
     * the server message and 0 closes the activity. Every call passes the `orderType` field as the
     * second argument.
     */
    private void loadCart(int mode, int orderType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orderType", orderType);
        RetrofitClient.getApiService().getMyCart(getToken(), map).enqueue(new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {

                if (response.isSuccessful()) {
                    // The dialog is dismissed only if still showing, because reloads started from
                    // the radio group or the coupon icon do not open a new one.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    AppUtils.hideKeyboard(CartDeatilActivity.this);
                    CartResponse cartResponse = response.body();

                    if (cartResponse.code == 200) {
                        // The address section is hidden for pickup, where no address is needed.
                        if(orderType==1){
                            ll_address.setVisibility(View.GONE);
                        }else {
                            ll_address.setVisibility(View.VISIBLE);
                        }

                        // A fresh cart always starts without a coupon, so any applied coupon is
                        // dropped in both the state and the UI.
                        img_coupanapply.setImageResource(R.drawable.ic_next);
                        txt_coupanapply.setText(R.string.apply_coupan);
                        couponApplied=0;
                        couponAmount=0;
                        couponCode="";

                        cart = cartResponse.getCart();
                        main_llout.setVisibility(View.VISIBLE);

                        // The vendor image loads only for a non-empty URL; otherwise the view
                        // keeps its current image.
                        if(cart.getVendor().getImageUrl() != null && !cart.getVendor().getImageUrl().equalsIgnoreCase("")){
                            Picasso.with(CartDeatilActivity.this).load(cart.getVendor().getImageUrl())
                                    .error(R.mipmap.ic_image_place_holder)
                                    .placeholder(R.mipmap.ic_image_place_holder).fit()
                                    .into(img_resturent);
                        }



                        txt_restname.setText(cart.getVendor().getName());
                        txt_address.setText(cart.getVendor().getAddress());
                        txt_deltime.setText(String.valueOf(cart.getVendor().getDeliveryTime())+" min");


                        // The tax, item total, delivery fee and totals come from the response, and
                        // `formatPrice` turns each into display text.
                        txt_tax.setText(AppUtils.formatPrice(cartResponse.getTax()));
                        txt_miamitax.setText(AppUtils.formatPrice(cartResponse.getMiamiBeachTax()));
                        txt_itemtotalamt.setText(AppUtils.formatPrice(cart.getItemTotal()));
                        txt_deliveryAmount.setText(AppUtils.formatPrice(cart.getVendor().getDeliveryFee()));

                        txt_totalitem.setText(String.valueOf(cart.getTotalQty()+" items | "));
                        txt_totalcartAmount.setText(AppUtils.formatPrice(cart.getTotalAmt()));
                        txt_totalpay.setText(AppUtils.formatPrice(cart.getTotalAmt()));

                        txt_coupan.setText("-"+AppUtils.formatPrice(0));


                        // Both forms of the total are derived here: for example, a `getTotalAmt`
                        // of 2550 gives `totalAmountValue` 25.5.
                        totalAmountText = AppUtils.formatPrice(cart.getTotalAmt());
                        totalAmountValue =(cart.getTotalAmt()/100.0F);




                        // The items come from the same cart object assigned above; they go into a
                        // new adapter with the activity as listener.
                        cartItems = cartResponse.getCart().getItems();

                        cartAdapter = new MyCartAdapter(CartDeatilActivity.this, cartItems, cartItemListener);
                        mRecyclerView.setAdapter(cartAdapter);

                        suggestedItems=cartResponse.getSuggestedProducts();

                        suggestionAdapter = new SuggestedAdapter(CartDeatilActivity.this, suggestedItems, suggestionListener);
                        mRecyclerView1.setAdapter(suggestionAdapter);

                    } else {
                        // The cart body is hidden before the message is shown or the activity
                        // closes.
                        main_llout.setVisibility(View.GONE);
                        if(mode==1){
                            AppUtils.showCustomDialog(CartDeatilActivity.this,"",cartResponse.message);
                        }else {

                            finish();
                        }

                    }

                } else {
                    // A non-2xx reply only dismisses the dialog; the screen keeps what it showed
                    // before.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<CartResponse> call, Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                // Cancelled calls are ignored. Other failures go to `ErrorHandler`, and a
                // connection failure also closes the activity.
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ErrorHandler(CartDeatilActivity.this, t);
                    if(t instanceof ConnectException){
                        finish();
                    }

                }
            }
        });
    }

    /**
     * Fetches the dish behind a cart line by its item id and opens the update popup for that line.
     */
    private void loadItemDetail(CartItem item, String lineId, int pageNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("itemsId", item.getItemId());
        RetrofitClient.getApiService().getItemDetail(getToken(), map).enqueue(new Callback<HomeResponse>() {
            @Override
            public void onResponse(Call<HomeResponse> call, Response<HomeResponse> response) {

                if (response.isSuccessful()) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    AppUtils.hideKeyboard(CartDeatilActivity.this);
                    HomeResponse stockResponse = response.body();

                    if (stockResponse.code == 200) {
                        // The dish is the first entry of `getTrendingItems`; an empty list opens
                        // nothing.
                        if (!(stockResponse.getTrendingItems().size() == 0)) {


                            // The note field serves only as the anchor view the popup is shown
                            // against.
                            showUpdateDialog(edt_note,"aa",stockResponse.getTrendingItems().get(0),choiceListener,item);


                        }
                    } else {
                        AppUtils.showCustomDialog(CartDeatilActivity.this, "", stockResponse.message);
                    }

                } else {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<HomeResponse> call, Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ErrorHandler(CartDeatilActivity.this, t);

                }
            }
        });
    }
    /**
     * Fetches a suggested product by id and opens the add popup, passing the id through for the
     * add request.
     */
    private void loadSuggestionItemDetail(SuggestedProduct product, String productId, int pageNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("itemsId", productId);
        RetrofitClient.getApiService().getItemDetail(getToken(), map).enqueue(new Callback<HomeResponse>() {
            @Override
            public void onResponse(Call<HomeResponse> call, Response<HomeResponse> response) {

                if (response.isSuccessful()) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    AppUtils.hideKeyboard(CartDeatilActivity.this);
                    HomeResponse stockResponse = response.body();

                    if (stockResponse.code == 200) {
                        if (stockResponse.getTrendingItems().size() != 0)
                            showAddMoreDialog(edt_note, "aa", stockResponse.getTrendingItems().get(0), choiceListener, productId);

                    } else {
                        AppUtils.showCustomDialog(CartDeatilActivity.this, "", stockResponse.message);
                    }

                } else {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<HomeResponse> call, Throwable t) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ErrorHandler(CartDeatilActivity.this, t);

                }
            }
        });
    }


    /**
     * Deletes one cart line, identified by its line id and item id, sent as a JSON body.
     */
    private void removeCartItem(Dish dish, CartItem cartItem) {
        HashMap<String, Object> mapData = new HashMap<>();
        mapData.put("KartItemId", cartItem.getLineId());
        mapData.put("itemId", cartItem.getItemId());

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(mapData).toString());

        RetrofitClient.getApiService().removecartItem(getToken(), body).enqueue(new Callback<CartSummary>() {

            @Override
            public void onResponse(Call<CartSummary> call, Response<CartSummary> response) {

                if (response.isSuccessful()) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    CartSummary model = response.body();

                    if (model.code == 200) {
                        // Reloads in mode 0, so a non-200 reply for the reloaded cart closes the
                        // activity.
                        loadCart(0,orderType);
                        addMorePopup.dismiss();


                    } else {
                        AppUtils.showCustomDialog(CartDeatilActivity.this, "", model.message);
                    }

                } else {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    // A non-2xx reply shows a fixed "Server Unreachable" message and leaves the
                    // popup open.
                    AppUtils.showCustomDialog(CartDeatilActivity.this, "", "Server Unreachable");
                }

            }

            @Override
            public void onFailure(Call<CartSummary> call, Throwable t) {

                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ErrorHandler(CartDeatilActivity.this, t);

                }
            }
        });
    }

    /**
     * Posts a new cart line built from the popup state that the submit handler has just filled in.
     */
    private void addToCart(Dish dish, String quantity, String notetxt, String itemId) {


        HashMap<String, Object> mapData = new HashMap<>();


        mapData.put("itemId", itemId);
        // `selectedPrice` is the size price plus the checked add-ons, in dollars.
        mapData.put("totalPrice", selectedPrice);
        // `itemPrice` is rebuilt from the base price plus the surcharge for the chosen size.
        // Example: `sizeIndex` 1 sends "isMedium" and base + medium.
        if (sizeIndex == 2) {
            mapData.put("size", "isLarge");
            mapData.put("itemPrice", AppUtils.centsToDollars(dish.getPrice()) + AppUtils.centsToDollars(dish.getLargePrice()));
        } else if (sizeIndex == 1) {
            mapData.put("itemPrice", AppUtils.centsToDollars(dish.getPrice()) + AppUtils.centsToDollars(dish.getMediumPrice()));
            mapData.put("size", "isMedium");
        } else {
            mapData.put("itemPrice", AppUtils.centsToDollars((dish.getPrice())));
            mapData.put("size", "isSmall");
        }
        // The quantity is the trimmed stepper text, which the stepper keeps at a whole number of 1
        // or more.
        mapData.put("quantity", Integer.valueOf(quantity));
        // The JSON arrays built at submit go into the map, and `new JSONObject(mapData)` keeps
        // them as arrays in the body.
        mapData.put("addOns", addOnsArray);
        mapData.put("note", notetxt);
        mapData.put("choices", choicesArray);


        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(mapData).toString());


        RetrofitClient.getApiService().addToCart(getToken(), body).enqueue(new Callback<CartSummary>() {

            @Override
            public void onResponse(Call<CartSummary> call, Response<CartSummary> response) {

                if (response.isSuccessful()) {

                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                    CartSummary model = response.body();

                    if (model.code == 200) {

                      // On success the cart list is reloaded and the add popup is closed.
                      loadCart(0,orderType);
                        addMorePopup.dismiss();
                    } else {
                        AppUtils.showCustomDialog(CartDeatilActivity.this, "", model.message);
                    }

                } else {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    AppUtils.showCustomDialog(CartDeatilActivity.this, "", "Server Unreachable");
                }

            }

            @Override
            public void onFailure(Call<CartSummary> call, Throwable t) {

                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ErrorHandler(CartDeatilActivity.this, t);

                }
            }
        });


    }

    /**
     * Asks the server whether the saved address can be used before checkout continues.
     */
    private void checkAddress(String addressId) {
        HashMap<String, Object> mapData = new HashMap<>();
        mapData.put("addressId", addressId);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(mapData).toString());

        RetrofitClient.getApiService().checkAddress(getToken(), body).enqueue(new Callback<ApiResponse>() {

            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                if (response.isSuccessful()) {

                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                    ApiResponse model = response.body();

                    if (model.code == 200) {

                        // Both outcomes of a 200 reply are handled: pickup pays directly, and
                        // delivery gets the tip popup first.
                        if(orderType==1){
                            openConfirmPayment(0);
                        }else {
                            AlertAddTip(txt_address);
                        }


                    } else if (model.code == 202) {
                        // A 202 reply opens the address screen without a request code, so no
                        // reload follows; `onResume` refreshes the address text on return.
                        startActivity(new Intent(CartDeatilActivity.this, ChangeAddressActivity.class));
                    } else {
                        AppUtils.showCustomDialog(CartDeatilActivity.this, "", model.message);
                    }

                } else {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                    // An unsuccessful response usually has no body
                    ApiResponse model = response.body();
                    if (model != null) {
                        AppUtils.showCustomDialog(CartDeatilActivity.this, "", model.message);
                    } else {
                        AppUtils.showCustomDialog(CartDeatilActivity.this, "", "Server Unreachable");
                    }
                }

            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {

                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ErrorHandler(CartDeatilActivity.this, t);

                }
            }
        });


    }

    /**
     * Same body as `addToCart`, plus the cart line id; the item id comes from the existing line.
     */
    private void updateCart(Dish dish, CartItem cartItem, String quantity, String notetxt) {


        HashMap<String, Object> mapData = new HashMap<>();

        mapData.put("KartItemId", cartItem.getLineId());
        mapData.put("itemId", cartItem.getItemId());
        // The price fields follow the same rules as adding: `totalPrice` is size plus add-ons, and
        // `itemPrice` is base plus the chosen surcharge.
        mapData.put("totalPrice", selectedPrice);
        if (sizeIndex == 2) {
            mapData.put("size", "isLarge");
            mapData.put("itemPrice", AppUtils.centsToDollars(dish.getPrice()) + AppUtils.centsToDollars(dish.getLargePrice()));
        } else if (sizeIndex == 1) {
            mapData.put("itemPrice", AppUtils.centsToDollars(dish.getPrice()) + AppUtils.centsToDollars(dish.getMediumPrice()));
            mapData.put("size", "isMedium");
        } else {
            mapData.put("itemPrice", AppUtils.centsToDollars((dish.getPrice())));
            mapData.put("size", "isSmall");
        }
        mapData.put("quantity", Integer.valueOf(quantity));
        mapData.put("addOns", addOnsArray);
        mapData.put("note", notetxt);
        mapData.put("choices", choicesArray);


        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(mapData).toString());


        RetrofitClient.getApiService().updateToCart(getToken(), body).enqueue(new Callback<CartSummary>() {

            @Override
            public void onResponse(Call<CartSummary> call, Response<CartSummary> response) {

                if (response.isSuccessful()) {

                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                    CartSummary model = response.body();

                    if (model.code == 200) {

                        loadCart(0,orderType);
                        addMorePopup.dismiss();
                    } else {
                        AppUtils.showCustomDialog(CartDeatilActivity.this, "", model.message);
                    }

                } else {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    AppUtils.showCustomDialog(CartDeatilActivity.this, "", "Server Unreachable");
                }

            }

            @Override
            public void onFailure(Call<CartSummary> call, Throwable t) {

                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ErrorHandler(CartDeatilActivity.this, t);

                }
            }
        });


    }

    /**
     * Writes the amount with two decimals: 4.0 becomes "4.00".
     */
    private void setAmountText(EditText amount, float total) {
        String amountval = String.valueOf(String.format("%.2f", total));
        amount.setText(amountval);
    }



    /**
     * Sends the tip with the cart total; on a 200 reply it opens payment with the total the server
     * returns.
     */
    private void addTip(float tipAmount) {


        HashMap<String, Object> mapData = new HashMap<>();

        mapData.put("driverTip", tipAmount);
        // `totalAmountValue` has already been divided by 100: a cart total of 2550 is sent as
        // 25.5.
        mapData.put("totalAmount",totalAmountValue);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new JSONObject(mapData).toString());


        RetrofitClient.getApiService().addTip(getToken(), body).enqueue(new Callback<CartTotalResponse>() {

            @Override
            public void onResponse(Call<CartTotalResponse> call, Response<CartTotalResponse> response) {

                if (response.isSuccessful()) {

                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                    CartTotalResponse model = response.body();

                    if (model.code == 200) {

                        Intent i = new Intent(CartDeatilActivity.this, ConfirmPaymentActivity.class);

                        i.putExtra("amountTip", tipAmount);
                        i.putExtra("discount",couponAmount);
                        // On this path the payment total comes from the server reply, not from
                        // `totalAmountText`.
                        i.putExtra("Totalamount",model.getTotalAmt());
                        i.putExtra("couponCode",couponCode);

                        if (rdpick.isChecked()) {
                            i.putExtra("orderType", 1);
                        } else {
                            i.putExtra("orderType", 0);
                        }

                        i.putExtra("note",edt_note.getText().toString());
                        // Reached only for delivery after `checkAddress`, which runs only when an
                        // address is saved, so `cartData` is non-null here.
                        i.putExtra("addressId",cartData.getAddressId());
                        i.putExtra("vendorId",cart.getVendor().getVendorId());
                        // The tip popup is closed before payment opens; on a non-200 reply it
                        // stays open and an error is shown.
                        tipPopup.dismiss();
                        startActivity(i);
                    } else {
                        AppUtils.showCustomDialog(CartDeatilActivity.this, "", model.message);
                    }

                }else{
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    AppUtils.showCustomDialog(CartDeatilActivity.this, "", "Server Unreachable");
                }

            }

            @Override
            public void onFailure(Call<CartTotalResponse> call, Throwable t) {

                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                if (!call.isCanceled()) {
                    t.printStackTrace();
                    new ErrorHandler(CartDeatilActivity.this, t);

                }
            }
        });
    }

}
