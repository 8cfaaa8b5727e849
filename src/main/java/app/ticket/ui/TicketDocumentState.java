/*
 * States of a ticket document screen, each a subclass holding at most one payload: search results,
 * an error message or a loaded DocumentStatus. Closed, LogoutSucceed and Dismissed each offer a
 * shared instance, but their constructors are public too, so a new one is a separate object and
 * only a type test matches both. Loading, Idle, Nothing and ParseError carry no data and have no
 * shared instance, so each use makes a new object.
 */
package app.ticket.ui;

import fr.torrolix.catp.repo.model.GenericAddress;
import fr.torrolix.catp.repo.model.Station;
import fr.torrolix.ticket.common.model.DocumentStatus;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class TicketDocumentState {
   public TicketDocumentState() {
   }

   // Used by the subclasses, which pass a null marker.
   public TicketDocumentState(DefaultConstructorMarker marker) {
      this();
   }

   public static final class Loading extends TicketDocumentState {
      public Loading() {
         super(null);
      }
   }

   public static final class Idle extends TicketDocumentState {
      public Idle() {
         super(null);
      }
   }

   public static final class Nothing extends TicketDocumentState {
      public Nothing() {
         super(null);
      }
   }

   public static final class Closed extends TicketDocumentState {
      public static final TicketDocumentState.Closed instance = new TicketDocumentState.Closed();

      public Closed() {
         super(null);
      }
   }

   /**
    * Both lists are kept exactly as passed in, with no copy and no null check. There are no
    * getters, so they are read through the public fields.
    */
   public static final class SearchResults extends TicketDocumentState {
      public final List<Station> stations;
      public final List<GenericAddress> addresses;

      public SearchResults(List<Station> stations, List<GenericAddress> addresses) {
         super(null);
         this.stations = stations;
         this.addresses = addresses;
      }
   }

   /**
    * Keeps the message as passed in; nothing checks it for null.
    */
   public static final class Error extends TicketDocumentState {
      public final String message;

      public Error(String message) {
         super(null);
         this.message = message;
      }

      public final String getMessage() {
         return this.message;
      }
   }

   /**
    * Holds the DocumentStatus it was given; getStatus() returns that same reference.
    */
   public static final class DocumentLoaded extends TicketDocumentState {
      public final DocumentStatus status;

      public DocumentLoaded(DocumentStatus documentStatus) {
         super(null);
         this.status = documentStatus;
      }

      public final DocumentStatus getStatus() {
         return this.status;
      }
   }

   /**
    * The logout went through.
    */
   public static final class LogoutSucceed extends TicketDocumentState {
      public static final TicketDocumentState.LogoutSucceed instance = new TicketDocumentState.LogoutSucceed();

      public LogoutSucceed() {
         super(null);
      }
   }

   /**
    * The server's answer could not be read.
    */
   public static final class ParseError extends TicketDocumentState {
      public ParseError() {
         super(null);
      }
   }

   public static final class Dismissed extends TicketDocumentState {
      public static final TicketDocumentState.Dismissed instance = new TicketDocumentState.Dismissed();

      public Dismissed() {
         super(null);
      }
   }
}
