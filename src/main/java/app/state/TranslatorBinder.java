/*
 * Static helpers, each storing one API object into a field of the SplashTranslator passed first:
 * StationApi goes into localRepository, ActualityApi into preferences and RedirectionApi into
 * newsRepository. Each call overwrites any earlier value in that field.
 */
package app.state;

public final class TranslatorBinder {

    public static void bindStationApi(fr.torrolix.catp.ui.splash.SplashTranslator $this$bindStationApi, app.api.StationApi api) {
        $this$bindStationApi.localRepository = api;
    }

    public static void bindActualityApi(fr.torrolix.catp.ui.splash.SplashTranslator $this$bindActualityApi, app.api.ActualityApi api) {
        $this$bindActualityApi.preferences = api;
    }

    public static void bindRedirectionApi(fr.torrolix.catp.ui.splash.SplashTranslator $this$bindRedirectionApi, app.api.RedirectionApi api) {
        $this$bindRedirectionApi.newsRepository = api;
    }
}
