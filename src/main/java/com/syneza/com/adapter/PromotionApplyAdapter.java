/*
 * Backs a RecyclerView of coupons in apply_promotionlist rows, each showing a code with a discount
 * label, a description and an apply button. The constructor points the static currentPromotions at
 * the given list. Item count, binding and apply clicks all read that field, so every instance
 * shares it and a filter result replaces it for all of them. showApplyButton decides for each
 * adapter whether the button appears; pressing it passes that row's coupon to onApply.
 */
package com.syneza.com.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.syneza.com.R;
import com.syneza.com.data.coupon.Coupon;

import java.util.ArrayList;
import java.util.List;

public class PromotionApplyAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * Shared by all instances and replaced by the constructor and by publishResults; promotions
     * keeps the full list.
     */
    public static List<Coupon> currentPromotions;
    private List<Coupon> promotions;
    private Context context;
    private final OnPromotionApplyListener listener;
    /**
     * 0 hides the apply button on every row; any other value shows it.
     */
    int showApplyButton;



    public interface OnPromotionApplyListener {
        void onApply(Coupon coupon, int position, int viewType);
    }



    public PromotionApplyAdapter(Context context, List<Coupon> promotions,
                                 OnPromotionApplyListener listener,int showApplyButton) {
        this.context = context;
        this.listener = listener;
        this.promotions = promotions;
        this.showApplyButton = showApplyButton;
        this.currentPromotions = promotions;
    }

    public PromotionApplyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.apply_promotionlist, parent, false);
        return new PromotionApplyViewHolder(view);
    }

    /**
     * The label depends on the discount type. Type 0 divides the discount by 100 and prefixes $,
     * so code SAVE with 250 gives "SAVE($2.5 OFF)". Type 1 shows the discount as a percent, so 15
     * gives "SAVE(15% OFF)". Any other type shows "(Free Delivery)".
     */
    public void bindPromotion(PromotionApplyViewHolder holder, int position) {
        Coupon entry = currentPromotions.get(position);

        // set discount amount type
        if(entry.getDiscountType()==0)
            holder.name.setText(entry.getCode()+"($"+entry.getDiscount()/100.0F+" OFF)");
        else if(entry.getDiscountType()==1)
        holder.name.setText(entry.getCode()+"("+entry.getDiscount()+"% OFF)");
        else
            holder.name.setText(entry.getCode()+"(Free Delivery)");
        holder.description.setText(entry.getDescription());
        // Visibility is set in both branches so a recycled row never keeps the previous state.
        if(showApplyButton==0)
            holder.applyButton.setVisibility(View.GONE);
            else
            holder.applyButton.setVisibility(View.VISIBLE);

    }

    @Override
    public int getItemCount() {
        return currentPromotions.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query restores the full promotions list. Whatever is built here takes
                // effect only in publishResults, on the UI thread.
                String charString = charSequence.toString();
                List<Coupon> shown;
                if (charString.isEmpty()) {
                    shown = promotions;
                } else {
                    ArrayList<Coupon> filteredList = new ArrayList<>();
                    for (Coupon rl : promotions) {
                    }

                    shown = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = shown;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replacing the shared list and then notifying redraws every row from it.
                currentPromotions = (ArrayList<Coupon>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPromotion((PromotionApplyViewHolder) holder, position);
    }

    public class PromotionApplyViewHolder extends RecyclerView.ViewHolder {

        public TextView name, applyButton,description;
        ImageView image;

        public PromotionApplyViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.txt_name);
            description = (TextView) itemView.findViewById(R.id.txt_desc);
            applyButton = (TextView) itemView.findViewById(R.id.txt_apply);
            image = (ImageView) itemView.findViewById(R.id.img_rest);
                // Only the apply button is clickable. The position is read at click time, so it
                // matches the current list; viewType is always 1.
                applyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onApply(currentPromotions.get(getAdapterPosition()), getAdapterPosition(), 1);
                    }
                });
            }

        }


}
