/*
 * Shows a station's realtime data as a list in a dialog, driven by a MapTranslator view model that
 * takes MapAction inputs and hands MapState values back to render. onViewCreated sets up the list
 * and the pull-to-refresh listener, then sends Back. Each MapState.EvmeVo stops the refresh
 * spinner and, when it carries a station, installs a fresh StationsAdapter whose callbacks turn
 * taps back into actions or open an itinerary. onResume styles the dialog window and sizes it to
 * the screen, and onDestroy sends Start as the fragment goes away.
 */
package app.evmevo;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.StationsAdapter;
import app.ids.ViewIds;
import app.navigation.AppLauncher;
import app.ui.state.MapAction;
import app.ui.state.MapState;
import app.ui2.BaseTranslatorFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import fr.torrolix.catp.repo.model.GenericAddress;
import fr.torrolix.catp.repo.model.RealtimeData;
import fr.torrolix.catp.repo.model.Station;
import fr.torrolix.catp.ui.base.BaseTranslator;
import fr.torrolix.catp.ui.map.MapTranslator;
import fr.cityway.android_v2.citura.R;

import java.util.List;
import java.util.Map;

import kotlin.Unit;

import kotlin.collections.MapsKt;

public final class EvmeVoFragment extends BaseTranslatorFragment<MapAction, MapState, MapTranslator> {
   /**
    * Single instance holding the newInstance factory; the marker constructor only forwards to the
    * no-argument one.
    */
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

   // Accessor used by the adapter listeners below
   public static final void dispatch(EvmeVoFragment $this, MapAction input) {
      $this.input(input);
   }

