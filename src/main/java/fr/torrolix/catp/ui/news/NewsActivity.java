/*
 * Hosts the news screen. On a fresh start it puts one fragment in a single container: the news
 * list, or the detail of one item when the launching intent carries a news id. Events from
 * NewsTranslator arrive in render, which opens a detail fragment on selection and shows a network
 * error dialog for the two connection-failure events. Back and the up arrow share one path that
 * pops fragments first and otherwise goes home when this activity is alone in its task. The
 * toolbar logo also leads home.
 */
package fr.torrolix.catp.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;

import fr.torrolix.catp.ui.base.BaseTranslator;
import fr.torrolix.catp.ui.home.HomeActivity;

import app.ids.ViewIds;

import app.base.BaseMvpActivity;

import news.NewsDetailFragment;
import news.NewsEvent;
import news.NewsListFragment;
import news.NewsState;

import app.config2.ColorUtils;
import app.config2.IntentExtensionsKt;

public final class NewsActivity extends BaseMvpActivity<NewsState, NewsEvent, NewsTranslator> {

    /**
     * Obtained through ViewModelProvider, so the translator lives in the activity's ViewModel
     * store and survives configuration changes instead of being rebuilt on rotation.
     */
    @Override
    public NewsTranslator createTranslator() {
        return new ViewModelProvider(this, BaseTranslator.factory).get(NewsTranslator.class);
    }

    /**
     * Loading and Idle are what NewsTranslator emits for unreachable-host and socket failures, so
     * both show the same network error dialog; any other event type leaves the screen unchanged
     * here.
     */
    @Override
    public void render(NewsEvent ui) {
        if (ui instanceof NewsEvent.Loading) {
            showMessageDialog(fr.cityway.android_v2.citura.R.string.common_alert_network_error);
        } else if (ui instanceof NewsEvent.Idle) {
            showMessageDialog(fr.cityway.android_v2.citura.R.string.common_alert_network_error);
        } else if (ui instanceof NewsEvent.Selected) {
            // Replacing and adding to the back stack lets Back pop the detail and bring the list
            // back underneath.
            getSupportFragmentManager().beginTransaction()
                    .replace(fr.cityway.android_v2.citura.R.id.container,
                            NewsDetailFragment.Companion.newInstance(((NewsEvent.Selected) ui).getActuality().getId()),
                            "DetailsNewsFragment")
                    .addToBackStack("DetailsNewsFragment")
                    .commit();
        }
    }

    /**
     * Order matters: an open detail is popped first, and only with an empty back stack does an
     * activity that is the task root go home instead of finishing.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            getSupportFragmentManager().popBackStack();
        } else if (isTaskRoot()) {
            goHome();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(fr.cityway.android_v2.citura.R.layout.activity_actuality);

        Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        int toolbarLogo = ViewIds.toolbar_logo;
        ColorUtils.setupToolbar(
                this,
                toolbar,
                (ImageView) findViewById(toolbarLogo),
                (Group) findViewById(ViewIds.group_logo_department),
                (TextView) findViewById(ViewIds.departmentName),
                (ImageView) findViewById(ViewIds.region_logo),
                (ImageView) findViewById(ViewIds.department_logo),
                this
        );

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        ((ImageView) findViewById(toolbarLogo)).setOnClickListener(view -> {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            IntentExtensionsKt.startActivity(intent, this);
        });

        // A news id opens its detail as the first fragment, not on the back stack, so Back from it
        // goes straight to the fallback in onBackPressed. Both branches run only without saved
        // state, because after recreation the FragmentManager restores fragments itself and adding
        // them again would duplicate them.
        String newsId = getIntent().getStringExtra("KEY_REDIRECTION_ACTU_PUSH_ID");
        if (savedInstanceState == null && newsId != null) {
            getSupportFragmentManager().beginTransaction()
                    .add(fr.cityway.android_v2.citura.R.id.container, NewsDetailFragment.Companion.newInstance(newsId),
                            "DetailsNewsFragment")
                    .commit();
        } else if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(fr.cityway.android_v2.citura.R.id.container, NewsListFragment.Companion.newInstance(), "NewsFragment")
                    .commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Clears the whole task and starts HomeActivity as its new root, so no screen remains behind
     * it.
     */
    public final void goHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
