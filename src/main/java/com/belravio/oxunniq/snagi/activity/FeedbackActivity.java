/*
 * Builds a top bar, a multi-line text field and a submit button in code, with no layout file. On
 * submit the trimmed text is checked for emptiness and then offered as plain text through a
 * chooser. Nothing is stored or sent by this code itself.
 */
package com.belravio.oxunniq.snagi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Feedback: the typed text is handed to the system's share sheet, so the person sends it with an
 * app of their choice.
 */
public class FeedbackActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUITopBarLayout topBar = new QMUITopBarLayout(this);
        topBar.setTitle("意见反馈");
        EditText content = new EditText(this);
        content.setHint("请输入您的意见或建议");
        content.setMinLines(4);
        Button submit = new Button(this);
        submit.setText("提交");
        submit.setOnClickListener(v -> {
            // Trimmed, so text made only of spaces or line breaks counts as empty.
            String text = content.getText().toString().trim();
            if (text.isEmpty()) {
                Toast.makeText(this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
            // The chooser appears every time, even when a default app for sharing text has been
            // set.
            startActivity(Intent.createChooser(send, "意见反馈"));
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(topBar);
        layout.addView(content);
        layout.addView(submit);
        setContentView(layout);
    }
}
