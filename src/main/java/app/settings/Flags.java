package app.settings;

/**
 * Process-wide mutable switch that starts false and is shared by every reader.
 */
public final class Flags {
  /* static fields */
  public static boolean enabled = false;
  /* static fields */
}
