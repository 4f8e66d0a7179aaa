/*
 * Multi-select expandable group that also carries an id and a drawable resource for its header
 * icon. iconRes is package-private, and ChoiceAdapter reads it directly.
 */
package com.syneza.com.choice;

import com.thoughtbot.expandablecheckrecyclerview.models.MultiCheckExpandableGroup;

import java.util.List;

public class ChoiceGroup extends MultiCheckExpandableGroup {

    public String id;
    int iconRes;

    public ChoiceGroup(String title, List<ChoiceItem> items, int iconRes, String id) {
        super(title, items);
        this.iconRes = iconRes;
        this.id = id;
    }
}
