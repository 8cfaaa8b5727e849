package fr.torrolix.catp.ui.trafficinfos

import api.PushHolder
import app.config.UserPreferences
import common.encodeEmail
import common.isMultiDepartmentsEnabled
import extensions.appendItem
import extensions.prependItems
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
import of.e_2
import app.api.LineApi
import app.api.TrafficApi
import trafficmodel.TrafficInfosUIModel
import app.traffic.TrafficState

class TrafficInfosTranslator : BaseTranslator<TrafficState, TrafficInfosUIModel>() {

    @Inject lateinit var trafficInfosRepository: TrafficApi
    @Inject lateinit var linesRepository: LineApi
    /**
     * Cache of the last traffic list received, read by the filter action. It stays null until a
     * traffic fetch succeeds.
     */
    private var traffics: List<TrafficInfo>? = null

    override fun inject(component: TranslatorInjector) {
        component.injectTrafficInfos(this)
    }

    override fun e_2<TrafficState>.transform(): e_2<TrafficInfosUIModel> {
        return e_2.X<TrafficInfosUIModel>(
                b0(TrafficState.Visibility::class.java).handleLinesRefreshActions(),
                b0(TrafficState.Idle::class.java).handleLinesStatusFetch(),
                b0(TrafficState.Empty::class.java).handleLinesLoad(),
                b0(TrafficState.Message::class.java).handleFilterActions(),
                b0(TrafficState.Loading::class.java).V { it.toEmptyModel() },
                b0(TrafficState.Error::class.java).handleSearchActions(),
                b0(TrafficState.Info::class.java).handleSubscribeActions(),
                b0(TrafficState.Refreshing::class.java).handleLinesStatusLoad(),
                b0(TrafficState.Traffic2::class.java).V { it.toSelectedModel() },
                b0(TrafficState.Retry::class.java).handleUnsubscribeActions()
        ).d0 { it.toErrorModel() }
    }

    private fun e_2<TrafficState.Empty>.handleLinesLoad(): e_2<TrafficInfosUIModel> {
        return H {
            linesRepository.getLines()
                    .V { it.toLinesModel() }
        }
    }

    private fun List<Line>.toLinesModel() = TrafficInfosUIModel.LinesLoadedState(this)

    private fun e_2<TrafficState.Idle>.handleLinesStatusFetch(): e_2<TrafficInfosUIModel> {
        return H {
            trafficInfosRepository.trafficInfo?.V { storeTraffics(it) }
                    ?.k0(TrafficInfosUIModel.Loading(true))
                    ?.appendItem(TrafficInfosUIModel.Loading(false))
        }
    }

    fun getLinesStatusObservable(): e_2<TrafficInfosUIModel> {
        return e_2.x0(linesRepository.getLines().z { logLinesError(it) },
                linesRepository.lineStatuses.f().z { logStatusError(it) }) { lineList: List<Line>, statusList: List<LineStatus> -> zipLinesWithStatus(lineList, statusList) }
                .z { logZipError(it) }
                .V { it.toLinesUiModel() }
    }

    private fun e_2<TrafficState.Refreshing>.handleLinesStatusLoad(): e_2<TrafficInfosUIModel> {
        return H {
            // Loading(true) comes before the lines and Loading(false) after them, so the spinner
            // wraps the whole load.
            getLinesStatusObservable()
                    .k0(TrafficInfosUIModel.Loading(true))
                    .appendItem(TrafficInfosUIModel.Loading(false))
        }
    }

    private fun e_2<TrafficState.Visibility>.handleLinesRefreshActions(): e_2<TrafficInfosUIModel> {
        return H<TrafficInfosUIModel> {
            // With multiple departments the lines are reloaded whatever the visibility. When
            // visible, the spinner and LoadingState(true) come before the data. When hidden, no
            // fetch is made and only LoadingState(false) is emitted.
            when {
                isMultiDepartmentsEnabled() -> getLinesStatusObservable()
                        .k0(TrafficInfosUIModel.Loading(true))
                        .appendItem(TrafficInfosUIModel.Loading(false))
                it.visible -> getLinesStatusObservable()
                        .prependItems(TrafficInfosUIModel.Loading(true), TrafficInfosUIModel.LoadingState(true))
                        .appendItem(TrafficInfosUIModel.Loading(false))
                else -> e_2.S(TrafficInfosUIModel.LoadingState(false))
            }
        }
    }

