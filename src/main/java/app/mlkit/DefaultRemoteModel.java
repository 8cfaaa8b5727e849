/*
 * RemoteModel subclass with no members of its own; all of its behavior is inherited.
 */
package app.mlkit;

public final class DefaultRemoteModel extends RemoteModel {}
