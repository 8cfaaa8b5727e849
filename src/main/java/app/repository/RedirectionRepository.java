package app.repository;

import api.ScoopClient;
import app.api.RedirectionApi;
import app.config2.AppConfig;

import fr.torrolix.catp.repo.model.v2.ImageNotice;
import fr.torrolix.catp.repo.model.v2.Notice;
import fr.torrolix.catp.repo.model.v2.Redirection;

import io.reactivex.Observable;

import java.util.List;

/**
 * The splash promotion: the first active notice of the network, with its image whose ratio
 * (width / height) is nearest to the screen's. No notice, or a notice without image, gives a
 * redirection without url, which the splash skips.
 */
public final class RedirectionRepository implements RedirectionApi {

    public static final RedirectionRepository INSTANCE = new RedirectionRepository();

    /**
     * @param screenRatio the screen's width / height scaled by 10000, as the splash computes it
     */
    @Override
    public Observable<Redirection> getRedirection(int screenRatio) {
        return ScoopClient.INSTANCE.getScoopService()
                .flatMapObservable(service -> service.getNetworkNotices(AppConfig.INSTANCE.getScoopNetworkId()))
                .map(notices -> toRedirection(notices, screenRatio / 10000.0));
    }

    public static Redirection toRedirection(List<Notice> notices, double screenRatio) {
        Notice notice = notices == null || notices.isEmpty() ? null : notices.get(0);
        if (notice == null) {
            return new Redirection(null, null, null);
        }
        ImageNotice best = null;
        double bestGap = Double.MAX_VALUE;
        if (notice.getImages() != null) {
            for (ImageNotice image : notice.getImages()) {
                double gap = Math.abs(parseRatio(image.getRatio()) - screenRatio);
                if (image.getMedia() != null && gap < bestGap) {
                    best = image;
                    bestGap = gap;
                }
            }
        }
        String url = best == null ? null : best.getMedia().getUrl();
        return new Redirection(url, notice.getLinkType(), notice.getLinkTarget());
    }

    /** "0.5625", "9:16" or "9/16"; anything else counts as no ratio. */
    public static double parseRatio(String ratio) {
        if (ratio == null) {
            return Double.MAX_VALUE;
        }
        try {
            String[] parts = ratio.split("[:/]");
            return parts.length == 2 ? Double.parseDouble(parts[0].trim()) / Double.parseDouble(parts[1].trim()) : Double.parseDouble(ratio.trim());
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }
}
