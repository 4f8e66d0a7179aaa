/*
 * Text screen whose layout and title string come from its constructor: the no-argument form gives
 * the help layout and subclasses pass their own. onCreate inflates that layout, binds the views
 * and sets the title.
 */
package com.syneza.com.ui.Profile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syneza.com.R;
import com.syneza.com.base.PermissionActivity;

// a screen of text from strings.xml; BecomeResturentActivity and BecomeDriverActivity show theirs the same way
public class HelpActivity extends PermissionActivity {

    @BindView(R.id.textView_hometitle)
    TextView textView_hometitle;

    private final int layout;
    private final int title;

    public HelpActivity() {
        this(R.layout.activity_help, R.string.help);
    }

    /**
     * Subclasses still need a public no-argument constructor of their own, since Android creates
     * activities through it.
     */
    protected HelpActivity(int layout, int title) {
        this.layout = layout;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        ButterKnife.bind(this);
        textView_hometitle.setText(getString(title));
    }

    @OnClick(R.id.back_img)
    public void onClick(View v) {
        finish();
    }
}
