// A plain stand-in for the app's REST backend (base path api/picker/v1/), which can't be had here.
// It serves every endpoint of apis/UserAPI.kt and apis/ProductAPI.kt on 127.0.0.1 through OkHttp's
// MockWebServer, keeps the orders, their items and statuses in memory (loaded from seed.json) and
// answers each call from that state, with the JSON keys of the app's models.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import org.apache.commons.fileupload.FileItemIterator;
import org.apache.commons.fileupload.FileItemStream;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.RequestContext;
import org.apache.commons.fileupload.util.Streams;

/**
 * Order statuses: 1 new, 4 canceled, 6 in picking, 7 on hold, 9 finished; any other digits that
 * set-status receives are the iktisab code typed for the order, stored as its code while its status
 * stays. Item statuses: 1 to do, 2 picked, 3 not found, 7 not found (K.G), 8 to rescan (K.G),
 * 4 replaced, 5 removed.
 */
public class BackendServer {
    static final String BASE = "/api/picker/v1/";
    static final Set<Integer> KNOWN = Set.of(1, 4, 6, 7, 9), TO_DO = Set.of(1),
            IN_REVIEW = Set.of(3, 7, 8), DONE = Set.of(2, 4, 5), NOT_FOUND = Set.of(3, 7);

    private static final Logger QUIET = Logger.getLogger(MockWebServer.class.getName());
    private final MockWebServer http = new MockWebServer();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private Seed seed = Seed.load();
    private final Map<String, Seed.Picker> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int configVersion = Integer.getInteger("backend.config.version", seed.settings.config_version);
    private boolean configMandatory = Boolean.parseBoolean(
            System.getProperty("backend.config.mandatory", String.valueOf(seed.settings.config_mandatory)));
    private String root = "";

    public BackendServer() {
        QUIET.setLevel(Level.WARNING); // MockWebServer logs every request otherwise
        http.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
    }

