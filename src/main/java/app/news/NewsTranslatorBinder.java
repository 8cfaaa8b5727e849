/*
 * Injects an ActualityApi into a NewsTranslator by assigning its newsRepository field directly.
 */
package app.news;

import app.api.ActualityApi;

import fr.torrolix.catp.ui.news.NewsTranslator;

public final class NewsTranslatorBinder {

    public static void bindSource(NewsTranslator translator, ActualityApi source) {
        translator.newsRepository = source;
    }
}
