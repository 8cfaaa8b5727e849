/*
 * Appends a lang query parameter with the default locale's language, read on each request, then
 * proceeds; a French locale turns /x into /x?lang=fr, and a lang parameter already present is
 * kept, giving two.
 */
package app.inject;

import java.io.IOException;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class LanguageInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl originalHttpUrl = request.url();
        HttpUrl newUrl = originalHttpUrl.newBuilder().addQueryParameter("lang", Locale.getDefault().getLanguage()).build();
        Request newRequest = request.newBuilder().url(newUrl).build();
        Response response = chain.proceed(newRequest);
        return response;
    }
}
