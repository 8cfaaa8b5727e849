/*
 * Mutable integer width and height pair with value equality, a combined hash and a "WxH" text form
 * such as "2x3".
 */
package app.size;

public final class Size {
  public int width;
  public int height;

  /* getters, setters */
  public int getHeight() { return this.height; }
  public int getWidth() { return this.width; }
  /* getters, setters */

  /* methods */
  @Override
  public boolean equals(final Object _other) {
    if(_other instanceof Size) {
      final Size size = (Size)_other;
      return this.width == size.width && this.height == size.height;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For example, 2x3 gives 2*32713 + 3 = 65429; large widths wrap on int overflow.
    return this.width * 32713 + this.height;
  }

  @Override
  public String toString() {
    return this.width + "x" + this.height;
  }
  /* methods */
}
