package app.config;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources3.ResourceIds;
import app.session.SessionManager;

import de.hdodenhof.circleimageview.CircleImageView;

import fr.torrolix.ticket.common.model.User;

/**
 * Helper pour les comportements du ProfilView.
 */
public class ProfileViewHelper {

    /**
     * Remplit les donn\u00e9es d'un ProfilView depuis la session.
     * Comportements centralis\u00e9s ici :
     * - Photo de profil avec Glide
     * - Drapeau cliquable selon BasketHelper.isGeoEnabled() et le listener
     */
    public static void bindProfile(View profilView, Context context) {
        // A null listener always leaves the flag hidden.
        bindProfileWithListener(profilView, context, null);
    }

    /**
     * Remplit les donn\u00e9es d'un ProfilView depuis la session avec listener personnalis\u00e9.
     *
     * @param profilView La vue ProfilView (doit contenir les IDs imgProfilePicture, profile_image_flag_icon, profil_textview)
     * @param context Contexte Android
     * @param onClickListener Listener personnalis\u00e9 pour les clics (optionnel, null = drapeau masqu\u00e9)
     */
    public static void bindProfileWithListener(View profilView, Context context, View.OnClickListener onClickListener) {
        SessionManager sessionManager = SessionManager.INSTANCE;
        User user = sessionManager.getCurrentUser();

        // Nothing is bound, not even the name, when there is no user or no view.
        if (user == null || profilView == null) return;

        // Vues de la photo et du drapeau
        CircleImageView pictureImageView = profilView.findViewById(ResourceIds.imgProfilePicture);
        ImageView iconFlagView = profilView.findViewById(ResourceIds.profile_image_flag_icon);

        // The name is also left unset when either picture view is missing from the layout.
        if (pictureImageView == null || iconFlagView == null) return;

        // Photo de profil
        if (user.getPictureUrl() != null && !user.getPictureUrl().isEmpty()) {
            com.bumptech.glide.Glide.with(context)
                    .load(user.getPictureUrl())
                    .apply(new com.bumptech.glide.request.RequestOptions().dontAnimate())
                    .into(pictureImageView);
        }
        // Both conditions are needed. The picture and the flag share the same listener.
        if (BasketHelper.isGeoEnabled() && onClickListener != null) {
            // Drapeau cliquable
            pictureImageView.setOnClickListener(onClickListener);
            iconFlagView.setVisibility(View.VISIBLE);
            iconFlagView.setOnClickListener(onClickListener);
        } else {
            iconFlagView.setVisibility(View.GONE);
        }

        TextView profileName = profilView.findViewById(ResourceIds.profil_textview);
        // The names are joined by two spaces, and a null part prints as "null".
        profileName.setText(user.getFirstName() + "  " + user.getLastName());

    }

    /**
     * Animation de hauteur
     */
    public static void animateHeight(boolean isCards, View profilView, int fromPX, int toPX) {
        // profilView must already have layout params, since each frame writes their height.
        TextView profileName = profilView.findViewById(ResourceIds.profil_textview);
        // INVISIBLE keeps the space of the name in the layout, unlike GONE.
        profileName.setVisibility(isCards ? View.INVISIBLE : View.VISIBLE);
        int start = fromPX;
        // When isCards is false, start equals end, so the height is set to fromPX and held there
        // for the whole animation. Only the cards case animates to toPX.
        int end = isCards ? toPX : fromPX;
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = profilView.getLayoutParams();
                params.height = value;
                profilView.setLayoutParams(params);
            }
        });

        animator.setDuration(600);
        animator.start();
    }
}
