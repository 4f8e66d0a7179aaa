// Stand-in for com.hbb20.CountryCodePicker (CCP 2.x; the served one needs AndroidX): a TextView for layouts that
// shows a calling code ("+61" first, the code its callers set) and, when clicked, offers a short list of
// codes to choose from. The list has no search, so setSearchAllowed changes nothing.
package com.hbb20;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class CountryCodePicker extends TextView {

    private static final int[] CODES = {61, 64, 1, 44, 91};

    private String selectedCountryCode;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCountryForPhoneCode(61);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] labels = new String[CODES.length];
                for (int i = 0; i < CODES.length; i++) {
                    labels[i] = "+" + CODES[i];
                }
                new AlertDialog.Builder(getContext())
                        .setItems(labels, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                setCountryForPhoneCode(CODES[which]);
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Takes any code as given; codes not in the list are shown unchecked.
     */
    public void setCountryForPhoneCode(int code) {
        selectedCountryCode = String.valueOf(code);
        setText("+" + selectedCountryCode);
    }

    public void setSearchAllowed(boolean searchAllowed) {
    }

    public String getSelectedCountryCode() {
        return selectedCountryCode;
    }
}
