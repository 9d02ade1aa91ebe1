/*
 * The submit button checks the text and shows a loading dialog. It then posts the content and
 * contact on a background thread and returns to the UI thread to hide the dialog and either finish
 * or show the backend's message. hasContact is the hook a subclass overrides to show the contact
 * field.
 */
package com.zaltabex.libbasecoreui.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zaltabex.libbasecoreui.R;
import com.zaltabex.libbasecoreui.mvp.BaseActivity;
import com.zaltabex.libbasecoreui.net.ApiClient;

import org.json.JSONObject;

import java.util.Map;

/**
 * Feedback as text; sent to the backend, which thanks and closes the screen.
 */
public class OneFeedbackActivity extends BaseActivity {

    /**
     * Whether the form asks for a contact too.
     */
    protected boolean hasContact() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        EditText content = findViewById(R.id.etFeedbackContent);
        EditText contact = findViewById(R.id.etFeedbackContact);
        contact.setVisibility(hasContact() ? View.VISIBLE : View.GONE);
        findViewById(R.id.btnFeedbackSubmit).setOnClickListener(v -> {
            String text = content.getText().toString().trim();
            // Input made only of whitespace counts as empty, because it was trimmed above.
            if (text.isEmpty()) {
                showToast("请输入反馈内容");
                return;
            }
            showLoadingDialog();
            // Map.of rejects null values. Both values come from toString, so neither is null, and
            // the contact entry is sent even while its field is hidden.
            Map<String, Object> body = Map.of("content", text, "contact", contact.getText().toString().trim());
            // The post runs off the main thread. Its answer is handled in runOnUiThread because
            // the dialog, the toasts and finish all touch the UI.
            new Thread(() -> {
                JSONObject answer = ApiClient.post("feedback", new JSONObject(body));
                runOnUiThread(() -> {
                    hideLoadingDialog();
                    // Code 0 is success, as in SwitchKeyUtils. Any other code keeps the screen
                    // open and shows the msg field.
                    if (answer.optInt("code") == 0) {
                        showToast("感谢您的反馈");
                        finish();
                    } else {
                        showToast(answer.optString("msg"));
                    }
                });
            }).start();
        });
    }
}
