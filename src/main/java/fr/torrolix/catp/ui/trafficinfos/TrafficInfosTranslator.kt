/*
 * Turns a stream of traffic states into UI models: each state subtype goes to its own handler and
 * all results are merged into one stream, with any error that reaches it mapped to a model by
 * exception type. Handlers fetch lines, line statuses, traffic infos and labels from two injected
 * repositories and wrap most network loads with SwipeRefreshState(true) before them and
 * SwipeRefreshState(false) passed to appendItem after them. The traffics field is shared state:
 * the Idle handler stores the loaded traffic infos and the Message handler filters that stored
 * list, so filtering before any Idle load yields an empty list.
 */
package fr.torrolix.catp.ui.trafficinfos

import api.PushHolder
import app.config.UserPreferences
import app.config.PushSubscriptionHelper
import app.config.BasketHelper.isMultiDepartmentsEnabled
import app.config2.ObservableExtensionsKt
import fr.torrolix.catp.repo.model.Line
import fr.torrolix.catp.repo.model.LineStatus
import fr.torrolix.catp.repo.model.TrafficInfo
import fr.torrolix.catp.ui.base.BaseTranslator
import app.inject.TranslatorInjector
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import io.reactivex.Observable
import app.api.LineApi
import app.api.TrafficApi
import app.traffic.TrafficInfosUiState as TrafficInfosUIModel
import app.traffic.TrafficState

class TrafficInfosTranslator : BaseTranslator<TrafficState, TrafficInfosUIModel>() {

    @Inject lateinit var trafficInfosRepository: TrafficApi
    @Inject lateinit var linesRepository: LineApi
    /**
     * Last traffic list loaded by the Idle handler; null until the first load.
     */
    private var traffics: List<TrafficInfo>? = null

    /**
     * Both repositories are lateinit, so injection must happen before transform is subscribed.
     */
    override fun accept(component: TranslatorInjector) {
        component.injectTrafficInfos(this)
    }

    override fun transform(actions: Observable<TrafficState>): Observable<TrafficInfosUIModel> = actions.toStates()

    private fun Observable<TrafficState>.toStates(): Observable<TrafficInfosUIModel> {
        // onErrorReturn emits one model and then completes the merged stream, so after the first
        // unhandled error later actions produce nothing.
        return Observable.mergeArray<TrafficInfosUIModel>(
                ofType(TrafficState.Visibility::class.java).handleLinesRefreshActions(),
                ofType(TrafficState.Idle::class.java).handleLinesStatusFetch(),
                ofType(TrafficState.Empty::class.java).handleLinesLoad(),
                ofType(TrafficState.Message::class.java).handleFilterActions(),
                ofType(TrafficState.Loading::class.java).map { it.toEmptyModel() },
                ofType(TrafficState.Subscribe::class.java).handleSearchActions(),
                ofType(TrafficState.Unsubscribe::class.java).handleSubscribeActions(),
                ofType(TrafficState.Refreshing::class.java).handleLinesStatusLoad(),
                ofType(TrafficState.Traffic::class.java).map { it.toSelectedModel() },
                ofType(TrafficState.Retry::class.java).handleUnsubscribeActions()
        ).onErrorReturn { it.toErrorModel() }
    }

    private fun Observable<TrafficState.Empty>.handleLinesLoad(): Observable<TrafficInfosUIModel> {
        return flatMap {
            linesRepository.getLines()
                    .map { it.toLinesModel() }
        }
    }

    private fun List<Line>.toLinesModel() = TrafficInfosUIModel.LinesLoadedState(this)

    private fun Observable<TrafficState.Idle>.handleLinesStatusFetch(): Observable<TrafficInfosUIModel> {
        return flatMap {
            // The loaded list is stored before being emitted, and that stored copy is what later
            // Message filtering reads.
            trafficInfosRepository.trafficInfo?.map { storeTraffics(it) }
                    ?.startWith(TrafficInfosUIModel.SwipeRefreshState(true))
                    ?.let { ObservableExtensionsKt.appendItem(it, TrafficInfosUIModel.SwipeRefreshState(false)) }
        }
    }

