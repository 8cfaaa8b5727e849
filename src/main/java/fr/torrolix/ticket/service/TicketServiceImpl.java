/*
 * Implements the app's ticket service by turning each call into a request on the Retrofit
 * interface TorrolixTicketService and reshaping the answer. Session calls such as login,
 * authenticate, fetchUser and the profile changes go through user(), which unwraps the envelope
 * and takes out the User, and then save it as JSON in private shared preferences. Later requests
 * read that saved user back to add its token and profile id, next to the configured network id and
 * the device language. Calls that return lists unwrap first and turn a missing list into an empty
 * one, while the pass-through calls hand back the server's response unchecked. A user must be
 * stored by login or authenticate before the token-bearing calls can name anyone.
 */
package fr.torrolix.ticket.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import fr.torrolix.ticket.common.http.model.BaseResponse;
import fr.torrolix.ticket.common.http.model.ErrorBody;
import fr.torrolix.ticket.common.model.BaseUser;
import fr.torrolix.ticket.common.model.Location2D;
import fr.torrolix.ticket.common.model.Ticket;
import fr.torrolix.ticket.common.model.TorrolixNetworkConfiguration;
import fr.torrolix.ticket.common.model.User;
import fr.torrolix.ticket.common.model.origindestination.ODStation;
import fr.torrolix.ticket.common.model.payment.Card;
import fr.torrolix.ticket.common.model.payment.Order;
import fr.torrolix.ticket.common.model.products.ProductType;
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
import fr.torrolix.ticket.service.model.StationsBody;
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

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;
import upload.UploadProgress;

/**
 * TicketService over the ticket server's HTTP interface. The signed-in user (with its server
 * token) is kept in the module's preferences, so every instance shares it. An answer carrying an
 * error fails the call with its ErrorBody, except where the whole response is handed back.
 */
public final class TicketServiceImpl implements TicketService {
    /**
     * Preferences file shared by every instance and by getLastLoginTimestamp; the saved user and
     * the login time live under the two keys below.
     */
    private static final String PREFERENCES = "fr.torrolix.ticket.service";
    private static final String KEY_USER = "user";
    private static final String KEY_LOGIN_TIMESTAMP = "login_timestamp";

    private final Context appContext;
    private final TorrolixTicketService service;
    private final TorrolixNetworkConfiguration config;
    /**
     * Plain Gson, used only to write the User to preferences as JSON and to read it back.
     */
    private final Gson gson = new Gson();

    public TicketServiceImpl(Context appContext, TorrolixTicketService service, TorrolixNetworkConfiguration config) {
        // Keeps the application context when there is one, so a passed Activity is not held by
        // this service; falls back to the given context when getApplicationContext returns null.
        this.appContext = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        this.service = service;
        this.config = config;
    }

    // region session

