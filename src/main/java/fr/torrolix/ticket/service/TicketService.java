package fr.torrolix.ticket.service;

import android.content.Context;

import fr.torrolix.ticket.common.http.model.BaseResponse;
import fr.torrolix.ticket.common.http.model.ErrorBody;
import fr.torrolix.ticket.common.model.BaseUser;
import fr.torrolix.ticket.common.model.Location2D;
import fr.torrolix.ticket.common.model.Ticket;
import fr.torrolix.ticket.common.model.User;
import fr.torrolix.ticket.common.model.origindestination.ODStation;
import fr.torrolix.ticket.common.model.payment.Card;
import fr.torrolix.ticket.common.model.payment.Order;
import fr.torrolix.ticket.common.model.products.ProductType;
import fr.torrolix.ticket.service.model.ContactResponse;
import fr.torrolix.ticket.service.model.HistoryResponse;
import fr.torrolix.ticket.service.model.LocationResponse;
import fr.torrolix.ticket.service.model.NetworkConfigResponse;
import fr.torrolix.ticket.service.model.NetworkDocumentsResponse;
import fr.torrolix.ticket.service.model.NetworkResponse;
import fr.torrolix.ticket.service.model.PlaceOrderResponse;
import fr.torrolix.ticket.service.model.PrivacyPolicyResponse;
import fr.torrolix.ticket.service.model.StationsResponse;
import fr.torrolix.ticket.service.model.StopsResponse;
import fr.torrolix.ticket.service.model.SubmissionResponse;
import fr.torrolix.ticket.service.model.SubscriptionsResponse;
import fr.torrolix.ticket.service.model.TermsOfUseResponse;
import fr.torrolix.ticket.service.model.UnregisteredCardResponse;
import fr.torrolix.ticket.service.model.UpdateCardResponse;
import fr.torrolix.ticket.service.model.UploadUserDocumentResponse;
import fr.torrolix.ticket.service.model.VoucherResponse;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import upload.UploadProgress;

/**
 * Interface for ticket service operations.
 */
public interface TicketService {

    /**
     * Get the current authenticated user.
     *
     * @return The authenticated user object
     */
    User getUser();

    /**
     * Get the last login timestamp.
     *
     * @param context The context to read it from
     * @return The last login timestamp
     */
    long getLastLoginTimestamp(Context context);

    /**
     * Initialize the ticket service.
     *
     * @return Future that completes when initialization is done
     */
    Completable initialize();

    /**
     * Get all available subscriptions.
     *
     * @return Future with the subscriptions response
     */
    Single<SubscriptionsResponse> getSubscriptions();

    /**
     * Get the stations.
     *
     * @return Future with the stations response
     */
    Single<StationsResponse> getStations();

    /**
     * Get the terms of use document.
     *
     * @param languageCode Optional language code
     * @return Future with the terms of use
     */
    Single<TermsOfUseResponse> getTermsOfUse(String languageCode);

    /**
     * Get the stations.
     *
     * @param locationCode Optional location code
     * @return Future with the matching stations
     */
    Single<List<ODStation>> findStations(String locationCode);

    /**
     * Get stations for an origin and a destination.
     *
     * @param origin      Origin station ID
     * @param destination Destination station ID
     * @return Future with the matching stations
     */
    Single<List<ODStation>> searchStations(String origin, String destination);

    /**
     * Get the privacy policy document.
     *
     * @param languageCode Optional language code
     * @return Future with the privacy policy
     */
    Single<PrivacyPolicyResponse> getPrivacyPolicy(String languageCode);

    /**
     * Get a contact by ID.
     *
     * @param contactId The contact ID
     * @return Future with the contact
     */
    Single<ContactResponse> getContact(String contactId);

    /**
     * Create a submission.
     *
     * @param title The submission title
     * @param text  The submission text
     * @return Future with the submission response
     */
    Single<SubmissionResponse> createSubmission(String title, String text);

    /**
     * Create a new user.
     *
     * @param user The user to create
     * @return Future with the created user
     */
    Single<User> createUser(BaseUser user);

    /**
     * Update user information.
     *
     * @param user The user data to update
     * @return Future with the updated user
     */
    Single<User> updateUserInfo(User user);

    /**
     * Fetch the current user data from the server.
     *
     * @return Future with the user data
     */
    Single<User> fetchUser();

    /**
     * Login a user.
     *
     * @param login The login identifier
     * @return Future with the logged in user
     */
    Single<User> login(String login);

