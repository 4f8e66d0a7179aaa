/*
 * Shows saved addresses in a RecyclerView and reports row actions to a listener. Binding and the
 * item count read the static shown list, which starts as the list passed in; the filter swaps that
 * list and redraws. Click handlers look up the shown item at tap time and pass an action code: 0
 * for edit, 1 for delete, 2 for a row tap. The screen mode decides which of these actions the row
 * offers.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syneza.com.R;
import com.syneza.com.data.model2.Address2;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.MyViewHolder> implements Filterable {

    private Context context;
    private final AddressActionListener listener;
    /**
     * Static, so every instance of this adapter shares it; the latest constructor call or
     * published filter result sets it for all of them.
     */
    public static List<Address2> displayedAddresses;
    private List<Address2> allAddresses;   // original data safe
    /**
     * Only 1 and 0 are tested. Mode 1 shows edit and delete, mode 0 enables the row tap, and any
     * other value does neither.
     */
    int screenMode;
    public interface AddressActionListener {
        void onAddressAction(View view, Address2 address, int position, int actionType);
    }

    public AddressAdapter(Context context, List<Address2> addresses, AddressActionListener listener, int screenMode) {
        this.context = context;
        this.listener = listener;
        this.allAddresses = addresses;
        this.displayedAddresses = addresses;
        this.screenMode = screenMode;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Address2 address = displayedAddresses.get(position);
        // Type 0 is home and 1 is work; any other value is shown as other but reuses the work
        // icon.
        if (address.getAddType()==0){
            holder.txt_addresstype.setText(context.getString(R.string.home));
            holder.imgAddtype.setImageResource(R.drawable.ic_unselect_home);
        }else if (address.getAddType()==1){
            holder.txt_addresstype.setText(context.getString(R.string.work));
            holder.imgAddtype.setImageResource(R.drawable.ic_work);
        }else{
            holder.txt_addresstype.setText(context.getString(R.string.other));
            holder.imgAddtype.setImageResource(R.drawable.ic_work);
        }
        // The house number goes after a comma only when it is non-empty. For base address X and
        // house number 7 the text is "X, 7"; with an empty number it is just "X". The number must
        // be non-null, since isEmpty is called on it.
        String houseNo = "";
        if(!address.getHouseNo().isEmpty()){
             houseNo = ", " + address.getHouseNo();
        }
        holder.txt_address.setText(address.getGoogleAddress()+houseNo);

        // Both visibilities are set in each branch because a recycled holder keeps whatever the
        // previous row set.
        if (screenMode==1){
            holder.txt_delete.setVisibility(View.VISIBLE);
            holder.txt_edit.setVisibility(View.VISIBLE);
        }else{
            holder.txt_delete.setVisibility(View.GONE);
            holder.txt_edit.setVisibility(View.GONE);
        }
    }
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                List<Address2> shown;
                // An empty query restores the full list.
                if (charSequence.toString().isEmpty()) {
                   shown = allAddresses;
                } else {
                    ArrayList<Address2> filteredList = new ArrayList<>();

                    // no address is matched here, so any query leaves the list empty
                    for (Address2 address : allAddresses) {
                    }

                    shown = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = shown;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs on the UI thread after filtering. Assigning the static list before
                // notifying makes getItemCount and binding read the new list.
                displayedAddresses = (ArrayList<Address2>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return displayedAddresses.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgAddtype)
        ImageView imgAddtype;@BindView(R.id.txt_addresstype)
        TextView txt_addresstype;
        @BindView(R.id.txt_edit)
        TextView txt_edit;
        @BindView(R.id.txt_delete)
        TextView txt_delete;
        @BindView(R.id.txt_address)
        TextView txt_address;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            txt_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so the item matches the row's current
                    // place in the shown list.
                    listener.onAddressAction(txt_edit, displayedAddresses.get(getAdapterPosition()), getAdapterPosition(),0);
                }
            });


            txt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.onAddressAction(txt_delete, displayedAddresses.get(getAdapterPosition()), getAdapterPosition(),1);
                }
            });

            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(screenMode==0){
                        // The row tap acts only in mode 0. It reports action 2 and passes the
                        // delete label as the view argument.
                        listener.onAddressAction(txt_delete, displayedAddresses.get(getAdapterPosition()), getAdapterPosition(),2);
                    }

                }
            });
        }
    }
}
