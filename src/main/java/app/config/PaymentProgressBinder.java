/*
 * Shows or hides the steps of the checkout progress bar and marks which step is current. It works
 * only on views found under the given root and keeps no state of its own. bindProgress first
 * decides whether the bar is visible at all. It then sizes each shown step's container through
 * applyStepWeight, and finally sets the images and text colours from the current step number.
 */
package app.config;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.resources3.ColorRes;
import app.resources3.DrawableIds;
import app.resources3.ResourceIds;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Gère l'affichage dynamique de la barre de progression checkout (payment_indicator).
 * Affiche uniquement les étapes présentes dans activatedSteps.
 */
public final class PaymentProgressBinder {

    /**
     * Single shared instance; the class has no fields, so calls from different fragments do not
     * affect each other.
     */
    public static final PaymentProgressBinder INSTANCE = new PaymentProgressBinder();

    /**
     * Configure la barre de progression.
     *
     * @param context        contexte Android (pour résoudre les couleurs)
     * @param rootView       vue racine du fragment contenant panel_payment_progress
     * @param currentStep    numéro de l'étape courante (1-4)
     * @param activatedSteps liste des étapes à afficher
     */
    public final void bindProgress(Context context, View rootView, int currentStep, List<Integer> activatedSteps) {
        // A null root returns before any view is touched, so the bar keeps whatever state an
        // earlier bind left it in.
        if (rootView == null) return;

        // Every view lookup below goes through this bar, so the layout must contain
        // panel_payment_progress and the step ids inside it.
        View indicatorBar = rootView.findViewById(ResourceIds.panel_payment_progress);

        // Si pas d'étapes OU juste 1 étape, masquer la barre de progression
        if (activatedSteps == null || activatedSteps.size() <= 1) {
            // A bar with a single step carries no progress, so a list like [4] hides it, just as a
            // null or empty list does.
            indicatorBar.setVisibility(View.GONE);
            return;
        }
        // The bar is made visible again on every bind, because an earlier call with one step may
        // have hidden it.
        indicatorBar.setVisibility(View.VISIBLE);

        // Récupérer les containers d'étapes
        View step1Container = indicatorBar.findViewById(ResourceIds.payment_indicator_step1_container);
        View step2Container = indicatorBar.findViewById(ResourceIds.payment_indicator_step2_container);
        View step3Container = indicatorBar.findViewById(ResourceIds.payment_indicator_step3_container);
        View step4Container = indicatorBar.findViewById(ResourceIds.payment_indicator_step4_container);

        // Récupérer les CircleImageView (indicateurs)
        CircleImageView step1Indicator = indicatorBar.findViewById(ResourceIds.payment_indicator_step1);
        CircleImageView step2Indicator = indicatorBar.findViewById(ResourceIds.payment_indicator_step2);
        CircleImageView step3Indicator = indicatorBar.findViewById(ResourceIds.payment_indicator_step3);
        CircleImageView step4Indicator = indicatorBar.findViewById(ResourceIds.payment_indicator_step4);

        // Récupérer les TextView (libellés)
        TextView step1Text = indicatorBar.findViewById(ResourceIds.payment_indicator_step1_text);
        TextView step2Text = indicatorBar.findViewById(ResourceIds.payment_indicator_step2_text);
        TextView step3Text = indicatorBar.findViewById(ResourceIds.payment_indicator_step3_text);
        TextView step4Text = indicatorBar.findViewById(ResourceIds.payment_indicator_step4_text);

        // Calculer le poids égal pour la largeur de chaque étape
        int totalSteps = activatedSteps.size();
        // Each shown step gets an equal share, e.g. steps [1,2,4] give 1/3 each, so the three
        // weights add up to 1.
        float weight = 1f / totalSteps;

        // Masquer/afficher les étapes selon activatedSteps
        if (!activatedSteps.contains(1)) {
            // Only the indicator and label are hidden here; the container keeps its existing
            // layout params and is not given the new weight.
            step1Indicator.setVisibility(View.GONE);
            step1Text.setVisibility(View.GONE);
        } else {
            step1Indicator.setVisibility(View.VISIBLE);
            step1Text.setVisibility(View.VISIBLE);
            applyStepWeight(step1Container, weight);
        }

        if (!activatedSteps.contains(2)) {
            step2Indicator.setVisibility(View.GONE);
            step2Text.setVisibility(View.GONE);
        } else {
            step2Indicator.setVisibility(View.VISIBLE);
            step2Text.setVisibility(View.VISIBLE);
            applyStepWeight(step2Container, weight);
        }

        if (!activatedSteps.contains(3)) {
            step3Indicator.setVisibility(View.GONE);
            step3Text.setVisibility(View.GONE);
        } else {
            step3Indicator.setVisibility(View.VISIBLE);
            step3Text.setVisibility(View.VISIBLE);
            applyStepWeight(step3Container, weight);
        }

        if (!activatedSteps.contains(4)) {
            step4Indicator.setVisibility(View.GONE);
            step4Text.setVisibility(View.GONE);
        } else {
            step4Indicator.setVisibility(View.VISIBLE);
            step4Text.setVisibility(View.VISIBLE);
            applyStepWeight(step4Container, weight);
        }

        // Appliquer les drawables et couleurs selon l'étape courante
        switch (currentStep) {
            // Step 1 has no earlier steps, so only its own image and label change.
            case 1:
                step1Indicator.setImageResource(DrawableIds.picto_tunnel_selected);
                step1Text.setTextColor(ContextCompat.getColor(context, ColorRes.tickets_c4));
                break;
            // Each case marks every lower-numbered step as done, whether or not that step is in
            // activatedSteps, and marks the current step as selected.
            case 2:
                step1Indicator.setImageResource(DrawableIds.picto_tunnel_done);
                step2Indicator.setImageResource(DrawableIds.picto_tunnel_selected);
                step1Text.setTextColor(ContextCompat.getColor(context, ColorRes.tickets_c4));
                step2Text.setTextColor(ContextCompat.getColor(context, ColorRes.tickets_c4));
                break;
            case 3:
                step1Indicator.setImageResource(DrawableIds.picto_tunnel_done);
                step2Indicator.setImageResource(DrawableIds.picto_tunnel_done);
                step3Indicator.setImageResource(DrawableIds.picto_tunnel_selected);
                step1Text.setTextColor(ContextCompat.getColor(context, ColorRes.tickets_c4));
                step2Text.setTextColor(ContextCompat.getColor(context, ColorRes.tickets_c4));
                step3Text.setTextColor(ContextCompat.getColor(context, ColorRes.tickets_c4));
                break;
            case 4:
                step1Indicator.setImageResource(DrawableIds.picto_tunnel_done);
                step2Indicator.setImageResource(DrawableIds.picto_tunnel_done);
                step3Indicator.setImageResource(DrawableIds.picto_tunnel_done);
                step4Indicator.setImageResource(DrawableIds.picto_tunnel_selected);
                step1Text.setTextColor(ContextCompat.getColor(context, ColorRes.tickets_c4));
                step2Text.setTextColor(ContextCompat.getColor(context, ColorRes.tickets_c4));
                step3Text.setTextColor(ContextCompat.getColor(context, ColorRes.tickets_c4));
                step4Text.setTextColor(ContextCompat.getColor(context, ColorRes.tickets_c4));
                break;
            // A currentStep outside 1 to 4 leaves every image and colour as it was.
            default:
                break;
        }
    }

    /**
     * Applique un poids égal à un conteneur d'étape.
     */
    public final void applyStepWeight(View stepContainer, float weight) {
        // A width of 0 lets the parent share out its width purely by weight, so all shown steps
        // end up the same width. The new params replace the container's old ones, which assumes
        // the parent is a LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.weight = weight;
        stepContainer.setLayoutParams(params);
    }
}
