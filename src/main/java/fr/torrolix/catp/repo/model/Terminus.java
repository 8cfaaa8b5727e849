package fr.torrolix.catp.repo.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one terminus of a timetable: the stop name and the label its schedules carry.
 */
public final class Terminus {

    @SerializedName("label")
    private String label;

    @SerializedName("name")
    private String name;

    public final String getLabel() {
        return this.label;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return "Terminus(label=" + this.label + ", name=" + this.name + ')';
    }
}
