package util;

import android.content.Context;

import app.diskcache.DiskCacheProvider;

import app.images.ImageRepository;
import app.images.ImageRepositoryFactory;

import app.network.NetworkClientProvider;

import app.ticketdata.TicketImages;
import app.ticketdata.TicketStore;

import app.ticketrepository.TicketRepository;

import fr.torrolix.mticketsdk.tool.ResourceCenter;

import uf.awh_2;

/**
 * Keeps one lazily created ImageRepository in a static field that all calls share.
 */
public final class ResourceLoader {
    public static ImageRepository imageRepository;
    public static final ResourceLoader INSTANCE = new ResourceLoader();

    /**
     * When the store has no images for the ticket, returns without calling the callback.
     */
    public static final void loadImages(Context ctx, String token, ResourceCenter.Callback callback) {
        INSTANCE.init(ctx);
        TicketRepository tickets = new TicketRepository(ctx);
        TicketRepository.Lookup ticketData = tickets.lookup(token);
        TicketImages ticketImages = TicketStore.INSTANCE.getTicketImages(ticketData.getTicketKey());
        if (ticketImages != null) {
            String url_1 = ticketImages.getAvatarUrl();
            String url_2 = ticketImages.getBackgroundUrl();
            // Both URLs are required; if either is null, nothing is loaded and onError gets a
            // Throwable instead.
            if (url_1 != null && url_2 != null) {
                sf.awb_2 bag = new sf.awb_2();
                of.awc_2 avatarCompletable = imageRepository.loadImage(url_1).o();
                // Each handler notifies the callback and then disposes the bag, so it runs on
                // success and on error alike.
                sf.awc_2 disposable = avatarCompletable.h(imageRepository.loadImage(url_2).o()).n(mg.awb_2.awc()).i(mg.awb_2.awc()).l(new uf.awb_2() {
                    @Override
                    public final void run() {
                        callback.onCompleted();
                        bag.dispose();
                    }
                }, new awh_2<Throwable>() {
                    @Override
                    public final void awc(Throwable it) {
                        callback.onError(it);
                        bag.dispose();
                    }
                });
                lg.awb_2.awb(disposable, bag);
                return;
            }

            Throwable error = new Throwable("null avatar/background url");
            callback.onError(error);
        }

    }

    /**
     * Clears the image cache, reporting the result through the same callback pair as loadImages.
     */
    public static final void clearCache(Context ctx, ResourceCenter.Callback callback) {
        INSTANCE.init(ctx);
        sf.awb_2 bag = new sf.awb_2();
        sf.awc_2 disposable = imageRepository.clearCache().n(mg.awb_2.awc()).i(mg.awb_2.awc()).l(new uf.awb_2() {
            @Override
            public final void run() {
                callback.onCompleted();
                bag.dispose();
            }
        }, new awh_2<Throwable>() {
            @Override
            public final void awc(Throwable it) {
                callback.onError(it);
                bag.dispose();
            }
        });
        lg.awb_2.awb(disposable, bag);
    }

    /**
     * Only the first call creates the repository; contexts passed later are ignored.
     */
    public final void init(Context ctx) {
        if (imageRepository == null) {
            imageRepository = ImageRepositoryFactory.INSTANCE.create(DiskCacheProvider.INSTANCE.provide(ctx), NetworkClientProvider.INSTANCE.provide(ctx));
        }

    }
}
