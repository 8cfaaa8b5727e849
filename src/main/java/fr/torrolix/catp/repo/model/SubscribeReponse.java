/*
 * Models a notification-subscription reply: a subscription object under notifsubscr and a code
 * string, either of which may be null.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import notification.NotificationSubscription;

public final class SubscribeReponse {
  @SerializedName("notifsubscr")
  private NotificationSubscription notifsubscr;

  @SerializedName("code")
  private final String code;

  // notifsubscr is taken from the argument; deserialization may also fill it.
  public SubscribeReponse(NotificationSubscription notifsubscr, String code) {
    this.notifsubscr = notifsubscr;
    this.code = code;
  }

  public final String getCode() {
    return this.code;
  }

  // Default-argument constructor: bits 1 and 2 of mask replace the arguments with null.
  public SubscribeReponse(NotificationSubscription notifsubscr, String code, int mask, DefaultConstructorMarker marker) {
    // Example: mask 2 keeps notifsubscr and replaces code with null, while mask 3 replaces both.
    this((mask & 1) != 0 ? null : notifsubscr, (mask & 2) != 0 ? null : code);
  }

  /**
   * Mask 3 sets both bits, so both fields start null. Only code has a getter.
   */
  public SubscribeReponse() {
    this(null, null, 3, null);
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof SubscribeReponse)) {
      return false;
    }
    SubscribeReponse reponse = (SubscribeReponse) object;
    if (!Intrinsics.areEqual(notifsubscr, reponse.notifsubscr)) {
      return false;
    }
    return Intrinsics.areEqual(code, reponse.code);
  }

  public int hashCode() {
    // The subscription is left out of the hash, which still agrees with equals because equal
    // replies have equal codes. Example: a null code gives 0, and code "x" gives "x".hashCode().
    int result = 0 * 31;
    String str = code;
    return result + (str != null ? str.hashCode() : 0);
  }

  public String toString() {
    return "SubscribeReponse(notifsubscr=" + this.notifsubscr + ", code=" + this.code + ')';
  }
}
