/*
 * Models one item for sale as read from JSON: its documents, fields, payment installments and
 * products, plus a reservable trip for origin-destination items. getPrice, getTripStations and
 * getItemKey derive their strings from the trip when one is present and otherwise fall back to the
 * item's own data.
 */
package fr.torrolix.ticket.common.model.products;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.SerializedName;

import fr.torrolix.ticket.common.model.Document;
import fr.torrolix.ticket.common.model.origindestination.ODBaseTrip;
import fr.torrolix.ticket.common.model.origindestination.ODReservableTrip;
import fr.torrolix.ticket.common.model.origindestination.ODStation;

import java.util.List;

public final class ShopItem {
	public static final Companion Companion = new Companion(null);

	/**
	 * This is the same separator that getItemKey places between the item id and the trip key hash.
	 */
	public static final String DIVIDER = "*";

	@SerializedName("documents")
	private List<Document> documents;

	@SerializedName("fields")
	private List<Field> fields;

	@SerializedName("installments")
	private List<Integer> installments;

	@SerializedName("products")
	private List<Products> products;

	@SerializedName("shopItemId")
	private String shopItemId;
	@SerializedName("shopItemPrice")
	private String shopItemPrice;

	@SerializedName("shopItemPromoPrice")
	private String shopItemPromoPrice;

	@SerializedName("shopItemVAT")
	private String shopItemVAT;
	@SerializedName("shopItemCoef")
	private Float shopItemCoef;
	@SerializedName("shopItemName")
	private String shopItemName;

	@SerializedName("shopItemDescription")
	private String shopItemDescription;
	@SerializedName("shopItemImage")
	private String shopItemImage;

	@SerializedName("isRenewable")
	private boolean isRenewable;

	@SerializedName("infoText")
	private String infoText;
	@SerializedName("maxBuyAtOnce")
	private Integer maxBuyAtOnce;

	/**
	 * When this is true, getPrice ignores shopItemPrice and reads the price from
	 * originDestinationTrip instead.
	 */
	@SerializedName("isOD")
	private boolean isOriginDestination;
	@SerializedName("odTrip")
	private ODReservableTrip originDestinationTrip;

	public final String getShopItemId() {
		return this.shopItemId;
	}

	public final List<Document> getDocuments() {
		return this.documents;
	}

	public final List<Field> getFields() {
		return this.fields;
	}

	public final List<Integer> getInstallments() {
		return this.installments;
	}

	public final Integer getMaxBuyAtOnce() {
		return this.maxBuyAtOnce;
	}

	public final ODReservableTrip getOriginDestinationTrip() {
		return this.originDestinationTrip;
	}

	public final List<Products> getProducts() {
		return this.products;
	}

	public final String getShopItemDescription() {
		return this.shopItemDescription;
	}

	public final String getShopItemImage() {
		return this.shopItemImage;
	}

	public final String getShopItemName() {
		return this.shopItemName;
	}

	/**
	 * For origin-destination items the price is the trip's coefficient rendered by String.valueOf,
	 * so 1.5f becomes "1.5". A missing trip or coefficient yields null, and so does a missing
	 * shopItemPrice for other items.
	 */
	public final String getPrice() {
		String str;
		if (this.isOriginDestination) {
			Float coef = (this.originDestinationTrip != null)?originDestinationTrip.getShopItemCoef():null;
			str = (coef != null)?String.valueOf(coef.floatValue()):null;
		} else {
			str = this.shopItemPrice;
		}
		return str;
	}

	public final String getShopItemVAT() {
		return this.shopItemVAT;
	}

	/**
	 * Returns both stop names joined as "A <> B" only when both are non-empty. Otherwise it
	 * returns an empty string, including when there is no trip at all.
	 */
	public final String getTripStations() {
		ODBaseTrip trip = this.originDestinationTrip;
		String stationFrom = null;
		ODStation departure;
		if (trip != null && (departure = trip.getDepartureStop()) != null) {
			stationFrom = departure.getStopName();
		}
		String stationTo = null;
		if (trip != null) {
			ODStation arrival = trip.getArriveStop();
			if (arrival != null)
				stationTo = arrival.getStopName();
		}

		if ((stationFrom == null || stationFrom.length() == 0) || (stationTo == null || stationTo.length() == 0))
			stationFrom = "";
		else
		stationFrom = stationFrom + " <> " + stationTo;
		return stationFrom;
	}

	// origin-destination items also carry the hash of their trip key
	public final String getItemKey() {
		String key = null;

		if (this.originDestinationTrip == null) {
			key = this.shopItemId;
		} else {

			// A trip with a key produces the id, the separator and the key's String hash. A null
			// trip key gives a suffix of 0, and any exception while reading the key falls back to
			// the bare id.
			try {
				String tripKey = originDestinationTrip.getTripKey();
				key = this.shopItemId + "*" + (tripKey != null ? tripKey.hashCode() : 0);
			} catch (Exception e) {
				key = this.shopItemId;
			}
		}
		// Never returns null: with no trip and no shopItemId the key is empty. When a trip is
		// present, string concatenation turns a null id into the text "null".
		return (key != null)?key:"";
	}

	public final boolean isRenewable() {
		return this.isRenewable;
	}

	public static final class Companion {
		public Companion() {}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
