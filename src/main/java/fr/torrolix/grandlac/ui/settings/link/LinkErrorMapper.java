/*
 * Logs any failure from the account-linking stream and wraps the throwable as it is in a
 * SettingsAccountLinkState.Error, without sorting errors by type.
 */
package fr.torrolix.grandlac.ui.settings.link;

import app.settings.account.SettingsAccountLinkState;

import app.logging.Logger;

import org.jetbrains.annotations.NotNull;

import io.reactivex.functions.Function;

public final class LinkErrorMapper<T, R> implements Function {
    @Override
    public Object apply(Object o) {
        return this.mapError((Throwable) o);
    }

    @NotNull
    public final T mapError(@NotNull Throwable it) {
        Logger.logError(it);
        return (T)(new SettingsAccountLinkState.Error(it));
    }
}
