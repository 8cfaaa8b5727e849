/*
 * Declares one injection method per screen type, and AppComponent implements all twelve. Each
 * implementation fills the target's dependency fields on the object passed in and returns nothing.
 * Callers get an instance from AppComponent.Builder.build, typed as this interface.
 * InjectorConsumer lets code receive an injector as a callback argument and choose for itself
 * which injectX methods to call.
 */
package app.inject;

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

/**
 * Injects the dependencies of each screen translator and of the department activity.
 */
public interface TranslatorInjector {

    void injectSchedules(SchedulesTranslator translator);

    void injectTicket(TicketTranslator translator);

    void injectDepartment(DepartmentActivity activity);

    void injectPlan(PlanTranslator translator);

    void injectSearch(SearchScreenTranslator translator);

    void injectNews(NewsTranslator translator);

    void injectPrices(PricesTranslator translator);

    void injectSplash(SplashTranslator translator);

    void injectContact(ContactTranslator translator);

    void injectCgv(CGVTranslator translator);

    void injectMap(MapTranslator translator);

    void injectTrafficInfos(TrafficInfosTranslator translator);

    /**
     * Receives a TranslatorInjector to perform an injection with it.
     */
    public interface InjectorConsumer {
        /**
         * Called with the injector to use; which targets get injected is up to the implementation.
         */
        void accept(TranslatorInjector processor);
    }
}
