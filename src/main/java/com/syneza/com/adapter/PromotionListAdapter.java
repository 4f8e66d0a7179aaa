/*
 * Backs a RecyclerView of coupons shown in promotion_list rows. The constructor keeps the full
 * list in promotions and points the static currentPromotions at it. Item count, binding and row
 * clicks read currentPromotions, so it is shared by every instance and a filter result replaces it
 * for all of them. Each view holder looks up the row's views once and reports a click with the
 * coupon at its current position.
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

public class PromotionListAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * Rows in display order. It starts as the same object as promotions.
     */
    public static List<Coupon> currentPromotions;
    /**
     * Unfiltered list that filtering starts from.
     */
    private List<Coupon> promotions;
    private Context context;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPromotion((PromotionViewHolder) holder, position);
    }

    public interface OnPromotionClickListener {
        void onItemClick(Coupon coupon, int position, int viewType);

    }

    /**
     * Receives row clicks from each view holder.
     */
    private final OnPromotionClickListener listener;

    public PromotionListAdapter(Context context, List<Coupon> promotions,
                                OnPromotionClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.promotions = promotions;


        this.currentPromotions = promotions;
    }

    /**
     * Inflated with attachToRoot false, since RecyclerView attaches the row itself.
     */
    public PromotionViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.promotion_list, parent, false);
        return new PromotionViewHolder(view);
    }

    public void bindPromotion(PromotionViewHolder holder, int position) {
Coupon promotion=currentPromotions.get(position);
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
                // Runs off the UI thread. An empty query gives back the full promotions list.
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
                // Runs on the UI thread, swapping the shown list and redrawing all rows.
                currentPromotions = (ArrayList<Coupon>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class PromotionViewHolder extends RecyclerView.ViewHolder {


        public TextView promotionOff, mainPrice, cutPrice,
                name, limit, expireTime;
        ImageView image;

        /**
         * Finds each child view once per holder so binding does not repeat the lookups.
         */
        public PromotionViewHolder(View itemView) {
            super(itemView);
            promotionOff = (TextView) itemView.findViewById(R.id.txt_promtionoff);
            mainPrice = (TextView) itemView.findViewById(R.id.txt_mainprice);
            cutPrice = (TextView) itemView.findViewById(R.id.txt_cutprice);
            name = (TextView) itemView.findViewById(R.id.txt_name);
            limit = (TextView) itemView.findViewById(R.id.txt_limit);
            expireTime = (TextView) itemView.findViewById(R.id.txt_exptime);
            image = (ImageView) itemView.findViewById(R.id.img_promotion);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read when the row is clicked, so the coupon matches
                    // the row's place in the current list. viewType is always 1.
                    listener.onItemClick(currentPromotions.get(getAdapterPosition()), getAdapterPosition(), 1);
                }
            });
        }

    }

}
