/*
 * Static setters that inject the line and traffic repositories into a TrafficInfosTranslator's
 * public fields; each simply overwrites whatever the field held.
 */
package app.traffic;

import app.api.LineApi;
import app.api.TrafficApi;

import fr.torrolix.catp.ui.trafficinfos.TrafficInfosTranslator;

public final class TranslatorFieldSetters {
    public static void setEvent(TrafficInfosTranslator receiver, LineApi linesRepository) {
        receiver.linesRepository = linesRepository;
    }

    public static void setDialog(TrafficInfosTranslator receiver, TrafficApi trafficInfosRepository) {
        receiver.trafficInfosRepository = trafficInfosRepository;
    }
}