    private fun e_2<TrafficState.Message>.handleFilterActions(): e_2<TrafficInfosUIModel> {
        return H {
            // The search text is used as a regular expression on the line id
            val filtered = traffics.takeIf { _ ->
                it.text == "" && traffics != null
            } ?: traffics?.filter { trafficItem -> trafficItem.line?.lineId.toString().toLowerCase().contains(Regex(it.text.toLowerCase())) }
            e_2.S(filtered.orEmpty().toTrafficsFilteredModel())
        }
    }

    private fun e_2<TrafficState.Error>.handleSearchActions(): e_2<TrafficInfosUIModel> {
        return H { linesRepository.getLineLabel(it.message).awf { result -> result.toSearchModel() } }
    }

    private fun e_2<TrafficState.Retry>.handleUnsubscribeActions(): e_2<TrafficInfosUIModel> {
        return H {
            linesRepository.unSubscribe()
                    .awf { line -> line.toUnsubscribeModel() }
                    .k0(TrafficInfosUIModel.Loading(true))
                    .appendItem(TrafficInfosUIModel.Loading(false))
        }
    }

    private fun e_2<TrafficState.Info>.handleSubscribeActions(): e_2<TrafficInfosUIModel> {
        return H { linesRepository.getLineStatus(it.info).awf { result -> result.toSubscribeModel() } }
    }

    private fun TrafficState.Loading.toEmptyModel() = TrafficInfosUIModel.NoopState()

    private fun TrafficState.Traffic2.toSelectedModel() = TrafficInfosUIModel.TrafficInfoState(traffic)

    private fun List<Line>.toLinesUiModel(): TrafficInfosUIModel = TrafficInfosUIModel.OnLinesStatus(this)

    private fun zipLinesWithStatus(lineList: List<Line>, statusList: List<LineStatus>): MutableList<Line> {
        val lines = mutableListOf<Line>()
        // Without statuses every line is kept as is, otherwise only lines that have a status
        if (statusList.isEmpty()) {
            lines += lineList
        } else {
            lineList.forEach { line ->
                statusList.firstOrNull { it.channelId == line.lineId.encodeEmail() }?.also {
                    lines += line.copy(registered = it.registered == "1")
                }
            }
        }
        // With multiple departments, the user's department is added as a line
        if (isMultiDepartmentsEnabled()) {
            val expectedDepartment = UserPreferences.department.code
            val lastLine = Line(expectedDepartment).apply {
                // The department status is looked up by the raw department code, not the encoded
                // one. A missing status gives false, since null is never equal to "1".
                registered = statusList.firstOrNull { it.channelId == expectedDepartment }?.registered == "1"
            }
            // The department line is always appended last, after every matched line.
            lines += lastLine
        }
        return lines
    }

    private fun List<TrafficInfo>.toTrafficsFilteredModel() = TrafficInfosUIModel.TrafficInfosUpdatedState(this)

    /**
     * The ok status gives success with no message. Any other string gives failure and carries that
     * string as the message.
     */
    private fun String.toSearchModel(): e_2<TrafficInfosUIModel> = e_2.S(TrafficInfosUIModel.MessageState(this == PushHolder.okStatus, takeIf { it != PushHolder.okStatus }))

    private fun String.toUnsubscribeModel(): e_2<TrafficInfosUIModel> = e_2.S(TrafficInfosUIModel.SnackbarState(this))

    private fun String.toSubscribeModel(): e_2<TrafficInfosUIModel> = e_2.S(TrafficInfosUIModel.ErrorMessageState(this == PushHolder.okStatus, takeIf { it != PushHolder.okStatus }))

    private fun storeTraffics(it: List<TrafficInfo>): TrafficInfosUIModel {
        // Keeps the latest list so filtering can run on it without another fetch.
        traffics = it
        return TrafficInfosUIModel.TrafficInfosLoadedState(it)
    }

    private fun Throwable.toErrorModel(): TrafficInfosUIModel {
        oi.awb_2.awf(this)
        // ConnectException and NoRouteToHostException extend SocketException, so they must be
        // checked first. With no JSON branch, parse errors fall through to ErrorState.
        return when (this) {
            is UnknownHostException,
            is NoRouteToHostException,
            is ConnectException -> TrafficInfosUIModel.IdleState()
            is SocketTimeoutException,
            is SocketException -> TrafficInfosUIModel.EmptyState()
            else -> TrafficInfosUIModel.ErrorState(message)
        }
    }

    private fun logLinesError(it: Throwable) = oi.awb_2.awf(it)

    private fun logStatusError(it: Throwable) = oi.awb_2.awf(it)

    private fun logZipError(it: Throwable) = oi.awb_2.awf(it)

    companion object

}
