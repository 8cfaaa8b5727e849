/*
 * Lets the user add page pictures through a camera-or-gallery picker and lists them as numbered
 * rows. The generate button dispatches Generate with a copy of the pages and the document parsed
 * from the arguments. When render receives a PdfUiState.Generate, it decodes the pictures and
 * writes them into one PDF in the cache directory with a hand-built PDF writer. It then points the
 * document's UserDocument at that file and dispatches Saved with the updated document as JSON.
 */
package ui.pdf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

/**
 * Gathers the pages of one document (pictures taken or picked), then writes them as one PDF that
 * the document points at.
 */
public final class PdfDocumentFragment extends BaseFragment<PdfEffect, PdfUiState, PdfDocumentTranslator> {
    public static final Companion Companion = new Companion();
    private static final String KEY_DOCUMENT = "document";

    /**
     * The pages live in the fragment, not the view, so pictures picked earlier survive a view
     * rebuild and are redrawn when onViewCreated calls showPages.
     */
    private final List<Uri> pages = new ArrayList<>();
    private final CameraImagePicker picker = new CameraImagePicker(uri -> {
        addPage(uri);
        return Unit.INSTANCE;
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picker is attached in onCreate, before any view exists, so it is ready by the time
        // the add-page button can open it.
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
        // The list is copied, so pages added after the click do not change the request. The
        // document is parsed fresh from the arguments on every click.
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
        // The translator is scoped to the activity, so other fragments of that activity that ask
        // for PdfDocumentTranslator share it.
        return new ViewModelProvider(requireActivity(), BaseTranslator.Companion).get(PdfDocumentTranslator.class);
    }

    @Override
    public void render(PdfUiState state) {
        if (state instanceof PdfUiState.Generate) {
            PdfUiState.Generate generate = (PdfUiState.Generate) state;
            try {
                File pdf = writePdf(generate.getUris(), generate.getDocument());
                Document document = generate.getDocument();
                // A document without a UserDocument gets an empty one here, so the local file path
                // has a place to go.
                if (document.getUserDocument() == null) document.setUserDocument(new UserDocument());
                document.getUserDocument().setLocalFile(pdf.getPath());
                dispatch(new PdfEffect.Saved(new Gson().toJson(document)));
            } catch (Exception e) {
                Logger.logError(e);
                // A failure in decoding, writing or linking is logged and shown as a generic
                // error, and no Saved is dispatched.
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
        // A page can arrive while no view exists; it is kept and drawn when onViewCreated calls
        // this method again.
        if (view == null) return;
        LinearLayout list = view.findViewById(R.id.pdf_pages);
        list.removeAllViews();
        for (int i = 0; i < pages.size(); i++) {
            TextView row = new TextView(requireContext());
            row.setText(getString(R.string.pdf_page_number, i + 1));
            list.addView(row);
        }
        // The generate button is enabled only while at least one page is listed.
        view.findViewById(R.id.pdf_generate).setEnabled(!pages.isEmpty());
    }

    // One PDF page a picture (kept as JPEG), each page the picture's size.
    private File writePdf(List<Uri> uris, Document document) throws Exception {
        List<Bitmap> bitmaps = new ArrayList<>();
        for (Uri uri : uris) {
            try (InputStream in = requireContext().getContentResolver().openInputStream(uri)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                // A picture that cannot be decoded is left out, so the PDF gets fewer pages than
                // there are Uris.
                if (bitmap != null) bitmaps.add(bitmap);
            }
        }
        // For example, a type id X gives X_<current millis>.pdf, and a document with no type id
        // gives document_<current millis>.pdf.
        String name = (document.getDocumentTypeId() != null ? document.getDocumentTypeId() : "document") + "_" + System.currentTimeMillis() + ".pdf";
        File file = new File(requireContext().getCacheDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(pdf(bitmaps));
        }
        return file;
    }

    // Objects: 1 catalog, 2 page tree, then for page i: 3+3i page, 4+3i image, 5+3i drawing.
    private static byte[] pdf(List<Bitmap> pages) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        // Page i is object 3+3i, so two pages give kids "3 0 R 6 0 R ".
        for (int i = 0; i < pages.size(); i++) kids.append(3 + 3 * i).append(" 0 R ");
        write(out, "%PDF-1.4\n");
        object(out, offsets, "<< /Type /Catalog /Pages 2 0 R >>");
        object(out, offsets, "<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        for (int i = 0; i < pages.size(); i++) {
            Bitmap page = pages.get(i);
            int w = page.getWidth(), h = page.getHeight();
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            page.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            // This scales the unit-square image to w by h, so it fills a page whose MediaBox is
            // the picture's pixel size.
            String drawing = "q " + w + " 0 0 " + h + " 0 0 cm /Im Do Q";
            object(out, offsets, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h + "] /Resources << /XObject << /Im " + (4 + 3 * i)
                    + " 0 R >> >> /Contents " + (5 + 3 * i) + " 0 R >>");
            // The image object is written by hand because its JPEG bytes go straight to the
            // stream. Its offset and number follow the same rule as object.
            offsets.add(out.size());
            write(out, offsets.size() + " 0 obj\n<< /Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length " + jpeg.size() + " >>\nstream\n");
            jpeg.writeTo(out);
            write(out, "\nendstream\nendobj\n");
            // The length counts characters, which equals bytes because the drawing is plain ASCII.
            object(out, offsets, "<< /Length " + drawing.length() + " >>\nstream\n" + drawing + "\nendstream");
        }
        int xref = out.size();
        // The table starts with free entry 0, so it has one entry more than there are objects: one
        // page gives 5 objects and a size of 6.
        StringBuilder table = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        // Each offset is zero-padded to ten digits, and Locale.ROOT keeps the digits ASCII.
        for (int offset : offsets) table.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        write(out, table + "trailer\n<< /Size " + (offsets.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void object(ByteArrayOutputStream out, List<Integer> offsets, String body) throws IOException {
        offsets.add(out.size());
        // The number is the list size after the add, so objects are numbered 1, 2, 3… in the order
        // they are written. This matches the fixed numbers used in the references.
        write(out, offsets.size() + " 0 obj\n" + body + "\nendobj\n");
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        // US-ASCII gives one byte per character, so out.size() stays a true byte offset for the
        // xref table.
        out.write(text.getBytes(StandardCharsets.US_ASCII));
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
