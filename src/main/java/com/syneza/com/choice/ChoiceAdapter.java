/*
 * Shows expandable groups of checkable choices. Group headers show a title with an icon at the
 * end; child rows show a checkbox, name and price. The base adapter from the expandable-check
 * library handles expanding, collapsing and check state; this class only inflates and binds rows.
 * The item holder hands its CheckBox to the library through getCheckable.
 */
package com.syneza.com.choice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.TextView;

import com.syneza.com.R;
import com.syneza.com.utils.AppUtils;
import com.thoughtbot.expandablecheckrecyclerview.CheckableChildRecyclerViewAdapter;
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;
import com.thoughtbot.expandablecheckrecyclerview.viewholders.CheckableChildViewHolder;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

public class ChoiceAdapter extends CheckableChildRecyclerViewAdapter<ChoiceAdapter.GroupHolder, ChoiceAdapter.ItemHolder> {

    /**
     * Groups must be ChoiceGroup instances and their items ChoiceItem, because binding casts to
     * both.
     */
    public ChoiceAdapter(List<? extends ChoiceGroup> groups) {
        super(groups);
    }

    @Override
    public GroupHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.choice_group_list, parent, false);
        return new GroupHolder(view);
    }

    @Override
    public void onBindGroupViewHolder(GroupHolder holder, int flatPosition, ExpandableGroup group) {
        holder.txt_title.setText(group.getTitle());
        // The icon goes in the end slot, and passing 0 clears the start, top and bottom slots. An
        // iconRes of 0 shows no icon.
        holder.txt_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, ((ChoiceGroup) group).iconRes, 0);
    }

    @Override
    public ItemHolder onCreateCheckChildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.choice_item_list, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindCheckChildViewHolder(ItemHolder holder, int flatPosition, CheckedExpandableGroup group, int childIndex) {
        // childIndex counts within this group, unlike flatPosition, which counts across all
        // visible rows.
        ChoiceItem item = (ChoiceItem) group.getItems().get(childIndex);
        holder.txt_name.setText(item.getName());
        // The stored float is passed as is to AppUtils.formatCentsAsDollars.
        holder.txt_price.setText(AppUtils.formatCentsAsDollars(item.getPrice()));
    }

    public class GroupHolder extends GroupViewHolder {

        TextView txt_title;

        public GroupHolder(View view) {
            super(view);
            txt_title = view.findViewById(R.id.txt_title);
        }
    }

    public class ItemHolder extends CheckableChildViewHolder {

        CheckBox chk_choice;
        TextView txt_name;
        TextView txt_price;

        public ItemHolder(View view) {
            super(view);
            chk_choice = view.findViewById(R.id.chk_choice);
            txt_name = view.findViewById(R.id.txt_name);
            txt_price = view.findViewById(R.id.txt_price);
        }

        /**
         * The library toggles and sets this view's checked state from the group's own selection
         * state. ChoiceItem's checked field is not read by this adapter.
         */
        @Override
        public Checkable getCheckable() {
            return chk_choice;
        }
    }
}
