/*
 * Screen for searching and picking a point of interest or station, returning the chosen address to
 * its caller or handing selection on as actions. Text typed in the search field is debounced; an
 * empty query shows the history/favorites tabs, while a non-empty one hides them and is dispatched
 * as a SearchQuery action. The translator then sends SearchUiState values back through render,
 * which either fills the suggestion list or falls back to the tabs, depending on the results and
 * on the shared typing flag. In favorite mode, read from the launching intent, the search field
 * and nearby button are hidden and an edit popup menu is offered instead. The nearby button first
 * asks for location permissions and only dispatches OpenLogin once they are granted.
 */
package fr.torrolix.catp.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.google.android.material.tabs.TabLayout;

import app.adapters.AddressSuggestionAdapter;
import app.base.BaseMvpActivity;
import app.config2.ColorUtils;
import app.config2.IntentExtensionsKt;
import app.config2.UiUtilsKt;
import app.config2.ViewUtils;
import app.ids.ViewIds;
import app.search.SearchUiState;
import app.search.UiAction;
import app.ui2.EditTextTouchBinder;

import fr.torrolix.catp.repo.model.GenericAddress;
import fr.torrolix.catp.ui.base.BaseTranslator;
import fr.torrolix.catp.ui.home.HomeActivity;
import fr.cityway.android_v2.citura.R;

import java.util.concurrent.TimeUnit;

import text.binding.RxTextView;
import mf.MarginItemDecoration;
import kotlin.Unit;
import io.reactivex.disposables.Disposable;
import com.tbruyelle.rxpermissions2.RxPermissions;

public final class SearchPointsOfInterestActivity extends BaseMvpActivity<UiAction, SearchUiState, SearchScreenTranslator> {

    /**
     * Click callback passed to the suggestion adapter; each chosen address is forwarded to the
     * translator as a SelectStation action.
     */
    private final class SelectStationListener extends Lambda<Unit> implements Function1<GenericAddress, Unit> {
        SelectStationListener() {
            super(1);
        }

        @Override
        public Unit invoke(final GenericAddress it) {
            dispatchAction(SearchPointsOfInterestActivity.this, new UiAction.SelectStation(it));
            return Unit.INSTANCE;
        }
    }

    /**
     * Touch callback bound to the search field; every touch dispatches OpenActivity with this
     * activity and reports true back to the binder.
     */
    private final class TouchActionListener extends Lambda<Boolean> implements Function1<EditText, Boolean> {
        TouchActionListener() {
            super(1);
        }

        @Override
        public final Boolean invoke(final EditText view) {
            final SearchPointsOfInterestActivity activity = SearchPointsOfInterestActivity.this;
            dispatchAction(activity, new UiAction.OpenActivity(activity));
            return Boolean.TRUE;
        }
    }

    public static final class Companion {
        // Each bit set in the mask replaces the matching argument with its default value false.
        public static Intent createIntent$default(final Companion companion, final Context context, final boolean searchStation, final boolean editMode, final boolean b4, final int n, final Object o) {
            // Bit value 1 is not checked, so the context is always passed through; for example n =
            // 6 forces searchStation and editMode to false but keeps b4.
            return companion.newIntent(context, (n & 2) != 0 ? false : searchStation, (n & 4) != 0 ? false : editMode, (n & 8) != 0 ? false : b4);
        }

        public Companion() {
        }

        /**
         * The three extra keys written here are the ones read back in onCreate and
         * onLocationPermissionResult, so renaming one requires changing both places.
         */
        public final Intent newIntent(final Context context, final boolean stations, final boolean b, final boolean favoritesMode) {
            final Intent intent = new Intent(context,SearchPointsOfInterestActivity.class );
            intent.putExtra("search_station", stations);
            intent.putExtra("edit_mode", b);
            intent.putExtra("fr.torrolix.scoop.favorite_mode", favoritesMode);
            return intent;
        }
    }

    /**
     * Single shared instance through which callers build launch intents.
     */
    public static final Companion Companion = new Companion();
    /**
     * Created in onCreate and reused by every later render; the suggestion RecyclerView is only
     * given it as adapter on LocationFound or Back states.
     */
    public AddressSuggestionAdapter autoCompleteAdapter;
    /**
     * Starts false and is set to true by submitQuery; it is not reset anywhere in this class, and
     * while it stays false any found results keep the tabs visible instead of the suggestion list.
     */
    public boolean typing;
    /**
     * Read from the intent in onCreate before setupTabs, which uses it to choose the initially
     * selected page.
     */
    public boolean favoriteMode;

