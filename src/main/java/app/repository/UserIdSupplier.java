package app.repository;

import app.config.PushSubscriptionHelper;
import app.config2.MarkerUtils;
import bh.awb_2;
import ch.e_2;
import fr.torrolix.catp.ScoopApplication;

public final class UserIdSupplier extends e_2<String> implements awb_2<String> {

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
