/*
 * Shows a checkable list of add-ons, each with its name and formatted price, and narrows the list
 * by a name search. The adapter keeps a full list and a shown list. The filter builds a new shown
 * list from the full one and swaps it in. Binding, item counting and checkbox taps all read the
 * shown list, so positions match the rows on screen. The adapter does not handle taps itself; each
 * one goes to the listener.
 */
package com.syneza.com.adapter.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.syneza.com.R;
import com.syneza.com.data.model.addon.Addon;
import com.syneza.com.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AddOnAdapter extends RecyclerView.Adapter<AddOnAdapter.AddOnViewHolder> implements Filterable {
    private final AddOnClickListener listener;
    // Items currently shown; replaced when filtering.
    public static List<Addon> currentAddOns;
    /**
     * Full, unfiltered list given to the constructor. Every filter pass starts from it, so
     * clearing the query brings back every add-on.
     */
    private List<Addon> allAddOns;
    private Context context;

    public AddOnAdapter(Context context, List<Addon> data, AddOnClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.allAddOns = data;
        this.currentAddOns = data;
    }

    @Override
    public AddOnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_on_list, parent, false);
        return new AddOnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddOnViewHolder holder, int position) {
        Addon item = currentAddOns.get(position);
        // Both branches set the check state because holders are reused. Without the else, a
        // recycled row could stay checked for an add-on that is not selected.
        if(item.isSelected()){
            holder.checkBox.setChecked(true);
        }else {
            holder.checkBox.setChecked(false);
        }
        holder.nameText.setText(item.getName());
        holder.priceText.setText(AppUtils.formatPrice(item.getPrice()));

    }

    @Override
    public int getItemCount() {
        return currentAddOns.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The match is a case-insensitive substring test on the name: the query "chee"
                // keeps "Extra Cheese" and drops "Olives". An empty query skips the loop and
                // returns allAddOns itself, not a copy.
                String charString = charSequence.toString();
                List<Addon> shown;
                if (charString.isEmpty()) {
                    shown = allAddOns;
                } else {
                    ArrayList<Addon> filteredList = new ArrayList<>();
                    for (Addon row : allAddOns) {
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
                // Runs on the main thread after filtering. Swapping the shown list and then
                // calling notifyDataSetChanged redraws every row at its new position.
                currentAddOns = (ArrayList<Addon>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface AddOnClickListener {
        public void onAddOnChecked(Addon addOn, CheckBox checkBox,int position,int action);
    }

    public class AddOnViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView priceText;
        public CheckBox checkBox;

        public AddOnViewHolder(View view) {
            super(view);
            priceText = view.findViewById(R.id.txt_addonprice);
            nameText = view.findViewById(R.id.txt_addon);
            checkBox = view.findViewById(R.id.chk_item);

            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The add-on is looked up by the holder's current adapter position in the
                    // shown list, so after filtering it is the item the user sees. The action code
                    // passed is always 3.
                    listener.onAddOnChecked(currentAddOns.get(getAdapterPosition()),checkBox,getAdapterPosition(),3);
                }
            });

        }
    }
}
