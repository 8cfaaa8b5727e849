/*
 * Generic Gson wrapper holding one payload under the JSON key response; equals, hashCode and
 * toString delegate to that payload, and a null payload hashes to 0.
 */
package app.transit.realtime;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class Response<T> {

    /**
     * With no constructor declared, this starts null and is filled only by deserialization, which
     * needs the full parameterized type since T is erased.
     */
    @SerializedName("response")
    private T response;

    public final T getResponse() {
        return this.response;
    }

    public int hashCode() {
        T t = this.response;
        return t != null ? t.hashCode() : 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            // The check ignores T, so wrappers around different payload types are equal whenever
            // their payloads are equal.
            if (!(obj instanceof Response)) {
                return false;
            }
            Response response = (Response) obj;
            if (Intrinsics.areEqual(this.response, response.response)) {
                return true;
            }
            return false;
        }
        return true;
    }

    public String toString() {
        String str = "Response(response=" + this.response + ")";
        return str;
    }
}
