package app.network;

import java.io.File;

import fr.torrolix.catp.ScoopApplication;

import okhttp3.Cache;
import okhttp3.Credentials;

/**
 * The HTTP cache shared by the transit clients, and the basic credentials of the API client.
 */
public final class NetworkTools {

    public static final NetworkTools INSTANCE = new NetworkTools();

    // 10 MB of responses in the app's cache dir
    public static final long CACHE_SIZE = 10L * 1024 * 1024;

    private Cache cache;

    public final synchronized Cache getCache() {
        if (cache == null) {
            File dir = new File(ScoopApplication.Companion.getInstance().getCacheDir(), "http-cache");
            cache = new Cache(dir, CACHE_SIZE);
        }
        return cache;
    }

    // "Basic <base64(id:secret)>"
    public final String credentials(String clientId, String clientSecret) {
        return Credentials.basic(clientId, clientSecret);
    }
}
