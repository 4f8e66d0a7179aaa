/*
 * Shows orders as rows with vendor name, order number, formatted total and a status label, and
 * reports taps through OrderActionListener. The adapter reads the list passed in directly, so the
 * caller owns it and must notify the adapter after changing it. Each holder wires three tap
 * targets in its constructor. Those listeners look up the order by the holder's current adapter
 * position when tapped, not by the order that was bound.
 */
package com.syneza.com.adapter.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syneza.com.R;
import com.syneza.com.data.order.Order;
import com.syneza.com.utils.AppUtils;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.MyViewHolder> {

    private Context context;
    private List<Order> orders;
    /**
     * Receives every tap; clicks call it without a null check, so it must be non-null.
     */
    private final OrderActionListener listener;

    /**
     * type is 0 for the help label, 1 for the reorder label and 2 for a tap elsewhere on the row.
     */
    public interface OrderActionListener {
        void onOrderAction(Order order, int position, int type);
    }

    public OrderListAdapter(Context context, List<Order> orders, OrderActionListener listener) {
        this.context = context;
        this.orders = orders;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.order_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Order order = orders.get(position);
        holder.txt_name.setText(order.getVendor().getName());
        // For example, order id 123 shows as "order#123".
        holder.txt_orderid.setText("order#" + order.getOrderId());
        holder.txt_amount.setText(AppUtils.formatPrice(order.getTotalPay()));
        // Codes 2 and 5 both show Cancelled and 8 shows Completed; every other value, including
        // unlisted ones, shows In progress.
        if (order.getOrderStatus() == 2 || order.getOrderStatus() == 5) {
            holder.txt_status.setText("Cancelled");
        } else if (order.getOrderStatus() == 8) {
            holder.txt_status.setText("Completed");
        } else {
            holder.txt_status.setText("In progress");
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_name)
        TextView txt_name;
        @BindView(R.id.txt_orderid)
        TextView txt_orderid;
        @BindView(R.id.txt_amount)
        TextView txt_amount;
        @BindView(R.id.txt_status)
        TextView txt_status;
        @BindView(R.id.txt_help)
        TextView txt_help;
        @BindView(R.id.txt_reorder)
        TextView txt_reorder;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            txt_help.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so rows shifted by later inserts or
                    // removals still resolve to the order now at that row.
                    listener.onOrderAction(orders.get(getAdapterPosition()), getAdapterPosition(), 0);
                }
            });

            txt_reorder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onOrderAction(orders.get(getAdapterPosition()), getAdapterPosition(), 1);
                }
            });

            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The help and reorder labels have their own click listeners and consume their
                    // taps, so type 2 comes only from the rest of the row.
                    listener.onOrderAction(orders.get(getAdapterPosition()), getAdapterPosition(), 2);
                }
            });
        }
    }
}
