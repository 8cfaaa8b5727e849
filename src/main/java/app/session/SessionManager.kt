package app.session

import app.auth.NetworkConfigurationLoader
import fr.torrolix.ticket.common.model.User
import fr.torrolix.ticket.service.TicketService
import io.reactivex.Observable
import io.reactivex.Single
import upload.UploadProgress
import java.io.File

/**
 * The ticket server session of the pass SDK: signs in with the sign-in service's token, keeps
 * the signed-in user (TicketService stores it) and the profile in use.
 */
object SessionManager {
    @Volatile
    private var refreshingToken = false

    private val service: TicketService get() = NetworkConfigurationLoader.instance.ticketService

    /** The signed-in user (profile in use), or null when signed out. */
    @JvmStatic
    val currentUser: User?
        get() = service.user

    @JvmStatic
    fun isLogged(): Boolean = currentUser?.torrolixToken != null

    /** True while a sign-in with a fresh token is running. */
    @JvmStatic
    fun isRefreshingToken(): Boolean = refreshingToken

    /** The user's payment reference, which names its SEPA mandate. */
    @JvmStatic
    fun getLinkReference(): String? = currentUser?.userPaymentId

    /** Opens a server session with the sign-in service's ID token. */
    @JvmStatic
    fun login(token: String): Single<User> =
        service.login(token)
            .doOnSubscribe { refreshingToken = true }
            .doFinally { refreshingToken = false }

    /** Opens a session and switches to the given profile (the account's own when null or absent). */
    @JvmStatic
    fun selectProfile(token: String, profileId: String?): Single<User> =
        login(token).flatMap { user ->
            val profile = user.profiles?.firstOrNull { it.profileId == profileId }
            if (profile == null || profile.profileId == user.profileId) {
                Single.just(user)
            } else {
                service.switchProfile(profile).andThen(Single.fromCallable { service.user!! })
            }
        }

    @JvmStatic
    fun uploadUserDocumentWithProgress(file: File, type: String): Observable<UploadProgress> =
        service.uploadUserDocumentWithProgress(file, type)
}
