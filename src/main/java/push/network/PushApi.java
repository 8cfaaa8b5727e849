/*
 * Declares the push subscription endpoint for Retrofit: one POST that sends all five values as
 * query parameters and returns a Call of PushResponse.
 */
package push.network;

import app.placeholder.PushResponse;

import retrofit2.http.POST;
import retrofit2.http.Query;

import retrofit2.Call;

public interface PushApi {
    @POST("/push/subscribe/subscribe")
    Call<PushResponse> subscribe(@Query("appinfo") String appInfo, @Query("terminalinfo") String terminalInfo, @Query("securityinfo") String securityInfo, @Query("localinfo") String localInfo, @Query("notifinfo") String notifInfo);
}
