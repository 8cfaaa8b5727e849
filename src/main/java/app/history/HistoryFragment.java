/*
 * Shows the user's past purchases in a drawer-navigated screen and lets them open each purchase's
 * PDF document. When the view is created it sets up a vertical list and, if the network is
 * available, dispatches a load event. render then turns each HistoryState into the spinner, an
 * error text, the purchase list, or a PDF stream. Tapping a row's download button requests storage
 * permissions, then opens an already saved PDF or dispatches OpenDetail for that purchase. A Pdf
 * state's stream is written to a file on the io scheduler and handed to PdfActivity through intent
 * extras, and subscriptions join the fragment's disposables.
 */
package app.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.LayoutBindAdapter;
import app.config.CurrencyFormatter;
import app.config.InputLayouts;
import app.config.TimeHelper;
import app.map.panel.DrawerFragment;
import app.resources3.TicketApplication;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringResources;

import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.grandlac.drawer.NavigationDrawerItem;
import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.grandlac.ui.document.pdfviewer.PdfActivity;
import fr.torrolix.grandlac.ui.history.HistoryTranslator;
import fr.torrolix.ticket.service.model.History;

import h3.PdfFile;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import io.reactivex.rxkotlin.DisposableKt;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import io.reactivex.disposables.Disposable;

import com.tbruyelle.rxpermissions2.RxPermissions;

import wd.DateFormatter;
import wd.PdfFileHelper;

