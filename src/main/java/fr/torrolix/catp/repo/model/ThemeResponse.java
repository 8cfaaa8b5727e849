/*
 * Wraps the theme object of a theme JSON reply. It has no getter, and equality, hashing and the
 * text form all follow the single theme field.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class ThemeResponse {
  @SerializedName("theme")
  private Theme theme;

  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof ThemeResponse)) {
      return false;
    }
    ThemeResponse response = (ThemeResponse) object;
    return Intrinsics.areEqual(theme, response.theme);
  }

  public int hashCode() {
    return theme.hashCode();
  }

  public String toString() {
    return "ThemeResponse(theme=" + this.theme + ')';
  }
}
