// A plain stand-in for the app's REST backend, which can't be had here: the state it keeps
// (pickers, catalogue, orders with their items), loaded from seed.json beside this file.
package backend;

import com.google.gson.Gson;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Field names are the seed's JSON keys; Gson fills them. */
class Seed {
    Settings settings;
    List<Picker> pickers;
    List<Category> categories;
    List<Product> products;
    List<Reason> cancellation_reasons;
    List<Order> orders;

    static class Settings {
        int config_version;
        boolean config_mandatory;
        int token_expires_in;
        int max_on_hold_orders;
        int replacement_wait_minutes;
    }

    static class Picker {
        int id;
        String name, mobile, password, identity_number, notification_id = "";
        boolean is_online;
        double latitude, longitude;
        double performance_good_from, performance_good_to, performance_average_from,
                performance_average_to, performance_poor_from, performance_poor_to;
        int reset_requests;
    }

    static class Category {
        int id;
        String title_en, title_ar;
    }

    static class Product {
        int id, category_id;
        String name_en, name_ar, description_en = "", description_ar = "", sellingUom_en, sellingUom_ar;
        String item_type = "normal", weight = "", image;
        BigDecimal original_price, discount_price = BigDecimal.ZERO;
        List<String> barcodes, skus;
        Map<String, Integer> barcode_quantities = Map.of();
        double store_stock;

        boolean weighed() {
            return "K.G".equalsIgnoreCase(sellingUom_en);
        }

        BigDecimal price() {
            return discount_price.signum() > 0 ? discount_price : original_price;
        }
    }

    static class Reason {
        String id, reason_en, reason_ar;
    }

    static class Order {
        int id, status;
        Integer picker_id;
        String order_number, customer_mobile, note;
        String invoice_barcode = "", price_barcode = "", ektisab_code = "";
        BigDecimal delivery_cost = BigDecimal.ZERO, coupon_discount = BigDecimal.ZERO;
        boolean canceled, picked;
        String cancellation_reason_id, cancellation_reason_note;
        List<Line> items = new ArrayList<>();
        // Seed times, in minutes relative to the start; turned into the epoch times below.
        Integer created_minutes_ago, delivery_in_minutes, edited_minutes_ago,
                picking_started_minutes_ago, finished_minutes_ago;
        long createdAt, deliveryAt, updatedAt;
        Long editedAt, pickingSince, finishedAt, replacementsSentAt;
    }

    /** One product of an order, with the prices it was ordered at. */
    static class Line {
        int product_id, status = 1;
        Integer replaced_product_id;
        BigDecimal quantity, original_price, discount_price;
        boolean call_me, replacements_sent;
        List<Replacement> replacements = new ArrayList<>();
    }

    /** A product the picker offers the customer in place of a missing one. */
    static class Replacement {
        int id, product_id;
        BigDecimal quantity;
    }

    static Seed load() {
        InputStream in = Seed.class.getResourceAsStream("seed.json");
        if (in == null) throw new IllegalStateException("backend/seed.json is not on the class path");
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Seed seed = new Gson().fromJson(reader, Seed.class);
            if (seed == null || seed.orders == null) throw new IllegalStateException("seed.json holds no orders");
            seed.prepare(System.currentTimeMillis());
            return seed;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    int nextReplacementId = 1;

    private void prepare(long now) {
        for (Order o : orders) {
            o.createdAt = ago(now, o.created_minutes_ago);
            o.deliveryAt = now + minutes(o.delivery_in_minutes);
            o.editedAt = o.edited_minutes_ago == null ? null : ago(now, o.edited_minutes_ago);
            o.pickingSince = o.picking_started_minutes_ago == null ? null : ago(now, o.picking_started_minutes_ago);
            o.finishedAt = o.finished_minutes_ago == null ? null : ago(now, o.finished_minutes_ago);
            o.updatedAt = Math.max(o.createdAt, Math.max(o.pickingSince == null ? 0 : o.pickingSince,
                    o.finishedAt == null ? 0 : o.finishedAt));
            for (Line l : o.items) {
                Product p = product(l.product_id);
                if (l.original_price == null) l.original_price = p.original_price;
                if (l.discount_price == null) l.discount_price = p.discount_price;
                for (Replacement r : l.replacements) r.id = nextReplacementId++;
            }
        }
    }

    private static long minutes(Integer m) {
        return m == null ? 0 : m * 60_000L;
    }

    private static long ago(long now, Integer m) {
        return now - minutes(m);
    }

    Product product(int id) {
        return products.stream().filter(p -> p.id == id).findFirst().orElse(null);
    }

    Category category(int id) {
        return categories.stream().filter(c -> c.id == id).findFirst().orElse(null);
    }

    Order order(int id) {
        return orders.stream().filter(o -> o.id == id).findFirst().orElse(null);
    }
}
