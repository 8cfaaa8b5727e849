/*
 * Declares each ticket-server endpoint for Retrofit: every annotation gives the HTTP method and a
 * path relative to the factory's base URL. Each parameter becomes a path segment, a query value, a
 * multipart part or a JSON body converted by the factory's Gson. TicketServiceImpl fills in the
 * token, network id and language on each call. Each Single sends its request when subscribed, on
 * the io scheduler set by the factory, so subscribing twice sends it twice. With the RxJava2
 * adapter, a non-2xx status fails the Single with Retrofit's HttpException before any envelope is
 * read.
 */
package fr.torrolix.ticket.service;

import fr.torrolix.ticket.common.http.model.BaseResponse;
import fr.torrolix.ticket.common.http.model.ErrorBody;
import fr.torrolix.ticket.common.model.payment.Order;
import fr.torrolix.ticket.service.model.CardsBody;
import fr.torrolix.ticket.service.model.ContactResponse;
import fr.torrolix.ticket.service.model.FileBody;
import fr.torrolix.ticket.service.model.HistoryResponse;
import fr.torrolix.ticket.service.model.LocationResponse;
import fr.torrolix.ticket.service.model.NetworkConfigResponse;
import fr.torrolix.ticket.service.model.NetworkDocumentsResponse;
import fr.torrolix.ticket.service.model.NetworkResponse;
import fr.torrolix.ticket.service.model.PlaceOrderResponse;
import fr.torrolix.ticket.service.model.PrivacyPolicyResponse;
import fr.torrolix.ticket.service.model.ProductData;
import fr.torrolix.ticket.service.model.StationsResponse;
import fr.torrolix.ticket.service.model.StopsResponse;
import fr.torrolix.ticket.service.model.SubmissionResponse;
import fr.torrolix.ticket.service.model.SubscriptionsResponse;
import fr.torrolix.ticket.service.model.TermsOfUseResponse;
import fr.torrolix.ticket.service.model.UnregisteredCardResponse;
import fr.torrolix.ticket.service.model.UpdateCardResponse;
import fr.torrolix.ticket.service.model.UploadUserDocumentResponse;
import fr.torrolix.ticket.service.model.UserInfoBody;
import fr.torrolix.ticket.service.model.UserResponse;
import fr.torrolix.ticket.service.model.ValidationBody;
import fr.torrolix.ticket.service.model.ValidationPostBody;
import fr.torrolix.ticket.service.model.VoucherResponse;
import fr.torrolix.ticket.service.model.WalletResponseBody;
import fr.torrolix.ticket.service.model.profile.NewProfileBody;

import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * HTTP interface of the ticket server. Every answer comes in the BaseResponse envelope; the
 * signed-in user is named by its server token, in the body or as the userToken query parameter.
 */
public interface TorrolixTicketService {

    /**
     * The body is TicketServiceImpl's base map plus the login string under token; the answer
     * carries the user.
     */
    @POST("auth/login")
    Single<UserResponse> login(@Body Map<String, Object> body);

    @POST("auth/authenticate")
    Single<UserResponse> authenticate(@Body Map<String, Object> body);

    /**
     * The token goes as a query value rather than in a body; Retrofit would leave a null one out,
     * so the implementation calls this only when a token is stored.
     */
    @POST("auth/logout")
    Single<BaseResponse<ErrorBody>> logout(@Query("userToken") String userToken);

    /**
     * users/me is resolved from the token, not from an id in the path.
     */
    @GET("users/me")
    Single<UserResponse> fetchUser(@Query("userToken") String userToken);

    /**
     * NewProfileBody names the account by its token; the answer carries the new profile.
     */
    @POST("users")
    Single<UserResponse> createUser(@Body NewProfileBody body);

    @PUT("users/me")
    Single<UserResponse> updateUser(@Body UserInfoBody body);

    /**
     * The target profile id travels in the body map, next to the current profile's user_id.
     */
    @POST("users/me/profile")
    Single<UserResponse> switchProfile(@Body Map<String, Object> body);

    /**
     * The profile id fills the path segment; Retrofit throws before sending if that value is null.
     */
    @DELETE("users/me/profiles/{profileId}")
    Single<UserResponse> deleteProfile(@Path("profileId") String profileId, @Query("userToken") String userToken);

    @DELETE("users/me")
    Single<BaseResponse<ErrorBody>> deleteUser(@Query("userToken") String userToken);

    /**
     * Sent without a token.
     */
    @GET("networks")
    Single<NetworkResponse> getNetworks();

    /**
     * The network id is an int in this path, but a String in the documents and products routes.
     */
    @GET("networks/{networkId}/config")
    Single<NetworkConfigResponse> getNetworkConfig(@Path("networkId") int networkId);

    @GET("networks/{networkId}/stops")
    Single<StopsResponse> getNetworkStops(@Path("networkId") int networkId);

