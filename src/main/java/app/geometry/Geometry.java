/*
 * Static float helpers for plane geometry: distances come from Math.hypot, and the farthest-corner
 * query feeds four of them into max4.
 */
package app.geometry;

public final class Geometry {
  public static float distance(final float _x1, final float _y1, final float _x2, final float _y2) {
    return (float)Math.hypot(_x2 - _x1, _y2 - _y1);
  }

  // largest distance from (_px, _py) to one of the four corners of the rectangle
  public static float maxCornerDistance(final float _px, final float _py, final float _l, final float _t, final float _r, final float _b) {
    return max4(Geometry.distance(_px, _py, _l, _t), Geometry.distance(_px, _py, _r, _t), Geometry.distance(_px, _py, _r, _b), Geometry.distance(_px, _py, _l, _b));
  }

  /**
   * Not clamped: step 0 gives _v1, 1 gives _v2, 0.5 the midpoint, and steps outside 0..1
   * extrapolate.
   */
  public static float lerp(final float _v1, final float _v2, final float _step) {
    return ((1.0f - _step) * _v1) + (_step * _v2);
  }

  public static float max4(final float _v1, final float _v2, final float _v3, final float _v4) {
    // Ties still yield the maximum, e.g. (3,3,1,1) falls through to the second 3.
    return ((_v1 > _v2) && (_v1 > _v3) && (_v1 > _v4)) ? _v1 : (((_v2 > _v3) && (_v2 > _v4)) ? _v2 : ((_v3 > _v4) ? _v3 : _v4));
  }
}
