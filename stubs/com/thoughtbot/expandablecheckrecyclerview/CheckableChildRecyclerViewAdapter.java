// Stand-in for com.thoughtbot.expandablecheckrecyclerview.CheckableChildRecyclerViewAdapter (thoughtbot
// expandablecheckrecyclerview 1.4, not served), on the support RecyclerView: each group's title row followed by
// its items as check rows (always expanded). Clicking a check row toggles the item's selected flag, re-binds the
// row and tells the child click listener.
package com.thoughtbot.expandablecheckrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.thoughtbot.expandablecheckrecyclerview.listeners.OnCheckChildClickListener;
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;
import com.thoughtbot.expandablecheckrecyclerview.viewholders.CheckableChildViewHolder;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.Arrays;
import java.util.List;

/**
 * Unlike the library adapter, where groups start collapsed and clicking a title row expands or
 * collapses that group, every group here is always expanded. Flat positions therefore count each
 * title row plus all of its items, and title rows get no click handling.
 */
public abstract class CheckableChildRecyclerViewAdapter<GVH extends GroupViewHolder, CCVH extends CheckableChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int CHILD = 1;
    private static final int GROUP = 2;

    private final List<? extends CheckedExpandableGroup> groups;
    private OnCheckChildClickListener childClickListener;

    public CheckableChildRecyclerViewAdapter(List<? extends CheckedExpandableGroup> groups) {
        this.groups = groups;
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    public abstract CCVH onCreateCheckChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindCheckChildViewHolder(CCVH holder, int flatPosition, CheckedExpandableGroup group,
                                                    int childIndex);

    public void setChildClickListener(OnCheckChildClickListener listener) {
        childClickListener = listener;
    }

    public void checkChild(boolean checked, int groupIndex, int childIndex) {
        groups.get(groupIndex).selectedChildren[childIndex] = checked;
        notifyDataSetChanged();
    }

    public void clearChoices() {
        for (CheckedExpandableGroup group : groups) {
            Arrays.fill(group.selectedChildren, false);
        }
        notifyDataSetChanged();
    }

    public List<? extends ExpandableGroup> getGroups() {
        return groups;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (CheckedExpandableGroup group : groups) {
            count += 1 + group.getItems().size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return groupAndChild(position)[1] < 0 ? GROUP : CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == GROUP) {
            return onCreateGroupViewHolder(parent, viewType);
        }
        final CCVH holder = onCreateCheckChildViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int flatPosition = holder.getAdapterPosition();
                if (flatPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                int[] groupChild = groupAndChild(flatPosition);
                CheckedExpandableGroup group = groups.get(groupChild[0]);
                boolean checked = !group.selectedChildren[groupChild[1]];
                group.selectedChildren[groupChild[1]] = checked;
                notifyItemChanged(flatPosition);
                if (childClickListener != null) {
                    childClickListener.onCheckChildCLick(v, checked, group, groupChild[1]);
                }
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] groupChild = groupAndChild(position);
        CheckedExpandableGroup group = groups.get(groupChild[0]);
        if (groupChild[1] < 0) {
            onBindGroupViewHolder((GVH) holder, position, group);
        } else {
            CCVH childHolder = (CCVH) holder;
            childHolder.getCheckable().setChecked(group.selectedChildren[groupChild[1]]);
            onBindCheckChildViewHolder(childHolder, position, group, groupChild[1]);
        }
    }

    // {group index, item index}, the item index being -1 for the group's title row.
    private int[] groupAndChild(int flatPosition) {
        int first = 0;
        for (int i = 0; i < groups.size(); i++) {
            int rows = 1 + groups.get(i).getItems().size();
            if (flatPosition < first + rows) {
                return new int[]{i, flatPosition - first - 1};
            }
            first += rows;
        }
        throw new IndexOutOfBoundsException("position " + flatPosition);
    }
}
