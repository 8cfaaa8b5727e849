// Stand-in for the HERE SDK's OnEngineInitListener; the stand-in engine always starts.
package com.here.android.mpa.common;

public interface OnEngineInitListener {
    void onEngineInitializationCompleted(Error error);

    enum Error {
        NONE, UNKNOWN, MISSING_APP_CREDENTIAL, FILE_RW_ERROR;

        private Throwable throwable;

        public Throwable getThrowable() { return throwable; }
        public String getDetails() { return name(); }
    }
}
