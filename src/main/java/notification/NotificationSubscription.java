package notification;

/**
 * The push server's "notifsubscr" object in a subscribe answer; the app reads none of its members.
 */
public final class NotificationSubscription {
}
