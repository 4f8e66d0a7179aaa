/*
 * Part of the stand-in for the Syneza backend (no server can be had): the restaurant catalogue
 * (vendors, menus, dishes, add-ons, choice groups, coupons, rates) read from /backend/seed.json,
 * the JSON views of it that the app's data classes read, and the pricing of a cart line.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Catalogue {

    final String adminId;
    final double taxPercent;
    final double miamiBeachPercent;
    final double nearbyKm;
    final Map<String, JsonObject> vendors = new LinkedHashMap<String, JsonObject>();
    final Map<String, JsonObject> dishes = new LinkedHashMap<String, JsonObject>();
    final Map<String, String> dishVendor = new LinkedHashMap<String, String>();
    final Map<String, JsonObject> coupons = new LinkedHashMap<String, JsonObject>();

    Catalogue() {
        InputStream in = Catalogue.class.getResourceAsStream("/backend/seed.json");
        if (in == null) {
            throw new IllegalStateException("/backend/seed.json is not on the class path");
        }
        JsonObject seed;
        try {
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            seed = new Gson().fromJson(reader, JsonObject.class);
            reader.close();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        adminId = seed.get("adminId").getAsString();
        taxPercent = seed.get("taxRatePercent").getAsDouble();
        miamiBeachPercent = seed.get("miamiBeachTaxPercent").getAsDouble();
        nearbyKm = seed.get("nearbyKm").getAsDouble();
        for (JsonElement v : seed.getAsJsonArray("vendors")) {
            JsonObject vendor = v.getAsJsonObject();
            String vendorId = vendor.get("_id").getAsString();
            vendors.put(vendorId, vendor);
            for (JsonElement section : vendor.getAsJsonArray("menu")) {
                for (JsonElement d : section.getAsJsonObject().getAsJsonArray("dishes")) {
                    JsonObject dish = d.getAsJsonObject();
                    dishes.put(dish.get("_id").getAsString(), dish);
                    dishVendor.put(dish.get("_id").getAsString(), vendorId);
                }
            }
        }
        for (JsonElement c : seed.getAsJsonArray("coupons")) {
            JsonObject coupon = c.getAsJsonObject();
            coupons.put(coupon.get("code").getAsString().toUpperCase(), coupon);
        }
    }

    JsonObject vendorOfDish(String dishId) {
        return vendors.get(dishVendor.get(dishId));
    }

    static double lng(JsonObject vendor) {
        return vendor.getAsJsonArray("location").get(0).getAsDouble();
    }

    static double lat(JsonObject vendor) {
        return vendor.getAsJsonArray("location").get(1).getAsDouble();
    }

    static long cents(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static boolean flag(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static float rating(JsonObject vendor) {
        return Math.round(vendor.get("rating").getAsFloat() * 10) / 10f;
    }

    // ---- JSON views (names = the app's @SerializedName names) ----

    /** DeliveryVendor, embedded as `vendorId` in a cart and an order. */
    static JsonObject deliveryVendorJson(JsonObject vendor) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", text(vendor, "_id"));
        o.addProperty("name", text(vendor, "name"));
        o.addProperty("address", text(vendor, "address"));
        o.addProperty("deliveryTime", vendor.get("deliveryTime").getAsInt());
        o.addProperty("deliveryFee", cents(vendor, "deliveryFee"));
        o.addProperty("imageURL", text(vendor, "imageURL"));
        return o;
    }

    /** FeaturedRestaurant and Restaurant (home, favourites), and Vendor (the menu screen's header). */
    static JsonObject restaurantJson(JsonObject vendor) {
        JsonObject o = deliveryVendorJson(vendor);
        o.addProperty("rating", rating(vendor));
        return o;
    }

    /** Dish (item detail) and MenuItem (menu): both read the same names. */
    JsonObject dishJson(JsonObject dish) {
        JsonObject vendor = vendorOfDish(text(dish, "_id"));
        JsonObject o = new JsonObject();
        o.addProperty("_id", text(dish, "_id"));
        o.addProperty("name", text(dish, "name"));
        o.addProperty("description", text(dish, "description"));
        o.addProperty("imageURL", text(dish, "imageURL"));
        o.addProperty("vegNonVeg", flag(dish, "vegNonVeg"));
        o.addProperty("price", cents(dish, "price"));
        o.addProperty("isSmall", cents(dish, "price"));
        o.addProperty("isMedium", cents(dish, "isMedium"));
        o.addProperty("isLarge", cents(dish, "isLarge"));
        o.add("addons", dish.has("addons") ? dish.getAsJsonArray("addons").deepCopy() : new JsonArray());
        o.add("choices", dish.has("choices") ? dish.getAsJsonArray("choices").deepCopy() : new JsonArray());
        o.add("geoAddress", vendor.getAsJsonArray("location").deepCopy());
        return o;
    }

    /** SuggestedProduct. */
    static JsonObject suggestionJson(JsonObject dish) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", text(dish, "_id"));
        o.addProperty("name", text(dish, "name"));
        o.addProperty("imageURL", text(dish, "imageURL"));
        o.addProperty("description", text(dish, "description"));
        return o;
    }

    /** Coupon. */
    static JsonObject couponJson(JsonObject coupon) {
        JsonObject o = new JsonObject();
        o.addProperty("code", text(coupon, "code"));
        o.addProperty("discount", coupon.get("discount").getAsInt());
        o.addProperty("discountType", coupon.get("discountType").getAsInt());
        o.addProperty("description", text(coupon, "description"));
        return o;
    }

    List<JsonObject> dishesOf(String vendorId) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (Map.Entry<String, String> e : dishVendor.entrySet()) {
            if (e.getValue().equals(vendorId)) {
                list.add(dishes.get(e.getKey()));
            }
        }
        return list;
    }

    // ---- pricing of a requested line (the app's own prices are not trusted) ----

    /** A priced line: what the cart keeps. */
    static class Priced {
        String size;
        long unit;
        JsonArray addOns = new JsonArray();
        JsonArray choices = new JsonArray();
    }

    /**
     * Prices `dish` in the given size with the requested add-ons (matched by _id, then name, then price
     * read as cents or dollars) and choices (matched by option _id); every choice group needs one option.
     * When `lenient`, unknown add-ons and choices are skipped and the check of the groups is left out (re-order).
     */
    Priced price(JsonObject dish, String size, JsonArray addOns, JsonArray choices, boolean lenient) {
        Priced p = new Priced();
        p.size = size == null || size.isEmpty() ? "isSmall" : size;
        long unit = cents(dish, "price");
        if (p.size.equals("isMedium") || p.size.equals("isLarge")) {
            long extra = cents(dish, p.size);
            if (extra <= 0) {
                if (!lenient) {
                    throw new BackendServer.Fail(400, "This size is not available for " + text(dish, "name"));
                }
                p.size = "isSmall";
            }
            unit += Math.max(extra, 0);
        } else if (!p.size.equals("isSmall")) {
            throw new BackendServer.Fail(400, "Unknown size");
        }
        JsonArray dishAddons = dish.has("addons") ? dish.getAsJsonArray("addons") : new JsonArray();
        Set<String> taken = new HashSet<String>();
        for (JsonElement e : addOns) {
            JsonObject wanted = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            JsonObject match = matchAddon(dishAddons, wanted, taken);
            if (match == null) {
                if (lenient) {
                    continue;
                }
                throw new BackendServer.Fail(400, "Unknown add-on for " + text(dish, "name"));
            }
            taken.add(text(match, "_id"));
            JsonObject line = new JsonObject();
            line.addProperty("_id", text(match, "_id"));
            line.addProperty("name", text(match, "name"));
            line.addProperty("price", cents(match, "price"));
            p.addOns.add(line);
            unit += cents(match, "price");
        }
        JsonArray groups = dish.has("choices") ? dish.getAsJsonArray("choices") : new JsonArray();
        Set<String> groupsDone = new HashSet<String>();
        for (JsonElement e : choices) {
            if (!e.isJsonObject()) {
                continue;
            }
            String optionId = BackendServer.str(e.getAsJsonObject(), "choiceItemId");
            JsonObject group = null;
            JsonObject option = null;
            for (JsonElement g : groups) {
                for (JsonElement o : g.getAsJsonObject().getAsJsonArray("options")) {
                    if (text(o.getAsJsonObject(), "_id").equals(optionId)) {
                        group = g.getAsJsonObject();
                        option = o.getAsJsonObject();
                    }
                }
            }
            if (option == null) {
                if (lenient) {
                    continue;
                }
                throw new BackendServer.Fail(400, "Unknown choice for " + text(dish, "name"));
            }
            if (!groupsDone.add(text(group, "_id"))) {
                if (lenient) {
                    continue;
                }
                throw new BackendServer.Fail(400, "Please select only one item from " + text(group, "name"));
            }
            JsonObject line = new JsonObject();
            line.addProperty("choiceName", text(group, "name") + " (Required) ");
            line.addProperty("choicesId", text(group, "_id"));
            line.addProperty("choiceItemName", text(option, "name"));
            line.addProperty("choiceItemId", text(option, "_id"));
            line.addProperty("choiceItemPrice", cents(option, "price"));
            p.choices.add(line);
            unit += cents(option, "price");
        }
        if (!lenient) {
            for (JsonElement g : groups) {
                if (!groupsDone.contains(text(g.getAsJsonObject(), "_id"))) {
                    throw new BackendServer.Fail(400, "Please select item from " + text(g.getAsJsonObject(), "name"));
                }
            }
        }
        p.unit = unit;
        return p;
    }

    private static JsonObject matchAddon(JsonArray dishAddons, JsonObject wanted, Set<String> taken) {
        String id = BackendServer.str(wanted, "_id");
        String name = BackendServer.str(wanted, "name");
        for (JsonElement a : dishAddons) {
            JsonObject addon = a.getAsJsonObject();
            if (!taken.contains(text(addon, "_id")) && id != null && id.equals(text(addon, "_id"))) {
                return addon;
            }
        }
        for (JsonElement a : dishAddons) {
            JsonObject addon = a.getAsJsonObject();
            if (!taken.contains(text(addon, "_id")) && name != null && name.trim().equalsIgnoreCase(text(addon, "name"))) {
                return addon;
            }
        }
        // some screens send the price where the name belongs, or the price alone, in cents or dollars
        Double[] prices = {BackendServer.num(wanted, "name"), BackendServer.num(wanted, "price")};
        for (Double value : prices) {
            if (value == null) {
                continue;
            }
            for (JsonElement a : dishAddons) {
                JsonObject addon = a.getAsJsonObject();
                long c = cents(addon, "price");
                if (!taken.contains(text(addon, "_id"))
                        && (Math.round(value) == c || Math.round(value * 100) == c)) {
                    return addon;
                }
            }
        }
        return null;
    }
}
