/*
 * Models a validated ticket as a row of the validatedticket table for ORMLite, as a Gson-mapped
 * payload and as an Android Parcelable. Fields marked @DatabaseField are columns; colors,
 * ticketInfo and isValidBeforeStart are not. The OD trip is kept as JSON text, through
 * ODPaidTripPersister in the database and through Gson directly in the parcel. getTimezone fills a
 * missing zone from the device the first time it is read.
 */
package fr.torrolix.grandlac.legacy.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import app.travel.model.SeatedItinerary;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

@Keep
@DatabaseTable(tableName = "validatedticket")
public class TorrolixTicket implements Parcelable {
    /**
     * With allowGeneratedIdInsert, a non-zero id set before create is inserted as given, while 0
     * lets SQLite assign one.
     */
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true)
    public int id_databalse;
    @DatabaseField
    private String mTitleOfTicket;
    @DatabaseField
    private String mColorString;
    @DatabaseField
    private Integer productId;
    @Expose
    @SerializedName("ticketId")
    @DatabaseField
    private String ticketId;
    @Expose
    @SerializedName("networkId")
    @DatabaseField
    private String networkId;
    @Expose
    @SerializedName("remainingPunches")
    @DatabaseField
    private String remainingPunches;
    @Expose
    @SerializedName("signature")
    @DatabaseField
    private String signature;
    @Expose
    @DatabaseField(defaultValue = "")
    private String userId;
    /**
     * Not a column, so a ticket loaded from the table starts with an empty list; it is carried by
     * Gson and the parcel.
     */
    @Expose
    @SerializedName("colors")
    private List<String> colors = new ArrayList<String>();
    /**
     * Constant true; it is neither a column nor written to the parcel.
     */
    private final boolean isValidBeforeStart = true;
    @SerializedName("timezone")
    @DatabaseField(columnName = "timezone")
    private String timezone;
    @Expose
    @SerializedName("photoMandatory")
    @DatabaseField
    private Boolean photoMandatory;
    @Expose
    @SerializedName("userPhoto")
    @DatabaseField
    private String userPhoto;
    @SerializedName("backgroundImage")
    @DatabaseField
    private String networkBackgroundPictrue;
    /**
     * Not a column here, so a loaded ticket has null until it is set; it is still parcelled.
     */
    @Expose
    @SerializedName("ticketInfo")
    private TicketInfo ticketInfo;
    @Expose
    @SerializedName("validationToken")
    @DatabaseField
    private String ticketToken;
    @SerializedName("imageValidTicket")
    @DatabaseField(columnName = "imageValidTicket")
    private String imageValidTicket;

    /**
     * Column is_od comes from upgrade step 43, while Gson keeps the JSON key isOd.
     */
    @Expose
    @SerializedName("isOd")
    @DatabaseField(columnName = "is_od")
    private boolean isOD;

    /**
     * Column odData comes from upgrade step 42; the persister turns the itinerary into JSON text
     * and back.
     */
    @Expose
    @SerializedName("odData")
    @DatabaseField(columnName = "odData", persisterClass = ODPaidTripPersister.class)
    private SeatedItinerary odPaidTrip;

    public TorrolixTicket() {
    }

    /*#########################GETTER########################*/
    public int getId_databalse() {
        return id_databalse;
    }

    public String getUserId() {
        return userId;
    }

    public String getNetworkId() {
        return networkId;
    }

    public List<String> getColors() {
        return colors;
    }

    public String getTicketId() {
        return ticketId;
    }

    public String getRemainingPunches() {
        return remainingPunches;
    }

    public String getSignature() {
        return signature;
    }

    public Integer getProductId() {
        return productId;
    }

    public String getmColorString() {
        return mColorString;
    }

    public String getmTitleOfTicket() {
        return mTitleOfTicket;
    }

    public TicketInfo getTicketInfo() {
        return ticketInfo;
    }

    public String getTicketToken() {
        return ticketToken;
    }

    public String getImageValidTicket() {
        return imageValidTicket;
    }

    public SeatedItinerary getOdPaidTrip() {
        return odPaidTrip;
    }

    /*#########################SETTER########################*/
    public void setId_databalse(int id_databalse) {
        this.id_databalse = id_databalse;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }

    public void setColors(List<String> colors) {
        this.colors = colors;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public Boolean getPhotoMandatory() {
        return photoMandatory;
    }

    public void setPhotoMandatory(Boolean photoMandatory) {
        this.photoMandatory = photoMandatory;
    }

    public String getTimezone() {
        // A null zone is replaced by the device default ID and stored, so later reads keep that
        // value even if the device zone changes. writeToParcel reads the field directly, so a
        // ticket whose getter was never called is parcelled with null.
        if (timezone == null) {
            timezone = TimeZone.getDefault().getID();
        }
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setRemainingPunches(String remainingPunches) {
        this.remainingPunches = remainingPunches;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setmColorString(String mColorString) {
        this.mColorString = mColorString;
    }

    public void setmTitleOfTicket(String mTitleOfTicket) {
        this.mTitleOfTicket = mTitleOfTicket;
    }

    public String getNetworkBackgroundPictrue() {
        return networkBackgroundPictrue;
    }

    public void setNetworkBackgroundPictrue(String networkBackgroundPictrue) {
        this.networkBackgroundPictrue = networkBackgroundPictrue;
    }

    public void setTicketInfo(TicketInfo ticketInfo) {
        this.ticketInfo = ticketInfo;
    }

    public void setTicketToken(String ticketToken) {
        this.ticketToken = ticketToken;
    }

    public void setImageValidTicket(String imageValidTicket) {
        this.imageValidTicket = imageValidTicket;
    }

    public void setOD(boolean OD) {
        isOD = OD;
    }

    public boolean isOD() {
        return isOD;
    }

    public void setOdPaidTrip(SeatedItinerary odPaidTrip) {
        this.odPaidTrip = odPaidTrip;
    }

    /**
     * Rebuilds each ticket through the Parcel constructor; newArray only allocates the array.
     */
    public static final Parcelable.Creator<TorrolixTicket> CREATOR = new Parcelable.Creator<TorrolixTicket>() {
        @Override
        public TorrolixTicket createFromParcel(Parcel in) {
            return new TorrolixTicket(in);
        }

        @Override
        public TorrolixTicket[] newArray(int size) {
            return new TorrolixTicket[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor field for field. odPaidTrip is written as
        // JSON text.
        dest.writeInt(id_databalse);
        dest.writeString(networkId);
        dest.writeStringList(colors);
        dest.writeString(ticketId);
        dest.writeString(remainingPunches);
        dest.writeString(signature);
        // writeValue rather than writeInt so that a null product id survives the round trip.
        dest.writeValue(productId);
        dest.writeString(mColorString);
        // TicketInfo writes itself here and is read back with its own class loader.
        dest.writeParcelable(ticketInfo, flags);
        dest.writeString(userId);
        dest.writeString(imageValidTicket);
        dest.writeString(timezone);
        dest.writeValue(photoMandatory);
        dest.writeString(userPhoto);
        dest.writeString(ticketToken);
        dest.writeString(mTitleOfTicket);
        dest.writeString(networkBackgroundPictrue);
        // Stored as one byte, 1 for true, and read back as any non-zero value.
        dest.writeByte((byte) (isOD ? 1 : 0));
        // Gson writes a null trip as the text null, which fromJson reads back as null.
        dest.writeString(new Gson().toJson(odPaidTrip));
    }

    public TorrolixTicket(Parcel in) {
        // Reads in exactly the writeToParcel order; a new field must go at the same position in
        // both methods.
        id_databalse = in.readInt();
        networkId = in.readString();
        colors = in.createStringArrayList();
        ticketId = in.readString();
        remainingPunches = in.readString();
        signature = in.readString();
        productId = (Integer) in.readValue(Integer.class.getClassLoader());
        mColorString = in.readString();
        ticketInfo = in.readParcelable(TicketInfo.class.getClassLoader());
        userId = in.readString();
        imageValidTicket = in.readString();
        timezone = in.readString();
        photoMandatory = (Boolean) in.readValue(Boolean.class.getClassLoader());
        userPhoto = in.readString();
        ticketToken = in.readString();
        mTitleOfTicket = in.readString();
        networkBackgroundPictrue = in.readString();
        isOD = in.readByte() != 0;
        odPaidTrip = new Gson().fromJson(in.readString(), SeatedItinerary.class);
    }

    @Override
    public String toString() {
        // Leaves out photoMandatory, userPhoto, ticketToken, isOD and odPaidTrip; ticketInfo
        // appears through its own toString.
        return "TorrolixTicket{" +
                "id_databalse=" + id_databalse +
                ", userId='" + userId + '\'' +
                ", networkId='" + networkId + '\'' +
                ", colors=" + colors +
                ", ticketId='" + ticketId + '\'' +
                ", remainingPunches='" + remainingPunches + '\'' +
                ", signature='" + signature + '\'' +
                ", productId=" + productId +
                ", mColorString='" + mColorString + '\'' +
                ", mTitleOfTicket='" + mTitleOfTicket + '\'' +
                ", networkBackgroundPictrue='" + networkBackgroundPictrue + '\'' +
                ", ticketInfo=" + ticketInfo + '\'' +
                ", imageValidTicket=" + imageValidTicket + '\'' +
                ", timezone=" + timezone +
                '}';
    }
}
