/*
 * Drives the home map screen: it renders MapState values into map objects, panels and dialogs, and
 * turns clicks, drawer choices, search results and map taps into MapAction values passed to
 * addAction. onCreate first handles the redirect extras, then sets up the bottom sheet, sliding
 * panel and toolbar, and then calls init, which wires the home icons, filter lists and navigation
 * drawer before sending a Loading action. The bottom sheet, the sliding POI panel and the locate
 * FAB share layout state, so the peek height, panel states and FAB margins are adjusted together
 * when one of them moves. When documents are enabled, the drawer's ticket group holds a documents
 * entry whose icon is read from FlowState, and opening the drawer as a logged-in user refreshes
 * that status from the pass shop. RxJava work runs on the io scheduler and is delivered on the
 * main thread, and the subscriptions are held in composite disposables.
 */
package fr.torrolix.catp.ui.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.here.android.mpa.common.CopyrightLogoPosition
import com.here.android.mpa.common.GeoCoordinate
import com.here.android.mpa.common.ViewObject
import com.here.android.mpa.mapping.AndroidXMapFragment
import com.here.android.mpa.mapping.Map
import com.here.android.mpa.mapping.MapMarker
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.xwray.groupie.ExpandableGroup as ExpandableMenuItem
import com.xwray.groupie.GroupAdapter as ItemAdapter
import app.menu.DocumentNotification
import app.menu.DocumentStatusUtils
import app.menu.ExpandableMenuItem as ExpandableHeaderItem
import app.holder.ContainerViewHolder
import app.menu.MenuDrawerItem
import app.config.AppConfig
import app.config.FlowState
import app.config2.dpToPx
import app.navigation.AppLauncher
import app.ui.state.MapAction
import app.ui.state.MapActivity
import app.ui.state.MapState
import app.ui.state.PoiCategorySelection
import fr.torrolix.catp.ScoopApplication
import fr.torrolix.catp.repo.model.GenericAddress
import fr.torrolix.catp.repo.model.Poi
import fr.torrolix.catp.repo.model.PoiCategory
import fr.torrolix.catp.repo.model.RealtimeData
import fr.torrolix.catp.repo.model.Station
import fr.torrolix.catp.repo.model.TrafficInfo
import fr.torrolix.catp.repo.model.v2.CGU
import fr.torrolix.catp.ui.cgv.CGVActivity
import fr.torrolix.catp.ui.contact.ContactActivity
import fr.torrolix.catp.ui.deparment.DepartmentActivity
import fr.torrolix.catp.ui.map.MarkerState
import fr.torrolix.catp.ui.news.NewsActivity
import fr.torrolix.catp.ui.plan.PlanActivity
import fr.torrolix.catp.ui.prices.PricesActivity
import fr.torrolix.catp.ui.rgdp.GDPRActivity
import fr.torrolix.catp.ui.schedules.SchedulesActivity
import fr.torrolix.catp.ui.search.SearchPointsOfInterestActivity
import fr.torrolix.catp.ui.ticket.VirtuelTicketActivity
import fr.torrolix.catp.ui.trafficinfos.TrafficInfosActivity
import fr.torrolix.catp.ui.transportondemand.TransportOnDemandActivity
import fr.torrolix.catp.ui.velo.WebViewActivity
import fr.torrolix.ticket.common.model.DocumentStatus
import fr.cityway.android_v2.citura.R
import app.ids.ViewIds
import app.adapters.ChipsData
import app.adapters.FilterItemAdapter
import app.adapters.PoiFilterAdapter
import java.lang.ref.WeakReference
import app.evmevo.EvmeVoFragment
import kotlin.math.max
import app.support.SupportInfoKt
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import app.ticket.ui.NavigationIdResolver
import app.shop.ShopItemsKt
import app.config2.AppConfig.INSTANCE as AppFeatures
import app.config2.AppStorage
import app.config2.setMargins
import app.config2.MarkerUtils
import app.config2.showView
import app.config2.hideView
import app.config2.TicketUtilsKt
import app.config2.UiUtilsKt
import app.config2.IntentExtensionsKt
import app.config2.clearWebView
import app.config2.isCituraApp
import app.config2.loadHtml
import app.config2.startAnimation
import passclient.AirwebPassShop as TorrolixPassShop
import app.session.SessionManager
import app.ui.popup.LottieColorUtils

/**
 * Supplies R.layout.activity_home through getLayoutId and relies on the inherited render, map and
 * centring members; every view looked up here comes from that layout.
 */
class HomeActivity : MapActivity() {

    companion object {
        /**
         * Request code used by both openFavorites and openSearchPoi; onActivityResult handles
         * results only for this code, so both screens feed the same selection handling.
         */
        private const val REQUEST_CODE_SEARCH_POI = 236
    }

    /**
     * One marker is reused for every searched address. It is created hidden at
     * AppFeatures.cityCenter on first use, moved and shown by showAddressOnMap, and hidden again
     * by onNewIntent.
     */
    private val currentLocationMarker by lazy {
        MapMarker(AppFeatures.cityCenter, MarkerUtils.getPositionImage()).also { it.isVisible = false }
    }

    /**
     * Held weakly so the activity does not keep a dismissed fragment alive; onNewIntent dismisses
     * it only if it is still reachable.
     */
    private var editNameDialog: WeakReference<DialogFragment>? = null

    /**
     * Both composites are disposed in onDestroy; requestDisposables collects the pass-shop
     * requests made by loadPassProducts, while the other subscriptions here are added to
     * disposables, which is not declared in this class.
     */
    private val disposables2 by lazy { io.reactivex.disposables.CompositeDisposable() }
    private val requestDisposables by lazy { io.reactivex.disposables.CompositeDisposable() }

    /**
     * A 16dp spacing converted to pixels once; it is added to every bottom margin of the locate
     * FAB and to the computed peek height.
     */
    private val mapCenterOffset: Int by lazy { this.dpToPx(16f) }

    /**
     * Last category list passed to showPoiCategories, assigned inside its background callable.
     */
    private var poiCategories: List<PoiCategory>? = null

    /**
     * Resolved lazily from the bottom_sheet FrameLayout. The first access is in setupBottomSheet
     * during onCreate, so the layout must already be inflated by then.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<FrameLayout> by lazy {
        BottomSheetBehavior.from(findViewById<FrameLayout>(ViewIds.bottom_sheet))
    }

    /**
     * A tapped filter becomes a SelectCategory action; taps while map is still null are ignored,
     * so no category change is sent before the map exists.
     */
    private val mapFilterAdapter: PoiFilterAdapter by lazy {
        PoiFilterAdapter(this) { filter ->
            if (map != null)
                addAction(MapAction.SelectCategory(filter))
        }
    }

    /**
     * Chip adapter that receives only the selected categories, set in disposablesOnSelection.
     */
    private val filterChipsAdapter by lazy {
        FilterItemAdapter(this)
    }

