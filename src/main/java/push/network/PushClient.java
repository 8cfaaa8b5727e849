package push.network;

import java.util.concurrent.TimeUnit;

import converters.ConverterFactory;

import json.GsonProvider;

import adapters.CallAdapters;

import retrofit2.Retrofit;

import httpclient.OkHttpClient;

public final class PushClient {
    public static final PushClient instance = new PushClient();
    public static final String BASE_URL = "https://push.ticketing.example/";
    public static PushApi api = null;

    /**
     * The client is built on the first call and kept in the static field, so later calls reuse it.
     */
    public final PushApi getApi() {
        if (api == null) {
            // Connecting and reading each give up after 30 seconds.
            OkHttpClient build = new OkHttpClient().newBuilder().connectTimeout(30L, TimeUnit.SECONDS).readTimeout(30L, TimeUnit.SECONDS).build();
            api = new Retrofit.Builder().baseUrl(BASE_URL).addCallAdapterFactory(CallAdapters.create()).client(build).addConverterFactory(ConverterFactory.create(GsonProvider.getGson())).build().create(PushApi.class);
        }
        return api;
    }
}
