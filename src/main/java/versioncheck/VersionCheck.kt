package versioncheck

import android.content.Context

import androidx.appcompat.app.AlertDialog

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

import versionresult.VersionCheckResult

/**
 * Asks the server at baseUrl whether this app version must be updated. The update dialog shows only
 * when the server says so; otherwise (or when the server cannot be reached after the retries) the
 * listener's onClose is called.
 */
class VersionCheck private constructor(private val builder: Builder) {

    interface Listener {
        // The user accepted the update
        fun onUpdate(result: VersionCheckResult)
        // The user put off an update that is not forced
        fun onRemindLater()
        // The user refused a forced update
        fun onCancel()
        // No update needed, or no answer
        fun onClose()
    }

    interface VersionService {
        @GET("feed/Version/checkVersion.json")
        fun checkVersion(@Query("version") version: String, @Query("platform") platform: String): Single<VersionCheckResult>
    }

    fun show() {
        Retrofit.Builder()
            .baseUrl(builder.baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(VersionService::class.java)
            .checkVersion(builder.appVersion, "android")
            .subscribeOn(Schedulers.io())
            .retry(builder.retries.toLong())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onResult(it) }, { builder.versionListener?.onClose() })
    }

    private fun onResult(result: VersionCheckResult) {
        val listener = builder.versionListener
        if (!result.updateRequired) {
            listener?.onClose()
            return
        }
        val dialog = AlertDialog.Builder(builder.context)
            .setTitle(builder.title)
            .setMessage(if (result.force) builder.forceText else builder.noForceMessage ?: builder.forceText)
            .setCancelable(false)
            .setPositiveButton(builder.actionText) { _, _ -> listener?.onUpdate(result) }
        if (result.force) {
            dialog.setNegativeButton(builder.cancelText) { _, _ -> listener?.onCancel() }
        } else {
            dialog.setNegativeButton(builder.cancelText) { _, _ -> listener?.onRemindLater() }
        }
        dialog.show()
    }

    class Builder(
        val context: Context,
        val baseUrl: String,
        val title: String,
        val forceText: String,
        val actionText: String,
        val cancelText: String
    ) {
        internal var noForceMessage: String? = null
        internal var appVersion: String = ""
        internal var versionListener: Listener? = null
        internal var retries: Int = 0

        fun setNoForceText(text: String) = apply { noForceMessage = text }

        fun setVersion(version: String) = apply { appVersion = version }

        fun setListener(listener: Listener) = apply { versionListener = listener }

        fun setRetryCount(count: Int) = apply { retries = count }

        fun build() = VersionCheck(this)
    }
}