    /**
     * Authenticate a user with two credentials.
     *
     * @param identifier The user identifier
     * @param credential The user credential
     * @return Future with the authenticated user
     */
    Single<User> authenticate(String identifier, String credential);

    /**
     * Logout the current user.
     *
     * @return Future that completes when logout is done
     */
    Completable logout();

    /**
     * Get tickets for the current user.
     *
     * @return Future with list of tickets
     */
    Single<List<Ticket>> getTickets();

    /**
     * Get tickets purchased by the current user.
     *
     * @return Future with list of purchased tickets
     */
    Single<List<Ticket>> getPurchasedTickets();

    /**
     * Validate a ticket.
     *
     * @param ticket   The ticket to validate
     * @param location The validation location
     * @param posId    The POS ID
     * @return Future with the validated ticket
     */
    Single<Ticket> validateTicket(Ticket ticket, Location2D location, String posId);

    /**
     * Remove the given tickets.
     *
     * @param tickets List of tickets to remove
     * @return Future that completes when the removal is done
     */
    Completable removeTickets(List<Ticket> tickets);

    /**
     * Switch to a different user profile.
     *
     * @param profile The profile to switch to
     * @return Future that completes when the switch is done
     */
    Completable switchProfile(User profile);

    /** Delete a profile of the signed-in account. */
    Completable deleteProfile(String profileId);

    /** Delete the signed-in account. */
    Completable deleteUser();

    /**
     * Get transportation networks.
     * @return Future with the networks response
     */
    Single<NetworkResponse> getNetworks();

    /**
     * Get product types.
     * @return Future with the product types
     */
    Single<List<ProductType>> getProductTypes(String networkId, String languageId, String countryIsoCode);

    /**
     * Get the product types sold for an origin-destination trip.
     * @return Future with the product types
     */
    Single<List<ProductType>> getOdProducts(String networkId, String origin, String destination);

    /**
     * Report location.
     * @return Future with the location response
     */
    Single<LocationResponse> reportLocation(double latitude, double longitude, String accuracy);

    /**
     * Get network stops.
     * @return Future with the stops response
     */
    Single<StopsResponse> getNetworkStops(int networkId);

    /**
     * Get network configuration.
     * @return Future with the network config
     */
    Single<NetworkConfigResponse> getNetworkConfig(int networkId);

    /**
     * Get history.
     * @return Future with the history response
     */
    Single<HistoryResponse> getHistory();

    /**
     * Get network documents.
     * @return Future with the network documents response
     */
    Single<NetworkDocumentsResponse> getNetworkDocuments(String networkId);

    /**
     * Redeem a voucher by code.
     * @param code Voucher code to redeem
     * @return Future with the voucher response
     */
    Single<VoucherResponse> redeemVoucher(String code);

    /**
     * Place an order.
     * @param paymentData Payment data for the order
     * @return Future with the place order response
     */
    Single<PlaceOrderResponse> placeOrder(Order paymentData);

    /**
     * Get printable order representation.
     *
     * @param orderId Order ID to print
     * @return Future with an input stream containing the printable record
     */
    Single<InputStream> getPrintOrder(String orderId);

    /** Get cards for the given network. */
    Single<List<Card>> getCards(String networkId, List<String> cards);

    /** Delete a saved card. */
    Completable deleteCard(Card card);

    /**
     * Returns an UnregisteredCardResponse for the given card number. Like cardNumber in
     * updateCard, the number is a String, so leading zeros and any non-digit characters are passed
     * on exactly as given.
     */
    Single<UnregisteredCardResponse> getUnregisteredCard(String number);

    /**
     * Update a card's controlled identifier.
     *
     * @param cardNumber The card number to update
     * @param controlledIdentifier The new controlled identifier
     * @return Future with the updated card response
     */
    Single<UpdateCardResponse> updateCard(String cardNumber, int controlledIdentifier);

    /**
     * Upload a file and return its FileId.
     *
     * @param file The file to upload
     * @return Future with the file ID
     */
    Single<String> uploadFile(File file);

    /**
     * Upload a user document.
     *
     * @param file The file to upload
     * @param type The document type
     * @return Future with the upload response
     */
    Single<UploadUserDocumentResponse> uploadUserDocument(File file, String type);

    /**
     * Upload a user document with progress updates.
     *
     * @param file The file to upload
     * @param type The document type
     * @return Stream of progress updates
     */
    Observable<UploadProgress> uploadUserDocumentWithProgress(File file, String type);

    /**
     * Test endpoint returning an error response.
     * @return Future with the test response
     */
    Single<BaseResponse<ErrorBody>> getTestError(String code);
}
