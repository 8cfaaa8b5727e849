/*
 * Registers the device for push notifications. getFcmToken fetches a messaging token on an IO
 * thread. syncToken compares that token and the signed-in user's email with the values stored from
 * the last success, and may call the push API's subscribe with five JSON strings built by hand:
 * app, device, signed login, location and token. All state sits in one preferences file, opened
 * lazily, which holds the last accepted token, the last subscribed email and two flags. Only a
 * successful response writes these back, so after a failed call the next sync still sees a changed
 * token and sends again.
 */
package app.config

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.WindowManager
import app.placeholder.PushResponse
import app.resources3.StringResources
import app.resources3.TicketApplication
import com.google.firebase.iid.FirebaseInstanceId
import io.reactivex.disposables.Disposable
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Locale
import app.logging.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import app.config2.HexByteFormatter
import io.reactivex.Maybe
import io.reactivex.MaybeEmitter
import io.reactivex.MaybeObserver
import push.network.PushClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import io.reactivex.schedulers.Schedulers
import app.session.SessionManager

object PushSubscriptionHelper {
    private val TAG = "PushHelper"
    /**
     * Cached by getPreferences on first use. Every preference helper here reads and writes through
     * it, except setTokenFirstSent.
     */
    private var preferences: SharedPreferences? = null

    private val PREFS_NAME = "AlerteSharedPreferenceHelper"

    /**
     * Each key except subscribedMailKey ends with the app_name string resource, so builds with
     * different names keep separate values in the same file. These are evaluated when the object
     * is first initialized, so TicketApplication's context must already be available then.
     */
    private val selectionKey = "keyPrefsAlerteSelectionTCAT" + TicketApplication.getContext().getString(StringResources.app_name)
    private val shouldSubscribeKey = "keyPrefsAlerteSelectionShouldSubscribeTCAT" + TicketApplication.getContext().getString(StringResources.app_name)
    private val uidAssociatedKey = "keyPrefsUIDAssociated" + TicketApplication.getContext().getString(StringResources.app_name)
    private val tokenKey = "keyPrefsAlerteTokenTCAT" + TicketApplication.getContext().getString(StringResources.app_name)
    private val tokenFirstKey = "keyPrefsAlerteTokenFirstTCAT" + TicketApplication.getContext().getString(StringResources.app_name)
    private val subscribedMailKey = "user.push.subscribed.mail"


    /**
     * Records the token that the server accepted. getToken2 reads it back so that syncToken can
     * detect a change.
     */
    fun saveToken(aContext: Context, token: String) {

        var prefs = getPreferences()
        var editor = prefs?.edit()
        editor?.putString(tokenKey, token)
        editor?.apply()
    }

    /**
     * If no token is fetched, the Maybe completes empty and syncToken never runs.
     */
    fun registerPushToken(): Maybe<PushResponse> {
        return (getFcmToken()).flatMap { fcmToken -> syncToken(fcmToken) }
    }

