/*
 * Provider2 whose get returns the TrafficApi from Repositories.instance.provideClock, passed
 * through Preconditions2.checkProvidesNotNull.
 */
package app.inject;

public final class RepositoryProvider implements app.provider.Provider2 {
  @Override
  public app.api.TrafficApi get() {
    return provideRepository();
  }

  public static app.api.TrafficApi provideRepository() {
    return app.di.Preconditions2.checkProvidesNotNull(Repositories.instance.provideClock());
  }
}
