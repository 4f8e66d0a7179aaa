/*
 * Lists cart items in a RecyclerView, showing each item's quantity, total price, name and a line
 * of extras. Binding and the item count read the static shown list set by the constructor, and
 * nothing here filters or changes it afterwards. Tapping a row passes the item, its position and
 * type 1 to the listener.
 */
package com.syneza.com.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syneza.com.R;
import com.syneza.com.data.cart.CartItem;
import com.syneza.com.utils.AppUtils;

import java.util.List;

public class MyCartAdapter extends RecyclerView.Adapter<MyCartAdapter.MyViewHolder> {

    private Context context;
    private final CartActionListener listener;
    /**
     * Static, so every instance shares it, and the most recently constructed adapter sets it.
     */
    public static List<CartItem> displayedItems;
    private List<CartItem> allItems;   // original data safe

    public interface CartActionListener {
        void onCartAction(CartItem cartItem, int position, int type);
    }

    public MyCartAdapter(Context context, List<CartItem> cartItems, CartActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.allItems = cartItems;
        this.displayedItems = cartItems;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        CartItem cartItem = displayedItems.get(position);

        // A quantity of 2 shows as "2X". The price text comes from AppUtils.formatPrice applied to
        // the item's total.
        holder.txt_qty.setText(String.valueOf(cartItem.getQuantity()) + "X");
        holder.txt_amount.setText(AppUtils.formatPrice(cartItem.getTotalPrice()));
        holder.txt_itemname.setText(cartItem.getItemName());


        // Add-on names are joined with " , ", and choice names follow with the same separator.
        // Add-ons A and B with choice C give "A , B , C"; with no add-ons the text is just "C".
        String addOns = "";
        if (cartItem.getAddOns() == null) {
            holder.txt_other.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < cartItem.getAddOns().size(); i++) {
                if (i == 0) {
                    addOns = addOns + (cartItem.getAddOns().get(i).getName());
                    holder.txt_other.setVisibility(View.VISIBLE);
                } else {
                    addOns = addOns + " , " + (cartItem.getAddOns().get(i).getName());
                    holder.txt_other.setVisibility(View.VISIBLE);
                }
            }
        }

        if (cartItem.getChoices() == null) {
            holder.txt_other.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < cartItem.getChoices().size(); i++) {
                if (!addOns.isEmpty() && !addOns.equalsIgnoreCase("")) {
                    addOns = addOns + " , " + (cartItem.getChoices().get(i).getName());
                    holder.txt_other.setVisibility(View.VISIBLE);
                } else {
                    addOns = addOns + (cartItem.getChoices().get(i).getName());
                    holder.txt_other.setVisibility(View.VISIBLE);
                }
            }
        }

        // This check overrides every visibility set above: the extras line shows only when at
        // least one add-on or choice name was joined.
        if (addOns.isEmpty()) {
            holder.txt_other.setVisibility(View.GONE);
        }else {
            holder.txt_other.setVisibility(View.VISIBLE);
            holder.txt_other.setText(addOns);
        }



    }

    @Override
    public int getItemCount() {
        return displayedItems.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_amount)
        TextView txt_amount;

        @BindView(R.id.txt_itemname)
        TextView txt_itemname;

        @BindView(R.id.txt_qty)
        TextView txt_qty;

        @BindView(R.id.txt_other)
        TextView txt_other;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so the item matches the row's current
                    // place in the list.
                    listener.onCartAction(displayedItems.get(getAdapterPosition()), getAdapterPosition(), 1);
                }
            });
        }
    }
}
