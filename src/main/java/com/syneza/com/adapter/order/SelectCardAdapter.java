/*
 * Lists saved payment cards with single-choice radio buttons. The selection lives only in
 * selectedPosition, not in the Card objects. onBindViewHolder derives each radio's checked state
 * from it; a row tap updates it, redraws all rows and reports both the old and new index to the
 * listener.
 */
package com.syneza.com.adapter.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syneza.com.R;
import com.syneza.com.data.card.Card;

import java.util.List;

public class SelectCardAdapter extends RecyclerView.Adapter<SelectCardAdapter.MyViewHolder> {

    private Context context;
    private List<Card> cards;
    private final OnCardSelectListener listener;
    /**
     * Starts as NO_POSITION (-1), so no radio is checked until a tap. It stores an index, so it
     * refers to whichever card sits at that index in the list.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public interface OnCardSelectListener {
        void onCardSelected(Card card, int previousPosition, int newPosition);
    }

    public SelectCardAdapter(Context context, List<Card> cards, OnCardSelectListener listener) {
        this.context = context;
        this.cards = cards;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.select_card_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Card card = cards.get(position);
        // Set on every bind, because a recycled holder would otherwise keep the previous row's
        // checked state.
        holder.rdCard.setChecked(position == selectedPosition);
        holder.txt_name.setText(card.getCardholderName());
        // For example, brand "B" and last4 "1234" show as "B  ***1234", with two spaces.
        holder.txt_cardno.setText(card.getBrand() + "  " + "***" + card.getLast4());
        holder.txt_expire.setText("Expires " + card.getExpMonth() + "/" + card.getExpYear());
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rdCard)
        RadioButton rdCard;
        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.txt_cardno)
        TextView txt_cardno;
        @BindView(R.id.txt_expire)
        TextView txt_expire;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is NO_POSITION while the holder is removed or pending layout;
                    // the tap is ignored then.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION)
                        return;
                    int previousPosition = selectedPosition;
                    selectedPosition = getAdapterPosition();
                    // Rebinding every row unchecks the old one. It runs before the listener so the
                    // UI already shows the new choice. Tapping the selected row reports the same
                    // index as both previous and new.
                    notifyDataSetChanged();
                    listener.onCardSelected(cards.get(selectedPosition), previousPosition, selectedPosition);
                }
            });
        }
    }
}
