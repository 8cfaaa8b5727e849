/*
 * Holds one ticket record decoded from JSON through Gson's @SerializedName keys, and passes it
 * between Android components as a Parcelable. The primary constructor stores all 27 values and
 * rejects only a null ticketId. The mask constructor fills chosen parameters with fixed defaults
 * before delegating to it. writeToParcel and Creator.createFromParcel are a pair that must keep
 * the same field order, with each nullable Integer or Boolean carried as a presence flag followed
 * by its value. equals, hashCode and toString cover the same 27 fields, so two tickets are equal
 * only when every field matches.
 */
package fr.torrolix.ticket.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import fr.torrolix.ticket.common.model.origindestination.ODPaidTrip;
import fr.torrolix.ticket.common.model.products.Product;

import java.util.List;

/**
 * Immutable value object: every field is final and set once by the primary constructor, and the
 * getters return the stored references directly.
 */
public final class Ticket implements Parcelable {
	/**
	 * Android rebuilds Ticket instances from a Parcel by reading this static field, so it must
	 * stay public, static and named CREATOR.
	 */
	public static final Parcelable.Creator<Ticket> CREATOR = new Creator();
	@SerializedName("userQuantity")
	private final Integer userQuantity;
	@SerializedName("colors")
	private final List<String> colors;
	@SerializedName("itemId")
	private final String itemId;
	@SerializedName("networkId")
	private final String networkId;
	@SerializedName("signature")
	private final String signature;
	@SerializedName("ticketId")
	private final String ticketId;
	@SerializedName("ticketIdentifier")
	private final String ticketIdentifier;
	@SerializedName("transportType")
	private final String transportType;
	@SerializedName("validationType")
	private final String validationType;
	@SerializedName("ticketToken")
	private final String ticketToken;
	@SerializedName("userId")
	private final String userId;
	@SerializedName("validationToken")
	private final String validationToken;
	@SerializedName("validationNetworkIds")
	private final List<String> validationNetworkIds;
	@SerializedName("backgroundImage")
	private final String backgroundImage;
	@SerializedName("networkTicketImage")
	private final String networkTicketImage;
	@SerializedName("infoText")
	private final String infoText;
	@SerializedName("userPhoto")
	private final String userPhoto;
	/**
	 * The JSON key is "isOd", spelled differently from the field name isOD, and it is the only
	 * flag stored as a primitive boolean, so it reads false rather than null when absent.
	 */
	@SerializedName("isOd")
	private final boolean isOD;
	/**
	 * The JSON key "validBeforeStart" drops the "is" prefix that the field and its getter use.
	 */
	@SerializedName("validBeforeStart")
	private final Boolean isValidBeforeStart;
	/**
	 * The trip data arrives under the key "odData" but is exposed as odPaidTrip.
	 */
	@SerializedName("odData")
	private final ODPaidTrip odPaidTrip;
	@SerializedName("photoMandatory")
	private final Boolean photoMandatory;
	@SerializedName("networkQrCodeEnabled")
	private final Boolean networkQrCodeEnabled;
	@SerializedName("product")
	private final Product product;
	@SerializedName("showRemainingValidations")
	private final Boolean showRemainingValidations;
	@SerializedName("ticketInfo")
	private final TicketInfo ticketInfo;
	/**
	 * Kept as a boxed Integer so that "not sent" (null) stays distinct from a count of zero, both
	 * here and in the parcel format.
	 */
	@SerializedName("remainingPunches")
	private final Integer remainingPunches;
	@SerializedName("remainingConnections")
	private final Integer remainingConnections;

