/*
 * Wires repository implementations into twelve screen targets. Each TranslatorInjector override
 * forwards to a matching injectXTranslator method, which passes the target and one repository per
 * dependency to a binder or field-setter helper, then returns the same target. Every repository
 * except the StationApi is fetched again through a static provide method on each injection, and
 * those methods read Repositories.instance. The StationApi comes from dataSourceProvider, which
 * the constructor sets by calling initialize, so a component is ready as soon as Builder.build
 * returns it.
 */
package app.inject;

import app.api.StationApi;
import app.cgu.CgvModelBinder;
import app.contact.ContactInjector;
import app.department.DepartmentInjector;
import app.di.Preconditions2;
import app.di.SingletonProvider;
import app.news.NewsTranslatorBinder;
import app.prices.PricesTranslatorWiring;
import app.provider.Provider2;
import app.schedules.SchedulesTranslatorBinder;
import app.search.SearchScreenBinder;
import app.state.TranslatorBinder;
import app.ticket.ui.TicketTranslatorBinder;
import app.traffic.TranslatorFieldSetters;
import app.ui.state.TranslatorFieldSetter;
import fr.torrolix.catp.ui.cgv.CGVTranslator;
import fr.torrolix.catp.ui.contact.ContactTranslator;
import fr.torrolix.catp.ui.deparment.DepartmentActivity;
import fr.torrolix.catp.ui.map.MapTranslator;
import fr.torrolix.catp.ui.news.NewsTranslator;
import fr.torrolix.catp.ui.plan.PlanTranslator;
import fr.torrolix.catp.ui.prices.PricesTranslator;
import fr.torrolix.catp.ui.schedules.SchedulesTranslator;
import fr.torrolix.catp.ui.search.SearchScreenTranslator;
import fr.torrolix.catp.ui.splash.SplashTranslator;
import fr.torrolix.catp.ui.ticket.TicketTranslator;
import fr.torrolix.catp.ui.trafficinfos.TrafficInfosTranslator;
import plan.ui.PlanTranslatorBinder;

// Injects the repositories into each translator; the station repository is shared as a singleton.
public final class AppComponent implements TranslatorInjector {
  /**
   * Set by initialize during construction and read by the department, map, schedules, search,
   * splash and ticket injections; because it is public and non-final, replacing it changes the
   * StationApi that every later injection receives.
   */
  public Provider2<StationApi> dataSourceProvider;

