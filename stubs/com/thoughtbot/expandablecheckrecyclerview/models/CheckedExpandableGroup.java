// Stand-in for com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup (thoughtbot
// expandablecheckrecyclerview 1.4, not served): a group with one selected flag per item.
package com.thoughtbot.expandablecheckrecyclerview.models;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

public abstract class CheckedExpandableGroup extends ExpandableGroup {

    public boolean[] selectedChildren;

    public CheckedExpandableGroup(String title, List items) {
        super(title, items);
        selectedChildren = new boolean[items.size()];
    }
}
