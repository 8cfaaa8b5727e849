/*
 * Activity base that logs onStart, onRestart, onResume, onPause, onStop, onDestroy and
 * onNewIntent, while onCreate is inherited without logging. Each override calls super first, so
 * the log line is written after the base class has handled the event.
 */
package app.base;

import android.annotation.SuppressLint;
import android.content.Intent;

import app.ui.BaseActivity;

import app.config2.TicketUtilsKt;

/**
 * Logs each lifecycle callback together with the activity class name.
 **/
@SuppressLint("Registered")
public class LifecycleLogActivity extends BaseActivity {

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getClass returns the concrete subclass rather than this base class, so the log names the
        // screen that is actually running.
        String name = this.getClass().getName();
        TicketUtilsKt.logInfoWithTag("onDestroy", name);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String name = this.getClass().getName();
        TicketUtilsKt.logInfoWithTag("onNewIntent", name);
    }

    @Override
    public void onPause() {
        super.onPause();
        String name = this.getClass().getName();
        TicketUtilsKt.logInfoWithTag("onPause", name);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        String name = this.getClass().getName();
        TicketUtilsKt.logInfoWithTag("onRestart", name);
    }

    @Override
    public void onResume() {
        super.onResume();
        String name = this.getClass().getName();
        TicketUtilsKt.logInfoWithTag("onResume", name);
    }

    @Override
    public void onStart() {
        super.onStart();
        String name = this.getClass().getName();
        TicketUtilsKt.logInfoWithTag("onStart", name);
    }

    @Override
    public void onStop() {
        super.onStop();
        String name = this.getClass().getName();
        TicketUtilsKt.logInfoWithTag("onStop", name);
    }
}