  public AppComponent() {

    // Must run before any inject method, since six of them call dataSourceProvider.get() and would
    // dereference a null field otherwise.
    initialize();
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void injectSchedules(SchedulesTranslator target) {
    // Delegates and drops the returned target; the other eleven overrides below work the same way.
    injectSchedulesTranslator(target);
  }

  @Override
  public void injectTicket(TicketTranslator target) {
    injectTicketTranslator(target);
  }

  @Override
  public void injectDepartment(DepartmentActivity target) {
    injectDepartmentActivity(target);
  }

  @Override
  public void injectPlan(PlanTranslator target) {
    injectPlanTranslator(target);
  }

  @Override
  public void injectSearch(SearchScreenTranslator target) {
    injectSearchTranslator(target);
  }

  @Override
  public void injectNews(NewsTranslator target) {
    injectNewsTranslator(target);
  }

  @Override
  public void injectPrices(PricesTranslator target) {
    injectPricesTranslator(target);
  }

  @Override
  public void injectSplash(SplashTranslator target) {
    injectSplashTranslator(target);
  }

  @Override
  public void injectContact(ContactTranslator target) {
    injectContactTranslator(target);
  }

  @Override
  public void injectCgv(CGVTranslator target) {
    injectCgvTranslator(target);
  }

  @Override
  public void injectMap(MapTranslator target) {
    injectMapTranslator(target);
  }

  @Override
  public void injectTrafficInfos(TrafficInfosTranslator target) {
    injectTrafficInfosTranslator(target);
  }

  public void initialize() {
    // SingletonProvider.wrap receives the shared AccountRepositoryProvider, whose get reads
    // StationRepository.INSTANCE through Repositories; later dataSourceProvider.get() calls go
    // through whatever wrapper this returns.
    this.dataSourceProvider = SingletonProvider.wrap(AccountRepositoryProvider.create());
  }

  /**
   * Binds the CguApi from TermsOfUseRepository.INSTANCE as the CGV translator's model.
   */
  public CGVTranslator injectCgvTranslator(CGVTranslator instance) {
    CgvModelBinder.bindModel(instance, CacheRepositoryProvider.provideCacheRepository());
    return instance;
  }

  public ContactTranslator injectContactTranslator(ContactTranslator instance) {
    ContactInjector.bindContact(instance, NewsRepositoryProvider.provideNewsRepository());
    return instance;
  }

  /**
   * Stations come from the StationApi in dataSourceProvider and lines from the LineApi in
   * LineRepository.instance; the activity passed in is returned as is.
   */
  public DepartmentActivity injectDepartmentActivity(DepartmentActivity instance) {
    DepartmentInjector.injectStations(instance, dataSourceProvider.get());
    DepartmentInjector.injectLines(instance, PricesRepositoryProvider.providePricesRepository());
    return instance;
  }

  /**
   * Fills eleven fields with one call each. setRouteRequest gets the LocationApi from
   * SessionRepositoryProvider, and Repositories builds that object new on each call, so every map
   * injection starts from a newly built LocationRepository. The other shown providers read static
   * fields of their implementation classes.
   */
  public MapTranslator injectMapTranslator(MapTranslator instance) {
    TranslatorFieldSetter.setStopSelection(instance, SearchRepositoryProvider.provideSearchRepository());
    TranslatorFieldSetter.setStationSelection(instance, PlanRepositoryProvider.providePlanRepository());
    TranslatorFieldSetter.setLocationState(instance, dataSourceProvider.get());
    TranslatorFieldSetter.setRequestState(instance, TrafficRepositoryProvider.provideTrafficRepository());
    TranslatorFieldSetter.setPendingAction(instance, ScheduleRepositoryProvider.provideScheduleRepository());
    TranslatorFieldSetter.setStationState(instance, ContactRepositoryProvider.provideContactRepository());
    TranslatorFieldSetter.setActiveSheet(instance, SettingsRepositoryProvider.provideSettingsRepository());
    TranslatorFieldSetter.setRouteState(instance, MapRepositoryProvider.provideMapRepository());
    TranslatorFieldSetter.setRouteRequest(instance, SessionRepositoryProvider.provideSessionRepository());
    TranslatorFieldSetter.setPoiState(instance, CacheRepositoryProvider.provideCacheRepository());
    TranslatorFieldSetter.setCategoryState(instance, RepositoryProvider.provideRepository());
    return instance;
  }

  /**
   * Binds the ActualityApi from ActualityRepository.instance as the news source; the splash
   * translator gets the same value.
   */
  public NewsTranslator injectNewsTranslator(NewsTranslator instance) {
    NewsTranslatorBinder.bindSource(instance, StopRepositoryProvider.provideStopRepository());
    return instance;
  }

  /**
   * Binds the PlanApi from LinePlanRepository.instance, obtained through RouteProvider.
   */
  public PlanTranslator injectPlanTranslator(PlanTranslator instance) {
    PlanTranslatorBinder.bindRepository(instance, RouteProvider.provideRoutes());
    return instance;
  }

  /**
   * Sets the PriceApi from PriceRepository.INSTANCE as the prices translator's callback.
   */
  public PricesTranslator injectPricesTranslator(PricesTranslator instance) {
    PricesTranslatorWiring.setCallback(instance, SplashRepositoryProvider.provideSplashRepository());
    return instance;
  }

  /**
   * Sets six APIs. The line API is the same LineApi that the department activity gets. The
   * boarding API is the BoardingApi that LineRepositoryProvider reads through
   * Repositories.provideNewsRepository. setTrafficApi uses RepositoryProvider, as the map and
   * traffic-infos injections do.
   */
  public SchedulesTranslator injectSchedulesTranslator(SchedulesTranslator instance) {
    SchedulesTranslatorBinder.setStationApi(instance, dataSourceProvider.get());
    SchedulesTranslatorBinder.setLineApi(instance, PricesRepositoryProvider.providePricesRepository());
    SchedulesTranslatorBinder.setRealtimeApi(instance, ScheduleRepositoryProvider.provideScheduleRepository());
    SchedulesTranslatorBinder.setBoardingApi(instance, LineRepositoryProvider.provideLineRepository());
    SchedulesTranslatorBinder.setScheduleApi(instance, DepartmentRepositoryProvider.provideDepartmentRepository());
    SchedulesTranslatorBinder.setTrafficApi(instance, RepositoryProvider.provideRepository());
    return instance;
  }

  /**
   * bindListener takes the StationApi from dataSourceProvider, and bindHistory takes a LocationApi
   * that Repositories builds new on each call, so each search injection starts from its own
   * LocationRepository.
   */
  public SearchScreenTranslator injectSearchTranslator(SearchScreenTranslator instance) {
    SearchScreenBinder.bindListener(instance, dataSourceProvider.get());
    SearchScreenBinder.bindFilters(instance, TicketRepositoryProvider.provideTicketRepository());
    SearchScreenBinder.bindSuggestions(instance, SettingsRepositoryProvider.provideSettingsRepository());
    SearchScreenBinder.bindResults(instance, MapRepositoryProvider.provideMapRepository());
    SearchScreenBinder.bindHistory(instance, SessionRepositoryProvider.provideSessionRepository());
    return instance;
  }

  /**
   * Binds the station, redirection and actuality APIs; the actuality one comes from
   * StopRepositoryProvider, which reads ActualityRepository.instance.
   */
  public SplashTranslator injectSplashTranslator(SplashTranslator instance) {
    TranslatorBinder.bindStationApi(instance, dataSourceProvider.get());
    TranslatorBinder.bindRedirectionApi(instance, CgvRepositoryProvider.provideCgvRepository());
    TranslatorBinder.bindActualityApi(instance, StopRepositoryProvider.provideStopRepository());
    return instance;
  }

  /**
   * bindTickets gets the UserApi from ApiSourceImpl.instance, and bindServices gets the TicketApi
   * from TicketWalletRepository.INSTANCE.
   */
  public TicketTranslator injectTicketTranslator(TicketTranslator instance) {
    TicketTranslatorBinder.bindCatalog(instance, dataSourceProvider.get());
    TicketTranslatorBinder.bindStations(instance, MapRepositoryProvider.provideMapRepository());
    TicketTranslatorBinder.bindTickets(instance, ApiSourceProvider.provideApiSource());
    TicketTranslatorBinder.bindServices(instance, RxSchedulerProvider.provideRxScheduler());
    return instance;
  }

  /**
   * The event field gets the same LineApi that the department and schedules injections use.
   */
  public TrafficInfosTranslator injectTrafficInfosTranslator(TrafficInfosTranslator instance) {
    TranslatorFieldSetters.setDialog(instance, RepositoryProvider.provideRepository());
    TranslatorFieldSetters.setEvent(instance, PricesRepositoryProvider.providePricesRepository());
    return instance;
  }

  /**
   * Main `Builder` of the `AppComponent`.
   */
  public static final class Builder {
    public Builder() {
    }

    /**
     * Each call builds a separate component with its own dataSourceProvider wrapper; the return
     * type exposes only the TranslatorInjector methods.
     */
    public TranslatorInjector build() {
      return new AppComponent();
    }

    /**
     * @deprecated The module instance is not used by the component; it is only checked for null.
     */
    @Deprecated
    public Builder withRepositories(Repositories module) {
      Preconditions2.checkNotNull(module);
      return this;
    }
  }
}
