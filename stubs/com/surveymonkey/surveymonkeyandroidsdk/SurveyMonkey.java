// Stand-in for the SurveyMonkey Android SDK (not served): opens the survey of a collector hash in a screen of its own.
package com.surveymonkey.surveymonkeyandroidsdk;

import android.app.Activity;
import android.content.Intent;

public class SurveyMonkey {

    /** The SDK's own timed prompt is not stood in for: the app offers the survey by its own count. */
    public void onStart(Activity activity, String appName, int requestCode, String... surveyHash) {
    }

    public void startSMFeedbackActivityForResult(Activity activity, int requestCode, String surveyHash) {
        activity.startActivityForResult(new Intent(activity, SMFeedbackActivity.class).putExtra(SMFeedbackActivity.EXTRA_HASH, surveyHash), requestCode);
    }
}
