/*
 * Holds one validity record of a stored ticket, which is read and written three ways. OrmLite maps
 * the annotated fields to the ticketinfo table, Gson fills the @Expose fields from JSON, and
 * Parcelable copies the record between Android components. The parcel holds the id and the six
 * strings in a fixed order that writeToParcel and the Parcel constructor must keep in step.
 */
package fr.torrolix.grandlac.legacy.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Legacy validity row of a stored ticket (table ticketinfo), joined to its ticket by the
 * torrolixTickets_id column.
 */
@Keep
@DatabaseTable(tableName = "ticketinfo")
public class TicketInfo implements Parcelable {
    /**
     * OrmLite assigns the id on insert, and a freshly built object holds 0.
     */
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField(foreign = true, columnName = "torrolixTickets_id")
    private TorrolixTicket torrolixTickets;
    /**
     * All four dates are kept as the raw text received and are not parsed here.
     */
    @Expose
    @SerializedName("startDate")
    @DatabaseField
    private String startDate;
    @Expose
    @SerializedName("endDate")
    @DatabaseField
    private String endDate;
    @Expose
    @SerializedName("ticketStartDate")
    @DatabaseField
    private String ticketStartDate;
    @Expose
    @SerializedName("ticketEndDate")
    @DatabaseField
    private String ticketEndDate;
    @Expose
    @SerializedName("fleetId")
    @DatabaseField
    private String fleetId;
    @Expose
    @SerializedName("timezone")
    @DatabaseField(columnName = "timezone")
    private String timezone;

    /**
     * No-argument constructor for OrmLite and Gson to create instances.
     */
    public TicketInfo() {
    }

    public TorrolixTicket getTorrolixTickets() {
        return torrolixTickets;
    }

    public void setTorrolixTickets(TorrolixTicket torrolixTickets) {
        this.torrolixTickets = torrolixTickets;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getTicketStartDate() {
        return ticketStartDate;
    }

    public void setTicketStartDate(String ticketStartDate) {
        this.ticketStartDate = ticketStartDate;
    }

    public String getTicketEndDate() {
        return ticketEndDate;
    }

    public void setTicketEndDate(String ticketEndDate) {
        this.ticketEndDate = ticketEndDate;
    }

    public String getFleetId() {
        return fleetId;
    }

    public void setFleetId(String fleetId) {
        this.fleetId = fleetId;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor; the ticket link is not parcelled.
        dest.writeInt(id);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(ticketStartDate);
        dest.writeString(ticketEndDate);
        dest.writeString(fleetId);
        dest.writeString(timezone);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; changing the order on one side alone
     * would load each value into the wrong field.
     */
    protected TicketInfo(Parcel in) {
        id = in.readInt();
        startDate = in.readString();
        endDate = in.readString();
        ticketStartDate = in.readString();
        ticketEndDate = in.readString();
        fleetId = in.readString();
        timezone = in.readString();
    }

    /**
     * Parcelable needs this static CREATOR field to rebuild instances and arrays.
     */
    public static final Creator<TicketInfo> CREATOR = new Creator<TicketInfo>() {
        @Override
        public TicketInfo createFromParcel(Parcel in) {
            return new TicketInfo(in);
        }

        @Override
        public TicketInfo[] newArray(int size) {
            return new TicketInfo[size];
        }
    };

    @Override
    public String toString() {
        // Leaves out the id and the linked ticket.
        return "TicketInfo{startDate='" + startDate + "', endDate='" + endDate + "', ticketStartDate='" + ticketStartDate
                + "', ticketEndDate='" + ticketEndDate + "', fleetId='" + fleetId + "', timezone='" + timezone + "'}";
    }
}
