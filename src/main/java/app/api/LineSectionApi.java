package app.api;

public interface LineSectionApi {
    /**
     * Lists all line sections. It takes no filter arguments.
     */
    of.e_2<java.util.List<fr.torrolix.catp.repo.model.LineSection>> getLineSections();
}
