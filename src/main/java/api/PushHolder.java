/*
 * Exposes one PushService, created from the application's push Retrofit when this class first
 * loads, so the application instance must exist before any access.
 */
package api;

import fr.torrolix.catp.ScoopApplication;

public final class PushHolder {

    public static final String okStatus = "ok";

    public static final PushService service = ScoopApplication.Companion.getInstance().getPushRetrofit().create(PushService.class);

    public static final PushHolder INSTANCE = new PushHolder();

    public final PushService getPushService() {
        return service;
    }

    public final String getOkStatus() {
        return okStatus;
    }

    private PushHolder() {
    }
}
