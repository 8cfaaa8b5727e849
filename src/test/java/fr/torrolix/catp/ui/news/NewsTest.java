/*
 * Opens the news from the drawer and checks the list and one article by reading text dumps of the
 * screen. play runs AppDriver's step commands in order and returns the dump taken after them.
 * shows searches a dump for one view's line.
 */
package fr.torrolix.catp.ui.news;

import static org.junit.Assert.assertTrue;

import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.torrolix.catp.AppDriver;

/** From the start: the drawer's news, the server's news list, one news opened with its gallery. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    private final AppDriver driver = new AppDriver(System.out);

    private String play(String... steps) throws Exception {
        for (String step : steps) driver.step(step);
        return driver.dump();
    }

    private static boolean shows(String screen, String id, String text) {
        // Matches a dump line indented by two spaces: the id, one word, then the text in quotes.
        // Pattern.quote keeps the text's characters literal, so a title with dots or brackets
        // still matches only itself.
        return Pattern.compile("\n  " + id + " \\w+ \"" + Pattern.quote(text) + "\"").matcher(screen).find();
    }

    @Test
    public void theNewsListAndOneNews() throws Exception {
        driver.home();
        driver.openMenu("Actualités");
        String screen = play("wait 1500");
        assertTrue(screen, screen.contains("fragment: news.NewsListFragment"));
        assertTrue(screen, shows(screen, "text_view_news_name", "Nouvelle ligne 12"));
        assertTrue(screen, shows(screen, "text_view_news_name", "Horaires des fêtes"));

        screen = play("tap-text Nouvelle ligne 12", "wait 2000");
        assertTrue(screen, screen.contains("fragment: news.NewsDetailFragment"));
        assertTrue(screen, shows(screen, "tv_title_article", "Nouvelle ligne 12"));
        assertTrue(screen, shows(screen, "tv_subtitle_article", "La zone industrielle desservie"));
        // its gallery of two pictures
        assertTrue(screen, screen.contains("\n  pager ViewPager") && screen.contains("\n  indicator CirclePageIndicator"));
    }
}
