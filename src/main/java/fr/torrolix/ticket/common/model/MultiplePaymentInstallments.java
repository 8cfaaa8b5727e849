/*
 * Parcelable pair of nullable Integers, amount and installments, with value equality. The mask
 * constructor nulls selected arguments, and the no-arg constructor passes 3 to null both.
 * writeToParcel writes each value as a presence flag followed by the int when present, and Creator
 * reads the same layout, so a null survives a round trip as null rather than becoming 0.
 */
package fr.torrolix.ticket.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MultiplePaymentInstallments implements Parcelable {

    private Integer amount;
    private Integer installments;

    public MultiplePaymentInstallments(Integer amount, Integer installments) {
        this.amount = amount;
        this.installments = installments;
    }

    // Each bit set in mask replaces the matching argument with its default (null)
    public MultiplePaymentInstallments(Integer amount, Integer installments, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : amount, (mask & 2) != 0 ? null : installments);
    }

    public MultiplePaymentInstallments() {
        this(null, null, 3, null);
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MultiplePaymentInstallments) {
                MultiplePaymentInstallments otherInstallments = (MultiplePaymentInstallments)other;
                // Intrinsics.areEqual is null-safe, so two null amounts count as equal.
                if (Intrinsics.areEqual(this.amount, otherInstallments.amount) && Intrinsics.areEqual(this.installments, otherInstallments.installments)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        Integer value = this.amount;
        // A null counts as 0. For example, amount 10 and installments 3 give 10*31+3 = 313.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.installments;
        result += (value != null ? value.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "MultiplePaymentInstallments(amount=" + this.amount + ", installments=" + this.installments + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Integer value = this.amount;
        if (value != null) {
            // A present value takes two ints (flag 1, then the value); a null takes one int (flag
            // 0), so the reader must check each flag before reading a value.
            parcel.writeInt(1);
            parcel.writeInt(value);
        } else {
            parcel.writeInt(0);
        }

        value = this.installments;
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeInt(value);
        } else {
            parcel.writeInt(0);
        }

    }

    public static final Parcelable.Creator CREATOR = new MultiplePaymentInstallments.Creator();

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Each ternary reads the flag first and reads the value only when the flag is
            // non-zero. Left-to-right evaluation keeps amount's reads before installments'. For
            // example, parcel ints [1, 10, 0] give amount 10 and installments null.
            return new MultiplePaymentInstallments(in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null, in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null);
        }

        @Override
        public final Object[] newArray(int size) {
            return new MultiplePaymentInstallments[size];
        }
    }
}
