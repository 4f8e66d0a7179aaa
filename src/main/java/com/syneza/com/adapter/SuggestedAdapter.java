/*
 * Shows suggested products in a RecyclerView, each with a name, a description and an image loaded
 * by Picasso. Each holder finds its views by id directly, and its plus label reports the shown
 * product, its position and type 1 to the listener. The list passed to the constructor serves as
 * both the full list and the static shown list, and nothing here filters it.
 */
package com.syneza.com.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.syneza.com.R;
import com.syneza.com.data.cart.SuggestedProduct;

import java.util.List;

public class SuggestedAdapter extends RecyclerView.Adapter<SuggestedAdapter.SuggestionViewHolder> {

    private Context context;
    private final SuggestionClickListener listener;
    /**
     * Static, so all instances share it, and the latest constructor call sets it.
     */
    public static List<SuggestedProduct> displayedSuggestions;
    private List<SuggestedProduct> allSuggestions;   // original data safe

    public interface SuggestionClickListener {
        void onSuggestionClick(SuggestedProduct product, int position, int type);
    }

    public SuggestedAdapter(Context context, List<SuggestedProduct> suggestions, SuggestionClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.allSuggestions = suggestions;
        this.displayedSuggestions = suggestions;
    }

    @Override
    public SuggestedAdapter.SuggestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.addnoreitem_list, parent, false);
        return new SuggestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SuggestedAdapter.SuggestionViewHolder holder, int position) {
        SuggestedProduct product = displayedSuggestions.get(position);
        holder.itemNameText.setText(product.getName());
        holder.descText.setText(product.getDescription());
        // An image loads only for a non-null, non-empty URL. The placeholder shows while loading
        // and also stands in on error, and fit scales the image to the view's size.
        if (product.getImageUrl() != null && !product.getImageUrl().equalsIgnoreCase("")) {
            Picasso.with(context).load(product.getImageUrl())
                    .error(R.mipmap.ic_image_place_holder)
                    .placeholder(R.mipmap.ic_image_place_holder)
                                    .fit()
                    .into(holder.itemImage);
        } else {
            // With no URL, any pending load for this reused view is cancelled and the image is
            // cleared, so a previous row's picture cannot show or arrive late.
            Picasso.with(context).cancelRequest(holder.itemImage);
            holder.itemImage.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return displayedSuggestions.size();
    }

    public class SuggestionViewHolder extends RecyclerView.ViewHolder {
        public TextView plusText, itemNameText, descText;
        public ImageView itemImage;

        public SuggestionViewHolder(View v) {
            super(v);
            plusText = (TextView) v.findViewById(R.id.txt_plus);
            itemNameText = (TextView) v.findViewById(R.id.txt_itemname);
            descText = (TextView) v.findViewById(R.id.txt_desc);
            itemImage = (ImageView) v.findViewById(R.id.img_item);

            plusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so the product matches the row's current
                    // place in the shown list.
                    listener.onSuggestionClick(displayedSuggestions.get(getAdapterPosition()), getAdapterPosition(), 1);
                }
            });

        }

    }
}
