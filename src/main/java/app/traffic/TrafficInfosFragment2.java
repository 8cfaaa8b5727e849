/*
 * Lists traffic infos in a swipe-refresh recycler view, filters them by a line search field and
 * opens one info's details, either on tap or automatically after a push or traffic redirection.
 * onViewCreated reads and clears the redirect ids from the arguments, sets up the list and
 * publishes Idle after 300 ms. The first loaded state then fills the list, starts observing the
 * search field and matches the pending ids against the loaded infos. User actions publish
 * TrafficState values, and render reacts to the TrafficInfosUiState values it receives. onResume
 * separately toggles a banner that offers to enable notifications.
 */
package app.traffic;

import com.xwray.groupie.GroupAdapter;
import com.xwray.groupie.Item;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fr.torrolix.catp.repo.model.TrafficInfo;
import fr.torrolix.catp.repo.model.v2.TrafficLine;
import fr.torrolix.catp.ui.base.BaseTranslator;
import fr.torrolix.catp.ui.trafficinfos.TrafficInfosTranslator;
import fr.cityway.android_v2.citura.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import text.binding.RxTextView;

import io.reactivex.rxkotlin.DisposableKt;

import notifications.NotificationSettings;

import app.base.TranslatorFragment;
import app.config2.AppConfig;
import app.config2.TicketUtilsKt;
import app.config2.ViewUtils;
import app.config2.WebUtilsKt;
import app.ids.ViewIds;

public final class TrafficInfosFragment2 extends TranslatorFragment<TrafficState, TrafficInfosUiState, TrafficInfosTranslator> {
    public static final Companion Companion = new Companion();
    /**
     * The push id from the redirection arguments. It is matched once against the next loaded list
     * and then reset to null, whether or not it matched.
     */
    public String pendingPushId;
    /**
     * The traffic info id from the redirection arguments. On the next loaded list it selects the
     * info with an equal id, then it is reset to null.
     */
    public String pendingTrafficId;
    /**
     * Holds the search-field subscription. Its size doubles as the marker that the field is
     * already observed, and onDestroyView empties it.
     */
    public final CompositeDisposable disposables3 = new CompositeDisposable();

    public static final class Companion {
        public Companion() {
        }

        public final TrafficInfosFragment2 newInstance(Bundle extras) {
            TrafficInfosFragment2 fragment = new TrafficInfosFragment2();
            fragment.setArguments(extras);
            return fragment;
        }
    }

    @Override
    public TrafficInfosTranslator createTranslator() {
        // Same activity-scoped lookup as the details fragment, so both share one translator within
        // an activity.
        ViewModel viewModel = new ViewModelProvider(requireActivity(), BaseTranslator.factory).get(TrafficInfosTranslator.class);
        return (TrafficInfosTranslator) viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trafficinfos;
    }

    public static final void onSettingsClick(TrafficInfosFragment2 fragment, View view) {
        // Opens the system's application-details settings page for this app's package, where the
        // user can turn notifications on.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                Uri.fromParts("package", fragment.requireContext().getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(intent);
    }

    public static final void onCloseNotificationClick(TrafficInfosFragment2 fragment, View view) {
        View root = fragment.getView();
        // Hides the banner for the current view only; onResume shows it again while notifications
        // stay disabled.
        ViewUtils.hideView(root == null ? null : root.findViewById(ViewIds.no_notification_layout));
    }

    public static final void onManageAlertClick(TrafficInfosFragment2 fragment, View view) {
        // The manage-alert button only publishes TrafficState.Loading; the fragment itself shows
        // nothing for it.
        fragment.publish(new TrafficState.Loading());
    }

    public static final void onItemClick(TrafficInfosFragment2 fragment, Item item, View view) {
        // Only TrafficInfoItem rows lead to details; other list items are ignored.
        if (item instanceof TrafficInfoItem) {
            fragment.publish(new TrafficState.Traffic(((TrafficInfoItem) item).getTrafficInfo()));
        }
    }

