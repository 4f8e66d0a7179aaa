/*
 * Stand-in for the Syneza backend (no server can be had): a small HTTP server on the JDK's
 * com.sun.net.httpserver with Gson, serving every data.api.ApiService call with real state kept in
 * memory: users, tokens, OTPs, carts, cards, addresses, orders, ratings and favourites. The catalogue
 * comes from /backend/seed.json.
 * Every business outcome is HTTP 200 with `code` and `message` in the JSON body. One control route,
 * POST api/dev/order-status, lets a test or a run play the restaurant and the driver.
 *
 * Run alone: java -cp <classes>:<gson> backend.BackendServer [port]   (default 8080)
 * In-process: BackendServer s = BackendServer.start(0); ... s.port() ... s.stop();
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class BackendServer {

    // ---- state ----

    static class User {
        String id, name, email, mobile, countryCode, faceBookId, googleId;
        String password;
        final List<JsonObject> addresses = new ArrayList<JsonObject>();
        final List<JsonObject> cards = new ArrayList<JsonObject>();
        final Set<String> favourites = new LinkedHashSet<String>();
    }

    static class Line {
        String id, itemId, itemName, size, note;
        int quantity;
        Catalogue.Priced priced;
    }

    static class Cart {
        String vendorId;
        int orderType;
        String couponCode = "";
        long tip;
        final List<Line> lines = new ArrayList<Line>();
    }

    static class Otp {
        int code;
        String userId;
        long expires;
    }

    static class Order {
        JsonObject json;
        String userId;
        boolean ratingAsked;
    }

    /** A business outcome other than 200: answered as HTTP 200 with this code and message. */
    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private interface Handler {
        JsonObject handle(JsonObject p, User user, String token);
    }

    private static class Route {
        final String verb;
        final boolean auth;
        final Handler handler;

        Route(boolean auth, Handler handler, String verb) {
            this.auth = auth;
            this.handler = handler;
            this.verb = verb;
        }
    }

    private static final long OTP_MILLIS = 10 * 60 * 1000L;
    private static final Gson GSON = new Gson();

    private final Catalogue cat = new Catalogue();
    private final Map<String, User> users = new LinkedHashMap<String, User>();
    private final Map<String, String> sessions = new HashMap<String, String>();
    private final Map<String, Otp> otps = new HashMap<String, Otp>();
    private final Map<String, Cart> carts = new HashMap<String, Cart>();
    private final List<Order> orders = new ArrayList<Order>();
    private final Map<String, Route> routes = new HashMap<String, Route>();
    private final SecureRandom random = new SecureRandom();
    private long idCounter;
    private int nextOrderNo = 100001;

    private final HttpServer server;
    private final ExecutorService executor;

    private BackendServer(int port) throws IOException {
        registerRoutes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
    }

    /** Starts a server with a fresh state from the seed on localhost; port 0 picks a free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the backend on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        try {
            executor.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer s = start(port);
        System.out.println("Syneza backend listening on http://localhost:" + s.port() + "/");
    }

    // ---- HTTP plumbing ----

    private void serve(HttpExchange ex) throws IOException {
        int http = 200;
        JsonObject out;
        try {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            while (path.endsWith("/")) {
                path = path.substring(0, path.length() - 1);
            }
            Route route = routes.get(path);
            if (route == null) {
                http = 404;
                out = reply(404, "Not found");
            } else if (!route.verb.equals(ex.getRequestMethod())) {
                http = 405;
                out = reply(405, "Method not allowed");
            } else {
                out = call(route, ex);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            http = 500;
            out = reply(500, "Internal error");
        }
        byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(http, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    private JsonObject call(Route route, HttpExchange ex) throws IOException {
        JsonObject p = new JsonObject();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                p.addProperty(key, value);
            }
        }
        String body = readBody(ex.getRequestBody()).trim();
        if (!body.isEmpty()) {
            JsonElement parsed;
            try {
                parsed = GSON.fromJson(body, JsonElement.class);
            } catch (JsonSyntaxException e) {
                return reply(400, "Malformed request");
            }
            if (parsed == null || !parsed.isJsonObject()) {
                return reply(400, "Malformed request");
            }
            for (Map.Entry<String, JsonElement> e : parsed.getAsJsonObject().entrySet()) {
                p.add(e.getKey(), e.getValue());
            }
        }
        String token = ex.getRequestHeaders().getFirst("Authorization");
        synchronized (this) {
            try {
                User user = null;
                if (route.auth) {
                    String userId = token == null ? null : sessions.get(token);
                    user = userId == null ? null : users.get(userId);
                    if (user == null) {
                        throw new Fail(401, "Your session has expired. Please log in again.");
                    }
                }
                return route.handler.handle(p, user, token);
            } catch (Fail f) {
                return reply(f.code, f.getMessage());
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buf.write(chunk, 0, n);
        }
        in.close();
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    // ---- lenient readers of the app's values (numbers may come as strings, null means absent) ----

    static String str(JsonObject p, String key) {
        JsonElement e = p.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String text(JsonObject p, String key) {
        String s = str(p, key);
        return s == null ? "" : s.trim();
    }

    static Double num(JsonObject p, String key) {
        String s = str(p, key);
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        try {
            double d = Double.parseDouble(s.trim());
            return Double.isNaN(d) || Double.isInfinite(d) ? null : d;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static boolean bool(JsonObject p, String key) {
        String s = str(p, key);
        return s != null && (s.trim().equalsIgnoreCase("true") || s.trim().equals("1"));
    }

    static JsonArray array(JsonObject p, String key) {
        JsonElement e = p.get(key);
        if (e != null && e.isJsonPrimitive()) {
            try {
                e = GSON.fromJson(e.getAsString(), JsonElement.class);
            } catch (JsonSyntaxException x) {
                e = null;
            }
        }
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject reply(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject ok(String message) {
        return reply(200, message);
    }

    /** A list under `data`; the message says whether it is empty. */
    private static JsonObject listReply(JsonArray list, String emptyMessage, String message) {
        JsonObject o = ok(list.size() == 0 ? emptyMessage : message);
        o.add("data", list);
        return o;
    }

    // ---- helpers of the state ----

    private String newId() {
        idCounter++;
        return String.format("%08x%016x", System.currentTimeMillis() / 1000L, idCounter);
    }

    private String newToken(User user) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        sessions.put(sb.toString(), user.id);
        return sb.toString();
    }

    private static boolean passwordMatches(User user, String password) {
        return user.password != null && user.password.equals(password);
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    private User userByEmail(String email) {
        if (email == null || email.trim().isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (u.email != null && u.email.equalsIgnoreCase(email.trim())) {
                return u;
            }
        }
        return null;
    }

    private User userByIdentity(String identity) {
        User u = userByEmail(identity);
        if (u != null) {
            return u;
        }
        String d = digits(identity);
        if (d.isEmpty() || identity.contains("@")) {
            return null;
        }
        for (User x : users.values()) {
            if (!digits(x.mobile).isEmpty() && d.equals(digits(x.countryCode) + digits(x.mobile))) {
                return x;
            }
        }
        return null;
    }

    private static JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", u.id);
        o.addProperty("name", u.name == null ? "" : u.name);
        o.addProperty("email", u.email == null ? "" : u.email);
        o.addProperty("mobile", u.mobile == null ? "" : u.mobile);
        o.addProperty("countryCode", u.countryCode == null ? "" : u.countryCode);
        o.addProperty("imageURL", "");
        return o;
    }

    /** The one reply of every log-in, sign-up and OTP check. */
    private JsonObject session(int code, String message, User u) {
        JsonObject o = reply(code, message);
        o.addProperty("accessToken", newToken(u));
        o.addProperty("adminId", cat.adminId);
        o.addProperty("userId", u.id);
        o.add("data", userJson(u));
        return o;
    }

    private JsonObject addressJson(String id, int addType, String googleAddress, String houseNo, String detail,
                                   double lat, double lng) {
        JsonObject a = new JsonObject();
        a.addProperty("_id", id);
        a.addProperty("addType", addType);
        a.addProperty("googleAddress", googleAddress);
        a.addProperty("houseNo", houseNo);
        a.addProperty("addressDetail", detail);
        JsonArray geo = new JsonArray();
        geo.add(new JsonPrimitive(lng));
        geo.add(new JsonPrimitive(lat));
        a.add("geoAddress", geo);
        return a;
    }

    private static double addressLat(JsonObject a) {
        return a.getAsJsonArray("geoAddress").get(1).getAsDouble();
    }

    private static double addressLng(JsonObject a) {
        return a.getAsJsonArray("geoAddress").get(0).getAsDouble();
    }

    private static JsonObject findById(List<JsonObject> list, String id) {
        for (JsonObject o : list) {
            if (o.get("_id").getAsString().equals(id)) {
                return o;
            }
        }
        return null;
    }

    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static boolean inRange(JsonObject vendor, JsonObject address) {
        return km(Catalogue.lat(vendor), Catalogue.lng(vendor), addressLat(address), addressLng(address))
                <= vendor.get("deliveryRangeKm").getAsDouble();
    }

    private Cart cartOf(User u) {
        Cart c = carts.get(u.id);
        if (c == null) {
            c = new Cart();
            carts.put(u.id, c);
        }
        return c;
    }

    private static void empty(Cart c) {
        c.lines.clear();
        c.vendorId = null;
        c.couponCode = "";
        c.tip = 0;
    }

    private Order orderOf(User u, String id) {
        for (Order o : orders) {
            if (o.userId.equals(u.id) && o.json.get("_id").getAsString().equals(id)) {
                return o;
            }
        }
        throw new Fail(404, "Order not found");
    }

    private static int intOf(JsonObject o, String key) {
        return o.get(key).getAsInt();
    }

    // ---- pricing of a cart ----

    private static class Totals {
        long itemTotal, tax, miamiBeachTax, deliverCharge, couponAmount, total;
        int qty;
    }

    private JsonObject coupon(String code) {
        JsonObject c = code == null ? null : cat.coupons.get(code.trim().toUpperCase());
        if (c == null) {
            throw new Fail(404, "Invalid coupon code");
        }
        return c;
    }

    private Totals totals(Cart c, int orderType, String couponCode) {
        Totals t = new Totals();
        JsonObject vendor = cat.vendors.get(c.vendorId);
        for (Line l : c.lines) {
            t.itemTotal += l.priced.unit * l.quantity;
            t.qty += l.quantity;
        }
        t.tax = Math.round(t.itemTotal * cat.taxPercent / 100.0);
        t.miamiBeachTax = Catalogue.flag(vendor, "miamiBeach") ? Math.round(t.itemTotal * cat.miamiBeachPercent / 100.0) : 0;
        t.deliverCharge = orderType == 0 ? Catalogue.cents(vendor, "deliveryFee") : 0;
        if (couponCode != null && !couponCode.trim().isEmpty()) {
            JsonObject coupon = coupon(couponCode);
            long minOrder = Catalogue.cents(coupon, "minOrder");
            if (t.itemTotal < minOrder) {
                throw new Fail(400, String.format("This coupon needs an order of at least $%.2f", minOrder / 100.0));
            }
            int type = intOf(coupon, "discountType");
            long discount = Catalogue.cents(coupon, "discount");
            if (type == 0) {
                t.couponAmount = Math.min(discount, t.itemTotal);
            } else if (type == 1) {
                t.couponAmount = Math.round(t.itemTotal * discount / 100.0);
            } else {
                t.deliverCharge = 0;
            }
        }
        t.total = Math.max(0, t.itemTotal + t.tax + t.miamiBeachTax + t.deliverCharge - t.couponAmount);
        return t;
    }

    private Cart nonEmptyCart(User u, int code) {
        Cart c = cartOf(u);
        if (c.lines.isEmpty()) {
            throw new Fail(code, "Your cart is empty");
        }
        return c;
    }

    private static JsonObject lineJson(Line l) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", l.id);
        o.addProperty("itemId", l.itemId);
        o.addProperty("itemName", l.itemName);
        o.addProperty("size", l.priced.size);
        o.addProperty("quantity", l.quantity);
        o.addProperty("itemPrice", l.priced.unit);
        o.addProperty("totalPrice", l.priced.unit * l.quantity);
        o.addProperty("note", l.note == null ? "" : l.note);
        o.add("addOns", l.priced.addOns.deepCopy());
        o.add("choices", l.priced.choices.deepCopy());
        return o;
    }

    private JsonObject cartSummary(Cart c, String message) {
        JsonObject o = ok(message);
        long total = 0;
        int qty = 0;
        for (Line l : c.lines) {
            total += l.priced.unit * l.quantity;
            qty += l.quantity;
        }
        o.addProperty("totalQty", qty);
        o.addProperty("totalAmt", total);
        return o;
    }

    /** Reads and prices the line of an add/update body. */
    private Line requestedLine(JsonObject p) {
        String itemId = text(p, "itemId");
        JsonObject dish = cat.dishes.get(itemId);
        if (dish == null) {
            throw new Fail(404, "Item not found");
        }
        Double qty = num(p, "quantity");
        if (qty == null || qty < 1 || qty != Math.floor(qty)) {
            throw new Fail(400, "Please select a quantity of at least 1");
        }
        Line l = new Line();
        l.itemId = itemId;
        l.itemName = Catalogue.text(dish, "name");
        l.quantity = qty.intValue();
        l.note = text(p, "note");
        l.priced = cat.price(dish, text(p, "size"), array(p, "addOns"), array(p, "choices"), false);
        return l;
    }

    private static Set<String> ids(JsonArray a, String key) {
        Set<String> s = new LinkedHashSet<String>();
        for (JsonElement e : a) {
            s.add(e.getAsJsonObject().get(key).getAsString());
        }
        return s;
    }

    private void addLine(Cart c, Line l) {
        for (Line x : c.lines) {
            if (x.itemId.equals(l.itemId) && x.priced.size.equals(l.priced.size) && x.note.equals(l.note)
                    && ids(x.priced.addOns, "_id").equals(ids(l.priced.addOns, "_id"))
                    && ids(x.priced.choices, "choiceItemId").equals(ids(l.priced.choices, "choiceItemId"))) {
                x.quantity += l.quantity;
                return;
            }
        }
        l.id = newId();
        c.lines.add(l);
    }

    private Line lineOf(Cart c, String lineId) {
        for (Line l : c.lines) {
            if (l.id.equals(lineId)) {
                return l;
            }
        }
        throw new Fail(404, "This item is no longer in your cart");
    }

    // ---- routes ----

    private void route(String path, boolean auth, Handler h, String verb) {
        routes.put(path, new Route(auth, h, verb));
    }

    private void registerRoutes() {
        // accounts (no token)
        route("api/user/login", false, (p, none, token) -> {
            User u = userByEmail(text(p, "email"));
            if (u == null || !passwordMatches(u, str(p, "password"))) {
                throw new Fail(400, "Invalid email or password");
            }
            return session(200, "Logged in successfully", u);
        }, "POST");
        route("api/user/login/facebook", false, (p, none, token) -> socialLogin(p, "faceBookId"), "POST");
        route("api/user/login/google", false, (p, none, token) -> socialLogin(p, "googleId"), "POST");
        route("api/user/register", false, (p, none, token) -> register(p), "POST");
        route("api/user/forgot-password", false, (p, none, token) -> {
            String identity = text(p, "identity");
            User u = userByIdentity(identity);
            if (u == null) {
                throw new Fail(404, "No account found for " + identity);
            }
            Otp otp = new Otp();
            otp.code = 1000 + random.nextInt(9000);
            otp.userId = u.id;
            otp.expires = System.currentTimeMillis() + OTP_MILLIS;
            otps.put(identity.toLowerCase(), otp);
            System.out.println("[backend] OTP for " + identity + ": " + otp.code);
            return ok("OTP sent");
        }, "POST");
        route("api/user/verify-otp", false, (p, none, token) -> {
            String identity = text(p, "identity").toLowerCase();
            Otp otp = otps.get(identity);
            Double code = num(p, "otp");
            if (otp == null || code == null || otp.expires < System.currentTimeMillis()
                    || code.intValue() != otp.code) {
                throw new Fail(400, "Invalid OTP");
            }
            otps.remove(identity);
            return session(200, "OTP verified", users.get(otp.userId));
        }, "POST");

        // accounts (token)
        route("api/user/reset-password", true, (p, u, token) -> {
            String password = str(p, "password");
            if (password == null || password.trim().isEmpty()) {
                throw new Fail(400, "Please enter a new password");
            }
            u.password = password;
            return ok("Password reset successfully");
        }, "POST");
        route("api/user/change-password", true, (p, u, token) -> {
            if (!passwordMatches(u, str(p, "oldPassword"))) {
                throw new Fail(400, "Old password is incorrect");
            }
            String password = str(p, "newPassword");
            if (password == null || password.trim().isEmpty()) {
                throw new Fail(400, "Please enter a new password");
            }
            u.password = password;
            return ok("Password changed successfully");
        }, "POST");
        route("api/user/logout", false, (p, none, token) -> {
            if (token != null) {
                sessions.remove(token);
            }
            return ok("Logged out successfully");
        }, "GET");

        // catalogue
        route("api/home", true, (p, u, token) -> home(p, u), "GET");
        route("api/search", true, (p, u, token) -> search(p), "GET");
        route("api/item", true, (p, u, token) -> {
            JsonObject dish = cat.dishes.get(text(p, "itemsId"));
            if (dish == null) {
                throw new Fail(404, "Item not found");
            }
            JsonObject o = ok("Item detail");
            o.add("data", new JsonArray());
            o.add("trendingRestaurant", new JsonArray());
            o.add("dataNew", new JsonArray());
            JsonArray items = new JsonArray();
            items.add(cat.dishJson(dish));
            o.add("trandingItem", items);
            o.addProperty("isRatingAsk", false);
            return o;
        }, "GET");
        route("api/vendor", true, (p, u, token) -> vendorMenu(p, u), "GET");

        // cart
        route("api/cart", true, (p, u, token) -> myCart(p, u), "GET");
        route("api/cart/add", true, (p, u, token) -> {
            Line l = requestedLine(p);
            Cart c = cartOf(u);
            String vendorId = cat.dishVendor.get(l.itemId);
            if (!c.lines.isEmpty() && !vendorId.equals(c.vendorId)) {
                throw new Fail(212, "Your cart contains items from " + Catalogue.text(cat.vendors.get(c.vendorId), "name")
                        + ". Do you want to discard them and add this item?");
            }
            if (c.lines.isEmpty()) {
                empty(c);
                c.vendorId = vendorId;
            }
            addLine(c, l);
            return cartSummary(c, "Item added to cart");
        }, "POST");
        route("api/cart/add-new", true, (p, u, token) -> {
            Line l = requestedLine(p);
            Cart c = cartOf(u);
            empty(c);
            c.vendorId = cat.dishVendor.get(l.itemId);
            addLine(c, l);
            return cartSummary(c, "Item added to cart");
        }, "POST");
        route("api/cart/update", true, (p, u, token) -> {
            Cart c = nonEmptyCart(u, 404);
            Line old = lineOf(c, text(p, "KartItemId"));
            Line l = requestedLine(p);
            if (!l.itemId.equals(old.itemId)) {
                throw new Fail(400, "This item does not match the cart item");
            }
            old.quantity = l.quantity;
            old.note = l.note;
            old.priced = l.priced;
            return cartSummary(c, "Cart updated");
        }, "POST");
        route("api/cart/remove", true, (p, u, token) -> {
            Cart c = nonEmptyCart(u, 404);
            c.lines.remove(lineOf(c, text(p, "KartItemId")));
            if (c.lines.isEmpty()) {
                empty(c);
            }
            return cartSummary(c, "Item removed from cart");
        }, "POST");
        route("api/cart/check-address", true, (p, u, token) -> {
            Cart c = nonEmptyCart(u, 400);
            JsonObject address = findById(u.addresses, text(p, "addressId"));
            if (address == null || !inRange(cat.vendors.get(c.vendorId), address)) {
                throw new Fail(202, "We do not deliver to this address. Please choose another address.");
            }
            return ok("We deliver to this address");
        }, "POST");
        route("api/cart/tip", true, (p, u, token) -> {
            Cart c = nonEmptyCart(u, 404);
            Double tip = num(p, "driverTip");
            if (tip != null && tip < 0) {
                throw new Fail(400, "Please enter a valid tip");
            }
            c.tip = tip == null ? 0 : Math.round(tip * 100);
            Totals t = totals(c, c.orderType, c.couponCode);
            JsonObject o = ok("Tip added");
            o.addProperty("totalAmt", t.total + c.tip);
            return o;
        }, "POST");
        route("api/coupons", true, (p, u, token) -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : cat.coupons.values()) {
                list.add(Catalogue.couponJson(c));
            }
            return listReply(list, "No offers right now", "Offers");
        }, "GET");
        route("api/coupons/apply", true, (p, u, token) -> {
            String code = text(p, "couponCode");
            coupon(code);
            Cart c = nonEmptyCart(u, 400);
            Totals t = totals(c, c.orderType, code);
            c.couponCode = code;
            JsonObject price = new JsonObject();
            price.addProperty("couponAmount", t.couponAmount);
            price.addProperty("deliverCharge", t.deliverCharge);
            price.addProperty("totalAmt", t.total);
            JsonObject o = ok("Coupon applied");
            o.add("data", price);
            return o;
        }, "POST");

        // orders
        route("api/orders/place", true, (p, u, token) -> placeOrder(p, u), "POST");
        route("api/orders", true, (p, u, token) -> {
            JsonArray list = new JsonArray();
            for (int i = orders.size() - 1; i >= 0; i--) {
                if (orders.get(i).userId.equals(u.id)) {
                    list.add(orders.get(i).json.deepCopy());
                }
            }
            if (list.size() == 0) {
                throw new Fail(404, "No orders yet");
            }
            JsonObject o = ok("Orders");
            o.add("data", list);
            return o;
        }, "GET");
        route("api/orders/detail", true, (p, u, token) -> {
            JsonArray list = new JsonArray();
            list.add(orderOf(u, text(p, "orderId")).json.deepCopy());
            JsonObject o = ok("Order detail");
            o.add("data", list);
            return o;
        }, "GET");
        route("api/orders/reorder", true, (p, u, token) -> reOrder(p, u), "POST");
        route("api/orders/rate", true, (p, u, token) -> rate(p, u), "POST");
        route("api/orders/arrived", true, (p, u, token) -> {
            JsonObject o = orderOf(u, text(p, "orderId")).json;
            int status = intOf(o, "orderStatus");
            if (intOf(o, "orderType") != 1 || status == 2 || status == 5 || status == 8) {
                throw new Fail(400, "This order cannot be picked up");
            }
            o.addProperty("isUserPickFood", 1);
            return ok("The restaurant knows you have arrived");
        }, "POST");
        route("api/orders/collect", true, (p, u, token) -> {
            JsonObject o = orderOf(u, text(p, "orderId")).json;
            int status = intOf(o, "orderStatus");
            if (intOf(o, "orderType") != 1 || intOf(o, "isUserPickFood") != 1
                    || status == 2 || status == 5 || status == 8) {
                throw new Fail(400, "This order cannot be collected");
            }
            o.addProperty("orderStatus", 8);
            o.addProperty("deliverTime", isoTime(System.currentTimeMillis()));
            return ok("Order collected. Enjoy your meal!");
        }, "POST");

        // cards
        route("api/cards", true, (p, u, token) -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : u.cards) {
                list.add(c.deepCopy());
            }
            return listReply(list, "No card found", "Cards");
        }, "GET");
        route("api/cards/add", true, (p, u, token) -> addCard(p, u), "POST");
        route("api/cards/delete", true, (p, u, token) -> {
            JsonObject card = findById(u.cards, text(p, "cardId"));
            if (card == null) {
                throw new Fail(404, "Card not found");
            }
            u.cards.remove(card);
            return ok("Card deleted successfully");
        }, "POST");

        // addresses
        route("api/addresses", true, (p, u, token) -> {
            JsonArray list = new JsonArray();
            for (JsonObject a : u.addresses) {
                list.add(a.deepCopy());
            }
            return listReply(list, "No address found", "Addresses");
        }, "GET");
        route("api/addresses/add", true, (p, u, token) -> {
            u.addresses.add(requestedAddress(p, newId()));
            return ok("Address added successfully");
        }, "POST");
        route("api/addresses/update", true, (p, u, token) -> {
            JsonObject old = findById(u.addresses, text(p, "addressId"));
            if (old == null) {
                throw new Fail(404, "Address not found");
            }
            u.addresses.set(u.addresses.indexOf(old), requestedAddress(p, old.get("_id").getAsString()));
            return ok("Address updated successfully");
        }, "POST");
        route("api/addresses/delete", true, (p, u, token) -> {
            JsonObject a = findById(u.addresses, text(p, "addressId"));
            if (a == null) {
                throw new Fail(404, "Address not found");
            }
            u.addresses.remove(a);
            return ok("Address deleted successfully");
        }, "POST");

        // favourites
        route("api/favourites/toggle", true, (p, u, token) -> {
            String vendorId = text(p, "vendorId");
            if (!cat.vendors.containsKey(vendorId)) {
                throw new Fail(404, "Restaurant not found");
            }
            boolean fav = p.has("isFav") && !p.get("isFav").isJsonNull() ? bool(p, "isFav") : !u.favourites.contains(vendorId);
            if (fav) {
                u.favourites.add(vendorId);
                return ok("Added to favourites");
            }
            u.favourites.remove(vendorId);
            return ok("Removed from favourites");
        }, "POST");
        route("api/favourites", true, (p, u, token) -> {
            JsonArray list = new JsonArray();
            for (String id : u.favourites) {
                list.add(Catalogue.restaurantJson(cat.vendors.get(id)));
            }
            return listReply(list, "No favourites yet", "Favourites");
        }, "GET");

        // control route for tests and runs: plays the restaurant and the driver
        route("api/dev/order-status", false, (p, none, token) -> devOrderStatus(p), "POST");
    }

    // ---- handlers ----

    private JsonObject socialLogin(JsonObject p, String idKey) {
        String socialId = text(p, idKey);
        if (socialId.isEmpty()) {
            throw new Fail(400, "Social id is missing");
        }
        for (User u : users.values()) {
            if (socialId.equals(idKey.equals("faceBookId") ? u.faceBookId : u.googleId)) {
                return session(200, "Logged in successfully", u);
            }
        }
        User u = userByEmail(text(p, "email"));
        int code = 200;
        if (u == null) {
            u = new User();
            u.id = newId();
            u.name = text(p, "name");
            u.email = text(p, "email").toLowerCase();
            u.mobile = "";
            u.countryCode = "";
            users.put(u.id, u);
            code = 212;
        }
        if (idKey.equals("faceBookId")) {
            u.faceBookId = socialId;
        } else {
            u.googleId = socialId;
        }
        return session(code, code == 212 ? "Account created successfully" : "Logged in successfully", u);
    }

    private JsonObject register(JsonObject p) {
        String email = text(p, "email").toLowerCase();
        String name = text(p, "name");
        String password = str(p, "password");
        String mobile = text(p, "mobile");
        String countryCode = text(p, "countryCode");
        if (name.isEmpty() || email.isEmpty() || !email.contains("@") || password == null || password.isEmpty()) {
            throw new Fail(400, "Please enter your name, a valid email and a password");
        }
        if (userByEmail(email) != null) {
            throw new Fail(409, "An account with this email already exists");
        }
        User u = new User();
        u.id = newId();
        u.name = name;
        u.email = email;
        u.mobile = mobile;
        u.countryCode = countryCode;
        u.password = password;
        users.put(u.id, u);
        return session(200, "Registered successfully", u);
    }

    private List<JsonObject> vendorsNear(JsonObject p) {
        Double lat = num(p, "lat");
        Double lng = num(p, "lng");
        final boolean all = lat == null || lng == null || (lat == 0 && lng == 0);
        final Map<JsonObject, Double> distance = new HashMap<JsonObject, Double>();
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonObject v : cat.vendors.values()) {
            double d = all ? 0 : km(lat, lng, Catalogue.lat(v), Catalogue.lng(v));
            if (all || d <= cat.nearbyKm) {
                distance.put(v, d);
                list.add(v);
            }
        }
        Collections.sort(list, (a, b) -> Double.compare(distance.get(a), distance.get(b)));
        return list;
    }

    private JsonObject home(JsonObject p, User u) {
        List<JsonObject> near = vendorsNear(p);
        if (near.isEmpty()) {
            throw new Fail(404, "No restaurants found near you");
        }
        Double limit = num(p, "limit");
        JsonArray data = new JsonArray();
        JsonArray trending = new JsonArray();
        JsonArray categories = new JsonArray();
        JsonArray dishes = new JsonArray();
        for (JsonObject v : near) {
            if (limit == null || limit <= 0 || data.size() < limit) {
                data.add(Catalogue.restaurantJson(v));
            }
            if (Catalogue.flag(v, "trending")) {
                trending.add(Catalogue.restaurantJson(v));
            }
            JsonObject category = new JsonObject();
            category.addProperty("_id", Catalogue.text(v, "_id"));
            category.addProperty("name", Catalogue.text(v, "name"));
            category.addProperty("imageURL", Catalogue.text(v, "imageURL"));
            category.addProperty("type", "vendor");
            categories.add(category);
            for (JsonObject d : cat.dishesOf(Catalogue.text(v, "_id"))) {
                if (Catalogue.flag(d, "trending")) {
                    dishes.add(cat.dishJson(d));
                }
            }
        }
        JsonObject o = ok("Restaurants near you");
        o.add("data", data);
        o.add("trendingRestaurant", trending);
        o.add("dataNew", categories);
        o.add("trandingItem", dishes);
        Order ask = null;
        for (Order order : orders) {
            if (order.userId.equals(u.id) && intOf(order.json, "orderStatus") == 8
                    && !order.json.get("isRatingVendor").getAsBoolean()) {
                ask = order;
            }
        }
        if (ask != null && !ask.ratingAsked) {
            ask.ratingAsked = true;
            o.addProperty("isRatingAsk", true);
            o.add("isRatingAskData", ask.json.deepCopy());
        } else {
            o.addProperty("isRatingAsk", false);
        }
        return o;
    }

    private JsonObject search(JsonObject p) {
        String q = text(p, "search").toLowerCase();
        JsonArray results = new JsonArray();
        if (!q.isEmpty()) {
            for (JsonObject v : vendorsNear(p)) {
                if (Catalogue.text(v, "name").toLowerCase().contains(q)) {
                    JsonObject c = new JsonObject();
                    c.addProperty("_id", Catalogue.text(v, "_id"));
                    c.addProperty("name", Catalogue.text(v, "name"));
                    c.addProperty("imageURL", Catalogue.text(v, "imageURL"));
                    c.addProperty("type", "vendor");
                    results.add(c);
                }
                for (JsonObject d : cat.dishesOf(Catalogue.text(v, "_id"))) {
                    if (Catalogue.text(d, "name").toLowerCase().contains(q)) {
                        JsonObject c = new JsonObject();
                        c.addProperty("_id", Catalogue.text(d, "_id"));
                        c.addProperty("name", Catalogue.text(d, "name"));
                        c.addProperty("imageURL", Catalogue.text(d, "imageURL"));
                        c.addProperty("type", "item");
                        results.add(c);
                    }
                }
            }
        }
        if (results.size() == 0) {
            throw new Fail(404, "No result found");
        }
        JsonObject o = ok("Search results");
        o.add("data", new JsonArray());
        o.add("trendingRestaurant", new JsonArray());
        o.add("trandingItem", new JsonArray());
        o.add("dataNew", results);
        o.addProperty("isRatingAsk", false);
        return o;
    }

    private JsonObject vendorMenu(JsonObject p, User u) {
        String vendorId = text(p, "vendorId");
        JsonObject vendor = cat.vendors.get(vendorId);
        if (vendor == null) {
            throw new Fail(404, "Restaurant not found");
        }
        JsonArray sections = new JsonArray();
        for (JsonElement s : vendor.getAsJsonArray("menu")) {
            JsonObject section = new JsonObject();
            section.addProperty("name", Catalogue.text(s.getAsJsonObject(), "name"));
            JsonArray items = new JsonArray();
            for (JsonElement d : s.getAsJsonObject().getAsJsonArray("dishes")) {
                items.add(cat.dishJson(d.getAsJsonObject()));
            }
            section.add("data", items);
            sections.add(section);
        }
        JsonObject o = cartSummary(cartOf(u), "Menu");
        JsonArray data = new JsonArray();
        data.add(Catalogue.restaurantJson(vendor));
        o.add("data", data);
        o.add("VendorCategorys", sections);
        o.addProperty("isFav", u.favourites.contains(vendorId));
        return o;
    }

    private JsonObject myCart(JsonObject p, User u) {
        Cart c = nonEmptyCart(u, 404);
        Double orderType = num(p, "orderType");
        if (orderType != null) {
            c.orderType = orderType.intValue() == 1 ? 1 : 0;
        }
        // the screen shows the cart without a coupon or a tip each time it loads it
        c.couponCode = "";
        c.tip = 0;
        Totals t = totals(c, c.orderType, null);
        JsonObject vendor = cat.vendors.get(c.vendorId);
        JsonObject cart = new JsonObject();
        cart.addProperty("totalAmt", t.total);
        cart.addProperty("itemTotal", t.itemTotal);
        cart.addProperty("totalQty", t.qty);
        cart.addProperty("orderType", c.orderType);
        JsonArray items = new JsonArray();
        Set<String> inCart = new LinkedHashSet<String>();
        for (Line l : c.lines) {
            items.add(lineJson(l));
            inCart.add(l.itemId);
        }
        cart.add("items", items);
        cart.add("vendorId", Catalogue.deliveryVendorJson(vendor));
        cart.getAsJsonObject("vendorId").addProperty("deliveryFee", t.deliverCharge); // the fee of this cart: 0 for pickup
        JsonArray suggestions = new JsonArray();
        for (JsonObject d : cat.dishesOf(c.vendorId)) {
            if (!inCart.contains(Catalogue.text(d, "_id")) && suggestions.size() < 4) {
                suggestions.add(Catalogue.suggestionJson(d));
            }
        }
        JsonObject o = ok("Cart");
        o.add("data", cart);
        o.add("suggestProduct", suggestions);
        o.addProperty("taxamt", t.tax);
        o.addProperty("miamibeachtax", t.miamiBeachTax);
        o.addProperty("deliverCharge", t.deliverCharge);
        return o;
    }

    private static String isoTime(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    private JsonObject placeOrder(JsonObject p, User u) {
        Cart c = nonEmptyCart(u, 400);
        JsonObject vendor = cat.vendors.get(c.vendorId);
        String vendorId = text(p, "vendorId");
        if (!vendorId.isEmpty() && !vendorId.equals(c.vendorId)) {
            throw new Fail(400, "Your cart has changed. Please review it and try again.");
        }
        Double typeValue = num(p, "orderType");
        int orderType = typeValue == null ? c.orderType : (typeValue.intValue() == 1 ? 1 : 0);
        JsonObject address = findById(u.addresses, text(p, "addressId"));
        if (orderType == 0) {
            if (address == null) {
                throw new Fail(400, "Please select a delivery address");
            }
            if (!inRange(vendor, address)) {
                throw new Fail(202, "We do not deliver to this address. Please choose another address.");
            }
        }
        Double methodValue = num(p, "paymentMethod");
        int paymentMethod = methodValue == null ? 0 : methodValue.intValue();
        if (paymentMethod != 0 && paymentMethod != 1) {
            throw new Fail(400, "Unknown payment method");
        }
        JsonArray cardData = new JsonArray();
        if (paymentMethod == 1) {
            JsonObject card = findById(u.cards, text(p, "cardId"));
            if (card == null) {
                throw new Fail(400, "Please select a card");
            }
            cardData.add(card.deepCopy());
        }
        Double tipValue = num(p, "driverTip");
        if (tipValue != null && tipValue < 0) {
            throw new Fail(400, "Please enter a valid tip");
        }
        long tip = tipValue == null ? 0 : Math.round(tipValue * 100);
        String couponCode = text(p, "couponCode");
        Totals t = totals(c, orderType, couponCode);

        long now = System.currentTimeMillis();
        JsonObject o = new JsonObject();
        o.addProperty("_id", newId());
        o.addProperty("orderId", String.valueOf(nextOrderNo++));
        o.addProperty("orderType", orderType);
        o.addProperty("isUserPickFood", 0);
        o.addProperty("totalQty", t.qty);
        o.addProperty("itemsCost", t.itemTotal);
        o.addProperty("tax", t.tax);
        o.addProperty("isExtraTax", t.miamiBeachTax);
        o.addProperty("deliverCharge", t.deliverCharge);
        o.addProperty("driverTip", tip);
        o.addProperty("discount", t.couponAmount);
        o.addProperty("totalPay", t.total + tip);
        o.addProperty("couponCode", couponCode);
        o.addProperty("note", text(p, "note"));
        o.add("driverId", driverJson("", "", "", ""));
        o.addProperty("orderStatus", 0);
        o.addProperty("isDriverAccept", 0);
        o.addProperty("cancelReason", "");
        o.addProperty("paymentMethod", paymentMethod);
        o.add("cardData", cardData);
        JsonArray pickup = new JsonArray();
        JsonObject pickupAddress = new JsonObject();
        pickupAddress.addProperty("address", Catalogue.text(vendor, "address"));
        pickupAddress.add("geoAddress", vendor.getAsJsonArray("location").deepCopy());
        pickup.add(pickupAddress);
        o.add("pickupAddress", pickup);
        JsonArray deliver = new JsonArray();
        deliver.add(address != null ? address.deepCopy()
                : addressJson("", 2, Catalogue.text(vendor, "address"), "", "", Catalogue.lat(vendor), Catalogue.lng(vendor)));
        o.add("deliverAddress", deliver);
        JsonArray items = new JsonArray();
        for (Line l : c.lines) {
            items.add(lineJson(l));
        }
        o.add("items", items);
        o.add("driverLocation", new JsonArray());
        o.addProperty("isRatingVendor", false);
        o.add("vendorId", Catalogue.deliveryVendorJson(vendor));
        o.addProperty("deliverTime", isoTime(now + vendor.get("deliveryTime").getAsInt() * 60000L));
        o.addProperty("createdAt", isoTime(now));

        Order order = new Order();
        order.json = o;
        order.userId = u.id;
        orders.add(order);
        empty(c);
        return ok("Order placed successfully");
    }

    private static JsonObject driverJson(String id, String name, String mobile, String imageURL) {
        JsonObject d = new JsonObject();
        d.addProperty("_id", id);
        d.addProperty("name", name);
        d.addProperty("mobile", mobile);
        d.addProperty("imageURL", imageURL);
        return d;
    }

    private JsonObject reOrder(JsonObject p, User u) {
        Order order = orderOf(u, text(p, "orderId"));
        Cart c = cartOf(u);
        if (!c.lines.isEmpty() && !bool(p, "isContinue")) {
            throw new Fail(201, "Your cart already has items. Do you want to replace them with this order?");
        }
        String vendorId = order.json.getAsJsonObject("vendorId").get("_id").getAsString();
        List<Line> lines = new ArrayList<Line>();
        for (JsonElement e : order.json.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject dish = cat.dishes.get(Catalogue.text(item, "itemId"));
            if (dish == null || !vendorId.equals(cat.dishVendor.get(Catalogue.text(dish, "_id")))) {
                continue;
            }
            Line l = new Line();
            l.itemId = Catalogue.text(dish, "_id");
            l.itemName = Catalogue.text(dish, "name");
            l.quantity = item.get("quantity").getAsInt();
            l.note = Catalogue.text(item, "note");
            l.priced = cat.price(dish, Catalogue.text(item, "size"), item.getAsJsonArray("addOns"),
                    item.getAsJsonArray("choices"), true);
            lines.add(l);
        }
        if (lines.isEmpty()) {
            throw new Fail(404, "The items of this order are no longer available");
        }
        empty(c);
        c.vendorId = vendorId;
        c.orderType = intOf(order.json, "orderType");
        for (Line l : lines) {
            addLine(c, l);
        }
        return ok("Items added to your cart");
    }

    private JsonObject rate(JsonObject p, User u) {
        Order order = orderOf(u, text(p, "orderId"));
        JsonObject o = order.json;
        int status = intOf(o, "orderStatus");
        if (status == 2 || status == 5) {
            throw new Fail(400, "A cancelled order cannot be rated");
        }
        if (status < 7) {
            throw new Fail(400, "You can rate this order once it is delivered");
        }
        if (o.get("isRatingVendor").getAsBoolean()) {
            throw new Fail(400, "You have already rated this order");
        }
        Double rating = num(p, "ratingVendor");
        if (rating == null || rating <= 0 || rating > 5) {
            throw new Fail(400, "Please select rating");
        }
        JsonObject vendor = cat.vendors.get(o.getAsJsonObject("vendorId").get("_id").getAsString());
        int count = vendor.get("ratingCount").getAsInt();
        vendor.addProperty("rating", (vendor.get("rating").getAsDouble() * count + rating) / (count + 1));
        vendor.addProperty("ratingCount", count + 1);
        o.addProperty("isRatingVendor", true);
        o.addProperty("ratingVendor", rating);
        o.addProperty("ratingCommentVendor", text(p, "ratingCommentVendor"));
        Double tipValue = num(p, "driverTip");
        long tip = tipValue == null ? 0 : Math.round(tipValue * 100);
        o.addProperty("driverTip", o.get("driverTip").getAsLong() + tip);
        o.addProperty("totalPay", o.get("totalPay").getAsLong() + tip);
        return ok("Thank you for your rating");
    }

    private JsonObject addCard(JsonObject p, User u) {
        String number = digits(text(p, "cardNumber"));
        if (number.length() < 13 || number.length() > 19 || !text(p, "cardNumber").replaceAll("[ -]", "").equals(number)) {
            throw new Fail(400, "Invalid card number");
        }
        String cvv = text(p, "cvv");
        if (!cvv.matches("[0-9]{3,4}")) {
            throw new Fail(400, "Invalid CVV");
        }
        String name = text(p, "name");
        if (name.isEmpty()) {
            throw new Fail(400, "Please enter the name on the card");
        }
        JsonObject card = new JsonObject();
        card.addProperty("_id", newId());
        card.addProperty("brand", brand(number));
        card.addProperty("last4", number.substring(number.length() - 4));
        card.add("expMonth", p.get("expMonth"));
        card.add("expYear", p.get("expYear"));
        card.addProperty("name", name);
        u.cards.add(card);
        return ok("Card added successfully");
    }

    private static String brand(String n) {
        int two = Integer.parseInt(n.substring(0, 2));
        int four = Integer.parseInt(n.substring(0, 4));
        if (n.startsWith("4")) {
            return "Visa";
        } else if ((two >= 51 && two <= 55) || (four >= 2221 && four <= 2720)) {
            return "MasterCard";
        } else if (two == 34 || two == 37) {
            return "Amex";
        } else if (n.startsWith("6011") || two == 65) {
            return "Discover";
        }
        return "Card";
    }

    private JsonObject requestedAddress(JsonObject p, String id) {
        String googleAddress = text(p, "googleAddress");
        Double lat = num(p, "lat");
        Double lng = num(p, "lng");
        if (googleAddress.isEmpty() || lat == null || lng == null || Math.abs(lat) > 90 || Math.abs(lng) > 180) {
            throw new Fail(400, "Please choose the address on the map");
        }
        Double type = num(p, "addType");
        int addType = type == null ? 2 : type.intValue();
        if (addType < 0 || addType > 2) {
            addType = 2;
        }
        return addressJson(id, addType, googleAddress, text(p, "houseNo"), text(p, "addressDetail"), lat, lng);
    }

    private JsonObject devOrderStatus(JsonObject p) {
        String id = text(p, "orderId");
        Order order = null;
        for (Order o : orders) {
            if (o.json.get("_id").getAsString().equals(id) || o.json.get("orderId").getAsString().equals(id)) {
                order = o;
            }
        }
        if (order == null) {
            throw new Fail(404, "Order not found");
        }
        JsonObject o = order.json;
        Double status = num(p, "orderStatus");
        if (status != null) {
            o.addProperty("orderStatus", status.intValue());
            if (status.intValue() == 8) {
                o.addProperty("deliverTime", isoTime(System.currentTimeMillis()));
            }
        }
        Double accept = num(p, "isDriverAccept");
        if (accept != null) {
            o.addProperty("isDriverAccept", accept.intValue());
        }
        if (p.has("cancelReason")) {
            o.addProperty("cancelReason", text(p, "cancelReason"));
        }
        JsonElement d = p.get("driver");
        if (d != null && d.isJsonObject()) {
            JsonObject driver = d.getAsJsonObject();
            String driverId = Catalogue.text(o.getAsJsonObject("driverId"), "_id");
            o.add("driverId", driverJson(driverId.isEmpty() ? newId() : driverId, text(driver, "name"),
                    text(driver, "mobile"), text(driver, "imageURL")));
        }
        return ok("Order updated");
    }
}
