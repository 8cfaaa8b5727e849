/*
 * Translator for the PDF viewer that produces no states: transform ignores its events and returns
 * an empty stream, which completes immediately. inject injects nothing, so the translator holds no
 * dependencies.
 */
package fr.torrolix.grandlac.ui.document.pdfviewer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.grandlac.ui.base.BaseTranslator;

import io.reactivex.Observable;

import pdfviewer.PdfState;

import app.core.AppComponent;

final public class PdfTranslator extends BaseTranslator<Object, PdfState> {

    // Companion instance created when the class loads
    static {
        new PdfTranslator.Companion(null);
    }

    @Override
    public Observable<PdfState> transform(Observable<Object> events) {
        Intrinsics.checkNotNullParameter(events, "<this>");
        // mergeArray with no sources returns an empty Observable, so subscribers see only
        // completion and events are never read.
        Observable merge = Observable.mergeArray();

        Intrinsics.checkNotNullExpressionValue(merge, "mergeArray(\n\n        )");
        return merge;
    }

    @Override
    public void inject(AppComponent component) {
        Intrinsics.checkNotNullParameter(component, "component");
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
