/*
 * Lists recent location searches by name in a RecyclerView. Binding and the item count read the
 * static list passed to the constructor. Tapping a row passes that entry, its position and type 1
 * to the listener.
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
import com.syneza.com.data.model2.RecentSearchItem;

import java.util.List;

public class ReceantSearchLocationAdapteer extends RecyclerView.Adapter<ReceantSearchLocationAdapteer.MyViewHolder> {
    private LocationClickListener listener;
    public interface LocationClickListener{
        void onLocationClick(RecentSearchItem location, int pos,int type);
    }

    /**
     * Static, so every instance of this adapter shares it; the latest constructor call replaces it
     * for all of them.
     */
    public static List<RecentSearchItem> locations;

    public ReceantSearchLocationAdapteer(Context context, List<RecentSearchItem> locations, LocationClickListener listener) {
        this.listener = listener;
        this.locations = locations;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        RecentSearchItem location = locations.get(position);
        holder.txt_name.setText(location.getName());
        // The address line is cleared and hidden on every bind, so only the name shows and a
        // recycled row keeps no old address text.
        holder.txt_address.setText("");
        holder.txt_address.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

   public class MyViewHolder extends RecyclerView.ViewHolder {

       @BindView(R.id.txt_name)
       TextView txt_name;
       @BindView(R.id.txt_address)
       TextView txt_address;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so the entry matches the row's current
                    // place in the list.
                    listener.onLocationClick(locations.get(getAdapterPosition()),getAdapterPosition(),1);
                }
            });
        }
    }
}
