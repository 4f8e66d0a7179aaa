/*
 * Moves focus across four pin fields: a character typed into one sends focus to the next, and
 * clearing one sends it back to the previous field.
 */
package com.syneza.com.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.Arrays;
import java.util.List;

public class PinTextWatcher implements TextWatcher {

    private EditText current;
    private List<EditText> pins;

    public PinTextWatcher(EditText current, EditText pin1, EditText pin2, EditText pin3, EditText pin4) {
        this.current = current;
        this.pins = Arrays.asList(pin1, pin2, pin3, pin4);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // If current is not one of the four, indexOf gives -1 and typing sends focus to the first
        // pin; text in the last pin, or clearing the first, leaves focus where it is.
        int index = pins.indexOf(current);
        if (s.length() > 0 && index < pins.size() - 1) {
            pins.get(index + 1).requestFocus();
        } else if (s.length() == 0 && index > 0) {
            pins.get(index - 1).requestFocus();
        }
    }
}
