package app.config

import androidx.lifecycle.LifecycleOwner
import app.auth.NetworkConfigurationLoader
import app.callback.MapView2
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import fr.torrolix.ticket.service.model.Stop
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

/**
 * The stations map of the ticket screens: the network's stops, loaded once, shown as markers;
 * a marker tap activates its station on the screen.
 */
object MapHelper {
    private val stops = LinkedHashMap<String, Stop>()
    private var loading: Disposable? = null
    private var pending: WeakReference<MapView2>? = null

    /** The known stops by id; empty until loaded. */
    @JvmStatic
    fun getStops(): Map<String, Stop> = stops

    /** Loads the network's stops for the screen, then refreshes its markers. */
    @JvmStatic
    fun attach(screen: MapView2) {
        if (stops.isNotEmpty()) {
            return
        }
        pending = WeakReference(screen)
        if (loading != null) {
            return
        }
        loading = NetworkConfigurationLoader.instance.ticketService.getNetworkStops(AppConfig.getNetworkId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                loading = null
                pending = null
            }
            .subscribe({ response ->
                response.body?.stops?.forEach { stops[it.id] = it }
                pending?.get()?.reset()
            }, { CrashReporter.log(it) })
    }

    /** The map is made for the screen, which gets it in onMapReady. */
    @JvmStatic
    fun setup(mapView: MapView, screen: MapView2, owner: LifecycleOwner) {
        mapView.getMapAsync(screen)
        screen.moveCamera(LatLng(AppConfig.getGeoLat(), AppConfig.getGeoLng()), AppConfig.getGeoZoom())
    }

    @JvmStatic
    fun updateMarkers(screen: MapView2, map: GoogleMap?) {
        if (map == null) {
            return
        }
        map.clear()
        for (stop in stops.values) {
            map.addMarker(MarkerOptions().position(LatLng(stop.latitude, stop.longitude)).title(stop.name))?.tag = stop.id
        }
        map.setOnMarkerClickListener { marker ->
            screen.addMarker(marker.tag as String?)
            false
        }
    }
}
