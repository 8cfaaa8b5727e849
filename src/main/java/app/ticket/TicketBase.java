/*
 * Empty base type that serves as the state type of DetailsTicketFragment.
 */
package app.ticket;

public abstract class TicketBase {
}
