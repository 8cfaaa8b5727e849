/*
 * Drives a schedules screen with a line spinner, a day-part spinner, a date picker, a realtime
 * next-passages list in a sliding panel, and a timetable grouped by hour. User input is turned
 * into actions through addAction, and each resulting state comes back through render, which
 * updates the views. Choosing a station sets off a chain of calls: StationDetail, then traffic
 * infos, then next passages. The traffic infos stored along the way are passed to the
 * next-passages adapter. Choosing a line, date or direction sends a LineSchedule action, and its
 * timetable result is split by hour, filtered by day part and bound to a nested grid.
 */
package fr.torrolix.catp.ui.schedules

import app.adapters.GenericListAdapter
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.base.BaseMvpActivity
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import androidx.core.content.ContextCompat as ColorResolver
import fr.torrolix.catp.ScoopApplication
import fr.torrolix.catp.repo.model.BoardingId
import fr.torrolix.catp.repo.model.Direction
import fr.torrolix.catp.repo.model.GenericAddress
import fr.torrolix.catp.repo.model.Line
import fr.torrolix.catp.repo.model.RealtimeData
import fr.torrolix.catp.repo.model.Schedule
import fr.torrolix.catp.repo.model.ScheduleFull
import fr.torrolix.catp.repo.model.Station
import fr.torrolix.catp.repo.model.Terminus
import fr.torrolix.catp.repo.model.TrafficInfo
import fr.torrolix.catp.ui.base.BaseTranslator
import fr.torrolix.catp.ui.home.HomeActivity
import fr.torrolix.catp.ui.search.SearchPointsOfInterestActivity
import fr.torrolix.catp.ui.trafficinfos.TrafficInfosActivity
import fr.torrolix.catp.views.CustomSpinner
import fr.cityway.android_v2.citura.R
import app.holder.ContainerViewHolder as DepartmentViewHolder
import app.ids.ViewIds
import app.schedules.NextPassageAdapter
import app.schedules.ScheduleNavState as ScheduleAction
import app.schedules.ScheduleUiState as ScheduleState
import app.schedules.AdapterViewExtensionsKt
import app.config2.AppConfig
import app.config2.collapsePanel
import app.config2.TicketUtilsKt
import app.config2.hideView as hide
import app.config2.makeInvisible
import app.config2.setupToolbar
import app.config2.showView as show
import app.config2.IntentExtensionsKt
import app.config2.stopRefreshing
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Activity showing the schedules (horaires) of a selected line/station.
 *
 * Every data request is sent with [addAction]; every rendered state comes back through [render].
 */
class SchedulesActivity : BaseMvpActivity<ScheduleAction, ScheduleState, SchedulesTranslator>() {
    /**
     * The translator is obtained through ViewModelProvider with the shared BaseTranslator factory,
     * so it belongs to this activity's ViewModel store instead of being built on each call.
     */
    override fun createTranslator(): SchedulesTranslator {
        return ViewModelProvider(this, BaseTranslator.factory).get(SchedulesTranslator::class.java)
    }

    /**
     * Set by the line spinner listener from the position minus one, and cleared by clearSelection;
     * while it is null, displayInformations sends nothing.
     */
    var selectedLine: Line? = null

    /**
     * Comes from the STATION_NAME extra or from the search result. It is used to drop the shown
     * station from the terminus names in filterSchedulesForTerminus and updateDirectionLabel.
     */
    var stationName: String? = null

    /**
     * Set in renderTimetable before showSchedules runs, because the minute cells read it during
     * binding to decide whether the schedule label is appended.
     */
    var showInfo = true

    private var lines: List<Line> = mutableListOf()

    /**
     * Kept from the latest TrafficInfos state so that showRealtimeData can hand it to the
     * next-passages adapter together with the passages.
     */
    var trafficInfos: List<TrafficInfo> = mutableListOf()

    /**
     * Sent with every LineSchedule request. It is reset to ALLER on each line selection, flipped
     * by toggleDirection and overwritten by the state's direction block in updateStopButton.
     */
    var direction = TripDirection.ALLER

    /**
     * Read once in onCreate. Without realtime support the no-next-passage layout is inflated,
     * which is why several lookups below use a safe call.
     */
    val layoutResId: Int
        get() = if (isOffline) R.layout.activity_schedules_no_next_passage else R.layout.activity_schedules

    val isNetworkAvailable: Boolean
        get() = AppConfig.instance.isContainsRealtime
    val isOffline
        get() = !isNetworkAvailable

