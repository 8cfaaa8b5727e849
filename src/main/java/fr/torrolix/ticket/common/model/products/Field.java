/*
 * Holds one form field of a shop item as read from JSON through Gson's SerializedName keys,
 * together with its list of selectable values. Only some of the fields have getters; the nested
 * Value pairs an id with a text and compares by both, so equal values also hash alike.
 */
package fr.torrolix.ticket.common.model.products;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Field {

	@SerializedName("type")
	private String type;
	@SerializedName("values")
	private List<Value> values;

	@SerializedName("id")
	private String id;

	@SerializedName("label")
	private String label;
	/**
	 * The mandatory flag is kept as the raw JSON string rather than a Boolean, so callers must
	 * interpret its text themselves.
	 */
	@SerializedName("mandatory")
	private String mandatory;

	@SerializedName("forDematerializedProducts")
	private Boolean forDematerializedProducts;
	@SerializedName("forPhysicalProducts")
	private Boolean forPhysicalProducts;

	@SerializedName("updatesUserAttribute")
	private Boolean updatesUserAttribute;
	@SerializedName("userAttributeKey")
	private String userAttributeKey;

	/**
	 * Its text is read from the JSON key "values" and its id from "id"; both decide equality and
	 * the hash.
	 */
	public static final class Value {
		@SerializedName("values")
		private String value;

		@SerializedName("id")
		private String id;

		public final String getId() {
			return id;
		}
		public final String getValue() {
			return value;
		}

		@Override
		public boolean equals(Object other) {
			if (this == other) return true;
			if (!(other instanceof Value)) return false;
			Value value = (Value)other;
			return Intrinsics.areEqual(id, value.id) && Intrinsics.areEqual(this.value, value.value);
		}

		@Override
		public int hashCode() {
			String iD = id;
			int result = iD != null ? iD.hashCode() : 0;
			result = result * 31 + (value != null ? value.hashCode() : 0);
			return result;
		}

		@Override
		public String toString() {
			return "Value(id=" + id + ", value=" + value + ")";
		}
	}

	public final String getId() {
		return id;
	}

	public final List<Value> getValues() {
		return values;
	}

	public final String getMandatory() {
		return mandatory;
	}

	public final String getType() {
		return type;
	}

	public final Boolean getForDematerializedProducts() {
		return forDematerializedProducts;
	}

	public final String getLabel() {
		return label;
	}
}
