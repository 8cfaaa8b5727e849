/*
 * Shows the user's subscriptions in a drawer screen driven by intents and states. Creating the
 * view dispatches Load, and the translator's states then come back through render. A loaded list
 * fills a RecyclerView and reveals a button that opens the account tacit page in a browser. An
 * empty list or an error switches a ViewSwitcher to its empty view. The NetworkConfig is stored in
 * the arguments by newInstance and carried across recreation through the saved state under the
 * same key.
 */
package app.subscriptions;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.LayoutBindAdapter;
import app.config.AppConfig;
import app.map.panel.DrawerFragment;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringResources;
import wd.ViewVisibility;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.grandlac.drawer.NavigationDrawerItem;
import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.grandlac.ui.settings.subscriptions.SettingsSubscriptionsTranslator;
import fr.torrolix.ticket.common.model.payment.Subscription;
import fr.torrolix.ticket.common.model.products.NetworkConfig;

import java.util.List;

import kotlin.text.StringsKt;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class SubscriptionsFragment extends DrawerFragment<SubscriptionsIntent, SubscriptionsState, SettingsSubscriptionsTranslator> {
    /**
     * Read in onCreate and written in onSaveInstanceState; it may be null when neither the saved
     * state nor the arguments hold it.
     */
    public NetworkConfig config;
    public static final Companion Companion = new Companion(null);

    public static final void openTacitLink(SubscriptionsFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The browser URL is built from AppConfig's domain, not from config, and a null domain
        // produces an empty URI.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this$0.buildTacitUrl(AppConfig.getNetworkDomainUrl())));
        this$0.startActivity(intent);
    }

    @Override
    public NavigationDrawerItem getDrawerItem() {
        return NavigationDrawerItem.MENU_PROFILE;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_settings_subscriptions;
    }

    @Override
    public int getTitleRes() {
        return StringResources.subscriptions_page_title;
    }

    // Builds the account tacit page URL from the domain, adding https:// when no scheme is present.
    public final String buildTacitUrl(String domainUrl) {
        // A null domain returns this empty string unchanged.
        String networkDomainUrl = "";
        if (domainUrl != null) {
            String string = domainUrl + "/account/tacit";
            // The third argument false makes the prefix match case-sensitive.
            if (!StringsKt.startsWith(string, "http://", false) && !StringsKt.startsWith(string, "https://", false)) {
                string = "https://" + string;
            }

            networkDomainUrl = string;
        }
        return networkDomainUrl;
    }

    /**
     * The action that gave the message is over: the screen is left, as the back key does.
     */
    private void finishAction() {
        handleBack(true);
    }

    @Override
    public void render(SubscriptionsState ui) {
        Intrinsics.checkNotNullParameter(ui, "ui");
        // A loaded list is shown without changing the loading indicator; indicator changes come
        // only from Refreshing, Ready and Error states.
        if (ui instanceof SubscriptionsState.Loaded) {
            this.showSubscriptions(((SubscriptionsState.Loaded)ui).getSubscriptions());
        } else if (ui instanceof SubscriptionsState.Ready) {
            this.hideLoading();
            // The link is shown as a message, and then the screen is left through finishAction.
            this.showMessage(((SubscriptionsState.Ready)ui).getLink());
            this.finishAction();
        } else if (ui instanceof SubscriptionsState.Error) {
            this.hideLoading();
            // The empty list is shown first so the empty-state view is on screen before the error
            // message appears.
            this.showSubscriptions(CollectionsKt.emptyList());
            this.showMessage(((SubscriptionsState.Error)ui).getMessage());
        } else if (ui instanceof SubscriptionsState.Refreshing) {
            // True shows the progress indicator and false hides it. Any state not matched above is
            // ignored.
            if (((SubscriptionsState.Refreshing)ui).getLoading()) {
                this.showLoading();
            } else {
                this.hideLoading();
            }
        }
    }

    @Override
    public boolean isBackNavigable() {
        return true;
    }

    @Override
    public boolean hasDrawerSelection() {
        return true;
    }

    @Override
    public boolean isKeyboardAdjusted() {
        return false;
    }

    public final void showSubscriptions(List<Subscription> subscriptions) {
        // A null list and an empty list are treated the same way.
        boolean bl2 = subscriptions == null || subscriptions.isEmpty();
        if (bl2) {
            // No subscriptions: switch to the empty-state view.
            View root = this.getView();
            ((ViewSwitcher) (root == null ? null : root.findViewById(ResourceIds.view_switcher))).setDisplayedChild(1);
            root = this.getView();
            ((TextView) (root == null ? null : root.findViewById(ResourceIds.tv_title)))
                    .setText(StringResources.subscriptions_label_emptydata_title);
            root = this.getView();
            ((TextView) (root == null ? null : root.findViewById(ResourceIds.tv_empty)))
                    .setText(StringResources.subscriptions_label_emptydata_description);
            return;
        }
        // Child 0 is the list page and child 1 is the empty page, which the branch above selects.
        View root = this.getView();
        ((ViewSwitcher) (root == null ? null : root.findViewById(ResourceIds.view_switcher))).setDisplayedChild(0);
        // This lookup reuses root from the line above, and the next line throws if the button is
        // missing.
        View button = root == null ? null : root.findViewById(ResourceIds.btn_tacit_link);
        Intrinsics.checkNotNullExpressionValue(button, "btn_tacit_link");
        ViewVisibility.setVisible(button, true);
        root = this.getView();
        ((RecyclerView) (root == null ? null : root.findViewById(ResourceIds.rv_subscriptions)))
                .setLayoutManager(new LinearLayoutManager(this.requireContext(), 1, false));
        root = this.getView();
        ((RecyclerView) (root == null ? null : root.findViewById(ResourceIds.rv_subscriptions)))
                .setAdapter(new LayoutBindAdapter<>(LayoutIds.layout_subscriptions_settings, subscriptions, SubscriptionItemBinder.INSTANCE));
        root = this.getView();
        ((Button) (root == null ? null : root.findViewById(ResourceIds.btn_tacit_link)))
                .setOnClickListener(clicked -> openTacitLink(this, clicked));
    }

    @Override
    public SettingsSubscriptionsTranslator createTranslator() {
        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // The provider is scoped to the activity, so every fragment in that activity gets the same
        // translator instance.
        ViewModel viewModel = new ViewModelProvider(activity, BaseTranslator.Companion).get(SettingsSubscriptionsTranslator.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, \u2026tory).get(VM::class.java)");
        return (SettingsSubscriptionsTranslator) viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Unit unit;
        // The Unit value only records that a saved state existed. If the saved bundle holds no
        // config, config stays null and the arguments are not consulted.
        if (savedInstanceState != null) {
            this.config = (NetworkConfig)savedInstanceState.getParcelable("ARG_NETWORK_CONFIG");
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        // Fall back to the fragment arguments when there is no saved state.
        if (unit == null) {
            Bundle bundle = this.getArguments();
            this.config = bundle == null ? null : (NetworkConfig)bundle.getParcelable("ARG_NETWORK_CONFIG");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        // Written under the same key used by newInstance, so onCreate reads it back the same way
        // after recreation.
        outState.putParcelable("ARG_NETWORK_CONFIG", this.config);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Load is dispatched each time the view is created, including after recreation, so the
        // list is requested again.
        this.dispatch(SubscriptionsIntent.Load.INSTANCE);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Stores config in the arguments before the fragment is attached, so onCreate can read it
         * back.
         */
        public final SubscriptionsFragment newInstance(NetworkConfig config) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("ARG_NETWORK_CONFIG", config);
            SubscriptionsFragment fragment = new SubscriptionsFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
