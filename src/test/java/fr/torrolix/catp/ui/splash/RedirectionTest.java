/*
 * Runs SplashTranslator against the stub transit server with its clock fixed at an instant, feeds
 * it one Selected action carrying a screen ratio, and reads the single NavigationState it emits.
 * redirectionFor requires that state to be a Redirect and returns its Redirection. That
 * Redirection's url ends with the chosen image's file name, or is null.
 */
package fr.torrolix.catp.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.repository.RedirectionRepository;
import app.state.NavigationState;
import app.state.SelectionState;
import fr.torrolix.catp.repo.model.v2.Redirection;
import io.reactivex.observers.TestObserver;
import stubs.transit.TransitServer;

/** The splash's choice of promotion: the active notice's image nearest the screen's ratio, or none. */
@RunWith(RobolectricTestRunner.class)
public class RedirectionTest {

    @Before
    public void server() {
        // The stub server is started before the translator makes its requests.
        TransitServer.start();
    }

    @After
    public void realTime() {
        // The clock is static, so it is reset after each test to keep a fixed instant from
        // reaching other tests.
        TransitServer.clock = Clock.systemUTC();
    }

    private Redirection redirectionFor(String instant, int screenRatio) throws InterruptedException {
        TransitServer.clock = Clock.fixed(Instant.parse(instant), ZoneOffset.UTC);
        SplashTranslator translator = new SplashTranslator();
        translator.newsRepository = RedirectionRepository.INSTANCE;
        // Subscribing before the action is pushed makes sure the emitted state is caught.
        TestObserver<NavigationState> states = translator.getStates().test();
        translator.actions.onNext(new SelectionState.Selected(screenRatio));
        // awaitCount waits until one value arrives or its timeout passes; assertValueCount then
        // fails if none came.
        states.awaitCount(1);
        states.assertValueCount(1);
        NavigationState state = states.values().get(0);
        assertTrue(String.valueOf(state), state instanceof NavigationState.Redirect);
        return ((NavigationState.Redirect) state).getRedirection();
    }

    @Test
    public void tallScreenGetsTheTallImage() throws Exception {
        Redirection r = redirectionFor("2026-06-01T10:00:00Z", 4615);
        assertTrue(r.getUrl(), r.getUrl().endsWith("promo-6x13.png"));
        assertEquals("NEWS", r.getLinkType());
    }

    @Test
    public void sixteenByNineScreenGetsTheNineBySixteenImage() throws Exception {
        Redirection r = redirectionFor("2026-06-01T10:00:00Z", 5625);
        assertTrue(r.getUrl(), r.getUrl().endsWith("promo-9x16.png"));
    }

    @Test
    public void noActiveNoticeGivesNoPromo() throws Exception {
        // At this instant no notice is active: the state is still a Redirect, but its url is null.
        Redirection r = redirectionFor("2025-06-01T10:00:00Z", 5625);
        assertNull(r.getUrl());
    }
}
