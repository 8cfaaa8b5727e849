/*
 * Supplies the value behind LineRepository's deviceIdLazy: invoke returns the JSON that
 * PushSubscriptionHelper.buildLocationJson builds, and the lazy holder keeps that first result.
 */
package app.repository;

import app.config.PushSubscriptionHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeviceIdSupplier extends Lambda<String> implements Function0<String> {

    public final static DeviceIdSupplier instance = new DeviceIdSupplier();

    @Override
    public final String invoke() {
        String locationJson = PushSubscriptionHelper.INSTANCE.buildLocationJson();
        return locationJson;
    }

    public DeviceIdSupplier() {
        super(0);
    }
}
