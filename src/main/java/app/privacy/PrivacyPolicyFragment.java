/*
 * Shows the privacy policy as a drawer screen. On each view creation it sends an Attach event
 * carrying a context. It renders the translator's states as the loading indicator, as HTML in the
 * layout's WebView, or as an error dialog. Whether back navigation is offered comes from the
 * creation argument.
 */
package app.privacy;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.lifecycle.ViewModelProvider;

import app.config.InputLayouts;
import app.contact.ContactEvent;
import app.contact.ContactUi;
import app.map.panel.DrawerFragment;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringResources;

import fr.torrolix.grandlac.drawer.NavigationDrawerItem;
import fr.torrolix.grandlac.ui.base.BaseTranslator;

/**
 * The privacy policy from the server in a WebView; opened from the drawer, or from sign-up and
 * login with a way back.
 */
public final class PrivacyPolicyFragment extends DrawerFragment<ContactEvent, ContactUi, PrivacyPolicyTranslator> {
    private static final String KEY_BACK = "KEY_BACK";

    public static PrivacyPolicyFragment newInstance(boolean backNavigable) {
        PrivacyPolicyFragment fragment = new PrivacyPolicyFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_BACK, backNavigable);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_privacy;
    }

    @Override
    public NavigationDrawerItem getDrawerItem() {
        return NavigationDrawerItem.MENU_PRIVACY;
    }

    @Override
    public int getTitleRes() {
        return StringResources.menu_label_privacy;
    }

    @Override
    public boolean hasDrawerSelection() {
        return false;
    }

    @Override
    public boolean isKeyboardAdjusted() {
        return false;
    }

    /**
     * Missing arguments count as not back navigable.
     */
    @Override
    public boolean isBackNavigable() {
        return getArguments() != null && getArguments().getBoolean(KEY_BACK);
    }

    /**
     * Scoped to the activity, so every PrivacyPolicyFragment of that activity gets the same
     * translator instance, and it outlives each view.
     */
    @Override
    public PrivacyPolicyTranslator createTranslator() {
        return new ViewModelProvider(requireActivity(), BaseTranslator.Companion).get(PrivacyPolicyTranslator.class);
    }

    @Override
    public void render(ContactUi ui) {
        if (ui instanceof ContactUi.Busy) {
            if (((ContactUi.Busy) ui).getBusy()) showLoading();
            else hideLoading();
        } else if (ui instanceof ContactUi.Html) {
            // The view can already be gone when a state arrives; null is then passed on instead of
            // a WebView.
            View root = getView();
            InputLayouts.loadHtml(root == null ? null : (WebView) root.findViewById(ResourceIds.webView),
                    ((ContactUi.Html) ui).getHtml());
        } else if (ui instanceof ContactUi.Alert) {
            showError(((ContactUi.Alert) ui).getMessage());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Each new view sends Attach again, so coming back to this screen from the back stack
        // loads the policy again.
        super.onViewCreated(view, savedInstanceState);
        Context ctx = requireContext();
        dispatch(new ContactEvent.Attach(ctx));
    }
}
