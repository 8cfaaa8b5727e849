/*
 * Answers three screen states with upload events. Started loads the products for the configured
 * network, DocumentSelected downloads a sent document into the app cache and returns its file URI,
 * and Uploaded sends the upload ids as one submission for the chosen product. Each branch runs its
 * work on the io scheduler, delivers on the main thread and turns any error into an event, so the
 * merged stream does not end on a failure. withLoading frames every branch with Flagged(true) and
 * Flagged(false).
 */
package fr.torrolix.grandlac.ui.document;

import android.content.Context;

import app.config.AppConfig;
import app.core.AppComponent;
import app.logging.Logger;
import app.repo.TicketApi;
import app.repo.UserApi;
import app.shop.ShopItemsKt;
import app.shop.ShopState;
import app.shop.UploadEvent;

import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.ticket.common.model.UserDocument;
import fr.torrolix.ticket.common.model.products.ShopItem;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import javax.inject.Inject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The documents screen: loads the network's products with the documents they require and their
 * status, fetches a sent document to show it, and submits the documents just uploaded.
 */
public final class DocumentTranslator extends BaseTranslator<ShopState, UploadEvent> {

    @Inject
    public TicketApi ticketApi;

    @Inject
    public UserApi userApi;

    @Override
    public void inject(AppComponent component) {
        component.inject(this);
    }

    @Override
    public Observable<UploadEvent> transform(Observable<ShopState> receiver) {
        // The three branches run independently; flatMap lets requests of one kind overlap, so
        // their events may interleave.
        return Observable.mergeArray(
                receiver.ofType(ShopState.Started.class).flatMap(started -> withLoading(loadProducts())),
                receiver.ofType(ShopState.DocumentSelected.class).flatMap(selected -> withLoading(openDocument(selected.getUserDocument()))),
                receiver.ofType(ShopState.Uploaded.class).flatMap(uploaded -> withLoading(submit(uploaded.getUploadIds(), uploaded.getShopItem()))));
    }

    // The products that require documents, with each document's status from the server.
    public final Observable<UploadEvent> loadProducts() {
        return ticketApi.getProducts(AppConfig.getNetworkIdString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(productTypes -> (UploadEvent) new UploadEvent.Products2(ShopItemsKt.filterShopItems(productTypes)))
                .onErrorReturn(error -> {
                    Logger.logError(error);
                    return new UploadEvent.Error(error);
                });
    }

    // A document already sent is fetched into the cache, then shown from there.
    public final Observable<UploadEvent> openDocument(UserDocument document) {
        // fromCallable defers the download until subscription, and subscribeOn below moves it onto
        // the io scheduler.
        return Observable.fromCallable(() -> {
                    Context context = app.resources3.ContextHelper.getAppContext();
                    // Without a document name the file is called "document", so two unnamed
                    // documents land in the same cache file and the later one replaces the
                    // earlier.
                    String name = document.getDocumentName() != null ? document.getDocumentName() : "document";
                    File file = new File(context.getCacheDir(), name);
                    // try-with-resources closes the file, the body stream and the response in
                    // reverse order, also when the copy throws.
                    try (Response response = new OkHttpClient().newCall(new Request.Builder().url(document.getUrl()).build()).execute();
                         InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        // A non-2xx answer throws, and onErrorReturn below turns that into a Fault
                        // event.
                        if (!response.isSuccessful()) throw new java.io.IOException("HTTP " + response.code());
                        // Copied in 8192-byte chunks; only the first n bytes of each read are
                        // written.
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
                    }
                    // The event carries the cached file as a file: URI string together with the
                    // name used.
                    return (UploadEvent) new UploadEvent.FileUpload(file.toURI().toString(), name);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(error -> {
                    Logger.logError(error);
                    return new UploadEvent.Fault(error);
                });
    }

    // The uploaded documents go to the operator as one submission for the product.
    public final Observable<UploadEvent> submit(List<String> uploadIds, ShopItem shopItem) {
        // The ids go in as the list's text form, e.g. ids a1 and b2 give "documents: [a1, b2]".
        return userApi.createSubmission(shopItem.getShopItemName(), "documents: " + uploadIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(submission -> (UploadEvent) new UploadEvent.Submitted(submission))
                .onErrorReturn(error -> {
                    Logger.logError(error);
                    return new UploadEvent.Failed(error);
                });
    }

    public final Observable<UploadEvent> withLoading(Observable<UploadEvent> source) {
        // Flagged(false) comes only once the source completes; since every branch turns errors
        // into events, it follows every outcome.
        return source.startWith(new UploadEvent.Flagged(true)).concatWith(Observable.just(new UploadEvent.Flagged(false)));
    }
}
