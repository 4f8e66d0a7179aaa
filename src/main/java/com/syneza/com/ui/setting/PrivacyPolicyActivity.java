/*
 * Displays the privacy policy screen by inflating its layout; it holds no state and handles no
 * input.
 */
package com.syneza.com.ui.setting;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.syneza.com.R;

public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
