/*
 * Lets the user choose a department by touching shaped image cards stacked in one frame layout, or
 * by picking from a chooser dialog. Touches on transparent pixels are passed on, so only the drawn
 * area of each card responds. Releasing a touch on a card maps its view tag to a Department,
 * highlights that card and fetches the station index from that department's own website. If
 * stations come back, a changed department resets the session, basket and repositories and
 * restarts home in a fresh task, while the same department returns to the existing home. Request
 * subscriptions are gathered in one disposable that onDestroy cancels. Without remote config,
 * onCreate forwards straight to home and builds no cards.
 */
package fr.torrolix.catp.ui.deparment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.ui.BaseActivity;

import app.config.DialogUtils;

import kotlin.jvm.functions.Function0;

import app.basket.BasketRepositoryHolder;

import fr.torrolix.catp.ScoopApplication;
import fr.torrolix.catp.repo.model.StationsIndexResponse;
import fr.torrolix.catp.ui.home.HomeActivity;
import fr.cityway.android_v2.citura.R;

import app.regions.Department;

import app.ids.ViewIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import retrofit2.converter.gson.GsonConverterFactory;

import io.reactivex.rxkotlin.DisposableKt;

import api.GsonProvider;
import api.HttpClientHolder;
import app.logging.Logger;

import app.api.LineApi;
import app.api.StationApi;

import kotlin.Unit;

import retrofit2.Retrofit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.collections.CollectionsKt;

import io.reactivex.disposables.CompositeDisposable;

import app.config2.AppConfig;
import app.config2.AppStorage;
import app.config2.ColorUtils;
import app.config2.IntentExtensionsKt;
import app.config2.MarkerUtils;
import app.config2.WebUtilsKt;
import app.config2.ViewUtils;

import app.ui2.DepartmentChooserDialog;

import api.ScoopClient;

import app.profile.ProfileRules;

public final class DepartmentActivity extends BaseActivity {

    /**
     * Holds every stations request subscription so that onDestroy can cancel requests still in
     * flight before their callbacks touch this activity's views.
     */
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Filled by the constructor's injection call; refreshed together with the lines repository
     * when the department changes.
     */
    @Inject
    public StationApi stationsRepository;
    @Inject
    public LineApi linesRepository;

    public interface TagClickListener {
        void onTagClick(Object tag);
    }

    /**
     * Reads the pixel under the finger from the view's drawing cache, which attachTagTouchListener
     * enables beforehand. Returning false on a transparent pixel lets the touch reach the views
     * underneath in the frame layout, so overlapping cards each answer only inside their own drawn
     * shape.
     */
    public static final class TagTouchListener implements View.OnTouchListener {

        public final TagClickListener tagClickListener;
        public final Object tag;

        public TagTouchListener(TagClickListener tagClickListener, Object tag) {
            this.tagClickListener = tagClickListener;
            this.tag = tag;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Any exception, such as a null drawing cache or touch coordinates outside the bitmap,
            // is logged and the event is left unconsumed.
            try {
                // touched pixel is transparent
                boolean transparent = Bitmap.createBitmap(v.getDrawingCache()).getPixel((int) event.getX(), (int) event.getY()) == Color.TRANSPARENT;
                // don't consume event if transparent color touched
                if (!transparent) {
                    // The click fires only on release. Returning true for the earlier down and
                    // move events is what keeps the gesture on this view until the up event
                    // arrives.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        tagClickListener.onTagClick(tag);
                    }
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                Logger.error(e);
                return false;
            }
        }
    }

    /**
     * Resolves the department before the highlight changes. A tag that matches no department image
     * still goes to loadStations as Department.UNKNOWN.
     */
    public final TagClickListener tagClickListener = new TagClickListener() {
        @Override
        public void onTagClick(Object tag) {
            // get department from tag
            final Department dept = findDepartmentByTag(tag);
            // switch selected color
            updateCardSelection(tag);
            // loadstation for selected department
            loadStations(dept);
        }
    };