   // Called when the user pulls to refresh
   public static final void onRefresh(EvmeVoFragment this$0) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      // Sends Back, the same action onViewCreated sends once the view exists, so a pull repeats
      // that first request and the spinner keeps turning until render receives the next EvmeVo
      // state.
      this$0.input(new MapAction.Back());
   }

   /**
    * Receives every state from the translator but acts only on MapState.EvmeVo; other states leave
    * the view untouched.
    */
   @Override
   public void render(MapState ui) {
      Intrinsics.checkNotNullParameter(ui, "ui");
      if (ui instanceof MapState.EvmeVo) {
         View rootView = this.getView();
         View recyclerView = null;
         View refreshLayout;
         if (rootView == null) {
            refreshLayout = null;
         } else {
            refreshLayout = rootView.findViewById(ViewIds.srlEvmeVo);
         }

         ((SwipeRefreshLayout)refreshLayout).setRefreshing(false);
         // The spinner is stopped before the station check, so a state without a station still
         // ends a refresh but keeps the current list.
         MapState.EvmeVo s = (MapState.EvmeVo)ui;
         if (s.getStation() != null) {
            Map<String, List<RealtimeData>> realtime;
            // A null realtime map is replaced by MapsKt.emptyMap() before it reaches the adapter.
            StationsAdapter adapter = new StationsAdapter(s.getStation(), (realtime = s.getRealtime()) == null ? MapsKt.emptyMap() : realtime, s.getTraffic());
            // Each handler below is a one-argument Kotlin function whose generic invoke casts its
            // argument, forwards to the typed invoke and returns Unit. A tap on a station row
            // sends SelectStation.
            final class StationClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
               public final void invoke(Station it) {
                  Intrinsics.checkNotNullParameter(it, "it");
                  EvmeVoFragment.dispatch(EvmeVoFragment.this, new MapAction.SelectStation(it));
               }

               @Override
               public Object invoke(Object o) {
                  this.invoke((Station)o);
                  return Unit.INSTANCE;
               }

               public StationClickHandler() {
                  super(1);
               }
            }
            adapter.setOnStationClickListener(new StationClickHandler());
            // Tapping a station's address wraps the station in a GenericAddress and asks the
            // translator to show it.
            final class StationAddressClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
               public final void invoke(Station it) {
                  Intrinsics.checkNotNullParameter(it, "it");
                  EvmeVoFragment.dispatch(EvmeVoFragment.this, new MapAction.ShowAddress(new GenericAddress(it)));
               }

               @Override
               public Object invoke(Object o) {
                  this.invoke((Station)o);
                  return Unit.INSTANCE;
               }

               public StationAddressClickHandler() {
                  super(1);
               }
            }
            adapter.setOnStationAddressClickListener(new StationAddressClickHandler());
            // Selecting a station sends FocusStation rather than SelectStation, so the two
            // gestures reach the translator as different actions.
            final class StationSelectHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
               public final void invoke(Station it) {
                  Intrinsics.checkNotNullParameter(it, "it");
                  EvmeVoFragment.dispatch(EvmeVoFragment.this, new MapAction.FocusStation(it));
               }

               @Override
               public Object invoke(Object o) {
                  this.invoke((Station)o);
                  return Unit.INSTANCE;
               }

               public StationSelectHandler() {
                  super(1);
               }
            }
            adapter.setOnStationSelectListener(new StationSelectHandler());
            // Address taps skip the translator and open an itinerary to that address from the host
            // activity; requireActivity throws if the fragment is no longer attached.
            final class AddressClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
               public final void invoke(GenericAddress it) {
                  Intrinsics.checkNotNullParameter(it, "it");
                  FragmentActivity activity = EvmeVoFragment.this.requireActivity();
                  Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                  AppLauncher.openItinerary(activity, it);
               }

               @Override
               public Object invoke(Object o) {
                  this.invoke((GenericAddress)o);
                  return Unit.INSTANCE;
               }

               public AddressClickHandler() {
                  super(1);
               }
            }
            adapter.setOnAddressClickListener(new AddressClickHandler());
            // A new adapter replaces the previous one for each EvmeVo state with a station, so
            // every row is rebuilt from that state's station, realtime and traffic data.
            rootView = this.getView();
            if (rootView != null) {
               recyclerView = rootView.findViewById(ViewIds.recyclerView);
            }

            ((RecyclerView)recyclerView).setAdapter(adapter);
         }
      }

   }

   /**
    * Scopes the translator to the host activity's ViewModelStore, so the same MapTranslator
    * instance comes back while the activity lives and is shared with anything else in that
    * activity that requests it.
    */
   @Override
   public MapTranslator createTranslator() {
      FragmentActivity activity = this.requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
      ViewModel viewModel = (new ViewModelProvider(activity, BaseTranslator.factory)).get(MapTranslator.class);
      Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(this, …tory).get(VM::class.java)");
      return (MapTranslator)viewModel;
   }

   @Override
   public Dialog onCreateDialog(Bundle savedInstanceState) {
      Dialog dialog = super.onCreateDialog(savedInstanceState);
      Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
      Window window = dialog.getWindow();
      if (window != null) {
         // Feature 1 is Window.FEATURE_NO_TITLE; requestFeature must run before the dialog's
         // content is set, so it is done right after the dialog is created.
         window.requestFeature(1);
      }

      return dialog;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      return inflater.inflate(R.layout.fragment_station_realtime, container, false);
   }

   @Override
   public void onDestroy() {
      // Start is sent as the fragment is destroyed, before the superclass tears it down.
      this.input(new MapAction.Start());
      super.onDestroy();
   }

   @Override
   public void onResume() {
      Dialog dialog = this.getDialog();
      if (dialog != null) {
         Window dialogWindow = dialog.getWindow();
         if (dialogWindow != null) {
            // The rounded-border drawable is tinted only on API 21 and above, where
            // Drawable.setTint exists; older devices get it untinted.
            Drawable background = this.requireActivity().getResources().getDrawable(R.drawable.background_border_corner);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
               background.setTint(this.requireActivity().getResources().getColor(R.color.scoop_white_alpha_90));
            }

            Unit unit = Unit.INSTANCE;
            dialogWindow.setBackgroundDrawable(background);
         }
      }

      // Size the dialog relative to the screen
      DisplayMetrics metrics = new DisplayMetrics();
      this.requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
      int width = metrics.widthPixels;
      int height = metrics.heightPixels;
      WindowManager.LayoutParams params = new WindowManager.LayoutParams();
      WindowManager.LayoutParams attributes = null;
      Dialog currentDialog = this.getDialog();
      Window window;
      if (currentDialog != null) {
         window = currentDialog.getWindow();
         if (window != null) {
            attributes = window.getAttributes();
         }
      }

      // Copying the current window attributes first keeps every other setting and overrides only
      // width and height.
      if (attributes != null) {
         params.copyFrom(attributes);
      }
      // The dialog takes 90% of the screen width and 70% of its height; on a 1080 x 1920 display
      // that is 972 x 1344 pixels, the int cast truncating the float product.
      params.width = (int)((float)width * 0.9F);
      params.height = (int)((float)height * 0.7F);
      window = null;
      Dialog targetDialog = this.getDialog();
      if (targetDialog != null) {
         window = targetDialog.getWindow();
      }

      if (window != null) {
         window.setAttributes(params);
      }

      super.onResume();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      View rootView = this.getView();
      View noView = null;
      RecyclerView recyclerView;
      if (rootView == null) {
         recyclerView = null;
      } else {
         recyclerView = (RecyclerView)rootView.findViewById(ViewIds.recyclerView);
      }

      // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed; the layout manager is set
      // once here, while render only swaps adapters.
      recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), 1, false));
      rootView = this.getView();
      View refreshLayout;
      if (rootView == null) {
         refreshLayout = noView;
      } else {
         refreshLayout = rootView.findViewById(ViewIds.srlEvmeVo);
      }

      EvmeVoFragment fragment = this;
      ((SwipeRefreshLayout)refreshLayout).setOnRefreshListener(() -> onRefresh(fragment));
      // Back is sent after the listeners are in place, so any EvmeVo state rendered in response
      // finds the list and refresh layout ready.
      this.input(new MapAction.Back());
   }

   public static final class Companion {
      public Companion() {
      }

      /**
       * Creates the fragment with an empty arguments bundle.
       */
      public final EvmeVoFragment newInstance() {
         EvmeVoFragment fragment = new EvmeVoFragment();
         fragment.setArguments(new Bundle());
         return fragment;
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