	/**
	 * Parameter order here is the order that createFromParcel and the mask constructor rely on
	 * when calling positionally; reordering parameters silently shifts values into the wrong
	 * fields.
	 */
	public Ticket(final Integer userQuantity, final String backgroundImage, final List<String> colors, final String itemId, final String networkId, final String networkTicketImage, final Boolean isValidBeforeStart, final Boolean photoMandatory, final Product product, final Integer remainingPunches, final Integer remainingConnections, final String signature, final String ticketId, final String ticketIdentifier, final Boolean showRemainingValidations, final String transportType, final String validationType, final TicketInfo ticketInfo, final String ticketToken, final String userId, final String userPhoto, final String validationToken, final String infoText, final boolean isOD, final ODPaidTrip odPaidTrip, final List<String> validationNetworkIds, final Boolean networkQrCodeEnabled) {
		// Kotlin's Intrinsics check throws when ticketId is null, so no Ticket can exist without
		// one; all other reference parameters may be null.
		Intrinsics.checkParameterIsNotNull(ticketId, "ticketId");
		this.userQuantity = userQuantity;
		this.backgroundImage = backgroundImage;
		this.colors = colors;
		this.itemId = itemId;
		this.networkId = networkId;
		this.networkTicketImage = networkTicketImage;
		this.isValidBeforeStart = isValidBeforeStart;
		this.photoMandatory = photoMandatory;
		this.product = product;
		this.remainingPunches = remainingPunches;
		this.remainingConnections = remainingConnections;
		this.signature = signature;
		this.ticketId = ticketId;
		this.ticketIdentifier = ticketIdentifier;
		this.showRemainingValidations = showRemainingValidations;
		this.transportType = transportType;
		this.validationType = validationType;
		this.ticketInfo = ticketInfo;
		this.ticketToken = ticketToken;
		this.userId = userId;
		this.userPhoto = userPhoto;
		this.validationToken = validationToken;
		this.infoText = infoText;
		this.isOD = isOD;
		this.odPaidTrip = odPaidTrip;
		this.validationNetworkIds = validationNetworkIds;
		this.networkQrCodeEnabled = networkQrCodeEnabled;
	}

	// Kotlin default arguments: each set bit in mask selects the default value of the matching parameter
	public Ticket(Integer userQuantity, String backgroundImage, List<String> colors, String itemId, String networkId, String networkTicketImage, Boolean isValidBeforeStart, Boolean photoMandatory, Product product, Integer remainingPunches, Integer remainingConnections, String signature, String ticketId, String ticketIdentifier, Boolean showRemainingValidations, String transportType, String validationType, TicketInfo ticketInfo, String ticketToken, String userId, String userPhoto, String validationToken, String infoText, boolean isOD, ODPaidTrip odPaidTrip, List<String> validationNetworkIds, Boolean networkQrCodeEnabled, int mask, DefaultConstructorMarker marker) {
		// Worked case: mask = 0x40 | 0x800000 sets isValidBeforeStart to Boolean.TRUE and isOD to
		// false, whatever was passed for them, and forwards the other 25 arguments unchanged. Only
		// eight parameters have a default here (bits 0x40, 0x4000, 0x8000, 0x10000, 0x400000,
		// 0x800000, 0x1000000, 0x2000000). Setting any other bit has no effect because those
		// positions are always passed through as given.
		this(userQuantity, backgroundImage, colors, itemId, networkId, networkTicketImage, (mask & 0x40) != 0 ? Boolean.TRUE : isValidBeforeStart, photoMandatory, product, remainingPunches, remainingConnections, signature, ticketId, ticketIdentifier, (mask & 0x4000) != 0 ? Boolean.FALSE : showRemainingValidations, (0x8000 & mask) != 0 ? TransportType.BUS.getValue() : transportType, (0x10000 & mask) != 0 ? ValidationType.CONNECTION.getValue() : validationType, ticketInfo, ticketToken, userId, userPhoto, validationToken, (0x400000 & mask) != 0 ? null : infoText, (0x800000 & mask) != 0 ? false : isOD, (0x1000000 & mask) != 0 ? null : odPaidTrip, (mask & 0x2000000) != 0 ? null : validationNetworkIds, networkQrCodeEnabled);
	}

	public final String getItemId() {
		return itemId;
	}

	public final Integer getRemainingPunches() {
		return remainingPunches;
	}

	public final Integer getRemainingConnections() {
		return remainingConnections;
	}

	public final TicketInfo getTicketInfo() {
		return ticketInfo;
	}

	public final String getSignature() {
		return signature;
	}

	public final String getNetworkTicketImage() {
		return networkTicketImage;
	}

	/**
	 * May return null when the value was never supplied, so callers that unbox it need a null
	 * check first.
	 */
	public final Boolean isValidBeforeStart() {
		return isValidBeforeStart;
	}