    /**
     * A missing tag is replaced with the string "undefined". Because findDepartmentByTag calls
     * equals on the tag, it needs a non-null value, and this one maps to UNKNOWN unless a
     * department image carries that same tag.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void attachTagTouchListener(ImageView view) {
        // enable drawing cache (for image retrieval in onTouchListener)
        view.setDrawingCacheEnabled(true);

        // get the tag of the current view
        Object tag = view.getTag() != null ? view.getTag() : "undefined";

        // attach listener
        view.setOnTouchListener(new TagTouchListener(tagClickListener, tag));
    }

    /**
     * Indexes run from 1 to the child count and read child i - 1, so every child from 0 to count -
     * 1 is visited once. Children that are not ImageViews get no listener and no entry. A card
     * starts selected only when the stored department is known and equals that card's department.
     * Tags are collected in layout order.
     */
    public final void initDepartmentCards() {
        Department dept = AppStorage.instance.getDept();

        // init all department image views
        List<Object> tags = new ArrayList<>();
        for (int i = 1; i <= ((FrameLayout) findViewById(ViewIds.layoutCard)).getChildCount(); i++) {
            View child = ((FrameLayout) findViewById(ViewIds.layoutCard)).getChildAt(i - 1);
            if (child != null && child instanceof ImageView) {

                final ImageView img = (ImageView) child;

                // retrieve tag click event
                attachTagTouchListener(img);

                // if current dept matches this card set it as selected
                if (dept.isKnown() && dept == findDepartmentByTag(img.getTag())) {
                    img.setSelected(true);
                }

                tags.add(img.getTag());
            }
        }

        // show btn select with any departments
        // convert tags to Department
        List<Department> depts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(tags, 10));
        // Each collected tag becomes one list entry, in layout order, and a tag that matches no
        // department image becomes UNKNOWN.
        for (Object tag : tags) {
            depts.add(findDepartmentByTag(tag));
        }