    private val dateFormatPattern = "yyyy-MM-dd"

    /**
     * Examines each hour group, takes the first transport-on-demand schedule in it (null if none)
     * and keeps the group when TicketUtilsKt.isNotNull accepts that value. The result is true as
     * soon as any group is kept.
     */
    private fun hasPeriodSchedules(schedules: Map<String, List<Schedule>>): Boolean {
        return schedules
            .filterValues { list -> TicketUtilsKt.isNotNull(list.firstOrNull { it.isTransportOnDemand }) }
            .isNotEmpty()
    }

    private fun setupSlidingPanel() {
        val slidingUpPanelLayout: SlidingUpPanelLayout? =
            findViewById(ViewIds.slidingup_panel_schedules)
        // The listener only reacts to state changes, and the slide callback is left empty.
        // COLLAPSED gets the up arrow and the rounded background, while every other panel state
        // gets the down arrow and the timetables background.
        slidingUpPanelLayout?.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
            override fun onPanelStateChanged(
                panel: View?,
                previousState: SlidingUpPanelLayout.PanelState?,
                newState: SlidingUpPanelLayout.PanelState?
            ) {
                if (newState === SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    findViewById<ImageView>(ViewIds.im_arrow).setImageResource(R.drawable.arrow_up)
                    findViewById<View>(ViewIds.view_timetables)
                        .setBackground(ColorResolver.getDrawable(baseContext, R.drawable.background_schedules_rounded))
                } else {
                    findViewById<ImageView>(ViewIds.im_arrow).setImageResource(R.drawable.arrow_down)
                    findViewById<View>(ViewIds.view_timetables)
                        .setBackground(ColorResolver.getDrawable(baseContext, R.drawable.background_schedules_timetables))
                }
            }

            override fun onPanelSlide(panel: View?, slideOffset: Float) {}
        })
    }

    /**
     * Renders a full timetable ([ScheduleState.Schedule2]).
     */
    private fun renderTimetable(ui: ScheduleState.Schedule2) {
        val terminusListOfNames = ui.schedule.terminus
        // With fewer than two termini the legend is hidden and the minute cells show no label
        // suffix. Otherwise each terminus is listed as "label : name" on its own line, so the
        // suffix letters can be read against it.
        if (terminusListOfNames.size < 2) {
            showInfo = false
            findViewById<TextView>(ViewIds.tv_info).hide()
        } else {
            showInfo = true
            findViewById<TextView>(ViewIds.tv_info).show()
            findViewById<TextView>(ViewIds.tv_info).text = terminusListOfNames.joinToString("\n") {
                it.label + " : " + it.name
            }
        }

        // Takes the direction from the state as well, so the later direction label and any later
        // request use the direction the result was computed for.
        updateStopButton(ui.boardingId, ui.directionBlock)

        // An empty schedule list points the error popup at the not-available text and shows the
        // switcher's first child, but rendering still goes on through showSchedules.
        if (ui.schedule.schedule.isEmpty()) {
            //afficher le popup
            findViewById<View>(ViewIds.popup_no_horraire)
                .findViewById<TextView>(ViewIds.tv_erreur_text)
                .text = resources.getText(R.string.timetables_not_available)

            findViewById<ViewSwitcher>(
                ViewIds.switcher_time_table
            ).displayedChild = 0
        }
        updateDirectionLabel(ui.schedule.terminus)

        // The name of the shown station is used as the terminus name to exclude.
        showSchedules(filterSchedulesForTerminus(ui.schedule, stationName))
        // The line progress bar shown by the Idle state is only made invisible here, once a
        // timetable has been rendered.
        findViewById<ProgressBar>(ViewIds.progressBarLine).makeInvisible()
    }

    /**
     * Finds the first terminus whose name equals terminusName and removes every schedule carrying
     * that terminus's label. When no terminus matches, the comparison is against null, so only
     * schedules whose label is null would be dropped.
     */
    private fun filterSchedulesForTerminus(
        schedule: ScheduleFull,
        terminusName: String?
    ): List<Schedule> {
        val predicate: (Terminus) -> Boolean = {
            it.name == terminusName
        }
        val searchedTerminus = schedule.terminus.firstOrNull(predicate)
        return schedule.schedule.filterNot {
            it.label == searchedTerminus?.label
        }
    }

    /** Applies every UI state. */
    override fun render(ui: ScheduleState) {
        // Traffic infos trigger a next-passages request in setTrafficInfos, and next passages are
        // drawn only when realtime is available. The layout was chosen by the same flag.
        when (ui) {
            is ScheduleState.Lines -> {
                lines = ui.lines
                setLines(ui.lines)
            }

            is ScheduleState.NextPassages -> {
                if (isNetworkAvailable) {
                    showRealtimeData(ui.nextPassages)
                }
            }

            is ScheduleState.TrafficInfos -> {
                setTrafficInfos(
                    ui.trafficInfos
                )
            }

            is ScheduleState.Schedule2 -> {
                renderTimetable(ui)
            }

            is ScheduleState.StationDetail -> {
                // The previous station's passages are cleared before the new station is shown, so
                // stale entries are not visible while the chain of requests runs.
                findViewById<RecyclerView>(ViewIds.rv_next_passages)?.let {
                    val adapter = it.adapter
                    if (adapter is NextPassageAdapter) {
                        adapter.updatePassages(ArrayList(), ArrayList())
                    }
                }
                showStation(ui.station)
            }

            is ScheduleState.Expanded -> {
                setRefreshing3(ui.expanded)
            }

            is ScheduleState.Idle -> {
                findViewById<ProgressBar>(ViewIds.progressBarLine).show()
                findViewById<ViewSwitcher>(ViewIds.switcher_time_table).hide()
            }

            is ScheduleState.Failure,
            is ScheduleState.Loading,
            is ScheduleState.Empty -> {
                // Failure, Loading and Empty are all handled the same way. The pull-to-refresh
                // spinner stops, the first child of the switcher is shown and the server error
                // text is displayed.
                findViewById<SwipeRefreshLayout>(ViewIds.swipe_layout).stopRefreshing()

                findViewById<ViewSwitcher>(ViewIds.swicher)?.displayedChild = 0
                findViewById<ProgressBar>(ViewIds.progressBarLoading)?.hide()
                findViewById<TextView>(ViewIds.tv_erreur_text)
                    .setText(R.string.horaires_prochains_passages_results_horaires_error_server)
            }
        }
    }


    private fun rotateArrow(imageView: ImageView) {
        // Flips between 0 and 180 degrees: abs(0 - 180) gives 180 and abs(180 - 180) gives 0. The
        // rotation is truncated to an Int first.
        imageView.rotation = Math.abs(imageView.rotation.toInt() - 180).toFloat()
    }

    private fun showStation(station: Station) {
        findViewById<TextView>(ViewIds.tv_station_name).text = station.name
        findViewById<ViewSwitcher>(ViewIds.switcher_time_table).hide()
        // The two actions are sent in this order. The traffic infos answer then leads to the
        // next-passages request in setTrafficInfos.
        addAction(ScheduleAction.StationDetail(station))
        addAction(ScheduleAction.RequestTrafficInfos())
    }

    /** setter enable refresh action View */
    private fun setRefreshing3(enabled: Boolean) {
        findViewById<SwipeRefreshLayout>(ViewIds.swipe_layout)
            .isRefreshing = enabled
    }

    /**
     * Requires the date label's tag to hold a Date, which setDateLabel sets in onCreate. The
     * picker opens on that date.
     */
    fun diplayDateTimePicker(view: View?) {
        val calendar = Calendar.getInstance()
        calendar.setTime(findViewById<TextView>(ViewIds.tv_select_date).tag as Date)

        val datePickerDialog =
            DatePickerDialog(
                this,
                { _, year, month, dayOfMonth ->
                    val selectedDate = Calendar.getInstance()
                    // Only year, month and day are set, so the time of day stays at the moment the
                    // picker callback runs.
                    selectedDate.set(year, month, dayOfMonth)
                    setDateLabel(findViewById(ViewIds.tv_select_date), selectedDate.time)
                    // Picking a date immediately asks for the selected line's timetable on that
                    // day; nothing is requested when no line is selected.
                    displayInformations()
                },
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            )
        // Days before today cannot be picked, because the minimum date is the current instant.
        datePickerDialog.datePicker.minDate = System.currentTimeMillis()
        datePickerDialog.show()
    }

    /**
     * Formats the Date stored in the label's tag with the pattern yyyy-MM-dd in the city's time
     * zone, so the day sent does not depend on the device zone. It then sends LineSchedule with
     * the selected line id and the current direction.
     */
    fun displayInformations(view: View? = null) {
        val dateFormat = SimpleDateFormat(dateFormatPattern, Locale.FRANCE)
        dateFormat.timeZone = AppConfig.instance.cityTimeZone
        val date =
            dateFormat.format(findViewById<TextView>(ViewIds.tv_select_date).tag as Date)
        selectedLine?.lineId?.let { // Get timetables if line is selected
            addAction(
                ScheduleAction.LineSchedule(
                    it,
                    date,
                    direction
                )
            )
        }
    }

    private fun showRealtimeData(nextPassage: List<RealtimeData>) {
        findViewById<ViewSwitcher>(ViewIds.switcher_time_table).hide()
        findViewById<ViewSwitcher>(ViewIds.swicher).show()
        findViewById<ProgressBar>(ViewIds.progressBarLoading)?.let {
            it.makeInvisible()
        }
        // With no passages, the switcher's first child shows the empty-result message. Otherwise
        // the panel is collapsed, the list child is shown and at most the first 10 passages are
        // passed along with the stored traffic infos.
        if (nextPassage.isEmpty()) {
            findViewById<ViewSwitcher>(ViewIds.swicher)?.displayedChild = 0
            findViewById<View>(ViewIds.no_passage_layout).show()
            findViewById<View>(ViewIds.no_passage_layout)
                .findViewById<TextView>(ViewIds.tv_erreur_text).text =
                resources.getText(R.string.horaires_prochains_passages_results_horaires_error_empty)
        } else {
            findViewById<SlidingUpPanelLayout>(ViewIds.slidingup_panel_schedules)?.let {
                it.collapsePanel()
            }

            findViewById<ViewSwitcher>(ViewIds.swicher)?.displayedChild = 1
            findViewById<RecyclerView>(ViewIds.rv_next_passages)?.let {
                val adapter = it.adapter
                if (adapter is NextPassageAdapter) {
                    adapter.updatePassages(
                        nextPassage.take(10),
                        trafficInfos
                    )
                }
            }
        }
        // The panel is also collapsed whenever a station name is displayed, which covers the
        // empty-result case above.
        if (findViewById<TextView>(ViewIds.tv_station_name).text.isNotEmpty()) {
            findViewById<SlidingUpPanelLayout>(ViewIds.slidingup_panel_schedules)?.let {
                it.collapsePanel()
            }
        }
    }

    /**
     * Controls disabled in onCreate or during a search are re-enabled here, once a timetable
     * arrives.
     */
    private fun showSchedules(schedules: List<Schedule>) {
        findViewById<ViewSwitcher>(ViewIds.switcher_time_table).show()

        findViewById<ProgressBar>(ViewIds.progressBarLoading)?.let {
            it.makeInvisible()
        }


        val groupedSchedules = mutableMapOf<String, MutableList<Schedule>>()
        setControlsEnabled(true)

        // Groups by the text before the first colon, for example "07:45" and "07:58" both go under
        // key "07". The map keeps insertion order, so hours stay in the order of the incoming
        // list.
        for (schedule in schedules) {
            val hour = schedule.time.split(Regex(":"))[0]
            if (groupedSchedules[hour] == null) {
                groupedSchedules[hour] = mutableListOf(schedule)
            } else {
                groupedSchedules[hour]?.add(schedule)
            }
        }

        filterByPeriod(groupedSchedules)
    }

    /** This method set up the entire line spinner */
    private fun setLines(newLines: List<Line>) {
        findViewById<ViewSwitcher>(ViewIds.switcher_time_table).hide()

        val adapter = findViewById<CustomSpinner>(
            ViewIds.spinner_select_line
        ).adapter
        @Suppress("UNCHECKED_CAST")
        (adapter as? ArrayAdapter<String>)?.let { adapter: ArrayAdapter<String> ->
            adapter.clear()
            adapter.add(resources.getString(R.string.fiche_horaire_1_placeholder_lineselect))
            adapter.addAll(
                newLines.map {
                    "${it.lineId} : ${it.name}"
                }
            )
            adapter.notifyDataSetChanged()
        }

        // With no lines the spinner only shows the placeholder, and any listener installed by an
        // earlier call stays in place.
        if (newLines.isEmpty()) return

        findViewById<CustomSpinner>(ViewIds.spinner_select_line).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // The day-part spinner, the date and the apply control are enabled only for a
                    // real line and disabled on the placeholder.
                    findViewById<CustomSpinner>(ViewIds.spinner_select_day_part).isEnabled =
                        position != 0
                    findViewById<TextView>(ViewIds.tv_select_date).isEnabled = position != 0
                    findViewById<TextView>(ViewIds.tv_apply_search).isEnabled = position != 0
                    direction = TripDirection.ALLER
                    if (position == 0) {
                        //systématiquement le cas au départ
                        clearSelection()
                        return
                    }
                    // The listener captures newLines from this call, not the lines field, so it
                    // always indexes the list it was built with.
                    selectedLine = newLines[position - 1]
                    displayInformations()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    findViewById<CustomSpinner>(ViewIds.spinner_select_line).prompt =
                        resources.getString(R.string.fiche_horaire_1_placeholder_lineselect)
                    // With no selection, the listener behaves as if the placeholder were picked,
                    // which clears the current line.
                    if (newLines.isNotEmpty()) {
                        onItemSelected(parent, null, 0, 0)
                    }
                }
            }
        findViewById<CustomSpinner>(ViewIds.spinner_select_line).isEnabled = true
        // Selecting position 0 shows the placeholder and, through the listener, clears any
        // previously selected line.
        findViewById<CustomSpinner>(ViewIds.spinner_select_line).setSelection(0)
    }

    /**
     * Stores the infos before requesting next passages, because showRealtimeData reads the stored
     * list when that answer arrives. The loading bar stays visible until then. The method returns
     * true in every case.
     */
    private fun setTrafficInfos(trafficInfos: List<TrafficInfo>): Boolean {
        this.trafficInfos = trafficInfos
        findViewById<ProgressBar>(ViewIds.progressBarLoading)?.show()
        addAction(ScheduleAction.RequestNextPassages())
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 236 is the one used by startSearchActivity. A cancelled search or one
        // without data re-enables the controls disabled before it started.
        if (requestCode == 236 && (data == null || resultCode != Activity.RESULT_OK)) setControlsEnabled(true)
        if (requestCode == 236 && data != null && resultCode == Activity.RESULT_OK) {
            // The picked point of interest is read from the poi_address extra and converted to a
            // Station. A missing extra leaves station null, and the panel and swipe changes below
            // still run.
            val station: Station? =
                data.getParcelableExtra<GenericAddress?>("poi_address")
                    ?.toStation()

            findViewById<SlidingUpPanelLayout>(
                ViewIds.slidingup_panel_schedules
            )?.let {
                it.collapsePanel()
            }

            findViewById<SwipeRefreshLayout>(ViewIds.swipe_layout).setEnabled(true)

            // The station name becomes the terminus name to exclude. Pull-to-refresh repeats the
            // same by-name request.
            station?.let {
                stationName = it.name
                addAction(ScheduleAction.ByStationName(it.name))
                findViewById<SwipeRefreshLayout>(
                    ViewIds.swipe_layout
                ).setOnRefreshListener {
                    addAction(ScheduleAction.ByStationName(station.name))
                }

                findViewById<TextView>(ViewIds.tv_station_name).text = it.name
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before any findViewById call below. Which layout is used depends
        // on isOffline.
        setContentView(layoutResId)

        setupToolbar(
            findViewById(ViewIds.toolbar),
            findViewById(ViewIds.toolbar_logo),
            findViewById(ViewIds.group_logo_department),
            findViewById(ViewIds.departmentName),
            findViewById(ViewIds.region_logo),
            findViewById(ViewIds.department_logo),
            this
        )

        // Pull-to-refresh stays disabled until a station is known, either from the intent extra or
        // from a search result.
        findViewById<SwipeRefreshLayout>(ViewIds.swipe_layout).isEnabled = false

        this.supportActionBar?.setDisplayShowTitleEnabled(false)

        findViewById<ImageView>(ViewIds.toolbar_logo).setOnClickListener {
            val homeIntent = Intent(this, HomeActivity::class.java)
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            IntentExtensionsKt.startActivity(homeIntent, this)
        }

        setupSlidingPanel()
        // The spinners and the date stay disabled until showSchedules re-enables them.
        setControlsEnabled(false)

        val tvSelectDate: TextView = findViewById(ViewIds.tv_select_date)
        // Stores today's Date in the label's tag, which both the date picker and
        // displayInformations read.
        setDateLabel(tvSelectDate, Date())

        //info nxt passage
        findViewById<RecyclerView>(
            ViewIds.rv_next_passages
        )?.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        // Tapping a line in the next-passages list opens the traffic infos screen with that line
        // number in the line_request extra.
        findViewById<RecyclerView>(ViewIds.rv_next_passages)?.adapter =
            NextPassageAdapter { lineNumber: String ->
                val intent: Intent = Intent(this, TrafficInfosActivity::class.java)
                intent.putExtra("line_request", lineNumber)
                startActivity(
                    intent
                )
            }

        findViewById<View>(ViewIds.no_passage_layout)?.makeInvisible()

        //Création du spinner ligne
        val spLine = mutableListOf(
            resources.getString(
                R.string.fiche_horaire_1_placeholder_lineselect
            )
        )

        // The line spinner starts with only the placeholder entry, and setLines refills the same
        // adapter when lines arrive.
        val adapterLine =
            ArrayAdapter(
                this,
                R.layout.spinner_select_line_item,
                spLine
            ) // Create an ArrayAdapter using the string array and a default spinner layout

        findViewById<CustomSpinner>(ViewIds.spinner_select_line).setAdapter(adapterLine)

        adapterLine.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        //Création du spinner moment de la journée
        val spPeriod =
            listOf(
                resources.getString(R.string.fiche_horaire_1_label_morning),
                resources.getString(R.string.fiche_horaire_1_label_afternoon),
                resources.getString(R.string.fiche_horaire_1_label_evening)
            ).toMutableList()

        // The day-part entries follow the order morning, afternoon, evening, which matches
        // positions 0, 1 and 2 in filterByPeriod.
        val adapter =
            ArrayAdapter(
                this,
                R.layout.spinner_select_line_item,
                spPeriod
            ) // Create an ArrayAdapter using the string array and a default spinner layout

        findViewById<CustomSpinner>(ViewIds.spinner_select_day_part).setAdapter(adapter)

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        // Selections made while the spinner is disabled, such as those during setup, send no
        // request.
        AdapterViewExtensionsKt.setOnItemSelectedCallback(findViewById<CustomSpinner>(ViewIds.spinner_select_day_part)
            ) { _, _, _, _ ->
                if (findViewById<CustomSpinner>(
                        ViewIds.spinner_select_day_part
                    ).isEnabled
                ) {
                    displayInformations()
                }
            }

        // Les actions sur la recherche de lignes/arrets
        val stationExtra = intent.getStringExtra("STATION_NAME")
        // Filled by newIntent. When present, the station's data is requested at once and
        // pull-to-refresh repeats that request.
        stationName = stationExtra
        if (stationExtra != null) {
            addAction(ScheduleAction.ByStationName(stationExtra))
            findViewById<SwipeRefreshLayout>(ViewIds.swipe_layout).isEnabled = true
            findViewById<SwipeRefreshLayout>(ViewIds.swipe_layout).setOnRefreshListener {
                addAction(
                    ScheduleAction.ByStationName(stationExtra)
                )
            }
        }
        findViewById<CustomSpinner>(ViewIds.spinner_select_line)
            .setOnStateChange { opened: Boolean ->
                rotateArrow(findViewById(ViewIds.ic_select_line))
            }
        findViewById<CustomSpinner>(ViewIds.spinner_select_day_part)
            .setOnStateChange { opened: Boolean ->
                rotateArrow(findViewById(ViewIds.im_select_day))
            }

        //HORAIRES
        findViewById<RecyclerView>(
            ViewIds.rv_schedules
        ).layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        // Each row is one hour group, and rows alternate between two grey backgrounds by index.
        findViewById<RecyclerView>(ViewIds.rv_schedules).adapter =
            GenericListAdapter(
                R.layout.view_schedules,
                listOf<Pair<String, List<Schedule>>>()
            ) { holder: DepartmentViewHolder, pair: Pair<String, List<Schedule>>, index: Int ->
                val color = if (index % 2 == 0) "#F1F1F1" else "#FAFAFA"
                (holder.containerView?.findViewById<View>(ViewIds.container_by_timezone) as RelativeLayout)
                    .setBackgroundColor(Color.parseColor(color))

                // Hour keys can run past 23 for services after midnight. Key "25", for example, is
                // displayed as "01".
                val hour = pair.first.toInt() % 24

                val formattedHour = String.format("%02d", hour)
                (holder.containerView?.findViewById<View>(ViewIds.tv_hour) as TextView)
                    .text = formattedHour
                // Each row's minutes are laid out in a grid whose column count comes from the
                // screen width.
                val columnCount = computeColumnCount()
                (holder.containerView?.findViewById<View>(ViewIds.rv_real_time) as RecyclerView)
                    .layoutManager = GridLayoutManager(
                    this,
                    columnCount,
                    LinearLayoutManager.VERTICAL,
                    false
                )
                (holder.containerView?.findViewById<View>(ViewIds.rv_real_time) as RecyclerView).adapter =
                    GenericListAdapter(
                        R.layout.text_view_realtime_item,
                        pair.second
                    ) { holder1: DepartmentViewHolder, schedule: Schedule, _: Int ->
                        val tempReelTime = schedule.time
                        // Shows only the minutes, for example "07:45" becomes "45". When showInfo
                        // is set the terminus label is appended, giving for example "45A".
                        var tempReelLabel = tempReelTime.split(Regex(":"))[1]
                        if (showInfo) tempReelLabel += schedule.label
                        (holder1.containerView?.findViewById<View>(ViewIds.tv_realtime) as TextView)
                            .text = tempReelLabel

                        // Only on-demand departures get a text colour set here, and other cells
                        // keep the layout's colour.
                        if (schedule.isTransportOnDemand) {
                            val onDemandColor = resources.getColor(R.color.color_transport_on_demand)
                            (holder1.containerView?.findViewById<View>(
                                ViewIds.tv_realtime
                            ) as TextView).setTextColor(onDemandColor)
                        }
                    }
            }

        findViewById<ImageButton>(ViewIds.im_stop).isEnabled = false
    }

    override fun onSupportNavigateUp(): Boolean {
        super.onBackPressed()
        return true
    }

    /**
     * The tag carries the actual Date for later reads, while the text only holds its formatted
     * form.
     */
    private fun setDateLabel(label: TextView, date: Date) {
        label.tag = date
        label.text = TicketUtilsKt.formatDate(date)
    }

    private fun updateStopButton(boarding: BoardingId, direction: TripDirection) {
        // The stop button is enabled only when both the aller and the retour boarding ids are
        // non-empty.
        findViewById<ImageButton>(ViewIds.im_stop).isEnabled =
            !boarding.aller.isNullOrEmpty() && !boarding.retour.isNullOrEmpty()
        this.direction = direction
    }

    /**
     * Converts the screen width to density-independent units and gives one column per 45 of them.
     * A 1080 px screen at density 3.0 is 360 wide, which gives 8 columns.
     */
    private fun computeColumnCount(): Int {
        val dm = ScoopApplication.instance().resources.displayMetrics
        val screenWidth = dm.widthPixels.toFloat()
        val density = dm.density
        return (screenWidth / density / 45).toInt()
    }

    private fun clearSelection() {
        selectedLine = null
        findViewById<TextView>(ViewIds.tv_direction).makeInvisible()
        findViewById<TextView>(ViewIds.label_direction).makeInvisible()
        findViewById<ImageButton>(ViewIds.im_stop).isEnabled = false
        findViewById<ViewSwitcher>(ViewIds.switcher_time_table).hide()
    }

    /**
     * The controls are disabled while the search runs. onActivityResult with code 236 re-enables
     * them on cancel, or a later timetable does.
     */
    fun startSearchActivity(view: View) {
        val searchIntent: Intent =
            SearchPointsOfInterestActivity.Companion().newIntent(
                this,
                true, false, false
            )
        setControlsEnabled(false)
        startActivityForResult(searchIntent, 236)
    }

    fun toggleDirection(view: View) {
        // Re-requests the timetable in the opposite direction for the same line and date.
        direction = direction.toggle()
        displayInformations()
    }

    private fun showTimetables(schedules: Map<String, List<Schedule>>) {
        // The on-demand legend container is shown only when some hour group contains a
        // transport-on-demand schedule.
        if (hasPeriodSchedules(schedules)) {
            findViewById<LinearLayout>(ViewIds.container_tod).show()
        } else findViewById<LinearLayout>(ViewIds.container_tod).hide()

        findViewById<ViewSwitcher>(ViewIds.switcher_time_table).show()
        if (schedules.isEmpty()) {
            //afficher le popup
            findViewById<View>(ViewIds.popup_no_horraire)
                .findViewById<TextView>(ViewIds.tv_erreur_text)
                .setText(R.string.horaires_msg_fiche_period_noresult)

            findViewById<ViewSwitcher>(ViewIds.switcher_time_table).displayedChild = 0
            // With no result for the chosen period, the direction label falls back to the selected
            // line's first terminus for the current direction, or an empty string.
            findViewById<TextView>(ViewIds.tv_direction).text =
                if (direction == TripDirection.ALLER) {
                    // Reads the selected line and the first terminus listed for the current
                    // direction.
                    selectedLine?.direction?.aller?.firstOrNull().orEmpty()
                } else {
                    selectedLine?.direction?.retour?.firstOrNull().orEmpty()
                }
        } else {
            findViewById<ViewSwitcher>(
                ViewIds.switcher_time_table
            ).displayedChild = 1
            @Suppress("UNCHECKED_CAST")
            val adapter = findViewById<RecyclerView>(
                ViewIds.rv_schedules
            ).adapter as? GenericListAdapter<Pair<String, List<Schedule>>>
            adapter?.let {
                // The hour groups are passed to the adapter as (hour, schedules) pairs in map
                // order.
                adapter.setItems(schedules.toList(), true)
                adapter.notifyDataSetChanged()
            }
        }
    }

    fun filterByPeriod(schedules: Map<String, List<Schedule>>) {
        // Positions above 3 are reset to the morning entry before filtering.
        if (findViewById<CustomSpinner>(ViewIds.spinner_select_day_part).selectedItemPosition > 3) {
            findViewById<CustomSpinner>(ViewIds.spinner_select_day_part).setSelection(0)
        }

        // Non-numeric hour keys are dropped. The periods are 1..11 for morning, 12..17 for
        // afternoon and 18..36 for evening. Key "07" becomes 7 and falls in the morning, and key
        // "25" falls in the evening.
        val filteredSchedules = schedules.filter {
            val time = it.key.toIntOrNull() ?: return@filter false
            when (findViewById<CustomSpinner>(ViewIds.spinner_select_day_part).selectedItemPosition) {
                0 -> time in 1..11
                1 -> time in 12..17
                2 -> time in 18..36
                else -> throw IllegalArgumentException("Period not existent :$time")
            }
        }
        showTimetables(filteredSchedules)
    }

    private fun updateDirectionLabel(currentTerminus: List<Terminus>) {
        val terminus: Direction? = selectedLine?.direction

        // These are the line's termini for the current direction and serve as the fallback.
        val directionList: List<String> = when (direction) {
            TripDirection.RETOUR -> terminus?.retour.orEmpty()
            TripDirection.ALLER -> terminus?.aller.orEmpty()
        }
        // Uses the termini other than the shown station, joined by "|": with termini A and B at
        // station B the label is "A". When none remain, the first fallback terminus is used, and
        // otherwise the text is empty, which hides both direction views.
        val directionString: CharSequence =
            currentTerminus.filterNot {
                it.name == stationName
            }.let {
                if (it.isNotEmpty()) {
                    it.joinToString("|") { terminus -> terminus.name }
                } else if (directionList.isNotEmpty()) {
                    directionList.first()
                } else {
                    ""
                }
            }

        if (directionString.isEmpty()) {
            findViewById<TextView>(ViewIds.tv_direction).makeInvisible()
            findViewById<TextView>(ViewIds.label_direction).makeInvisible()
        } else {
            findViewById<TextView>(ViewIds.tv_direction).show()
            findViewById<TextView>(ViewIds.label_direction).show()

            findViewById<TextView>(ViewIds.tv_direction).text = directionString
        }
    }

    /**
     * Covers the line spinner, the day-part spinner and the date label only.
     */
    private fun setControlsEnabled(enabled: Boolean) {
        findViewById<CustomSpinner>(ViewIds.spinner_select_line).isEnabled = enabled
        findViewById<CustomSpinner>(ViewIds.spinner_select_day_part).isEnabled = enabled
        findViewById<TextView>(ViewIds.tv_select_date).isEnabled = enabled
    }

    companion object {
        /**
         * ALLER carries code "1" and RETOUR code "0". toggle swaps between the two.
         */
        enum class TripDirection(val code: String) {
            ALLER("1"),
            RETOUR("0");

            fun toggle(): TripDirection = when (this) {
                ALLER -> RETOUR
                RETOUR -> ALLER
            }
        }

        /**
         * A null stationName puts a null extra, so getStringExtra in onCreate returns null and no
         * station request is made.
         */
        fun newIntent(context: Context, stationName: String? = null): Intent {
            return Intent(context, SchedulesActivity::class.java).apply {
                putExtra("STATION_NAME", stationName)
            }
        }
    }
}
