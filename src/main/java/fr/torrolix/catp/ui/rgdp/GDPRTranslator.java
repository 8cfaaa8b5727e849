package fr.torrolix.catp.ui.rgdp;

import common.NetworkPlanDownloadTask;
import common.ProfileRules;

import fr.torrolix.catp.ui.base.BaseTranslator;

import gdpr.GDPRAction;
import gdpr.GDPRUiModel;

import app.inject.TranslatorInjector;

import java.io.File;

import of.e_2;
import of.h_2;

import qg.i_2;

import uf.awh_2;

/**
 * Init yields the fixed document URL. DownloadPdf saves the file under the app files directory.
 * DownloadPdfFail yields DownloadFailed.
 */
public final class GDPRTranslator extends BaseTranslator<GDPRAction, GDPRUiModel> {
    private static final String Rgpd_URL = "https://docs.example/uploads/sites/14/Info_RGPD_2020_v1.pdf";

    public static final h_2 handleDownloadPdf(GDPRTranslator translator, e_2 source, GDPRAction.DownloadPdf action) {
        ng.awb_2<GDPRUiModel> subject = ng.awb_2.C0();
        // If getFilesDir() is /x/files, the target is /x/files/pdf.
        String dirPath = translator.getFilesDirPath() + "/pdf";
        File file = new File(dirPath);
        e_2 result;
        // When that path already exists, the network is skipped and the earlier file is used as
        // is.
        if (file.exists()) {
            // A previously downloaded file is reused
            result = e_2.S(new GDPRUiModel.PdfFile(file.getAbsolutePath()));
        } else {
            String link = action.getLink();

            final class PdfDownloadCallback extends ch.e_2 implements bh.e_2 {
                public PdfDownloadCallback() {
                    super(1);
                }

                /**
                 * A null file means the download failed. Both branches emit exactly one state and
                 * then complete, so the returned stream always ends.
                 */
                public final void onDownloaded(File downloaded) {
                    if (downloaded != null) {
                        subject.awd(new GDPRUiModel.PdfFile(downloaded.getAbsolutePath()));
                        subject.onComplete();
                    } else {
                        subject.awd(new GDPRUiModel.DownloadFailed(new Throwable("download fail!!")));
                        subject.onComplete();
                    }
                }

                @Override
                public Object awh(Object o) {
                    onDownloaded((File) o);
                    return i_2.awb;
                }
            }

            PdfDownloadCallback callback = new PdfDownloadCallback();
            // The download runs on the task. Its result reaches the subject only through the
            // callback.
            new NetworkPlanDownloadTask(link, file, callback).execute(new i_2[0]);
            result = subject.z((awh_2<Throwable>) e -> onDownloadError(e));
        }
        return result;
    }

    public static final void onDownloadError(Throwable e) {
        new GDPRUiModel.Error(e);
        new GDPRUiModel.Loading(false);
    }

    public static final h_2 failDownload(GDPRAction.DownloadPdfFail it) {
        return e_2.S(new GDPRUiModel.DownloadFailed(new Throwable("download fail!!")));
    }

    public static final h_2 initState(GDPRAction.Init it) {
        return e_2.S(new GDPRUiModel.PdfUrl(Rgpd_URL));
    }

    public static final GDPRUiModel toErrorState(Throwable it) {
        return new GDPRUiModel.Error(it);
    }

    /**
     * Three per-action pipelines are combined. A Throwable on the combined stream becomes Error,
     * which the activity only logs.
     */
    @Override
    public e_2<GDPRUiModel> transform(e_2<GDPRAction> actions) {
        h_2[] sources = new h_2[3];
        e_2 initActions = actions.b0(GDPRAction.Init.class);
        sources[0] = onInit(initActions);
        e_2 failActions = actions.b0(GDPRAction.DownloadPdfFail.class);
        sources[1] = onDownloadPdfFail(failActions);
        e_2 downloadActions = actions.b0(GDPRAction.DownloadPdf.class);
        sources[2] = downloadPdf(downloadActions);
        e_2 result = e_2.X(sources).d0(e -> toErrorState(e));
        return result;
    }

    public final e_2<GDPRUiModel> downloadPdf(e_2<GDPRAction.DownloadPdf> actions) {
        GDPRTranslator translator = this;
        e_2 result = actions.H(action -> handleDownloadPdf(translator, actions, action));
        return result;
    }

    public final e_2<GDPRUiModel> onDownloadPdfFail(e_2<GDPRAction.DownloadPdfFail> actions) {
        e_2 result = actions.H(action -> failDownload(action));
        return result;
    }

    /**
     * Creates the files directory if it is not already a directory. The result of mkdirs is not
     * checked.
     */
    public final String getFilesDirPath() {
        File dir = new File(String.valueOf(ProfileRules.getAppContext().getFilesDir()));
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public final e_2<GDPRUiModel> onInit(e_2<GDPRAction.Init> actions) {
        e_2 result = actions.H(action -> initState(action));
        return result;
    }

    /**
     * Nothing is injected; this translator has no injected fields.
     */
    @Override
    public void accept(TranslatorInjector component) {
    }
}