    /**
     * Emits the server response only when a request is sent and its body reports success.
     * Otherwise it completes empty or reports an error.
     */
    fun syncToken(newToken: String): Maybe<PushResponse> {
        return Maybe.create { event ->
            val appContext = TicketApplication.getInstance()
            val oldToken: String? = getToken2()
            Logger.d("Old Push Token is " + if (oldToken == null) "null" else oldToken)
            Logger.d("New Push Token is " + newToken)

            val currentUser = SessionManager.currentUser
            val userMail = currentUser?.userMail
            val subscribedMail = getSubscribedMail()

            // Example: stored token "a" and new token "b" gives true, and "a" against "a" gives
            // false. An empty new token always gives false.
            val subscriptionShouldBeRefreshed = !newToken.isNullOrEmpty() && (oldToken.isNullOrEmpty() || oldToken != newToken)
            // True when a user email exists and differs from the last subscribed one. This
            // includes a newly signed-in user for whom no mail was ever stored.
            val userEmailChanged = !userMail.isNullOrEmpty() && (subscribedMail.isNullOrEmpty() || subscribedMail != userMail)

            // The selection flag defaults to false, so the first sync with a non-empty token
            // subscribes even when nothing else changed.
            if (subscriptionShouldBeRefreshed || userEmailChanged || !isSelectionSaved()) {

                if (!TextUtils.isEmpty(newToken)) {
                    Logger.i("Old Push Token is " + if (oldToken == null) "null" else oldToken)
                    Logger.i("New Push Token is " + newToken)

                    // The signed part uses the user's email as its login when there is one, and
                    // the token otherwise.
                    val responseCall = PushClient.instance.api?.subscribe(
                        buildAppJson(appContext),
                        buildDeviceJson(appContext, newToken),
                        buildSignedJson(newToken, userMail),
                        buildLocationJson(),
                        buildUserIdJson(newToken)
                    )

                    // Callbacks arrive asynchronously. A cancelled call completes the Maybe
                    // without an error.
                    responseCall?.enqueue(object : Callback<PushResponse> {
                        override fun onFailure(call: Call<PushResponse>, t: Throwable) {
                            if (call.isCanceled) {
                                event.onComplete()
                            } else {
                                Logger.e(getTag(), t)
                                event.onError(t)
                                event.onComplete()
                            }
                        }

                        override fun onResponse(request: Call<PushResponse>, response: Response<PushResponse>) {
                            if (request.isCanceled) {
                                event.onComplete()
                            } else {
                                val responseBody = response.body()
                                // Stored state changes only for a successful body with a non-null
                                // application. After that, the next sync sees matching token and
                                // mail and skips a repeat request.
                                if (responseBody != null
                                    && responseBody.isSuccess) {
                                    if (appContext != null) {
                                        saveToken(appContext, newToken)
                                        setShouldSubscribe()
                                        setSelectionSaved()
                                        setTokenFirstSent(appContext, true)

                                        // With no email, nothing is written, so an earlier
                                        // subscribed mail stays stored and userEmailChanged keeps
                                        // comparing against it.
                                        if (!userMail.isNullOrEmpty()) {
                                            saveSubscribedMail(userMail)
                                            Logger.d(getTag(), "ticket subscribed with email associated")
                                        } else {
                                            Logger.d(getTag(), "ticket subscribed without email")
                                        }

                                        event.onSuccess(responseBody)
                                    }
                                }
                                event.onComplete()
                            }
                        }
                    })
                }
            } else {
                event.onComplete()
            }
        }
    }

