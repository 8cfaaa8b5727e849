/*
 * Declares an empty final class with no members or behavior.
 */
package app.database;

public final class DatabaseSchema {}
