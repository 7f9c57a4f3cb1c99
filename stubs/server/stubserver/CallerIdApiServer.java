// Stand-in for the store's caller-ID API (ApiConstants.BASE_URL), which can't be had here: a small
// working server on com.sun.net.httpserver for the tests. It keeps the stores, users and customers
// of data.json, issues and checks tokens, refreshes them, looks callers up by number within the
// token's store and records each caller-ID log. Errors come as {"Message": ..., "Status": ...}.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class CallerIdApiServer {
    private static final long TOKEN_LIFETIME_MILLIS = 60 * 60 * 1000;

    static class Store { int id; String name; }
    static class User { int id; int userId; String userName; String password; String screenName; int storeId; }
    static class Customer { int id; int storeId; String name; String phoneNumber; String address; Double totalOrderDebt; String lastOrderDate; }
    static class Data { List<Store> stores; List<User> users; List<Customer> customers; }
    static class Session { User user; String refreshToken; long expiresAt; }

    private final Gson gson = new Gson();
    private final Data data;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final List<JsonObject> logs = new CopyOnWriteArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;

    public CallerIdApiServer() throws IOException {
        try (Reader reader = new InputStreamReader(
                CallerIdApiServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, Data.class);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/v1/auth/login", exchange -> handle(exchange, this::login));
        server.createContext("/api/v1/auth/refresh-token", exchange -> handle(exchange, this::refreshToken));
        server.createContext("/api/v1/caller-id-logs/create", exchange -> handle(exchange, this::createLog));
        server.start();
    }

    /** The base URL the app takes through the api.base.url system property. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1/";
    }

    /** Ends the life of every token issued so far; their refresh tokens still work. */
    public void expireTokens() {
        sessions.values().forEach(session -> session.expiresAt = 0);
    }

    public List<JsonObject> logs() {
        return logs;
    }

    public void stop() {
        server.stop(0);
    }

    private interface Handler {
        JsonObject answer(JsonObject body, HttpExchange exchange) throws ApiError;
    }

    private static class ApiError extends Exception {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private void handle(HttpExchange exchange, Handler handler) throws IOException {
        int status = 200;
        JsonObject answer;
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            if (!"POST".equals(exchange.getRequestMethod())) {
                throw new ApiError(405, "Yalnızca POST kabul edilir");
            }
            JsonObject body = gson.fromJson(reader, JsonObject.class);
            answer = handler.answer(body == null ? new JsonObject() : body, exchange);
        } catch (ApiError e) {
            status = e.status;
            answer = new JsonObject();
            answer.addProperty("Message", e.getMessage());
            answer.addProperty("Status", e.status);
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject login(JsonObject body, HttpExchange exchange) throws ApiError {
        String userName = text(body, "userName");
        String password = text(body, "password");
        for (User user : data.users) {
            if (user.userName.equals(userName) && user.password.equals(password)) {
                return issueTokens(user);
            }
        }
        throw new ApiError(401, "Kullanıcı adı veya şifre hatalı");
    }

    private JsonObject refreshToken(JsonObject body, HttpExchange exchange) throws ApiError {
        String token = text(body, "token");
        Session session = token == null ? null : sessions.get(token);
        if (session == null || !session.refreshToken.equals(text(body, "refreshToken"))) {
            throw new ApiError(401, "Oturum yenilenemedi, tekrar giriş yapınız");
        }
        sessions.remove(token);
        return issueTokens(session.user);
    }

    private JsonObject createLog(JsonObject body, HttpExchange exchange) throws ApiError {
        User user = authorizedUser(exchange.getRequestHeaders().getFirst("Authorization"));
        String phoneNumber = text(body, "phoneNumber");
        if (phoneNumber == null || phoneNumber.isBlank()) {
            throw new ApiError(400, "Telefon numarası boş olamaz");
        }
        Customer customer = null;
        for (Customer candidate : data.customers) {
            if (candidate.storeId == user.storeId
                    && lastTenDigits(candidate.phoneNumber).equals(lastTenDigits(phoneNumber))) {
                customer = candidate;
            }
        }
        JsonObject log = body.deepCopy();
        log.addProperty("storeId", user.storeId);
        log.addProperty("userId", user.userId);
        log.addProperty("customerId", customer == null ? null : customer.id);
        logs.add(log);

        JsonObject answer = new JsonObject();
        answer.addProperty("storeId", user.storeId);
        answer.addProperty("storeName", store(user.storeId).name);
        if (customer != null) {
            if (customer.address != null) {
                JsonObject address = new JsonObject();
                address.addProperty("customerId", customer.id);
                address.addProperty("description", customer.address);
                answer.add("address", address);
            }
            answer.addProperty("customerName", customer.name);
            answer.addProperty("totalOrderDebt", customer.totalOrderDebt);
            answer.addProperty("lastOrderDate", customer.lastOrderDate);
        }
        return answer;
    }

    private User authorizedUser(String authorization) throws ApiError {
        String prefix = "Bearer ";
        Session session = authorization == null || !authorization.startsWith(prefix)
                ? null : sessions.get(authorization.substring(prefix.length()));
        if (session == null || session.expiresAt < System.currentTimeMillis()) {
            throw new ApiError(401, "Oturumun süresi doldu");
        }
        return session.user;
    }

    private JsonObject issueTokens(User user) {
        Session session = new Session();
        session.user = user;
        session.refreshToken = newToken();
        session.expiresAt = System.currentTimeMillis() + TOKEN_LIFETIME_MILLIS;
        String token = newToken();
        sessions.put(token, session);

        JsonObject answer = new JsonObject();
        answer.addProperty("id", user.id);
        answer.addProperty("userId", user.userId);
        answer.addProperty("screenName", user.screenName);
        answer.addProperty("storeId", user.storeId);
        answer.addProperty("storeName", store(user.storeId).name);
        answer.addProperty("token", token);
        answer.addProperty("refreshToken", session.refreshToken);
        return answer;
    }

    private Store store(int id) {
        for (Store store : data.stores) {
            if (store.id == id) {
                return store;
            }
        }
        throw new IllegalStateException("data.json has no store " + id);
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static String lastTenDigits(String phoneNumber) {
        String digits = phoneNumber.replaceAll("\\D", "");
        return digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
    }
}
