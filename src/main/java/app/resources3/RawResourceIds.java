/*
 * Maps raw resource names to ids 0x7f100000 through 0x7f10000a, one per field, rising in
 * declaration order with no value skipped. Four fields are blank finals set by the static block,
 * so only the rest are constant expressions.
 */
package app.resources3;

/** @noinspection ALL*/
public final class RawResourceIds {
	public final static int anim_bus = 0x7f100000;

	public final static int anim_expired_ticket = 0x7f100001;

	public final static int anim_train = 0x7f100002;

	public final static int catp_db_config = 0x7f100003;

	public final static int code_promo = 0x7f100004;

	public final static int code_promo_menu;

	public final static int ibeacon;

	public final static int profil_bt_change_photo;

	public final static int td__public_key_preprod = 0x7f100008;

	public final static int td__public_key_production = 0x7f100009;

	public final static int ticketvirtuelle_db_config;

	static {
		code_promo_menu = 0x7f100005;
		ibeacon = 0x7f100006;
		profil_bt_change_photo = 0x7f100007;
		ticketvirtuelle_db_config = 0x7f10000a;
	}

}