	/**
	 * Primitive getter: returns false when the flag was not provided, never null.
	 */
	public final boolean isOD() {
		return isOD;
	}

	public final Product getProduct() {
		return product;
	}

	public final Boolean getShowRemainingValidations() {
		return showRemainingValidations;
	}

	public final ODPaidTrip getOdPaidTrip() {
		return odPaidTrip;
	}

	public final String getUserPhoto() {
		return userPhoto;
	}

	public final String getTransportType() {
		return transportType;
	}

	public final String getValidationType() {
		return validationType;
	}

	public final String getUserId() {
		return userId;
	}

	public final String getTicketToken() {
		return ticketToken;
	}

	public final List<String> getValidationNetworkIds() {
		return validationNetworkIds;
	}

	public final List<String> getColors() {
		return colors;
	}

	public final Boolean getPhotoMandatory() {
		return photoMandatory;
	}

	public final String getNetworkId() {
		return networkId;
	}

	public final String getTicketIdentifier() {
		return ticketIdentifier;
	}

	public final String getTicketId() {
		return ticketId;
	}

	public final Integer getUserQuantity() {
		return userQuantity;
	}

	public final Boolean getNetworkQrCodeEnabled() {
		return networkQrCodeEnabled;
	}

	public final String getBackgroundImage() {
		return backgroundImage;
	}

	public final String getValidationToken() {
		return validationToken;
	}

	/**
	 * Lists every field, including signature and token values, in constructor order inside
	 * "Ticket(...)".
	 */
	public String toString() {
		return "Ticket(userQuantity=" + userQuantity + ", backgroundImage=" + backgroundImage + ", colors=" + colors + ", itemId=" + itemId + ", networkId=" + networkId + ", networkTicketImage=" + networkTicketImage + ", isValidBeforeStart=" + isValidBeforeStart + ", photoMandatory=" + photoMandatory + ", product=" + product + ", remainingPunches=" + remainingPunches + ", remainingConnections=" + remainingConnections + ", signature=" + signature + ", ticketId=" + ticketId + ", ticketIdentifier=" + ticketIdentifier + ", showRemainingValidations=" + showRemainingValidations + ", transportType=" + transportType + ", validationType=" + validationType + ", ticketInfo=" + ticketInfo + ", ticketToken=" + ticketToken + ", userId=" + userId + ", userPhoto=" + userPhoto + ", validationToken=" + validationToken + ", infoText=" + infoText + ", isOD=" + isOD + ", odPaidTrip=" + odPaidTrip + ", validationNetworkIds=" + validationNetworkIds + ", networkQrCodeEnabled=" + networkQrCodeEnabled + ")";
	}

