package app.repository;

import app.config.PushSubscriptionHelper;
import app.config2.MarkerUtils;
import bh.awb_2;
import kotlin.jvm.internal.Lambda;
import fr.torrolix.catp.ScoopApplication;

public final class UserIdSupplier extends Lambda<String> implements awb_2<String> {

    public final static UserIdSupplier instance = new UserIdSupplier();

    /**
     * Each call rebuilds the JSON from the current application instance. LineRepository uses the
     * result as the user id.
     */
    @Override
    public final String awb() {
        ScoopApplication app = MarkerUtils.getApp();
        String appJson = PushSubscriptionHelper.buildAppJson(app);
        return appJson;
    }

    public UserIdSupplier() {
        super(0);
    }
}
