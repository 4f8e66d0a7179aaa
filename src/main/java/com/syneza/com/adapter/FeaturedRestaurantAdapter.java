/*
 * Feeds a RecyclerView of featured restaurants using resturent_list rows, and narrows them by name
 * through a Filter. The constructor keeps the full list in restaurants and also points the static
 * currentFeatured at it. Item count, binding and row clicks all read currentFeatured, so the
 * filter changes what is shown by swapping that reference and calling notifyDataSetChanged.
 * Because currentFeatured is static, every instance shares it, and the latest constructor call or
 * filter result decides what each one reads.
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
import android.widget.RatingBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.syneza.com.R;
import com.syneza.com.data.home.FeaturedRestaurant;

import java.util.ArrayList;
import java.util.List;

public class FeaturedRestaurantAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * Rows actually displayed. It starts as the very same list object as restaurants and is
     * replaced only by the constructor and publishResults.
     */
    public static List<FeaturedRestaurant> currentFeatured;
    /**
     * Unfiltered source list. Filtering always searches this one, so clearing the query brings
     * every restaurant back.
     */
    private List<FeaturedRestaurant> restaurants;
    private Context context;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFeaturedRestaurant((FeaturedRestaurantViewHolder) holder, position);
    }

    public interface OnFeaturedRestaurantClickListener {
        void onItemClick(FeaturedRestaurant restaurant, int position, int viewType);

    }

    /**
     * Called from each view holder's click handler.
     */
    private final OnFeaturedRestaurantClickListener listener;

    public FeaturedRestaurantAdapter(Context context, List<FeaturedRestaurant> restaurants,
                                     OnFeaturedRestaurantClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.restaurants = restaurants;

       this.currentFeatured = restaurants;
    }

    public FeaturedRestaurantViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.resturent_list, parent, false);
        return new FeaturedRestaurantViewHolder(view);
    }

    /**
     * Fills one row from currentFeatured. Every view is set on both branches because a recycled
     * holder keeps whatever the previous row left in it.
     */
    public void bindFeaturedRestaurant(FeaturedRestaurantViewHolder holder, int position) {
        FeaturedRestaurant restaurant = currentFeatured.get(position);

        holder.restaurantName.setText(restaurant.getName());
        holder.address.setText(restaurant.getAddress());
        if (restaurant.getImageUrl() != null &&
                !restaurant.getImageUrl().equalsIgnoreCase(""))
            Picasso.with(context).load(restaurant.getImageUrl())

                .error(R.mipmap.ic_image_place_holder).placeholder(R.mipmap.ic_image_place_holder).fit()
                .into(holder.image);
        else {
            // With no URL, cancelling any pending Picasso request for this recycled ImageView
            // stops an earlier row's image from arriving after the view is cleared.
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageDrawable(null);
        }
        // A rating of exactly 0 shows the new badge in place of the stars. Any other value, such
        // as 3.5, goes on the rating bar and the badge is hidden.
        if (restaurant.getRating() == 0) {
            holder.ratingBar.setRating(0f);
            holder.newBadge.setVisibility(View.VISIBLE);
            holder.ratingBar.setVisibility(View.GONE);
        } else {
            holder.ratingBar.setRating(restaurant.getRating());
            holder.newBadge.setVisibility(View.GONE);
            holder.ratingBar.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return currentFeatured.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Runs on the Filter's worker thread and only builds a list; the shown list is not
                // touched until publishResults.
                String charString = charSequence.toString();
                List<FeaturedRestaurant> shown;
                if (charString.isEmpty()) {
                    shown = restaurants;
                } else {
                    // Case-insensitive substring match on the name: the query "piz" keeps "Pizza
                    // Corner" and drops "Sushi Bar".
                    ArrayList<FeaturedRestaurant> filteredList = new ArrayList<>();
                    for (FeaturedRestaurant rl : restaurants) {
                        if (rl.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(rl);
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
                // Runs on the UI thread. Swapping the reference and then notifying redraws every
                // row from the new list.
                currentFeatured = (ArrayList<FeaturedRestaurant>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class FeaturedRestaurantViewHolder extends RecyclerView.ViewHolder {


        public TextView restaurantName, amountCount, newBadge, address;
        public ImageView image;
        RatingBar ratingBar;

        public FeaturedRestaurantViewHolder(View itemView) {
            super(itemView);
            restaurantName = (TextView) itemView.findViewById(R.id.txt_restname);
            address = (TextView) itemView.findViewById(R.id.txt_address);
            amountCount = (TextView) itemView.findViewById(R.id.txt_amountcount);
            newBadge = (TextView) itemView.findViewById(R.id.txt_new);
            image = (ImageView) itemView.findViewById(R.id.img_resturent);
            ratingBar = (RatingBar) itemView.findViewById(R.id.rt_resturent);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it indexes the current, possibly
                    // filtered, list. viewType is always 1.
                    listener.onItemClick(currentFeatured.get(getAdapterPosition()), getAdapterPosition(), 1);
                }
            });
        }

    }

}
