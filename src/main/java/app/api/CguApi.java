package app.api;

public interface CguApi {
    /**
     * Fetches the CGU document from the v2 model package.
     */
    of.e_2<fr.torrolix.catp.repo.model.v2.CGU> getCgu();
}
