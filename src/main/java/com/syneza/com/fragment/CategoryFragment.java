/*
 * Shows one vendor category's menu items in a list and lets the user change a row's quantity or
 * open a full-screen popup to pick size, add-ons, required choices, quantity and a note before
 * posting the item to the cart API. The popup's listeners share the fragment's price fields
 * (sizePrice, addOnsPrice, choicesPrice), and the shown amount is always their sum times the popup
 * quantity. The confirm button validates choices, builds the add-on and choice JSON arrays and
 * calls addToCart, whose 212 reply can lead to addNewToCart reusing those same arrays. The host
 * activity must implement CartUpdateListener, and showAddMorePopup must run before onAddOnChecked,
 * because it binds the amount and quantity views.
 */
package com.syneza.com.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.syneza.com.R;
import com.syneza.com.adapter.list.AddOnAdapter;
import com.syneza.com.adapter.list.MenuItemAdapter;
import com.syneza.com.choice.ChoiceAdapter;
import com.syneza.com.choice.ChoiceGroup;
import com.syneza.com.choice.ChoiceItem;
import com.syneza.com.data.api.ErrorHandler;
import com.syneza.com.data.api.RetrofitClient;
import com.syneza.com.data.model.CartSummary;
import com.syneza.com.data.model.addon.Addon;
import com.syneza.com.data.model.addon.MenuItem;
import com.syneza.com.data.model.addon.VendorCategory;
import com.syneza.com.listener.CartUpdateListener;
import com.syneza.com.section.ItemActions;
import com.syneza.com.section.ItemRowBinder;
import com.syneza.com.section.ItemRowHolder;
import com.syneza.com.ui.resturent.ResturentDetailActivity;
import com.syneza.com.utils.AppUtils;
import com.syneza.com.utils.CustomExpandableListView;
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

public class CategoryFragment extends Fragment implements ItemActions.ItemCallback, AddOnAdapter.AddOnClickListener, MenuItemAdapter.MenuItemListener {

    /**
     * Rebound on each showAddMorePopup call to the current popup's views; onAddOnChecked and the
     * popup listeners read and write them.
     */
    TextView amountText,quantityText;
    CustomExpandableListView choiceList;


    /**
     * Self references handed to the adapters so their callbacks come back to this fragment.
     */
    MenuItemAdapter.MenuItemListener menuItemListener = this;
    public AddOnAdapter.AddOnClickListener addOnListener = this;
    private ItemActions.ItemCallback selfListener = this;
    /**
     * Replaced each time the popup opens. It is dismissed by the cancel button or after a 200
     * reply from either cart call.
     */
    PopupWindow addMorePopup;
    AddOnAdapter addOnAdapter;

    public List<Addon> addOns;
    /**
     * Built only when the popup's confirm button passes validation. Both cart requests read them,
     * so a retry sends the same add-ons and choices.
     */
    JSONArray addOnsJson,choicesJson;

    /**
     * sizePrice is the base price plus any size surcharge, addOnsPrice the sum of checked add-ons,
     * choicesPrice the sum of checked choice options. totalPrice is the value sent as totalPrice,
     * and sizeChoice is 0, 1 or 2 for small, medium or large.
     */
    float totalPrice = 0, sizeChoice = 0, sizePrice = 0, addOnsPrice=0, choicesPrice=0;
    private CartUpdateListener cartCallback;
    private Dialog progressDialog;

    private List<ChoiceGroup> choiceGroups;
    private ChoiceAdapter choiceAdapter;

    MenuItemAdapter itemAdapter;
    /**
     * menuItems comes from the category argument; bindViews splits it into vegetarian and
     * non-vegetarian lists.
     */
    List<MenuItem>menuItems,vegItems,nonVegItems;

    /**
     * The caller must set a Serializable VendorCategory under "data" and an int under "position"
     * before the view is created, because bindViews reads both without a null check.
     */
    public static CategoryFragment newInstance() {
        return new CategoryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.category_fragment_layout, container, false);
        bindViews(rootView);