    fun getLinesStatusObservable(): Observable<TrafficInfosUIModel> {
        // zip waits for both the lines and the statuses before building the list. Each source logs
        // its own error before it propagates and the zip logs it again, so one failure is logged
        // twice.
        return Observable.zip(linesRepository.getLines().doOnError { logLinesError(it) },
                linesRepository.lineStatuses.toObservable().doOnError { logStatusError(it) }) { lineList: List<Line>, statusList: List<LineStatus> -> zipLinesWithStatus(lineList, statusList) }
                .doOnError { logZipError(it) }
                .map { it.toLinesUiModel() }
    }

    private fun Observable<TrafficState.Refreshing>.handleLinesStatusLoad(): Observable<TrafficInfosUIModel> {
        return flatMap {
            getLinesStatusObservable()
                    .startWith(TrafficInfosUIModel.SwipeRefreshState(true))
                    .let { ObservableExtensionsKt.appendItem(it, TrafficInfosUIModel.SwipeRefreshState(false)) }
        }
    }

    private fun Observable<TrafficState.Visibility>.handleLinesRefreshActions(): Observable<TrafficInfosUIModel> {
        return flatMap<TrafficInfosUIModel> {
            // Multi-department mode reloads with the swipe indicator whatever the visibility;
            // otherwise a visible screen also gets LoadingState(true) first, and a hidden one gets
            // only LoadingState(false) with no load.
            when {
                isMultiDepartmentsEnabled() -> getLinesStatusObservable()
                        .startWith(TrafficInfosUIModel.SwipeRefreshState(true))
                        .let { ObservableExtensionsKt.appendItem(it, TrafficInfosUIModel.SwipeRefreshState(false)) }
                it.visible -> getLinesStatusObservable()
                        .let { ObservableExtensionsKt.prependItems(it, TrafficInfosUIModel.SwipeRefreshState(true), TrafficInfosUIModel.LoadingState(true)) }
                        .let { ObservableExtensionsKt.appendItem(it, TrafficInfosUIModel.SwipeRefreshState(false)) }
                else -> Observable.just(TrafficInfosUIModel.LoadingState(false))
            }
        }
    }

    private fun Observable<TrafficState.Message>.handleFilterActions(): Observable<TrafficInfosUIModel> {
        return flatMap {
            // The search text is used as a regular expression on the line id, or as plain text
            // when it is not a valid expression
            val pattern = runCatching { Regex(it.text.lowercase()) }.getOrElse { _ -> Regex.fromLiteral(it.text.lowercase()) }
            // An empty text returns the stored list unfiltered; otherwise each item's lowercased
            // line id must contain a pattern match, so text "1" keeps line ids 1, 12 and 21. With
            // nothing stored yet, orEmpty gives an empty list.
            val filtered = traffics.takeIf { _ ->
                it.text == "" && traffics != null
            } ?: traffics?.filter { trafficItem -> trafficItem.line?.lineId.toString().lowercase().contains(pattern) }
            Observable.just(filtered.orEmpty().toTrafficsFilteredModel())
        }
    }

    private fun Observable<TrafficState.Subscribe>.handleSearchActions(): Observable<TrafficInfosUIModel> {
        // Emits one MessageState built from the label string returned for the message.
        return flatMap { linesRepository.getLineLabel(it.message).flatMapObservable { result -> result.toSearchModel() } }
    }

    private fun Observable<TrafficState.Retry>.handleUnsubscribeActions(): Observable<TrafficInfosUIModel> {
        return flatMap {
            // The returned line name is shown through SnackbarState, between the swipe indicator
            // being set on and off.
            linesRepository.getLineName()
                    .flatMapObservable { line -> line.toUnsubscribeModel() }
                    .startWith(TrafficInfosUIModel.SwipeRefreshState(true))
                    .let { ObservableExtensionsKt.appendItem(it, TrafficInfosUIModel.SwipeRefreshState(false)) }
        }
    }

