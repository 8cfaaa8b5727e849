/*
 * Holds three public static string keys: user id, user uid and token-invalid flag.
 */
package app.config;

public class SessionKeys {
    public static String userIdKey = "user.id";
    public static String userUidKey ="user.uid";
    public static String tokenInvalidKey="TOKEN_INVALID";

}