    public static final void onSearchTextChanged(TrafficInfosFragment2 fragment, CharSequence text) {
        // Called for every change to the line search field, so each keystroke publishes a new
        // search message.
        fragment.search2(text.toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the banner follows changes the user made in system settings
        // while away.
        NotificationSettings notificationSettings = NotificationSettings.from(requireContext());
        boolean notificationsEnabled = notificationSettings.areEnabled();
        View root;
        // Offers a shortcut to the app settings while notifications are disabled
        if (!notificationsEnabled) {
            root = getView();
            ViewUtils.showView(root == null ? null : root.findViewById(ViewIds.no_notification_layout));
            root = getView();
            ((Button) (root == null ? null : root.findViewById(ViewIds.btn_active_notification)))
                    .setOnClickListener(clicked -> onSettingsClick(this, clicked));
            root = getView();
            ((ImageView) (root == null ? null : root.findViewById(ViewIds.im_close_notification)))
                    .setOnClickListener(clicked -> onCloseNotificationClick(this, clicked));
            root = getView();
            WebUtilsKt.startAnimation((ImageView) (root == null ? null : root.findViewById(ViewIds.im_notif_tuto)));
        } else {
            root = getView();
            ViewUtils.hideView(root == null ? null : root.findViewById(ViewIds.no_notification_layout));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        View root;
        if (arguments != null) {
            // Both ids are optional. getString yields null for an absent key, which leaves the
            // matching in render switched off.
            this.pendingPushId = arguments.getString("KEY_REDIRECTION_PUSH_ID");
            this.pendingTrafficId = arguments.getString("KEY_REDIRECTION_TRAFFIC_ID");
            // Redirections are handled only once
            arguments.putString("KEY_REDIRECTION_PUSH_ID", null);
            arguments.putString("KEY_REDIRECTION_TRAFFIC_ID", null);
            // Prefills the line search field from the arguments; a null value leaves it empty.
            String lineRequest = arguments.getString("line_request");
            root = getView();
            ((EditText) (root == null ? null : root.findViewById(ViewIds.et_select_line))).setText(lineRequest);
        }
        // When push is disabled, the manage-alert button is never wired and the bottom view_bot is
        // hidden instead.
        if (AppConfig.instance.isPushEnabled()) {
            root = getView();
            ((Button) (root == null ? null : root.findViewById(ViewIds.btn_manage_alert)))
                    .setOnClickListener(clicked -> onManageAlertClick(this, clicked));
        } else {
            root = getView();
            ViewUtils.hideView(root == null ? null : root.findViewById(ViewIds.view_bot));
        }
        root = getView();
        ((RecyclerView) (root == null ? null : root.findViewById(ViewIds.rv_trafficinfos)))
                .setLayoutManager(new LinearLayoutManager(requireContext()));
        root = getView();
        RecyclerView recyclerView = (RecyclerView) (root == null ? null : root.findViewById(ViewIds.rv_trafficinfos));
        GroupAdapter adapter = new GroupAdapter<>();
        adapter.setOnItemClickListener((item, clicked) -> onItemClick(this, item, clicked));
        recyclerView.setAdapter(adapter);
        publishDelayed(new TrafficState.Idle(), 300L);
    }

    @Override
    public void render(TrafficInfosUiState ui) {
        View root;
        // Redisplays the full list, wires the search field once, hides the keyboard, then consumes
        // any pending push id and traffic id.
        if (ui instanceof TrafficInfosUiState.TrafficInfosLoadedState) {
            TrafficInfosUiState.TrafficInfosLoadedState loadedState = (TrafficInfosUiState.TrafficInfosLoadedState) ui;
            showTrafficInfos(loadedState.getTrafficInfos());
            // The search field is observed only once
            if (this.disposables3.size() == 0) {
                root = getView();
                Disposable subscription = RxTextView.textChanges((TextView) (root == null ? null : root.findViewById(ViewIds.et_select_line)))
                        .subscribe(text -> onSearchTextChanged(this, text));
                DisposableKt.addTo(subscription, this.disposables3);
            }
            root = getView();
            // Runs on every loaded state, including those that follow typing in the search field.
            ViewUtils.hideKeyboard((EditText) (root == null ? null : root.findViewById(ViewIds.et_select_line)));
            if (this.pendingPushId != null) {
                // Looks for the traffic info the push notification points to
                TrafficInfo pushedInfo = null;
                // Stops at the first info that matches; later infos are not checked.
                for (TrafficInfo info : loadedState.getTrafficInfos()) {
                    String id = info.getId();
                    String decoded;
                    String lineNumber;
                    // The info id is base64-decoded and its first field taken as the line number;
                    // a null or undecodable id leaves it null.
                    if (id != null && (decoded = TicketUtilsKt.decodeBase64(id)) != null) {
                        lineNumber = TicketUtilsKt.extractFirstField(decoded);
                    } else {
                        lineNumber = null;
                    }
                    String pushId = this.pendingPushId;
                    boolean matches = false;
                    boolean notInPush;
                    if (pushId != null) {
                        // While a push is pending, every info reaching here must yield a line
                        // number, or requireNonNull throws a NullPointerException.
                        Objects.requireNonNull(lineNumber);
                        // A quick filter: an info whose line number does not occur anywhere in the
                        // push id is skipped.
                        notInPush = !pushId.contains(lineNumber);
                    } else {
                        notInPush = false;
                    }
                    if (!notInPush) {
                        List<TrafficLine> lineIds = info.getLineIds();
                        // Example: with line number "12" and three line ids, remainingCount at
                        // index 0, 1 and 2 gives the candidates "123", "122" and "121". An empty
                        // line list gives only "121", and a null list never matches. The info
                        // matches when a candidate equals the push id exactly.
                        if (lineIds != null && lineIds.isEmpty()) {
                            matches = Objects.equals(lineNumber + "1", this.pendingPushId);
                        } else {
                            List<TrafficLine> trafficLines = info.getLineIds();
                            Collection<TrafficLine> matchingLines;
                            if (trafficLines == null) {
                                matchingLines = null;
                            } else {
                                matchingLines = new ArrayList<>();
                                int index = 0;
                                for (TrafficLine trafficLine : trafficLines) {
                                    if (Objects.equals(lineNumber + remainingCount(info.getLineIds(), index), this.pendingPushId)) {
                                        matchingLines.add(trafficLine);
                                    }
                                    index++;
                                }
                            }
                            matches = matchingLines != null && !matchingLines.isEmpty();
                        }
                    }
                    if (matches) {
                        pushedInfo = info;
                        break;
                    }
                }
                // A match opens its details; otherwise Idle is published again after 300 ms.
                // Either way the push id is consumed.
                if (pushedInfo != null) {
                    this.pendingPushId = null;
                    publish(new TrafficState.Traffic(pushedInfo));
                } else {
                    this.pendingPushId = null;
                    publishDelayed(new TrafficState.Idle(), 300L);
                }
            }
            // Runs after the push lookup, so when both ids are set each publishes its own state,
            // push first.
            if (this.pendingTrafficId != null) {
                TrafficInfo redirectedInfo = null;
                for (TrafficInfo info : loadedState.getTrafficInfos()) {
                    if (Objects.equals(info.getId(), this.pendingTrafficId)) {
                        redirectedInfo = info;
                        break;
                    }
                }
                // Same consume-once rule as the push id, but it compares the raw id instead of a
                // decoded line number.
                if (redirectedInfo != null) {
                    this.pendingTrafficId = null;
                    publish(new TrafficState.Traffic(redirectedInfo));
                } else {
                    this.pendingTrafficId = null;
                    publishDelayed(new TrafficState.Idle(), 300L);
                }
                return;
            }
        } else if (ui instanceof TrafficInfosUiState.TrafficInfosUpdatedState) {
            root = getView();
            // Refills the rows directly and does not switch between the list and the empty
            // message, so an empty update leaves an empty list visible.
            RecyclerView.Adapter adapter = ((RecyclerView) (root == null ? null : root.findViewById(ViewIds.rv_trafficinfos))).getAdapter();
            if (adapter instanceof GroupAdapter) {
                GroupAdapter itemAdapter = (GroupAdapter) adapter;
                itemAdapter.clear();
                itemAdapter.addAll(toListItems(((TrafficInfosUiState.TrafficInfosUpdatedState) ui).getTrafficInfos()));
            }
        } else if (ui instanceof TrafficInfosUiState.SwipeRefreshState) {
            if (((TrafficInfosUiState.SwipeRefreshState) ui).getRefreshing()) {
                root = getView();
                ViewUtils.startRefreshing((SwipeRefreshLayout) (root == null ? null : root.findViewById(ViewIds.swipe_layout)));
            } else {
                root = getView();
                ViewUtils.stopRefreshing((SwipeRefreshLayout) (root == null ? null : root.findViewById(ViewIds.swipe_layout)));
            }
        } else if (ui instanceof TrafficInfosUiState.ErrorState || ui instanceof TrafficInfosUiState.NetworkErrorState) {
            root = getView();
            ViewUtils.stopRefreshing((SwipeRefreshLayout) (root == null ? null : root.findViewById(ViewIds.swipe_layout)));
            showErrorDialog(R.string.common_alert_network_error);
        }
    }

    // Number of lines left from the given position to the end of the list
    public final String remainingCount(List<TrafficLine> trafficLineIds, int index) {
        // Example: a size of 3 with index 0 gives "3", and index 2 gives "1". Over positions 0 to
        // size-1, the result runs from size down to 1.
        return String.valueOf(trafficLineIds.size() - index);
    }

    public final List<Item> toListItems(List<TrafficInfo> trafficInfos) {
        // Sized to the input; order is kept, with one TrafficInfoItem per info.
        ArrayList<Item> items = new ArrayList<>(trafficInfos.size());
        for (TrafficInfo info : trafficInfos) {
            items.add(new TrafficInfoItem(info));
        }
        return items;
    }

    public final void search2(String text) {
        // No filtering is done here; the text is only published as a TrafficState.Message.
        publish(new TrafficState.Message(text));
    }

    public final boolean showTrafficInfos(List<TrafficInfo> trafficInfos) {
        View root;
        // Child 0 of the switcher is the list and child 1 the empty message. The empty case sets
        // common_message_traffic_noalerts inside no_passage_layout.
        if (!trafficInfos.isEmpty()) {
            root = getView();
            ((ViewSwitcher) (root == null ? null : root.findViewById(ViewIds.switcher))).setDisplayedChild(0);
            root = getView();
            RecyclerView.Adapter adapter = ((RecyclerView) (root == null ? null : root.findViewById(ViewIds.rv_trafficinfos))).getAdapter();
            if (adapter instanceof GroupAdapter) {
                GroupAdapter itemAdapter = (GroupAdapter) adapter;
                itemAdapter.clear();
                itemAdapter.addAll(toListItems(trafficInfos));
            }
        } else {
            root = getView();
            ((ViewSwitcher) (root == null ? null : root.findViewById(ViewIds.switcher))).setDisplayedChild(1);
            root = getView();
            ((TextView) (root == null ? null : root.findViewById(ViewIds.no_passage_layout))
                    .findViewById(ViewIds.tv_erreur_text))
                    .setText(R.string.common_message_traffic_noalerts);
        }
        // Always true, so callers learn nothing about which branch ran.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the search subscription along with the old view, so size() is zero again and the
        // next loaded state subscribes to the new view's field.
        this.disposables3.clear();
    }
}
