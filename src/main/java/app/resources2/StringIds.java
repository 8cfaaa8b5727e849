/*
 * Holds two int constants; one is blank final, assigned in the static block.
 */
package app.resources2;

public final class StringIds {
    public static final int fui_error_weak_password;
    public static final int mtrl_badge_content_description = 2131689473;

    static {
        fui_error_weak_password = 2131689472;
    }
}
