/*
 * Describes one traffic event from a traffics list: an id, a multiline flag, a single Line, a
 * type, the affected TrafficLine entries under line_ids, and a description. Every field may be
 * null, including the boxed Boolean, so equals compares with null-tolerant checks and hashCode
 * counts each null as 0. No getter exposes multiline; it affects only equality, hashing and the
 * text form.
 */
package fr.torrolix.catp.repo.model;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import fr.torrolix.catp.repo.model.v2.TrafficLine;

import java.util.List;

public final class TrafficInfo {
  @SerializedName("id")
  private final String id;

  /**
   * Boxed, so it can be null as well as true or false, and equals compares it with areEqual rather
   * than ==.
   */
  @SerializedName("multiline")
  private final Boolean multiline;

  @SerializedName("line")
  private final Line line;

  @SerializedName("type")
  private final String type;

  @SerializedName("line_ids")
  private final List<TrafficLine> line_ids;

  @SerializedName("description")
  private final String description;

  public TrafficInfo(String id, Boolean multiline, Line line, String type, List<TrafficLine> line_ids, String description) {
    this.id = id;
    this.multiline = multiline;
    this.line = line;
    this.type = type;
    this.line_ids = line_ids;
    this.description = description;
  }

  public final String getDescription() {
    return this.description;
  }

  public final String getId() {
    return this.id;
  }

  public final Line getLine() {
    return this.line;
  }

  /**
   * Returns the stored list instance itself, so callers share it with this object.
   */
  public final List<TrafficLine> getLineIds() {
    return this.line_ids;
  }

  public final String getType() {
    return this.type;
  }

  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof TrafficInfo)) {
      return false;
    }
    TrafficInfo info = (TrafficInfo) object;
    if (!Intrinsics.areEqual(id, info.id)) {
      return false;
    }
    if (!Intrinsics.areEqual(multiline, info.multiline)) {
      return false;
    }
    if (!Intrinsics.areEqual(line, info.line)) {
      return false;
    }
    if (!Intrinsics.areEqual(type, info.type)) {
      return false;
    }
    if (!Intrinsics.areEqual(line_ids, info.line_ids)) {
      return false;
    }
    return Intrinsics.areEqual(description, info.description);
  }

  public int hashCode() {
    String id = this.id;
    // Folds the six fields in declaration order as h = h*31 + field hash. Example: if every field
    // is null, each step yields 0 and the result is 0.
    int i = (id == null ? 0 : id.hashCode()) * 31;
    Boolean multiline = this.multiline;
    int result = (i + (multiline == null ? 0 : multiline.hashCode())) * 31;
    Line line = this.line;
    int i2 = (result + (line == null ? 0 : line.hashCode())) * 31;
    String type = this.type;
    int i3 = (i2 + (type == null ? 0 : type.hashCode())) * 31;
    List<TrafficLine> list = line_ids;
    int i4 = (i3 + (list == null ? 0 : list.hashCode())) * 31;
    String description = this.description;
    return i4 + (description != null ? description.hashCode() : 0);
  }

  public String toString() {
    return "TrafficInfo(id=" + this.id + ", multiline=" + this.multiline + ", line=" + this.line + ", type=" + this.type + ", line_ids=" + this.line_ids + ", description=" + this.description + ')';
  }
}
