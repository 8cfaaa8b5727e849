/*
 * Adds an authorization header to every request, built by NetworkTools.credentials from the
 * ScoopClient id and secret; addHeader appends, so an existing authorization header stays next to
 * it.
 */
package app.inject;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import app.network.NetworkTools;
import api.ScoopClient;

public final class AuthorizationInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request().newBuilder().addHeader("authorization", NetworkTools.INSTANCE.credentials(ScoopClient.INSTANCE.getClientId(), ScoopClient.INSTANCE.getClientSecret())).build();
        Response response = chain.proceed(request);
        return response;
    }
}
