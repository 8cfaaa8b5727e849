package app.department;

import app.api.LineApi;
import app.api.StationApi;
import fr.torrolix.catp.ui.deparment.DepartmentActivity;

/**
 * Sets the repositories DepartmentActivity reloads once a department is chosen.
 */
public final class DepartmentInjector {
    public static void injectStations(DepartmentActivity activity, StationApi repository) {
        activity.stationsRepository = repository;
    }

    public static void injectLines(DepartmentActivity activity, LineApi repository) {
        activity.linesRepository = repository;
    }
}
