/*
 * Contract for pushing application dependencies into a ScoopApplication instance.
 */
package app.inject;

import fr.torrolix.catp.ScoopApplication;

public interface AppInjector {
    void inject(ScoopApplication app);
}
