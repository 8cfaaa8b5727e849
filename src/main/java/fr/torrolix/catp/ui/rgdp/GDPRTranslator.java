/*
 * Turns GDPR actions into GDPRUiModel states. transform splits the action stream by type into
 * three branches and merges them. Init returns the resource URL, and DownloadPdfFail returns
 * DownloadFailed. DownloadPdf either reuses a stored file or starts NetworkPlanDownloadTask, whose
 * callback is bridged into an AsyncSubject. Any error in the merged stream becomes one Error
 * state, after which the stream completes.
 */
package fr.torrolix.catp.ui.rgdp;

import app.download.NetworkPlanDownloadTask;
import app.resources3.ContextHelper;

import fr.torrolix.catp.ui.base.BaseTranslator;

import gdpr.GDPRAction;
import gdpr.GDPRUiModel;

import app.inject.TranslatorInjector;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import kotlin.Unit;

import io.reactivex.functions.Consumer;

public final class GDPRTranslator extends BaseTranslator<GDPRAction, GDPRUiModel> {
    /**
     * Read from the app resources when the class is first loaded. ContextHelper must already hold
     * the resources by then.
     */
    private static final String Rgpd_URL = ContextHelper.getAppResources().getString(fr.cityway.android_v2.citura.R.string.url_rgpd);

    public static final ObservableSource handleDownloadPdf(GDPRTranslator translator, Observable source, GDPRAction.DownloadPdf action) {
        // AsyncSubject gives its last value to subscribers only on completion, including those
        // that subscribe afterwards. So flatMap receives the single result whether the callback
        // fires before or after subscription.
        io.reactivex.subjects.AsyncSubject<GDPRUiModel> subject = io.reactivex.subjects.AsyncSubject.create();
        // The same fixed path, the files directory plus "/pdf", is used whatever link the action
        // carries. A file already there is shown even for a different URL.
        String dirPath = translator.getFilesDirPath() + "/pdf";
        File file = new File(dirPath);
        Observable result;
        if (file.exists()) {
            // A previously downloaded file is reused
            result = Observable.just(new GDPRUiModel.PdfFile(file.getAbsolutePath()));
        } else {
            String link = action.getLink();

            final class PdfDownloadCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
                public PdfDownloadCallback() {
                    super(1);
                }

                /**
                 * A null file from the download task is the failure signal. Each branch emits
                 * exactly one state and then completes the subject.
                 */
                public final void onDownloaded(File downloaded) {
                    if (downloaded != null) {
                        subject.onNext(new GDPRUiModel.PdfFile(downloaded.getAbsolutePath()));
                        subject.onComplete();
                    } else {
                        subject.onNext(new GDPRUiModel.DownloadFailed(new Throwable("download fail!!")));
                        subject.onComplete();
                    }
                }

                @Override
                public Object invoke(Object o) {
                    onDownloaded((File) o);
                    return Unit.INSTANCE;
                }
            }

            PdfDownloadCallback callback = new PdfDownloadCallback();
            // The task writes to the target file and reports through the callback. It is started
            // with an empty argument array.
            new NetworkPlanDownloadTask(link, file, callback).execute(new Unit[0]);
            result = subject.doOnError((Consumer<Throwable>) e -> onDownloadError(e));
        }
        return result;
    }

    public static final void onDownloadError(Throwable e) {
        new GDPRUiModel.Error(e);
        new GDPRUiModel.Loading(false);
    }

    public static final ObservableSource failDownload(GDPRAction.DownloadPdfFail it) {
        // The incoming action's message is ignored; a fixed throwable is always wrapped in
        // DownloadFailed.
        return Observable.just(new GDPRUiModel.DownloadFailed(new Throwable("download fail!!")));
    }

    public static final ObservableSource initState(GDPRAction.Init it) {
        return Observable.just(new GDPRUiModel.PdfUrl(Rgpd_URL));
    }

    public static final GDPRUiModel toErrorState(Throwable it) {
        return new GDPRUiModel.Error(it);
    }

    @Override
    public Observable<GDPRUiModel> transform(Observable<GDPRAction> actions) {
        ObservableSource[] sources = new ObservableSource[3];
        Observable initActions = actions.ofType(GDPRAction.Init.class);
        sources[0] = onInit(initActions);
        Observable failActions = actions.ofType(GDPRAction.DownloadPdfFail.class);
        sources[1] = onDownloadPdfFail(failActions);
        Observable downloadActions = actions.ofType(GDPRAction.DownloadPdf.class);
        sources[2] = downloadPdf(downloadActions);
        Observable result = Observable.mergeArray(sources).onErrorReturn(e -> toErrorState((Throwable) e));
        return result;
    }

    public final Observable<GDPRUiModel> downloadPdf(Observable<GDPRAction.DownloadPdf> actions) {
        GDPRTranslator translator = this;
        // flatMap lets repeated DownloadPdf actions run at once, each with its own subject.
        Observable result = actions.flatMap(action -> handleDownloadPdf(translator, actions, action));
        return result;
    }

    public final Observable<GDPRUiModel> onDownloadPdfFail(Observable<GDPRAction.DownloadPdfFail> actions) {
        Observable result = actions.flatMap(action -> failDownload(action));
        return result;
    }

    public final String getFilesDirPath() {
        // The files directory is created if it is not yet a directory, so the "/pdf" path built
        // from it has an existing parent.
        File dir = new File(String.valueOf(ContextHelper.getAppContext().getFilesDir()));
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public final Observable<GDPRUiModel> onInit(Observable<GDPRAction.Init> actions) {
        Observable result = actions.flatMap(action -> initState(action));
        return result;
    }

    @Override
    public void accept(TranslatorInjector component) {
    }
}
