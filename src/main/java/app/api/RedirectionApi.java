package app.api;

public interface RedirectionApi {
    /**
     * Fetches one redirection by its numeric id.
     */
    of.e_2<fr.torrolix.catp.repo.model.v2.Redirection> getRedirection(int id);
}
