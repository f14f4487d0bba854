/*
 * Shows one of two string resources under a matching title, built in code and chosen by the int
 * extra that start() sets.
 */
package com.belravio.oxunniq.snagi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belravio.oxunniq.snagi.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Type 1 shows the user agreement, type 0 the privacy policy.
 */
public class PrivacyActivity extends AppCompatActivity {

    private static final String EXTRA_TYPE = "type";

    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, PrivacyActivity.class).putExtra(EXTRA_TYPE, type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any value other than 1, including a missing extra that reads as 0, opens the privacy
        // policy.
        boolean agreement = getIntent().getIntExtra(EXTRA_TYPE, 0) == 1;
        QMUITopBarLayout topBar = new QMUITopBarLayout(this);
        topBar.setTitle(agreement ? "用户协议" : "隐私政策");
        TextView text = new TextView(this);
        text.setPadding(48, 48, 48, 48);
        // The title and the text use the same flag, so they cannot disagree.
        text.setText(agreement ? R.string.user_agreement : R.string.privacy_policy);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(topBar);
        layout.addView(text);
        setContentView(layout);
    }
}
