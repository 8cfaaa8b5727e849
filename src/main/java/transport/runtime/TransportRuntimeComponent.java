/*
 * Wires the event transport runtime. initialize builds a graph of providers from the application
 * context, each later provider taking earlier ones as inputs, and the two getters expose the final
 * AppSession and the event backend. The component is created through Builder, which requires an
 * application context. The whole provider graph is assembled in the constructor, and the objects
 * come from the providers when get is called.
 */
package transport.runtime;

import android.content.Context;

import backends.EventStoreProviderFactory;
import backends.SchemaManagerFactory;

import di.DoubleCheck;
import di.InstanceFactory;
import di.Preconditions;

import app.provider.Provider2;

import java.util.concurrent.Executor;

import scheduling.DefaultWorker;
import scheduling.DefaultWorkerFactory;
import scheduling.EventStoreHandlerFactory;
import scheduling.SchedulerJobFactory;

import store.BackendConfigFactory;
import store.EventBackend;
import store.EventBackendFactory;
import store.SchedulingBackend;
import store.StoreNameFactory;
import store.StoreVersionFactory;
import store.UploaderFactory;

import time.MonotonicClockFactory;
import time.SystemClockFactory;

import work.Dispatcher;
import work.DispatcherFactory;
import work.EventStoreHandler;
import work.WorkScheduler;
import work.WorkSchedulerFactory;

public final class TransportRuntimeComponent extends PaymentOrderHolder{

  public Provider2<AppSession> eventDispatcherProvider;


  /**
   * These raw Provider2 fields hold factories whose concrete types are cast back inside
   * initialize.
   */
  public Provider2 eventStoreProvider;

  public Provider2 uploaderProvider;

  public Provider2<EventBackend> backendProvider;

  public Provider2 schemaManagerProvider;

  public Provider2<Context> applicationContextProvider;

  public Provider2<com.google.android.datatransport.runtime.scheduling.jobscheduling.awd_2> schedulerJobProvider;

  public Provider2<Executor> executorProvider;

  public Provider2<EventStoreHandler> eventStoreFactory;

  public Provider2<DefaultWorker> workerProvider;

  public Provider2<WorkScheduler> workSchedulerProvider;

  public Provider2<Dispatcher> dispatcherProvider;

  public TransportRuntimeComponent(Context applicationContext) {
    initialize(applicationContext);
  }

  /**
   * Returns a new Builder typed as the abstract builder, so callers depend only on
   * PaymentOrderHolder.Builder.
   */
  public static PaymentOrderHolder.Builder newBuilder() {
    return new Builder();
  }

  /**
   * Order matters: each factory receives the current value of earlier fields, so moving an
   * assignment above one it depends on would pass null into that factory.
   */
  public final void initialize(final Context applicationContextParam) {
    // The executor, event store, backend and AppSession providers are wrapped with
    // DoubleCheck.provider; the rest are passed as plain factories.
    this.executorProvider = DoubleCheck.provider(ExecutorFactory.create());
    Provider2<Context> factory =
        InstanceFactory.create(applicationContextParam);
    this.applicationContextProvider = factory;
    // The schema manager takes the context plus a system clock and a monotonic clock.
    this.schemaManagerProvider =
        SchemaManagerFactory.create(
            applicationContextProvider, SystemClockFactory.create(), MonotonicClockFactory.create());

    // The cast requires SchemaManagerFactory.create to have returned a SchemaManagerFactory;
    // otherwise a ClassCastException is thrown during initialization.
    this.eventStoreProvider =
        DoubleCheck.provider(
            EventStoreProviderFactory.create(applicationContextProvider, (SchemaManagerFactory) schemaManagerProvider));

    this.uploaderProvider = UploaderFactory.create(applicationContextProvider, StoreNameFactory.create(), StoreVersionFactory.create());

    // Below, this one backend provider is passed twice in a single call, so the same source fills
    // two different parameters.
    this.backendProvider =
        DoubleCheck.provider(
            EventBackendFactory.create(SystemClockFactory.create(), MonotonicClockFactory.create(), BackendConfigFactory.create(), uploaderProvider));
    this.schedulerJobProvider =
        SchedulerJobFactory.create(SystemClockFactory.create());
    this.eventStoreFactory =
        EventStoreHandlerFactory.create(
            applicationContextProvider,
            (Provider2) backendProvider,
            (SchedulerJobFactory) schedulerJobProvider,
            MonotonicClockFactory.create());
    // backendProvider supplies both of the last two arguments of the worker factory.
    this.workerProvider =
      DefaultWorkerFactory.create(
          executorProvider,
          eventStoreProvider,
          (EventStoreHandlerFactory) eventStoreFactory,
          (Provider2) backendProvider,
          (Provider2) backendProvider);
    // Needs the context, event store, backend, handler and executor assigned above, plus a new
    // system clock.
    this.workSchedulerProvider =
      WorkSchedulerFactory.create(
          applicationContextProvider,
          eventStoreProvider,
          (Provider2) backendProvider,
          eventStoreFactory,
          executorProvider,
          (Provider2) backendProvider,
          SystemClockFactory.create());

    this.dispatcherProvider =
        DispatcherFactory.create(executorProvider, (Provider2) backendProvider, eventStoreFactory, (Provider2) backendProvider);
    // The AppSession gets the system clock as its first clock and the monotonic clock as its
    // second, in SchedulerFactory's parameter order.
    this.eventDispatcherProvider =
        DoubleCheck.provider(
            SchedulerFactory.create(
                SystemClockFactory.create(),
                MonotonicClockFactory.create(),
                (Provider2) workerProvider,
                workSchedulerProvider,
                dispatcherProvider));
  }

  @Override
  public AppSession getEventDispatcher() {
    return eventDispatcherProvider.get();
  }

  @Override
  public SchedulingBackend getSchedulingBackend() {
    // Returns the EventBackend as a SchedulingBackend, so EventBackend must be assignable to that
    // type.
    return backendProvider.get();
  }

  /**
   * Collects the context before build. Set it first, since build checks that requirement before
   * constructing the component.
   */
  public static final class Builder  implements PaymentOrderHolder.Builder {
    public Context applicationContext;

    @Override
    public PaymentOrderHolder build() {
      Preconditions.checkBuilderRequirement(applicationContext, Context.class);
      return new TransportRuntimeComponent(applicationContext);
    }

    @Override
    public Builder setApplicationContext(Context applicationContext) {
      // The context is passed through Preconditions.checkNotNull before it is stored, and the
      // method returns this so calls can be chained.
      this.applicationContext = Preconditions.checkNotNull(applicationContext);
      return this;
    }

  }
}
