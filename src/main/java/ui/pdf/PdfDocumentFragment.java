package ui.pdf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;

import app.imagecapture.CameraImagePicker;
import app.logging.Logger;
import app.map.panel.BaseFragment;

import fr.cityway.android_v2.citura.R;
import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.grandlac.ui.document.pdf.PdfDocumentTranslator;
import fr.torrolix.ticket.common.model.Document;
import fr.torrolix.ticket.common.model.UserDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Gathers the pages of one document (pictures taken or picked), then writes them as one PDF that
 * the document points at.
 */
public final class PdfDocumentFragment extends BaseFragment<PdfEffect, PdfUiState, PdfDocumentTranslator> {
    public static final Companion Companion = new Companion();
    private static final String KEY_DOCUMENT = "document";

    private final List<Uri> pages = new ArrayList<>();
    private final CameraImagePicker picker = new CameraImagePicker(uri -> {
        addPage(uri);
        return Unit.INSTANCE;
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picker.attachToFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pdf_document, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.pdf_add_page).setOnClickListener(v -> picker.showImageSourceSheet(this, false));
        Button done = view.findViewById(R.id.pdf_generate);
        done.setOnClickListener(v -> dispatch(new PdfEffect.Generate(new ArrayList<>(pages), document())));
        showPages();
    }

    @Override
    public void onDestroyView() {
        picker.clearDisposables();
        super.onDestroyView();
    }

    @Override
    public PdfDocumentTranslator createTranslator() {
        return new ViewModelProvider(requireActivity(), BaseTranslator.Companion).get(PdfDocumentTranslator.class);
    }

    @Override
    public void render(PdfUiState state) {
        if (state instanceof PdfUiState.Generate) {
            PdfUiState.Generate generate = (PdfUiState.Generate) state;
            try {
                File pdf = writePdf(generate.getUris(), generate.getDocument());
                Document document = generate.getDocument();
                if (document.getUserDocument() == null) document.setUserDocument(new UserDocument());
                document.getUserDocument().setLocalFile(pdf.getPath());
                dispatch(new PdfEffect.Saved(new Gson().toJson(document)));
            } catch (Exception e) {
                Logger.logError(e);
                showError(getString(R.string.common_alert_error));
            }
        }
    }

    private Document document() {
        return new Gson().fromJson(requireArguments().getString(KEY_DOCUMENT), Document.class);
    }

    private void addPage(Uri uri) {
        pages.add(uri);
        showPages();
    }

    private void showPages() {
        View view = getView();
        if (view == null) return;
        LinearLayout list = view.findViewById(R.id.pdf_pages);
        list.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            TextView row = new TextView(requireContext());
            row.setText(getString(R.string.pdf_page_number, i + 1));
            list.addView(row);
        }
        view.findViewById(R.id.pdf_generate).setEnabled(!pages.isEmpty());
    }

    // One PDF page a picture, each page the picture's size.
    private File writePdf(List<Uri> uris, Document document) throws Exception {
        PdfDocument pdf = new PdfDocument();
        int number = 1;
        for (Uri uri : uris) {
            Bitmap bitmap;
            try (InputStream in = requireContext().getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) continue;
            PdfDocument.Page page = pdf.startPage(new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), number++).create());
            Canvas canvas = page.getCanvas();
            canvas.drawBitmap(bitmap, 0f, 0f, null);
            pdf.finishPage(page);
        }
        String name = (document.getDocumentTypeId() != null ? document.getDocumentTypeId() : "document") + "_" + System.currentTimeMillis() + ".pdf";
        File file = new File(requireContext().getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            pdf.writeTo(out);
        } finally {
            pdf.close();
        }
        return file;
    }

    public static final class Companion {
        public PdfDocumentFragment newInstance(String documentJson) {
            PdfDocumentFragment fragment = new PdfDocumentFragment();
            Bundle bundle = new Bundle();
            bundle.putString(KEY_DOCUMENT, documentJson);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
