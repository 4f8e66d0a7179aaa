// Stand-in for com.thoughtbot.expandablecheckrecyclerview.listeners.OnCheckChildClickListener (thoughtbot
// expandablecheckrecyclerview 1.4, not served).
package com.thoughtbot.expandablecheckrecyclerview.listeners;

import android.view.View;

import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;

public interface OnCheckChildClickListener {

    void onCheckChildCLick(View v, boolean checked, CheckedExpandableGroup group, int childIndex);
}
