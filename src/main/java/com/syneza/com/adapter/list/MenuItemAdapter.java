/*
 * Lists menu items with name, price, a vegetarian or non-vegetarian icon and add, plus and minus
 * controls, and narrows the list by a name search. It keeps a full list and a shown list. The
 * filter rebuilds the shown list from the full one, and binding, counting and every click read the
 * shown list. The adapter stores no quantities. Each tap hands the listener the item, its
 * position, an action code and the row's quantity, total-price, add-button and plus-layout views,
 * and the listener updates those views itself.
 */
package com.syneza.com.adapter.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syneza.com.R;
import com.syneza.com.data.model.addon.MenuItem;
import com.syneza.com.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MenuItemAdapter extends RecyclerView.Adapter<MenuItemAdapter.MenuItemViewHolder> implements Filterable {
    private final MenuItemListener listener;
    // Items currently shown; replaced when filtering.
    public List<MenuItem> currentItems;
    /**
     * Unfiltered source for every filter pass. This class never reassigns it after construction.
     */
    private List<MenuItem> allItems;
    private Context context;

    public MenuItemAdapter(Context context, List<MenuItem> data, MenuItemListener listener) {
        this.context = context;
        this.listener = listener;
        this.allItems = data;
        this.currentItems = data;
    }

    @Override
    public MenuItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.restitem_list, parent, false);
        return new MenuItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuItemViewHolder holder, int position) {
        MenuItem item = currentItems.get(position);
        holder.nameText.setText(item.getName());
        holder.priceText.setText(AppUtils.formatPrice(item.getPrice()));
        // The total-price text starts at the unit price. Only the listener changes it afterwards,
        // through the view it is passed.
        holder.totalPriceText.setText(AppUtils.formatPrice(item.getPrice()));

        if(item.isVegetarian()){
            holder.vegImage.setImageResource(R.drawable.ic_vag);
        }else {
            holder.vegImage.setImageResource(R.drawable.ic_nonveg);
        }

        // Every bind puts the row back in its starting state: add button shown, plus/minus layout
        // hidden. This happens whatever the listener did to these views while they showed another
        // item, so a recycled holder never carries a quantity over.
        holder.plusLayout.setVisibility(View.GONE);
        holder.addButton.setVisibility(View.VISIBLE);


    }

    @Override
    public int getItemCount() {
        return currentItems.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Case-insensitive substring match on the name: "pan" keeps "Paneer Tikka". An
                // empty query returns allItems itself.
                String charString = charSequence.toString();
                List<MenuItem> shown;
                if (charString.isEmpty()) {
                    shown = allItems;
                } else {
                    ArrayList<MenuItem> filteredList = new ArrayList<>();
                    for (MenuItem row : allItems) {
                        if (row.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    shown = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = shown;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replaces the shown list and redraws all rows. Through onBindViewHolder, this
                // also resets each row's controls to the add-button state.
                currentItems = (ArrayList<MenuItem>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    // action: 0 add button, 1 plus, 2 minus, 3 row click
    public interface MenuItemListener {
        public void onMenuItemAction(MenuItem item, TextView quantity, TextView totalPriceText,TextView addButton,LinearLayout plusLayout,int position,int action);
    }

    public class MenuItemViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView vegImage;
        public TextView priceText;
        public TextView minusText;
        public TextView quantityText;
        public TextView plusText;
        public TextView addButton;
        public TextView totalPriceText;
        public LinearLayout plusLayout;

        public MenuItemViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.txt_itemname);
            priceText = view.findViewById(R.id.txt_itemPrice);
            addButton = view.findViewById(R.id.txt_addbutton);
            vegImage = view.findViewById(R.id.img_veg);
            plusLayout = view.findViewById(R.id.ll_plus);
            minusText = view.findViewById(R.id.txt_minus);
            quantityText = view.findViewById(R.id.txt_qty);
            plusText = view.findViewById(R.id.txt_plus);
            totalPriceText = view.findViewById(R.id.txt_totalprice);

            // The four listeners make the same call and differ only in the action code. Each one
            // takes the item from currentItems at the holder's current adapter position, so it
            // matches the filtered row on screen.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onMenuItemAction(currentItems.get(getAdapterPosition()), quantityText,totalPriceText,addButton,plusLayout,getAdapterPosition(),3);
                }
            });

            minusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onMenuItemAction(currentItems.get(getAdapterPosition()), quantityText,totalPriceText,addButton,plusLayout,getAdapterPosition(),2);

                }
            });

            plusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onMenuItemAction(currentItems.get(getAdapterPosition()), quantityText,totalPriceText,addButton,plusLayout,getAdapterPosition(),1);

                }
            });

            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onMenuItemAction(currentItems.get(getAdapterPosition()), quantityText,totalPriceText,addButton,plusLayout,getAdapterPosition(),0);
                }
            });

        }
    }
}
