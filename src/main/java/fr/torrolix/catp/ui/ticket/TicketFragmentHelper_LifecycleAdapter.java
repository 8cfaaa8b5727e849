/*
 * Forwards lifecycle events to a TicketFragmentHelper: on ON_START it calls removeMarginTop, and
 * it ignores every other event and every onAny pass.
 */
package fr.torrolix.catp.ui.ticket;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/** Lifecycle adapter for [TicketFragmentHelper]. */
public class TicketFragmentHelper_LifecycleAdapter implements GeneratedAdapter {
  public final TicketFragmentHelper helper;

  public TicketFragmentHelper_LifecycleAdapter(TicketFragmentHelper helper) {
    this.helper = helper;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger)
  {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // When a logger is given, approveCall decides whether the call runs, which keeps
      // removeMarginTop from running twice for one event; with no logger it always runs.
      if (!hasLogger || logger.approveCall("removeMarginTop", 1)) {
        helper.removeMarginTop();
      }
      return;
    }
  }
}
