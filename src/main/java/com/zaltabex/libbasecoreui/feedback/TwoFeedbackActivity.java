package com.zaltabex.libbasecoreui.feedback;

/**
 * Feedback as text with a contact.
 */
public class TwoFeedbackActivity extends OneFeedbackActivity {

    @Override
    protected boolean hasContact() {
        return true;
    }
}
