/*
 * Lists payment cards in a RecyclerView, with a name filter and a delete action. Binding and the
 * item count read the static shown list, which starts as the list passed in. The filter replaces
 * that list with either the full list or a matching subset, then redraws. Tapping a row's delete
 * icon passes the shown card, its position and type 1 to the listener.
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
import com.syneza.com.data.card.Card;

import java.util.ArrayList;
import java.util.List;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.MyViewHolder> implements Filterable {

    private Context context;
    private final CardActionListener listener;
    /**
     * Static, so all instances of this adapter share it; the last constructor call or published
     * filter result decides its contents.
     */
    public static List<Card> displayedCards;
    private List<Card> allCards;   // original data safe

    public interface CardActionListener {
        void onCardAction(Card card, int position,int type);
    }

    public CardAdapter(Context context, List<Card> cards, CardActionListener listener) {
        this.context = context;
        this.listener = listener;
        this.allCards = cards;
        this.displayedCards = cards;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Card card = displayedCards.get(position);
        holder.txt_name.setText(card.getCardholderName());
        // The number line is the brand, two spaces, three asterisks and the last four digits, so
        // brand B with last four 1234 shows as "B  ***1234".
        holder.txt_cardno.setText(card.getBrand()+"  "+"***"+card.getLast4());
        holder.txt_expire.setText("Expires " + card.getExpMonth()+"/"+card.getExpYear());
    }
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String str = charSequence.toString();
                List<Card> shown;
                if (str.isEmpty()) {
                    shown = allCards;
                } else {
                    ArrayList<Card> filteredList = new ArrayList<>();

                    for (Card card : allCards) {
                        String fullName = card.getCardholderName();
                        // Matching is a case-insensitive substring test on the holder name, so the
                        // query "SMI" keeps a card whose name contains "smi". The name must be
                        // non-null.
                        if (fullName.toLowerCase().contains(str.toLowerCase())) {
                            filteredList.add(card);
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
                // Runs on the UI thread once filtering finishes. The new list is assigned before
                // the notify, so the redraw reads it.
                displayedCards = (ArrayList<Card>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getItemCount() {
        return displayedCards.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_name)
        TextView txt_name;

        @BindView(R.id.img_del)
        ImageView img_del;
        @BindView(R.id.txt_cardno)
        TextView txt_cardno;

        @BindView(R.id.imgCard)
        ImageView imgCard;

        @BindView(R.id.txt_expire)
        TextView txt_expire;



        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);


            img_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the icon is tapped, so the card matches the row's
                    // current place in the shown list.
                    listener.onCardAction(displayedCards.get(getAdapterPosition()), getAdapterPosition(), 1);
                }
            });

        }
    }
}