    private fun Observable<TrafficState.Unsubscribe>.handleSubscribeActions(): Observable<TrafficInfosUIModel> {
        // The status string returned for the info becomes an ErrorMessageState through
        // toSubscribeModel.
        return flatMap { linesRepository.getLineStatus(it.info).flatMapObservable { result -> result.toSubscribeModel() } }
    }

    private fun TrafficState.Loading.toEmptyModel() = TrafficInfosUIModel.NoopState()

    private fun TrafficState.Traffic.toSelectedModel() = TrafficInfosUIModel.TrafficInfoState(traffic)

    private fun List<Line>.toLinesUiModel(): TrafficInfosUIModel = TrafficInfosUIModel.LinesState(this)

    /**
     * Example: three lines, two of which have a status whose channelId equals the encoded lineId,
     * give two copied lines, each registered only when its status field is "1"; with an empty
     * status list all three are kept unchanged.
     */
    private fun zipLinesWithStatus(lineList: List<Line>, statusList: List<LineStatus>): MutableList<Line> {
        val lines = mutableListOf<Line>()
        // Without statuses every line is kept as is, otherwise only lines that have a status
        if (statusList.isEmpty()) {
            lines += lineList
        } else {
            lineList.forEach { line ->
                statusList.firstOrNull { it.channelId == PushSubscriptionHelper.encodeEmail(line.lineId) }?.also {
                    lines += Line.copyWithDefaults(line, null, null, null, null, null, null, it.registered == "1", 63, null)
                }
            }
        }
        // With multiple departments, the user's department is added as a line
        if (isMultiDepartmentsEnabled()) {
            // Read on every call, so the appended department line follows the current preference.
            val expectedDepartment = UserPreferences.department.code
            val lastLine = Line(expectedDepartment, null, null, null, null, null, false, 126, null).apply {
                // The department status is looked up by the encoded code, as it was subscribed.
                // A missing status gives false, since null is never equal to "1".
                registered = statusList.firstOrNull { it.channelId == PushSubscriptionHelper.encodeEmail(expectedDepartment) }?.registered == "1"
            }
            lines += lastLine
        }
        return lines
    }

    private fun List<TrafficInfo>.toTrafficsFilteredModel() = TrafficInfosUIModel.TrafficInfosUpdatedState(this)

    /**
     * A string equal to okStatus gives success with no message; any other string gives failure
     * carrying that string as its message.
     */
    private fun String.toSearchModel(): Observable<TrafficInfosUIModel> = Observable.just(TrafficInfosUIModel.MessageState(this == PushHolder.okStatus, takeIf { it != PushHolder.okStatus }))

    private fun String.toUnsubscribeModel(): Observable<TrafficInfosUIModel> = Observable.just(TrafficInfosUIModel.SnackbarState(this))

    private fun String.toSubscribeModel(): Observable<TrafficInfosUIModel> = Observable.just(TrafficInfosUIModel.ErrorMessageState(this == PushHolder.okStatus, takeIf { it != PushHolder.okStatus }))

    /**
     * Overwrites any previous list, so filtering always uses the latest load.
     */
    private fun storeTraffics(it: List<TrafficInfo>): TrafficInfosUIModel {
        traffics = it
        return TrafficInfosUIModel.TrafficInfosLoadedState(it)
    }

    private fun Throwable.toErrorModel(): TrafficInfosUIModel {
        timber.log.Timber.e(this)
        // ConnectException and NoRouteToHostException extend SocketException, so they must stay
        // before it to map to IdleState; timeouts and other socket errors give NetworkErrorState,
        // and anything else gives ErrorState with the message.
        return when (this) {
            is UnknownHostException,
            is NoRouteToHostException,
            is ConnectException -> TrafficInfosUIModel.IdleState()
            is SocketTimeoutException,
            is SocketException -> TrafficInfosUIModel.NetworkErrorState()
            else -> TrafficInfosUIModel.ErrorState(message)
        }
    }

    private fun logLinesError(it: Throwable) = timber.log.Timber.e(it)

    private fun logStatusError(it: Throwable) = timber.log.Timber.e(it)

    private fun logZipError(it: Throwable) = timber.log.Timber.e(it)

    companion object

}