        // The dialog gets the list built here at setup time, so cards added to the layout later
        // would not appear in it.
        findViewById(ViewIds.btnSelect).setOnClickListener(v -> showDepartmentDialog(depts));
    }

    /**
     * Injection runs in the constructor, so both repositories are set before onCreate. This needs
     * the application instance and its repo component to exist already.
     */
    public DepartmentActivity() {
        ScoopApplication.Companion.getInstance().getRepoComponent().injectDepartment(DepartmentActivity.this);
    }

    /**
     * With no network, only an alert is shown and the selection stays highlighted. Otherwise a
     * Retrofit client is built for each call, using the chosen department's website as its base
     * URL. The request is subscribed on the io scheduler and its result is observed on the main
     * thread.
     */
    public final void loadStations(Department dept) {

        if (WebUtilsKt.isNetworkAvailable(this)) {
            // show progress
            ViewUtils.showView(findViewById(ViewIds.progressBar));

            // Create retrofit client, observe stations from server and call data
            DisposableKt.addTo(new Retrofit.Builder().baseUrl(dept.getWebsiteUrl()).client(HttpClientHolder.INSTANCE.getHttpClient()).addConverterFactory(GsonConverterFactory.create(GsonProvider.INSTANCE.invoke())).addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.createWithScheduler(io.reactivex.schedulers.Schedulers.io()))
                            .build().create(ScoopClient.FeedService.class).getAllStations()
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError(e -> {
                                // doOnError handles what the user sees. The subscriber's own error
                                // consumer only logs, so a failure produces exactly one alert.
                                ViewUtils.hideView(findViewById(ViewIds.progressBar));
                                DialogUtils.showAlert(DepartmentActivity.this, ProfileRules.getAppName(), e.getMessage());
                            })
                            .subscribe(v -> {
                                // Any exception raised while handling the response is logged and
                                // shown as the same no-data alert used for an empty station list.
                                try {
                                    // no stations found => alert & stay on dept page
                                    if (v.getResponse().getStations() == null || v.getResponse().getStations().isEmpty()) {
                                        // hide progress
                                        ViewUtils.hideView(findViewById(ViewIds.progressBar));
                                        DialogUtils.showAlert(DepartmentActivity.this, ProfileRules.getAppName(), ProfileRules.getAppResources().getString(R.string.launch_no_gtfs));
                                        return;
                                    }

                                    // save selected dept
                                    if (AppStorage.instance.getDept() != dept) {
                                        // The session is cleared before the repositories refresh,
                                        // and it is given the newly chosen department.
                                        AppStorage.instance.clearSession(dept);
                                        BasketRepositoryHolder.INSTANCE.getRepository(MarkerUtils.getApp()).clearAll();

                                        // clear station & line repositories => force data update
                                        linesRepository.refresh();
                                        stationsRepository.refresh();

                                        // schedule task
                                        Function0<Unit> action = new Function0<Unit>() {
                                            @Override
                                            public Unit invoke() {
                                                // hide progress
                                                ViewUtils.hideView(findViewById(ViewIds.progressBar));

                                                // open home
                                                Intent homeIntent = new Intent(DepartmentActivity.this, HomeActivity.class);

                                                // NEW_TASK together with CLEAR_TASK starts home in a
                                                // fresh task, which removes this screen and any home
                                                // still showing the previous department's data.
                                                homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                                IntentExtensionsKt.startActivity(homeIntent, DepartmentActivity.this);

                                                return Unit.INSTANCE;
                                            }
                                        };
                                        // Runs the navigation after 500 milliseconds. The progress
                                        // bar stays visible until the action hides it.
                                        WebUtilsKt.scheduleDelayedAction(500L, null, action);
                                    } else {
                                        // hide progress
                                        ViewUtils.hideView(findViewById(ViewIds.progressBar));
                                        // back to home
                                        Intent intent = new Intent(DepartmentActivity.this, HomeActivity.class);
                                        // CLEAR_TOP with SINGLE_TOP reuses a HomeActivity already
                                        // in the stack and drops the activities above it, instead
                                        // of creating a second home.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        IntentExtensionsKt.startActivity(intent, DepartmentActivity.this);

                                    }
                                } catch (Exception e) {
                                    Logger.error(e);
                                    ViewUtils.hideView(findViewById(ViewIds.progressBar));
                                    DialogUtils.showAlert(DepartmentActivity.this, ProfileRules.getAppName(), ProfileRules.getAppResources().getString(R.string.launch_no_gtfs));
                                }
                            }, e -> Logger.error(e)), compositeDisposable);
        } else {
            // no network available feedback
            DialogUtils.showAlert(DepartmentActivity.this, ProfileRules.getAppName(), ProfileRules.getAppResources().getString(R.string.common_alert_network_error));
        }
    }

    /**
     * Any fragment already tagged "dialog" is removed first. The new chooser is then shown under
     * the same tag, so repeated taps on the button never stack chooser dialogs.
     */
    public final void showDepartmentDialog(List<? extends Department> depts) {

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null).commit();

        // Create and show the dialog.
        DepartmentChooserDialog dialogFragment = new DepartmentChooserDialog();
        dialogFragment.setCancelable(true);
        dialogFragment.setDepartments(depts);
        dialogFragment.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * Search department based on current tag value
     */
    public final Department findDepartmentByTag(Object tag) {
        // The tag is compared in a fixed order with the tags of thirteen department images, and
        // the first match wins. For example, a tag equal to the imgDept31 image's tag fails the
        // first four checks and returns HAUTE_GARONNE. A tag matching none of them returns
        // UNKNOWN. The tag must not be null because equals is called on it.
        if (tag.equals(((ImageView) findViewById(ViewIds.imgDept09)).getTag())) {
            return Department.ARIEGE;
        } else if (tag.equals(((ImageView) findViewById(ViewIds.imgDept11)).getTag())) {
            return Department.AUDE;
        } else if (tag.equals(((ImageView) findViewById(ViewIds.imgDept12)).getTag())) {
            return Department.AVEYRON;
        } else if (tag.equals(((ImageView) findViewById(ViewIds.imgDept30)).getTag())) {
            return Department.GARD;
        } else if (tag.equals(((ImageView) findViewById(ViewIds.imgDept31)).getTag())) {
            return Department.HAUTE_GARONNE;
        } else if (tag.equals(((ImageView) findViewById(ViewIds.imgDept32)).getTag())) {
            return Department.GERS;
        } else if (tag.equals(((ImageView) findViewById(ViewIds.imgDept34)).getTag())) {
            return Department.HERAULT;
        } else if (tag.equals(((ImageView) findViewById(ViewIds.imgDept46)).getTag())) {
            return Department.LOT;
        } else if (tag.equals(((ImageView) findViewById(ViewIds.imgDept48)).getTag())) {
            return Department.LOZERE;
        } else if (tag.equals(((ImageView) findViewById(ViewIds.imgDept65)).getTag())) {
            return Department.HAUTES_PYRENEES;
        } else if (tag.equals(((ImageView) findViewById(ViewIds.imgDept66)).getTag())) {
            return Department.PYRENEES_ORIENTALES;
        } else if (tag.equals(((ImageView) findViewById(ViewIds.imgDept81)).getTag())) {
            return Department.TARN;
        } else if (tag.equals(((ImageView) findViewById(ViewIds.imgDept82)).getTag())) {
            return Department.TARN_ET_GARONNE;
        }
        return Department.UNKNOWN;
    }

    /**
     * Uses the same child walk as initDepartmentCards. Objects.equals handles null tags, so each
     * matching ImageView is selected and every other one is deselected. A tag that matches nothing
     * leaves every card deselected.
     */
    public final void updateCardSelection(Object tag) {
        for (int i = 1; i <= ((FrameLayout) findViewById(ViewIds.layoutCard)).getChildCount(); i++) {
            View child = ((FrameLayout) findViewById(ViewIds.layoutCard)).getChildAt(i - 1);
            if (child != null && child instanceof ImageView) {
                ImageView img = (ImageView) child;
                img.setSelected(Objects.equals(img.getTag(), tag));
            }
        }
    }

    /**
     * Back only finishes this screen and does not start home.
     */
    @Override
    public void onBackPressed() {
        // back pressed feedback
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_departement);

        // Without remote config the department screen is skipped entirely.
        if (AppConfig.instance.isRemoteConfig()) {
            // Show logo departement if defined
            if (AppStorage.instance.getDept().isKnown()) {
                // show back button
                final ImageView image = findViewById(ViewIds.toolbar_logo);
                // The logo, shown only once a department is known, returns to the existing home
                // the same way as choosing the already stored department.
                image.setOnClickListener(v -> {
                    Intent intent = new Intent(DepartmentActivity.this, HomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    IntentExtensionsKt.startActivity(intent, DepartmentActivity.this);
                });
                image.setVisibility(View.VISIBLE);
                ColorUtils.setupToolbar(this,
                    (Toolbar) findViewById(ViewIds.toolbar),
                    (ImageView) findViewById(ViewIds.toolbar_logo),
                    (Group) findViewById(ViewIds.group_logo_department),
                    (TextView) findViewById(ViewIds.departmentName),
                    (ImageView) findViewById(ViewIds.region_logo),
                    (ImageView) findViewById(ViewIds.department_logo),
                    this);
            }

            // init department images
            initDepartmentCards();
        } else {
            // open home
            Intent homeIntent = new Intent(this, HomeActivity.class);

            // This activity is not finished here, so it stays under home in the back stack with no
            // cards set up.
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            IntentExtensionsKt.startActivity(homeIntent, this);
        }
    }

    @Override
    public void onDestroy() {
        // Disposing before super cancels any pending stations request, so its callbacks never run
        // against a destroyed activity.
        compositeDisposable.dispose();
        super.onDestroy();
    }

    /**
     * The toolbar's up arrow acts like Back and just finishes this screen.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public final LineApi getLinesRepository() {
        return linesRepository;
    }

    public final StationApi getStationsRepository() {
        return stationsRepository;
    }
}
