package app.brilano;

import fr.torrolix.ticket.common.model.Ticket;
import fr.torrolix.ticket.walletui.ui.WalletMode;

import java.util.List;

/**
 * The wallet as its host drives it.
 */
public interface WalletView {
    /**
     * tickets: in use first, then to use; expired ones are shown apart. A null mode is the plain
     * list.
     */
    void update(List<Ticket> tickets, List<Ticket> expired, WalletMode mode);

    void setLoading(boolean loading);
}
