/*
 * Holds one int id, set at class initialization rather than as a constant.
 */
package app.resources3;

/** @noinspection ALL*/
public final class LauncherIconId {
	public final static int launcher;

	static {
		launcher = 0x7f0e0000;
	}

}
