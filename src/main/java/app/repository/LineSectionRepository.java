/*
 * Fetches the drawn line sections from the feed at the stored base url and maps the response into
 * LineSection models, subscribing on the io scheduler.
 */
package app.repository;

import api.ScoopClient;
import app.api.LineSectionApi;
import app.config2.AppStorage;

import fr.torrolix.catp.repo.model.LineSection;
import fr.torrolix.catp.repo.model.LineSectionKt;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * The lines' drawn sections from the feed, with each line's sections flattened into sectionsList.
 */
public final class LineSectionRepository implements LineSectionApi {

    public static final LineSectionRepository INSTANCE = new LineSectionRepository();

    @Override
    public Observable<List<LineSection>> getLineSections() {
        // The base url is read on each call to getLineSections, so a changed AppStorage base url
        // only reaches calls made after the change.
        return ScoopClient.INSTANCE.getFeedService(AppStorage.INSTANCE.getBaseUrl())
                .getLineSections()
                .subscribeOn(Schedulers.io())
                .map(response -> LineSectionKt.toLineSections(response));
    }
}
