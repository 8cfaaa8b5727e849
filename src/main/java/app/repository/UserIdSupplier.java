/*
 * Supplies the value behind LineRepository's userIdLazy: invoke returns the JSON that
 * PushSubscriptionHelper.buildAppJson builds from the application object, computed on the first
 * getUserId call and then kept by the lazy holder.
 */
package app.repository;

import app.config.PushSubscriptionHelper;
import app.config2.MarkerUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import fr.torrolix.catp.ScoopApplication;

public final class UserIdSupplier extends Lambda<String> implements Function0<String> {

    public final static UserIdSupplier instance = new UserIdSupplier();

    @Override
    public final String invoke() {
        ScoopApplication app = MarkerUtils.getApp();
        String appJson = PushSubscriptionHelper.INSTANCE.buildAppJson(app);
        return appJson;
    }

    public UserIdSupplier() {
        super(0);
    }
}
