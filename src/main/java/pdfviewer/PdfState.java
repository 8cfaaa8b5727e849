package pdfviewer;

/**
 * State of the file viewer; the viewer draws its file itself, so there is none yet.
 */
public abstract class PdfState {
}