        return rootView;
    }

    /**
     * Action 0 opens the options popup, 1 adds one to the row quantity, 2 removes one. The
     * quantity text is parsed with Integer.valueOf, so any non-numeric text there would throw
     * NumberFormatException.
     */
    @Override
    public void onMenuItemAction(MenuItem item, TextView quantity, TextView textView, TextView addButton, LinearLayout layout, int position, int action) {
        //0 AddMore
        //1 plus
        //2 minus

        if(action == 0){

            // Copies every add-on with its selected flag set to false, so checks from an earlier
            // popup do not carry into this one. The copy replaces the item's list and the public
            // addOns field.
            addOns=new ArrayList<>();
            for(int i=0;i<item.getAddons().size();i++){
                addOns.add(new Addon(item.getAddons().get(i).getName(),item.getAddons().get(i).getPrice(),item.getAddons().get(i).getId(),false));
            }
            item.setAddons(addOns);
            showAddMorePopup(addButton,"aa",item,addButton,layout,addOnListener);

        } else if(action == 1){

            // Reads the number from the TextView, adds one and writes it back, then stores the new
            // value on the item so the model matches the view.
            quantity.setText(String.valueOf( ( Integer.valueOf(quantity.getText().toString()) + 1 ) + "" ));
            item.setQuantity(Integer.valueOf(quantity.getText().toString()));


        } else if(action == 2){

            // At 2 or more it simply decrements. At 1 the row goes back to its unselected state
            // with quantity 0, and the add button replaces the quantity controls.
            if(Integer.valueOf(quantity.getText().toString()) > 1){
                quantity.setText(String.valueOf( ( Integer.valueOf(quantity.getText().toString()) - 1 ) + "" ));
                item.setQuantity(Integer.valueOf(quantity.getText().toString()));
            } else {

                item.setSelected(false);
                item.setQuantity(0);

                addButton.setVisibility(View.VISIBLE);
                layout.setVisibility(View.GONE);

            }


        }

    }

    private void bindViews(View rootView) {


        TextView categoryName = rootView.findViewById(R.id.commonTextView);
        RecyclerView mRecyclerView = rootView.findViewById(R.id.mRecyclerView1);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Throws if the arguments or "data" are missing.
        VendorCategory itemcategory = (VendorCategory) getArguments().getSerializable("data");

        // Shows the position number passed in the arguments, not a category name.
        categoryName.setText("Category :  "+getArguments().getInt("position"));

        menuItems=itemcategory.getItems();
        vegItems= new ArrayList<>();
        nonVegItems= new ArrayList<>();

        for(int i=0;i<menuItems.size();i++){
            if(menuItems.get(i).isVegetarian())
                vegItems.add(menuItems.get(i));
            else
                nonVegItems.add(menuItems.get(i));
        }
        // vegMode is a static flag on the activity. 0 lists all items, and any other value lists
        // only vegetarian ones. It is read only here, so the list follows the flag's value at the
        // time the view is created.
        if(ResturentDetailActivity.vegMode ==0) {
            itemAdapter= new MenuItemAdapter(getActivity(), menuItems, menuItemListener);

            mRecyclerView.setAdapter(itemAdapter);
        } else {

            itemAdapter= new MenuItemAdapter(getActivity(), vegItems, menuItemListener);

            mRecyclerView.setAdapter(itemAdapter);

        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onAttach(Context context) {

        // Throws ClassCastException if the host context does not implement CartUpdateListener.
        this.cartCallback = (CartUpdateListener) context;

        super.onAttach(context);
    }

    @Override
    public void onPause() {
        super.onPause();


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }


    public void showAddMorePopup(View view,String coulor,MenuItem menuItem,TextView addmore,LinearLayout amountLayout, AddOnAdapter.AddOnClickListener addOnClickListener) {
        // inflate the layout of the popup window
        LayoutInflater inflater = (LayoutInflater)
                getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.alert_addmore, null);

        // create the popup window
        RadioButton small, medium, full;
        RadioGroup myRadioGroup;
        EditText notes;
        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = LinearLayout.LayoutParams.MATCH_PARENT;
        addMorePopup = new PopupWindow(popupView, width, height);
        addMorePopup.setFocusable(true);
        addMorePopup.setTouchable(true);
        addMorePopup.setOutsideTouchable(false);
        // Resets the running sums so prices from a previous popup do not leak in. sizePrice is set
        // again to the base price below.
        sizePrice=0;
        addOnsPrice=0;
        choicesPrice=0;

        ImageView cancel = popupView.findViewById(R.id.img_cancel);
        notes = popupView.findViewById(R.id.edt_search);
        TextView name = popupView.findViewById(R.id.txt_itemname1);
        myRadioGroup=popupView.findViewById(R.id.myRadioGroup);
        TextView desc = popupView.findViewById(R.id.txt_itemdes);
        TextView amount = popupView.findViewById(R.id.txt_amount1);

        RecyclerView mRecyclerView = popupView.findViewById(R.id.mRecyclerView);
        Button addmore2 = popupView.findViewById(R.id.update_btn);
        small = popupView.findViewById(R.id.small);
        medium= popupView.findViewById(R.id.medium);
        amountText = popupView.findViewById(R.id.txt_amount);
        full=popupView.findViewById(R.id.full);
        TextView choose=popupView.findViewById(R.id.txt_choose);
        TextView chooseAddOn=popupView.findViewById(R.id.txt_chooseaddon);
        TextView minus=popupView.findViewById(R.id.txt_minus);
        quantityText=popupView.findViewById(R.id.txt_qty);
        TextView plus=popupView.findViewById(R.id.txt_plus);
        TextView chooseChoice=popupView.findViewById(R.id.txt_chooseChoice);


        RecyclerView choiceRecyclerView=popupView.findViewById(R.id.mchoiceRecyclerView);
        choiceList=popupView.findViewById(R.id.lvExp);

        name.setText(menuItem.getName());
        desc.setText(menuItem.getDescription());
        GridLayoutManager layoutManager= new GridLayoutManager(getActivity(), 1);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);

        choiceRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        choiceRecyclerView.setNestedScrollingEnabled(false);

        // One ChoiceGroup per item choice, each option starting unchecked. The " (Required) "
        // suffix in the title also shows up in the validation toast.
        choiceGroups=new ArrayList<>();
        for( int i=0;i<menuItem.getChoices().size();i++) {

            List<ChoiceItem> choiceItems = new ArrayList<>();
            for (int j = 0; j < menuItem.getChoices().get(i).getOptions().size(); j++) {
                choiceItems.add(new ChoiceItem(menuItem.getChoices().get(i).getOptions().get(j).getName(),
                        false, menuItem.getChoices().get(i).getOptions().get(j).getPrice(),
                        menuItem.getChoices().get(i).getOptions().get(j).getId(), 0
                ));
            }
            choiceGroups.add(new ChoiceGroup(
                    menuItem.getChoices().get(i).getName()+" (Required) ",choiceItems, R.drawable.ic_add, menuItem.getChoices().get(i).getId()));
        }

        // After the first layout pass, calls clearChoices once and then unregisters, so later
        // layouts do not wipe the user's picks. The choiceAdapter field is read when the listener
        // runs, which happens after the assignment below.
        choiceRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        choiceRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        choiceAdapter.clearChoices();
                    }
                });
        choiceAdapter= new ChoiceAdapter(choiceGroups);
        choiceRecyclerView.setAdapter(choiceAdapter);

        choiceAdapter.setChildClickListener(new OnCheckChildClickListener() {

            @Override
            public void onCheckChildCLick(View view, boolean isOpen, CheckedExpandableGroup child, int flatGroupPos) {

                // recompute the price of all selected choices
                choicesPrice = 0;
                // Rebuilds the sum from every checked option instead of adding a delta, so
                // unchecking is handled too. Two checked options priced 150 and 50 give 1.5 + 0.5
                // = 2.0.
                for (int i = 0; i < choiceAdapter.getGroups().size(); i++) {
                    MultiCheckExpandableGroup group = (MultiCheckExpandableGroup) choiceAdapter.getGroups().get(i);

                    for (int j = 0; j < group.getItems().size(); j++) {
                        if (group.selectedChildren[j]) {
                            ChoiceItem item = (ChoiceItem) group.getItems().get(j);
                            item.getName();
                            choicesPrice = choicesPrice + ((float) item.getPrice() /100);
                        }

                    }

                }
                // Amount is (addOnsPrice + sizePrice + choicesPrice) × quantity. For example, (1.5
                // + 10 + 2) × 2 = 27.
                amountText.setText(AppUtils.formatDollars((addOnsPrice+sizePrice+choicesPrice) * (Integer.valueOf(quantityText.getText().toString()))));
            }
        });

        // The add-on list gets an adapter only when the item has add-ons. Otherwise the
        // RecyclerView stays empty and its heading is hidden.
        if(menuItem.getAddons().size() >0){
            addOnAdapter= new AddOnAdapter(getActivity(),menuItem.getAddons(),addOnClickListener);
            mRecyclerView.setAdapter(addOnAdapter);
            chooseAddOn.setVisibility(View.VISIBLE);
        } else {
            chooseAddOn.setVisibility(View.GONE);
        }

        if(menuItem.getChoices().size()>0){
            chooseChoice.setVisibility(View.VISIBLE);
        } else {
            chooseChoice.setVisibility(View.GONE);
        }

        
        // Size buttons appear only when the base price is positive and at least one of the medium
        // or large surcharges is positive. Small is pre-checked, and the button for a zero
        // surcharge is hidden.
        if(menuItem.getPrice()>0 && menuItem.getMediumPrice()>0 && menuItem.getLargePrice() >0){
            myRadioGroup.setVisibility(View.VISIBLE);
            choose.setVisibility(View.VISIBLE);
            small.setChecked(true);
            small.setText("Small    " +"("+  AppUtils.centsToDollars(menuItem.getSmallPrice())+")");
            medium.setText("Half/Medium    " +"(+"+AppUtils.centsToDollars(menuItem.getMediumPrice())+")");
            full.setText("Full/Large    "+"(+"+AppUtils.centsToDollars(menuItem.getLargePrice())+")");

            small.setVisibility(View.VISIBLE);
            medium.setVisibility(View.VISIBLE);
            full.setVisibility(View.VISIBLE);
        } else if(menuItem.getPrice()>0 && menuItem.getMediumPrice()>0){
            myRadioGroup.setVisibility(View.VISIBLE);
            choose.setVisibility(View.VISIBLE);
            small.setChecked(true);
            medium.setText("Half/Medium    "+"(+"+AppUtils.centsToDollars(menuItem.getMediumPrice())+")");
            small.setText("Small    " +"("+  AppUtils.centsToDollars(menuItem.getSmallPrice())+")");
            small.setVisibility(View.VISIBLE);
            medium.setVisibility(View.VISIBLE);
            full.setVisibility(View.GONE);

        } else if(menuItem.getPrice()>0 && menuItem.getLargePrice()>0){
            small.setChecked(true);
            small.setText("Small    " +"("+  AppUtils.centsToDollars(menuItem.getSmallPrice())+")");
            full.setText("Full/Large    " +"(+"+ AppUtils.centsToDollars(menuItem.getLargePrice())+")");
            myRadioGroup.setVisibility(View.VISIBLE);
            choose.setVisibility(View.VISIBLE);
            small.setVisibility(View.VISIBLE);
            medium.setVisibility(View.GONE);
            full.setVisibility(View.VISIBLE);
        } else {
            myRadioGroup.setVisibility(View.GONE);
            choose.setVisibility(View.GONE);
        }




        // Opens at the base (small) price. Because setChecked above ran before the listener was
        // attached, nothing else has set the size fields yet.
        totalPrice= AppUtils.centsToDollars(menuItem.getPrice());
        sizePrice=AppUtils.centsToDollars(menuItem.getPrice());
        amountText.setText(AppUtils.formatDollars(sizePrice));
        amount.setText(AppUtils.formatDollars(sizePrice));
        
        // Medium and large add their surcharge to the base price, and each branch redraws the
        // amount with the current quantity. Only this listener sets sizeChoice; showAddMorePopup
        // never resets it.
        myRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {                 
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId==R.id.small){
                    totalPrice = AppUtils.centsToDollars(menuItem.getPrice());
                    sizePrice=AppUtils.centsToDollars(menuItem.getPrice());
                    amountText.setText(AppUtils.formatDollars((addOnsPrice+sizePrice+choicesPrice) * Integer.valueOf(quantityText.getText().toString())));
                    sizeChoice=0;
                } else if(checkedId==R.id.medium){
                    totalPrice = AppUtils.centsToDollars(menuItem.getPrice()) + AppUtils.centsToDollars(menuItem.getMediumPrice());
                    sizePrice=AppUtils.centsToDollars(menuItem.getPrice()) + AppUtils.centsToDollars(menuItem.getMediumPrice());
                    amountText.setText(AppUtils.formatDollars((addOnsPrice+sizePrice+choicesPrice) * Integer.valueOf(quantityText.getText().toString())));
                    sizeChoice=1;
                } else if(checkedId==R.id.full){
                    totalPrice= AppUtils.centsToDollars(menuItem.getPrice()) + AppUtils.centsToDollars(menuItem.getLargePrice());
                    sizePrice=AppUtils.centsToDollars(menuItem.getPrice()) + AppUtils.centsToDollars(menuItem.getLargePrice());
                    amountText.setText(AppUtils.formatDollars((addOnsPrice+sizePrice+choicesPrice) * Integer.valueOf(quantityText.getText().toString())));
                    sizeChoice=2;
                }
            }
        } );
        
        // The rect is never filled, so both offsets passed to showAtLocation are 0 and the popup
        // sits at the center.
        Rect displayRectangle = new Rect();

        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper bound. The item's quantity is updated together with the text.
                quantityText.setText(String.valueOf( ( (Integer.valueOf(quantityText.getText().toString())) + 1 ) + "" ));
                menuItem.setQuantity(Integer.valueOf(quantityText.getText().toString()));
                amountText.setText(AppUtils.formatDollars((addOnsPrice+sizePrice+choicesPrice) * (Integer.valueOf(quantityText.getText().toString()))));

            }
        });

        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the popup the quantity stops at 1, unlike the row minus, which drops to 0 and
                // deselects the item.
                if(Integer.valueOf(quantityText.getText().toString()) > 1){
                    quantityText.setText(String.valueOf( ( (Integer.valueOf(quantityText.getText().toString())) - 1 ) + "" ));
                    menuItem.setQuantity(Integer.valueOf(quantityText.getText().toString()));
                    amountText.setText(AppUtils.formatDollars((addOnsPrice+sizePrice+choicesPrice) * (Integer.valueOf(quantityText.getText().toString()))));

                }

            }
        });
        addmore2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addOnsJson = new JSONArray();
                // totalPrice becomes the size price plus every selected add-on. Choice prices and
                // quantity are not part of it.
                totalPrice = sizePrice;

                for (int i = 0; i < menuItem.getAddons().size(); i++) {
                    if (menuItem.getAddons().get(i).isSelected()) {
                        totalPrice = totalPrice + AppUtils.centsToDollars(menuItem.getAddons().get(i).getPrice());

                        try {
                            JSONObject jsonObject = new JSONObject();
                            // Add-on prices go into the JSON after centsToDollars, whereas
                            // choiceItemPrice below is the option's raw getPrice value.
                            jsonObject.put("price", AppUtils.centsToDollars(menuItem.getAddons().get(i).getPrice()));
                            jsonObject.put("name", menuItem.getAddons().get(i).getName());
                            addOnsJson.put(jsonObject);
                        } catch (Exception e){
                            //
                        }
                    }
                }

                // Each group must have at least one checked option. Only the first checked option
                // in a group is recorded, and the inner loop then breaks.
                boolean breaked=false;
                choicesJson = new JSONArray();
                for (int i = 0; i < choiceAdapter.getGroups().size(); i++) {
                    MultiCheckExpandableGroup group = (MultiCheckExpandableGroup) choiceAdapter.getGroups().get(i);

                    // stays true until a selected item is found in this group
                    breaked=true;
                    for (int j = 0; j < group.getItems().size(); j++) {
                        if (group.selectedChildren[j]) {
                            ChoiceItem item = (ChoiceItem) group.getItems().get(j);

                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("choiceName", group.getTitle());
                                jsonObject.put("choicesId", ((ChoiceGroup)group).id);
                                jsonObject.put("choiceItemName", item.getName());
                                jsonObject.put("choiceItemId", item.getId());
                                jsonObject.put("choiceItemPrice", item.getPrice());
                                choicesJson.put(jsonObject);
                            } catch (Exception e){
                                //
                            }
                            breaked=false;
                            break;

                        }
                    }

                    // On the first group with nothing checked, shows a toast and returns. The
                    // popup stays open and no request is sent.
                    if(breaked){
                        AppUtils.showToast(getActivity(),"Please select item from "+group.getTitle());
                        return;
                    }

                }

                // The request is asynchronous. The row is reset right away, before any reply, so
                // it returns to the add button whether or not the call succeeds. qty is passed as
                // a string first, so the reset quantity does not affect it.
                progressDialog=AppUtils.showProgressDialog(getActivity());
                addToCart(menuItem,quantityText.getText().toString().trim(),notes.getText().toString());
                addmore.setVisibility(View.VISIBLE);
                amountLayout.setVisibility(View.GONE);
                menuItem.setSelected(false);
                menuItem.setQuantity(0);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Closes without sending anything. The add-on flags and quantity set on menuItem
                // during this popup remain.
                addMorePopup.dismiss();
            }
        });


        addMorePopup.showAtLocation(view, Gravity.CENTER, displayRectangle.centerY(),displayRectangle.centerX());
    }




    /**
     * Relies on amountText and quantityText from the popup currently open. It adjusts addOnsPrice
     * by this add-on's converted price and redraws the amount as each sum times the quantity.
     */
    @Override
    public void onAddOnChecked(Addon addon, CheckBox addOnCheckBox, int childPosition, int groupPosition)
    {
        if (addOnCheckBox.isChecked())
        {
            addon.setSelected(true);
            addOnsPrice = addOnsPrice + AppUtils.centsToDollars(addon.getPrice());
            // Same total as elsewhere, written out term by term. With add-ons 1.5, size 10,
            // choices 2 and quantity 2, it gives 3 + 20 + 4 = 27.
            amountText.setText(AppUtils.formatDollars(addOnsPrice * (Integer.valueOf(quantityText.getText().toString()))+sizePrice * (Integer.valueOf(quantityText.getText().toString()))+choicesPrice * (Integer.valueOf(quantityText.getText().toString()))));
        } else
        {
            addon.setSelected(false);
            addOnsPrice = addOnsPrice - AppUtils.centsToDollars(addon.getPrice());
            // Clamps at 0, so extra unchecks cannot push the add-on sum negative.
            if(addOnsPrice<0)
                addOnsPrice= 0;
            amountText.setText(AppUtils.formatDollars(addOnsPrice * (Integer.valueOf(quantityText.getText().toString()))+sizePrice * (Integer.valueOf(quantityText.getText().toString()))+choicesPrice * (Integer.valueOf(quantityText.getText().toString()))));
        }

    }

    /**
     * Builds a JSON body from the fragment's price fields and the arrays from the confirm click,
     * then posts it with the session token. Replies go back to the host or into dialogs.
     */
    private void addToCart(MenuItem menuItem,String qty,String notes) {

        HashMap<String, Object> params = new HashMap<>();

        params.put("itemId", menuItem.getId());
        params.put("totalPrice", totalPrice);
        params.put("note", notes);

        // 2 maps to large, 1 to medium, and any other value to small. itemPrice is the base price
        // plus the matching surcharge.
        if (sizeChoice == 2) {
            params.put("size", "isLarge");
            params.put("itemPrice",  AppUtils.centsToDollars(menuItem.getPrice()) +  AppUtils.centsToDollars(menuItem.getLargePrice()));

        } else if (sizeChoice == 1) {
            params.put("size", "isMedium");
            params.put("itemPrice",  AppUtils.centsToDollars(menuItem.getPrice()) + AppUtils.centsToDollars(menuItem.getMediumPrice()));

        } else {
            params.put("size", "isSmall");
            params.put("itemPrice", AppUtils.centsToDollars(menuItem.getPrice()));

        }

        // qty arrives trimmed; a non-integer string would throw here before any request is sent.
        params.put("quantity", Integer.valueOf(qty));
        params.put("addOns", addOnsJson);
        params.put("choices", choicesJson);

        // JSONObject wraps the map; the JSONArray values stay nested arrays in the output.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(params).toString());

        RetrofitClient.getApiService().addToCart(SessionManager.getInstance(getActivity()).getToken(), body)
                .enqueue(new Callback<CartSummary>() {
                    @Override
                    public void onResponse(Call<CartSummary> call, Response<CartSummary> response) {
                        if (response.isSuccessful()) {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                            CartSummary cartSummary = response.body();

                            // 200 updates the host's cart badge and closes the popup. 212 asks the
                            // user to confirm and, on confirm, retries through addNewToCart. Any
                            // other code shows the server's message.
                            if (cartSummary.code == 200) {
                                // The cart total is divided by 100 before it reaches the host.
                                cartCallback.onCartUpdated(cartSummary.getCartCount(),(float)cartSummary.getCartTotal()/100);
                                addMorePopup.dismiss();

                            } else if(cartSummary.code == 212) {

                                AppUtils.showConfirmDialog((dialog, which) -> retryAddToCart(menuItem,qty,dialog, which), getActivity(), cartSummary.message);

                            } else {
                                AppUtils.showCustomDialog(getActivity(), "", cartSummary.message);
                            }
                        } else {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                            // Non-2xx HTTP replies show a fixed message and leave the popup open.
                            AppUtils.showCustomDialog(getActivity(), "", "Server Unreachable");
                        }
                    }

                    // Ignores the dialog arguments. It resends with the notes captured from
                    // addToCart's parameter and the current field values.
                    private void retryAddToCart(MenuItem menuItem,String qty,DialogInterface dialog, int which) {

                        addNewToCart(menuItem,qty,notes);
                    }

                    @Override
                    public void onFailure(Call<CartSummary> call, Throwable t) {

                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                        // A cancelled call is silent. Other failures are printed and passed to
                        // ErrorHandler.
                        if (!call.isCanceled()) {
                            t.printStackTrace();
                            new ErrorHandler(getActivity(), t);
                        }
                    }
                });

    }

    /**
     * Same body as addToCart but posted to the NewaddToCart endpoint, with its own progress
     * dialog. It reads getNewCartTotal and has no 212 branch, so a retry cannot prompt again.
     */
    private void addNewToCart(MenuItem menuItem,String qty,String notes) {

        progressDialog=AppUtils.showProgressDialog(getActivity());

        HashMap<String, Object> params = new HashMap<>();

        params.put("itemId", menuItem.getId());
        params.put("totalPrice", totalPrice);
        params.put("note", notes);

        if (sizeChoice == 2) {
            params.put("size", "isLarge");
            params.put("itemPrice",  AppUtils.centsToDollars(menuItem.getPrice()) +  AppUtils.centsToDollars(menuItem.getLargePrice()));

        } else if (sizeChoice == 1) {
            params.put("size", "isMedium");
            params.put("itemPrice",  AppUtils.centsToDollars(menuItem.getPrice()) + AppUtils.centsToDollars(menuItem.getMediumPrice()));

        } else {
            params.put("size", "isSmall");
            params.put("itemPrice", AppUtils.centsToDollars(menuItem.getPrice()));

        }

        params.put("quantity", Integer.valueOf(qty));
        params.put("addOns", addOnsJson);
        params.put("choices", choicesJson);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new JSONObject(params).toString());

        RetrofitClient.getApiService().NewaddToCart(SessionManager.getInstance(getActivity()).getToken(), body)
                .enqueue(new Callback<CartSummary>() {
                    @Override
                    public void onResponse(Call<CartSummary> call, Response<CartSummary> response) {
                        if (response.isSuccessful()) {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                            CartSummary cartSummary = response.body();

                            if (cartSummary.code == 200) {
                                // As in addToCart, the total is divided by 100 before the host is
                                // notified, and the popup closes only on code 200.
                                cartCallback.onCartUpdated(cartSummary.getCartCount(),(float)cartSummary.getNewCartTotal()/100);
                                addMorePopup.dismiss();

                            } else {
                                AppUtils.showCustomDialog(getActivity(), "", cartSummary.message);
                            }
                        } else {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                            AppUtils.showCustomDialog(getActivity(), "", "Server Unreachable");
                        }
                    }

                    @Override
                    public void onFailure(Call<CartSummary> call, Throwable t) {

                        if (progressDialog.isShowing())
                            progressDialog.dismiss();

                        if (!call.isCanceled()) {
                            t.printStackTrace();
                            new ErrorHandler(getActivity(), t);
                        }
                    }
                });
    }


    /**
     * Row image clicks do nothing in this fragment.
     */
    @Override
    public void onItemImageClick(ImageView imageView, ItemRowBinder itemRowBinder, int sectionPosition, ItemRowHolder itemRowHolder, int itemPosition, int position) {
    }

}
