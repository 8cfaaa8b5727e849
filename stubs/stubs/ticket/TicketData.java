// Stand-in for the ticket server (part of TicketServer): its accounts, catalogue, wallets and orders, in memory.
package stubs.ticket;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The server's state, loaded from ticket-data.json: accounts (each with its profiles), networks
 * with their catalogue, vouchers and texts. Each profile has its own wallet, orders, cards and
 * documents. Every rule of the server lives here; TicketServer only carries requests.
 */
final class TicketData {
    static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

    private final JsonObject root;
    private final JsonArray accounts;
    private final JsonArray networks;
    private final JsonArray vouchers;
    private final long startMillis = System.currentTimeMillis();
    /** Server token to session: the account and the profile in use. */
    private final Map<String, String[]> sessions = new HashMap<>();
    private final JsonArray submissions = new JsonArray();
    private final JsonArray pushSubscriptions = new JsonArray();
    private final File uploadDir;
    private final Map<String, File> files = new HashMap<>();
    private int sequence = 100;
    /** The hosted payment page answers unpaid unless test code switches this on. */
    volatile boolean paymentsPaid = false;

    TicketData(JsonObject root) {
        this.root = root;
        this.accounts = root.getAsJsonArray("accounts");
        this.networks = root.getAsJsonArray("networks");
        this.vouchers = root.getAsJsonArray("vouchers");
        try {
            this.uploadDir = Files.createTempDirectory("ticket-server-uploads").toFile();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement account : accounts) {
            prepareProfile(account.getAsJsonObject());
            for (JsonElement profile : array(account.getAsJsonObject(), "profiles")) {
                prepareProfile(profile.getAsJsonObject());
            }
        }
    }

