/*
 * ChoiceGroup whose id and choicesId are both set from the same constructor argument, so they
 * start equal.
 */
package com.syneza.com.choice;

import java.util.List;

public class ExpandableChoiceGroup extends ChoiceGroup {

    public String choicesId;

    public ExpandableChoiceGroup(String title, List<ChoiceItem> items, int iconRes, String choicesId) {
        super(title, items, iconRes, choicesId);
        this.choicesId = choicesId;
    }
}
