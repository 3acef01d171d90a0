/*
 * Collects feedback text and hands it to an email app: pressing send trims the text, rejects an
 * empty result with an error on the field, and otherwise starts a mailto intent addressed to the
 * feedback_email string, with the app name as subject and the text as body.
 */
package com.Learn.HowtoDrawCartoonAnimals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

public class Ads2FeedbackActivity extends Activity
{
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        final EditText feedback = findViewById(R.id.feedback);
        findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = feedback.getText().toString().trim();
                // Because the text was trimmed, input of only spaces is rejected here too.
                if (text.isEmpty()) {
                    feedback.setError("Please write your feedback");
                    return;
                }
                Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.feedback_email)));
                email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                email.putExtra(Intent.EXTRA_TEXT, text);
                startActivity(email);
            }
        });
    }
}