    @GET("networks/{networkId}/documents")
    Single<NetworkDocumentsResponse> getNetworkDocuments(@Path("networkId") String networkId, @Query("userToken") String userToken);

    /**
     * Any null lang, country or token value is left out of the query string.
     */
    @GET("networks/{networkId}/products")
    Single<BaseResponse<ProductData>> getProductTypes(@Path("networkId") String networkId, @Query("lang") String lang, @Query("country") String country, @Query("userToken") String userToken);

    /**
     * One route serves both the full list and the two filtered searches, depending on which of the
     * three query values are non-null.
     */
    @GET("od/stations")
    Single<StationsResponse> getStations(@Query("origin") String origin, @Query("destination") String destination, @Query("location") String location);

    @GET("od/products")
    Single<BaseResponse<ProductData>> getOdProducts(@Query("networkId") String networkId, @Query("origin") String origin, @Query("destination") String destination, @Query("userToken") String userToken);

    /**
     * Answers with both the to-use and in-use lists, and the wallet is read whole on each call.
     */
    @GET("wallet")
    Single<BaseResponse<WalletResponseBody>> getWallet(@Query("userToken") String userToken);

    /**
     * ValidationPostBody carries the token itself, so there is no query parameter.
     */
    @POST("wallet/validate")
    Single<BaseResponse<ValidationBody>> validateTicket(@Body ValidationPostBody body);

    @POST("wallet/remove")
    Single<BaseResponse<ErrorBody>> removeTickets(@Body Map<String, Object> body);

    @GET("orders")
    Single<HistoryResponse> getHistory(@Query("userToken") String userToken);

    /**
     * Typed as the raw ResponseBody so Retrofit skips Gson and hands over the bytes as received.
     */
    @GET("orders/{orderId}/print")
    Single<ResponseBody> getPrintOrder(@Path("orderId") String orderId, @Query("userToken") String userToken);

    /**
     * The order is the JSON body; any of the three return URLs may be null, and is then omitted
     * from the query.
     */
    @POST("orders")
    Single<PlaceOrderResponse> placeOrder(@Body Order order, @Query("userToken") String userToken, @Query("networkId") String networkId,
                                          @Query("successUrl") String successUrl, @Query("errorUrl") String errorUrl, @Query("cancelUrl") String cancelUrl);

    /**
     * A list query is repeated once per element, so types a and b give types=a&types=b.
     */
    @GET("cards")
    Single<BaseResponse<CardsBody>> getCards(@Query("networkId") String networkId, @Query("types") List<String> types, @Query("userToken") String userToken);

    @DELETE("cards/{cardId}")
    Single<BaseResponse<ErrorBody>> deleteCard(@Path("cardId") String cardId, @Query("userToken") String userToken);

    @GET("cards/unregistered/{number}")
    Single<UnregisteredCardResponse> getUnregisteredCard(@Path("number") String number, @Query("userToken") String userToken);

    /**
     * PUT with no body; the int goes as a query value, for example controlledIdentifier=3.
     */
    @PUT("cards/unregistered/{number}")
    Single<UpdateCardResponse> updateCard(@Path("number") String number, @Query("controlledIdentifier") int controlledIdentifier, @Query("userToken") String userToken);

    @GET("subscriptions")
    Single<SubscriptionsResponse> getSubscriptions(@Query("userToken") String userToken);

    @POST("vouchers/redeem")
    Single<VoucherResponse> redeemVoucher(@Body Map<String, Object> body);

    @GET("texts/tos")
    Single<TermsOfUseResponse> getTermsOfUse(@Query("lang") String lang);

    @GET("texts/privacy")
    Single<PrivacyPolicyResponse> getPrivacyPolicy(@Query("lang") String lang);

    @GET("texts/contact")
    Single<ContactResponse> getContact(@Query("id") String contactId);

    @POST("submissions")
    Single<SubmissionResponse> createSubmission(@Body Map<String, Object> body);

    /**
     * With Multipart, each Part becomes a form part; a MultipartBody.Part already carries its own
     * field name and file name, so its annotation takes none.
     */
    @Multipart
    @POST("files")
    Single<BaseResponse<FileBody>> uploadFile(@Part MultipartBody.Part file, @Query("userToken") String userToken);

    /**
     * The type part takes its name from the annotation, unlike the file part, which names itself.
     */
    @Multipart
    @POST("users/me/documents")
    Single<UploadUserDocumentResponse> uploadUserDocument(@Part MultipartBody.Part file, @Part("type") RequestBody type, @Query("userToken") String userToken);

    @POST("location")
    Single<LocationResponse> reportLocation(@Body Map<String, Object> body);

    /**
     * The code fills the path, so code 404 calls test/error/404.
     */
    @GET("test/error/{code}")
    Single<BaseResponse<ErrorBody>> getTestError(@Path("code") String code);
}
