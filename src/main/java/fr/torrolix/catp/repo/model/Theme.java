/*
 * Holds the external_apps list of a theme as parsed by Gson and read through getExternalApp. The
 * list may be null; equals and toString accept that, and hashCode returns 0 for it.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Theme {
  @SerializedName("external_apps")
  private List<ExternalApp> externalApp;

  public final List<ExternalApp> getExternalApp() {
    return this.externalApp;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof Theme)) {
      return false;
    }
    Theme theme = (Theme) object;
    return Intrinsics.areEqual(externalApp, theme.externalApp);
  }

  public int hashCode() {
    List<ExternalApp> list = externalApp;
    return list == null ? 0 : list.hashCode();
  }

  public String toString() {
    return "Theme(externalApp=" + this.externalApp + ')';
  }
}
