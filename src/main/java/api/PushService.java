/*
 * Declares the push subscription endpoints as POST requests that carry the same five info query
 * parameters. The subscribe calls also send a channels value, and each call emits the decoded
 * reply as a Maybe.
 */
package api;

import fr.torrolix.catp.repo.model.ListStatus;
import fr.torrolix.catp.repo.model.SubscribeReponse;

import io.reactivex.Maybe;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PushService {

    /**
     * Carries no channels parameter, unlike the two subscribe methods, so the request identifies
     * the client only through the five info values.
     */
    @POST("push/subscribe/unsubscribe")
    Maybe<SubscribeReponse> unsubscribe(@Query("appinfo") String appInfo,
                                        @Query("terminalinfo") String terminalInfo,
                                        @Query("securityinfo") String securityInfo,
                                        @Query("localinfo") String localInfo,
                                        @Query("notifinfo") String notifInfo);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL, unlike the other three methods.
     */
    @POST("/push/subscribe/channels")
    Maybe<ListStatus> getChannels(@Query("appinfo") String appInfo,
                                  @Query("terminalinfo") String terminalInfo,
                                  @Query("securityinfo") String securityInfo,
                                  @Query("localinfo") String localInfo,
                                  @Query("notifinfo") String notifInfo);

    @POST("push/subscribe/subscribe")
    Maybe<SubscribeReponse> subscribe(@Query("appinfo") String appInfo,
                                      @Query("terminalinfo") String terminalInfo,
                                      @Query("securityinfo") String securityInfo,
                                      @Query("localinfo") String localInfo,
                                      @Query("notifinfo") String notifInfo,
                                      @Query("channels") String channels);

    /**
     * Posts to the same path with the same parameters as subscribe, so the two methods send
     * identical requests.
     */
    @POST("push/subscribe/subscribe")
    Maybe<SubscribeReponse> subscribeChannels(@Query("appinfo") String appInfo,
                                              @Query("terminalinfo") String terminalInfo,
                                              @Query("securityinfo") String securityInfo,
                                              @Query("localinfo") String localInfo,
                                              @Query("notifinfo") String notifInfo,
                                              @Query("channels") String channels);

}
