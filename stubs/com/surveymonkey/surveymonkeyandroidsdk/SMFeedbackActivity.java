// Stand-in for the SurveyMonkey SDK's survey screen: shows which survey was opened.
package com.surveymonkey.surveymonkeyandroidsdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class SMFeedbackActivity extends Activity {
    static final String EXTRA_HASH = "survey_hash";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Survey " + getIntent().getStringExtra(EXTRA_HASH));
        setContentView(text);
    }
}
