// Stand-in for the ticket server (the "virtual ticket" API, its hosted payment page) and the ticket push server.
package stubs.ticket;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The ticket server on 127.0.0.1:8092, in-process, answering the paths of the app's
 * TorrolixTicketService in the BaseResponse envelope ({"status":"ok"|"ko","time",
 * "response":{...,"error":{"code","message","data"}},"exectime"}), the hosted payment page
 * (/pay/{orderId}) and the push subscription API (/push/subscribe/subscribe). Its data set is
 * ticket-data.json beside this file.
 */
public final class TicketServer {
    public static final int PORT = 8092;
    public static final String BASE_URL = "http://127.0.0.1:" + PORT + "/";

    private static HttpServer server;
    private static TicketData data;

    private TicketServer() {
    }

    /** Starts the server once; later calls do nothing. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            data = TicketData.load(openDataSet());
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
            http.createContext("/", TicketServer::handle);
            http.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "ticket-server");
                t.setDaemon(true);
                return t;
            }));
            http.start();
            server = http;
        } catch (IOException e) {
            throw new IllegalStateException("Ticket server could not start on port " + PORT, e);
        }
    }

    /** For tests only: makes the hosted payment page answer paid (true) or unpaid (false, the default). */
    public static synchronized void setPaymentsPaid(boolean paid) {
        start();
        data.paymentsPaid = paid;
    }

    /** For tests: how many push subscriptions the server has recorded. */
    public static synchronized int pushSubscriptionCount() {
        start();
        return data.pushSubscriptionCount();
    }

    private static InputStream openDataSet() throws IOException {
        String name = "stubs/ticket/ticket-data.json";
        InputStream resource = TicketServer.class.getClassLoader().getResourceAsStream(name);
        if (resource != null) {
            return resource;
        }
        File file = new File(System.getProperty("user.dir"), "stubs/" + name);
        return new FileInputStream(file);
    }

    // region HTTP