    private SharedPreferences preferences() {
        // Fetched on each use, not cached; Android returns the same SharedPreferences object for a
        // name within a process, so reads see earlier apply() writes at once.
        return appContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    @Override
    public User getUser() {
        // Null before any login and after logout or deleteUser removes the key; each call parses
        // the JSON again, so callers get a new User object every time.
        String json = preferences().getString(KEY_USER, null);
        return json == null ? null : gson.fromJson(json, User.class);
    }

    private User storeUser(User user) {
        // apply() writes to disk in the background but updates memory at once, so the next token()
        // already sees this user.
        preferences().edit().putString(KEY_USER, gson.toJson(user)).apply();
        return user;
    }

    private User storeLogin(User user) {
        // Stamps the login time before saving the user; only login and authenticate come through
        // here, while fetchUser and the profile changes save the user without touching the time.
        preferences().edit().putLong(KEY_LOGIN_TIMESTAMP, System.currentTimeMillis()).apply();
        return storeUser(user);
    }

    @Override
    public long getLastLoginTimestamp(Context context) {
        // Reads through the given context rather than appContext, using the same file name; 0
        // means no login time was ever recorded.
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getLong(KEY_LOGIN_TIMESTAMP, 0L);
    }

    /** The server token of the signed-in user, or null when signed out. */
    private String token() {
        // Reads the stored user on every call, so the token follows the latest login, refresh or
        // profile switch.
        User user = getUser();
        return user != null ? user.getTorrolixToken() : null;
    }

    private String lang() {
        // Read again on each request, so a change of device language applies to the next call.
        return Locale.getDefault().getLanguage();
    }

    private Map<String, Object> body() {
        // Base of every map-shaped request: the token and profile id only when signed in, plus the
        // network id and language. Callers then add their own keys, and a key of the same name
        // would overwrite one of these.
        Map<String, Object> body = new HashMap<>();
        User user = getUser();
        if (user != null) {
            body.put("userToken", user.getTorrolixToken());
            body.put("user_id", user.getProfileId());
        }
        body.put("networkId", config.getNetworkId());
        body.put("lang", lang());
        return body;
    }

    /** The body of a successful answer; an answer with an error fails with its ErrorBody. */
    private static <T extends ErrorBody> Single<T> unwrap(BaseResponse<T> response) {
        T body = response.getBody();
        // An error in the body wins over the success flag, so a server refusal reaches the caller
        // as its own ErrorBody, which Single.error accepts because it is a Throwable. For example,
        // a body with an error fails with that body even when isSuccess is true.
        if (body != null && body.hasError()) {
            return Single.error(body);
        }
        // Reached only without a body error; a failed flag or a missing body then fails with the
        // exception that the envelope builds from this message.
        if (!response.isSuccess() || body == null) {
            return Single.error(response.toException("Ticket server answered without a body"));
        }
        return Single.just(body);
    }

    private Single<User> user(Single<UserResponse> call) {
        // Unwraps the user envelope, then takes the User out of its body; each caller decides
        // whether to save it.
        return call.flatMap(TicketServiceImpl::unwrap).map(UserResponse.Body::getUser);
    }

    @Override
    public Completable initialize() {
        // Refreshes the stored user when there is one.
        return token() == null ? Completable.complete() : fetchUser().ignoreElement();
    }

    @Override
    public Single<User> login(String login) {
        Map<String, Object> body = body();
        body.put("token", login);
        // The login string travels under token beside the base keys; map runs only on success, so
        // a refused login saves neither the user nor the time.
        return user(service.login(body)).map(this::storeLogin);
    }

    @Override
    public Single<User> authenticate(String identifier, String credential) {
        Map<String, Object> body = body();
        body.put("identifier", identifier);
        body.put("credential", credential);
        // Same path as login: storeLogin runs only when the server answers with a user.
        return user(service.authenticate(body)).map(this::storeLogin);
    }

    @Override
    public Completable logout() {
        // The token must be read before the local session is cleared, because token() returns null
        // after the remove.
        String token = token();
        // The local session ends first (the screen goes back to login at once), even when the server cannot be told.
        Completable local = Completable.fromAction(() -> preferences().edit().remove(KEY_USER).apply());
        // With no token there is nothing to tell the server; otherwise onErrorComplete swallows a
        // failed server logout, so logout still completes.
        return token == null ? local : local.andThen(service.logout(token).ignoreElement().onErrorComplete());
    }

    @Override
    public Single<User> fetchUser() {
        // Refreshes and saves the user; with no stored user the token is null and Retrofit leaves
        // the userToken query parameter out.
        return user(service.fetchUser(token())).map(this::storeUser);
    }

    /** Adds a profile to the signed-in account; the session's user is read again to list it. */
    @Override
    public Single<User> createUser(BaseUser user) {
        // The refetch's answer is dropped: the caller gets the new profile, while fetchUser saves
        // the whole account as the stored user.
        return user(service.createUser(new NewProfileBody(token(), config.getNetworkId(), user, lang())))
                .flatMap(profile -> fetchUser().map(account -> profile));
    }

    @Override
    public Single<User> updateUserInfo(User user) {
        UserInfoBody body = new UserInfoBody(token(), user, lang());
        // The body copies the contact fields; the picture goes along with them.
        body.setPictureUrl(user.getPictureUrl());
        // The saved user becomes the server's answer, not the object passed in.
        return user(service.updateUser(body)).map(this::storeUser);
    }

    @Override
    public Completable switchProfile(User profile) {
        Map<String, Object> body = body();
        // The target profile goes under profileId, while body() already holds the current one as
        // user_id; the user in the answer is then saved, and later requests use its profile id.
        body.put("profileId", profile.getProfileId());
        return user(service.switchProfile(body)).map(this::storeUser).ignoreElement();
    }

    @Override
    public Completable deleteProfile(String profileId) {
        // The user in the server's answer replaces the stored one.
        return user(service.deleteProfile(profileId, token())).map(this::storeUser).ignoreElement();
    }

    @Override
    public Completable deleteUser() {
        // The local user is removed only after the server accepts the deletion; a refusal or a
        // network failure leaves the session stored, unlike logout.
        return service.deleteUser(token()).flatMap(TicketServiceImpl::unwrap).ignoreElement()
                .andThen(Completable.fromAction(() -> preferences().edit().remove(KEY_USER).apply()));
    }

    // endregion

    // region network

    @Override
    public Single<NetworkResponse> getNetworks() {
        // Pass-through: the envelope comes back as received, without unwrap, so callers must check
        // its error themselves.
        return service.getNetworks();
    }

    @Override
    public Single<NetworkConfigResponse> getNetworkConfig(int networkId) {
        return service.getNetworkConfig(networkId);
    }

    @Override
    public Single<StopsResponse> getNetworkStops(int networkId) {
        return service.getNetworkStops(networkId);
    }

    @Override
    public Single<NetworkDocumentsResponse> getNetworkDocuments(String networkId) {
        return service.getNetworkDocuments(networkId, token());
    }

    @Override
    public Single<List<ProductType>> getProductTypes(String networkId, String languageId, String countryIsoCode) {
        // languageId and countryIsoCode go out as the lang and country query values; a null one is
        // left out of the query.
        return service.getProductTypes(networkId, languageId, countryIsoCode, token()).flatMap(TicketServiceImpl::unwrap).map(TicketServiceImpl::products);
    }

    @Override
    public Single<List<ProductType>> getOdProducts(String networkId, String origin, String destination) {
        return service.getOdProducts(networkId, origin, destination, token()).flatMap(TicketServiceImpl::unwrap).map(TicketServiceImpl::products);
    }

    private static List<ProductType> products(ProductData data) {
        // The body is never null here because unwrap has already checked it, and a missing product
        // list becomes an empty one, so neither products call yields null.
        return data.getProducts() != null ? data.getProducts() : new ArrayList<>();
    }

    @Override
    public Single<StationsResponse> getStations() {
        // All three filters are null, so Retrofit omits all of them; the envelope is returned raw,
        // unlike the two searches below.
        return service.getStations(null, null, null);
    }

    @Override
    public Single<List<ODStation>> findStations(String locationCode) {
        // Only the location filter is set; for example, findStations("X") sends location=X alone.
        return service.getStations(null, null, locationCode).flatMap(TicketServiceImpl::unwrap).map(TicketServiceImpl::stations);
    }

    @Override
    public Single<List<ODStation>> searchStations(String origin, String destination) {
        // Origin and destination filter the list, and location is left out.
        return service.getStations(origin, destination, null).flatMap(TicketServiceImpl::unwrap).map(TicketServiceImpl::stations);
    }

    private static List<ODStation> stations(StationsBody body) {
        // Same rule as products: a missing station list becomes an empty one.
        return body.getStations() != null ? body.getStations() : new ArrayList<>();
    }

    @Override
    public Single<TermsOfUseResponse> getTermsOfUse(String languageCode) {
        return service.getTermsOfUse(languageCode);
    }

    @Override
    public Single<PrivacyPolicyResponse> getPrivacyPolicy(String languageCode) {
        return service.getPrivacyPolicy(languageCode);
    }

    @Override
    public Single<ContactResponse> getContact(String contactId) {
        return service.getContact(contactId);
    }

    @Override
    public Single<SubmissionResponse> createSubmission(String title, String text) {
        Map<String, Object> body = body();
        body.put("title", title);
        body.put("text", text);
        // The title and text join the base keys; the answer is returned as received.
        return service.createSubmission(body);
    }

    @Override
    public Single<LocationResponse> reportLocation(double latitude, double longitude, String accuracy) {
        Map<String, Object> body = body();
        body.put("lat", latitude);
        body.put("lng", longitude);
        body.put("accuracy", accuracy);
        // Coordinates go out as JSON numbers and accuracy as the given string; when signed out,
        // only the network id and language come with them.
        return service.reportLocation(body);
    }

    // endregion

    // region wallet

    /** Every ticket of the wallet that is not deleted: the ones to use, then the ones in use. */
    @Override
    public Single<List<Ticket>> getTickets() {
        // Copies the to-use list before adding, so the wallet's own list is left as it was; for
        // example, 2 to use and 1 in use give 3 tickets, the to-use ones first.
        return service.getWallet(token()).flatMap(TicketServiceImpl::unwrap).map(wallet -> {
            List<Ticket> tickets = new ArrayList<>(wallet.getToUseTickets());
            tickets.addAll(wallet.getInUseTickets());
            return tickets;
        });
    }

    /** The bought tickets not used yet. */
    @Override
    public Single<List<Ticket>> getPurchasedTickets() {
        // A separate wallet request from getTickets, returning a new copy of the to-use list.
        return service.getWallet(token()).flatMap(TicketServiceImpl::unwrap).map(wallet -> new ArrayList<>(wallet.getToUseTickets()));
    }

    @Override
    public Single<Ticket> validateTicket(Ticket ticket, Location2D location, String posId) {
        User user = getUser();
        // Coordinates are sent as decimal strings, so 48.85 becomes "48.85"; without a location
        // both are null, and without a stored user the profile id is null.
        ValidationPostBody body = new ValidationPostBody(posId, ticket.getTicketId(), token(), user != null ? user.getProfileId() : null,
                location != null ? String.valueOf(location.getLatitude()) : null,
                location != null ? String.valueOf(location.getLongitude()) : null, lang());
        return service.validateTicket(body).flatMap(TicketServiceImpl::unwrap).map(validation -> {
            Ticket validated = validation.getValidationTicket();
            // An answer that passes unwrap but holds no ticket still fails, so subscribers never
            // receive null, which RxJava's map would reject anyway.
            if (validated == null) {
                throw new IllegalStateException("Validation answered without a ticket");
            }
            return validated;
        });
    }

    @Override
    public Completable removeTickets(List<Ticket> tickets) {
        // Only the ids go to the server, in the order of the given list; an empty list still sends
        // a request, with no ids in it.
        List<String> ids = new ArrayList<>();
        for (Ticket ticket : tickets) {
            ids.add(ticket.getTicketId());
        }
        Map<String, Object> body = body();
        body.put("ticketIds", ids);
        return service.removeTickets(body).flatMap(TicketServiceImpl::unwrap).ignoreElement();
    }

    // endregion

    // region shop and payment

    @Override
    public Single<VoucherResponse> redeemVoucher(String code) {
        // unwrap is used only as a check here: once it finds no error, the caller gets the whole
        // VoucherResponse rather than its body.
        Map<String, Object> body = body();
        body.put("code", code);
        // A refused code comes back as an error, as the other calls' refusals do.
        return service.redeemVoucher(body).flatMap(response -> unwrap(response).map(answered -> response));
    }

    @Override
    public Single<PlaceOrderResponse> placeOrder(Order paymentData) {
        // The hosted payment page sends the buyer back to the app's payment return URLs.
        return service.placeOrder(paymentData, token(), config.getNetworkId(),
                appString("configuration_payment_success_url"), appString("configuration_payment_error_url"),
                appString("configuration_payment_cancel_url"));
    }

    /** A string of the hosting app's configuration, looked up by name; null when absent. */
    private String appString(String name) {
        // getIdentifier returns 0 when no string of that name exists in the app's package, and the
        // lookup uses the hosting app's package name.
        int id = appContext.getResources().getIdentifier(name, "string", appContext.getPackageName());
        // A missing string therefore becomes null, and Retrofit leaves that return-URL query value
        // out of placeOrder.
        return id == 0 ? null : appContext.getString(id);
    }

    @Override
    public Single<HistoryResponse> getHistory() {
        return service.getHistory(token());
    }

    @Override
    public Single<InputStream> getPrintOrder(String orderId) {
        // Hands over the raw byte stream of the print document; closing the stream also releases
        // the underlying response.
        return service.getPrintOrder(orderId, token()).map(responseBody -> responseBody.byteStream());
    }

    @Override
    public Single<List<Card>> getCards(String networkId, List<String> cards) {
        // A missing card list becomes an empty one, as with products and stations.
        return service.getCards(networkId, cards, token()).flatMap(TicketServiceImpl::unwrap).map(body -> {
            return body.getCards() != null ? body.getCards() : new ArrayList<Card>();
        });
    }

    @Override
    public Completable deleteCard(Card card) {
        // Only the card's id is sent; unwrap turns a refusal into the ErrorBody failure.
        return service.deleteCard(card.getId(), token()).flatMap(TicketServiceImpl::unwrap).ignoreElement();
    }

    @Override
    public Single<UnregisteredCardResponse> getUnregisteredCard(String number) {
        return service.getUnregisteredCard(number, token());
    }

    @Override
    public Single<UpdateCardResponse> updateCard(String cardNumber, int controlledIdentifier) {
        // The card number fills the path, and controlledIdentifier goes out as an int query value.
        return service.updateCard(cardNumber, controlledIdentifier, token());
    }

    @Override
    public Single<SubscriptionsResponse> getSubscriptions() {
        return service.getSubscriptions(token());
    }

    // endregion

    // region files

    private static MultipartBody.Part filePart(File file, RequestBody content) {
        // Every upload uses the multipart form field name file and keeps the local file name.
        return MultipartBody.Part.createFormData("file", file.getName(), content);
    }

    private static RequestBody fileBody(File file) {
        // OkHttp reads the file when the request is written, not when this body is created.
        return RequestBody.create(file, mediaType(file));
    }

    private static MediaType mediaType(File file) {
        // The type is picked only from the extension, ignoring case: SCAN.PDF gives
        // application/pdf, a.png gives image/png, and any other name, .heic included, is sent as
        // image/jpeg.
        String name = file.getName().toLowerCase(Locale.ROOT);
        if (name.endsWith(".pdf")) {
            return MediaType.parse("application/pdf");
        }
        if (name.endsWith(".png")) {
            return MediaType.parse("image/png");
        }
        return MediaType.parse("image/jpeg");
    }

    @Override
    public Single<String> uploadFile(File file) {
        // Returns only the id the server gives the stored file.
        return service.uploadFile(filePart(file, fileBody(file)), token()).flatMap(TicketServiceImpl::unwrap).map(FileBody::getFileId);
    }

    @Override
    public Single<UploadUserDocumentResponse> uploadUserDocument(File file, String type) {
        // The document type goes in its own text/plain part named type; the response comes back
        // whole, error included, while the progress variant below fails on a body error.
        return service.uploadUserDocument(filePart(file, fileBody(file)), RequestBody.create(type, MediaType.parse("text/plain")), token());
    }

    @Override
    public Observable<UploadProgress> uploadUserDocumentWithProgress(File file, String type) {
        // Runs the upload synchronously inside create, on the subscribing thread, emitting
        // Progress while bytes are written and a single Done with the response at the end.
        return Observable.create(emitter -> {
            RequestBody content = new ProgressRequestBody(file, mediaType(file), sent -> {
                if (!emitter.isDisposed()) {
                    // Fraction of the file sent: 8192 of 32768 bytes gives 0.25, and an empty file
                    // reports 1.0 so there is no division by zero; nothing is emitted once the
                    // subscriber has disposed.
                    emitter.onNext(new UploadProgress.Progress(file.length() == 0 ? 1.0 : (double) sent / file.length()));
                }
            });
            // blockingGet rethrows a failed request, and create turns that throw into onError.
            UploadUserDocumentResponse response = service.uploadUserDocument(filePart(file, content),
                    RequestBody.create(type, MediaType.parse("text/plain")), token()).blockingGet();
            // An error in the body fails the stream with that ErrorBody; otherwise Done carries
            // the whole response.
            if (response.getBody() != null && response.getBody().hasError()) {
                emitter.onError(response.getBody());
                return;
            }
            emitter.onNext(new UploadProgress.Done(response));
            emitter.onComplete();
        });
    }

    /** Callback of the bytes written so far. */
    private interface SentListener {
        /**
         * Called with the running total, not with the size of the last chunk.
         */
        void onSent(long sent);
    }

    /** A file body that reports the bytes written as it goes. */
    private static final class ProgressRequestBody extends RequestBody {
        private final File file;
        private final MediaType contentType;
        private final SentListener listener;

        ProgressRequestBody(File file, MediaType contentType, SentListener listener) {
            this.file = file;
            this.contentType = contentType;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return contentType;
        }

        @Override
        public long contentLength() {
            // Because the length is known, OkHttp sends a Content-Length header rather than a
            // chunked body.
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Opens a new source on each write, and try-with-resources closes it even when writing
            // fails.
            try (Source source = Okio.source(file)) {
                long sent = 0;
                long read;
                // Reads up to 8192 bytes straight into the sink's buffer; read returns -1 at the
                // end of the file.
                while ((read = source.read(sink.getBuffer(), 8192)) != -1) {
                    sent += read;
                    // Flushing each chunk hands it on before the listener is called, so the
                    // reported total counts bytes passed to the connection, not bytes left in the
                    // buffer.
                    sink.flush();
                    listener.onSent(sent);
                }
            }
        }
    }

    // endregion

    @Override
    public Single<BaseResponse<ErrorBody>> getTestError(String code) {
        // Asks the server's test route for the given code and returns the envelope untouched.
        return service.getTestError(code);
    }
}
