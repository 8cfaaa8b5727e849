/*
 * Checked exception type whose single constructor takes two Boolean flags.
 */
package fr.torrolix.catp.repo.impl;

public final class RealTimeSearchException extends Exception {

    public RealTimeSearchException(Boolean isFailure, Boolean isOffline) {
    }
}
