// Part of the small replacement for the app's backend, used by the tests and the start command.
package omrserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * HTTP side of the replacement backend: binds to localhost, decodes the form POSTs, routes each path
 * to its handler and writes the JSON reply. Every known path answers HTTP 200 with a JSON object;
 * a handler signals a refused request by throwing {@link Fail}, and the route's failure template
 * (the reply class's own shape, with the message in the fields that screen shows) is sent instead.
 */
public final class Server {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final ZoneId ZONE = ZoneId.systemDefault();
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MM/dd/uuuu").withResolverStyle(ResolverStyle.STRICT);
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss").withZone(ZONE);

    /** Failure templates: every string value "$" is replaced by the message. */
    static final String LIST = "{'success':0,'data':[],'error_code':'$'}";
    static final String PLAIN = "{'success':0,'error_code':'$'}";
    static final String TEXT = "{'success':0,'data':'','success_msg':'','error_code':'$','Msg':'$'}";

    interface Handler {
        JsonObject handle(Req r);
    }

    private static final class Route {
        final String fail;
        final Handler handler;

        Route(String fail, Handler handler) {
            this.fail = fail;
            this.handler = handler;
        }
    }

    /** Thrown by handlers to refuse a request; the message goes into the route's failure shape. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Fail(String message) {
            super(message, null, false, false);
        }
    }

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private State state;

    private Server(HttpServer http) {
        this.http = http;
        AccountApi.register(this);
        RechargeApi.register(this);
        MoneyApi.register(this);
        RequestApi.register(this);
        state = State.load();
    }

    /** Starts a server on 127.0.0.1; port 0 picks any free port. */
    public static Server start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            Server server = new Server(http);
            http.createContext("/", server::serve);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Reloads the seed and drops everything written since. */
    public synchronized void reset() {
        state = State.load();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("omrserver listening on http://localhost:" + server.port() + "/");
    }

    /** Registers a path (matched without regard to case, so /FORAPP/DTHInfo and /ForApp/... both route). */
    void on(String path, String failTemplate, Handler handler) {
        routes.put(path.toLowerCase(Locale.ROOT), new Route(failTemplate, handler));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Route route = routes.get(path.toLowerCase(Locale.ROOT));
            int code = 200;
            JsonObject reply;
            if (route == null) {
                code = 404;
                reply = fail(PLAIN, "Unknown path " + path);
            } else if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
                code = 405;
                reply = fail(route.fail, "Use POST");
            } else {
                Map<String, String> form = decode(body);
                synchronized (this) {
                    try {
                        reply = route.handler.handle(new Req(state, form));
                    } catch (Fail f) {
                        reply = fail(route.fail, f.getMessage());
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        reply = fail(route.fail, "Server error: " + e);
                    }
                }
            }
            byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(code, out.length);
            ex.getResponseBody().write(out);
        } finally {
            ex.close();
        }
    }

    /** application/x-www-form-urlencoded; keys are kept exactly as sent, spaces included. */
    static Map<String, String> decode(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    static JsonObject fail(String template, String message) {
        JsonObject o = new JsonParser().parse(template).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonPrimitive() && "$".equals(e.getValue().getAsString())) {
                e.setValue(new JsonPrimitive(message));
            }
        }
        return o;
    }

    // ---- reply building ----

    /** A JSON object from key/value pairs; null becomes "", collections become arrays. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) {
            return new JsonPrimitive("");
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) {
                a.add(json(x));
            }
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    static double r2(double x) {
        return Math.round(x * 100) / 100.0;
    }

    static String money(double x) {
        return String.format(Locale.ROOT, "%.2f", x);
    }

    /** The "/Date(ms)/" form the report screens split. */
    static String msDate(long t) {
        return "/Date(" + t + ")/";
    }

    static String time(long t) {
        return TIME.format(Instant.ofEpochMilli(t));
    }

    // ---- request access ----

    /** One request: its form fields, the state, and the checks every handler shares. */
    static final class Req {
        final State s;
        final Map<String, String> f;

        Req(State s, Map<String, String> f) {
            this.s = s;
            this.f = f;
        }

        /** Trimmed value, "" when absent. */
        String p(String key) {
            String v = f.get(key);
            return v == null ? "" : v.trim();
        }

        /** The value when the key was sent, else the given default. */
        String or(String key, String old) {
            return f.containsKey(key) ? p(key) : old;
        }

        /** Integer id ("3" or the app's float form "3.0"); -1 when absent or not a number. */
        int id(String key) {
            try {
                double d = Double.parseDouble(p(key));
                return d == Math.rint(d) && d >= 0 ? (int) d : -1;
            } catch (NumberFormatException e) {
                return -1;
            }
        }

        void sp() {
            if (!s.securityParam().equals(f.get("SecurityParam"))) {
                throw new Fail("Invalid security parameter");
            }
        }

        /** The member named by MemberID (after the SecurityParam check), without a password check. */
        State.Member member() {
            sp();
            State.Member m = s.members.get(id("MemberID"));
            if (m == null) {
                throw new Fail("Invalid member or password");
            }
            return m;
        }

        /** The caller, checked by MemberID and the password sent under the given key. */
        State.Member auth(String passwordKey) {
            State.Member m = member();
            if (!m.Password.equals(p(passwordKey))) {
                throw new Fail("Invalid member or password");
            }
            return m;
        }

        State.Member auth() {
            return auth("Password");
        }

        /** A positive amount with at most two decimals. */
        double amount() {
            String a = p("Amount");
            if (!a.matches("\\d+(\\.\\d{1,2})?") || Double.parseDouble(a) <= 0) {
                throw new Fail("Enter a valid amount");
            }
            return Double.parseDouble(a);
        }

        /** A positive whole amount (recharge reports carry int amounts). */
        int whole() {
            String a = p("Amount");
            if (!a.matches("\\d{1,7}(\\.0+)?") || Double.parseDouble(a) < 1) {
                throw new Fail("Enter a valid amount in whole rupees");
            }
            return (int) Double.parseDouble(a);
        }

        /** [start, end) in ms for MM/dd/yyyy dates; the end date is inclusive (whole day). */
        long[] range(String fromKey, String toKey) {
            try {
                LocalDate from = LocalDate.parse(p(fromKey), DAY);
                LocalDate to = LocalDate.parse(p(toKey), DAY);
                return new long[] {from.atStartOfDay(ZONE).toInstant().toEpochMilli(),
                        to.plusDays(1).atStartOfDay(ZONE).toInstant().toEpochMilli()};
            } catch (DateTimeParseException e) {
                throw new Fail("Enter dates as MM/dd/yyyy");
            }
        }
    }
}
