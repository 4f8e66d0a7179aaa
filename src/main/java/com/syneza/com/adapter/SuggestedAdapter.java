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

public class SuggestedAdapter extends RecyclerView.Adapter<SuggestedAdapter.AddOnViewHolder> {

    private Context context;
    private final SuggestionClickListener listener;
    public static List<SuggestedProduct> displayedAddOns;
    private List<SuggestedProduct> allAddOns;   // original data safe

    public interface SuggestionClickListener {
        void onSuggestionClick(SuggestedProduct addOn, int position, int type);
    }

    public SuggestedAdapter(Context context, List<SuggestedProduct> addOns, SuggestionClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.allAddOns = addOns;
        this.displayedAddOns = addOns;
    }

    @Override
    public SuggestedAdapter.AddOnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.addnoreitem_list, parent, false);
        return new AddOnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SuggestedAdapter.AddOnViewHolder holder, int position) {
        SuggestedProduct addOn = displayedAddOns.get(position);
        holder.itemNameText.setText(addOn.getName());
        holder.descText.setText(addOn.getDescription());
        if (addOn.getImageUrl() != null && !addOn.getImageUrl().equalsIgnoreCase("")) {
            Picasso.with(context).load(addOn.getImageUrl())
                    .error(R.mipmap.ic_image_place_holder)
                    .placeholder(R.mipmap.ic_image_place_holder)
                                    .fit()
                    .into(holder.itemImage);
        } else {
            Picasso.with(context).cancelRequest(holder.itemImage);
            holder.itemImage.setImageDrawable(null);
        }
    }

    @Override
    public int getItemCount() {
        return displayedAddOns.size();
    }

    public class AddOnViewHolder extends RecyclerView.ViewHolder {
        public TextView plusText, itemNameText, descText;
        public ImageView itemImage;

        public AddOnViewHolder(View v) {
            super(v);
            plusText = (TextView) v.findViewById(R.id.txt_plus);
            itemNameText = (TextView) v.findViewById(R.id.txt_itemname);
            descText = (TextView) v.findViewById(R.id.txt_desc);
            itemImage = (ImageView) v.findViewById(R.id.img_item);

            plusText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSuggestionClick(displayedAddOns.get(getAdapterPosition()), getAdapterPosition(), 1);
                }
            });

        }

    }
}
