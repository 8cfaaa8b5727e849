/*
 * Drawer screen that shows text produced by CGVTranslator. Once its view exists it dispatches a
 * ContextReady event carrying its Context. render() then receives CgvUiState values: ProgressState
 * shows or hides the loading indicator, ContentState is logged and shown as a message, and
 * HtmlState is loaded into the layout's WebView.
 */
package app.cgv.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.config.InputLayouts;

import fr.torrolix.grandlac.drawer.NavigationDrawerItem;
import fr.torrolix.grandlac.ui.base.BaseTranslator;
import fr.torrolix.grandlac.ui.cgv.CGVTranslator;

import app.logging.Logger;

import app.map.panel.DrawerFragment;

import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringResources;

public final class CgvFragment extends DrawerFragment<CgvState, CgvUiState, CGVTranslator> {
    public static final CgvFragment.Companion Companion = new Companion(null);

    @Override
    public NavigationDrawerItem getDrawerItem() {
        return NavigationDrawerItem.MENU_CGV;
    }

    @Override
    public boolean hasDrawerSelection() {
        return false;
    }

    @Override
    public boolean isBackNavigable() {
        return true;
    }

    @Override
    public boolean isKeyboardAdjusted() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_cgv;
    }

    @Override
    public int getTitleRes() {
        return StringResources.menu_label_cgv_base;
    }

    /**
     * A state outside the three branches below changes nothing.
     */
    @Override
    public void render(CgvUiState ui) {
        if (ui instanceof CgvUiState.ProgressState) {
            if (((CgvUiState.ProgressState) ui).isLoading()) {
                this.showLoading();
            } else {
                this.hideLoading();
            }
        } else if (ui instanceof CgvUiState.ContentState) {
            Logger.log(((CgvUiState.ContentState) ui).getContent());
            String content = ((CgvUiState.ContentState)ui).getContent();
            showMessage(content);
        } else if (ui instanceof CgvUiState.HtmlState) {
            WebView webView;
            View view = this.getView();
            // getView() is null before the view is created or after it is destroyed; in that case
            // null, not a WebView, is passed to loadHtml.
            if (view == null) {
                webView = null;
            } else {
                webView = (WebView) view.findViewById(ResourceIds.webView);
            }

            InputLayouts.loadHtml(webView, ((CgvUiState.HtmlState) ui).getText());
        }
    }

    @Override
    public CGVTranslator createTranslator() {
        // requireActivity() throws IllegalStateException when the fragment is not attached.
        FragmentActivity activity = this.requireActivity();
        // Scoping to the activity returns the same translator on every call within that activity,
        // and it survives a recreated fragment. BaseTranslator.Companion acts as the factory the
        // first time.
        ViewModel viewModel = (new ViewModelProvider(activity, BaseTranslator.Companion)).get(CGVTranslator.class);
        return (CGVTranslator) viewModel;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = this.requireContext();
        // Sent after super.onViewCreated, once the view exists, because the HtmlState branch of
        // render needs the view to find its WebView.
        this.dispatch(new CgvState.ContextReady(context));
    }

    public static final class Companion {
        public final CgvFragment create() {
            return new CgvFragment();
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
