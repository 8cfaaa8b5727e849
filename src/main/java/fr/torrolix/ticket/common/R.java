package fr.torrolix.ticket.common;

public final class R {
    public static final class string {
        public static final int common_alert_phone_in_use=0x7f1100fb;
        public static final int common_alert_mail_in_use=0x7f1100e5;
        public static final int common_alert_login_error=0x7f1100e3;
        public static final int common_error_token_invalide=0x7f110126;
        public static final int common_alert_error=0x7f1100d8;
        public static final int common_alert_message_network_error=0x7f1100e8;
        public static final int common_alert_message_ticket_invalid = 0x7f1100eb;
        public static final int common_alert_qrcode__invalid=0x7f110102;
        public static final int common_error_validation_date=0x7f110127;
        public static final int common_error_voucherify_2001=0x7f110128;
        public static final int common_error_voucherify_2002=0x7f110129;
        public static final int common_error_voucherify_2003=0x7f11012a;
        public static final int common_error_voucherify_2004=0x7f11012b;
        public static final int common_error_voucherify_2005=0x7f11012c;
        public static final int common_error_voucherify_2006=0x7f11012d;
        public static final int common_error_voucherify_2201=0x7f11012e;
        public static final int common_error__mail_not_existing = 0x7f11011e;
        public static final int date_format_datetime=0x7f110192;
        public static final int common_error_phone_number_invalid = 0x7f110123;
        public static final int common_error_phone_verification_code_invalid = 0x7f110124;
    }
}