    /**
     * One provider instance is shared by the documents entry and the drawer listener, so both read
     * the same FlowState-derived icon.
     */
    private val documentCountProvider by lazy { DocumentCountProvider() }
    /**
     * Derives the documents entry's icon from FlowState.status on each call: the status is
     * normalised and then mapped to an icon resource id. It keeps no state of its own, and the
     * drawer listener treats a result of -1 specially.
     */
    class DocumentCountProvider : DocumentNotification {
        override fun getIconResId(): Int =
            (
                    DocumentStatusUtils.getStatusIcon(
                        DocumentStatusUtils.normalizeStatus(
                            FlowState.status)
                    )
                    );
    }

    /**
     * Initialised only in buildTicketGroup when documents are enabled. loadPassProducts and the
     * drawer listener use it, and that listener is registered in the same branch, so both run only
     * after it is set.
     */
    private lateinit var documentSubmenu: MenuDrawerItem
    private lateinit var ticketGroup: ExpandableMenuItem

    /**
     * Assigned at the start of setupDrawer; buildTicketGroup, handleDrawerItem and
     * onOptionsItemSelected rely on it afterwards.
     */
    private lateinit var mDrawerLayout: DrawerLayout

    /**
     * Only the open event matters. A logged-in user with documents enabled triggers a fresh
     * product request on each open; otherwise the documents entry is redrawn only when the
     * provider's icon id is -1.
     */
    private fun createDrawerListener(): androidx.drawerlayout.widget.DrawerLayout.DrawerListener {
        return object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {}
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            override fun onDrawerClosed(drawerView: View) {}
            override fun onDrawerOpened(drawerView: View) {
                if (SessionManager.isLogged() && AppConfig.isDocumentEnabled()) {
                    loadPassProducts()
                } else {
                    if (documentCountProvider.getIconResId() == -1) {
                        documentSubmenu.refresh()
                    }
                }
            }
        }
    }

    /**
     * Inflates R.menu.drawer_view into a MenuBuilder, the restricted API behind the lint
     * suppression, and turns each visible item into a MenuDrawerItem whose click forwards the menu
     * id to handleDrawerItem. Items hidden in the menu produce no entry.
     */
    @SuppressLint("RestrictedApi")
    private fun buildDrawerMenu(): MutableList<MenuDrawerItem> {
        val menu = MenuBuilder(this)
        MenuInflater(this).inflate(R.menu.drawer_view, menu)
        val items = menu.visibleItems.map { item ->
            MenuDrawerItem(item.title.toString(), item.icon, item.itemId, false) {
                handleDrawerItem(
                    item.itemId
                )
            }
        }.toMutableList()

        // With remote config and a stored department, the toolbar swaps its default logo for the
        // department group (region and department logos plus the name), and a matching drawer
        // entry gets the department name in its title.
        if (AppFeatures.isRemoteConfig && AppStorage.instance.dept.hasDept()) {
            // If no item matches, find returns null and no title is changed.
            val findDept = items.find { it.iconResId == R.id.item_departments }
            findDept?.setTitle("Département: ${AppStorage.instance.dept.name}")

            findViewById<Group>(ViewIds.group_logo_department).showView()
            findViewById<ImageView>(ViewIds.toolbar_logo).hideView()
            findViewById<TextView>(ViewIds.departmentName).text =
                AppStorage.instance.dept.name
            // The region drawable is looked up by name at run time; getIdentifier returns 0 when
            // no drawable has that name.
            val identifier = resources.getIdentifier(
                "selector_map_full",
                "drawable", packageName
            )
            findViewById<ImageView>(ViewIds.region_logo).setImageDrawable(
                androidx.core.content.res.ResourcesCompat.getDrawable(resources, identifier, null)
            )
            findViewById<ImageView>(ViewIds.department_logo).setImageDrawable(
                androidx.core.content.res.ResourcesCompat.getDrawable(resources, AppStorage.instance.dept.logoResId(this), null)
            )
        }

        // The contact entry is found by its displayed title, so it must equal the string
        // R.string.menu_button_contact.
        val contactItem =
            items.find { it.title == getString(R.string.menu_button_contact) }
        contactItem?.setBindListener { holder, _ ->
            holder.itemView.setOnLongClickListener { _ ->
                // Share device info when the contact button is long-pressed
                SupportInfoKt.shareDeviceInfoAsync(this@HomeActivity).addTo(disposables)
                // Returning true consumes the long press, so the normal click does not also fire.
                true
            }
        }
        return items
    }

    /**
     * Builds the expandable tickets section: a header whose click toggles its arrow checkbox, and
     * sub-entries that each open VirtuelTicketActivity with a menu key and close the drawer. The
     * order is current tickets, profile, documents when enabled, then last purchases. It must run
     * after mDrawerLayout is assigned, because the documents branch adds a listener to it.
     */
    private fun buildTicketGroup(): ExpandableMenuItem {
        val header = ExpandableHeaderItem(
            R.layout.item_menu_with_arrow_drawer,
            { it.findViewById<CheckBox>(R.id.toogle_arrow).toggle() },
            { _, holder, _ ->
                holder.containerView!!.findViewById<LottieAnimationView>(ViewIds.im)
                    .setImageResource(R.drawable.menu_tickets)
                holder.containerView!!.findViewById<TextView>(ViewIds.label)
                    .setText(R.string.menu_button_tickets)
            }
        )
        // Kept in the field as well as returned to setupDrawer.
        ticketGroup = ExpandableMenuItem(header)
        ticketGroup.addSubItem(
            MenuDrawerItem(R.string.menu_label_accueil_base, R.drawable.menu_tickets_en_cours, true) {
                openVirtualTicket("fr.torrolix.catp.my_tickets")
                findViewById<DrawerLayout>(ViewIds.drawer_layout).closeDrawer(Gravity.START)
            }
        )
        ticketGroup.addSubItem(
            MenuDrawerItem(R.string.menu_label_profile_profiling, R.drawable.menu_tickets_profil, true) {
                openVirtualTicket("fr.torrolix.catp_profil")
                findViewById<DrawerLayout>(ViewIds.drawer_layout).closeDrawer(Gravity.START)
            }
        )
        // The documents entry uses documentCountProvider, so each refresh redraws its icon from
        // the current FlowState.status.
        if (AppConfig.isDocumentEnabled()) {
            documentSubmenu = MenuDrawerItem(
                R.string.menu_label_docs,
                R.drawable.menu_tickets_documents,
                documentCountProvider,
                true
            ) {
                openVirtualTicket("fr.torrolix.catp_document")
                findViewById<DrawerLayout>(ViewIds.drawer_layout).closeDrawer(Gravity.START)
            }
            ticketGroup.addSubItem(documentSubmenu)
            // Registering the listener only here ties product refreshes to the existence of
            // documentSubmenu.
            mDrawerLayout.addDrawerListener(createDrawerListener())
        }
        ticketGroup.addSubItem(
            MenuDrawerItem(R.string.menu_label_purchases_base, R.drawable.menu_tickets_derniers_achats, true) {
                openVirtualTicket("fr.torrolix.catp.last_buy")
                findViewById<DrawerLayout>(ViewIds.drawer_layout).closeDrawer(Gravity.START)
            }
        )
        return ticketGroup
    }

    /**
     * Redraws the documents entry at once, then fetches the shop products for the network id on
     * the io scheduler and handles them on the main thread. The most relevant document status is
     * stored in FlowState and the entry is redrawn so its icon matches. A failed request is only
     * logged, and the entry keeps the icon from the first redraw.
     */
    private fun loadPassProducts() {
        documentSubmenu.refresh()
        TorrolixPassShop.getProducts(
            AppConfig.getNetworkIdString()
        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ shopItems ->
                // Get most relevant status
                val uiStatus = try {
                    // Any exception while filtering items or choosing the status is logged and
                    // maps to DocumentStatus.UNDEFINED, so the state update and redraw still
                    // happen.
                    val shopItem = ShopItemsKt.filterShopItems(shopItems)
                    val list = DocumentStatusUtils.getMostRelevantStatus(shopItem)
                    list.status
                } catch (e: Exception) {
                    timber.log.Timber.e(e)
                    DocumentStatus.UNDEFINED
                }

                // Update flow state
                val flowState = FlowState
                // setStatus runs before the comparison below, so previousStatus is read after the
                // new status has been set.
                flowState.setStatus(uiStatus)

                // If status changed → reset notification
                if (flowState.previousStatus !== uiStatus) {
                    flowState.isNotified = false
                }
                // This second redraw picks up the new status through documentCountProvider.
                documentSubmenu.refresh()
            }, { e: Throwable -> timber.log.Timber.e(e) })
            .addTo(requestDisposables)
    }

    /**
     * Maps a drawer menu id to its screen or action and then closes all drawers. An id with no
     * case falls through to onBackPressed, which closes the open start drawer before closeDrawers
     * runs.
     */
    private fun handleDrawerItem(id: Int) {
        when (id) {
            R.id.item_actuality -> openNews()
            R.id.item_book_velo -> openWebView(getString(R.string.url_book_velo))
            R.id.item_cgv -> openCgv()
            R.id.item_contact -> openContact()
            R.id.item_departments -> openDepartments()
            R.id.item_favorite -> openFavorites()
            R.id.item_infostrafic -> openTrafficInfos()
            R.id.item_itinerary -> addAction(MapAction.OpenItinerary())
            R.id.item_karos -> openExternalApp(getString(R.string.id_app_karos))
            R.id.item_plans -> openPlans()
            R.id.item_price -> openPrices()
            R.id.item_rgdp -> openGdpr()
            R.id.item_schedule -> openSchedules()
            R.id.item_self_service_yelo ->
                openExternalApp(
                    getString(
                        R.string.id_app_bike_yelo
                    )
                )

            R.id.item_trad -> openTransportOnDemand()
            R.id.item_yelo_at_night -> openWebView(getString(R.string.url_yelo_at_night))
            R.id.item_yelo_mobile -> openYelo()
            else -> onBackPressed()
        }
        mDrawerLayout.closeDrawers()
    }

    /**
     * Launches the package when launchAppIfInstalled reports success; a false result opens the
     * store page for the same package id.
     */
    private fun openExternalApp(packageId: String) {
        if (!TicketUtilsKt.launchAppIfInstalled(this, packageId)) TicketUtilsKt.openPlayStore(this, packageId)
    }

    /**
     * CLEAR_TOP together with SINGLE_TOP reuses an existing ContactActivity in the task and
     * removes the activities above it, instead of stacking a second copy. Traffic info, plans,
     * prices, transport on demand and the web view use the same flag pair.
     */
    private fun openContact() = IntentExtensionsKt.startActivity(
        Intent(
            this,
            ContactActivity::class.java
        ).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        },
        this
    )

    /**
     * Tries up to three routes in turn. First the app's custom URI scheme; then the installed
     * app's launch intent, or the market URI when the package is absent; and finally the Play
     * Store web page when no activity handles that intent.
     */
    private fun openYelo() {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("yelomobile://yelomobile")
        )
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            // Any exception from the scheme launch, not only a missing handler, leads to the
            // fallbacks below.
            TicketUtilsKt.logException(e, "")
            // Check if application is installed on the phone
            var intent = packageManager
                .getLaunchIntentForPackage("com.yelomobile.larochelle")
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher activity.
            if (intent == null) {
                intent = Intent(Intent.ACTION_VIEW)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.setData(Uri.parse("market://details?id=com.yelomobile.larochelle"))
            }
            try {
                startActivity(intent)
            } catch (anf: ActivityNotFoundException) {
                anf.printStackTrace()
                val intent2 = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        "https://play.google.com/store/apps/details?id=com.yelomobile.larochelle"
                    )
                )
                startActivity(intent2)
            }
        }
    }

    private fun openGdpr() = startActivity(Intent(this, GDPRActivity::class.java))

    private fun openNews() = startActivity(Intent(this, NewsActivity::class.java))

    private fun openTrafficInfos() =
        IntentExtensionsKt.startActivity(
            Intent(this, TrafficInfosActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            },
            this
        )

    private fun openPlans() = IntentExtensionsKt.startActivity(
        Intent(
            this,
            PlanActivity::class.java
        ).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        },
        this
    )

    /**
     * A null queryId opens schedules without a search. setupHomeIcons passes the search field
     * text, and render passes a station name.
     */
    private fun openSchedules(queryId: String? = null) {
        IntentExtensionsKt.startActivityClearingTop(
            SchedulesActivity.newIntent(this, queryId),
            this
        )
    }


    private fun openDepartments() = startActivity(Intent(this, DepartmentActivity::class.java))


    private fun openPrices() = IntentExtensionsKt.startActivity(
        Intent(
            this,
            PricesActivity::class.java
        ).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        },
        this
    )

    private fun openTransportOnDemand() =
        IntentExtensionsKt.startActivity(Intent(this, TransportOnDemandActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }, this)

    private fun openCgv() =
        startActivity(
            Intent(this, CGVActivity::class.java)
        )

    /**
     * NavigationIdResolver turns the menu key into the screen's navigation id, and
     * onFinishedPayment is forwarded as an extra. Every call in this class leaves it false.
     */
    private fun openVirtualTicket(
        menu: String = "fr.torrolix.catp.my_tickets",
        onFinishedPayment: Boolean = false
    ) =
        IntentExtensionsKt.startActivityClearingTop(
            VirtuelTicketActivity.newIntent(
                this,
                NavigationIdResolver.getNavigationId(menu)
            ).apply { putExtra("onFinishedPayment", onFinishedPayment) },
            this
        )

    /**
     * Opens the POI search with three true flags; the chosen address comes back through
     * onActivityResult under REQUEST_CODE_SEARCH_POI, just like openSearchPoi.
     */
    private fun openFavorites() =
        startActivityForResult(SearchPointsOfInterestActivity.Companion().newIntent(this, false, true, true), REQUEST_CODE_SEARCH_POI)

    /**
     * The URL reaches WebViewActivity in the SHOW_URL_KEY extra.
     */
    private fun openWebView(url: String) {
        startActivity(
            Intent(this, WebViewActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                putExtra("SHOW_URL_KEY", url)
            }
        )
    }

    /**
     * Wraps any deep link string in ACTION_VIEW, and the system picks the target activity from the
     * URI.
     */
    private fun buildRedirectIntent(deeplinkUrl: String): Intent {
        return Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(deeplinkUrl) }
    }



    /**
     * Handles the two launch extras before the screen is set up: a ticket redirect opens
     * VirtuelTicketActivity, and REDIRECT_NAVIGATOR opens its deep link. The home screen is still
     * built afterwards, so coming back from either screen lands on a ready map.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Check deeplink
        val isRedirectTicket = intent.getBooleanExtra("isRedirectToTicket", false)
        if (isRedirectTicket) {
            // Reset on the held intent, so a later read of this extra in the same instance does
            // not open the ticket screen again.
            intent.putExtra("isRedirectToTicket", false)
            openVirtualTicket(onFinishedPayment = false)
        }

        // startActivity throws ActivityNotFoundException when no installed app handles the parsed
        // URI.
        intent.getStringExtra("REDIRECT_NAVIGATOR")?.let { deeplinkUrl ->
            startActivity(buildRedirectIntent(deeplinkUrl))
        }
        timber.log.Timber.d("module network id = " + AppConfig.getNetworkId())
        // The bottom sheet and sliding panel are configured before init, whose close button and
        // filter setup act on them.
        setupBottomSheet()
        setupSlidingPanel()
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        // The home button shows the menu icon, and onOptionsItemSelected opens the drawer when it
        // is tapped.
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            setHomeAsUpIndicator(R.drawable.header_picto_menu)
        }

        init()
    }

    /**
     * Disposed before super.onDestroy, so no pending result reaches the views of a destroyed
     * activity.
     */
    override fun onDestroy() {
        disposables2.dispose()
        requestDisposables.dispose()
        super.onDestroy()
    }

    /**
     * Wires the screen in order: ticket access, shortcut icons, POI panel close button, filter
     * lists, search field, then the locate FAB.
     */
    private fun init() {
        setupTicketAccess()
        setupHomeIcons()
        findViewById<ImageView>(ViewIds.poi_panel_close).setOnClickListener {
            closePoiPanel()
        }
        setupFilterChips()
        // Tapping the search field opens the search screen instead of typing in place, and the
        // picked result returns through onActivityResult.
        findViewById<EditText>(ViewIds.home_search_input).setOnClickListener { openSearchPoi() }
        initViews()
        setupCenterLocationFab()
        // setupDrawer comes late because it needs the view tree. The final Loading action asks
        // for the terms of use, shown on first start or when they changed.
        setupDrawer()
        addAction(MapAction.Loading())
    }

    /**
     * When tickets are enabled, the ticket_access view and the toolbar ticket icon both open the
     * current tickets screen. When tickets are disabled, the access view is hidden and neither
     * view gets a listener.
     */
    private fun setupTicketAccess() {
        val ticketEnabled = AppFeatures.isTicketEnabled
        if (ticketEnabled) {
            findViewById<View>(ViewIds.ticket_access).showView()
            findViewById<View>(ViewIds.ticket_access).setOnClickListener { openVirtualTicket() }
            findViewById<ImageView>(ViewIds.toolbar_ticket).setOnClickListener { openVirtualTicket() }
        }
        if (!ticketEnabled) {
            findViewById<View>(ViewIds.ticket_access).hideView()
        }
    }

    /**
     * Fills rv_menu_item with the standard entries, an extra open-app entry in the evreux build,
     * the tickets group placed right after the itineraries entry, and the voucher entry appended
     * last. It also shows the app version under the menu.
     */
    private fun setupDrawer() {
        mDrawerLayout = findViewById(R.id.drawer_layout)
        val view = findViewById<NavigationView>(R.id.nav_view).getHeaderView(0)
        // Tapping the navigation header closes the drawer.
        view.setOnClickListener { mDrawerLayout.closeDrawers() }

        findViewById<RecyclerView>(ViewIds.rv_menu_item).layoutManager = LinearLayoutManager(this)
        val adapter = ItemAdapter<ContainerViewHolder>()
        adapter.setItems(buildDrawerMenu())
        if (isCituraApp("evreux"))
            TicketUtilsKt.addOpenAppItem(adapter, this)
        if (AppFeatures.isTicketEnabled) {
            val label =
                getString(R.string.menu_button_itineraires)
            // indexAfterItem finds the itineraries entry by its label, so the tickets group is
            // inserted directly after it.
            adapter.insertItemAt(TicketUtilsKt.indexAfterItem(adapter, label), buildTicketGroup())

        }
        if (AppFeatures.isVoucherEnabled) {
            val voucherItem = buildVoucherItem()
            adapter.appendItem(voucherItem)
        }
        val rvMenuItem = findViewById<RecyclerView>(ViewIds.rv_menu_item)
        rvMenuItem.adapter = adapter
        // A zero change duration makes in-place redraws, such as documentSubmenu.refresh, appear
        // at once instead of cross-fading.
        rvMenuItem.itemAnimator?.changeDuration = 0

        findViewById<TextView>(ViewIds.tv_build_version).text = UiUtilsKt.getAppVersion()
    }

    /**
     * Builds a voucher entry styled unlike the others. On each bind the label gets the voucher
     * background and white text, and the animation view loads a looping Lottie animation with two
     * named layers recoloured before it plays. A click opens the voucher screen and closes the
     * drawer.
     */
    private fun buildVoucherItem(): MenuDrawerItem {
        val item = MenuDrawerItem(
            R.string.menu_label_voucher,
            R.drawable.menu_voucher,
            false,
            {
                openVirtualTicket(
                    "fr.torrolix.catp.voucher"
                )
                findViewById<DrawerLayout>(ViewIds.drawer_layout).closeDrawer(
                    Gravity.START
                )
            }
        ).apply {
            setBindListener { holder, _ ->
                holder.containerView!!.findViewById<TextView>(ViewIds.label)
                    .setBackgroundResource(R.drawable.menu_voucher)
                holder.containerView!!.findViewById<TextView>(ViewIds.label)
                    .setTextColor(Color.WHITE)

                holder.containerView!!.findViewById<LottieAnimationView>(ViewIds.im)
                    .setAnimation(R.raw.code_promo_menu)
                holder.containerView!!.findViewById<LottieAnimationView>(ViewIds.im)
                    .repeatCount =
                    LottieDrawable.INFINITE

                // replaceColor targets the layer named by its last argument; both calls apply the
                // same colour resource.
                LottieColorUtils.replaceColor(
                    holder.containerView!!.findViewById<LottieAnimationView>(ViewIds.im),
                    R.color.black,
                    "cercle violet"
                )

                LottieColorUtils.replaceColor(
                    holder.containerView!!.findViewById<LottieAnimationView>(ViewIds.im),
                    R.color.black,
                    "cercle jaune"
                )

                holder.containerView!!.findViewById<LottieAnimationView>(ViewIds.im)
                    .playAnimation()
            }
        }

        return item
    }


    /**
     * Returns a lambda that clears the map selection; when it runs is decided outside this class.
     */
    override fun initialAction(): () -> Unit = { addAction(MapAction.ClearSelection()) }

    override fun getLayoutId(): Int = R.layout.activity_home

    fun initViews() {}

    /**
     * Skipped once the fragment manager has saved its state, because showing a DialogFragment then
     * would commit after onSaveInstanceState. Each new fragment replaces the weak reference that
     * onNewIntent uses.
     */
    private fun showEditNameDialog() {
        if (!supportFragmentManager.isStateSaved) {
            val evmeVoFragment = EvmeVoFragment.Companion().newInstance()
            evmeVoFragment.show(supportFragmentManager, "fragment_edit_name")
            editNameDialog = WeakReference(evmeVoFragment)
        }
    }

    /**
     * Opens the POI search with all three flags false, and the result comes back through
     * onActivityResult.
     */
    private fun openSearchPoi(queryId: String? = null) {
        IntentExtensionsKt.startActivityForResult(SearchPointsOfInterestActivity.Companion().newIntent(this, false, false, false), this, REQUEST_CODE_SEARCH_POI)
    }


    /**
     * Puts the address name in the search field, moves the shared marker to the address and
     * centres the map there. The same marker object is passed to addMapObject on each call.
     */
    private fun showAddressOnMap(address: GenericAddress) {
        findViewById<EditText>(ViewIds.home_search_input).setText(address.name)
        currentLocationMarker.coordinate = GeoCoordinate(address.latitude, address.longitude)
        currentLocationMarker.isVisible = true

        map?.addMapObject(currentLocationMarker)
        centerOnPosition(address.latitude, address.longitude)
    }

    /**
     * Uses the quoted address name as the title and the favourites message as the body; OK only
     * dismisses the dialog.
     */
    private fun showAddFavoriteDialog(address: GenericAddress) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(R.string.favoris_add)
            .setTitle("\"${address.name}\"")
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }
        val dialog = builder.create()
        dialog.show()
    }


    /**
     * Runs the base render first, then sends each MapState subtype to one handler; states not
     * listed are left to super alone. Categories both draws the categories and sends them back as
     * UpdateCategories, while CategoriesLoaded only draws them.
     */
    override fun render(ui: MapState) {
        super.render(ui)
        when (ui) {
            is MapState.Categories -> {
                showPoiCategories(ui.poiCategories)
                addAction(MapAction.UpdateCategories(ui.poiCategories))
            }
            is MapState.CategoriesLoaded -> {
                showPoiCategories(ui.poiCategories)
            }
            is MapState.StationList -> {
                showMapContainer(ui)
            }

            is MapState.Selections -> {
                showFilters(ui)
            }

            is MapState.Flagged -> {
                updateTicketIcon(ui.flag, ui.first, ui.second)
            }

            is MapState.PoiLoaded -> {
                showPoi(ui.poi)
            }

            is MapState.AddressLoaded -> {
                showAddressOnMap(ui.address)
            }

            is MapState.AddressSet -> {
                AppLauncher.openItinerary(this, ui.address)
            }

            is MapState.AddressSelected -> {
                showAddFavoriteDialog(ui.address)
            }

            is MapState.StationSelected -> {
                openSchedules(ui.station.name)
            }

            is MapState.StationTraffic -> {
                showStation(ui.station, ui.realtime, ui.traffic)
            }

            is MapState.StationPending -> {
                openTrafficInfos()
            }

            is MapState.CguLoaded -> {
                // The stored code is the epoch seconds of the updatedAt of the last accepted
                // terms, and 0 before any acceptance.
                val lastVersionCgu = ScoopApplication.sharePreference.getLong("fr.torrolix.scoop.cgu_code", 0)
                val preferences = ScoopApplication.sharePreference
                // The dialog shows while first_start is still true, when updatedAt is null, or
                // when the stored code differs from the parsed date. Example: terms accepted at
                // 1000 store 1000; a later CGU parsing to 2000 shows the dialog again, and one
                // parsing to 1000 does not.
                if (preferences.getBoolean("fr.torrolix.scoop.first_start", true) ||
                    (ui.cgu.updatedAt == null || lastVersionCgu != TicketUtilsKt.parseIsoToEpochSeconds(ui.cgu.updatedAt!!))
                )
                    showCguDialog(ui.cgu)
            }

            else -> {}
        }
    }

    /**
     * Caches the list and builds the map containers on the io scheduler, then adds them to map on
     * the main thread. Errors are only printed and nothing is added, and the containers are
     * dropped when map is null.
     */
    private fun showPoiCategories(poiCategories: List<PoiCategory>) {
        val observable = io.reactivex.Observable.fromCallable {
            this.poiCategories = poiCategories
            createCategoryContainers(poiCategories)
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        observable.subscribeBy(
            onError = { it.printStackTrace() },
            onNext = { containers ->
                map?.addMapObjects(containers)
            }
        ).addTo(disposables)
    }


    /**
     * Builds a terms dialog that cannot be cancelled from the alert_cgu_informations layout. The
     * terms HTML fills wv_contenu, the OK button follows the checkbox, and OK records acceptance
     * in shared preferences before dismissing.
     */
    private fun showCguDialog(cgu: CGU) {
        val cguDialog = AlertDialog.Builder(this)
            .setCancelable(false).create()
        cguDialog.setCanceledOnTouchOutside(false)

        val inflater = LayoutInflater.from(this)
        val view = inflater
            .inflate(
                R.layout.alert_cgu_informations,
                null
            )
        // Null terms leave the text view with whatever the layout gives it.
        if (cgu.term != null) {
            // FROM_HTML_MODE_COMPACT exists only from API 24 (N); older versions fall back to the
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                view.findViewById<TextView>(ViewIds.wv_contenu).text =
                    Html.fromHtml(cgu.term, Html.FROM_HTML_MODE_COMPACT)
            } else {
                @Suppress("DEPRECATION")
                view.findViewById<TextView>(ViewIds.wv_contenu).text =
                    Html.fromHtml(cgu.term)
            }
        }

        view.findViewById<Button>(ViewIds.tv_ok)
            .setOnClickListener {
                val preferences = ScoopApplication.sharePreference
                val editor = preferences.edit()
                editor.putBoolean("fr.torrolix.scoop.first_start", false)
                // A null updatedAt stores 0. With a null date, the render check shows the dialog
                // whatever value is stored.
                editor.putLong("fr.torrolix.scoop.cgu_code", cgu.updatedAt?.let { TicketUtilsKt.parseIsoToEpochSeconds(it) } ?: 0L)
                // apply writes to disk asynchronously, but the in-memory values are visible at
                // once to the next getBoolean or getLong.
                editor.apply()

                cguDialog.dismiss()
            }
        // OK is enabled only while the checkbox is ticked; its state before the first change comes
        // from the layout.
        view.findViewById<CheckBox>(ViewIds.checkbox)
            .setOnCheckedChangeListener { _, isChecked ->
                view.findViewById<Button>(ViewIds.tv_ok).isEnabled = isChecked
            }

        // Removes the default window background, so only what the inflated view draws is visible.
        cguDialog.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )

        cguDialog.show()
        // setContentView runs after show(), because the AlertDialog installs its own content when
        // it is first created and would replace a view set before that.
        cguDialog.setContentView(view)
    }

    private fun closePoiPanel() = hidePoiDetails()

    /**
     * Sizes the bottom sheet and keeps the locate FAB above it. After the first layout pass it
     * sets the peek height and FAB margin; a layout listener on drag_view follows later size
     * changes; and the sheet callback moves the FAB while dragging and toggles click_mask.
     */
    private fun setupBottomSheet() {
        // Réservation d'espace dans le container de la carte en bas (bottom)
        window.decorView.post {
            val space = findViewById<View>(ViewIds.space)
            val layoutParams = space.layoutParams
            layoutParams.height = findViewById<FrameLayout>(ViewIds.ticket_layout).height
            space.layoutParams = layoutParams

            val peekHeight = computeBottomSheetPeekHeight()
            val ticketHeight = findViewById<FrameLayout>(ViewIds.ticket_layout).height

            bottomSheetBehavior.setPeekHeight(peekHeight)
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)

            val locateBtn = findViewById<FloatingActionButton>(ViewIds.centerCurrentLocationFAB)
            // The bottom margin clears whichever is taller, the ticket layout or the peek.
            // Example: a ticket height of 150 px and a peek of 260 px give mapCenterOffset + 260.
            locateBtn.setMargins(0,
                0,
                mapCenterOffset,
                mapCenterOffset + max(ticketHeight, peekHeight)
            )

            val map = supportFragmentManager.findFragmentById(R.id.map_fragment)
            if (map is AndroidXMapFragment) {
                map.setCopyrightLogoPosition(CopyrightLogoPosition.TOP_RIGHT)
                map.setCopyrightMargin(findViewById<EditText>(ViewIds.home_search_input).height + mapCenterOffset)
            }
        }


        // Recomputes the peek height each time drag_view is laid out again, and does nothing when
        // the result equals the current peek.
        findViewById<LinearLayout>(ViewIds.drag_view).addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val actualHeight = bottomSheetBehavior.peekHeight
            val currentDragHeight = findViewById<LinearLayout>(ViewIds.drag_view).height

            val newPeekHeight = computeBottomSheetPeekHeight()
            // Mise à jour uniquement si le peekHeight a changé
            if (actualHeight != newPeekHeight) {
                bottomSheetBehavior.setPeekHeight(newPeekHeight)

                // When the sheet is expanded, the FAB is placed above drag_view's height; in any
                // other state it is placed above the new peek height.
                if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    val locateBtn = findViewById<FloatingActionButton>(ViewIds.centerCurrentLocationFAB)
                    locateBtn.setMargins(0,
                        0,
                        mapCenterOffset,
                        mapCenterOffset + currentDragHeight
                    )
                } else {
                    val locateBtn = findViewById<FloatingActionButton>(ViewIds.centerCurrentLocationFAB)
                    locateBtn.setMargins(0,
                        0,
                        mapCenterOffset,
                        mapCenterOffset + newPeekHeight
                    )
                }
            }
        }

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // BottomSheetBehavior reports negative offsets between the collapsed and hidden
                // states, so only 0 to 1, from collapsed to expanded, moves the FAB.
                if (java.lang.Float.isNaN(slideOffset) || slideOffset < 0) return

                val maxLocateHeight = findViewById<FrameLayout>(ViewIds.bottom_sheet).height
                val minLocateHeight = bottomSheetBehavior.peekHeight
                // Linear interpolation from the peek to the full sheet height. Example: a sheet of
                // 800 px, a peek of 200 px and an offset of 0.5 give (600 × 0.5) + 200 = 500, so
                // the FAB's bottom margin is 500 plus mapCenterOffset.
                val locateOffset = ((maxLocateHeight - minLocateHeight) * slideOffset) + minLocateHeight
                val locateBtn = findViewById<FloatingActionButton>(ViewIds.centerCurrentLocationFAB)
                locateBtn.setMargins(0, 0, mapCenterOffset, locateOffset.toInt() + mapCenterOffset)
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // click_mask is gone only while the sheet is expanded and visible in every other
                // state.
                if (newState == BottomSheetBehavior.STATE_EXPANDED)
                    findViewById<View>(ViewIds.click_mask).visibility = View.GONE
                else findViewById<View>(ViewIds.click_mask).visibility = View.VISIBLE
            }
        })

        // Tapping the toolbar logo closes the POI details, just like the panel's close button.
        findViewById<ImageView>(ViewIds.toolbar_logo).setOnClickListener {
            hidePoiDetails()
        }
    }

    /**
     * Adds the heights of the arrow, the chips list and the ticket layout to mapCenterOffset.
     * Example: 24 + 96 + 150 + 48 = 318 px. The result is meaningful only after layout, when those
     * heights have been measured.
     */
    private fun computeBottomSheetPeekHeight(): Int {
        return findViewById<ImageView>(ViewIds.slideUpDirectionArrow).height +
            findViewById<RecyclerView>(ViewIds.filterChipsView).height +
            findViewById<FrameLayout>(ViewIds.ticket_layout).height +
            mapCenterOffset
    }


    /**
     * Builds the station container on the io scheduler (subscribeOn affects the source wherever it
     * appears in the chain), adds it to the map on the main thread, and then deselects the
     * around_label_stop category.
     */
    private fun showMapContainer(ui: MapState.StationList) {
        io.reactivex.Observable.fromCallable { createStationContainer(ui.stations) }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe { mapContainer ->
                map?.addMapObject(mapContainer)
                addAction(MapAction.DeselectCategory("around_label_stop"))
            }.addTo(disposables)
    }

    /**
     * Called when the user returns from the search page after selecting a point.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SEARCH_POI && data != null && resultCode == Activity.RESULT_OK) {
            // A missing extra gives null, and then no action is sent.
            val address = data.getParcelableExtra<GenericAddress>("poi_address")
            if (address != null) {
                // A station result selects its stop by stopId; any other address goes through
                // SelectAddress.
                if (address.isStation)
                    addAction(MapAction.SelectStop(address.stopId))
                else addAction(MapAction.SelectAddress(address))
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button, which onCreate shows as the menu icon, opens the start drawer.
        if (item.itemId == android.R.id.home) {
            mDrawerLayout.openDrawer(Gravity.START)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Back closes one layer at a time, in this order: an open drawer; an expanded panel, which
     * collapses; a collapsed panel, which hides while the sheet and ticket layout are restored;
     * POI details while view_other_features_access is gone; and only then the default behaviour.
     */
    override fun onBackPressed() {
        val drawerLayout = findViewById<DrawerLayout>(ViewIds.drawer_layout)
        val slidingLayout = findViewById<SlidingUpPanelLayout>(ViewIds.sliding_layout)
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            findViewById<DrawerLayout>(ViewIds.drawer_layout).closeDrawer(Gravity.START)
        } else if (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
        } else if (slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN)
            // As in hidePoiDetails, the sheet collapses and becomes non-hideable again, undoing
            // showPoiDetails.
            if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
                bottomSheetBehavior.setHideable(false)
            }
            findViewById<View>(ViewIds.view_poi_details_layout).hideView()
            findViewById<FrameLayout>(ViewIds.ticket_layout).showView()
        } else if (findViewById<View>(ViewIds.view_other_features_access).visibility == View.GONE) { //Displaying details of POI
            closePoiPanel()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Sets up two lists: the filter checklist as a vertical list, and the chips in a flexbox
     * layout.
     */
    private fun setupFilterChips() {
        findViewById<RecyclerView>(ViewIds.mapFilterChecklist).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.mapFilterChecklist).adapter = mapFilterAdapter

        val layoutManager = FlexboxLayoutManager(this)
        // The integers are the flexbox library's constant values: a row direction, start
        // justification, wrapping and centred items, so chips that do not fit on one line flow
        // onto the next.
        layoutManager.setFlexDirection(0)
        layoutManager.setJustifyContent(0)
        layoutManager.setFlexWrap(1)
        layoutManager.setAlignItems(2)

        findViewById<RecyclerView>(ViewIds.filterChipsView).layoutManager = layoutManager
        findViewById<RecyclerView>(ViewIds.filterChipsView).adapter = filterChipsAdapter
    }

    /**
     * Hides both the toolbar ticket and the count when tickets are disabled, when flag is false,
     * or when both counts are 0. Pending tickets take priority and show an animated in-progress
     * icon without a count; otherwise a non-zero docs shows its number. Example: docs 3 and
     * pending 0 show a badge of 3; docs 3 and pending 1 show the animated icon.
     */
    private fun updateTicketIcon(flag: Boolean, docs: Int?, pending: Int?) {
        if (!AppFeatures.isTicketEnabled || !flag ||
            (docs == 0 && pending == 0)) {
            findViewById<ImageView>(ViewIds.toolbar_ticket).hideView()
            findViewById<TextView>(ViewIds.tv_ticket_count).hideView()
            return
        }

        findViewById<ImageView>(ViewIds.toolbar_ticket).showView()
        // Nulls are not treated as 0 by the check above. With docs and pending both null the icon
        // is shown, but neither branch runs, so the image and count keep their previous state.
        if (pending != null && pending != 0) {
            findViewById<ImageView>(ViewIds.toolbar_ticket).setImageResource(R.drawable.header_ticket_en_cours)
            findViewById<TextView>(ViewIds.tv_ticket_count).hideView()
            findViewById<ImageView>(ViewIds.toolbar_ticket).startAnimation()
        } else if (docs != null && docs != 0) {
            findViewById<TextView>(ViewIds.tv_ticket_count).showView()
            findViewById<TextView>(ViewIds.tv_ticket_count).text = docs.toString()
            findViewById<ImageView>(ViewIds.toolbar_ticket).setImageResource(R.drawable.picto_button_ticket)
        }
    }

    /**
     * Wires the home shortcuts: itinerary, next departures, traffic, favourites and news. The news
     * group is shown or hidden according to the configuration_enable_redirection_actuality_home
     * boolean resource.
     */
    private fun setupHomeIcons() {
        findViewById<ImageView>(ViewIds.iv_itineraires).setOnClickListener { addAction(MapAction.OpenItinerary()) }
        findViewById<ImageView>(ViewIds.iv_next_passage).setOnClickListener {
            // Non-empty search text becomes the schedules query; with an empty field, schedules
            // open without one.
            val search = findViewById<EditText>(ViewIds.home_search_input).text.isNotEmpty()
            if (search)
                openSchedules(findViewById<EditText>(ViewIds.home_search_input).text.toString())
            if(!search) openSchedules()
        }
        findViewById<ImageView>(ViewIds.iv_trafic).setOnClickListener { openTrafficInfos() }
        findViewById<ImageView>(ViewIds.iv_favoris).setOnClickListener { openFavorites() }
        if (resources.getBoolean(R.bool.configuration_enable_redirection_actuality_home)) {
            findViewById<Group>(ViewIds.group_actuality).visibility = View.VISIBLE
        } else {
            findViewById<Group>(ViewIds.group_actuality).visibility = View.GONE
        }
        findViewById<ImageView>(ViewIds.iv_actuality).setOnClickListener { openNews() }
    }

    /**
     * Only the station is used: it is selected as an address and the EvmeVo dialog is shown.
     * realtime and traffic are not read here, and a null station does nothing.
     */
    private fun showStation(station: Station?, realtime: kotlin.collections.Map<String, List<RealtimeData>>, traffic: List<TrafficInfo>) {
        if (station != null) {
            addAction(MapAction.SelectAddress(GenericAddress(station)))
            showEditNameDialog()
        }
    }


    /**
     * Shows the progress bar, drops the around_label_lines category on the io scheduler, and then
     * on the main thread passes the rest to both adapters and hides the bar.
     */
    private fun showFilters(ui: MapState.Selections) {
        findViewById<ProgressBar>(ViewIds.homeProgressBar).showView()
        io.reactivex.Observable.fromCallable {
            val list = ui.selections.filter {
                it.poiCategory.label != "around_label_lines"
            }
            list
        }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe { list ->
            // the adapters' lists change on the main thread, where the lists lay them out
            disposablesOnSelection(list)
            findViewById<ProgressBar>(ViewIds.homeProgressBar).hideView()
            // Both adapters are notified only after disposablesOnSelection has given them their
            // new lists.
            mapFilterAdapter.notifyDataSetChanged()
            filterChipsAdapter.notifyDataSetChanged()
        }.addTo(disposables)
    }

    /**
     * The checklist gets every remaining category, while the chips get only those whose state is
     * SELECTED, each as a label plus bitmap. updateCategoryVisibility then receives the same full
     * list.
     */
    private fun disposablesOnSelection(list: List<PoiCategorySelection>) {
        mapFilterAdapter.setPois(list)
        filterChipsAdapter.setFilters(list.filter {
            it.selected == MarkerState.SELECTED
        }.map { filter ->
            ChipsData(filter.poiCategory.label, filter.poiCategory.bitmap)
        })
        updateCategoryVisibility(list)
    }

    /**
     * A tap closes the location rationale banner if it is showing, then centres the map on the
     * device.
     */
    private fun setupCenterLocationFab() {
        findViewById<FloatingActionButton>(ViewIds.centerCurrentLocationFAB).setOnClickListener {
            if (findViewById<View>(ViewIds.view_rational_permission).visibility == View.VISIBLE) {
                findViewById<View>(ViewIds.view_rational_permission).hideView()
            }
            centerOnDevice()
        }
    }

    /**
     * Reverses showPoiDetails: the sheet goes back to collapsed and non-hideable, the sliding
     * panel is hidden, the details are hidden, and the FAB and ticket layout are shown again. The
     * collapse is skipped when the sheet is already collapsed.
     */
    private fun hidePoiDetails() {
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
            bottomSheetBehavior.setHideable(false)
        }
        findViewById<SlidingUpPanelLayout>(ViewIds.sliding_layout).setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN)
        findViewById<View>(ViewIds.view_poi_details_layout).hideView()
        findViewById<FloatingActionButton>(ViewIds.centerCurrentLocationFAB).visibility = View.VISIBLE
        findViewById<FrameLayout>(ViewIds.ticket_layout).showView()
    }

    private fun showPoiDetails() {
        // Hideable must be set first, because BottomSheetBehavior does not accept STATE_HIDDEN on
        // a sheet that cannot hide.
        bottomSheetBehavior.setHideable(true)
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        findViewById<View>(ViewIds.view_poi_details_layout).showView()
        findViewById<SlidingUpPanelLayout>(ViewIds.sliding_layout).setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
        findViewById<FrameLayout>(ViewIds.ticket_layout).hideView()
    }

    /**
     * Acts only when the POI has HTML content: it loads that content into the description view,
     * opens the details panel and centres on the POI with a linear animation. A POI without
     * content changes nothing on screen.
     */
    private fun showPoi(poi: Poi) {
        if (!poi.webview.isNullOrEmpty()) {
            findViewById<WebView>(ViewIds.view_poi_description).apply {
                // History and previous content are cleared so the last POI's page does not show
                // through.
                clearHistory()
                clearWebView()
                loadHtml(poi.webview!!)
            }

            showPoiDetails()
            centerOnPosition(poi.latitude, poi.longitude, Map.Animation.LINEAR)
        }
    }

    // region Sliding panel methods
    private fun setupSlidingPanel() {
        // The panel starts hidden; showPoiDetails collapses it and hidePoiDetails hides it again.
        findViewById<SlidingUpPanelLayout>(ViewIds.sliding_layout).setScrollBarSize(30)
        findViewById<SlidingUpPanelLayout>(ViewIds.sliding_layout)?.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN)
        findViewById<SlidingUpPanelLayout>(ViewIds.sliding_layout).setNestedScrollingEnabled(true)
        findViewById<SlidingUpPanelLayout>(ViewIds.sliding_layout)?.addPanelSlideListener(
            object : SlidingUpPanelLayout.PanelSlideListener {
                override fun onPanelSlide(panel: View, slideOffset: Float) {}
                // Collapsed restores the margin layout, the up arrow and the FAB. Expanded hides
                // the margin layout and the FAB and shows the down arrow. Dragging hides only the
                // FAB, and other states change nothing.
                override fun onPanelStateChanged(panel: View, previousState: SlidingUpPanelLayout.PanelState, newState: SlidingUpPanelLayout.PanelState) {
                    when (newState) {
                        SlidingUpPanelLayout.PanelState.COLLAPSED -> {
                            findViewById<LinearLayout>(ViewIds.margin_layout).visibility = View.VISIBLE
                            findViewById<ImageView>(ViewIds.panel_station_details_image).setImageResource(R.drawable.arrow_up)
                            findViewById<FloatingActionButton>(ViewIds.centerCurrentLocationFAB).visibility = View.VISIBLE
                        }

                        SlidingUpPanelLayout.PanelState.EXPANDED -> {
                            findViewById<LinearLayout>(ViewIds.margin_layout).visibility = View.GONE
                            findViewById<ImageView>(ViewIds.panel_station_details_image).setImageResource(R.drawable.arrow_down)
                            findViewById<FloatingActionButton>(ViewIds.centerCurrentLocationFAB).visibility = View.GONE
                        }

                        SlidingUpPanelLayout.PanelState.DRAGGING -> {
                            findViewById<FloatingActionButton>(ViewIds.centerCurrentLocationFAB).visibility = View.GONE
                        }

                        else -> {}
                    }
                }
            }
        )
    }

    // endregion

    /*************************************** MAP METHODS **********************************************/
    override fun onMapObjectsSelected(objects: List<ViewObject>?): Boolean {
        // Handles the first tapped marker that has marker properties, a category other than -2 and
        // a visible category container. Category -1 selects a stop by marker id, and any other
        // category selects by index. Returns true once one marker is handled, and false otherwise.
        super.onMapObjectsSelected(objects)
        if (objects.isNullOrEmpty()) {
            return false
        }
        objects.forEach {
            if (it is MapMarker) {
                // Markers without properties are skipped, and the loop moves on to the next
                // object.
                val mapMarker = MarkerUtils.toMarkerProperties(it) ?: return@forEach
                val categoryId = mapMarker.categoryId
                val mapContainer = getMapCategoryContainer(mapMarker.categoryLabel)
                if (categoryId != "-2" && mapContainer.isVisible) {
                    when (categoryId) {
                        "-1" -> addAction(MapAction.SelectStop(mapMarker.markerId))
                        else -> {
                            val markerId = mapMarker.markerId
                            findViewById<WebView>(ViewIds.view_poi_description).clearWebView()
                            // The description view is cleared first so the previous POI page is
                            // gone before the new one loads; markerId must parse as an Int here.
                            addAction(MapAction.SelectIndex(markerId.toInt()))
                        }
                    }
                    return true
                }
            }
        }
        return false
    }

    /**
     * Resets the screen for a new intent: it hides the search marker, clears the search text,
     * sends Loading, closes the POI details and dismisses the EvmeVo dialog if it still exists.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        currentLocationMarker.isVisible = false
        findViewById<EditText>(ViewIds.home_search_input).setText("")
        addAction(MapAction.Loading())
        hidePoiDetails()
        editNameDialog?.get()?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Each resume sends a Refresh and checks location access again, so coming back from the
        // settings screens updates the banner.
        addAction(MapAction.Refresh())
        checkLocationPermission()
    }

    /**
     * Plays the banner icon's animation and shows the rationale banner; its close button only
     * hides the banner.
     */
    private fun showRationalPermission() {
        findViewById<ImageView>(ViewIds.animated_icon).startAnimation()
        findViewById<View>(ViewIds.view_rational_permission).showView()
        findViewById<ImageView>(ViewIds.rational_permission_close).setOnClickListener {
            findViewById<View>(ViewIds.view_rational_permission).hideView()
        }
    }

    /**
     * Shows the rationale banner with a button leading to the missing piece: the app settings when
     * coarse location is not granted, or the location settings when GPS is off. When both are
     * fine, it resets the rejection count and hides the banner.
     */
    private fun checkLocationPermission() {
        // Returns before touching any UI when AppStorage says not to ask.
        if (!AppStorage.instance.shouldAskLocationPermission()) return
        if (androidx.core.content.ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED) {
            showRationalPermission()
            findViewById<Button>(ViewIds.btn_active_position).setOnClickListener {
                // Opens this app's details page in the system settings, where the permission can
                // be granted.
                val intent =
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
            // Each check that finds the permission missing counts one rejection, including every
            // resume while it stays missing; shouldAskLocationPermission uses the stored count to
            // decide when to stop asking.
            AppStorage.instance.incrementRejectedLocationPermission()
        } else if (!isGpsEnabled()) {
            showRationalPermission()
            findViewById<Button>(ViewIds.btn_active_position).setOnClickListener {
                // Opens the system location settings so location can be turned on.
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
        } else {
            // Permission granted and GPS enabled
            AppStorage.instance.resetLocationPermissionRejections()
            findViewById<View>(ViewIds.view_rational_permission).hideView()
        }
    }

    /**
     * Checks only the GPS provider, and any exception from the query counts as disabled.
     */
    private fun isGpsEnabled(): Boolean {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var gpsEnabled = false
        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ignored: Exception) {
        }

        return gpsEnabled
    }

}
