/*
 * Drives a screen of subscribable lines made of a top switch, a list of lines each with its own
 * switch, a swipe-refresh layout and a two-child view switcher. User actions become TrafficState
 * events passed to publish. The activity-scoped translator answers with TrafficInfosUiState
 * objects, which render dispatches by subclass. A boolean subscription flag is persisted in shared
 * preferences by saveSubscriptionState and read back by isSubscribed to seed the first Visibility
 * event. In multi-department mode, the line whose id equals the department code drives the top
 * switch and is taken out of the list.
 */
package app.traffic;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.GenericListAdapter;
import app.base.TranslatorFragment;
import app.config.BasketHelper;
import app.config.UserPreferences;
import app.config2.ColorUtils;
import app.config2.UiUtilsKt;
import app.config2.ViewUtils;
import kotlin.Unit;
import app.decoration.SpacingItemDecoration;
import kotlin.jvm.functions.Function3;
import app.ids.ViewIds;
import app.logging.Logger;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.holder.ContainerViewHolder;

import fr.torrolix.catp.repo.model.Line;
import fr.torrolix.catp.ui.base.BaseTranslator;
import fr.torrolix.catp.ui.trafficinfos.TrafficInfosTranslator;
import fr.cityway.android_v2.citura.R;

import java.util.Iterator;

public final class TrafficInfosFragment extends TranslatorFragment<TrafficState, TrafficInfosUiState, TrafficInfosTranslator> {
    /**
     * Shared factory instance; its create method returns a new fragment built with no arguments.
     */
    public static final TrafficInfosFragment.Factory Companion = new TrafficInfosFragment.Factory(null);

    /**
     * Static entry point that lets the local LineBinder class publish an event through a given
     * fragment.
     */
    public static final void publishEvent(TrafficInfosFragment fragment, TrafficState event) {
        fragment.publish(event);
    }

