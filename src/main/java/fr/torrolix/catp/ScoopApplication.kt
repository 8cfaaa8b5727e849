package fr.torrolix.catp

import android.content.Context
import android.content.SharedPreferences

import app.config2.AppConfig
import app.inject.AppComponent
import app.inject.AppModule
import app.inject.ScoopAppInjector
import app.inject.TranslatorInjector
import app.logging.ForwardingLogger
import app.logging.LogFacade
import app.resources3.TicketApplication
import app.search2.SearchApi

import fr.torrolix.catp.repo.database.ScoopDatabase

import retrofit2.Retrofit

/**
 * The transit app's Application. The ticket side starts first (super.onCreate), then the transit
 * graph fills the fields below (ScoopAppInjector through app.ids.ApplicationInjector).
 */
open class ScoopApplication : TicketApplication() {

    lateinit var database: ScoopDatabase

    lateinit var hereRetrofit: Retrofit

    lateinit var pushRetrofit: Retrofit

    lateinit var placeAPI: SearchApi

    // Built once; every translator the BaseTranslator factory creates is injected from it
    val repoComponent: TranslatorInjector by lazy { AppComponent.builder().build() }

    override fun onCreate() {
        super.onCreate()
        application = this
        // LogFacade output goes to android.util.Log
        LogFacade.plant(ForwardingLogger())
        ScoopAppInjector.builder().setAppModule(AppModule(this)).build().inject(this)
    }

    companion object {

        private lateinit var application: ScoopApplication

        // Set by the map screen once the HERE engine is up; the HERE search waits for it
        private var mapEngineReady = false

        fun getInstance(): ScoopApplication = application

        fun instance(): ScoopApplication = application

        val context: ScoopApplication
            get() = application

        val appContext: Context
            get() = application.applicationContext

        val sharePreference: SharedPreferences
            get() = application.getSharedPreferences(AppConfig.INSTANCE.sharedPreferencesName, Context.MODE_PRIVATE)

        fun getCurrentTheme(): Boolean = mapEngineReady

        fun setMapEngineReady(ready: Boolean) {
            mapEngineReady = ready
        }
    }
}