public final class HistoryFragment
        extends DrawerFragment<HistoryEvent, HistoryState, HistoryTranslator> {

    /**
     * Static holder for newInstance, the factory used to create this fragment.
     */
    public static final Companion Companion = new Companion();

    @Override
    public int getLayoutId() {

        return LayoutIds.fragment_history;
    }

    @Override
    public NavigationDrawerItem getDrawerItem() {

        // Identifies which navigation drawer entry this screen corresponds to.
        return NavigationDrawerItem.MENU_ACCOUNT_LAST_PURCHASES;
    }

    @Override
    public int getTitleRes() {

        return StringResources.latest_purchases_title;
    }

    @Override
    public HistoryTranslator createTranslator() {

        // The provider is scoped to the activity rather than the fragment, so every request for
        // HistoryTranslator in that activity gets the same instance, and it outlives this
        // fragment's view; BaseTranslator.Companion serves as the factory.
        return new ViewModelProvider(
                requireActivity(),
                BaseTranslator.Companion
        ).get(HistoryTranslator.class);
    }

    @Override
    public void render(HistoryState ui) {

        // A null state throws immediately here instead of falling through every branch below.
        Intrinsics.checkNotNullParameter(ui, "ui");

        // Error and Message hide the spinner before showing text, while Loaded and Pdf leave it
        // untouched; in this class only Loading(false), Error, Message or onDestroyView hide it.
        if (ui instanceof HistoryState.Loading) {

            HistoryState.Loading state =
                    (HistoryState.Loading) ui;

            if (state.getLoading()) {

                showLoading();

            } else {

                hideLoading();
            }

        } else if (ui instanceof HistoryState.Error) {

            hideLoading();

            showError(
                    ((HistoryState.Error) ui).getMessage()
            );

        } else if (ui instanceof HistoryState.Message) {

            hideLoading();

            // Message text reaches the same showError as Error, but through showErrorMessage.
            showErrorMessage(
                    ((HistoryState.Message) ui).getMessage()
            );

        } else if (ui instanceof HistoryState.Pdf) {

            HistoryState.Pdf state =
                    (HistoryState.Pdf) ui;

            // The purchase travels with the stream because the viewer is later given that
            // purchase's type.
            openPdfStream(
                    state.getStream(),
                    state.getHistory()
            );

        } else if (ui instanceof HistoryState.Loaded) {

            HistoryState.Loaded state =
                    (HistoryState.Loaded) ui;

            showHistory(
                    state.getHistories()
            );
        }
    }

    // =========================
    // PERMISSIONS
    // =========================

    public void requestDownload(History history) {

        // RxPermissions is bound to the hosting activity; requireActivity throws if the fragment
        // is no longer attached.
        RxPermissions rxPermissions =
                new RxPermissions(requireActivity());

        // RxPermissions emits one combined Boolean that is true only when both storage permissions
        // are granted, so denying either one leads to the permissions error.
        Disposable disposable =
                rxPermissions.request(
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                ).subscribe(granted ->
                        onPermissionResult(
                                history,
                                granted));

        // Kept with the fragment's disposables so it is disposed together with the others.
        DisposableKt.addTo(disposable, getDisposables());
    }

    // Opens the stored PDF when available, otherwise asks the translator for it.
    private void onPermissionResult(History history, Boolean granted)
            throws IOException, ParseException {

        if (granted) {

            Context context = requireContext();

            // Looks for a PDF already saved for this purchase; the result may be null or a file
            // that no longer exists, and both cases fall through to the next branches.
            PdfFile pdfFile =
                    PdfFileHelper.findPdfFile(
                            history,
                            context
                    );

            // Example: a purchase downloaded earlier opens straight from storage with no new
            // request, while a first download falls to the OpenDetail branch.
            if (pdfFile != null && pdfFile.exists()) {

                openPdfViewer(pdfFile, history == null ? null : history.getType());

            } else if (history != null) {

                // Asks for the document instead; when a Pdf state arrives, render passes its
                // stream to openPdfStream.
                dispatch(new HistoryEvent.OpenDetail(history));

            } else {

                // Reached only when there is no saved file and no purchase, so there is nothing to
                // open or request.
                showError(getString(StringResources.common_alert_network_error));
            }

        } else {

            // With permissions denied, the permission alert is shown and no file lookup happens.
            showError(getString(StringResources.common_alert_permissions_map));
        }
    }

    public final void showErrorMessage(String message) {

        // Shows the text, then hides the spinner; the Error branch in render does the same two
        // steps in the opposite order.
        showError(message);
        hideLoading();
    }

    public final void openPdfViewer(
            PdfFile pdfFile,
            String type) throws IOException {

        Intent intent =
                new Intent(requireContext(),
                        PdfActivity.class);

        Bundle bundle = new Bundle();

        // The file location travels as a URI string, because a Bundle string extra is what this
        // intent carries.
        bundle.putString("uri_Key",
                pdfFile.getUri().toString());

        // The type is null whenever the purchase was null; Bundle accepts a null string value.
        bundle.putString("type_Key", type);

        intent.putExtras(bundle);

        startActivity(intent);
    }

    // =========================
    // UI
    // =========================

    public final void showHistory(
            ArrayList<History> histories) {

        // The list is looked up on every call rather than cached; getView is non-null only while
        // the fragment's view exists.
        View recyclerView =
                getView().findViewById(
                        ResourceIds.history_rv);

        ((RecyclerView) recyclerView)
                .setAdapter(
                        new LayoutBindAdapter<>(

                                LayoutIds.view_holder_historique_paiment,

                                histories,

                                (holder, history, pos) -> {

                                    // A null purchase leaves its row unbound, so a recycled view
                                    // keeps whatever it showed last.
                                    if (history != null) {

                                        String amount =
                                                history.getAmount();

                                        // Skips both a null amount and the literal text "null" so
                                        // neither is formatted as a price; the amount view then
                                        // keeps its earlier text.
                                        if (amount != null &&
                                                !history.getAmount().equals("null")) {

                                            ((TextView) holder.getView()
                                                    .findViewById(
                                                            ResourceIds.montant_of_transaction))
                                                    .setText(
                                                            CurrencyFormatter
                                                                    .formatCurrencyString(
                                                                            history.getAmount()));
                                        }

                                        // The purchase date string is parsed, then formatted in
                                        // the device's default time zone, so devices set to
                                        // different zones can show a different day for the same
                                        // purchase.
                                        Date date =
                                                TimeHelper.parseDate(
                                                        history.getPurchaseDate());

                                        ((TextView) holder.getView()
                                                .findViewById(
                                                        ResourceIds.date_of_transaction))
                                                .setText(
                                                        DateFormatter.format(
                                                                date,
                                                                TimeZone.getDefault()));

                                        // Only a non-empty item list gets an adapter and is made
                                        // visible; otherwise the nested list's visibility is not
                                        // changed here.
                                        if (history.getItems() != null &&
                                                !history.getItems().isEmpty()) {

                                            RecyclerView rv =
                                                    holder.itemView.findViewById(
                                                            ResourceIds.rv_purchase_items);

                                            rv.setVisibility(View.VISIBLE);

                                            // Items are copied into a mutable list for the
                                            // adapter, and each one is bound by the shared
                                            // ItemBinder.
                                            rv.setAdapter(
                                                    new LayoutBindAdapter<>(

                                                            LayoutIds.view_item_purchase,

                                                            CollectionsKt.toMutableList(
                                                                    history.getItems()),

                                                            ItemBinder.INSTANCE
                                                    )
                                            );
                                        }

                                        // Each bind sets a new listener that captures this row's
                                        // purchase, replacing the listener from the row's previous
                                        // use.
                                        holder.itemView
                                                .findViewById(
                                                        ResourceIds.btn_download_facture)
                                                .setOnClickListener(v ->
                                                        requestDownload(history));
                                    }

                                    // The binder must return Unit to match the Kotlin function
                                    // type the adapter takes.
                                    return Unit.INSTANCE;
                                }));
    }

    /**
     * The stream is saved to a file on the io scheduler, then the viewer opens;
     * the subscription is kept with the fragment's disposables.
     */
    public final void openPdfStream(
            InputStream stream,
            History history) {

        // With subscribeOn and observeOn both set to io, emitting the stream and the subscriber's
        // work of saving and opening both run off the main thread.
        Disposable d =
                Observable.just(stream)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(input ->
                                onInputLoaded(
                                        input,
                                        history));

        getDisposables().add(d);
    }


    private void onInputLoaded(InputStream input, History history)
            throws IOException, ParseException {

        // requireContext throws if the fragment was detached while the save was waiting.
        Context context = requireContext();

        // Writes the stream to a file tied to this purchase; a null result means nothing was
        // saved, and the viewer is not opened.
        PdfFile pdfFile =
                PdfFileHelper.savePdfFile(
                        input,
                        history,
                        context
                );

        if (pdfFile != null) {

            openPdfViewer(pdfFile, history == null ? null : history.getType());
        }
    }

    // =========================
    // LIFECYCLE
    // =========================

    @Override
    public boolean isKeyboardAdjusted() {

        return false;
    }

    @Override
    public void onDestroyView() {

        // The spinner is hidden before the view is torn down so it does not stay on screen after
        // the user leaves.
        hideLoading();

        super.onDestroyView();
    }

    @Override
    public boolean hasDrawerSelection() {

        return true;
    }

    @Override
    public void onViewCreated(
            View view,
            Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        View historyRv =
                getView().findViewById(
                        ResourceIds.history_rv);

        ((RecyclerView) historyRv)
                .setLayoutManager(
                        new LinearLayoutManager(
                                getContext(),
                                LinearLayoutManager.VERTICAL,
                                false));

        // Without a network the error is shown and Load is never dispatched, so the list stays
        // empty until the view is created again.
        if (!InputLayouts
                .isNetworkAvailable(requireContext())) {

            showError(
                    TicketApplication
                            .getContext()
                            .getString(
                                    StringResources
                                            .common_alert_network_error));

        } else {

            // Load is a singleton, so every load request is the same object.
            dispatch(
                    HistoryEvent.Load.INSTANCE);
        }
    }

    // =========================
    // COMPANION
    // =========================

    public static final class Companion {

        public Companion() {}

        public HistoryFragment newInstance() {

            // The fragment is created with no arguments; everything it displays comes from the
            // states it renders.
            return new HistoryFragment();
        }
    }
}