    /** Binds 127.0.0.1 (port from -Dbackend.port, else a free one) and returns the base URL. */
    public String start() {
        try {
            http.start(InetAddress.getByName("127.0.0.1"), Integer.getInteger("backend.port", 0));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        root = "http://127.0.0.1:" + http.getPort() + "/";
        return root + BASE.substring(1);
    }

    public void shutdown() {
        try {
            http.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Cancels an order as the store would; the next call on it answers "Order Canceled". */
    public synchronized void cancelOrder(String orderId) {
        Seed.Order o = seed.order(Integer.parseInt(orderId.trim()));
        if (o == null) throw new IllegalArgumentException("No order " + orderId);
        o.canceled = true;
        o.status = 4;
        o.updatedAt = System.currentTimeMillis();
    }

    /** Back to the seed data, as a fresh server would start (tests begin each case here). */
    public synchronized void reset() {
        seed = Seed.load();
        tokens.clear();
        configVersion = seed.settings.config_version;
        configMandatory = seed.settings.config_mandatory;
    }

    public synchronized void setConfig(int version, boolean mandatory) {
        configVersion = version;
        configMandatory = mandatory;
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = new BackendServer();
        System.out.println(server.start());
        Thread.currentThread().join();
    }

    /** Thrown to answer with a DeafultModel {success: false, message}. */
    private static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request: its query, its multipart parts and, once checked, its picker. */
    private static final class Call {
        final HttpUrl url;
        final Map<String, List<String>> parts;
        final List<Integer> ids = new ArrayList<>();
        Seed.Picker picker;

        Call(RecordedRequest r) {
            url = r.getRequestUrl();
            parts = parts(r);
        }

        String query(String name) {
            return required(name, url.queryParameter(name));
        }

        String part(String name) {
            List<String> values = parts.get(name);
            return required(name, values == null ? null : values.get(0));
        }

        String optionalPart(String name) {
            List<String> values = parts.get(name);
            return values == null ? null : values.get(0);
        }

        private static String required(String name, String value) {
            if (value == null || value.isEmpty()) throw new Refusal(422, "The " + name + " field is required.");
            return value;
        }
    }

    private synchronized MockResponse handle(RecordedRequest request) {
        try {
            Call c = new Call(request);
            String path = c.url.encodedPath();
            if (request.getMethod().equals("GET") && path.startsWith("/images/")) return image(path);
            if (request.getMethod().equals("POST") && path.equals("/admin/cancel-order")) {
                Seed.Order o = order(c.query("order_id"));
                cancelOrder(String.valueOf(o.id));
                return json(200, ok("Order " + o.id + " canceled."));
            }
            if (!path.startsWith(BASE)) throw new Refusal(404, "Not found");
            // Numeric path segments are ids: "order/1001/confirm-replacements" → "order/*/confirm-replacements".
            StringBuilder route = new StringBuilder(request.getMethod()).append(' ');
            for (String segment : path.substring(BASE.length()).split("/")) {
                boolean id = segment.matches("\\d+");
                if (id) c.ids.add(Integer.valueOf(segment));
                route.append(id ? "*" : segment).append('/');
            }
            String key = route.substring(0, route.length() - 1);
            switch (key) {
                case "POST login": return json(200, login(c));
                case "POST reset-password": return json(200, resetPassword(c));
                case "GET config": return json(200, Map.of("success", true, "config",
                        Map.of("updateStatus", obj("version", String.valueOf(configVersion), "isMandatory", configMandatory))));
                default:
            }
            c.picker = tokens.get(bearer(request.getHeader("Authorization")));
            if (c.picker == null) throw new Refusal(401, "Unauthenticated.");
            return json(200, route(key, c));
        } catch (Refusal r) {
            return json(r.code, fail(r.getMessage()));
        } catch (RuntimeException e) {
            return json(500, fail(e.toString()));
        }
    }

    private Object route(String key, Call c) {
        switch (key) {
            case "GET profile": return obj("success", true, "picker", picker(c.picker));
            case "POST change-status": return changeStatus(c);
            case "GET orders": return orders(c);
            case "GET orders-history": return history(c);
            case "GET orders-status":
            case "GET orders-status2": return orderItems(c);
            // The one call a canceled order still answers: the app prints a canceled order's slip.
            case "GET order-details": return obj("success", true, "message", "", "details", details(find(c.query("order_id"))));
            case "GET swap": return swap(c);
            case "GET order/check": return ok(statusName(order(c.query("order_id")).status));
            case "GET order/picking-time": return pickingTime(c);
            case "POST order/set-status": return setStatus(c);
            case "POST cancel-order-onHold": return cancelOnHold(c);
            case "GET order/cancelation-reasons": return seed.cancellation_reasons;
            case "POST order/set-product-status": return setProductStatus(c);
            case "POST order/remove-product": return removeProduct(c);
            case "POST order/add-new-product": return addProduct(c);
            case "POST order/replace-product": return replaceProduct(c);
            case "GET order/product/by-barcode": return productByBarcode(c);
            case "GET order/product-replacements": return replacementCandidates(c);
            case "GET order/*/product/*/replacements": return replacements(c);
            case "POST order/*/product/*/replacements": return saveReplacements(c);
            case "DELETE replacements/*": return removeReplacement(c);
            case "POST order/*/confirm-replacements": return confirmReplacements(c);
            case "GET order/price-barcode": return weighedQuantity(c);
            case "POST order/price-barcode": return invoiceAmount(c);
            case "POST order/invoice-barcode": return invoiceNumber(c);
            case "GET iktisab-code": return iktisabCode(c);
            case "POST set/order/*/picked": return picked(c);
            default: throw new Refusal(404, "Not found");
        }
    }

    // ---- user ----

    private Object login(Call c) {
        String mobile = c.part("mobile"), password = c.part("password");
        Seed.Picker p = seed.pickers.stream()
                .filter(x -> x.mobile.equals(mobile) && x.password.equals(password)).findFirst()
                .orElseThrow(() -> new Refusal(401, "The mobile number or password is wrong."));
        p.notification_id = c.part("device_id");
        String token = new java.math.BigInteger(160, random).toString(16);
        tokens.put(token, p);
        Seed.Order inPicking = seed.orders.stream()
                .filter(o -> mine(o, p) && picking(o)).findFirst().orElse(null);
        return obj("access_token", token, "token_type", "Bearer", "expires_in", seed.settings.token_expires_in,
                "success", inPicking != null, "order_id", inPicking == null ? 0 : inPicking.id);
    }

    private Object resetPassword(Call c) {
        String identity = c.part("identity_number"), mobile = c.part("mobile");
        Seed.Picker p = seed.pickers.stream()
                .filter(x -> x.mobile.equals(mobile) && x.identity_number.equals(identity)).findFirst()
                .orElseThrow(() -> new Refusal(422, "The mobile number and identity number do not match."));
        p.reset_requests++;
        return ok("A new password will be sent to " + p.mobile + ".");
    }

    private Object changeStatus(Call c) {
        String value = c.part("is_online").replace("\"", "").trim();
        if (!value.equals("true") && !value.equals("false")) throw new Refusal(422, "is_online must be true or false.");
        c.picker.is_online = Boolean.parseBoolean(value);
        return ok(c.picker.is_online ? "You are online." : "You are offline.");
    }

    private Map<String, Object> picker(Seed.Picker p) {
        // The meter is the average picking time, in minutes, of the picker's finished orders.
        double meter = seed.orders.stream()
                .filter(o -> mine(o, p) && o.status == 9 && o.pickingSince != null && o.finishedAt != null)
                .mapToLong(o -> o.finishedAt - o.pickingSince).average().orElse(0) / 60_000;
        return obj("name", p.name, "is_online", p.is_online, "latitude", p.latitude, "longitude", p.longitude,
                "notification_id", p.notification_id, "phone_nummer", p.mobile,
                "performance_meter", Math.round(meter * 10) / 10.0,
                "performance_good_from", p.performance_good_from, "performance_good_to", p.performance_good_to,
                "performance_average_from", p.performance_average_from, "performance_average_to", p.performance_average_to,
                "performance_poor_from", p.performance_poor_from, "performance_poor_to", p.performance_poor_to);
    }

    // ---- order lists ----

    private Object orders(Call c) {
        List<Object> list = seed.orders.stream()
                .filter(o -> !o.canceled && (o.status == 1 && (o.picker_id == null || mine(o, c.picker))
                        || o.status == 7 && mine(o, c.picker)))
                .sorted(Comparator.comparingLong(o -> o.deliveryAt))
                .map(this::orderRow).collect(Collectors.toList());
        return obj("success", true, "orders", list);
    }

    private Map<String, Object> orderRow(Seed.Order o) {
        return obj("id", o.id, "order_number", o.order_number, "status", o.status,
                "created_at", createdAt(o), "delivery_date", deliveryDate(o),
                "group_delivery_date_en", dayLabel(o.deliveryAt, false), "group_delivery_date_ar", dayLabel(o.deliveryAt, true),
                "started_edit_at", o.editedAt == null ? null : format("yyyy-MM-dd HH:mm:ss", o.editedAt),
                "to_do_items_count", count(o, TO_DO), "in_review_items_count", count(o, IN_REVIEW),
                "done_items_count", count(o, DONE),
                "summary", obj("coupon_discount", money(o.coupon_discount), "items_price", money(itemsPrice(o)),
                        "total_amount", money(total(o))));
    }

    private Object history(Call c) {
        List<Object> list = seed.orders.stream()
                .filter(o -> mine(o, c.picker) && !o.canceled && (o.status == 6 || o.status == 9))
                .sorted(Comparator.comparingLong((Seed.Order o) -> o.updatedAt).reversed())
                .map(o -> obj("id", o.id, "order_number", o.order_number, "status", o.status,
                        "created_at", format("yyyy-MM-dd HH:mm:ss", o.createdAt),
                        "updated_at", format("yyyy-MM-dd HH:mm:ss", o.updatedAt),
                        "delivery_date", deliveryDate(o),
                        "items_count", String.valueOf(o.items.stream().filter(l -> l.status != 5).count())))
                .collect(Collectors.toList());
        return obj("success", true, "details", list);
    }

    // ---- one order ----

    /** The items whose status is among the status[i] query values (ItemsModel). */
    private Object orderItems(Call c) {
        Seed.Order o = order(c.query("order_id"));
        List<String> statuses = c.url.queryParameterNames().stream().filter(n -> n.startsWith("status"))
                .map(c.url::queryParameter).collect(Collectors.toList());
        List<Object> items = new ArrayList<>(), waiting = new ArrayList<>();
        for (Seed.Line l : o.items) {
            if (!statuses.contains(String.valueOf(l.status))) continue;
            (awaitingCustomer(o, l) ? waiting : items).add(item(l, false));
        }
        Object replacements = waiting.isEmpty() ? null : obj("remaining_time",
                String.valueOf(o.replacementsSentAt == null ? 0 : Math.max(0, o.replacementsSentAt + replacementWait() - System.currentTimeMillis())), "items", waiting);
        return obj("success", true, "message", "", "details", obj(
                "order_number", o.order_number, "delivery_date", deliveryDate(o),
                "customer_mobile", o.customer_mobile, "note", o.note,
                "to_do_items_count", count(o, TO_DO), "in_review_items_count", count(o, IN_REVIEW),
                "done_items_count", count(o, DONE), "total_amount", money(total(o)),
                "items", items, "replacements", replacements,
                "is_replacement_sent_to_user", o.replacementsSentAt != null));
    }

    private Map<String, Object> details(Seed.Order o) {
        List<Object> items = o.items.stream().filter(l -> l.status != 5).map(l -> item(l, false))
                .collect(Collectors.toList());
        return obj("order_number", o.order_number, "status", o.status, "delivery_date", deliveryDate(o),
                "created_at", createdAt(o),
                "started_edit_at", o.editedAt == null ? null : format("yyyy-MM-dd HH:mm:ss", o.editedAt),
                "to_do_items_count", count(o, TO_DO), "in_review_items_count", count(o, IN_REVIEW),
                "done_items_count", count(o, DONE), "delivery_cost", money(o.delivery_cost),
                "ektisab_code", o.ektisab_code, "invoice_barcode", o.invoice_barcode, "price_barcode", o.price_barcode,
                "summary", obj("coupon_discount", money(o.coupon_discount), "items_price", money(itemsPrice(o)),
                        "total_amount", money(total(o)), "items", items));
    }

    /** Takes the order for the calling picker, unless another picker is picking it now. */
    private Object swap(Call c) {
        Seed.Order o = order(c.query("order_id"));
        if (!mine(o, c.picker) && o.picker_id != null && picking(o))
            return fail("This order is being picked by another picker.");
        if (o.status != 1 && o.status != 7 && !picking(o)) return fail("This order can't be taken.");
        o.picker_id = c.picker.id;
        touch(o);
        return ok("The order is yours.");
    }

    private Object pickingTime(Call c) {
        Seed.Order o = order(c.query("order_id"));
        boolean picking = picking(o) && o.pickingSince != null;
        return obj("success", picking, "picking_time", picking ? (System.currentTimeMillis() - o.pickingSince) / 1000 : 0);
    }

    private Object setStatus(Call c) {
        Seed.Order o = ownOrder(c);
        String value = c.optionalPart("status") == null ? "" : c.optionalPart("status").trim();
        if (value.isEmpty()) return fail("The status or iktisab code is empty.");
        if (!value.matches("\\d+")) return fail("The status or iktisab code must be digits only.");
        if (value.length() > 1 || !KNOWN.contains(Integer.parseInt(value))) {
            o.ektisab_code = value;
            touch(o);
            return ok("Iktisab code saved.");
        }
        int status = Integer.parseInt(value);
        switch (status) {
            case 6:
                if (o.status != 1 && o.status != 7 && !picking(o)) return fail("This order can't be picked.");
                if (seed.orders.stream().anyMatch(x -> x != o && mine(x, c.picker) && picking(x)))
                    return fail("You already have an order in picking.");
                o.picker_id = c.picker.id;
                o.pickingSince = System.currentTimeMillis();
                break;
            case 7:
                if (!picking(o)) return fail("Only an order in picking can be put on hold.");
                if (seed.orders.stream().filter(x -> x != o && mine(x, c.picker) && x.status == 7).count()
                        >= seed.settings.max_on_hold_orders) return fail("You already have orders on hold.");
                break;
            case 9:
                if (!picking(o)) return fail("This order is not in picking.");
                if (size(o, TO_DO) + size(o, IN_REVIEW) > 0) return fail("Some items are still to pick or in review.");
                if (o.invoice_barcode.isEmpty() || o.price_barcode.isEmpty())
                    return fail("Scan the invoice amount and number first.");
                o.finishedAt = System.currentTimeMillis();
                break;
            default:
        }
        o.status = status;
        touch(o);
        return ok("Order status changed to " + statusName(status) + ".");
    }

    private Object cancelOnHold(Call c) {
        Seed.Order o = ownOrder(c);
        if (o.status != 7) return fail("Only an order on hold can be canceled.");
        String reason = c.optionalPart("cancellation_reason_id");
        if (reason != null && !reason.isEmpty() && seed.cancellation_reasons.stream().noneMatch(r -> r.id.equals(reason)))
            return fail("Unknown cancellation reason.");
        o.cancellation_reason_id = reason;
        o.cancellation_reason_note = c.optionalPart("cancellation_reason_note");
        o.canceled = true;
        o.status = 4;
        touch(o);
        return ok("The order was canceled.");
    }

    // ---- items ----

    private Object setProductStatus(Call c) {
        Seed.Order o = pickingOrder(c);
        Seed.Line l = line(o, c.part("product_id"));
        String value = c.part("status").trim();
        int status = value.matches("\\d{1,2}") ? Integer.parseInt(value) : 0;
        if (status != 2 && !NOT_FOUND.contains(status) && status != 8) return fail("Invalid item status.");
        if (status == 2) l.quantity = quantity(c.part("quantity"));
        l.status = status;
        touch(o);
        return ok("Item status changed.");
    }

    private Object removeProduct(Call c) {
        Seed.Order o = pickingOrder(c);
        line(o, c.part("product_id")).status = 5;
        touch(o);
        return ok("Item removed.");
    }

    private Object addProduct(Call c) {
        Seed.Order o = pickingOrder(c);
        Seed.Product p = product(c.part("product_id"));
        BigDecimal quantity = quantity(c.part("quantity"));
        Seed.Line l = o.items.stream().filter(x -> x.product_id == p.id).findFirst().orElse(null);
        if (l != null && l.status != 5) return fail("This product is already in the order.");
        if (l == null) o.items.add(l = new Seed.Line());
        l.product_id = p.id;
        l.original_price = p.original_price;
        l.discount_price = p.discount_price;
        l.quantity = quantity;
        l.status = 2;
        touch(o);
        return ok("Item added.");
    }

    /** The order's line for product_id now holds new_product_id, marked replaced (4). */
    private Object replaceProduct(Call c) {
        Seed.Order o = pickingOrder(c);
        Seed.Line l = line(o, c.part("product_id"));
        Seed.Product p = product(c.part("new_product_id"));
        if (o.items.stream().anyMatch(x -> x.product_id == p.id)) return fail("This product is already in the order.");
        l.replaced_product_id = l.product_id;
        l.product_id = p.id;
        l.original_price = p.original_price;
        l.discount_price = p.discount_price;
        l.quantity = quantity(c.part("quantity"));
        l.status = 4;
        l.replacements.clear();
        touch(o);
        return ok("Item replaced.");
    }

    private Object productByBarcode(Call c) {
        String code = c.query("barcode");
        Seed.Product p = findByBarcode(code);
        if (p == null) throw new Refusal(404, "No product has the barcode " + code + ".");
        return obj("success", true, "message", "", "product", obj("id", p.id, "name_en", p.name_en, "name_ar", p.name_ar,
                "barcodes", p.barcodes, "category", category(p), "original_price", money(p.original_price),
                "discount_price", discount(p.discount_price), "image", image(p), "sellingUom_en", p.sellingUom_en,
                "sellingUom_ar", p.sellingUom_ar, "item_type", p.item_type));
    }

    /** Catalogue products of the same category that can stand in for product_id. */
    private Object replacementCandidates(Call c) {
        Seed.Product p = product(c.query("product_id"));
        List<Object> list = seed.products.stream().filter(x -> x.category_id == p.category_id && x.id != p.id)
                .map(x -> {
                    Seed.Line l = new Seed.Line();
                    l.product_id = x.id;
                    l.quantity = BigDecimal.ONE;
                    l.status = 0;
                    l.original_price = x.original_price;
                    l.discount_price = x.discount_price;
                    return item(l, false);
                }).collect(Collectors.toList());
        return obj("success", true, "message", "", "details", list);
    }

    private Object replacements(Call c) {
        Seed.Order o = order(String.valueOf(c.ids.get(0)));
        return obj("success", true, "message", "", "data", item(line(o, String.valueOf(c.ids.get(1))), true));
    }

    /** The data[] parts ("replacement_product_id:quantity") become the item's replacement list. */
    private Object saveReplacements(Call c) {
        Seed.Order o = pickingOrder(c, String.valueOf(c.ids.get(0)));
        Seed.Line l = line(o, String.valueOf(c.ids.get(1)));
        if (!NOT_FOUND.contains(l.status)) return fail("Only a missing item can have replacements.");
        List<String> data = c.parts.getOrDefault("data[]", List.of());
        if (data.isEmpty()) return fail("No replacements were sent.");
        List<Seed.Replacement> list = new ArrayList<>();
        for (String entry : data) {
            String[] pair = entry.split(":");
            Seed.Product p = product(pair[0].trim());
            if (p.id == l.product_id) return fail("An item can't replace itself.");
            Seed.Replacement r = l.replacements.stream().filter(x -> x.product_id == p.id).findFirst()
                    .orElseGet(Seed.Replacement::new);
            if (r.id == 0) r.id = seed.nextReplacementId++;
            r.product_id = p.id;
            r.quantity = pair.length > 1 ? quantity(pair[1]) : l.quantity;
            list.add(r);
        }
        l.replacements = list;
        touch(o);
        return ok("Replacements saved.");
    }

    private Object removeReplacement(Call c) {
        int id = c.ids.get(0);
        for (Seed.Order o : seed.orders)
            for (Seed.Line l : o.items)
                if (l.replacements.stream().anyMatch(r -> r.id == id)) {
                    ownOrder(c, String.valueOf(o.id));
                    l.replacements.removeIf(r -> r.id == id);
                    touch(o);
                    return ok("Replacement removed.");
                }
        throw new Refusal(404, "Replacement not found.");
    }

    /** Sends the saved replacements to the customer, who has a while to choose among them. */
    private Object confirmReplacements(Call c) {
        Seed.Order o = pickingOrder(c, String.valueOf(c.ids.get(0)));
        List<Seed.Line> lines = o.items.stream()
                .filter(l -> NOT_FOUND.contains(l.status) && !l.replacements.isEmpty() && !l.replacements_sent)
                .collect(Collectors.toList());
        if (lines.isEmpty()) return fail("There are no replacements to send.");
        lines.forEach(l -> l.replacements_sent = true);
        o.replacementsSentAt = System.currentTimeMillis();
        touch(o);
        return ok("Replacements sent to the customer.");
    }

    // ---- scans ----

    /** The quantity a product's barcode stands for: a weight label's grams, or a pack's pieces. */
    private Object weighedQuantity(Call c) {
        order(c.query("order_id"));
        String code = normalise(c.query("barcode"));
        Seed.Product p = findByBarcode(code);
        if (p == null) return fail("Unknown barcode.");
        BigDecimal quantity;
        if (p.barcodes.contains(code)) {
            if (p.weighed()) return fail("Scan the weight label of this product.");
            quantity = BigDecimal.valueOf(p.barcode_quantities.getOrDefault(code, 1));
        } else {
            int value = Integer.parseInt(code.substring(7));
            if (value == 0) return fail("This label carries no quantity.");
            quantity = p.weighed() ? BigDecimal.valueOf(value, 3) : BigDecimal.valueOf(value);
        }
        BigDecimal original = p.original_price.multiply(quantity), discount = p.discount_price.multiply(quantity);
        return obj("success", true, "message", "", "product", obj("product_id", p.id, "name_en", p.name_en,
                "name_ar", p.name_ar, "description_en", p.description_en, "description_ar", p.description_ar,
                "barcodes", p.barcodes, "call_me", false, "category", category(p), "image", image(p), "status", 0,
                "quantity", plain(quantity), "weight", p.weighed() ? plain(quantity) : p.weight,
                "original_price", money(original), "discount_price", discount(discount),
                "total_price", money(discount.signum() > 0 ? discount : original),
                "sellingUom_en", p.sellingUom_en, "sellingUom_ar", p.sellingUom_ar));
    }

    private Object invoiceAmount(Call c) {
        Seed.Order o = pickingOrder(c);
        String amount = c.part("price_barcode").trim();
        if (!amount.matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(amount).signum() <= 0)
            return fail("The invoice amount is not valid.");
        o.price_barcode = amount;
        touch(o);
        return ok("Invoice amount saved.");
    }

    /** An invoice number another order already has is refused (HTTP 422) unless forced=1. */
    private Object invoiceNumber(Call c) {
        Seed.Order o = pickingOrder(c);
        String number = c.part("invoice_barcode").trim();
        Seed.Order other = seed.orders.stream().filter(x -> x != o && x.invoice_barcode.equals(number)).findFirst().orElse(null);
        if (other != null && !"1".equals(c.optionalPart("forced")))
            throw new Refusal(422, "This invoice number is already used by order #" + other.order_number + ".");
        o.invoice_barcode = number;
        touch(o);
        return ok("Invoice number saved.");
    }

    /** The order's iktisab code (made once), carried in message and ektisab_code. */
    private Object iktisabCode(Call c) {
        Seed.Order o = pickingOrder(c, c.query("order_id"));
        if (o.ektisab_code.isEmpty()) o.ektisab_code = String.format("%010d", random.nextInt(Integer.MAX_VALUE));
        touch(o);
        return obj("success", true, "message", o.ektisab_code, "ektisab_code", o.ektisab_code);
    }

    private Object picked(Call c) {
        Seed.Order o = ownOrder(c, String.valueOf(c.ids.get(0)));
        if (o.status != 9) return fail("The order is not finished.");
        o.picked = true;
        touch(o);
        return ok("Order picked.");
    }

    // ---- lookups and checks ----

    private Seed.Order find(String id) {
        Seed.Order o = id.matches("\\d+") ? seed.order(Integer.parseInt(id)) : null;
        if (o == null) throw new Refusal(404, "Order not found.");
        return o;
    }

    /** An order to act on; a canceled one answers {"success":false,"message":"Order Canceled"}. */
    private Seed.Order order(String id) {
        Seed.Order o = find(id);
        if (o.canceled) throw new Refusal(200, "Order Canceled");
        return o;
    }

    private Seed.Order ownOrder(Call c) {
        return ownOrder(c, c.part("order_id"));
    }

    private Seed.Order ownOrder(Call c, String id) {
        Seed.Order o = order(id);
        if (o.picker_id != null && !mine(o, c.picker)) throw new Refusal(403, "This order belongs to another picker.");
        return o;
    }

    private Seed.Order pickingOrder(Call c) {
        return pickingOrder(c, c.part("order_id"));
    }

    private Seed.Order pickingOrder(Call c, String id) {
        Seed.Order o = ownOrder(c, id);
        if (!picking(o)) throw new Refusal(200, "This order is not in picking.");
        return o;
    }

    private static Seed.Line line(Seed.Order o, String productId) {
        return o.items.stream().filter(l -> String.valueOf(l.product_id).equals(productId.trim())).findFirst()
                .orElseThrow(() -> new Refusal(404, "The order has no product " + productId + "."));
    }

    private Seed.Product product(String id) {
        Seed.Product p = id.trim().matches("\\d+") ? seed.product(Integer.parseInt(id.trim())) : null;
        if (p == null) throw new Refusal(404, "Product not found.");
        return p;
    }

    private static boolean mine(Seed.Order o, Seed.Picker p) {
        return o.picker_id != null && o.picker_id == p.id;
    }

    private static boolean picking(Seed.Order o) {
        return !o.canceled && o.status == 6;
    }

    /** A missing item whose saved replacements wait to be sent, or were sent and the customer may still choose. */
    private boolean awaitingCustomer(Seed.Order o, Seed.Line l) {
        return NOT_FOUND.contains(l.status) && !l.replacements.isEmpty() && (!l.replacements_sent
                || o.replacementsSentAt != null && System.currentTimeMillis() < o.replacementsSentAt + replacementWait());
    }

    private long replacementWait() {
        return seed.settings.replacement_wait_minutes * 60_000L;
    }

    private static void touch(Seed.Order o) {
        o.updatedAt = System.currentTimeMillis();
    }

    /** As the app reads codes: 13 digits lose the check digit, shorter ones are left-padded to 12. */
    private static String normalise(String code) {
        String digits = code.replaceAll("\\D", "");
        if (digits.length() == 13) digits = digits.substring(0, 12);
        return digits.length() < 12 ? "0".repeat(12 - digits.length()) + digits : digits;
    }

    /** A product's own barcode, or a weight label "2" + 6 digits + 5 digits of grams or pieces. */
    private Seed.Product findByBarcode(String raw) {
        String code = normalise(raw);
        for (Seed.Product p : seed.products) if (p.barcodes.contains(code)) return p;
        if (code.length() != 12 || !code.startsWith("2")) return null;
        String base = code.substring(0, 7) + "00000";
        for (Seed.Product p : seed.products) if (p.barcodes.contains(base)) return p;
        return null;
    }

    // ---- JSON views ----

    /** An order item in the form of the app's ItemX, plus name/images for the flat Item. */
    private Map<String, Object> item(Seed.Line l, boolean withSuggestions) {
        Seed.Product p = seed.product(l.product_id);
        List<String> images = p.image == null ? List.of() : List.of(image(p));
        List<Object> replacements = new ArrayList<>();
        for (Seed.Replacement r : l.replacements) {
            Seed.Product rp = seed.product(r.product_id);
            replacements.add(obj("replacement_id", r.id, "replacement_product_id", rp.id, "name_en", rp.name_en,
                    "name_ar", rp.name_ar, "sku_number", sku(rp), "quantity", plain(r.quantity),
                    "replacement_image", image(rp), "status", l.replacements_sent ? "sent" : "pending",
                    "price", money(rp.original_price), "discount", discount(rp.discount_price),
                    "sellingUom_en", rp.sellingUom_en, "sellingUom_ar", rp.sellingUom_ar));
        }
        List<Object> suggestions = null;
        if (withSuggestions) {
            suggestions = seed.products.stream()
                    .filter(x -> x.category_id == p.category_id && x.id != p.id
                            && l.replacements.stream().noneMatch(r -> r.product_id == x.id))
                    .map(x -> obj("suggested_item_id", String.valueOf(x.id), "name_en", x.name_en, "name_ar", x.name_ar,
                            "sku_number", sku(x), "price", money(x.original_price),
                            "discount", discount(x.discount_price), "image", image(x)))
                    .collect(Collectors.toList());
        }
        return obj("product_id", p.id, "status", l.status, "quantity", plain(l.quantity), "call_me", l.call_me,
                "original_price", money(l.original_price), "discount_price", discount(l.discount_price),
                "total_price", money(lineTotal(l)), "current_price", p.price().doubleValue(),
                "store_stock", p.store_stock, "sellingUom_en", p.sellingUom_en, "sellingUom_ar", p.sellingUom_ar,
                "item_type", p.item_type, "barcodes", p.barcodes, "skus", p.skus, "category", category(p),
                "name_en", p.name_en, "name_ar", p.name_ar, "images", images,
                "product", obj("name_en", p.name_en, "name_ar", p.name_ar, "description_en", p.description_en,
                        "description_ar", p.description_ar, "images", images, "weight", p.weight, "item_type", p.item_type),
                "replacement_products", replacements, "suggested_replacements", suggestions);
    }

    private Map<String, Object> category(Seed.Product p) {
        Seed.Category c = seed.category(p.category_id);
        return obj("id", c.id, "title_en", c.title_en, "title_ar", c.title_ar);
    }

    /** The URL of a product's picture; null for a product that has none. */
    private String image(Seed.Product p) {
        return p.image == null ? null : root + "images/" + p.image;
    }

    /** A product's first SKU as a number; null for a product that has none. */
    private static Integer sku(Seed.Product p) {
        return p.skus.isEmpty() ? null : Integer.valueOf(p.skus.get(0));
    }

    private static long size(Seed.Order o, Set<Integer> statuses) {
        return o.items.stream().filter(l -> statuses.contains(l.status)).count();
    }

    private static String count(Seed.Order o, Set<Integer> statuses) {
        return String.valueOf(size(o, statuses));
    }

    private static BigDecimal lineTotal(Seed.Line l) {
        return (l.discount_price.signum() > 0 ? l.discount_price : l.original_price).multiply(l.quantity);
    }

    private static BigDecimal itemsPrice(Seed.Order o) {
        return o.items.stream().filter(l -> l.status != 5).map(BackendServer::lineTotal).reduce(BigDecimal.ZERO, BigDecimal::add);
    }

    private static BigDecimal total(Seed.Order o) {
        return itemsPrice(o).add(o.delivery_cost).subtract(o.coupon_discount).max(BigDecimal.ZERO);
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** "0" means no discount to the app. */
    private static String discount(BigDecimal value) {
        return value.signum() == 0 ? "0" : money(value);
    }

    private static String plain(BigDecimal value) {
        return value.stripTrailingZeros().toPlainString();
    }

    private static BigDecimal quantity(String value) {
        try {
            BigDecimal q = new BigDecimal(value.trim());
            if (q.signum() > 0) return q;
        } catch (NumberFormatException ignored) {
        }
        throw new Refusal(422, "The quantity must be a number above 0.");
    }

    private static String statusName(int status) {
        switch (status) {
            case 1: return "new";
            case 4: return "canceled";
            case 6: return "in picking";
            case 7: return "on hold";
            case 9: return "finished";
            default: return String.valueOf(status);
        }
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(time);
    }

    /** An object, as Order.created_at and Details.created_at (CreatedAt) are. */
    private static Map<String, Object> createdAt(Seed.Order o) {
        return obj("date", format("yyyy-MM-dd HH:mm:ss.000000", o.createdAt), "timezone_type", 3,
                "timezone", TimeZone.getDefault().getID());
    }

    /** The form OrderDetailsActivity parses: "MMM dd, yyyy hh:mm aa" in English. */
    private static String deliveryDate(Seed.Order o) {
        return format("MMM dd, yyyy hh:mm aa", o.deliveryAt);
    }

    /** The heading the orders list groups rows under: Today, Tomorrow, ... or the date. */
    private static String dayLabel(long time, boolean arabic) {
        long days = ChronoUnit.DAYS.between(LocalDate.now(),
                Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault()).toLocalDate());
        if (days == 0) return arabic ? "اليوم" : "Today";
        if (days == 1) return arabic ? "غداً" : "Tomorrow";
        if (days == -1) return arabic ? "أمس" : "Yesterday";
        return new SimpleDateFormat("EEEE, MMM dd", arabic ? new Locale("ar") : Locale.ENGLISH).format(time);
    }

    private static Map<String, Object> ok(String message) {
        return obj("success", true, "message", message);
    }

    private static Map<String, Object> fail(String message) {
        return obj("success", false, "message", message);
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private MockResponse json(int code, Object body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body));
    }

    private static String bearer(String header) {
        return header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : null;
    }

    /** The multipart parts of a request, each name with its values in order (data[] repeats). */
    private static Map<String, List<String>> parts(RecordedRequest r) {
        Map<String, List<String>> parts = new LinkedHashMap<>();
        String type = r.getHeader("Content-Type");
        if (type == null || !type.startsWith("multipart/")) return parts;
        byte[] body = r.getBody().readByteArray();
        RequestContext context = new RequestContext() {
            public String getCharacterEncoding() { return "UTF-8"; }
            public String getContentType() { return type; }
            @Deprecated public int getContentLength() { return body.length; }
            public InputStream getInputStream() { return new ByteArrayInputStream(body); }
        };
        try {
            for (FileItemIterator items = new FileUpload().getItemIterator(context); items.hasNext(); ) {
                FileItemStream item = items.next();
                try (InputStream in = item.openStream()) {
                    parts.computeIfAbsent(item.getFieldName(), k -> new ArrayList<>()).add(Streams.asString(in, "UTF-8"));
                }
            }
        } catch (FileUploadException | IOException e) {
            throw new Refusal(400, "Bad multipart body: " + e.getMessage());
        }
        return parts;
    }

    /** A plain square picture for a product image URL, coloured by its name. */
    private static MockResponse image(String path) {
        BufferedImage picture = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 96, 96);
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.55f, 0.9f));
        g.fillOval(12, 12, 72, 72);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(picture, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.toByteArray()));
    }
}