	/**
	 * Standard 31-multiplier chain over the same fields that equals compares, so equal tickets
	 * always produce equal hashes. A null field contributes 0, and int overflow simply wraps.
	 */
	public int hashCode() {
		Integer userQuantity = this.userQuantity;
		// Example: with userQuantity = 2 the running value starts at 2 * 31 = 62, and each later
		// field is added and then multiplied by 31 again.
		int result = (userQuantity != null ? userQuantity.hashCode() : 0) * 31;
		String backgroundImage = this.backgroundImage;
		result = (result + (backgroundImage != null ? backgroundImage.hashCode() : 0)) * 31;
		List<String> colors = this.colors;
		result = (result + (colors != null ? colors.hashCode() : 0)) * 31;
		String itemId = this.itemId;
		result = (result + (itemId != null ? itemId.hashCode() : 0)) * 31;
		String networkId = this.networkId;
		result = (result + (networkId != null ? networkId.hashCode() : 0)) * 31;
		String networkTicketImage = this.networkTicketImage;
		result = (result + (networkTicketImage != null ? networkTicketImage.hashCode() : 0)) * 31;
		Boolean isValidBeforeStart = this.isValidBeforeStart;
		result = (result + (isValidBeforeStart != null ? isValidBeforeStart.hashCode() : 0)) * 31;
		Boolean photoMandatory = this.photoMandatory;
		result = (result + (photoMandatory != null ? photoMandatory.hashCode() : 0)) * 31;
		Product product = this.product;
		result = (result + (product != null ? product.hashCode() : 0)) * 31;
		Integer remainingPunches = this.remainingPunches;
		result = (result + (remainingPunches != null ? remainingPunches.hashCode() : 0)) * 31;
		Integer remainingConnections = this.remainingConnections;
		result = (result + (remainingConnections != null ? remainingConnections.hashCode() : 0)) * 31;
		String signature = this.signature;
		result = (result + (signature != null ? signature.hashCode() : 0)) * 31;
		String ticketId = this.ticketId;
		result = (result + (ticketId != null ? ticketId.hashCode() : 0)) * 31;
		String ticketIdentifier = this.ticketIdentifier;
		result = (result + (ticketIdentifier != null ? ticketIdentifier.hashCode() : 0)) * 31;
		Boolean showRemainingValidations = this.showRemainingValidations;
		result = (result + (showRemainingValidations != null ? showRemainingValidations.hashCode() : 0)) * 31;
		String transportType = this.transportType;
		result = (result + (transportType != null ? transportType.hashCode() : 0)) * 31;
		String validationType = this.validationType;
		result = (result + (validationType != null ? validationType.hashCode() : 0)) * 31;
		TicketInfo ticketInfo = this.ticketInfo;
		result = (result + (ticketInfo != null ? ticketInfo.hashCode() : 0)) * 31;
		String ticketToken = this.ticketToken;
		result = (result + (ticketToken != null ? ticketToken.hashCode() : 0)) * 31;
		String userId = this.userId;
		result = (result + (userId != null ? userId.hashCode() : 0)) * 31;
		String userPhoto = this.userPhoto;
		result = (result + (userPhoto != null ? userPhoto.hashCode() : 0)) * 31;
		String validationToken = this.validationToken;
		result = (result + (validationToken != null ? validationToken.hashCode() : 0)) * 31;
		String infoText = this.infoText;
		result = (result + (infoText != null ? infoText.hashCode() : 0)) * 31;
		// The primitive boolean contributes 1 for true and 0 for false instead of calling
		// Boolean.hashCode.
		int isODHash = this.isOD ? 1 : 0;
		result = (result + isODHash) * 31;
		ODPaidTrip odPaidTrip = this.odPaidTrip;
		result = (result + (odPaidTrip != null ? odPaidTrip.hashCode() : 0)) * 31;
		List<String> validationNetworkIds = this.validationNetworkIds;
		result = (result + (validationNetworkIds != null ? validationNetworkIds.hashCode() : 0)) * 31;
		Boolean networkQrCodeEnabled = this.networkQrCodeEnabled;
		// The last field is added without a trailing multiplication, which closes the chain.
		return result + (networkQrCodeEnabled != null ? networkQrCodeEnabled.hashCode() : 0);
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		// instanceof also rejects null, so equals(null) returns false.
		if (!(obj instanceof Ticket)) {
			return false;
		}
		Ticket ticket = (Ticket) obj;
		// Intrinsics.areEqual treats two nulls as equal and otherwise calls equals. The lists
		// therefore match only with the same elements in the same order, and Product, TicketInfo
		// and ODPaidTrip rely on their own equals.
		return Intrinsics.areEqual(this.userQuantity, ticket.userQuantity) && Intrinsics.areEqual(this.backgroundImage, ticket.backgroundImage) && Intrinsics.areEqual(this.colors, ticket.colors) && Intrinsics.areEqual(this.itemId, ticket.itemId) && Intrinsics.areEqual(this.networkId, ticket.networkId) && Intrinsics.areEqual(this.networkTicketImage, ticket.networkTicketImage) && Intrinsics.areEqual(this.isValidBeforeStart, ticket.isValidBeforeStart) && Intrinsics.areEqual(this.photoMandatory, ticket.photoMandatory) && Intrinsics.areEqual(this.product, ticket.product) && Intrinsics.areEqual(this.remainingPunches, ticket.remainingPunches) && Intrinsics.areEqual(this.remainingConnections, ticket.remainingConnections) && Intrinsics.areEqual(this.signature, ticket.signature) && Intrinsics.areEqual(this.ticketId, ticket.ticketId) && Intrinsics.areEqual(this.ticketIdentifier, ticket.ticketIdentifier) && Intrinsics.areEqual(this.showRemainingValidations, ticket.showRemainingValidations) && Intrinsics.areEqual(this.transportType, ticket.transportType) && Intrinsics.areEqual(this.validationType, ticket.validationType) && Intrinsics.areEqual(this.ticketInfo, ticket.ticketInfo) && Intrinsics.areEqual(this.ticketToken, ticket.ticketToken) && Intrinsics.areEqual(this.userId, ticket.userId) && Intrinsics.areEqual(this.userPhoto, ticket.userPhoto) && Intrinsics.areEqual(this.validationToken, ticket.validationToken) && Intrinsics.areEqual(this.infoText, ticket.infoText) && this.isOD == ticket.isOD && Intrinsics.areEqual(this.odPaidTrip, ticket.odPaidTrip) && Intrinsics.areEqual(this.validationNetworkIds, ticket.validationNetworkIds) && Intrinsics.areEqual(this.networkQrCodeEnabled, ticket.networkQrCodeEnabled);
	}

