/*
 * Immutable request passed to the image contract, saying whether to capture from the camera and
 * whether to overlay face guidelines. equals and hashCode both use the two flags, so two requests
 * are equal exactly when both flags match.
 */
package app.imagecapture;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GetImageData {
  public final boolean fromCamera;
  public final boolean showFaceGuidelines;

  public GetImageData(boolean fromCamera, boolean showFaceGuidelines) {
    this.fromCamera = fromCamera;
    this.showFaceGuidelines = showFaceGuidelines;
  }

  public final boolean getFromCamera() {
    return fromCamera;
  }

  public final boolean getShowFaceGuidelines() {
    return showFaceGuidelines;
  }

  // Default-argument constructor: bit 2 of the mask selects false for showFaceGuidelines.
  public GetImageData(boolean fromCamera, boolean showFaceGuidelines, int mask, DefaultConstructorMarker marker) {
    // For example, mask 2 with showFaceGuidelines=true yields false, mask 0 keeps the value given,
    // and other mask bits have no effect.
    this(fromCamera, (mask & 2) != 0 ? false : showFaceGuidelines);
  }

  @Override
  public boolean equals(Object any) {
    if (this == any) {
      return true;
    }
    if (!(any instanceof GetImageData)) {
      return false;
    }
    GetImageData that = (GetImageData) any;
    if (this.fromCamera != that.fromCamera) {
      return false;
    }
    if (this.showFaceGuidelines != that.showFaceGuidelines) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Results range from 0 to 32: fromCamera=true with showFaceGuidelines=false gives 31, and both
    // true give 32, so the four combinations hash distinctly.
    int hashCode = (fromCamera ? 1 : 0) * 31;
    hashCode = (hashCode + (showFaceGuidelines ? 1 : 0));
    return hashCode;
  }

  @Override
  public String toString() {
    return "GetImageData(" +
        "fromCamera=" + fromCamera + ", " +
        "showFaceGuidelines=" + showFaceGuidelines + ")";
  }
}