    /**
     * Runs the full fetch and sync chain only while shouldSubscribe is true. Results are only
     * logged, and the Disposable is not kept.
     */
    @JvmStatic
    fun subscribe() {
        if (shouldSubscribe()) {
            PushSubscriptionHelper.registerPushToken().subscribe(object : MaybeObserver<PushResponse> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onSuccess(pushResponse: PushResponse) {
                    Logger.d("Subscribed to push successfully")
                }

                override fun onError(e: Throwable) {
                    Logger.e(e)
                }

                override fun onComplete() {

                }

            })
        }
    }

    /**
     * Produces {"appid":"…","appversion":"…","applang":"…"}. A null version from getAppVersion is
     * concatenated as the text null.
     */
    fun buildAppJson(context: Context): String {
        val appVersion = getAppVersion(context)
        val appId = context.getString(StringResources.push_torrolix_app_id)
        return ('{'
                + '"'.toString() + appIdKey + '"'.toString() + ":\"" + appId + "\","
                + '"'.toString() + appVersionKey + '"'.toString() + ":\"" + appVersion + "\","
                + '"'.toString() + appLangKey + '"'.toString() + ":\"" + getLanguage2() + "\""
                + '}'.toString())
    }

    /**
     * Produces {"sub":["<encoded>"]} when subscribed is true and {"unsub":["<encoded>"]}
     * otherwise, with the email passed through encodeEmail.
     */
    fun buildSubscriptionJson(subscribed: Boolean, email: String?): String {

        val encodedEmail = encodeEmail(email)

        return if (subscribed) {
            '{'.toString() + '"'.toString() + "sub" + '"'.toString() + ":[" + '"'.toString() + encodedEmail + '"'.toString() + "]" + '}'.toString()
        } else {
            '{'.toString() + '"'.toString() + "unsub" + '"'.toString() + ":[" + '"'.toString() + encodedEmail + '"'.toString() + "]" + '}'.toString()
        }
    }

    /**
     * The token lookup blocks, so it runs on an IO thread. Its result is delivered on the main
     * thread, where syncToken then builds and enqueues the request.
     */
    fun getFcmToken(): Maybe<String> {
        return ((Maybe.create<String> { event -> fetchFcmToken(event) })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()))
    }

    /**
     * An IOException thrown here escapes the Maybe.create lambda, and RxJava reports it to the
     * subscriber through onError.
     */
    @Throws(IOException::class)
    fun fetchFcmToken(event: MaybeEmitter<String>) {
        var senderId: String? = null
        val packageName = TicketApplication.getContext().packageName
        val resId = TicketApplication.getContext().resources.getIdentifier("push_sender_id", "string", packageName)


        // getIdentifier returns 0 when the package has no push_sender_id string. In that case the
        // default token is requested instead of a sender-specific one.
        if (resId > 0) {
            senderId = TicketApplication.getContext().getString(resId)
        }

        var token: String? = null
        if (senderId.isNullOrEmpty()) {
            token = FirebaseInstanceId.getInstance().token
        } else {
            token = FirebaseInstanceId.getInstance().getToken(
                senderId,
                "FCM"
            )
        }

        // A null or empty token completes without a value, so nothing downstream runs.
        if (!token.isNullOrEmpty()) {
            event.onSuccess(token)
        }
        event.onComplete()
    }

    /**
     * With the feature flag off, the email gets a fixed text prefix, and a null email becomes the
     * text "null". With it on, UserPreferences.department.encode produces the value.
     */
    fun encodeEmail(email: String?): String {
        val encodedEmail: String
        if (!FeatureFlags.isEmailEncryptionEnabled()) {
            encodedEmail = "LINE $email"
        } else {
            encodedEmail = UserPreferences.department.encode(email)
        }
        return encodedEmail
    }

    /**
     * Latitude and longitude are always sent as empty strings. Only the default time zone ID is
     * filled in.
     */
    fun buildLocationJson(): String {
        val timezone = getTimezoneId()
        return ('{'
                + '\"'.toString() + latitudeKey + '\"'.toString() + ":\"\","
                + '\"'.toString() + longitudeKey + '\"'.toString() + ":\"\","
                + '\"'.toString() + timezoneKey + '\"'.toString() + ":\"" + timezone + "\""
                + '}'.toString())
    }

    /**
     * syncToken passes the push token here, giving {"token":"<push token>"}.
     */
    fun buildUserIdJson(userid: String): String {
        return '{'.toString() + '"'.toString() + userTokenKey + '"'.toString() + ":\"" + userid + "\"" + '}'.toString()
    }


    /**
     * Null until a subscription with an email has succeeded.
     */
    fun getSubscribedMail(): String? {
        val prefs = getPreferences()
        return prefs?.getString(subscribedMailKey, null)
    }

    /**
     * Null until a subscription has succeeded.
     */
    fun getToken2(): String? {
        val prefs = getPreferences()
        return prefs?.getString(tokenKey, null)
    }

    /**
     * Signs with the last subscribed email, or with the token when no email is stored.
     */
    fun buildTokenJson(token: String): String {
        return buildSignedJson(token, getSubscribedMail())
    }

    /**
     * The date field and the signature use the same timestamp string, so a server can rebuild the
     * signature from the sent login and date.
     */
    fun buildSignedJson(token: String, mail: String?): String {
        val login = if (mail.isNullOrEmpty()) token else mail
        val date = getCurrentTimestamp()
        val signature = buildSignature(login, date)
        return ('{'
                + '"'.toString() + dateKey + '"'.toString() + ":\"" + date + "\","
                + '"'.toString() + userIdKey + '"'.toString() + ":\"" + login + "\","
                + '"'.toString() + tokenHashKey + '"'.toString() + ":\"" + signature + "\""
                + '}'.toString())
    }

    /**
     * The os field is fixed to android. syncToken passes the push token as deviceId.
     */
    fun buildDeviceJson(context: Context, deviceId: String): String {
        val deviceName = getDeviceModel()
        val osVersion = getOsVersion()
        val resolution = getResolution(context)
        val lang = getLanguage2()
        return ('{'
                + '"'.toString() + osKey + '"'.toString() + ":\"android\","
                + '"'.toString() + deviceNameKey + '"'.toString() + ":\"" + deviceName + "\","
                + '"'.toString() + osVersionKey + '"'.toString() + ":\"" + osVersion + "\","
                + '"'.toString() + resolutionKey + '"'.toString() + ":\"" + resolution + "\","
                + '"'.toString() + langKey + '"'.toString() + ":\"" + lang + "\","
                + '"'.toString() + deviceIdKey + '"'.toString() + ":\"" + deviceId + "\""
                + '}'.toString())
    }

    /**
     * Defaults to false, which forces a subscription in syncToken until a success sets it.
     */
    fun isSelectionSaved(): Boolean {
        val prefs = getPreferences()
        val saved = prefs?.getBoolean(selectionKey, false) ?: false
        return saved
    }

    /**
     * Defaults to true. Nothing in this object writes false, so subscribe stays enabled unless
     * other code clears the key.
     */
    fun shouldSubscribe(): Boolean {
        val prefs = getPreferences()
        return prefs?.getBoolean(shouldSubscribeKey, true) ?: true
    }

    fun setSelectionSaved()
    {
        val prefs = getPreferences()
        var editor = prefs?.edit()
        editor?.putBoolean(selectionKey, true)
        editor?.apply()

    }

    /**
     * Clearing this flag makes the next syncToken subscribe even when the token and email are
     * unchanged.
     */
    fun clearSelectionSaved()
    {
        val prefs = getPreferences()
        var editor = prefs?.edit()
        editor?.putBoolean(selectionKey, false)
        editor?.apply()
    }

    fun setShouldSubscribe() {
        val prefs = getPreferences()
        var editor = prefs?.edit()
        editor?.putBoolean(shouldSubscribeKey, true)
        editor?.apply()
    }

    fun saveSubscribedMail(mail: String?) {
        val prefs = getPreferences()
        val editor = prefs?.edit()
        editor?.putString(subscribedMailKey, mail)
        editor?.apply()
    }

    /**
     * Opens the preferences by name from the given context instead of using the cached instance.
     * Both use PREFS_NAME, so they reach the same file.
     */
    fun setTokenFirstSent(aContext: Context, registration: Boolean) {

        val prefs = aContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putBoolean(tokenFirstKey, registration)
        editor.apply()

    }

    /**
     * A fixed pattern and locale keep the timestamp independent of the device language. It shows
     * local time in the default time zone, to the second.
     */
    private val dateFormat2 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.FRANCE)


    fun getCurrentTimestamp(): String {
        val date = java.util.Date()

        return dateFormat2.format(date).toString()
    }

    /**
     * Returns null for null input, or when the digest throws, for example for an unknown algorithm
     * name. Otherwise it joins one HexByteFormatter string per byte of the UTF-8 input, with no
     * separator.
     */
    fun digest(input: String?, algorithm: String): String? {
        if (input == null) return null

        var bytes: ByteArray? = null
        try {
            val md = MessageDigest.getInstance(algorithm)
            bytes = md.digest(input.toByteArray())
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (bytes == null) return null
        return bytes.joinToString("") { HexByteFormatter.INSTANCE.invoke(it) }
    }

    /**
     * Null when the package lookup fails or the package has no versionName.
     */
    fun getAppVersion(context: Context): String? {
        var version: String? = null
        try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            version = pInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        return version
    }

    fun getDeviceModel(): String {
        return Build.MODEL
    }

    fun getLanguage2(): String? {

        return Locale.getDefault().getLanguage()
    }

    fun getOsVersion(): String {
        return Build.VERSION.RELEASE.toString()
    }

    /**
     * Height comes first, so a portrait screen 1080 pixels wide and 1920 high gives 1920x1080.
     */
    fun getResolution(context: Context): String? {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(metrics)
        return metrics.heightPixels.toString() + "x" + metrics.widthPixels
    }

    /**
     * Opened once and reused for all later calls.
     */
    fun getPreferences(): SharedPreferences? {
        if (preferences == null) {
            preferences = TicketApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        }
        return preferences
    }

    fun getTag(): String {
        return TAG
    }

    // Keys
    val appIdKey = "appid"
    val appVersionKey = "appversion"
    val appLangKey = "applang"
    val latitudeKey = "latitude"
    val longitudeKey = "longitude"
    val timezoneKey = "timezone"
    val userTokenKey = "token"
    val dateKey = "date"
    val userIdKey = "userid"
    /**
     * Shares the key name "token" with userTokenKey. The two appear in different JSON objects: the
     * signed one and the token one.
     */
    val tokenHashKey = "token"
    val osKey = "os"
    val deviceNameKey = "devicename"
    val osVersionKey = "osversion"
    val resolutionKey = "resolution"
    val deviceIdKey = "deviceid"
    val langKey = "lang"

    fun getTimezoneId(): String {
        return java.util.Calendar.getInstance().getTimeZone().getID()
    }

    /**
     * Hashes "*" + login + "*" + timestamp + "*" + app secret resource + "*" with SHA-1, then
     * lowercases the hex. If digest returns null, the result is null, and buildSignedJson writes
     * it as the text null.
     */
    fun buildSignature(token: String, timestamp: String): String? {
        val str = TicketApplication.getContext().getString(StringResources.push_torrolix_secret_key)

        val strToHash = "*" + token + "*" + timestamp + "*" + str + "*"
        return digest(strToHash, "SHA-1")?.lowercase(java.util.Locale.getDefault())
    }
}