	@Override
	public int describeContents() {
		// 0 means the parcel content carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel parcel, final int flags) {
		// Throws if Android passes a null Parcel, before anything is written.
		Intrinsics.checkParameterIsNotNull(parcel, "parcel");

		// Nullable Integer encoding: a value of 3 writes 1 then 3, while null writes only 0.
		// createFromParcel reads the flag first to know whether a second int follows.
		Integer userQuantity = this.userQuantity;
		if (userQuantity != null) {
			parcel.writeInt(1);
			parcel.writeInt(userQuantity);
		} else {
			parcel.writeInt(0);
		}

		parcel.writeString(backgroundImage);
		// writeStringList accepts a null list, and createStringArrayList later returns null for
		// it, so a null colors list survives the round trip.
		parcel.writeStringList(colors);
		parcel.writeString(itemId);
		parcel.writeString(networkId);
		parcel.writeString(networkTicketImage);

		// Nullable Boolean encoding uses two ints when present (true writes 1, 1 and false writes
		// 1, 0) and a single 0 when null.
		Boolean isValidBeforeStart = this.isValidBeforeStart;
		if (isValidBeforeStart != null) {
			parcel.writeInt(1);
			parcel.writeInt(isValidBeforeStart ? 1 : 0);
		} else {
			parcel.writeInt(0);
		}

		Boolean photoMandatory = this.photoMandatory;
		if (photoMandatory != null) {
			parcel.writeInt(1);
			parcel.writeInt(photoMandatory ? 1 : 0);
		} else {
			parcel.writeInt(0);
		}

		// writeParcelable records the object's class along with its contents and accepts null. The
		// reader needs a class loader that can resolve Product.
		parcel.writeParcelable(product, flags);

		Integer remainingPunches = this.remainingPunches;
		if (remainingPunches != null) {
			parcel.writeInt(1);
			parcel.writeInt(remainingPunches);
		} else {
			parcel.writeInt(0);
		}

		Integer remainingConnections = this.remainingConnections;
		if (remainingConnections != null) {
			parcel.writeInt(1);
			parcel.writeInt(remainingConnections);
		} else {
			parcel.writeInt(0);
		}

		// ticketId is never null here because the constructor rejects null, so it always
		// round-trips as a real string.
		parcel.writeString(signature);
		parcel.writeString(ticketId);
		parcel.writeString(ticketIdentifier);

		Boolean showRemainingValidations = this.showRemainingValidations;
		if (showRemainingValidations != null) {
			parcel.writeInt(1);
			parcel.writeInt(showRemainingValidations ? 1 : 0);
		} else {
			parcel.writeInt(0);
		}

		parcel.writeString(transportType);
		parcel.writeString(validationType);
		parcel.writeParcelable(ticketInfo, flags);
		parcel.writeString(ticketToken);
		parcel.writeString(userId);
		parcel.writeString(userPhoto);
		parcel.writeString(validationToken);
		parcel.writeString(infoText);
		// Written as a single int with no presence flag, because isOD cannot be null.
		parcel.writeInt(isOD ? 1 : 0);
		parcel.writeParcelable(odPaidTrip, flags);
		// This is the second string list, read back by the second createStringArrayList call;
		// swapping it with colors would exchange their contents.
		parcel.writeStringList(validationNetworkIds);

		Boolean networkQrCodeEnabled = this.networkQrCodeEnabled;
		if (networkQrCodeEnabled != null) {
			parcel.writeInt(1);
			parcel.writeInt(networkQrCodeEnabled ? 1 : 0);
		} else {
			parcel.writeInt(0);
		}
	}

