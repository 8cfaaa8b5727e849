/*
 * Lists and deletes stored tickets, joining each one with its info row through a
 * TicketInfoManager. getValidTickets keeps the tickets that match a user and a network, and as a
 * side effect deletes matching tickets whose end date is over a day old.
 * getTicketsForCurrentNetwork filters only by the configured network id and deletes nothing.
 */
package ticket;

import app.config.AppConfig;

import app.logging.Logger;

import app.util.TicketDateUtils;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import fr.torrolix.grandlac.legacy.model.TorrolixTicket;
import fr.torrolix.grandlac.legacy.model.TicketInfo;

import java.util.ArrayList;
import java.util.List;

public class TicketManager extends DatabaseHolder {
    public final RuntimeExceptionDao<TorrolixTicket, Integer> ticketDao = databaseHelper.getTicketDao();
    public final TicketInfoManager ticketInfoManager = new TicketInfoManager();

    public void deleteTicket(TorrolixTicket torrolixTicket){
        if(torrolixTicket == null ) return;
        // The info row is looked up by the ticket's database id before the ticket row is removed.
        TicketInfo tktInfo =  ticketInfoManager.findInfoByTicketId(torrolixTicket.getId_databalse());
        ticketDao.delete(torrolixTicket);
        ticketInfoManager.deleteInfo(tktInfo);
        ticketDao.clearObjectCache();
    }

    public ArrayList<TorrolixTicket> getValidTickets(String userId, String networkId) {
        // Null arguments give null, while an empty table gives an empty list.
        if(userId == null || networkId == null) return null;
        List<TorrolixTicket> torrolixTickets = ticketDao.queryForAll();
        ArrayList<TorrolixTicket> validTickets = new ArrayList<>();
        TorrolixTicket ticket = null;
        TicketInfo ticketInfo = null;
        if (torrolixTickets == null || torrolixTickets.size() <= 0) {
            return validTickets;
        }
        for (int i = 0; i < torrolixTickets.size(); i++) {
            ticket = torrolixTickets.get(i);
            ticketInfo = ticketInfoManager.findInfoByTicketId(ticket.getId_databalse());
            // A ticket with no info row is skipped: it is neither returned nor deleted.
            if(ticketInfo == null) continue;
            //If ticket is more than 24h old it will be deleted
            if (ticket.getUserId() != null && ticket.getUserId().equals(userId)
                    && ticket.getNetworkId() != null && ticket.getNetworkId().equals(networkId)) {
                if(TicketDateUtils.isOlderThanOneDay(ticketInfo.getTicketEndDate(), ticket.getTimezone())){
                    Logger.log("Ticket " +ticket.getTicketId() + " will be deleted. More than 24h old.");
                    // Deletion affects only the database, not the list being iterated, so the loop
                    // goes on unharmed.
                    deleteTicket(ticket);
                }else{
                    Logger.log("Ticket " +ticket.getTicketId() + " is still valid.");
                    ticket.setTicketInfo(ticketInfo);
                    validTickets.add(ticket);
                }
            }
        }
        return validTickets;
    }

    public List<TorrolixTicket> getTicketsForCurrentNetwork(){
        List<TorrolixTicket> torrolixTickets = ticketDao.queryForAll();
        List<TorrolixTicket> torrolixTicketsForCurrentNetwork = new ArrayList<>();
        if(torrolixTickets == null || torrolixTickets.size() <= 0){
            return torrolixTicketsForCurrentNetwork;
        }
        for(int i=0; i<torrolixTickets.size(); i++){
            TorrolixTicket ticket = torrolixTickets.get(i);
            // The comparison uses the string form of the configured id, so 42 matches "42".
            if(ticket.getNetworkId() != null && ticket.getNetworkId().equals(String.valueOf(AppConfig.getNetworkId()))){
                // Unlike getValidTickets, a ticket is included here even when its info is null.
                ticket.setTicketInfo(ticketInfoManager.findInfoByTicketId(ticket.getId_databalse()));
                torrolixTicketsForCurrentNetwork.add(ticket);
            }
        }
        return torrolixTicketsForCurrentNetwork;
    }
}
