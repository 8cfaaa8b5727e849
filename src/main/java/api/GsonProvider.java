/*
 * Builds a lenient Gson that tolerates malformed JSON; ScoopClient wraps this provider in a lazy
 * value, so it runs there only once.
 */
package api;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class GsonProvider extends Lambda<Gson> implements Function0<Gson> {
    public static final GsonProvider INSTANCE = new GsonProvider();

    public GsonProvider() {
        super(0);
    }

    @Override
    public final Gson invoke() {
        return new GsonBuilder().setLenient().create();
    }
}