    /**
     * Returns true for every item so each click counts as handled, but only the removeAll item
     * dispatches Refresh.
     */
    public static final boolean handleEditMenuItem(final SearchPointsOfInterestActivity this$0, final MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.removeAll) {
            this$0.addAction((UiAction)new UiAction.Refresh());
        }
        return true;
    }

    /**
     * Asks for fine and coarse location together; the subscription is added to the activity's
     * disposables so it is released along with them.
     */
    public static final void requestLocationPermission(final SearchPointsOfInterestActivity this$0, final View view) {
        final RxPermissions rxPermissions = new RxPermissions(this$0);
        final String access_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
        final String s = "android.permission.ACCESS_FINE_LOCATION";
        final Disposable m0 = rxPermissions.request(s, access_COARSE_LOCATION).subscribe(b -> onLocationPermissionResult(this$0, b));
        io.reactivex.rxkotlin.DisposableKt.addTo(m0, this$0.getDisposables());
    }

    /**
     * Only a grant dispatches OpenLogin, carrying the search_station flag from the launching
     * intent; a denial does nothing.
     */
    public static final void onLocationPermissionResult(final SearchPointsOfInterestActivity this$0, final Boolean b) {
        if (b) {
            this$0.addAction((UiAction)new UiAction.OpenLogin(this$0, this$0.getIntent().getBooleanExtra("search_station", false)));
        }
    }

    /**
     * Static entry point used by the inner listener classes to reach addAction.
     */
    public static final void dispatchAction(final SearchPointsOfInterestActivity activity, final UiAction action) {
        activity.addAction(action);
    }

    /**
     * The keyboard is hidden before the result is set; -1 is Activity.RESULT_OK, and the caller
     * reads the address from the poi_address extra.
     */
    public final void returnAddressResult(final GenericAddress genericAddress) {
        hideKeyboard2();
        final Intent intent = new Intent();
        intent.putExtra("poi_address", genericAddress);
        this.setResult(-1, intent);
        this.finish();
    }

    /**
     * Setting typing here is what later allows render to show non-empty results in the suggestion
     * list.
     */
    public static final void submitQuery(final SearchPointsOfInterestActivity activity, final CharSequence charSequence) {
        activity.typing = true;
        String s = charSequence.toString();
        activity.addAction((UiAction)new UiAction.SearchQuery(s));
    }

    /**
     * Runs after the debounce, off the main thread, so the view change is posted through
     * runOnUiThread.
     */
    public static final void showTabsIfQueryEmpty(final SearchPointsOfInterestActivity this$0, final CharSequence charSequence) {
        if (charSequence.toString().equals("")) {
            this$0.runOnUiThread(() -> showTabs(this$0));
        }
    }

    /**
     * Swaps the suggestion list out for the tab layout and pager, the same fallback that render
     * applies when results are empty or nothing has been typed.
     */
    public static final void showTabs(final SearchPointsOfInterestActivity this$0) {
        final RecyclerView recyclerView = this$0.findViewById(ViewIds.rv_suggestion);
        ViewUtils.hideView(recyclerView);
        final TabLayout tabLayout = (TabLayout)this$0.findViewById(ViewIds.searchPOItabLayout);
        ViewUtils.showView(tabLayout);
        final ViewPager viewPager = (ViewPager)this$0.findViewById(ViewIds.container);
        ViewUtils.showView(viewPager);
    }

    /**
     * Filter step that drops empty queries so they never reach hideTabs or submitQuery.
     */
    public static final boolean isQueryNotEmpty(final CharSequence charSequence) {
        return !charSequence.toString().equals("");
    }

    /**
     * The text itself is ignored; only the view update is posted to the main thread.
     */
    public static final void hideTabsOnUiThread(final SearchPointsOfInterestActivity this$0, final CharSequence charSequence) {
        this$0.runOnUiThread(() -> hideTabs(this$0));
    }

    public static final void hideTabs(final SearchPointsOfInterestActivity this$0) {
        final TabLayout tabLayout = (TabLayout)this$0.findViewById(ViewIds.searchPOItabLayout);
        ViewUtils.hideView(tabLayout);
        final ViewPager viewPager = (ViewPager)this$0.findViewById(ViewIds.container);
        ViewUtils.hideView(viewPager);
    }

    /**
     * CLEAR_TOP together with SINGLE_TOP removes activities stacked above an existing HomeActivity
     * and delivers the intent to that instance instead of creating a new one.
     */
    public static final void openHome(final SearchPointsOfInterestActivity searchPointsOfInterestActivity, final View view) {
        Intent intent= new Intent((Context)searchPointsOfInterestActivity,HomeActivity.class );
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        IntentExtensionsKt.startActivity(intent , (Context)searchPointsOfInterestActivity);
    }

    /**
     * The popup is anchored to the edit button and inflated from the edit menu; item clicks go to
     * handleEditMenuItem.
     */
    public static final void showEditMenu(final SearchPointsOfInterestActivity this$0, final View view) {
        final PopupMenu popupMenu = new PopupMenu((Context)this$0, (ImageView)this$0.findViewById(ViewIds.btn_edit));
        popupMenu.getMenuInflater().inflate(R.menu.edit, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(item -> SearchPointsOfInterestActivity.handleEditMenuItem(this$0, item));
        popupMenu.show();
    }

    /**
     * Chooses the UI update by the concrete state type; for the three "found" states, results are
     * shown only when non-empty and typing is true, and otherwise the suggestion list is hidden
     * and the tabs and pager are shown.
     */
    @Override
    public void render(final SearchUiState uiState) {
        if (uiState instanceof SearchUiState.TextChanged) {
            String getText = ((SearchUiState.TextChanged) uiState).getText();
            if (getText == null) {
                getText = "<empty message>";
            }
            UiUtilsKt.logErrorMessage(getText);
        } else if (uiState instanceof SearchUiState.Clear) {
            this.showMessageDialog(R.string.common_alert_network_error);
        } else if (uiState instanceof SearchUiState.Reset) {
            this.showMessageDialog(R.string.common_alert_network_error);
        } else if (uiState instanceof SearchUiState.Searching) {
            this.showMessageDialog(R.string.common_alert_error);
        } else if (uiState instanceof SearchUiState.StationsFound) {
            final SearchUiState.StationsFound stationsFound = (SearchUiState.StationsFound) uiState;
            if (!stationsFound.getStations().isEmpty() && this.typing) {
                final RecyclerView recyclerView = this.findViewById(ViewIds.rv_suggestion);
                ViewUtils.showView(recyclerView);
                final AddressSuggestionAdapter autoCompleteAdapter = this.autoCompleteAdapter;
                autoCompleteAdapter.updateStations(stationsFound.getStations());
            } else {
                final RecyclerView recyclerView2 = this.findViewById(ViewIds.rv_suggestion);
                ViewUtils.hideView(recyclerView2);
                final TabLayout tabLayout = this.findViewById(ViewIds.searchPOItabLayout);
                ViewUtils.showView(tabLayout);
                final ViewPager viewPager = this.findViewById(ViewIds.container);
                ViewUtils.showView(viewPager);
            }
        } else {
            if (uiState instanceof SearchUiState.PlacesFound) {
                final SearchUiState.PlacesFound placesFound = (SearchUiState.PlacesFound) uiState;
                if (!placesFound.getPlaces().isEmpty() && this.typing) {
                    final RecyclerView recyclerView3 = this.findViewById(ViewIds.rv_suggestion);
                    ViewUtils.showView(recyclerView3);
                    final AddressSuggestionAdapter autoCompleteAdapter2 = this.autoCompleteAdapter;
                    autoCompleteAdapter2.updateHereSuggestions(placesFound.getPlaces());
                } else {
                    final RecyclerView recyclerView4 = this.findViewById(ViewIds.rv_suggestion);
                    ViewUtils.hideView(recyclerView4);
                    final TabLayout tabLayout2 = this.findViewById(ViewIds.searchPOItabLayout);
                    ViewUtils.showView(tabLayout2);
                    final ViewPager viewPager2 = this.findViewById(ViewIds.container);
                    ViewUtils.showView(viewPager2);
                }
            } else if (uiState instanceof SearchUiState.StationsAndPlacesFound) {
                final SearchUiState.StationsAndPlacesFound stationsAndPlacesFound = (SearchUiState.StationsAndPlacesFound) uiState;
                // && binds tighter than ||, so the tabs return when both lists are empty or when
                // nothing has been typed; for example, no stations but three places while typing
                // makes the condition false, and updateAll runs.
                if (stationsAndPlacesFound.getStations().isEmpty() && stationsAndPlacesFound.getPlaces().isEmpty() || !this.typing) {
                    final RecyclerView recyclerView5 = this.findViewById(ViewIds.rv_suggestion);
                    ViewUtils.hideView(recyclerView5);
                    final TabLayout tabLayout3 = this.findViewById(ViewIds.searchPOItabLayout);
                    ViewUtils.showView(tabLayout3);
                    final ViewPager viewPager3 = this.findViewById(ViewIds.container);
                    ViewUtils.showView(viewPager3);
                } else {
                    final RecyclerView recyclerView6 = this.findViewById(ViewIds.rv_suggestion);
                    ViewUtils.showView(recyclerView6);
                    final AddressSuggestionAdapter autoCompleteAdapter3 = this.autoCompleteAdapter;
                    autoCompleteAdapter3.updateAll(stationsAndPlacesFound.getPlaces(), stationsAndPlacesFound.getStations());
                }
            } else if (uiState instanceof SearchUiState.AddressSelected) {
                // Ends the screen with the selected address as its result.
                final SearchUiState.AddressSelected uiState2 = (SearchUiState.AddressSelected) uiState;
                returnAddressResult(uiState2.getAddress());
            } else if (uiState instanceof SearchUiState.LocationFound) {
                // The location is given to the adapter before it is attached to the list, so the
                // adapter already holds the location when the list is bound.
                final SearchUiState.LocationFound locationHere = (SearchUiState.LocationFound) uiState;
                final AddressSuggestionAdapter autoCompleteAdapter4 = this.autoCompleteAdapter;
                autoCompleteAdapter4.setLocation(locationHere.getLocation());
                final RecyclerView recyclerView7 = this.findViewById(ViewIds.rv_suggestion);
                final AddressSuggestionAdapter autoCompleteAdapter5 = this.autoCompleteAdapter;
                recyclerView7.setAdapter(autoCompleteAdapter5);
            } else {
                // Reattaches the same adapter and returns early, skipping the AddressPicked check
                // below.
                if (uiState instanceof SearchUiState.Back) {
                    final RecyclerView recyclerView8 = this.findViewById(ViewIds.rv_suggestion);
                    final AddressSuggestionAdapter autoCompleteAdapter6 = this.autoCompleteAdapter;
                    recyclerView8.setAdapter(autoCompleteAdapter6);
                    return;
                }
                // Feeds the picked address back as a SelectStation action, the same path a tap on
                // a suggestion takes.
                if (uiState instanceof SearchUiState.AddressPicked) {
                    addAction((UiAction)new UiAction.SelectStation(((SearchUiState.AddressPicked) uiState).getAddress()));
                }
            }
            return;
        }
    }

    @Override
    public SearchScreenTranslator createTranslator() {
        // Obtained through ViewModelProvider scoped to this activity, so the same translator
        // instance is returned across configuration changes.
        ViewModel s2 = new ViewModelProvider(this, BaseTranslator.factory).get(SearchScreenTranslator.class);
        return (SearchScreenTranslator) s2;
    }

    @Override
    public void finish() {
        // Hiding the keyboard here covers every way the screen closes, including
        // returnAddressResult.
        this.hideKeyboard2();
        super.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Tabs are set up before the search field or the favorite-mode controls, and the launching
     * intent's three flags are then sent to the translator as ToggleFilters.
     */
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_search_points_of_interest);
        // Must be read before setupTabs, which picks the favorites page when this is true.
        favoriteMode = (getIntent().getBooleanExtra("fr.torrolix.scoop.favorite_mode", false));
        final ImageView imageView = findViewById(ViewIds.toolbar_logo);
        ViewUtils.showView(imageView);
        final Toolbar toolbar = (Toolbar)findViewById(ViewIds.toolbar);
        ColorUtils.setupToolbar(this, toolbar, (ImageView)findViewById(ViewIds.toolbar_logo),
                (Group)findViewById(ViewIds.group_logo_department),
                (TextView)findViewById(ViewIds.departmentName),
                (ImageView)findViewById(ViewIds.region_logo),
                (ImageView)findViewById(ViewIds.department_logo), this);
        ((ImageView)findViewById(ViewIds.toolbar_logo)).setOnClickListener(view -> openHome(SearchPointsOfInterestActivity.this,view));
        setupTabs();
        // In favorite mode, setupSearchField is skipped, so no text subscription exists and no
        // queries are sent.
        if (!this.favoriteMode) {
            this.setupSearchField();
        } else {
            EditText suggestionsEditText = findViewById(ViewIds.suggestionsEditText);
            ViewUtils.hideView(suggestionsEditText);
            ImageView buttonNearby = findViewById(ViewIds.btn_nearby);
            ViewUtils.hideView(buttonNearby);
            ImageView editButton = findViewById(ViewIds.btn_edit);
            ViewUtils.showView(editButton);
            ((ImageView)findViewById(ViewIds.btn_edit)).setOnClickListener(view -> showEditMenu(SearchPointsOfInterestActivity.this,view));
        }
        // Passes search_station, edit_mode and favorite mode to the translator, with the first two
        // defaulting to false when absent.
        this.addAction((UiAction)new UiAction.ToggleFilters(this.getIntent().getBooleanExtra("search_station", false), this.getIntent().getBooleanExtra("edit_mode", false), this.favoriteMode));
        ((RecyclerView)this.findViewById(ViewIds.rv_suggestion)).setLayoutManager(new LinearLayoutManager((Context) this));
        this.autoCompleteAdapter = new AddressSuggestionAdapter(null, null, new SelectStationListener(), 3, null);
        // Dispatched after the adapter exists, since later states passed to render use
        // autoCompleteAdapter.
        this.addAction((UiAction)new UiAction.OpenMap(this));
        ((RecyclerView)this.findViewById(ViewIds.rv_suggestion)).addItemDecoration(new MarginItemDecoration(this.getResources().getDimensionPixelOffset(R.dimen.dim_margin_default_big)));
        ((ImageView)findViewById(ViewIds.btn_nearby)).setOnClickListener(view -> {
            SearchPointsOfInterestActivity.requestLocationPermission(SearchPointsOfInterestActivity.this,view);
        });
    }

    /**
     * Nothing is inflated, so the toolbar shows no options menu.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        return true;
    }

    @Override
    public boolean onSupportNavigateUp() {
        super.onBackPressed();
        return true;
    }

    /**
     * Keystrokes are debounced, so typing quickly emits only once, 300 ms after the last change;
     * an empty emission restores the tabs and is then filtered out, while a non-empty one hides
     * the tabs and is submitted as a query.
     */
    public final void setupSearchField() {
        final SearchPointsOfInterestActivity activity = this;
        Disposable observable = RxTextView.textChanges((EditText)this.findViewById(ViewIds.suggestionsEditText))
                .debounce(300L, TimeUnit.MILLISECONDS)
                .doOnNext(sequence -> showTabsIfQueryEmpty(activity, sequence))
                .filter(sequence -> isQueryNotEmpty(sequence))
                .doOnNext(sequence -> hideTabsOnUiThread(activity, sequence))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(sequence -> submitQuery(activity, sequence));
        // Tied to the activity's disposables so the text stream is released with them.
        io.reactivex.rxkotlin.DisposableKt.addTo(observable, getDisposables());
        EditText editText = (EditText)this.findViewById(ViewIds.suggestionsEditText);
        // Touches on the field dispatch OpenActivity through TouchActionListener.
        EditTextTouchBinder.bindTouchAction(editText, new TouchActionListener());
        final EditText viewById = this.findViewById(ViewIds.suggestionsEditText);
        // Focusing the field lets the user start typing straight away.
        viewById.requestFocus();
    }

    /**
     * Favorite mode opens on page 1, the favorites fragment; otherwise page 0, the history
     * fragment.
     */
    public final void setupTabs() {
        ((ViewPager)this.findViewById(ViewIds.container)).setAdapter(new PointsOfInterestPagerAdapter(this.getSupportFragmentManager()));
        ((ViewPager)this.findViewById(ViewIds.container)).setCurrentItem(this.favoriteMode ? 1 : 0);
        ((TabLayout)this.findViewById(ViewIds.searchPOItabLayout)).setupWithViewPager((ViewPager)this.findViewById(ViewIds.container));
        // Labels and icons are set after setupWithViewPager because that call builds the tabs from
        // the adapter, which supplies no page titles; getTabAt returns null for a missing index,
        // hence the checks.
        final TabLayout.Tab q = ((TabLayout)this.findViewById(ViewIds.searchPOItabLayout)).getTabAt(0);
        if (q != null) {
            final TabLayout.Tab changeTab_ = q.setText(R.string.resultat_recherche_label_historique);
            if (changeTab_ != null) {
                changeTab_.setIcon(R.drawable.picto_historique);
            }
        }
        final TabLayout.Tab q2 = ((TabLayout)this.findViewById(ViewIds.searchPOItabLayout)).getTabAt(1);
        if (q2 != null) {
            final TabLayout.Tab changeTab_2 = q2.setText(R.string.resultat_recherche_label_favoris);
            if (changeTab_2 != null) {
                changeTab_2.setIcon(R.drawable.picto_favoris);
            }
        }
    }
}
