package fr.torrolix.mticketsdk.tool;

import android.content.Context;

import app.ticketdata.TicketStore;
import app.ticketrepository.TicketRepository;

import util.ResourceLoader;

/**
 * Gets a ticket's pictures ready before its presentation opens, and empties their cache.
 */
public final class ResourceCenter {

    public interface Callback {
        void onCompleted();

        void onError(Throwable t);
    }

    public static void load(Context context, String token, Callback callback) {
        // A token the store does not know has no pictures to fetch: the presentation opens as is.
        if (TicketStore.INSTANCE.getTicketImages(new TicketRepository(context).lookup(token).getTicketKey()) == null) {
            callback.onCompleted();
            return;
        }
        ResourceLoader.loadImages(context, token, callback);
    }

    public static void clearCache(Context context, Callback callback) {
        ResourceLoader.clearCache(context, callback);
    }
}
