/*
 * Exposes a Retrofit GET to geocode.json and a lazily created client for it. SuggestDefaults lets
 * callers leave out the credentials and the map view, which are then filled from string resources
 * and AppConfig. Callers reach the client through INSTANCE.getApi(), and the Retrofit client is
 * built only on the first such call.
 */
package app.search2;

import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.catp.ScoopApplication;
import fr.cityway.android_v2.citura.R;

import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;

import retrofit2.http.GET;
import retrofit2.http.Query;

import app.here.HEREGeoCodeResponse;

import app.config2.AppConfig;

public final class GeocodeClient {

	public static final GeocodeClient INSTANCE = new GeocodeClient();
	/**
	 * kotlin.Lazy defaults to synchronized initialization, so the client is created at most once,
	 * even under concurrent first calls.
	 */
	public static final Lazy api = LazyKt.lazy(GeocodeApiProvider.INSTANCE);

	public interface GeocodeApi {
		@GET("geocode.json")
		Observable<HEREGeoCodeResponse> suggest(@Query("searchtext") String query,
                                                @Query("app_id") String app_id,
                                                @Query("app_code") String app_code,
                                                @Query("mapview") String mapview);

		final class SuggestDefaults {
			// Fills in each argument whose bit is set in the mask with its default value.
			public static Observable<HEREGeoCodeResponse> suggest(GeocodeApi geocodeApi, String query, String app_id, String app_code, String mapview, int i, Object obj) {
				// A non-null final argument means a super call, which is rejected before any value
				// is filled in.
				if (obj != null) {
					throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: suggest");
				}
				// The query is never defaulted: no bit is checked for it, so it is always sent as
				// given. A mask of 14 (2|4|8) fills app_id, app_code and mapview and keeps the
				// query.
				if ((i & 2) != 0) {
					app_id = ScoopApplication.Companion.getContext().getString(R.string.here_app_id);
					Intrinsics.checkNotNullExpressionValue(app_id, "ScoopApplication.context…ing(R.string.here_app_id)");
				}
				if ((i & 4) != 0) {
					app_code = ScoopApplication.Companion.getContext().getString(R.string.here_app_token);
					Intrinsics.checkNotNullExpressionValue(app_code, "ScoopApplication.context…(R.string.here_app_token)");
				}
				if ((i & 8) != 0) {
					// Read from AppConfig on every call, ordered latMax,lonMin;latMin,lonMax (top-left;bottom-right), e.g.
					// "45.3,3.0;45.1,3.2".
					mapview = AppConfig.instance.getCityLatitudeMax() + ","
							+ AppConfig.instance.getCityLongitudeMin() + ";"
							+ AppConfig.instance.getCityLatitudeMin() + ","
							+ AppConfig.instance.getCityLongitudeMax();
				}
				return geocodeApi.suggest(query, app_id, app_code, mapview);
			}
		}
	}

	public final GeocodeApi getApi() {
		// The cast is needed because the lazy field is declared as a raw Lazy.
		return (GeocodeApi) api.getValue();
	}

}
