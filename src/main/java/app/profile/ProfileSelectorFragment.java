/*
 * Shows the given profiles in a vertical RecyclerView and dispatches SelectProfile with the stored
 * token when a row is tapped. Factory.create must set the token and list before the view is
 * created, because onViewCreated binds the rows from them. The actionPending flag lets one
 * selection run at a time. render then routes the resulting states: an incomplete user goes to the
 * completion form, and a complete user or LoginRequired goes to the payment restart flow.
 * UserLoaded first goes out again as a UserAction when the trip filter is enabled.
 */
package app.profile;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import app.config.PaymentFlow;

import app.map.panel.DrawerFragment;

import app.profile3.IncompleteProfileFragment;

import app.adapter2.LayoutBindAdapter;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringResources;

import app.rules.ProfileRules;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import fr.torrolix.grandlac.drawer.NavigationDrawerItem;
import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.grandlac.ui.profile.ProfileTranslator;
import fr.torrolix.ticket.common.model.User;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class ProfileSelectorFragment extends DrawerFragment<ProfileAction, ProfileUiState, ProfileTranslator> {

  /**
   * A shared factory, built through the marker constructor with null.
   */
  public static final Factory FACTORY = new Factory(null);
  /**
   * Set on the first tap and cleared by ShowError or when the view is created again, so only one
   * selection is in flight at a time.
   */
  public boolean actionPending;
  /**
   * These stay an empty list and an empty token unless Factory.create replaces them, so a fragment
   * built any other way shows no rows.
   */
  public List<? extends User> profiles = new ArrayList<>();
  public String profileToken = "";

  public static final class Factory {
    public Factory() {}
    public Factory(DefaultConstructorMarker marker) {
      this();
    }
    /**
     * Both arguments must be non-null; the list is stored by reference rather than copied.
     */
    public ProfileSelectorFragment create(String token, List<? extends User> profiles) {
      Intrinsics.checkNotNullParameter(token, "token");
      Intrinsics.checkNotNullParameter(profiles, "profiles");
      ProfileSelectorFragment f = new ProfileSelectorFragment();
      f.profileToken = token;
      f.profiles = profiles;
      return f;
    }
  }

  @Override public int getLayoutId() { return LayoutIds.fragment_profile_selector; }
  @Override public NavigationDrawerItem getDrawerItem() { return null; }
  @Override public boolean hasDrawerSelection() { return false; }
  @Override public boolean isBackNavigable() { return true; }
  @Override public boolean isKeyboardAdjusted() { return false; }
  @Override public int getTitleRes() { return StringResources.profiles_login_select_title_profiles_profiling; }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Cleared on every new view so that a selection left pending by an earlier view cannot block
    // taps on the new rows.
    actionPending = false;
    ((RecyclerView) getView().findViewById(ResourceIds.rv_profile_selector))
        .setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    ((RecyclerView) getView().findViewById(ResourceIds.rv_profile_selector))
        .setAdapter(new LayoutBindAdapter<>(LayoutIds.view_holder_profile_selector, profiles, (vh, user, position) -> {
          ((TextView) vh.getView().findViewById(ResourceIds.txtProfileName)).setText(((User) user).getDisplayName());
          String pic = ((User) user).getPictureUrl();
          // A picture loads only when the URL is non-null and passes URLUtil.isValidUrl; otherwise
          // no Glide request is started for that row.
          if (pic != null && URLUtil.isValidUrl(pic)) {
            RequestBuilder<Drawable> request = Glide.with(ProfileSelectorFragment.this).load(pic);
            request.into((ImageView) vh.getView().findViewById(ResourceIds.imgProfilePicture));
          }
          String id = ((User) user).getProfileId();
          // Rows without a profile id get a null listener, which also removes any listener left
          // over when a recycled holder was bound to an earlier user.
          if (id != null) {
            ((ConstraintLayout) vh.getView().findViewById(ResourceIds.layout_profile))
                .setOnClickListener(v -> {
                  // Ignore further clicks until the current selection fails or the view is recreated
                  if (!actionPending) {
                    // The flag is set before dispatch so that a second tap arriving meanwhile is
                    // dropped.
                    actionPending = true;
                    // Each listener captures its own row's id, while the token is the
                    // fragment-wide value from Factory.create.
                    dispatch(new ProfileAction.SelectProfile(profileToken, id));
                  }
                });
          } else {
            ((ConstraintLayout) vh.getView().findViewById(ResourceIds.layout_profile))
                .setOnClickListener(null);
          }
          // The binder lambda must return Unit to satisfy the adapter's callback type.
          return Unit.INSTANCE;
        }));
  }

  @Override
  public void render(ProfileUiState ui) {
    Intrinsics.checkNotNullParameter(ui, "ui");
    // Each state is matched by type, and any state not listed here is ignored.
    if (ui instanceof ProfileUiState.UserChecked t) {
      handleUser(t.getUser());
    } else if (ui instanceof ProfileUiState.UserLoaded l) {
      onUserSelected(l.getUser());
    } else if (ui instanceof ProfileUiState.ShowError e) {
      showError(e.getMessage());
      // The flag is cleared only after the error is shown, which re-enables taps so the user can
      // pick again.
      actionPending = false;
    } else if (ui instanceof ProfileUiState.LoginRequired) {
      showLoginPrompt();
    }
  }

  @Override
  public ProfileTranslator createTranslator() {
    // The translator is scoped to the activity through the BaseTranslator.Companion factory, so
    // fragments in the same activity share one instance.
    return new ViewModelProvider(requireActivity(), BaseTranslator.Companion).get(ProfileTranslator.class);
  }

  public final void onUserSelected(User user) {
    // With the trip filter on, the user goes back out as a UserAction instead of being routed here
    // directly.
    if (AppConfig.isTripFilterEnabled()) {
      dispatch(new ProfileAction.UserAction(user));
    } else {
      handleUser(user);
    }
  }

  public final void handleUser(User user) {
    // An incomplete profile goes to the form that completes it; a complete one to restartFlow.
    if (!ProfileRules.isProfileComplete(user)) {
      navigateWithFlag();
    } else {
      showLoginPrompt();
    }
  }

  public final void navigateWithFlag() {
    // Opens the completion form, passing true to its factory.
    showFragment(IncompleteProfileFragment.Companion.newInstance(true));
  }

  public final void showLoginPrompt() {
    // Hands the activity's fragment manager and this fragment to the payment navigator's restart
    // flow.
    PaymentFlow.navigator.restartFlow(requireActivity().getSupportFragmentManager(), this);
  }
}