    // Listener of the shared subscription switch
    public static final void onSwitchChanged(TrafficInfosFragment fragment, CompoundButton button, boolean checked) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // In multi-department mode the switch maps to Subscribe or Unsubscribe for the current
        // department code. Otherwise, turning it on asks for a refresh. Turning it off clears the
        // saved flag and shows the switcher's first child at once, without publishing anything.
        if (BasketHelper.isMultiDepartmentsEnabled()) {
            String code = UserPreferences.INSTANCE.getDepartment().getCode();
            if (checked) {
                fragment.publish(new TrafficState.Subscribe(code));
            }
            if (!checked) {
                fragment.publish(new TrafficState.Unsubscribe(code));
            }
        } else {
            if (checked) {
                fragment.publish(new TrafficState.Refreshing());
            }
            if (!checked) {
                fragment.saveSubscriptionState(false);
                // Requires the fragment's view to exist; a null view leads to a call on null.
                View view = fragment.getView();
                ((ViewSwitcher) (view == null ? null : view.findViewById(ViewIds.switcher))).setDisplayedChild(0);
            }
        }
    }

    /**
     * Reads the flag that saveSubscriptionState writes, from the same private preferences file
     * (mode 0). It is false when the flag has never been saved.
     */
    public final boolean isSubscribed() {
        return this.requireActivity().getSharedPreferences("fr.torrolix.share_preference.subscription", 0).getBoolean("fr.torrolix.share_preference.subscription_on", false);
    }

    /**
     * Makes the top switch visible and sets its state. The listener attached in onViewCreated
     * stays in place, so a change of state here also runs onSwitchChanged.
     */
    public final void setSwitchChecked(boolean checked) {
        View view = this.getView();
        View switchView = view != null ? view.findViewById(ViewIds.btn_switch) : null;
        Intrinsics.checkNotNullExpressionValue(switchView, "btn_switch");
        ViewUtils.showView(switchView);
        view = this.getView();
        ((SwitchCompat) (view != null ? view.findViewById(ViewIds.btn_switch) : null)).setChecked(checked);
    }

    public final void showLines(TrafficInfosUiState.LinesState ui) {
        // A linear search takes the first line whose id equals the department code as the shared
        // line; any later match stays in the list.
        if (BasketHelper.isMultiDepartmentsEnabled()) {
            Iterator<Line> iterator = ui.getLines().iterator();
            Object found;

            while (true) {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }

                Object element = iterator.next();
                if (Intrinsics.areEqual(((Line) element).getLineId(), UserPreferences.INSTANCE.getDepartment()
                        .getCode())) {
                    found = element;
                    break;
                }
            }

            Line sharedLine = (Line) found;
            Boolean removed;
            if (sharedLine == null) {
                removed = null;
            } else {
                View view = this.getView();
                View switchView = view != null ? view.findViewById(ViewIds.btn_switch) : null;
                Intrinsics.checkNotNullExpressionValue(switchView, "btn_switch");
                ViewUtils.showView(switchView);
                view = this.getView();
                SwitchCompat topSwitch = (SwitchCompat) (view != null ? view.findViewById(ViewIds.btn_switch) : null);
                // The listener is detached while the stored state is applied, so restoring it does
                // not publish Subscribe or Unsubscribe. It is then reattached for user taps.
                topSwitch.setOnCheckedChangeListener(null);
                topSwitch.setChecked(sharedLine.getRegistered());
                topSwitch.setOnCheckedChangeListener((button, checked) -> onSwitchChanged(this, button, checked));
                // Removing the shared line from the state's own list keeps it out of the adapter
                // below. removed is non-null whenever a line was found, so null marks the
                // not-found case.
                removed = ui.getLines().remove(sharedLine);
            }

            if (removed == null) {
                StringBuilder message = (new StringBuilder()).append(
                        "shared line subscription infos not found in current department '");
                message = message.append(UserPreferences.INSTANCE.getDepartment().getName());
                message.append("'!!");
                // This only logs; the remaining lines are still shown.
                Logger.logError(message.toString());
            }
        }

        View view = this.getView();
        // The adapter is built on the first LinesState. Later states pass the new list to setItems
        // instead of creating another adapter.
        if (((RecyclerView) (view != null ? view.findViewById(ViewIds.rv_alerts) : null)).getAdapter() == null) {
            view = this.getView();

            // Binds a line item and forwards its switch changes as subscription events
            final class LineBinder extends Lambda implements Function3 {
                /**
                 * Maps a row switch's state to a Subscribe or Unsubscribe event that carries that
                 * row's line id.
                 */
                public static final void onLineSwitchChanged(TrafficInfosFragment fragment, Line line, CompoundButton button, boolean checked) {
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(line, "$line");
                    if (checked) {
                        TrafficInfosFragment.publishEvent(fragment, new TrafficState.Subscribe(line.getLineId()));
                    } else {
                        TrafficInfosFragment.publishEvent(fragment, new TrafficState.Unsubscribe(line.getLineId()));
                    }
                }

                /**
                 * Fills a reused row: the line id goes in the text view, colored with
                 * getTrimmedColor, and then the switch is set. The switch listener is cleared
                 * before setChecked because a reused row still carries the previous line's
                 * listener, which would otherwise publish an event for the wrong line. The new
                 * listener captures this row's line; position is not used.
                 */
                public final void bind(ContainerViewHolder holder, Line line, int position) {
                    Intrinsics.checkNotNullParameter(holder, "$this$$receiver");
                    Intrinsics.checkNotNullParameter(line, "line");
                    View itemView = holder.getContainerView();
                    View lineView = itemView != null ? itemView.findViewById(ViewIds.tv_line) : null;
                    Intrinsics.checkNotNullExpressionValue(lineView, "tv_line");
                    ColorUtils.applyTextColor((TextView) lineView, line.getTrimmedColor());
                    itemView = holder.getContainerView();
                    ((TextView) (itemView != null ? itemView.findViewById(ViewIds.tv_line) : null)).setText(line.getLineId());
                    itemView = holder.getContainerView();
                    ((SwitchCompat) (itemView != null ? itemView.findViewById(ViewIds.btn_switch_item) : null))
                            .setOnCheckedChangeListener(null);
                    itemView = holder.getContainerView();
                    ((SwitchCompat) (itemView != null ? itemView.findViewById(ViewIds.btn_switch_item) : null))
                            .setChecked(line.getRegistered());
                    itemView = holder.getContainerView();
                    CompoundButton button = (SwitchCompat) (itemView != null
                            ? itemView.findViewById(ViewIds.btn_switch_item) : null);
                    TrafficInfosFragment fragment = TrafficInfosFragment.this;
                    button.setOnCheckedChangeListener((itemButton, checked) -> onLineSwitchChanged(fragment, line, itemButton, checked));
                }

                @Override
                public Object invoke(Object holder, Object item, Object position) {
                    bind((ContainerViewHolder) holder, (Line) item, ((Number) position).intValue());
                    return Unit.INSTANCE;
                }

                /**
                 * An arity of 3 matches the three arguments of invoke.
                 */
                public LineBinder() {
                    super(3);
                }
            }

            ((RecyclerView) (view != null ? view.findViewById(ViewIds.rv_alerts) : null)).setAdapter(new GenericListAdapter<>(R.layout.item_alerts, ui.getLines(), new LineBinder()));
        } else {
            view = this.getView();
            RecyclerView.Adapter adapter = ((RecyclerView) (view != null ? view.findViewById(ViewIds.rv_alerts) : null)).getAdapter();
            if (adapter instanceof GenericListAdapter) {
                ((GenericListAdapter) adapter).setItems(ui.getLines(), true);
            }
        }

        // Child 1 holds the list; child 0 is shown when the subscription is off.
        view = this.getView();
        ViewSwitcher switcher = (ViewSwitcher) (view != null ? view.findViewById(ViewIds.switcher) : null);
        switcher.setDisplayedChild(1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_alerts;
    }

    @Override
    public TrafficInfosTranslator createTranslator() {
        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        // The translator comes from the activity's ViewModelStore through BaseTranslator.factory.
        // It therefore outlives this fragment's view and is shared with any other fragment of the
        // activity that asks for the same class.
        ViewModel viewModel = new ViewModelProvider(activity, BaseTranslator.factory).get(TrafficInfosTranslator.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, \u2026tory).get(VM::class.java)");
        return (TrafficInfosTranslator) viewModel;
    }

    @Override
    public void render(TrafficInfosUiState ui) {
        View view;
        Intrinsics.checkNotNullParameter(ui, "ui");
        // Each state subclass has its own branch; a state that matches none of them is ignored.
        if (ui instanceof TrafficInfosUiState.LoadingState) {
            // Uses the loading flag as the top switch's checked state.
            this.setSwitchChecked(((TrafficInfosUiState.LoadingState) ui).getLoading());
        } else if (ui instanceof TrafficInfosUiState.IdleState) {
            // Stops the refresh indicator and shows a fixed connection-error snackbar on the
            // activity's root content view.
            view = this.getView();
            ((SwipeRefreshLayout) (view != null ? view.findViewById(ViewIds.refresh) : null)).setRefreshing(false);
            FragmentActivity activity = this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            UiUtilsKt.showSnackbar(ViewUtils.getRootContentView(activity), "Connection error!!");
        } else if (ui instanceof TrafficInfosUiState.MessageState) {
            // Both message states answer with a new Refreshing event instead of showing any text.
            this.publish(new TrafficState.Refreshing());
        } else if (ui instanceof TrafficInfosUiState.ErrorMessageState) {
            this.publish(new TrafficState.Refreshing());
        } else if (ui instanceof TrafficInfosUiState.LinesState) {
            // Receiving lines marks the subscription as on before the lines are displayed.
            this.saveSubscriptionState(true);
            this.showLines((TrafficInfosUiState.LinesState) ui);
        } else if (ui instanceof TrafficInfosUiState.SnackbarState) {
            // Marks the subscription as off and returns to the switcher's first child.
            this.saveSubscriptionState(false);
            view = this.getView();
            ViewSwitcher switcher = (ViewSwitcher) (view != null ? view.findViewById(ViewIds.switcher) : null);
            switcher.setDisplayedChild(0);
        } else if (ui instanceof TrafficInfosUiState.SwipeRefreshState) {
            view = this.getView();
            ((SwipeRefreshLayout) (view != null ? view.findViewById(ViewIds.refresh) : null)).setRefreshing(((TrafficInfosUiState.SwipeRefreshState) ui).getRefreshing());
        } else if (ui instanceof TrafficInfosUiState.NetworkErrorState || ui instanceof TrafficInfosUiState.ErrorState) {
            // Both error states stop the refresh indicator and show the network error dialog.
            view = this.getView();
            ((SwipeRefreshLayout) (view != null ? view.findViewById(ViewIds.refresh) : null)).setRefreshing(false);
            this.showErrorDialog(R.string.common_alert_network_error);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View root = this.getView();
        ((SwipeRefreshLayout) (root != null ? root.findViewById(ViewIds.refresh) : null)).setEnabled(false);
        if (BasketHelper.isMultiDepartmentsEnabled()) {
            root = this.getView();
            View instruction = root != null ? root.findViewById(ViewIds.txtInstruction) : null;
            Intrinsics.checkNotNullExpressionValue(instruction, "txtInstruction");
            ViewUtils.makeInvisible(instruction);
        }

        root = this.getView();
        TrafficInfosFragment fragment = this;
        ((SwitchCompat) (root != null ? root.findViewById(ViewIds.btn_switch) : null)).setOnCheckedChangeListener((button, checked) -> onSwitchChanged(fragment, button, checked));
        root = this.getView();
        ((RecyclerView) (root != null ? root.findViewById(ViewIds.rv_alerts) : null)).addItemDecoration(new SpacingItemDecoration(this.getResources().getDimensionPixelOffset(R.dimen.dim_margin_default)));
        root = this.getView();
        RecyclerView recyclerView = (RecyclerView) (root != null ? root.findViewById(ViewIds.rv_alerts) : null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext()));
        // Sends the persisted subscription flag as the first event, after the switch listener,
        // decoration and layout manager are in place.
        this.publish(new TrafficState.Visibility(this.isSubscribed()));
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so
     * isSubscribed sees the new value immediately.
     */
    public final void saveSubscriptionState(boolean checked) {
        SharedPreferences.Editor editor = this.requireActivity()
                .getSharedPreferences("fr.torrolix.share_preference.subscription", 0).edit();
        editor.putBoolean("fr.torrolix.share_preference.subscription_on", checked);
        editor.apply();
    }

    /**
     * The constructor that takes a DefaultConstructorMarker ignores it and forwards to the
     * no-argument constructor.
     */
    public static final class Factory {
        public Factory() {
        }

        public final TrafficInfosFragment create() {
            return new TrafficInfosFragment();
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
