/*
 * Maps each API interface to the implementation that the providers hand out. Every method except
 * provideSessionRepository and provideClock returns a static field of an implementation class, so
 * the value a caller sees is whatever that field holds; those two build a new object on every
 * call. The provider classes in this package reach these methods only through the static instance
 * field.
 */
package app.inject;

import app.api.ActualityApi;
import app.api.BoardingApi;
import app.api.CguApi;
import app.api.ContactApi;
import app.api.FavoriteApi;
import app.api.ItineraryApi;
import app.api.LineApi;
import app.api.LineSectionApi;
import app.api.LocationApi;
import app.api.PlanApi;
import app.api.PoiApi;
import app.api.PoiCategoryApi;
import app.api.PriceApi;
import app.api.RealtimeApi;
import app.api.RedirectionApi;
import app.api.ScheduleApi;
import app.api.SearchHistoryApi;
import app.api.StationApi;
import app.api.SuggestionApi;
import app.api.TrafficApi;
import app.repo.TicketApi;
import app.repo.UserApi;
import app.repository.ActualityRepository;
import app.repository.AddressRepository;
import app.repository.AutoSuggestRepository;
import app.repository.BoardingIdRepository;
import app.repository.CachedAddressRepository;
import app.repository.ContactRepository;
import app.repository.ItineraryRepository;
import app.repository.LinePlanRepository;
import app.repository.LineRepository;
import app.repository.LineSectionRepository;
import app.repository.LocationRepository;
import app.repository.PoiCategoryRepository;
import app.repository.PoiRepository;
import app.repository.PriceRepository;
import app.repository.RealtimeRepository;
import app.repository.RedirectionRepository;
import app.repository.ScheduleRemoteSource;
import app.repository.StationRepository;
import app.repository.TermsOfUseRepository;
import app.repository.TrafficRepository;
import ticket.wallet.ApiSourceImpl;
import ticket.wallet.TicketWalletRepository;

/**
 * Module supplying the repository implementation behind each API.
 */
public final class Repositories {

    /**
     * Built eagerly when Repositories is first initialized; every static provide method of the
     * providers calls through it.
     */
    public static final Repositories instance = new Repositories();

    /**
     * Read by TrafficRepositoryProvider, which supplies the map translator's request state.
     */
    public LineSectionApi provideSettingsRepository() {
        return LineSectionRepository.INSTANCE;
    }

    public FavoriteApi provideTicketRepository() {
        return CachedAddressRepository.instance;
    }

    public SearchHistoryApi provideStopRepository() {
        return AddressRepository.instance;
    }

    public ActualityApi provideLineRepository() {
        return ActualityRepository.instance;
    }

    /**
     * Read by LineRepositoryProvider, so it feeds the schedules translator's boarding API.
     */
    public BoardingApi provideNewsRepository() {
        return BoardingIdRepository.instance;
    }

    public ContactApi provideMapRepository() {
        return ContactRepository.instance;
    }

    /**
     * Read by MapRepositoryProvider; the map, search and ticket translators all receive the value
     * of this one field.
     */
    public SuggestionApi provideContactRepository() {
        return AutoSuggestRepository.INSTANCE;
    }

    public ItineraryApi provideTrafficRepository() {
        return ItineraryRepository.INSTANCE;
    }

    public LineApi providePricesRepository() {
        return LineRepository.instance;
    }

    /**
     * Builds a new LocationRepository on each call, so each injection through
     * SessionRepositoryProvider starts from its own instance instead of a shared one.
     */
    public LocationApi provideSessionRepository() {
        return new LocationRepository();
    }

    public RedirectionApi provideCgvRepository() {
        return RedirectionRepository.INSTANCE;
    }

    public PoiApi providePlanRepository() {
        return PoiRepository.INSTANCE;
    }

    public PoiCategoryApi provideSearchRepository() {
        return PoiCategoryRepository.INSTANCE;
    }

    public PriceApi provideSplashRepository() {
        return PriceRepository.INSTANCE;
    }

    public RealtimeApi provideScheduleRepository() {
        return RealtimeRepository.INSTANCE;
    }

    public ScheduleApi provideDepartmentRepository() {
        return ScheduleRemoteSource.instance;
    }

    /**
     * Read only by AccountRepositoryProvider, which AppComponent wraps once per component as its
     * dataSourceProvider.
     */
    public StationApi provideAccountRepository() {
        return StationRepository.INSTANCE;
    }

    public CguApi provideCacheRepository() {
        return TermsOfUseRepository.INSTANCE;
    }

    /**
     * Feeds RxSchedulerProvider and, through it, the ticket translator's services binding.
     */
    public TicketApi provideRxScheduler() {
        return TicketWalletRepository.INSTANCE;
    }

    /**
     * Like provideSessionRepository, builds a new object on each call instead of returning a
     * static field.
     */
    public TrafficApi provideClock() {
        return new TrafficRepository();
    }

    public UserApi provideApiSource() {
        return ApiSourceImpl.instance;
    }

    public PlanApi provideRouteRepository() {
        return LinePlanRepository.instance;
    }
}
