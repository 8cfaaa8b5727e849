/*
 * Reads and deletes ticket info rows through the legacy ticket info DAO, matching rows to a ticket
 * by its database id.
 */
package ticket;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import fr.torrolix.grandlac.legacy.model.TicketInfo;

import java.util.List;

public class TicketInfoManager extends DatabaseHolder {
    /**
     * Field initializers run after the DatabaseHolder constructor, so databaseHelper is already
     * set here.
     */
    public final RuntimeExceptionDao<TicketInfo, Integer> ticketInfoDao = databaseHelper.getTicketInfoDao();

    public void deleteInfo(TicketInfo ticketInfo){
        ticketInfoDao.delete(ticketInfo);
        // Clearing the cache stops later queries from handing back the deleted object.
        ticketInfoDao.clearObjectCache();
    }

    public TicketInfo findInfoByTicketId(int torrolixTicketId) {
        try {
            // Every row for the ticket is scanned; the last one is returned, carrying the last
            // non-empty fleet id found. Rows [A with "F1", B with null] return B with fleet "F1".
            // With no rows, get(-1) throws and null is returned.
            List<TicketInfo> tktInfoList = ticketInfoDao.queryForEq("torrolixTickets_id", torrolixTicketId);
            String fleetId = null;
            for (TicketInfo tktInfo : tktInfoList) {
                if (tktInfo.getFleetId() != null && !tktInfo.getFleetId().isEmpty()) {
                    fleetId = tktInfo.getFleetId();
                }
            }
            TicketInfo tktInfo = tktInfoList.get(tktInfoList.size() - 1);
            tktInfo.setFleetId(fleetId);
            return tktInfo;
        } catch (Exception e) {
            return null;
        }
    }
}
