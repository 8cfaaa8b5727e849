/*
 * Serves stations from an in-memory cache, a remote feed and a local database, with a search that
 * ignores accents and case. getAllStations reads the cache when the atomic flag is set. Otherwise
 * it fetches the feed, rewrites the database table from the response and caches the result. If the
 * feed fails, the stations stored in the database are emitted instead. refresh clears both the
 * flag and the list, so the next getAllStations call fetches again. Single stations come from a
 * stop-id filter over the full list or from the station-info and nearest-station endpoints.
 */
package app.repository

import api.ScoopClient
import app.api.StationApi
import app.config2.AppStorage
import app.database.Station2 as StationEntity
import app.logging.Logger
import app.regions.Department
import app.transit.realtime.Response
import fr.torrolix.catp.ScoopApplication
import fr.torrolix.catp.repo.model.NearestResponse
import fr.torrolix.catp.repo.model.Station
import fr.torrolix.catp.repo.model.StationInfoResponse
import fr.torrolix.catp.repo.model.StationsIndexResponse
import java.text.Normalizer
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object StationRepository: StationApi {

    var stationCache: List<Station>? = null
    /**
     * The flag, not a null check on stationCache, decides whether getAllStations skips the
     * network.
     */
    private val stationsSavedInMemory = AtomicBoolean(false)
    private val diacriticsPattern = "\\p{InCombiningDiacriticalMarks}+".toRegex()


    fun cacheStations(stations: List<Station>): List<Station> {
        stationCache =  stations
        stationsSavedInMemory.set(true)
        return stationCache ?: emptyList()
    }

    override fun getAllStations(name: String?): Observable<List<Station>> {

        // A cached list is still wrapped with subscribeOn(io) so both branches deliver on a
        // background thread.
        val result: Observable<List<Station>> =  if (stationsSavedInMemory.get() ) {
             Observable.just(stationCache ?: emptyList()).subscribeOn(Schedulers.io())
         } else {
            fetchAllStations()
                .map { feed -> cacheStations(feed) }
        }

       return result.map { lines: List<Station> -> filterByName(name, lines)}
    }

    fun filterByName(name: String?, lines: List<Station>): List<Station> {
        return if(name==null || name.isEmpty()) {
            lines
        } else {
            // Every word must occur in the station name for the station to be kept: "gare nord"
            // keeps "Gare du Nord" but drops "Gare de Lyon", because the loop resets i and stops
            // at the first missing word.
            val names = name.split(" ")
            var filtered = ArrayList<Station>()
            lines.forEach {  line ->   run {
                var i=0

                for(word in names){
                    // Both sides are stripped of accents and upper-cased, so "gare" matches "Gare"
                    // and "é" matches "e".
                    val a = line.name.stripDiacritics().uppercase(Locale.getDefault())
                    val b = word.stripDiacritics().uppercase(Locale.getDefault())
                    if (a.contains(b)) {
                        i++
                    } else {
                        i = 0
                        break
                    }
                }
                if(i>0){
                    filtered.add(line)
                }
            } }
            return filtered
        }
    }

    override fun refresh() {
        stationsSavedInMemory.set(false)
        stationCache=null
    }

    override fun getStation(stationName: String): Observable<Station>{
        return  ScoopClient.INSTANCE.getFeedService(AppStorage.INSTANCE.getBaseUrl())
            .getStationInfo(stationName)
            .map { response -> extractStationInfo(response) }
    }

    override fun getStationByCode(stopId: String): Observable<Station>  {
        return getAllStations(null)
            .map { stations -> filterByStopId(stopId, stations) }
            .map { stations -> firstStation(stations)}
    }

    override fun getNearestStation(latitude: Double, longitude: Double): Observable<Station> {
        return ScoopClient.INSTANCE.getFeedService(AppStorage.INSTANCE.getBaseUrl())
            .getNearest(latitude,longitude)
            .subscribeOn(Schedulers.io())
            .filter {response -> hasNearestStation(response) }
            .map { response -> extractNearestStation(response) }
    }


    fun filterByStopId(stopId: String, stations: List<Station>): List<Station> {
        return stations.fold(java.util.ArrayList()) { filtered, station ->
            if ( station.stopId ==stopId) filtered.add(station)
            filtered
        }
    }

    fun firstStation(stations: List<Station>): Station {
        return stations[0]
    }

    fun extractStationInfo(stationInfoResponse: Response<StationInfoResponse>): Station {
        val stationInfo=  stationInfoResponse.response
        return stationInfo.station
    }


    fun fetchAllStations(): Observable<List<Station>> {
        val requestDate = Date()
          return ScoopClient.INSTANCE.getFeedService(AppStorage.INSTANCE.getBaseUrl())
              .getAllStations()
              .subscribeOn(Schedulers.io())
              .doOnNext { p -> saveResponseStations(p) }
              .map { p -> extractStations(requestDate, p) }
              .onErrorReturnItem(getStoredStations())

    }


    fun saveResponseStations(p: StationsIndexResponse) {
        saveStationsToDatabase(p.response?.stations)
    }

    fun extractStations(requestDate: Date, p: StationsIndexResponse): List<Station> {
        val timeReqMs: Long = Date().time - requestDate.time
        Logger.log("stations get in $timeReqMs")

        // A missing response body throws, and that error is then replaced by the stored stations;
        // a missing station list yields an empty list.
        return p.response!!.stations
            ?: ArrayList()

    }

    fun extractNearestStation(response: Response<NearestResponse>): Station {
        val nearestResponse=  response.response
         if(nearestResponse.nearest == null) {
             throw RuntimeException("No Station Found")
         }
        return  nearestResponse.nearest!!
    }

    fun hasNearestStation(response: Response<NearestResponse>): Boolean {
        val nearestResponse=  response.response
             return nearestResponse.nearest != null
    }

    private fun saveStationsToDatabase(stations: List<Station>?) {

        val db = ScoopApplication.getInstance().database
        val itemWriter = db.itemWriter

        // stations is checked before the table is cleared, so a null list throws and leaves the
        // stored table intact.
        val stationList = stations!!
        itemWriter.deleteAll()



        for (station in stationList) {

            // Stations without a department code are stored with Department.UNKNOWN.code.
            val dbStation =  StationEntity(station.stopId,station.stopDepartmentCode ?: Department.UNKNOWN.code,
            station.name, station.latitude,station.longitude)

            itemWriter.write(dbStation)
        }
    }


    private fun loadStationsFromDatabase(): Observable<List<Station>> {
        return ScoopApplication.getInstance().database.itemWriter
            .getAll()
            .subscribeOn(Schedulers.io())
            .map { stations -> storeStations(stations) }.toObservable()

    }

    /**
     * Sets stationCache but not stationsSavedInMemory; the flag is set only through cacheStations.
     */
    fun storeStations(stations: List<StationEntity>): List<Station> {

         stationCache =  toStations(stations)
        return stationCache!!
    }

    fun toStations(stations: List<StationEntity>): List<Station> {

        var newStations: ArrayList<Station> = java.util.ArrayList()

        stations.forEach { station: StationEntity ->
            run {
                // The department code kept in the entity is not passed back into the Station.
                newStations.add(
                Station(station.stopId, station.name, station.latitude, station.longitude))
            }

        }
        return newStations

    }

    fun getStoredStations(): List<Station> {
        // Blocks the calling thread until the database query emits.
        return loadStationsFromDatabase().blockingFirst()
    }

    /**
     * NFD decomposition splits a letter such as "é" into "e" plus a combining accent, and the
     * regex then removes the accent, leaving "e".
     */
    fun CharSequence.stripDiacritics() =
        Normalizer.normalize(this, Normalizer.Form.NFD).replace(diacriticsPattern, "")

}