	/**
	 * Reads fields in exactly the sequence writeToParcel writes them. Any field added, removed or
	 * reordered on one side must be mirrored on the other, or every later read shifts and yields
	 * corrupt values.
	 */
	public static final class Creator implements Parcelable.Creator<Ticket> {

		@Override
		public Ticket createFromParcel(final Parcel in) {
			// Throws before reading if Android hands over a null Parcel.
			Intrinsics.checkParameterIsNotNull(in, "in");

			Integer userQuantity = null;
			// A non-zero flag means an int value follows. A 0 flag leaves userQuantity null and
			// consumes nothing more.
			if (in.readInt() != 0) {
				userQuantity = in.readInt();
			}

			String backgroundImage = in.readString();

			// Returns null when a null list was written, and a new ArrayList otherwise.
			List<String> colors = in.createStringArrayList();

			String itemId = in.readString();

			String networkId = in.readString();

			String networkTicketImage = in.readString();

			Boolean isValidBeforeStart = null;
			if (in.readInt() != 0) {
				// Any non-zero int after the flag becomes true, which matches the 1/0 written for
				// the Boolean value.
				isValidBeforeStart = in.readInt() != 0;
			}

			Boolean photoMandatory = null;
			if (in.readInt() != 0) {
				photoMandatory = in.readInt() != 0;
			}

			// Ticket's class loader is passed so the Parcel can load the Product class by the name
			// stored with it.
			Product product = in.readParcelable(Ticket.class.getClassLoader());

			Integer remainingPunches = null;
			if (in.readInt() != 0) {
				remainingPunches = in.readInt();
			}

			Integer remainingConnections = null;
			if (in.readInt() != 0) {
				remainingConnections = in.readInt();
			}

			String signature = in.readString();
			// If the parcel held a null here, the constructor call below would throw because of
			// its ticketId check.
			String ticketId = in.readString();
			String ticketIdentifier = in.readString();

			Boolean showRemainingValidations = null;
			if (in.readInt() != 0) {
				showRemainingValidations = in.readInt() != 0;
			}

			String transportType = in.readString();
			String validationType = in.readString();
			TicketInfo ticketInfo = in.readParcelable(Ticket.class.getClassLoader());
			String ticketToken = in.readString();
			String userId = in.readString();
			String userPhoto = in.readString();
			String validationToken = in.readString();
			String infoText = in.readString();

			// Read with no flag, mirroring the single int written for the primitive isOD.
			boolean isOD = in.readInt() != 0;

			ODPaidTrip odPaidTrip = in.readParcelable(Ticket.class.getClassLoader());

			// Read last among the lists to match the write order of validationNetworkIds after
			// odPaidTrip.
			List<String> validationNetworkIds = in.createStringArrayList();

			Boolean networkQrCodeEnabled = null;
			if (in.readInt() != 0) {
				networkQrCodeEnabled = in.readInt() != 0;
			}

			// Reconstructeur d'objet
			return new Ticket(
					userQuantity,
					backgroundImage,
					colors,
					itemId,
					networkId,
					networkTicketImage,
					isValidBeforeStart,
					photoMandatory,
					product,
					remainingPunches,
					remainingConnections,
					signature,
					ticketId,
					ticketIdentifier,
					showRemainingValidations,
					transportType,
					validationType,
					ticketInfo,
					ticketToken,
					userId,
					userPhoto,
					validationToken,
					infoText,
					isOD,
					odPaidTrip,
					validationNetworkIds,
					networkQrCodeEnabled
			);
		}

		@Override
		public Ticket[] newArray(int size) {
			// Returns an array of nulls of the given size, as Parcelable.Creator requires for
			// typed array unparceling.
			return new Ticket[size];
		}
	}
}
