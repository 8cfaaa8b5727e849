/*
 * Retrofit endpoint for place search. SearchApiDefaults fills an omitted viewport from the fixed
 * city bounds held by Viewport, and omitted credentials from string resources. The query is always
 * taken from the caller.
 */
package app.search2;

import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.catp.ScoopApplication;
import fr.cityway.android_v2.citura.R;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

import app.here.HEREPlace;

import app.config2.AppConfig;

public interface SearchApi {

	/**
	 * The constant makes Viewport, and so its bounds string, initialize as soon as this interface
	 * is initialized.
	 */
	Viewport viewport = Viewport.INSTANCE;

	@GET("discover/search")
	Observable<HEREPlace> discover(@Query(value = "X-Map-Viewport") String xMapViewport,
                                   @Query(value = "app_id") String app_id,
                                   @Query(value = "app_code") String app_code,
                                   @Query(value = "q") String query);

	final class SearchApiDefaults {
		// Fills in each argument whose bit is set in the mask with its default value.
		public static Observable<HEREPlace> discover(SearchApi searchApi, String xMapViewport, String app_id, String app_code, String query, int i, Object obj) {
			if (obj != null) {
				throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: search");
			}
			// A mask of 7 (1|2|4) fills the viewport, app_id and app_code and leaves the query as
			// passed. The query has no bit of its own.
			if ((i & 1) != 0) {
				xMapViewport = SearchApi.viewport.getViewportValue();
			}
			if ((i & 2) != 0) {
				app_id = ScoopApplication.Companion.getContext().getString(R.string.here_app_id);
				Intrinsics.checkNotNullExpressionValue(app_id, "ScoopApplication.context…ing(R.string.here_app_id)");
			}
			if ((i & 4) != 0) {
				app_code = ScoopApplication.Companion.getContext().getString(R.string.here_app_token);
				Intrinsics.checkNotNullExpressionValue(app_code, "ScoopApplication.context…(R.string.here_app_token)");
			}
			return searchApi.discover(xMapViewport, app_id, app_code, query);
		}
	}

	final class Viewport {
		public static final Viewport INSTANCE = new Viewport();
		/**
		 * Built once, when the class is initialized. Later changes to the city bounds in AppConfig
		 * are not picked up, unlike the map view in GeocodeClient, which is rebuilt on each call.
		 */
		public static final String viewportValue;

		static {
			// Ordered lonMax,latMin,lonMin,latMax.
			String append = AppConfig.instance.getCityLongitudeMax() + "," +
					AppConfig.instance.getCityLatitudeMin() + "," +
					AppConfig.instance.getCityLongitudeMin() + "," +
					AppConfig.instance.getCityLatitudeMax();
			// With the same bounds as the GeocodeClient example, the value would be
			// "3.2,45.1,3.0,45.3".
			viewportValue = append;
		}

		public final String getViewportValue() {
			return viewportValue;
		}
	}
}
