/*
 * Builds and caches a single PushApi implementation on first use. The first getApi call creates an
 * OkHttp client with 30-second connect and read timeouts and reads the base URL from app
 * resources. It then wires in a lenient Gson converter and an RxJava2 call adapter. Later calls
 * return the cached instance.
 */
package push.network;

import java.util.concurrent.TimeUnit;

import app.resources3.ContextHelper;

import com.google.gson.GsonBuilder;

import fr.cityway.android_v2.citura.R;

import retrofit2.converter.gson.GsonConverterFactory;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

public final class PushClient {
    public static final PushClient instance = new PushClient();
    /**
     * Stays null until the first getApi call fills it, and is shared by every caller after that.
     */
    public static PushApi api = null;

    public final PushApi getApi() {
        if (api == null) {
            OkHttpClient build = new OkHttpClient().newBuilder().connectTimeout(30L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).build();
            // The push server's address is a setting (push_ticket_base_url).
            String baseUrl = ContextHelper.getAppResources().getString(R.string.push_ticket_base_url);
            // Lenient Gson accepts JSON that strict parsing would reject.
            api = new Retrofit.Builder().baseUrl(baseUrl).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(build).addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create())).build().create(PushApi.class);
        }
        return api;
    }
}
