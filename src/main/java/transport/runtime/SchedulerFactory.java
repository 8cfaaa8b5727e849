/*
 * Factory that produces an AppSession from five providers. get() pulls a value from each provider
 * at call time and hands them to newScheduler, which builds a new AppSession on every call. The
 * static create builds the factory itself when the graph is wired.
 */
package transport.runtime;

import di.Factory;

import app.provider.Provider2;

import scheduling.Worker;

import time.Clock;

import work.Dispatcher;
import work.WorkScheduler;

public final class SchedulerFactory implements Factory<AppSession> {
  /**
   * Both clock providers have the type Clock, so swapping the backend and config arguments
   * compiles but changes which clock the session gets. The component passes the system clock first
   * and the monotonic clock second.
   */
  public final Provider2<Clock> backendProvider;
  public final Provider2<Clock> configProvider;
  public final Provider2<Worker> workerProvider;
  public final Provider2<WorkScheduler> eventStoreProvider;
  public final Provider2<Dispatcher> dispatcherProvider;

  public SchedulerFactory(
          Provider2<Clock> backendProvider,
          Provider2<Clock> configProvider,
          Provider2<Worker> workerProvider,
          Provider2<WorkScheduler> eventStoreProvider,
          Provider2<Dispatcher> dispatcherProvider) {
    this.backendProvider = backendProvider;
    this.configProvider = configProvider;
    this.workerProvider = workerProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AppSession get() {
    // Argument order must match the AppSession constructor: backend clock, config clock, worker,
    // work scheduler, dispatcher.
    return newScheduler(
      backendProvider.get(),
      configProvider.get(),
      workerProvider.get(),
      eventStoreProvider.get(),
      dispatcherProvider.get());
  }

  public static SchedulerFactory create(
          Provider2<Clock> backendProvider,
          Provider2<Clock> configProvider,
          Provider2<Worker> workerProvider,
          Provider2<WorkScheduler> eventStoreProvider,
          Provider2<Dispatcher> dispatcherProvider) {
    return new SchedulerFactory(backendProvider, configProvider, workerProvider, eventStoreProvider, dispatcherProvider);
  }

  public static AppSession newScheduler(
      Clock backend,
      Clock config,
      Worker worker,
      WorkScheduler eventStore,
      Dispatcher dispatcher) {
    return new AppSession(backend, config, worker, eventStore, dispatcher);
  }
}
