/*
 * Provides one static setter for each of six API fields of SchedulesTranslator. Each setter writes
 * its argument straight into the field. The setters are independent, so they can be called in any
 * order.
 */
package app.schedules;

import fr.torrolix.catp.ui.schedules.SchedulesTranslator;

import app.api.BoardingApi;
import app.api.LineApi;
import app.api.RealtimeApi;
import app.api.ScheduleApi;
import app.api.StationApi;
import app.api.TrafficApi;

/** Utility class for managing dependency bindings of {@link SchedulesTranslator}. */
public final class SchedulesTranslatorBinder {
    /**
     * Sets {@link SchedulesTranslator#boardingIdRepository}.
     */
    public static void setBoardingApi(SchedulesTranslator instance, BoardingApi repository){
        // Overwrites any earlier value. There is no null check, so passing null leaves the field
        // null.
        instance.boardingIdRepository = repository;
    }

    /**
     * Sets {@link SchedulesTranslator#linesRepository}.
     */
    public static void setLineApi(SchedulesTranslator instance, LineApi repository){
        instance.linesRepository = repository;
    }

    /**
     * Sets {@link SchedulesTranslator#realTimeRepository}.
     */
    public static void setRealtimeApi(SchedulesTranslator instance, RealtimeApi repository){
        instance.realTimeRepository = repository;
    }

    /**
     * Sets {@link SchedulesTranslator#scheduleRepository}.
     */
    public static void setScheduleApi(SchedulesTranslator instance, ScheduleApi repository){
        instance.scheduleRepository = repository;
    }

    /**
     * Sets {@link SchedulesTranslator#stationsRepository}.
     */
    public static void setStationApi(SchedulesTranslator instance, StationApi repository){
        instance.stationsRepository = repository;
    }

    /**
     * Sets {@link SchedulesTranslator#trafficInfosRepository}.
     */
    public static void setTrafficApi(SchedulesTranslator instance, TrafficApi repository){
        instance.trafficInfosRepository = repository;
    }
}
