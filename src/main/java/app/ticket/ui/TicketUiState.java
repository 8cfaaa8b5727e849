/*
 * States of a ticket screen: Idle and Empty offer shared instances, Loading carries nothing, and
 * Message carries text.
 */
package app.ticket.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class TicketUiState {
   public TicketUiState() {
   }

   // Used by the subclasses, which pass a null marker.
   public TicketUiState(DefaultConstructorMarker marker) {
      this();
   }

   public static final class Idle extends TicketUiState {
      public static final TicketUiState.Idle instance = new TicketUiState.Idle();

      public Idle() {
         super(null);
      }
   }

   public static final class Loading extends TicketUiState {
      public Loading() {
         super(null);
      }
   }

   /**
    * Message has only the implicit no-argument constructor, which goes through TicketUiState(), so
    * text starts null until something assigns the public field.
    */
   public static final class Message extends TicketUiState {
      public String text;

      public final String getText() {
         return this.text;
      }
   }

   public static final class Empty extends TicketUiState {
      public static final TicketUiState.Empty instance = new TicketUiState.Empty();

      public Empty() {
         super(null);
      }
   }
}
