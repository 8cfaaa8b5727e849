package plan.ui;

import app.api.PlanApi;

import fr.torrolix.catp.ui.plan.PlanTranslator;

public final class PlanTranslatorBinder {

    /**
     * Overwrites whatever repository the translator already holds.
     */
    public static void bindRepository(PlanTranslator translator, PlanApi repository) {
        translator.plansRepository = repository;
    }
}