    /** One request: its method, path parts, query and body. */
    private static final class Request {
        final HttpExchange exchange;
        final String method;
        final String path;
        final Map<String, List<String>> query = new HashMap<>();
        final byte[] body;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getPath();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                    String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                    query.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
                }
            }
            this.body = exchange.getRequestBody().readAllBytes();
        }

        String q(String key) {
            List<String> values = query.get(key);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        JsonObject json() {
            if (body.length == 0) {
                return new JsonObject();
            }
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        /** Query token first, then the body's. */
        String token(JsonObject json) {
            String token = q("userToken");
            if (token == null && json != null && json.has("userToken") && !json.get("userToken").isJsonNull()) {
                token = json.get("userToken").getAsString();
            }
            return token;
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        long started = System.nanoTime();
        try {
            Request request = new Request(exchange);
            if (request.path.startsWith("/pay/")) {
                payPage(request);
                return;
            }
            if (request.path.startsWith("/payment/")) {
                send(exchange, 200, "text/html; charset=utf-8", "<html><body>Paiement terminé</body></html>".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (request.path.equals("/push/subscribe/subscribe")) {
                JsonObject answer = new JsonObject();
                boolean subscribed = data.subscribePush(request.q("appinfo"), request.q("terminalinfo"),
                        request.q("securityinfo"), request.q("notifinfo"));
                answer.addProperty("code", subscribed ? "ok" : "ko");
                sendJson(exchange, 200, answer);
                return;
            }
            Matcher stored = Pattern.compile("/files/([^/]+)").matcher(request.path);
            if (stored.matches() && request.method.equals("GET")) {
                File file = data.file(stored.group(1));
                if (file == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                } else {
                    send(exchange, 200, "application/octet-stream", java.nio.file.Files.readAllBytes(file.toPath()));
                }
                return;
            }
            Matcher print = Pattern.compile("/orders/([^/]+)/print").matcher(request.path);
            if (print.matches() && request.method.equals("GET")) {
                try {
                    send(exchange, 200, "application/pdf", data.invoice(request.q("userToken"), print.group(1)));
                } catch (ApiError e) {
                    sendJson(exchange, 404, envelope(null, e, started));
                }
                return;
            }
            JsonElement body;
            try {
                body = route(request);
            } catch (ApiError e) {
                sendJson(exchange, 200, envelope(null, e, started));
                return;
            }
            if (body == null) {
                ApiError notFound = new ApiError("ERROR_UNKNOWN", "Unknown path " + request.method + " " + request.path);
                sendJson(exchange, 404, envelope(null, notFound, started));
                return;
            }
            sendJson(exchange, 200, envelope(body, null, started));
        } catch (RuntimeException e) {
            sendJson(exchange, 500, envelope(null, new ApiError("ERROR_UNKNOWN", String.valueOf(e)), started));
        } finally {
            exchange.close();
        }
    }

    private static JsonObject envelope(JsonElement body, ApiError error, long started) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", error == null ? "ok" : "ko");
        envelope.addProperty("time", System.currentTimeMillis() / 1000);
        JsonObject response = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        if (error != null) {
            JsonObject e = new JsonObject();
            e.addProperty("code", error.code);
            e.addProperty("message", error.getMessage());
            e.add("data", error.data == null ? JsonNull.INSTANCE : error.data);
            e.add("info", error.data == null ? JsonNull.INSTANCE : error.data);
            response.add("error", e);
        }
        envelope.add("response", response);
        envelope.addProperty("exectime", (System.nanoTime() - started) / 1e9);
        return envelope;
    }

    private static void sendJson(HttpExchange exchange, int status, JsonElement json) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", data.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The hosted payment page: redirects to the order's return URL (unpaid unless a test said paid). */
    private static void payPage(Request request) throws IOException {
        String target = data.pay(request.path.substring("/pay/".length()), BASE_URL);
        if (target == null) {
            send(request.exchange, 404, "text/html; charset=utf-8", "<html><body>Commande inconnue</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        request.exchange.getResponseHeaders().set("Location", target);
        send(request.exchange, 302, "text/html; charset=utf-8", ("<html><body><a href=\"" + target + "\">Retour</a></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    // endregion

    // region API

    /** The answer's body for the request; null for an unknown path. */
    private static JsonElement route(Request r) throws IOException {
        String m = r.method;
        String p = r.path.length() > 1 && r.path.endsWith("/") ? r.path.substring(0, r.path.length() - 1) : r.path;
        Matcher matcher;
        if (m.equals("POST") && p.equals("/auth/login")) {
            return userBody(data.login(str(r.json(), "token")));
        }
        if (m.equals("POST") && p.equals("/auth/authenticate")) {
            JsonObject json = r.json();
            return userBody(data.authenticate(str(json, "identifier"), str(json, "credential")));
        }
        if (m.equals("POST") && p.equals("/auth/logout")) {
            data.logout(r.q("userToken"));
            return new JsonObject();
        }
        if (m.equals("GET") && p.equals("/users/me")) {
            return userBody(data.userView(r.q("userToken")));
        }
        if (m.equals("POST") && p.equals("/users")) {
            return userBody(data.createProfile(r.json()));
        }
        if (m.equals("PUT") && p.equals("/users/me")) {
            return userBody(data.updateUser(r.json()));
        }
        if (m.equals("DELETE") && (matcher = Pattern.compile("/users/me/profiles/([^/]+)").matcher(p)).matches()) {
            return userBody(data.deleteProfile(r.q("userToken"), matcher.group(1)));
        }
        if (m.equals("DELETE") && p.equals("/users/me")) {
            data.deleteAccount(r.q("userToken"));
            return new JsonObject();
        }
        if (m.equals("POST") && p.equals("/users/me/profile")) {
            JsonObject json = r.json();
            return userBody(data.switchProfile(r.token(json), str(json, "profileId")));
        }
        if (m.equals("POST") && p.equals("/users/me/documents")) {
            Map<String, Part> parts = multipart(r);
            Part file = parts.get("file");
            Part type = parts.get("type");
            if (file == null || type == null) {
                throw new ApiError("ERROR_UNKNOWN", "Le fichier et son type sont requis");
            }
            return data.uploadDocument(r.q("userToken"), new String(type.content, StandardCharsets.UTF_8).trim(), file.filename, file.content);
        }
        if (m.equals("POST") && p.equals("/files")) {
            Part file = multipart(r).get("file");
            if (file == null) {
                throw new ApiError("ERROR_UNKNOWN", "Le fichier est requis");
            }
            JsonObject body = new JsonObject();
            body.addProperty("fileId", data.storeFile(r.q("userToken"), file.filename, file.content));
            return body;
        }
        if (m.equals("GET") && p.equals("/networks")) {
            return data.networks();
        }
        if (m.equals("GET") && (matcher = Pattern.compile("/networks/([^/]+)/(config|stops|documents|products)").matcher(p)).matches()) {
            String id = matcher.group(1);
            switch (matcher.group(2)) {
                case "config":
                    return data.networkConfig(id);
                case "stops":
                    return data.stops(id);
                case "documents":
                    return data.networkDocuments(id, r.q("userToken"));
                default:
                    return data.products(id, r.q("userToken"));
            }
        }
        if (m.equals("GET") && p.equals("/od/stations")) {
            return data.stations(r.q("origin"), r.q("destination"), r.q("location"));
        }
        if (m.equals("GET") && p.equals("/od/products")) {
            return data.odProducts(r.q("networkId"), r.q("origin"), r.q("destination"));
        }
        if (m.equals("GET") && p.equals("/wallet")) {
            return data.wallet(r.q("userToken"));
        }
        if (m.equals("POST") && p.equals("/wallet/validate")) {
            return data.validate(r.json());
        }
        if (m.equals("POST") && p.equals("/wallet/remove")) {
            JsonObject json = r.json();
            data.removeTickets(r.token(json), json.has("ticketIds") ? json.getAsJsonArray("ticketIds") : null);
            return new JsonObject();
        }
        if (m.equals("GET") && p.equals("/orders")) {
            return data.history(r.q("userToken"));
        }
        if (m.equals("POST") && p.equals("/orders")) {
            return data.placeOrder(r.q("userToken"), r.q("networkId"), r.json(), BASE_URL,
                    r.q("successUrl"), r.q("errorUrl"), r.q("cancelUrl"));
        }
        if (m.equals("GET") && p.equals("/cards")) {
            return data.cards(r.q("userToken"), r.query.get("types"));
        }
        if (m.equals("DELETE") && (matcher = Pattern.compile("/cards/([^/]+)").matcher(p)).matches()) {
            data.deleteCard(r.q("userToken"), matcher.group(1));
            return new JsonObject();
        }
        if ((matcher = Pattern.compile("/cards/unregistered/([^/]+)").matcher(p)).matches()) {
            if (m.equals("GET")) {
                return data.transportCard(r.q("userToken"), matcher.group(1));
            }
            if (m.equals("PUT")) {
                String controlled = r.q("controlledIdentifier");
                return data.updateTransportCard(r.q("userToken"), matcher.group(1), controlled == null ? 0 : Integer.parseInt(controlled));
            }
        }
        if (m.equals("GET") && p.equals("/subscriptions")) {
            return data.subscriptions(r.q("userToken"));
        }
        if (m.equals("POST") && p.equals("/vouchers/redeem")) {
            JsonObject json = r.json();
            return data.redeemVoucher(r.token(json), str(json, "code"), str(json, "networkId"));
        }
        if (m.equals("GET") && (matcher = Pattern.compile("/texts/(tos|privacy|contact)").matcher(p)).matches()) {
            return data.text(matcher.group(1));
        }
        if (m.equals("POST") && p.equals("/submissions")) {
            JsonObject json = r.json();
            return data.submission(r.token(json), str(json, "title"), str(json, "text"));
        }
        if (m.equals("POST") && p.equals("/location")) {
            JsonObject json = r.json();
            data.session(r.token(json));
            return new JsonObject();
        }
        if (m.equals("GET") && (matcher = Pattern.compile("/test/error/([^/]+)").matcher(p)).matches()) {
            throw new ApiError(matcher.group(1), "Test error");
        }
        return null;
    }

    private static JsonObject userBody(JsonObject user) {
        JsonObject body = new JsonObject();
        body.add("user", user);
        return body;
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    // endregion

    // region multipart

    private static final class Part {
        String filename;
        byte[] content;
    }

    /** The parts of a multipart/form-data body, by name. */
    private static Map<String, Part> multipart(Request r) {
        Map<String, Part> parts = new HashMap<>();
        String type = r.exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundaryMatcher = type == null ? null : Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (boundaryMatcher == null || !boundaryMatcher.find()) {
            return parts;
        }
        byte[] boundary = ("--" + boundaryMatcher.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = r.body;
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headerStart = start + boundary.length + 2;
            if (headerStart > body.length || (body[start + boundary.length] == '-' && body[start + boundary.length + 1] == '-')) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, boundary, headerEnd);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                Part part = new Part();
                part.filename = filename.find() ? filename.group(1) : null;
                ByteArrayOutputStream content = new ByteArrayOutputStream();
                content.write(body, headerEnd + 4, Math.max(0, next - 2 - (headerEnd + 4)));
                part.content = content.toByteArray();
                parts.put(name.group(1), part);
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // endregion
}
