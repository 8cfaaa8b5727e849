/*
 * Loads a ticket's avatar and background images, and clears the image cache, through one
 * ImageRepository kept in a static field. Each public entry point first calls init so that the
 * repository exists. Work is subscribed and observed on the io scheduler, so the
 * ResourceCenter.Callback is invoked on an io thread, not the caller's thread.
 */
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

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.schedulers.Schedulers;

public final class ResourceLoader {
    /**
     * Created on the first init call and shared by all later calls.
     */
    public static ImageRepository imageRepository;
    public static final ResourceLoader INSTANCE = new ResourceLoader();

    public static final void loadImages(Context ctx, String token, ResourceCenter.Callback callback) {
        INSTANCE.init(ctx);
        TicketRepository tickets = new TicketRepository(ctx);
        TicketRepository.Lookup ticketData = tickets.lookup(token);
        TicketImages ticketImages = TicketStore.INSTANCE.getTicketImages(ticketData.getTicketKey());
        // When the ticket has no images, the method returns without ever calling the callback.
        if (ticketImages != null) {
            String url_1 = ticketImages.getAvatarUrl();
            String url_2 = ticketImages.getBackgroundUrl();
            if (url_1 != null && url_2 != null) {
                CompositeDisposable bag = new CompositeDisposable();
                Completable avatarCompletable = imageRepository.loadImage(url_1).ignoreElement();
                // The merge completes only after both loads complete, and it fails on the first
                // error from either load.
                Disposable disposable = avatarCompletable.mergeWith(imageRepository.loadImage(url_2).ignoreElement()).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Action() {
                    @Override
                    public final void run() {
                        callback.onCompleted();
                        // Disposing the bag releases the subscription once the outcome has been
                        // reported.
                        bag.dispose();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        callback.onError(it);
                        bag.dispose();
                    }
                });
                DisposableKt.addTo(disposable, bag);
                return;
            }

            // Reached when either URL is null; the failure is reported through onError.
            Throwable error = new Throwable("null avatar/background url");
            callback.onError(error);
        }

    }

    public static final void clearCache(Context ctx, ResourceCenter.Callback callback) {
        INSTANCE.init(ctx);
        CompositeDisposable bag = new CompositeDisposable();
        // Same pattern as loadImages: one subscription held in a bag and disposed after the
        // callback runs.
        Disposable disposable = imageRepository.clearCache().subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Action() {
            @Override
            public final void run() {
                callback.onCompleted();
                bag.dispose();
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                callback.onError(it);
                bag.dispose();
            }
        });
        DisposableKt.addTo(disposable, bag);
    }

    public final void init(Context ctx) {
        // Only the first context passed here is used to build the repository; later calls reuse
        // it.
        if (imageRepository == null) {
            imageRepository = ImageRepositoryFactory.INSTANCE.create(DiskCacheProvider.INSTANCE.provide(ctx), NetworkClientProvider.INSTANCE.provide(ctx));
        }

    }
}
