/*
 * Holds integer resource identifiers as constants; ap_screen_protector alone is assigned in the
 * static initializer rather than inline.
 */
package brilano;

public final class ResourceIds {

	public static final int abc_action_bar_embed_tabs = 2130968576;
	public static final int abc_config_actionMenuItemAllCaps = 2130968577;
	public static final int ap_screen_protector;
	public static final int mtrl_btn_textappearance_all_caps = 2130968611;

	static {
		ap_screen_protector = 2130968578;
	}
}