    static TicketData load(InputStream in) {
        return new TicketData(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
    }

    // region helpers

    private static JsonArray array(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private synchronized String nextId(String prefix) {
        return prefix + (++sequence);
    }

    static String format(long millis) {
        SimpleDateFormat f = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    static long parse(String date) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(DATE_FORMAT, Locale.US);
            return f.parse(date).getTime();
        } catch (Exception e) {
            return 0L;
        }
    }

    private long hours(JsonObject o, String key, long fallback) {
        return o.has(key) ? startMillis + (long) (o.get(key).getAsDouble() * 3600_000L) : fallback;
    }

    /** Fills the dates of a profile's data-set tickets and orders, given there in hours from start. */
    private void prepareProfile(JsonObject profile) {
        for (String key : new String[]{"tickets", "orders", "cards", "documents", "subscriptions"}) {
            array(profile, key);
        }
        for (JsonElement e : array(profile, "tickets")) {
            JsonObject t = e.getAsJsonObject();
            if (!t.has("ticketStartDate")) {
                t.addProperty("ticketStartDate", format(hours(t, "startHours", startMillis)));
                t.addProperty("ticketEndDate", format(hours(t, "endHours", startMillis + 30L * 24 * 3600_000L)));
            }
            array(t, "uses");
        }
        for (JsonElement e : array(profile, "orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has("purchaseDate")) {
                o.addProperty("purchaseDate", format(hours(o, "purchaseHours", startMillis)));
            }
            if (!o.has("networkId")) {
                o.addProperty("networkId", "1");
            }
        }
        updateStatus(profile);
    }

    /** A profile is complete once it has a first and a last name. */
    private static void updateStatus(JsonObject profile) {
        boolean complete = !isBlank(str(profile, "userName")) && !isBlank(str(profile, "userLastname"));
        profile.addProperty("userStatus", complete ? "complete" : "incomplete");
    }

    // endregion

    // region accounts and sessions

    private JsonObject accountById(String id) {
        for (JsonElement e : accounts) {
            if (id.equals(str(e.getAsJsonObject(), "userId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject accountByMail(String mail) {
        for (JsonElement e : accounts) {
            String m = str(e.getAsJsonObject(), "userMail");
            if (m != null && m.equalsIgnoreCase(mail)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject profileOf(JsonObject account, String profileId) {
        if (profileId.equals(str(account, "userId"))) {
            return account;
        }
        for (JsonElement e : array(account, "profiles")) {
            if (profileId.equals(str(e.getAsJsonObject(), "userId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The session of a server token: [account, profile]. */
    synchronized JsonObject[] session(String token) {
        if (isBlank(token)) {
            throw new ApiError("TOKEN_MISSING", "Le token requis est manquant de la requète");
        }
        String[] ids = sessions.get(token);
        JsonObject account = ids == null ? null : accountById(ids[0]);
        JsonObject profile = account == null ? null : profileOf(account, ids[1]);
        if (profile == null) {
            throw new ApiError("AUTHENTICATION_TOKEN_INVALID", "Le token d'authentification fourni n'est pas valide");
        }
        return new JsonObject[]{account, profile};
    }

    /**
     * The claims of a sign-in token. Sign-in tokens are JWTs whose payload names the account by
     * "email" or, without one (phone sign-in), by "user_id"/"sub"; the stand-in cannot check the
     * sign-in service's signature.
     */
    static JsonObject claimsOfSignInToken(String token) {
        if (isBlank(token)) {
            throw new ApiError("AUTHENTICATION_MISSING", "Aucune donnée d'identification n'a été reçue");
        }
        String[] parts = token.split("\\.");
        String payload = parts.length >= 2 ? parts[1] : parts[0];
        try {
            JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(payload), StandardCharsets.UTF_8)).getAsJsonObject();
            if (isBlank(str(claims, "email")) && isBlank(signInId(claims))) {
                throw new IllegalArgumentException("no account named");
            }
            return claims;
        } catch (RuntimeException e) {
            throw new ApiError("AUTHENTICATION_TOKEN_INVALID", "Le token d'authentification fourni n'est pas valide");
        }
    }

    private static String signInId(JsonObject claims) {
        return !isBlank(str(claims, "user_id")) ? str(claims, "user_id") : str(claims, "sub");
    }

    private JsonObject accountBySignInId(String id) {
        for (JsonElement e : accounts) {
            if (id != null && id.equals(str(e.getAsJsonObject(), "signInId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Signs in with a sign-in token; a first sign-in creates the account, incomplete. */
    synchronized JsonObject login(String signInToken) {
        JsonObject claims = claimsOfSignInToken(signInToken);
        String email = str(claims, "email");
        JsonObject account = isBlank(email) ? accountBySignInId(signInId(claims)) : accountByMail(email);
        if (account == null && isBlank(email)) {   // phone sign-in: the account that has this number
            account = accountByPhone(str(claims, "phone_number"));
        }
        if (account == null) {
            account = new JsonObject();
            account.addProperty("userId", nextId("U-"));
            if (!isBlank(email)) {
                account.addProperty("userMail", email);
            }
            if (!isBlank(str(claims, "phone_number"))) {
                account.addProperty("userPhoneNumber", str(claims, "phone_number"));
            }
            prepareProfile(account);
            array(account, "profiles");
            accounts.add(account);
        }
        if (!isBlank(signInId(claims))) {
            account.addProperty("signInId", signInId(claims));
        }
        String token = "st-" + UUID.randomUUID();
        sessions.put(token, new String[]{str(account, "userId"), account.has("currentProfile") ? str(account, "currentProfile") : str(account, "userId")});
        return userView(token);
    }

    private JsonObject accountByPhone(String phone) {
        for (JsonElement e : accounts) {
            if (!isBlank(phone) && phone.equals(str(e.getAsJsonObject(), "userPhoneNumber"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * An account whose data has "currentProfile" keeps the profile its user chose; null: none chosen
     * yet, the session has no profile in use and the user is answered without one (the app asks
     * which), its profiles listed.
     */
    private JsonObject noProfileView(String token) {
        String[] ids = sessions.get(token);
        JsonObject account = ids == null || ids[1] != null ? null : accountById(ids[0]);
        if (account == null) {
            return null;
        }
        JsonObject user = new JsonObject();
        user.addProperty("userToken", token);
        user.add("profiles", profilesOf(account));
        return user;
    }

    /** The account's own profile first, then its other profiles. */
    private JsonArray profilesOf(JsonObject account) {
        JsonArray profiles = new JsonArray();
        profiles.add(profileJson(account, true));
        for (JsonElement p : array(account, "profiles")) {
            profiles.add(profileJson(p.getAsJsonObject(), false));
        }
        return profiles;
    }

    synchronized JsonObject authenticate(String identifier, String credential) {
        String email = str(claimsOfSignInToken(credential), "email");
        if (identifier == null || !identifier.equalsIgnoreCase(email)) {
            throw new ApiError("AUTHENTICATION_ERROR", "Une erreur a eu lieu lors de la tentative d'authentification");
        }
        return login(credential);
    }

    synchronized void logout(String token) {
        session(token);
        sessions.remove(token);
    }

    /** The user as the app reads it: the profile in use, with its account's profiles. */
    synchronized JsonObject userView(String token) {
        JsonObject none = noProfileView(token);
        if (none != null) {
            return none;
        }
        JsonObject[] s = session(token);
        JsonObject account = s[0];
        JsonObject user = profileJson(s[1], account == s[1]);
        user.addProperty("userToken", token);
        if (account != s[1]) {
            JsonObject parent = new JsonObject();
            parent.addProperty("userId", str(account, "userId"));
            parent.addProperty("userMail", str(account, "userMail"));
            user.add("parent", parent);
        }
        user.add("profiles", profilesOf(account));
        return user;
    }

    private JsonObject profileJson(JsonObject profile, boolean isParent) {
        JsonObject u = new JsonObject();
        for (String key : new String[]{"userId", "userMail", "userName", "userLastname", "userBirthday", "userPhoneNumber",
                "userStatus", "userPaymentId", "userAddress", "userCity", "userPicture"}) {
            if (profile.has(key)) {
                u.add(key, profile.get(key));
            }
        }
        u.addProperty("id", str(profile, "userId"));
        u.addProperty("isParent", isParent);
        JsonArray networkIds = new JsonArray();
        networkIds.add(1);
        u.add("userNetworksId", networkIds);
        u.addProperty("listOfNetwork", "1");
        u.add("documents", documentsOf(profile, network("1")));
        return u;
    }

    /** Saves the given contact fields on the profile in use. */
    synchronized JsonObject updateUser(JsonObject body) {
        String token = str(body, "userToken");
        JsonObject profile = session(token)[1];
        for (String key : new String[]{"userName", "userLastname", "userBirthday", "userPhoneNumber", "userAddress", "userCity", "userPicture"}) {
            if (body.has(key) && !body.get(key).isJsonNull()) {
                profile.add(key, body.get(key));
            }
        }
        String mail = str(body, "userMail");
        if (!isBlank(mail) && profile.has("userMail")) {
            JsonObject other = accountByMail(mail);
            if (other != null && other != profile) {
                throw new ApiError("USER_INVALID", "Cette adresse est déjà utilisée");
            }
            profile.addProperty("userMail", mail);
        }
        updateStatus(profile);
        return userView(token);
    }

    /** Adds a profile to the account; the new profile is answered. */
    synchronized JsonObject createProfile(JsonObject body) {
        JsonObject account = session(str(body, "userToken"))[0];
        if (isBlank(str(body, "userName")) || isBlank(str(body, "userLastname"))) {
            throw new ApiError("USER_INVALID", "Le nom et le prénom du profil sont requis");
        }
        JsonObject profile = new JsonObject();
        profile.addProperty("userId", nextId(str(account, "userId") + "-"));
        for (String key : new String[]{"userName", "userLastname", "userBirthday", "userPhoneNumber"}) {
            if (body.has(key) && !body.get(key).isJsonNull()) {
                profile.add(key, body.get(key));
            }
        }
        prepareProfile(profile);
        array(account, "profiles").add(profile);
        return profileJson(profile, false);
    }

    /** Deletes a profile of the account; the account's own profile is deleted with the account. */
    synchronized JsonObject deleteProfile(String token, String profileId) {
        JsonObject[] s = session(token);
        JsonObject account = s[0];
        JsonObject profile = profileId == null ? null : profileOf(account, profileId);
        if (profile == null || profile == account) {
            throw new ApiError("USER_NOT_FOUND", "L'utilisateur n'a pas été trouvé");
        }
        array(account, "profiles").remove(profile);
        if (profile == s[1]) {
            sessions.get(token)[1] = str(account, "userId");
        }
        return userView(token);
    }

    /** Deletes the account with its profiles and ends its sessions. */
    synchronized void deleteAccount(String token) {
        JsonObject account = session(token)[0];
        accounts.remove(account);
        sessions.values().removeIf(ids -> ids[0].equals(str(account, "userId")));
    }

    synchronized JsonObject switchProfile(String token, String profileId) {
        JsonObject account = noProfileView(token) != null ? accountById(sessions.get(token)[0]) : session(token)[0];
        if (profileId == null || profileOf(account, profileId) == null) {
            throw new ApiError("USER_NOT_FOUND", "L'utilisateur n'a pas été trouvé");
        }
        sessions.get(token)[1] = profileId;
        if (account.has("currentProfile")) {   // the choice is kept for the next sign-ins
            account.addProperty("currentProfile", profileId);
        }
        return userView(token);
    }

    // endregion

    // region networks and catalogue

    JsonObject network(String id) {
        for (JsonElement e : networks) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError("NETWORK_INVALID", "The specified Network ID is not valid");
    }

    JsonObject networks() {
        JsonArray list = new JsonArray();
        for (JsonElement e : networks) {
            JsonObject n = new JsonObject();
            for (String key : new String[]{"id", "name", "icon", "order_index"}) {
                n.add(key, e.getAsJsonObject().get(key));
            }
            list.add(n);
        }
        JsonObject body = new JsonObject();
        body.add("networks", list);
        return body;
    }

    JsonObject networkConfig(String id) {
        JsonObject body = new JsonObject();
        body.add("config", network(id).get("config"));
        return body;
    }

    JsonObject stops(String id) {
        JsonObject body = new JsonObject();
        body.add("stops", array(network(id), "stops"));
        return body;
    }

    /** The network's document types, each with the profile's document of that type if any. */
    private JsonArray documentsOf(JsonObject profile, JsonObject network) {
        JsonArray list = new JsonArray();
        for (JsonElement e : array(network, "documentTypes")) {
            list.add(document(profile, e.getAsJsonObject()));
        }
        return list;
    }

    private JsonObject document(JsonObject profile, JsonObject type) {
        JsonObject d = type.deepCopy();
        String typeId = str(type, "document_type_id");
        d.addProperty("id", typeId);
        d.addProperty("uuid", typeId);
        d.addProperty("name", str(type, "document_type_name"));
        if (profile != null) {
            for (JsonElement e : array(profile, "documents")) {
                JsonObject ud = e.getAsJsonObject();
                if (typeId.equals(str(ud, "document_type_id"))) {
                    JsonObject userDocument = ud.deepCopy();
                    userDocument.addProperty("document_type_name", str(type, "document_type_name"));
                    userDocument.addProperty("document_type_description", str(type, "document_type_description"));
                    if (!userDocument.has("id")) {
                        userDocument.addProperty("id", typeId + "-" + str(profile, "userId"));
                    }
                    if (!userDocument.has("document_id")) userDocument.add("document_id", userDocument.get("id"));
                    d.add("user_document", userDocument);
                }
            }
        }
        return d;
    }

    synchronized JsonObject networkDocuments(String networkId, String token) {
        JsonObject profile = isBlank(token) ? null : session(token)[1];
        JsonObject body = new JsonObject();
        body.add("documents", profile == null ? array(network(networkId), "documentTypes") : documentsOf(profile, network(networkId)));
        return body;
    }

    /** A shop item as the app reads it: its documents with the profile's status, owned quantities. */
    private JsonObject shopItemView(JsonObject item, JsonObject network, JsonObject profile) {
        JsonObject view = item.deepCopy();
        JsonArray documents = new JsonArray();
        for (JsonElement id : array(item, "documents")) {
            for (JsonElement type : array(network, "documentTypes")) {
                if (id.getAsString().equals(str(type.getAsJsonObject(), "document_type_id"))) {
                    documents.add(document(profile, type.getAsJsonObject()));
                }
            }
        }
        view.add("documents", documents);
        for (JsonElement p : array(view, "products")) {
            JsonObject product = p.getAsJsonObject().getAsJsonObject("product");
            product.addProperty("qtyOwned", profile == null ? 0 : ownedCount(profile, product.get("productId").getAsInt()));
        }
        return view;
    }

    private static int ownedCount(JsonObject profile, int productId) {
        int count = 0;
        for (JsonElement e : array(profile, "tickets")) {
            JsonObject t = e.getAsJsonObject();
            if (t.has("productId") && t.get("productId").getAsInt() == productId && !t.has("deleted")) {
                count++;
            }
        }
        return count;
    }

    synchronized JsonObject products(String networkId, String token) {
        JsonObject network = network(networkId);
        JsonObject profile = isBlank(token) ? null : session(token)[1];
        JsonArray types = new JsonArray();
        for (JsonElement e : array(network, "productTypes")) {
            JsonObject type = new JsonObject();
            type.add("label", e.getAsJsonObject().get("label"));
            JsonArray items = new JsonArray();
            for (JsonElement item : array(e.getAsJsonObject(), "shopItems")) {
                items.add(shopItemView(item.getAsJsonObject(), network, profile));
            }
            type.add("shopItems", items);
            types.add(type);
        }
        JsonObject body = new JsonObject();
        body.add("productType", types);
        return body;
    }

    /** Finds a catalogue item of the network; null when unknown. */
    private JsonObject shopItem(JsonObject network, String shopItemId) {
        for (JsonElement e : array(network, "productTypes")) {
            for (JsonElement item : array(e.getAsJsonObject(), "shopItems")) {
                if (shopItemId.equals(str(item.getAsJsonObject(), "shopItemId"))) {
                    return item.getAsJsonObject();
                }
            }
        }
        JsonObject od = network.getAsJsonObject("od");
        if (od != null && shopItemId.equals(str(od.getAsJsonObject("shopItem"), "shopItemId"))) {
            return od.getAsJsonObject("shopItem");
        }
        return null;
    }

    // endregion

    // region origin-destination

    private JsonObject od(String networkId) {
        JsonObject od = network(isBlank(networkId) ? "1" : networkId).getAsJsonObject("od");
        if (od == null) {
            throw new ApiError("NETWORK_INVALID", "Le réseau ne propose pas de trajets origine-destination");
        }
        return od;
    }

    private static JsonObject station(JsonObject od, String stopId) {
        for (JsonElement e : array(od, "stations")) {
            if (stopId.equals(str(e.getAsJsonObject(), "stop_id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Origins of a trip; with an origin, the stations it reaches; with a text, the stations named so. */
    synchronized JsonObject stations(String origin, String destination, String location) {
        JsonObject od = od(null);
        JsonArray list = new JsonArray();
        if (!isBlank(origin)) {
            for (JsonElement e : array(od, "routes")) {
                JsonObject r = e.getAsJsonObject();
                String to = str(r, "destination");
                if (origin.equals(str(r, "origin")) && (isBlank(destination) || destination.equals(to)) && station(od, to) != null) {
                    list.add(station(od, to));
                }
            }
        } else if (!isBlank(location)) {
            for (JsonElement e : array(od, "stations")) {
                if (str(e.getAsJsonObject(), "stop_name").toLowerCase(Locale.ROOT).contains(location.toLowerCase(Locale.ROOT))) {
                    list.add(e);
                }
            }
        } else {
            for (JsonElement e : array(od, "stations")) {
                String id = str(e.getAsJsonObject(), "stop_id");
                for (JsonElement r : array(od, "routes")) {
                    if (id.equals(str(r.getAsJsonObject(), "origin"))) {
                        list.add(e);
                        break;
                    }
                }
            }
        }
        JsonObject body = new JsonObject();
        body.add("stations", list);
        return body;
    }

    private static JsonObject route(JsonObject od, String origin, String destination) {
        for (JsonElement e : array(od, "routes")) {
            JsonObject r = e.getAsJsonObject();
            if (origin != null && destination != null && origin.equals(str(r, "origin")) && destination.equals(str(r, "destination"))) {
                return r;
            }
        }
        return null;
    }

    /** The trip's product, priced by its coefficient; no product for a trip the network does not run. */
    synchronized JsonObject odProducts(String networkId, String origin, String destination) {
        JsonObject od = od(networkId);
        JsonObject network = network(isBlank(networkId) ? "1" : networkId);
        JsonArray types = new JsonArray();
        JsonObject route = route(od, origin, destination);
        if (route != null) {
            JsonObject item = shopItemView(od.getAsJsonObject("shopItem"), network, null);
            item.addProperty("isOD", true);
            item.add("odTrip", odTrip(od, route));
            JsonObject type = new JsonObject();
            type.addProperty("label", str(route, "route_long_name"));
            JsonArray items = new JsonArray();
            items.add(item);
            type.add("shopItems", items);
            types.add(type);
        }
        JsonObject body = new JsonObject();
        body.add("productType", types);
        return body;
    }

    private static JsonObject odTrip(JsonObject od, JsonObject route) {
        JsonObject trip = new JsonObject();
        trip.add("origin", station(od, str(route, "origin")));
        trip.add("destination", station(od, str(route, "destination")));
        JsonObject r = new JsonObject();
        for (String key : new String[]{"route_short_name", "route_long_name", "route_color"}) {
            r.add(key, route.get(key));
        }
        trip.add("route", r);
        trip.add("shopItemCoef", route.get("shopItemCoef"));
        trip.add("tripKey", route.get("tripKey"));
        return trip;
    }

    // endregion

    // region wallet and validation

    private static boolean isValidated(JsonObject t) {
        return t.has("validationStartDate");
    }

    private static Integer punches(JsonObject t) {
        return t.has("punches") ? t.get("punches").getAsInt() : null;
    }

    /** A ticket as the app reads it. */
    private JsonObject ticketJson(JsonObject t, JsonObject profile) {
        JsonObject network = network(str(t, "networkId"));
        JsonObject item = shopItem(network, str(t, "itemId"));
        JsonObject product = null;
        if (item != null) {
            for (JsonElement p : array(item, "products")) {
                product = p.getAsJsonObject().getAsJsonObject("product").deepCopy();
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("ticketId", str(t, "ticketId"));
        json.addProperty("itemId", str(t, "itemId"));
        json.addProperty("networkId", str(t, "networkId"));
        json.addProperty("userId", str(profile, "userId"));
        json.addProperty("userQuantity", t.has("userQuantity") ? t.get("userQuantity").getAsInt() : 1);
        json.add("colors", t.has("colors") ? t.get("colors") : new JsonArray());
        if (product != null) {
            json.add("product", product);
            json.add("photoMandatory", product.get("photoMandatory"));
        }
        Integer punches = punches(t);
        json.addProperty("validationType", punches != null ? "punch" : "connection");
        json.addProperty("transportType", "bus");
        if (punches != null) {
            json.addProperty("remainingPunches", punches);
            json.addProperty("showRemainingValidations", true);
        }
        json.addProperty("validBeforeStart", !t.has("validBeforeStart") || t.get("validBeforeStart").getAsBoolean());
        JsonArray validationNetworks = new JsonArray();
        validationNetworks.add(str(t, "networkId"));
        json.add("validationNetworkIds", t.has("validationNetworkIds") ? t.get("validationNetworkIds") : validationNetworks);
        json.addProperty("networkQrCodeEnabled", true);
        json.addProperty("ticketToken", "tt-" + str(t, "ticketId"));
        json.addProperty("validationToken", isValidated(t) ? "vt-" + str(t, "ticketId") + "-" + array(t, "uses").size() : null);
        json.addProperty("signature", sha1(str(t, "ticketId") + "|" + str(t, "ticketEndDate")));
        if (t.has("odData")) {
            json.add("odData", t.get("odData"));
            json.addProperty("isOd", true);
        }
        JsonObject info = new JsonObject();
        info.addProperty("fleetId", str(t, "fleetId"));
        info.addProperty("startDate", str(t, "validationStartDate"));
        info.addProperty("endDate", str(t, "validationEndDate"));
        info.addProperty("ticketStartDate", str(t, "ticketStartDate"));
        info.addProperty("ticketEndDate", str(t, "ticketEndDate"));
        info.addProperty("timezone", "UTC");
        json.add("ticketInfo", info);
        return json;
    }

    /**
     * The profile's wallet: deleted tickets apart, a ticket is in use from its validation on,
     * unless its validation has ended and it still has punches (then it is to use again).
     */
    private JsonObject wallet(JsonObject profile) {
        long now = System.currentTimeMillis();
        JsonObject toUse = new JsonObject();
        JsonObject inUse = new JsonObject();
        JsonObject deleted = new JsonObject();
        for (JsonElement e : array(profile, "tickets")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject target;
            if (t.has("deleted")) {
                target = deleted;
            } else if (isValidated(t)) {
                Integer punches = punches(t);
                boolean ended = parse(str(t, "validationEndDate")) <= now;
                target = ended && punches != null && punches > 0 ? toUse : inUse;
            } else {
                target = toUse;
            }
            array(target, str(t, "networkId")).add(ticketJson(t, profile));
        }
        JsonObject wallet = new JsonObject();
        wallet.add("to_use", toUse);
        wallet.add("in_use", inUse);
        wallet.add("deleted", deleted);
        return wallet;
    }

    synchronized JsonObject wallet(String token) {
        JsonObject body = new JsonObject();
        body.add("wallet", wallet(session(token)[1]));
        return body;
    }

    private static JsonObject ticket(JsonObject profile, String ticketId) {
        for (JsonElement e : array(profile, "tickets")) {
            if (ticketId != null && ticketId.equals(str(e.getAsJsonObject(), "ticketId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Validates a ticket: it must be the user's, not removed, within its dates (or valid before
     * its start), and a scanned code "vehicle+network" must name a vehicle of a network the ticket
     * is valid on. A running validation is answered as is; otherwise one punch is used, the
     * validation runs for the product's duration and the use is recorded.
     */
    synchronized JsonObject validate(JsonObject body) {
        JsonObject profile = session(str(body, "userToken"))[1];
        JsonObject t = ticket(profile, str(body, "ticketId"));
        if (t == null || t.has("deleted")) {
            throw new ApiError("TICKET_INVALID", "Ticket invalid");
        }
        long now = System.currentTimeMillis();
        if (parse(str(t, "ticketEndDate")) <= now) {
            throw new ApiError("TICKET_INVALID", "Ticket invalid");
        }
        boolean validBeforeStart = !t.has("validBeforeStart") || t.get("validBeforeStart").getAsBoolean();
        if (!validBeforeStart && parse(str(t, "ticketStartDate")) > now) {
            JsonObject data = new JsonObject();
            data.addProperty("validable_at", str(t, "ticketStartDate"));
            throw new ApiError("NOT_VALIDABLE", "Le Ticket n'est pas encore validable mais le sera dans le futur.", data);
        }
        String code = str(body, "qrcode");
        if (!isBlank(code)) {
            checkCode(code.trim(), ticketJson(t, profile).getAsJsonArray("validationNetworkIds"));
        }
        boolean running = isValidated(t) && parse(str(t, "validationEndDate")) > now;
        if (!running) {
            Integer punches = punches(t);
            if (punches != null) {
                if (punches <= 0) {
                    throw new ApiError("TICKET_INVALID", "Ticket invalid");
                }
                t.addProperty("punches", punches - 1);
            }
            long end = now + validityMinutes(t) * 60_000L;
            t.addProperty("validationStartDate", format(now));
            t.addProperty("validationEndDate", format(Math.min(end, parse(str(t, "ticketEndDate")))));
            JsonObject use = new JsonObject();
            use.addProperty("date", format(now));
            use.add("lat", body.get("lat"));
            use.add("lng", body.get("lng"));
            use.addProperty("qrcode", code);
            array(t, "uses").add(use);
        }
        JsonObject user = new JsonObject();
        user.add("torrolixTicket", ticketJson(t, profile));
        user.add("wallet", wallet(profile));
        JsonObject answer = new JsonObject();
        answer.add("user", user);
        return answer;
    }

    private void checkCode(String code, JsonArray validationNetworkIds) {
        String[] parts = code.split("\\+");
        if (parts.length != 2 || parts[0].isEmpty()) {
            throw new ApiError("QRCODE_INVALID", "Le QR Code du Ticket est invalide.");
        }
        JsonObject network;
        try {
            network = network(parts[1].replaceFirst("^0+(?=.)", ""));
        } catch (ApiError e) {
            throw new ApiError("QRCODE_INVALID", "Le QR Code du Ticket est invalide.");
        }
        boolean knownVehicle = false;
        for (JsonElement v : array(network, "vehicles")) {
            knownVehicle |= v.getAsString().equals(parts[0]);
        }
        if (!knownVehicle) {
            throw new ApiError("QRCODE_INVALID", "Le QR Code du Ticket est invalide.");
        }
        boolean validOnNetwork = false;
        for (JsonElement id : validationNetworkIds) {
            validOnNetwork |= id.getAsString().equals(network.get("id").getAsString());
        }
        if (!validOnNetwork) {
            throw new ApiError("TICKET_INVALID", "Ticket invalid");
        }
    }

    private long validityMinutes(JsonObject t) {
        JsonObject item = shopItem(network(str(t, "networkId")), str(t, "itemId"));
        if (item != null) {
            for (JsonElement p : array(item, "products")) {
                JsonObject product = p.getAsJsonObject().getAsJsonObject("product");
                if (product.has("validityMinutes")) {
                    return product.get("validityMinutes").getAsLong();
                }
            }
        }
        return 60L;
    }

    synchronized void removeTickets(String token, JsonArray ticketIds) {
        JsonObject profile = session(token)[1];
        for (JsonElement id : ticketIds == null ? new JsonArray() : ticketIds) {
            JsonObject t = ticket(profile, id.getAsString());
            if (t != null) {
                t.addProperty("deleted", true);
            }
        }
    }

    /** Puts a new ticket of the shop item in the profile's wallet. */
    private void issueTicket(JsonObject profile, String networkId, JsonObject item, JsonObject odTrip) {
        long now = System.currentTimeMillis();
        JsonObject t = new JsonObject();
        t.addProperty("ticketId", nextId("T-"));
        t.addProperty("itemId", str(item, "shopItemId"));
        t.addProperty("networkId", networkId);
        t.addProperty("userQuantity", 1);
        t.addProperty("ticketStartDate", format(now));
        t.addProperty("ticketEndDate", format(now + 365L * 24 * 3600_000L));
        for (JsonElement p : array(item, "products")) {
            JsonObject product = p.getAsJsonObject().getAsJsonObject("product");
            t.add("productId", product.get("productId"));
            if (product.has("punches")) {
                t.add("punches", product.get("punches"));
            }
        }
        if (odTrip != null) {
            t.add("odData", odTrip);
        }
        array(t, "uses");
        array(profile, "tickets").add(t);
    }

    // endregion

    // region orders and payment

    /**
     * Records an unpaid order of catalogue items and answers the hosted payment page for it. The
     * order becomes tickets only once the page is paid.
     */
    synchronized JsonObject placeOrder(String token, String networkId, JsonObject order, String baseUrl,
                                       String successUrl, String errorUrl, String cancelUrl) {
        JsonObject profile = session(token)[1];
        JsonObject network = network(isBlank(networkId) ? "1" : networkId);
        JsonArray lines = order.has("wallet") && order.get("wallet").isJsonArray() ? order.getAsJsonArray("wallet") : new JsonArray();
        if (lines.size() == 0) {
            throw new ApiError("ORDER_FORBIDDEN", "La commande est vide");
        }
        JsonArray items = new JsonArray();
        long cents = 0;
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            JsonObject sent = line.getAsJsonObject("shopItem");
            String id = str(sent, "shopItemId");
            JsonObject item = id == null ? null : shopItem(network, id);
            int quantity = line.has("quantity") ? line.get("quantity").getAsInt() : 0;
            if (item == null || quantity <= 0) {
                throw new ApiError("ORDER_FORBIDDEN", "Article inconnu ou quantité invalide");
            }
            JsonObject odTrip = null;
            String price = str(item, "shopItemPrice");
            if (sent.has("odTrip") && sent.get("odTrip").isJsonObject()) {
                JsonObject od = od(networkId);
                JsonObject sentTrip = sent.getAsJsonObject("odTrip");
                JsonObject route = route(od, str(sentTrip.getAsJsonObject("origin"), "stop_id"), str(sentTrip.getAsJsonObject("destination"), "stop_id"));
                if (route == null) {
                    throw new ApiError("ORDER_FORBIDDEN", "Trajet inconnu");
                }
                odTrip = odTrip(od, route);
                price = route.get("shopItemCoef").getAsString();
            }
            JsonObject orderItem = new JsonObject();
            orderItem.addProperty("shopItemId", id);
            orderItem.addProperty("quantity", quantity);
            if (odTrip != null) {
                orderItem.add("odTrip", odTrip);
            }
            items.add(orderItem);
            cents += Math.round(Double.parseDouble(price) * 100) * quantity;
        }
        String cardId = str(order, "cardId");
        if (!isBlank(cardId) && card(profile, cardId) == null) {
            throw new ApiError("CARD_NOT_FOUND", "La carte demandée n'existe pas");
        }
        JsonObject stored = new JsonObject();
        String orderId = nextId("O-");
        stored.addProperty("orderId", orderId);
        stored.addProperty("status", 0);
        stored.addProperty("networkId", network.get("id").getAsString());
        stored.addProperty("purchaseDate", format(System.currentTimeMillis()));
        stored.addProperty("amountCents", cents);
        stored.add("items", items);
        stored.addProperty("registerCard", order.has("register_card") && !order.get("register_card").isJsonNull() && order.get("register_card").getAsBoolean());
        stored.addProperty("successUrl", successUrl);
        stored.addProperty("errorUrl", errorUrl);
        stored.addProperty("cancelUrl", cancelUrl);
        stored.addProperty("profileId", str(profile, "userId"));
        array(profile, "orders").add(stored);
        JsonObject answer = new JsonObject();
        answer.addProperty("orderId", orderId);
        answer.addProperty("status", 0);
        answer.addProperty("paymentUrl", baseUrl + "pay/" + orderId);
        JsonObject body = new JsonObject();
        body.add("order", answer);
        return body;
    }

    private JsonObject[] orderById(String orderId) {
        for (JsonElement a : accounts) {
            JsonObject account = a.getAsJsonObject();
            JsonArray profiles = new JsonArray();
            profiles.add(account);
            profiles.addAll(array(account, "profiles"));
            for (JsonElement p : profiles) {
                for (JsonElement o : array(p.getAsJsonObject(), "orders")) {
                    if (orderId.equals(str(o.getAsJsonObject(), "orderId"))) {
                        return new JsonObject[]{p.getAsJsonObject(), o.getAsJsonObject()};
                    }
                }
            }
        }
        return null;
    }

    /**
     * The hosted payment page's answer for an order: the URL it redirects to. Unpaid (the normal
     * case here) goes to the order's error URL; only a test may switch payments to paid, which
     * then turns the order into tickets (and saves the card when asked).
     */
    synchronized String pay(String orderId, String baseUrl) {
        JsonObject[] found = orderById(orderId);
        if (found == null) {
            return null;
        }
        JsonObject profile = found[0];
        JsonObject order = found[1];
        if (!paymentsPaid) {
            String target = str(order, "errorUrl");
            if (isBlank(target)) {
                target = str(order, "cancelUrl");
            }
            return (isBlank(target) ? baseUrl + "payment/error" : target) + "?orderId=" + orderId + "&status=unpaid";
        }
        if (order.get("status").getAsInt() != 1) {
            order.addProperty("status", 1);
            JsonObject network = network(str(order, "networkId"));
            for (JsonElement e : array(order, "items")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject item = shopItem(network, str(line, "shopItemId"));
                for (int i = 0; i < line.get("quantity").getAsInt(); i++) {
                    issueTicket(profile, str(order, "networkId"), item, line.has("odTrip") ? line.getAsJsonObject("odTrip") : null);
                }
            }
            if (order.get("registerCard").getAsBoolean()) {
                JsonObject card = new JsonObject();
                card.addProperty("id", nextId("C-"));
                card.addProperty("linked", false);
                JsonObject extra = new JsonObject();
                // The saved card always gets this same masked number, expiry and type, because no
                // card is entered on this payment page, where a real payment saves the card the
                // user paid with.
                extra.addProperty("number", "XXXX XXXX XXXX 1111");
                extra.addProperty("expirationDate", "12/2030");
                extra.addProperty("type", "CB");
                card.add("extra", extra);
                array(profile, "cards").add(card);
            }
        }
        String target = str(order, "successUrl");
        return (isBlank(target) ? baseUrl + "payment/success" : target) + "?orderId=" + orderId + "&status=paid";
    }

    private static String amount(long cents) {
        return String.format(Locale.US, "%d.%02d", cents / 100, cents % 100);
    }

    private long orderCents(JsonObject order) {
        if (order.has("amountCents")) {
            return order.get("amountCents").getAsLong();
        }
        long cents = 0;
        JsonObject network = network(str(order, "networkId"));
        for (JsonElement e : array(order, "items")) {
            JsonObject item = shopItem(network, str(e.getAsJsonObject(), "shopItemId"));
            cents += Math.round(Double.parseDouble(str(item, "shopItemPrice")) * 100) * e.getAsJsonObject().get("quantity").getAsInt();
        }
        return cents;
    }

    /** The paid orders of the profile, most recent first. */
    synchronized JsonObject history(String token) {
        JsonObject profile = session(token)[1];
        JsonArray history = new JsonArray();
        for (JsonElement e : array(profile, "orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("status").getAsInt() != 1) {
                continue;
            }
            JsonObject h = new JsonObject();
            h.addProperty("orderId", str(order, "orderId"));
            h.addProperty("networkId", str(order, "networkId"));
            h.addProperty("type", "order");
            h.addProperty("amount", amount(orderCents(order)));
            // the history's date in the form the app reads it (TimeHelper), in the phone's time
            h.addProperty("purchaseDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(parse(str(order, "purchaseDate")))));
            JsonArray items = new JsonArray();
            JsonObject network = network(str(order, "networkId"));
            for (JsonElement l : array(order, "items")) {
                JsonObject item = shopItem(network, str(l.getAsJsonObject(), "shopItemId"));
                JsonObject i = new JsonObject();
                i.addProperty("name", item != null ? str(item, "shopItemName") : str(l.getAsJsonObject(), "shopItemId"));
                i.add("quantity", l.getAsJsonObject().get("quantity"));
                items.add(i);
            }
            h.add("items", items);
            history.add(h);
        }
        JsonArray sorted = new JsonArray();
        for (int i = history.size() - 1; i >= 0; i--) {
            sorted.add(history.get(i));
        }
        JsonObject body = new JsonObject();
        body.add("history", sorted);
        return body;
    }

    /** The invoice of one of the profile's paid orders, as a PDF. */
    synchronized byte[] invoice(String token, String orderId) {
        JsonObject profile = session(token)[1];
        JsonObject order = null;
        for (JsonElement e : array(profile, "orders")) {
            if (orderId.equals(str(e.getAsJsonObject(), "orderId"))) {
                order = e.getAsJsonObject();
            }
        }
        if (order == null) {
            throw new ApiError(orderById(orderId) == null ? "ORDER_NOT_FOUND" : "ORDER_FORBIDDEN", "Commande inaccessible");
        }
        if (order.get("status").getAsInt() != 1) {
            throw new ApiError("ORDER_FORBIDDEN", "La commande n'est pas payée");
        }
        JsonObject network = network(str(order, "networkId"));
        java.util.List<String> lines = new java.util.ArrayList<>();
        lines.add("Facture - commande " + orderId);
        lines.add(str(network, "name"));
        lines.add("Date : " + str(order, "purchaseDate"));
        lines.add("Client : " + (str(profile, "userName") == null ? "" : str(profile, "userName")) + " "
                + (str(profile, "userLastname") == null ? "" : str(profile, "userLastname")));
        lines.add("");
        for (JsonElement l : array(order, "items")) {
            JsonObject item = shopItem(network, str(l.getAsJsonObject(), "shopItemId"));
            lines.add(l.getAsJsonObject().get("quantity").getAsInt() + " x " + (item != null ? str(item, "shopItemName") : "?"));
        }
        lines.add("");
        lines.add("Total TTC : " + amount(orderCents(order)) + " EUR");
        return Pdf.page(lines);
    }

    // endregion

    // region cards, subscriptions, vouchers

    private static JsonObject card(JsonObject profile, String cardId) {
        for (JsonElement e : array(profile, "cards")) {
            if (cardId.equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    synchronized JsonObject cards(String token, java.util.List<String> types) {
        JsonObject profile = session(token)[1];
        JsonArray cards = new JsonArray();
        for (JsonElement e : array(profile, "cards")) {
            String type = str(e.getAsJsonObject().getAsJsonObject("extra"), "type");
            if (types == null || types.isEmpty() || types.contains(type)) {
                cards.add(e);
            }
        }
        JsonObject body = new JsonObject();
        body.add("cards", cards);
        return body;
    }

    /** Deletes a saved card, unless a running subscription is paid with it. */
    synchronized void deleteCard(String token, String cardId) {
        JsonObject profile = session(token)[1];
        JsonObject card = card(profile, cardId);
        if (card == null) {
            throw new ApiError("CARD_NOT_FOUND", "La carte demandée n'existe pas");
        }
        for (JsonElement s : array(profile, "subscriptions")) {
            if (cardId.equals(str(s.getAsJsonObject(), "cardId"))) {
                throw new ApiError("CARD_LOCKED", "La carte demandée est verrouillée (liée à un abonnement en cours)");
            }
        }
        array(profile, "cards").remove(card);
    }

    synchronized JsonObject transportCard(String token, String number) {
        JsonObject account = session(token)[0];
        for (JsonElement e : array(account, "transportCards")) {
            if (number.equals(str(e.getAsJsonObject(), "number"))) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError("CARD_NOT_FOUND", "La carte demandée n'existe pas");
    }

    synchronized JsonObject updateTransportCard(String token, String number, int controlledIdentifier) {
        JsonObject account = session(token)[0];
        if (isBlank(number)) {
            throw new ApiError("CARD_NOT_FOUND", "La carte demandée n'existe pas");
        }
        JsonObject card = null;
        for (JsonElement e : array(account, "transportCards")) {
            if (number.equals(str(e.getAsJsonObject(), "number"))) {
                card = e.getAsJsonObject();
            }
        }
        if (card == null) {
            card = new JsonObject();
            card.addProperty("number", number);
            array(account, "transportCards").add(card);
        }
        card.addProperty("controlledIdentifier", controlledIdentifier);
        return card;
    }

    synchronized JsonObject subscriptions(String token) {
        JsonObject body = new JsonObject();
        body.add("subscriptions", array(session(token)[1], "subscriptions"));
        return body;
    }

    /**
     * Redeems a voucher code: it must exist, be active, not be past its end and not have been
     * used by this profile; it then puts its product in the wallet.
     */
    synchronized JsonObject redeemVoucher(String token, String code, String networkId) {
        JsonObject profile = session(token)[1];
        JsonObject voucher = null;
        for (JsonElement e : vouchers) {
            if (code != null && code.trim().equalsIgnoreCase(str(e.getAsJsonObject(), "code"))) {
                voucher = e.getAsJsonObject();
            }
        }
        if (voucher == null) {
            throw new ApiError("VOUCHER_NOT_FOUND", "Code promo introuvable");
        }
        if (!voucher.get("active").getAsBoolean()) {
            throw new ApiError("VOUCHER_INACTIVE", "Code promo désactivé");
        }
        if (hours(voucher, "expiresHours", Long.MAX_VALUE) <= System.currentTimeMillis()) {
            throw new ApiError("VOUCHER_EXPIRED", "Code promo expiré");
        }
        JsonArray usedBy = array(voucher, "usedBy");
        if (usedBy.contains(profile.get("userId"))) {
            throw new ApiError("VOUCHER_USER_LIMIT_REACHED", "La limite d’utilisations pour cet utilisateur a été atteinte");
        }
        String net = isBlank(networkId) ? "1" : networkId;
        JsonObject item = shopItem(network(net), str(voucher, "shopItemId"));
        if (item == null) {
            throw new ApiError("VOUCHER_RULES_NOT_MET", "Code promo non applicable");
        }
        issueTicket(profile, net, item, null);
        usedBy.add(profile.get("userId"));
        JsonObject body = new JsonObject();
        body.addProperty("message", str(voucher, "message"));
        return body;
    }

    // endregion

    // region texts, documents, files, push

    JsonObject text(String key) {
        JsonObject body = new JsonObject();
        body.add("text", root.getAsJsonObject("texts").get(key));
        return body;
    }

    synchronized JsonObject submission(String token, String title, String text) {
        JsonObject profile = session(token)[1];
        if (isBlank(title) || isBlank(text)) {
            throw new ApiError("ERROR_UNKNOWN", "Le sujet et le message sont requis");
        }
        JsonObject s = new JsonObject();
        s.addProperty("id", nextId("SUB-"));
        s.addProperty("userId", str(profile, "userId"));
        s.addProperty("title", title);
        s.addProperty("text", text);
        submissions.add(s);
        JsonObject body = new JsonObject();
        body.addProperty("id", str(s, "id"));
        return body;
    }

    synchronized String storeFile(String token, String name, byte[] content) throws IOException {
        session(token);
        if (content == null || content.length == 0) {
            throw new ApiError("ERROR_UNKNOWN", "Fichier vide");
        }
        String fileId = nextId("F-");
        File file = new File(uploadDir, fileId + "-" + new File(name == null ? "file" : name).getName());
        Files.write(file.toPath(), content);
        files.put(fileId, file);
        return fileId;
    }

    /** A stored file, or null. */
    synchronized File file(String fileId) {
        return files.get(fileId);
    }

    /** Stores a document of a type the network asks for; it then waits for review (PENDING). */
    synchronized JsonObject uploadDocument(String token, String type, String name, byte[] content) throws IOException {
        JsonObject profile = session(token)[1];
        boolean known = false;
        for (JsonElement e : array(network("1"), "documentTypes")) {
            known |= str(e.getAsJsonObject(), "document_type_id").equals(type);
        }
        if (!known) {
            throw new ApiError("ERROR_UNKNOWN", "Type de document inconnu");
        }
        String fileId = storeFile(token, name, content);
        JsonArray documents = array(profile, "documents");
        for (int i = documents.size() - 1; i >= 0; i--) {
            if (type.equals(str(documents.get(i).getAsJsonObject(), "document_type_id"))) {
                documents.remove(i);
            }
        }
        JsonObject document = new JsonObject();
        document.addProperty("id", fileId);
        document.addProperty("document_id", fileId);
        document.addProperty("document_type_id", type);
        document.addProperty("document_name", name);
        document.addProperty("status", "PENDING");
        documents.add(document);
        JsonObject body = new JsonObject();
        body.addProperty("id", fileId);
        body.addProperty("status", "PENDING");
        return body;
    }

    /**
     * Records a push subscription when its signature is right: SHA-1 of
     * "*userid*date*secret*" in lower-case hex.
     */
    synchronized boolean subscribePush(String appInfo, String terminalInfo, String securityInfo, String notifInfo) {
        try {
            JsonObject security = JsonParser.parseString(securityInfo).getAsJsonObject();
            String expected = sha1("*" + str(security, "userid") + "*" + str(security, "date") + "*" + str(root, "pushSecret") + "*");
            if (!expected.equals(str(security, "token"))) {
                return false;
            }
            JsonObject s = new JsonObject();
            s.add("app", JsonParser.parseString(appInfo));
            s.add("terminal", JsonParser.parseString(terminalInfo));
            s.add("notif", notifInfo == null ? JsonNull.INSTANCE : JsonParser.parseString(notifInfo));
            s.addProperty("userid", str(security, "userid"));
            pushSubscriptions.add(s);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    synchronized int pushSubscriptionCount() {
        return pushSubscriptions.size();
    }

    static String sha1(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // endregion

    String toJson(JsonElement element) {
        return new Gson().toJson(element);
    }
}
