/*
 * Sets the translator's termsOfUseRepository field to the given CguApi, replacing any value it
 * held.
 */
package app.cgu;

import app.api.CguApi;

import fr.torrolix.catp.ui.cgv.CGVTranslator;

public final class CgvModelBinder {

    public static void bindModel(CGVTranslator cgvTranslator, CguApi cguApi) {
        cgvTranslator.termsOfUseRepository = cguApi;
    }
}
