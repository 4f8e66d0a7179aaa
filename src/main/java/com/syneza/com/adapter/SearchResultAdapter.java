/*
 * Shows search hits, each a Category that is either a dish or a restaurant, in the resturent_list
 * row layout. The full result list stays in searchResults, while the static currentSearchResults
 * holds what is displayed. The constructor sets it to the same list, and publishResults replaces
 * it with the name-filtered one. Count, binding and clicks all read currentSearchResults, and
 * because it is static, every instance shares it.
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
import com.syneza.com.data.home.Category;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * Displayed results, shared across instances and replaced on each filter publish.
     */
    public static List<Category> currentSearchResults;
    /**
     * Complete results that the filter searches.
     */
    private List<Category> searchResults;
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSearchResult((SearchResultViewHolder) holder, position);
    }

    public interface OnSearchResultClickListener {
        void onItemClick(Category restaurant, int position, int viewType);

    }

    private final OnSearchResultClickListener listener;

    public SearchResultAdapter(Context context, List<Category> searchResults,
                               OnSearchResultClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.searchResults = searchResults;

        this.currentSearchResults = searchResults;
    }

    /**
     * Reuses the restaurant row layout; the holder relabels its address view as the type label.
     */
    public SearchResultViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.resturent_list, parent, false);
        return new SearchResultViewHolder(view);
    }

    public void bindSearchResult(SearchResultViewHolder holder, int position) {
       Category result = currentSearchResults.get(position);

        holder.resultName.setText(result.getName());

        // A type of "item", in any letter case, shows "Dish". Every other type shows "Restaurant".
        if(result.getType().equalsIgnoreCase("item"))
        holder.typeLabel.setText("Dish");
        else
        holder.typeLabel.setText("Restaurant");

        if (result.getImageUrl() != null &&
                !result.getImageUrl().equalsIgnoreCase(""))
            Picasso.with(context).load(result.getImageUrl())
                    .error(R.mipmap.ic_image_place_holder).placeholder(R.mipmap.ic_image_place_holder).fit()
                    .into(holder.image);
        else {
            // Cancelling clears any load still pending for this recycled ImageView before the
            // image is removed.
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageDrawable(null);
        }

        // Search hits carry no rating here, so both the badge and the stars are always hidden.
        holder.newBadge.setVisibility(View.GONE);
        holder.ratingBar.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return currentSearchResults.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Worker-thread step. An empty query returns searchResults unchanged.
                String charString = charSequence.toString();
                List<Category> shown;
                if (charString.isEmpty()) {
                    shown = searchResults;
                } else {
                    ArrayList<Category> filteredList = new ArrayList<>();
                    for (Category rl : searchResults) {
                        // Case-insensitive substring match: "soup" keeps "Tomato Soup" and "Soup
                        // Kitchen".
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
                // UI-thread step that swaps the shown results and redraws all rows.
                currentSearchResults = (ArrayList<Category>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class SearchResultViewHolder extends RecyclerView.ViewHolder {


        public TextView resultName, amountCount, newBadge, typeLabel;
        public ImageView image;
        RatingBar ratingBar;

        public SearchResultViewHolder(View itemView) {
            super(itemView);
            resultName = (TextView) itemView.findViewById(R.id.txt_restname);
            // The view with id txt_address holds the dish or restaurant label in these rows.
            typeLabel = (TextView) itemView.findViewById(R.id.txt_address);
            amountCount = (TextView) itemView.findViewById(R.id.txt_amountcount);
            newBadge = (TextView) itemView.findViewById(R.id.txt_new);
            image = (ImageView) itemView.findViewById(R.id.img_resturent);
            ratingBar = (RatingBar) itemView.findViewById(R.id.rt_resturent);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time so the result matches the current list.
                    // viewType is always 1.
                    listener.onItemClick(currentSearchResults.get(getAdapterPosition()), getAdapterPosition(), 1);
                }
            });
        }

    }

}
