/*
 * Shows restaurant cards with name, address, a remotely loaded image and either a star rating or a
 * "new" label, and narrows them by a name search. The full list and the shown list start as the
 * same list. The filter builds a new shown list from the full one, and binding, counting and row
 * taps all use the shown list. A tap passes the restaurant, its position and the action code 1 to
 * the listener.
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
import android.widget.RatingBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.syneza.com.R;
import com.syneza.com.data.home.FeaturedRestaurant;

import java.util.ArrayList;
import java.util.List;

public class RestaurantAdapter extends RecyclerView.Adapter<RestaurantAdapter.RestaurantViewHolder> implements Filterable {
    private final OnRestaurantClickListener listener;
    // Restaurants currently shown; replaced when filtering.
    public static List<FeaturedRestaurant> currentRestaurants;
    private List<FeaturedRestaurant> allRestaurants;
    private Context context;

    public RestaurantAdapter(Context context, List<FeaturedRestaurant> data, OnRestaurantClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.allRestaurants = data;
        this.currentRestaurants = data;
    }

    @Override
    public RestaurantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trading_list, parent, false);
        return new RestaurantViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RestaurantViewHolder holder, int position) {
        FeaturedRestaurant item = currentRestaurants.get(position);

        holder.nameText.setText(item.getName());
        holder.addressText.setText(item.getAddress());

        // Picasso loads the image only when the URL is non-null and non-empty. The placeholder
        // shows while loading and on error, and fit() scales the image to the view's size.
        if (item.getImageUrl() != null && !item.getImageUrl().equalsIgnoreCase("")) {
            Picasso.with(context).load(item.getImageUrl()).error(R.mipmap.ic_image_place_holder).placeholder(R.mipmap.ic_image_place_holder).fit().into(holder.imageView);
        } else {
            // With no URL, any pending load still aimed at this recycled view is cancelled and the
            // image is cleared. This keeps an earlier restaurant's picture off this row.
            Picasso.with(context).cancelRequest(holder.imageView);
            holder.imageView.setImageDrawable(null);
        }

        // A rating of zero or below counts as unrated: the bar is hidden and the new label is
        // shown. For example, 0.0 shows the label, while 3.5 is set on the visible bar and the
        // label is hidden.
        if(item.getRating() <= 0.0F){
            holder.ratingBar.setRating(0.0F);
            holder.newText.setVisibility(View.VISIBLE);
            holder.ratingBar.setVisibility(View.GONE);
        }else {
            holder.ratingBar.setRating(item.getRating());
            holder.newText.setVisibility(View.GONE);
            holder.ratingBar.setVisibility(View.VISIBLE);
        }

        // This adapter hides the amount field on every row.
        holder.amountText.setVisibility(View.GONE);
    }


    @Override
    public int getItemCount() {
        return currentRestaurants.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The name match ignores case, so "piz" keeps "Pizza Hub". An empty query returns
                // allRestaurants itself, not a copy.
                String charString = charSequence.toString();
                List<FeaturedRestaurant> shown;
                if (charString.isEmpty()) {
                    shown = allRestaurants;
                } else {
                    ArrayList<FeaturedRestaurant> filteredList = new ArrayList<>();
                    for (FeaturedRestaurant row : allRestaurants) {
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
                currentRestaurants = (ArrayList<FeaturedRestaurant>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface OnRestaurantClickListener {
        public void onRestaurantClick(FeaturedRestaurant restaurant, int position,int action);
    }

    public class RestaurantViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView addressText;
        public TextView amountText;
        public TextView newText;
        public ImageView imageView;
        RatingBar ratingBar;


        public RestaurantViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.txt_restname);
            addressText = view.findViewById(R.id.txt_address);
            amountText = view.findViewById(R.id.txt_amount);
            newText = view.findViewById(R.id.txt_new);
            imageView = view.findViewById(R.id.img_resturent);
            ratingBar = view.findViewById(R.id.rt_resturent);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The restaurant is read from currentRestaurants at the holder's current
                    // position. A tap on a filtered list therefore reports the restaurant shown,
                    // with its position within that filtered list.
                    listener.onRestaurantClick(currentRestaurants.get(getAdapterPosition()),
                            getAdapterPosition(), 1);

                }
            });
        }
    }


}
