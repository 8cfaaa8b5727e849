/*
 * Holds one location made of a stop id, a department code, a name, coordinates and a type string.
 * It can be rebuilt from history or favorite database rows, from a Station, or from a Parcel. The
 * type string decides which is* flag is true. The department code falls back to Department.UNKNOWN
 * when the source gives none. writeToParcel and CREATOR must keep the same field order.
 */
package fr.torrolix.catp.repo.model

import android.os.Parcel
import android.os.Parcelable
import app.regions.Department
import app.database.AddressFavorite
import app.database.AddressHistory

class GenericAddress(val stopId: String,
                     var stopDepartmentCode: String,
                     val name: String,
                     val latitude: Double,
                     val longitude: Double,
                     val type: String): Parcelable {

    /**
     * Not set by any constructor and not written to the parcel, so every instance starts with it
     * null and loses it when parcelled.
     */
    var hereVicinity: String? = null

    /**
     * Each flag is computed once from type at construction, and at most one can be true because
     * each compares against a different string; for example, type "around_filter_parking_bike"
     * sets only isBikeParking.
     */
    val isStation = type.contentEquals("around_label_stop")
    val isHereAddress = type.contentEquals("here_address")
    val isSeller = type.contentEquals("around_filter_seller")
    val isRailwayStation = type.contentEquals("around_filter_railway_station")
    val isCarParking = type.contentEquals("around_filter_parking_car")
    val isBikeParking = type.contentEquals("around_filter_parking_bike")
    val isBikeRent = type.contentEquals("around_filter_bike_rent")
    val isCarShare = type.contentEquals("around_filter_share_car")

    constructor(stopId: String, name: String, latitude: Double, longitude: Double, type: String):
            this(stopId, Department.UNKNOWN.code, name, latitude, longitude, type)

    constructor(dbAddress: AddressHistory):
            this(dbAddress.stopId, dbAddress.stopDepartmentCode, dbAddress.name, dbAddress.latitude, dbAddress.longitude, dbAddress.type)
    constructor(dbAddress: AddressFavorite):
            this(dbAddress.stopId, dbAddress.stopDepartmentCode, dbAddress.name, dbAddress.latitude, dbAddress.longitude, dbAddress.type)
    /**
     * Delegates with UNKNOWN and then overwrites the department code, which is why
     * stopDepartmentCode is a var. A null code on the Station keeps UNKNOWN.
     */
    constructor(dbAddress: Station):
            this(dbAddress.stopId, dbAddress.name, dbAddress.latitude, dbAddress.longitude, "around_label_stop") {
        stopDepartmentCode = dbAddress.stopDepartmentCode ?: Department.UNKNOWN.code
    }

    /**
     * Only the id, name, coordinates and department code are carried over; type and hereVicinity
     * are dropped.
     */
    fun toStation(): Station{
        return Station(stopId, name, latitude, longitude).also {
            it.stopDepartmentCode = stopDepartmentCode
        }
    }

    override fun describeContents() = 0


    /**
     * The write order is stopId, stopDepartmentCode, name, latitude, longitude, type, and
     * createFromParcel reads in that same order. Changing one side without the other shifts every
     * field.
     */
    override fun writeToParcel(out: Parcel, p1: Int) = out.writeString(stopId).also {
        out.writeString(stopDepartmentCode)
        out.writeString(name)
        out.writeDouble(latitude)
        out.writeDouble(longitude)
        out.writeString(type)
    }

    companion object {
        const val TYPE_ADDRESS_SUGGESTION = "fr.torrolix.type-address-suggestion"

        @JvmField
        val CREATOR = object : Parcelable.Creator<GenericAddress> {
            override fun createFromParcel(parcel: Parcel): GenericAddress = GenericAddress(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readDouble(), parcel.readDouble(), parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<GenericAddress>(size)
        }
    }
}
