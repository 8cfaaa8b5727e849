/*
 * Converts the PDF screen's effect stream into UI states: Saved becomes Done carrying the effect's
 * path, and Generate becomes a Generate state carrying its URIs and document. Both branches are
 * merged, so states follow the order in which their effects arrive. Effects of any other type are
 * filtered out by ofType. bind injects nothing, so the translator has no dependencies.
 */
package fr.torrolix.grandlac.ui.document.pdf;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.grandlac.ui.base.BaseTranslator;

import io.reactivex.Observable;

import ui.pdf.PdfEffect;
import ui.pdf.PdfUiState;

import app.core.AppComponent;

final public class PdfDocumentTranslator extends BaseTranslator<PdfEffect, PdfUiState> {

    // Companion instance created when the class loads
    static {
        new PdfDocumentTranslator.Companion(null);
    }

    @Override
    public Observable<PdfUiState> transform(Observable<PdfEffect> events) {
        Intrinsics.checkNotNullParameter(events, "<this>");
        // mergeArray interleaves the two mapped branches without buffering; there is no error
        // handling here, so an error in either branch ends the whole stream.
        Observable merge = Observable.mergeArray(
                events.ofType(PdfEffect.Saved.class)
                        .map( it -> mapDocumentOpened(it)),

                events.ofType(PdfEffect.Generate.class)
                        .map( it -> mapPageChanged(it))
        );
        Intrinsics.checkNotNullExpressionValue(merge, "mergeArray(\n            \u2026)\n            }\n        )");

        return merge;

    }

    public static final PdfUiState.Done mapDocumentOpened(PdfEffect.Saved it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Whatever Saved's path holds becomes Done's payload, which the activity's render returns
        // to its caller.
        return new PdfUiState.Done(it.getPath());
    }

    public static final PdfUiState.Generate mapPageChanged(PdfEffect.Generate it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return new PdfUiState.Generate(it.getUris(), it.getDocument());
    }

    @Override
    public void inject(AppComponent component) {
        // Nothing is injected; the parameter is only checked for null.
        Intrinsics.checkNotNullParameter(component, "component");
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
