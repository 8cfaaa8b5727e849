/*
 * Describes a product as sent in JSON and lets it travel between Android components as a
 * Parcelable. All ten fields are final and set once through the constructor, and equals, hashCode
 * and toString cover every one of them. writeToParcel and Creator.createFromParcel share one fixed
 * field order, so a field added, removed or moved in one must change the same way in the other.
 */
package fr.torrolix.ticket.common.model.products;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Product implements Parcelable {
	@SerializedName("productId")
	private final Integer productId;
	@SerializedName("productName")
	private final String productName;

	@SerializedName("photoMandatory")
	private final Boolean photoMandatory;

	@SerializedName("birthdayMandatory")
	private final Boolean birthdayMandatory;

	@SerializedName("addressMandatory")
	private final Boolean addressMandatory;

	@SerializedName("productImageURL")
	private final String productImageURL;

	@SerializedName("dematerialized")
	private final Boolean dematerialized;

	@SerializedName("qtyOwned")
	private final Integer qtyOwned;

	@SerializedName("maxOwned")
	private final Integer maxOwned;
	@SerializedName("infoText")
	private final String infoText;

	public final String getInfoText() {
		return this.infoText;
	}

	public final Integer getMaxOwned() {
		return this.maxOwned;
	}

	public final Boolean getPhotoMandatory() {
		return this.photoMandatory;
	}

	public final Integer getProductId() {
		return this.productId;
	}

	public final String getProductName() {
		return this.productName;
	}

	public final Integer getQtyOwned() {
		return this.qtyOwned;
	}

	/**
	 * The parameter order is the order in which createFromParcel reads values, so it also defines
	 * the parcel layout.
	 */
	public Product(Integer productId, String productName, Boolean photoMandatory, Boolean birthdayMandatory, Boolean addressMandatory,
	               String productImageURL, Boolean dematerialized, Integer qtyOwned, Integer maxOwned, String infoText) {
		this.productId = productId;
		this.productName = productName;
		this.photoMandatory = photoMandatory;
		this.birthdayMandatory = birthdayMandatory;
		this.addressMandatory = addressMandatory;
		this.productImageURL = productImageURL;
		this.dematerialized = dematerialized;
		this.qtyOwned = qtyOwned;
		this.maxOwned = maxOwned;
		this.infoText = infoText;
	}

	/**
	 * Returns 0 because no file descriptors are written into the parcel.
	 */
	public int describeContents() {
		return 0;
	}

	/**
	 * Intrinsics.areEqual treats two nulls as equal, so products that lack the same fields still
	 * match.
	 */
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof Product)) return false;
		Product product = (Product)other;
		return Intrinsics.areEqual(this.productId, product.productId)
				&& Intrinsics.areEqual(this.productName, product.productName)
				&& Intrinsics.areEqual(this.photoMandatory, product.photoMandatory)
				&& Intrinsics.areEqual(this.birthdayMandatory, product.birthdayMandatory)
				&& Intrinsics.areEqual(this.addressMandatory, product.addressMandatory)
				&& Intrinsics.areEqual(this.productImageURL, product.productImageURL)
				&& Intrinsics.areEqual(this.dematerialized, product.dematerialized)
				&& Intrinsics.areEqual(this.qtyOwned, product.qtyOwned)
				&& Intrinsics.areEqual(this.maxOwned, product.maxOwned)
				&& Intrinsics.areEqual(this.infoText, product.infoText);
	}

	/**
	 * Builds the usual 31-based hash over the same ten fields that equals uses, with null counting
	 * as 0. For example, productId 3 with every other field null gives 3 times 31 to the ninth
	 * power, wrapped by int overflow.
	 */
	public int hashCode() {
		int result;

		Integer productId = this.productId;
		result = productId != null?productId.hashCode():0;
		result = result * 31 + (this.productName != null?this.productName.hashCode():0);
		result = result * 31 + (this.photoMandatory != null?this.photoMandatory.hashCode():0);
		result = result * 31 + (this.birthdayMandatory != null?this.birthdayMandatory.hashCode():0);
		result = result * 31 + (this.addressMandatory != null?this.addressMandatory.hashCode():0);
		result = result * 31 + (this.productImageURL != null?this.productImageURL.hashCode():0);
		result = result * 31 + (this.dematerialized != null?this.dematerialized.hashCode():0);
		result = result * 31 + (this.qtyOwned != null?this.qtyOwned.hashCode():0);
		result = result * 31 + (this.maxOwned != null?this.maxOwned.hashCode():0);
		result = result * 31 + (this.infoText != null?this.infoText.hashCode():0);
		return result;
	}

	public String toString() {
		return "Product(productId=" + this.productId + ", productName=" + this.productName + ", photoMandatory=" + this.photoMandatory + ", birthdayMandatory=" + this.birthdayMandatory + ", addressMandatory=" + this.addressMandatory + ", productImageURL=" + this.productImageURL + ", dematerialized=" + this.dematerialized + ", qtyOwned=" + this.qtyOwned + ", maxOwned=" + this.maxOwned + ", infoText=" + this.infoText + ")";
	}

	/**
	 * Nullable Integer and Boolean fields are written as a presence int, 1 or 0, followed by the
	 * value only when it is present. Strings go straight through writeString, which carries null
	 * itself. For example, productId 7 writes 1 then 7, while a null productId writes only 0.
	 */
	public void writeToParcel(Parcel parcel, int flags) {
		Intrinsics.checkParameterIsNotNull(parcel, "parcel");

		if (this.productId != null)  {
			parcel.writeInt(1);
			parcel.writeInt(this.productId);
		} else {
			parcel.writeInt(0);
		}
		parcel.writeString(this.productName);

		if (this.photoMandatory != null) {
			// Booleans are stored as ints, 1 for true and 0 for false, because the presence int
			// written before them already separates the null case.
			int flag = this.photoMandatory.booleanValue()?1:0;
			parcel.writeInt(1);
			parcel.writeInt(flag);
		} else {
			parcel.writeInt(0);
		}
		if (this.birthdayMandatory != null) {
			int flag = this.birthdayMandatory.booleanValue()?1:0;
			parcel.writeInt(1);
			parcel.writeInt(flag);
		} else {
			parcel.writeInt(0);
		}
		if (this.addressMandatory != null) {
			int flag = this.addressMandatory.booleanValue()?1:0;
			parcel.writeInt(1);
			parcel.writeInt(flag);
		} else {
			parcel.writeInt(0);
		}

		parcel.writeString(this.productImageURL);

		if (this.dematerialized != null) {
			int flag = this.dematerialized.booleanValue()?1:0;
			parcel.writeInt(1);
			parcel.writeInt(flag);
		} else {
			parcel.writeInt(0);
		}

		if (this.qtyOwned != null) {
			parcel.writeInt(1);
			parcel.writeInt(this.qtyOwned);
		} else {
			parcel.writeInt(0);
		}

		if (this.maxOwned != null) {
			parcel.writeInt(1);
			parcel.writeInt(this.maxOwned);
		} else {
			parcel.writeInt(0);
		}

		parcel.writeString(this.infoText);
	}

	/**
	 * Android finds the unparceling factory through this static field named CREATOR.
	 */
	public static final Parcelable.Creator CREATOR = new Product.Creator();

	public static final class Creator implements Parcelable.Creator {
		public final Object createFromParcel(Parcel in) {
			// Java evaluates arguments left to right, so each readInt consumes a flag before its
			// value, in exactly the order writeToParcel wrote them. A zero flag makes the ternary
			// skip the value read entirely.
			Intrinsics.checkParameterIsNotNull(in, "in");
			// each nullable value is preceded by a presence flag
			return new Product(
					in.readInt() != 0?Integer.valueOf(in.readInt()):null,
					in.readString(),
					in.readInt() != 0?Boolean.valueOf(in.readInt() != 0):null,
					in.readInt() != 0?Boolean.valueOf(in.readInt() != 0):null,
					in.readInt() != 0?Boolean.valueOf(in.readInt() != 0):null,
					in.readString(),
					in.readInt() != 0?Boolean.valueOf(in.readInt() != 0):null,
					in.readInt() != 0?Integer.valueOf(in.readInt()):null,
					in.readInt() != 0?Integer.valueOf(in.readInt()):null,
					in.readString()
					);
		}
		/**
		 * Lets Android allocate typed arrays when unparceling lists of products.
		 */
		public final Object[] newArray(int size) {
			return new Product[size];
		}
	}
}
