/*
 * Drives the contact screen. Once its view exists, the fragment dispatches an Attach event
 * carrying the Android context. The translator returned by createTranslator answers with ContactUi
 * states, which reach render. render shows or hides the loading indicator for Busy, loads Html
 * into the WebView found in the root view, and both logs and shows Alert messages.
 */
package app.contact;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.config.InputLayouts;
import app.logging.Logger;
import app.map.panel.DrawerFragment;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringResources;

import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.grandlac.drawer.NavigationDrawerItem;
import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.grandlac.ui.contact.ContactTranslator;

/**
 * Ecran Contact : affiche une page HTML dans une WebView.
 */
public final class ContactFragment extends DrawerFragment<ContactEvent, ContactUi, ContactTranslator> {
    public ContactFragment() {
        super();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_contact;
    }

    @Override
    public NavigationDrawerItem getDrawerItem() {
        return NavigationDrawerItem.MENU_CONTACT;
    }

    @Override
    public int getTitleRes() {
        return StringResources.menu_label_contact_base;
    }

    @Override
    public boolean hasDrawerSelection() {
        return false;
    }

    @Override
    public boolean isKeyboardAdjusted() {
        return false;
    }

    @Override
    public void render(ContactUi ui) {
        Intrinsics.checkNotNullParameter(ui, "ui");
        // Only Busy, Html and Alert are handled; any other ContactUi subtype passes through render
        // with no effect.
        if (ui instanceof ContactUi.Busy) {
            if (((ContactUi.Busy) ui).getBusy()) showLoading();
            else hideLoading();
        } else if (ui instanceof ContactUi.Html) {
            ContactUi.Html html = (ContactUi.Html) ui;
            View root = getView();
            // When the fragment has no view at that moment, null is passed in place of the
            // WebView.
            InputLayouts.loadHtml(root == null ? null : (WebView) root.findViewById(ResourceIds.webView),
                    html.getHtml());
        } else if (ui instanceof ContactUi.Alert) {
            ContactUi.Alert alert = (ContactUi.Alert) ui;
            // The message is null when Alert was built with its no-argument constructor, and it is
            // passed as is to both the logger and showError.
            Logger.error(alert.getMessage());
            showError(alert.getMessage());
        }
    }

    @Override
    public ContactTranslator createTranslator() {
        // The provider is keyed to the host activity rather than this fragment, so every
        // ContactFragment in the same activity gets the same translator, and it outlives the
        // fragment's view.
        ViewModel vm = new ViewModelProvider(requireActivity(), BaseTranslator.Companion)
                .get(ContactTranslator.class);
        Intrinsics.checkNotNullExpressionValue(vm, "ViewModelProvider(this, \u2026tory).get(VM::class.java)");
        return (ContactTranslator) vm;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Attach is dispatched only after the superclass has run its own onViewCreated for this
        // view.
        super.onViewCreated(view, savedInstanceState);
        Context ctx = requireContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "requireContext()");
        dispatch(new ContactEvent.Attach(ctx));
    }

    /**
     * Fabrique de fragments Contact.
     */
    public static final class Factory {
        public Factory() {}

        public ContactFragment create() {
            return new ContactFragment();
        }
    }

    /**
     * Shared instance; it holds no state, and each create call returns a new fragment.
     */
    public static final Factory factory = new Factory();
}
