// Stand-in for the Winjigo backend (REST API and identity server), which can't be had here: a small
// HTTP server on the JDK's com.sun.net.httpserver, answering from the in-memory Store. The
// endpoints and JSON names follow the app's Retrofit services and Gson models.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class StubServer {

    /** The system property the app reads its base URL from (DomainsConstants.apiBaseUrl). */
    public static final String BASE_URL_PROPERTY = "winjigo.apiBaseUrl";

    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();

    /** Starts on a free localhost port and points the app at it. */
    public static StubServer start() {
        try {
            StubServer server = new StubServer();
            System.setProperty(BASE_URL_PROPERTY, server.baseUrl());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("The stand-in server did not start", e);
        }
    }

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        defineRoutes();
        defineChatRoutes();
        http.start();
        store.baseUrl(baseUrl());
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public String baseUrl() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    /** The state, to reset between tests or to look at what the app sent. */
    public Store store() {
        return store;
    }

    public void reset() {
        store.reset();
    }

    // ---- routes -----------------------------------------------------------------------------

    private void defineRoutes() {
        open("POST", "connect/token", r -> {
            Map<String, String> form = decode(r.body);
            String token = store.issueToken(form.get("username"), form.get("password"));
            // Any grant_type other than password also gets the error invalid_grant here, whereas
            // the OAuth 2 token endpoint standard answers a grant type it does not support with
            // unsupported_grant_type.
            if (!"password".equals(form.get("grant_type")) || token == null) {
                JsonObject error = new JsonObject();
                error.addProperty("error", "invalid_grant");
                return new Reply(400, error);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("access_token", token);
            answer.addProperty("token_type", "Bearer");
            answer.addProperty("expires_in", 3600);
            return new Reply(200, answer);
        });
        route("GET", "connect/userinfo", r -> ok(store.userInfo()));
        route("POST", "api/account/deactivate", r -> ok(store.deactivate(r.json())));

        route("GET", "api/v1/parents/details", r -> ok(store.parentDetails()));
        route("PUT", "api/v1/parents/language/([^/]+)", r -> {
            store.setLanguage(r.path(1));
            return Reply.EMPTY;
        });
        route("POST", "api/v1/parents/profile-picture", r -> {
            JsonElement image = r.json().get("Base64Image");
            store.setProfilePicture(image == null || image.isJsonNull() ? null : image.getAsString());
            return Reply.EMPTY;
        });
        // Open, as pictures are loaded without a session.
        open("GET", "pictures/([^/]+)", r -> new Reply(200, store.picture(r.path(1)), "image/jpeg"));
        route("GET", "api/v1/parents/payment-url", r -> ok(new JsonPrimitive(store.paymentUrl())));
        route("GET", "api/v1/configurations", r -> ok(store.configurations()));
        route("POST", "api/v1/notifications/registrations", r -> {
            store.register(r.json());
            return Reply.EMPTY;
        });
        route("DELETE", "api/v1/notifications/registrations/([^/]+)", r -> {
            store.unregister(r.path(1));
            return Reply.EMPTY;
        });

        route("GET", "api/v1/notifications", r -> ok(store.notifications(r.intQuery("skip"), r.intQuery("take"))));
        route("GET", "api/v1/notifications/counts", r -> ok(store.notificationCounts(r.query("lastUrgentDate"))));
        route("GET", "api/v1/announcements", r -> ok(store.announcements()));
        route("POST", "api/v1/announcements/([0-9]+)/seen", r -> {
            store.markAnnouncementSeen(Integer.parseInt(r.path(1)));
            return Reply.EMPTY;
        });

        route("GET", "api/v1/students", r -> {
            r.checkRole();
            return ok(store.children());
        });
        route("POST", "api/v1/students/timetable", r -> {
            r.checkRole();
            JsonObject body = r.json();
            return ok(store.timetable(body.get("studentId").getAsInt(),
                    Store.day(text(body.get("weekStartDate"))), Store.day(text(body.get("weekEndDate")))));
        });
        route("GET", "api/v1/students/([^/]+)/language/([^/]+)/([^/]+)", r -> {
            r.checkRole();
            return ok(store.addChild(r.path(1)));
        });
        route("DELETE", "api/v1/students/([^/]+)", r -> {
            r.checkRole();
            store.deleteChild(r.path(1));
            return Reply.EMPTY;
        });
        route("GET", "api/v1/students/([^/]+)/courses", r -> {
            r.checkRole();
            return ok(store.courses(r.path(1)));
        });
        route("GET", "api/v1/students/([^/]+)/courses/([^/]+)/info", r -> ok(store.roundBasicInfo(r.path(1), r.path(2))));

        route("GET", "api/ExternalLinks/GetExternalLinks", r -> {
            r.checkRole();
            return ok(store.externalLinks(r.query("organizationId")));
        });
        route("GET", "api/ExternalLinks/GetExternalLinkUrl", r -> {
            r.checkRole();
            return ok(new JsonPrimitive(store.externalLinkUrl(r.intQuery("linkId"), r.query("provider"))));
        });
        route("GET", "plugins/scoresheetcert/api/auth/cookie", r -> {
            Reply reply = new Reply(200, null);
            reply.headers.put("Set-Cookie", ".AspNetCore.Identity.Application=cert-" + r.token + "; path=/; secure; httponly");
            return reply;
        });

        route("GET", "api/BehaviourApi/GetBehaviorByUserId", r ->
                ok(store.behaviourSummary(r.intQuery("studentId"), r.day("fromDate"), r.day("toDate"))));
        route("GET", "api/BehaviourApi/GetStudentBehaviours", r ->
                ok(store.behaviours(r.intQuery("studentId"), r.intQuery("skip"), r.intQuery("take"))));
        route("GET", "api/AttendanceApi/GetAttendanceSummaryByStudentId", r ->
                ok(store.attendanceSummary(r.intQuery("studentId"), r.day("fromDate"), r.day("toDate"))));
        route("GET", "api/material/GetAllMaterialByUserId", r -> {
            String type = r.query("studentMaterialTypes");
            List<JsonObject> tasks = store.tasks(r.intQuery("userId"), type == null ? null : Integer.valueOf(type),
                    r.day("fromDate"), r.day("toDate"));
            return r.isCount() ? count(tasks) : ok(wrap("materials", tasks));
        });
        route("GET", "api/Survey/GetAllUserSurveys", r -> {
            List<JsonObject> surveys = store.surveys(r.intQuery("userId"), r.day("fromDate"), r.day("toDate"));
            // counted as the app lists them: the active ones
            return r.isCount() ? count(surveys.stream().filter(s -> s.get("IsActive").getAsBoolean()).toList())
                    : ok(wrap("Surveys", surveys));
        });
        defineLegacyFileRoutes();
    }

    // ---- legacy screens: attachment files ------------------------------------------------------

    /**
     * Files linked from materials and announcements, and the pictures that behaviour rows name
     * (IconURL, under images/). Open, as links and pictures are followed without a session (by
     * viewers, browsers, the download manager and the image loader).
     */
    private void defineLegacyFileRoutes() {
        open("GET", "files/([^/]+)", r -> {
            String[] file = store.file(r.path(1));
            return new Reply(200, file[0], file[1]);
        });
        open("GET", "images/(.+)\\.png", r -> new Reply(200, placeholderPng(r.path(1)), "image/png"));
    }

    /** A plain picture: one solid shape on a clear ground, its form and colour computed from the path. */
    private static byte[] placeholderPng(String path) {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.getHSBColor((path.hashCode() & 0xFF) / 255f, 0.7f, 0.85f));
        if ((path.hashCode() & 1) == 0) graphics.fillOval(4, 4, 40, 40);
        else graphics.fillRect(4, 4, 40, 40);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    // ---- chat members -----------------------------------------------------------------------

    private void defineChatRoutes() {
        route("GET", "api/v1/chat/members", r -> ok(store.chatMembers(r.query("search"))));
    }

    private static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    /** displayMode 1: only how many a listing (displayMode 0) would hold. */
    private static Reply count(List<JsonObject> items) {
        JsonObject answer = new JsonObject();
        answer.addProperty("Count", items.size());
        return ok(answer);
    }

    private static JsonObject wrap(String key, List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        JsonObject answer = new JsonObject();
        answer.add(key, array);
        return answer;
    }

    private static String text(JsonElement element) {
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    // ---- HTTP plumbing ----------------------------------------------------------------------

    private interface Handler {
        Reply handle(Request request);
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.path = Pattern.compile("/" + path, Pattern.CASE_INSENSITIVE);
            this.open = open;
            this.handler = handler;
        }
    }

    private void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, false, handler));
    }

    private void open(String method, String path, Handler handler) {
        routes.add(new Route(method, path, true, handler));
    }

    private static final class Reply {
        static final Reply EMPTY = new Reply(200, null);

        final int status;
        final byte[] body;
        final String contentType;
        final Map<String, String> headers = new HashMap<>();

        Reply(int status, JsonElement body) {
            this(status, body == null ? null : GSON.toJson(body), "application/json; charset=utf-8");
        }

        Reply(int status, String body, String contentType) {
            this(status, body == null ? null : body.getBytes(StandardCharsets.UTF_8), contentType);
        }

        Reply(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }
    }

    private final class Request {
        final Matcher path;
        final Map<String, String> query;
        final HttpExchange exchange;
        final String body;
        String token;

        Request(Matcher path, HttpExchange exchange, String body) {
            this.path = path;
            this.exchange = exchange;
            this.query = decode(exchange.getRequestURI().getRawQuery());
            this.body = body;
        }

        String path(int group) {
            return path.group(group);
        }

        String query(String name) {
            return query.get(name);
        }

        int intQuery(String name) {
            try {
                return Integer.parseInt(query(name));
            } catch (NumberFormatException e) {
                throw new Store.Failure(400, name + " must be a number.");
            }
        }

        LocalDate day(String name) {
            return Store.day(query(name));
        }

        boolean isCount() {
            return "1".equals(query("displayMode"));
        }

        JsonObject json() {
            try {
                return JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Store.Failure(400, "The body must be a JSON object.");
            }
        }

        void checkRole() {
            store.checkRole(exchange.getRequestHeaders().getFirst("RoleId"), exchange.getRequestHeaders().getFirst("SchoolId"));
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            reply = dispatch(exchange, body);
        } catch (Store.Failure failure) {
            reply = new Reply(failure.status, failure.getMessage(), "text/plain; charset=utf-8");
        } catch (RuntimeException e) {
            reply = new Reply(500, String.valueOf(e), "text/plain; charset=utf-8");
        }
        reply.headers.forEach((name, value) -> exchange.getResponseHeaders().add(name, value));
        if (reply.body == null) {
            exchange.sendResponseHeaders(reply.status, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.status, reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    private Reply dispatch(HttpExchange exchange, String body) {
        String path = exchange.getRequestURI().getPath();
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher matcher = route.path.matcher(path);
            if (!matcher.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(exchange.getRequestMethod())) continue;
            Request request = new Request(matcher, exchange, body);
            if (!route.open) {
                String authorization = exchange.getRequestHeaders().getFirst("Authorization");
                request.token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7) : null;
                // A 401 from this stub carries no WWW-Authenticate header, which HTTP requires on
                // every 401 response.
                if (!store.isToken(request.token)) return new Reply(401, null);
            }
            return route.handler.handle(request);
        }
        // A 405 here carries no Allow header naming the methods the path does take, which HTTP
        // requires of a 405 response.
        return new Reply(pathKnown ? 405 : 404, null);
    }

    /** Form or query text into a map; null gives an empty map. */
    private static Map<String, String> decode(String text) {
        Map<String, String> values = new HashMap<>();
        if (text == null || text.isEmpty()) return values;
        for (String pair : text.split("&")) {
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            values.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }
}
