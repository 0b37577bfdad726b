/*
 * Stand-in for the ride service's backend: the state and rules behind BackendServer's endpoints,
 * all in memory. Accounts come from SMS-code sign-in and registration; rides come from outside
 * through offerRide (as a rider's request would) and move through their statuses; balance,
 * transactions, stats and the heatmap follow from what was stored and done. Not part of the app.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class Backend {

    static final Gson GSON = new Gson();
    static final int PAGE_SIZE = 20;
    static final Set<String> ACTIVE = Set.of("accepted", "arrived", "in_progress");
    static final Set<String> ENDED = Set.of("finished", "driver_canceled");

    /** One HTTP answer: a status and a JSON (or image) body. */
    public static final class Reply {
        public final int status;
        public final byte[] bytes;
        public final String contentType;

        Reply(int status, JsonElement json) {
            this(status, json.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8");
        }

        Reply(int status, byte[] bytes, String contentType) {
            this.status = status;
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    /** A refused request: the status and the title/body pair that the app's ErrorResponse reads. */
    static final class Fail extends RuntimeException {
        final int status;
        final JsonObject body;

        Fail(int status, String title, String body) {
            this(status, json("title", title, "body", body));
        }

        Fail(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }
    }

    static final class Call {
        Map<String, String> params;
        JsonObject body;
        Account account;
        String id, base;

        String param(String name) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) throw new Fail(422, "Missing value", name + " is required");
            return value;
        }
    }

    static final class Account {
        final JsonObject driver = new JsonObject();
        final List<JsonObject> cars = new ArrayList<>(), documents = new ArrayList<>(), paymentMethods = new ArrayList<>(),
                routes = new ArrayList<>(), transactions = new ArrayList<>(), locations = new ArrayList<>();
        final Set<String> confirmedAgreements = new HashSet<>(), declinedRides = new HashSet<>();
        final List<Integer> banners = new ArrayList<>();
        JsonObject device;
        String activeCarId, appVersion;
        double available;
    }

    /** Gives the JSON answer, or a whole Reply (images, agreement pages). */
    interface Handler {
        Object handle(Call call);
    }

    private final Map<String, Handler> handlers = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;
    /** Codes waiting for auth/verify, and phones verified but not yet registered, by phone digits. */
    private final Map<String, String> smsCodes = new HashMap<>(), verifiedPhones = new HashMap<>();
    /** The messages an SMS gateway would have sent, in order. */
    public final List<String> smsLog = new ArrayList<>();
    private final Map<String, Account> accounts = new HashMap<>(), tokens = new HashMap<>();
    private final Map<String, JsonObject> rides = new LinkedHashMap<>(), banners = new HashMap<>();
    private final Map<String, String> images = new HashMap<>();
    private final List<JsonObject> agreements = List.of(
            json("id", 1, "name", "Terms of service", "created_at", "2024-01-01 00:00:00"),
            json("id", 2, "name", "Privacy policy", "created_at", "2024-01-01 00:00:00"));

    public Backend() {
        // Sign-in and registration (AuthApi)
        on("POST api/v1/auth/request", false, c -> {
            String phone = phone(c.param("phone_number"));
            String code = String.format(Locale.US, "%04d", random.nextInt(10000));
            smsCodes.put(phone, code);
            boolean call = "call".equals(c.params.get("phone_verification_type"));
            smsLog.add((call ? "call " : "sms ") + phone + ": your code is " + code);
            System.out.println("[backend] " + smsLog.get(smsLog.size() - 1));
            return json("title", "Code sent", "body", (call ? "We are calling " : "We sent a code to ") + phone);
        });
        on("POST api/v1/auth/verify", false, c -> {
            String phone = phone(c.param("phone_number")), code = c.param("verification_code");
            if (!code.equals(smsCodes.get(phone))) throw new Fail(422, "Wrong code", "The verification code is not valid");
            smsCodes.remove(phone);
            Account account = accounts.get(phone);
            if (account == null) {
                verifiedPhones.put(phone, code);
                return json("action", "register");
            }
            return json("action", "login", "token", signIn(account), "user", account.driver);
        });
        on("POST api/v1/auth/register", false, c -> {
            String phone = phone(c.param("phone_number"));
            if (!c.param("verification_code").equals(verifiedPhones.get(phone)))
                throw new Fail(422, "Phone not verified", "Verify your phone number first");
            Account account = new Account();
            account.driver.addProperty("id", id());
            account.driver.addProperty("phone_number", phone);
            account.driver.addProperty("first_name", c.param("first_name"));
            account.driver.addProperty("last_name", c.param("last_name"));
            // Every field of the registration is kept with the driver
            c.params.forEach((key, value) -> {
                if (!key.equals("verification_code") && !key.equals("phone_number")) account.driver.addProperty(key, value);
            });
            // The referral code given at registration is the referrer's (kept as referred_by); the driver's own is made from its id.
            account.driver.add("referred_by", account.driver.remove("referral_code"));
            account.driver.addProperty("referral_code", "MD" + (1000 + account.driver.get("id").getAsInt()));
            account.driver.addProperty("selfie_thumbnail_url", c.params.get("selfie_url_thumbnail"));
            account.driver.addProperty("status", "active");
            account.driver.addProperty("online", false);
            account.driver.addProperty("balance_access", 1);
            account.driver.addProperty("request_route_enabled", true);
            account.driver.addProperty("allow_ask_rating", true);
            account.documents.add(document(null, "Driver license", c.params.get("driver_license_image_url")));
            account.documents.add(document(null, "FHV license", c.params.get("fhv_license_image_url")));
            account.documents.add(document(null, "Social security card", c.params.get("ssn_image_url")));
            verifiedPhones.remove(phone);
            accounts.put(phone, account);
            return json("token", signIn(account));
        });
        on("POST api/v1/auth/upload-image", false, c -> image(c, c.param("image")));
        on("GET images/{id}", false, c -> {
            String image = images.get(c.id);
            if (image == null) throw new Fail(404, "Not found", "Image not found");
            return new Reply(200, Base64.getMimeDecoder().decode(image.substring(image.indexOf(',') + 1)),
                    image.startsWith("data:") ? image.substring(5, image.indexOf(';')) : "image/jpeg");
        });
        on("GET agreements/{id}", false, c -> new Reply(200, ("<h1>" + string(find(agreements, c.id, "Agreement not found"), "name")
                + "</h1>").getBytes(StandardCharsets.UTF_8), "text/html"));
        on("GET api/v1/help", false, c -> json("phone", SETTINGS.get("support_phone_number").getAsString(),
                "email", "support@localhost", "lat", 40.7128, "lng", -74.0060));

        // The account
        on("GET api/v1/account", true, c -> {
            c.account.appVersion = c.param("app_version");
            return account(c.account);
        });
        on("POST api/v1/account", true, c -> {
            for (String key : List.of("first_name", "last_name", "email", "address_street", "address_city",
                    "address_zipcode", "address_state", "address_building_number")) {
                String value = c.params.get(key);
                if (key.equals("email") && value != null && !value.contains("@"))
                    throw new Fail(422, "Invalid email", "Enter a valid email address");
                if (value != null) c.account.driver.addProperty(key, value);
            }
            return new JsonObject();
        });
        on("DELETE api/v1/account/delete", true, c -> {
            accounts.values().remove(c.account);
            tokens.values().removeIf(account -> account == c.account);
            return new JsonObject();
        });
        on("POST api/v1/account/logout", true, c -> {
            tokens.values().removeIf(account -> account == c.account);
            return new JsonObject();
        });
        on("POST api/v1/account/state", true, c -> {
            boolean online = Boolean.parseBoolean(c.param("state"));
            String state = online ? "Online" : "Offline";
            if (c.account.driver.get("online").getAsBoolean() == online)
                throw new Fail(422, "Nothing changed", "You are already " + state);
            c.account.driver.addProperty("online", online);
            return new JsonObject();
        });
        on("POST api/v1/account/register-device", true, c -> {
            c.account.device = GSON.toJsonTree(c.params).getAsJsonObject();
            return new JsonObject();
        });
        on("POST api/v1/account/locations", true, c -> {
            // The app sends the newest fix first; they are taken in time order, so the newest is the driver's position.
            List<JsonObject> fixes = new ArrayList<>();
            JsonParser.parseString(c.param("locations")).getAsJsonArray().forEach(element -> fixes.add(element.getAsJsonObject()));
            fixes.sort(Comparator.comparingLong(fix -> fix.get("timestamp").getAsLong()));
            for (JsonObject location : fixes) {
                c.account.locations.add(location);
                for (String key : List.of("lat", "lon", "heading")) c.account.driver.add(key, location.get(key));
                for (JsonObject ride : driverRides(c.account, Set.of("in_progress")))
                    ride.getAsJsonArray("location_states").add(GSON.toJsonTree(List.of(location.get("lat"), location.get("lon"))));
            }
            return new JsonObject();
        });
        on("POST api/v1/account/selfie", true, c -> {
            JsonObject image = image(c, c.param("selfie"));
            c.account.driver.add("selfie_thumbnail_url", image.get("thumbnail_url"));
            return image;
        });
        on("POST api/v1/account/documents/{id}", true, c -> {
            JsonObject document = find(c.account.documents, c.id, "Document not found");
            document.add("url", image(c, c.param("image")).get("url"));
            document.addProperty("status", "approved");
            document.addProperty("expired", "0");
            document.addProperty("expires_at", format(new Date(System.currentTimeMillis() + 365L * 86400000), false));
            return json("document", document);
        });
        on("GET api/v1/account/stats", true, c -> json("stats", stats(c.account)));
        on("GET api/v1/agreements", true, c -> json("agreements", agreements.stream()
                .filter(a -> !c.account.confirmedAgreements.contains(a.get("id").getAsString()))
                .map(a -> withUrl(a, c.base)).collect(Collectors.toList())));
        on("POST api/v1/agreements/confirm", true, c -> {
            for (String id : c.param("agreement_ids").split(",")) {
                find(agreements, id.trim(), "Agreement not found");
                c.account.confirmedAgreements.add(id.trim());
            }
            return new JsonObject();
        });
        on("GET api/v1/banner/{id}", true, c -> {
            if (!c.account.banners.contains(Integer.valueOf(c.id))) throw new Fail(404, "Not found", "Banner not found");
            return banners.get(c.id);
        });

        // Cars
        on("GET api/v1/account/cars/types", true, c -> json("car_types",
                CAR_TYPES.getOrDefault(c.param("state").toUpperCase(Locale.US), CAR_TYPES.get(""))));
        on("POST api/v1/account/cars", true, c -> {
            String plate = c.param("plate_number").toUpperCase(Locale.US);
            for (Account account : accounts.values())
                for (JsonObject car : account.cars)
                    if (car.get("plate_number").getAsString().equals(plate))
                        throw new Fail(422, json("title", "Car already added", "body", "A car with plate " + plate + " is already registered",
                                "error_key", "car_already_added", "car", car));
            String id = id();
            String wav = c.params.get("wav");
            JsonObject car = json("id", id, "driver_id", c.account.driver.get("id"), "plate_number", plate,
                    "number_display", plate, "color", c.param("color"), "state", c.param("state"), "wav", wav == null ? 0 : Integer.parseInt(wav),
                    "status", "pending", "online", 0, "created_at", now());
            c.account.cars.add(car);
            c.account.documents.add(document(id, "Vehicle registration", null));
            c.account.documents.add(document(id, "Vehicle insurance", null));
            return json("car", car(c.account, car));
        });
        on("GET api/v1/account/cars/{id}", true, c -> {
            JsonObject car = car(c.account, find(c.account.cars, c.id, "Car not found"));
            return json("car", car, "documents", carDocuments(c.account, c.id), "documents_valid", car.get("valid"));
        });
        on("POST api/v1/account/cars/{id}/active", true, c -> {
            JsonObject car = car(c.account, find(c.account.cars, c.id, "Car not found"));
            if (!car.get("valid").getAsBoolean())
                throw new Fail(422, "Car not ready", "Upload the car's documents before driving it");
            c.account.activeCarId = c.id;
            return new JsonObject();
        });
        on("POST api/v1/account/cars/{id}/remove", true, c -> {
            c.account.cars.remove(find(c.account.cars, c.id, "Car not found"));
            c.account.documents.removeIf(d -> c.id.equals(string(d, "car_id")));
            if (c.id.equals(c.account.activeCarId)) c.account.activeCarId = null;
            return new JsonObject();
        });

        // Money
        on("GET api/v1/account/balance", true, c -> json("balance", balance(c.account)));
        on("POST api/v1/account/balance/payout", true, c -> {
            if (c.account.paymentMethods.isEmpty()) throw new Fail(422, "No bank account", "Add a bank account first");
            String destination = c.params.getOrDefault("destination_id", c.account.paymentMethods.get(0).get("id").getAsString());
            find(c.account.paymentMethods, destination, "Payment method not found");
            double amount = c.params.containsKey("amount") ? Double.parseDouble(c.param("amount")) : c.account.available;
            if (amount <= 0 || amount > c.account.available + 1e-9)
                throw new Fail(422, "Payout refused", "The amount must be more than 0 and at most your available balance");
            transaction(c.account, -amount, "payout", "Payout to bank account", destination);
            return json("balance", balance(c.account));
        });
        on("GET api/v1/account/balance/transactions", true, c -> {
            Map<String, List<JsonObject>> byDate = new TreeMap<>((a, b) -> b.compareTo(a));
            for (JsonObject t : c.account.transactions)
                byDate.computeIfAbsent(string(t, "transaction_date"), k -> new ArrayList<>()).add(0, t);
            List<JsonObject> groups = new ArrayList<>();
            byDate.forEach((date, list) -> groups.add(json("date", date, "transaction_date", date, "data", list,
                    "total_turnover", list.stream().mapToDouble(t -> t.get("amount").getAsDouble()).sum())));
            return page(c, "transactions", groups);
        });
        on("POST api/v1/payment_methods/add-bank", true, c -> {
            String routing = c.param("routing_number"), number = c.param("account_number");
            if (!routing.matches("\\d{9}") || !number.matches("\\d{4,17}"))
                throw new Fail(422, "Invalid bank details", "Check the routing and account numbers");
            JsonObject method = json("id", id(), "payment_provider", "bank", "payment_provider_key", c.param("name"),
                    "payment_type", "bank_account", "last_four", number.substring(number.length() - 4));
            c.account.paymentMethods.add(method);
            return json("payment_method", method);
        });
        on("POST api/v1/payment_methods/{id}/delete", true, c -> {
            c.account.paymentMethods.remove(find(c.account.paymentMethods, c.id, "Payment method not found"));
            return json("id", c.id);
        });

        // Work schedule (routes)
        on("POST api/v1/routes", true, c -> {
            JsonObject route = json("id", id(), "from_datetime", c.param("from_datetime"), "to_datetime", c.param("to_datetime"),
                    "starting_zip_code", c.param("starting_zip_code"), "starting_zone", zone(c.param("starting_zip_code")),
                    "status", "pending", "timestamp", System.currentTimeMillis() / 1000);
            c.account.routes.add(0, route);
            return json("route", route);
        });
        on("POST api/v1/routes/{id}", true, c -> {
            JsonObject route = find(c.account.routes, c.id, "Route not found");
            if (!"pending".equals(string(route, "status"))) throw new Fail(422, "Route closed", "This route can't be changed");
            for (String key : List.of("from_datetime", "to_datetime", "starting_zip_code"))
                if (c.body != null && c.body.has(key)) route.add(key, c.body.get(key));
            route.addProperty("starting_zone", zone(string(route, "starting_zip_code")));
            return json("route", route);
        });
        on("POST api/v1/routes/{id}/cancel", true, c -> {
            find(c.account.routes, c.id, "Route not found").addProperty("status", "canceled");
            return new JsonObject();
        });
        on("GET api/v1/routes", true, c -> {
            JsonObject page = page(c, "routes", routes(c.account));
            page.add("routes", json("data", page.get("routes")));
            return page;
        });

        // Rides
        on("GET api/v1/account/ride-request", true, c -> {
            if (!c.account.driver.get("online").getAsBoolean()) return new JsonObject();
            for (JsonObject ride : rides.values())
                if ("pending".equals(string(ride, "status")) && !scheduled(ride) && !c.account.declinedRides.contains(string(ride, "id")))
                    return json("ride", ride, "options", json("show_destination", true),
                            "notification", json("title", "New ride request", "body", "Pickup at " + string(ride, "start_address")));
            return new JsonObject();
        });
        on("POST api/v1/rides/{id}/accept", true, c -> {
            JsonObject ride = ride(c.id);
            if (!"pending".equals(string(ride, "status"))) throw new Fail(422, "Ride taken", "This ride is no longer available");
            take(ride, c.account, "accepted");
            return new JsonObject();
        });
        on("POST api/v1/rides/{id}/cancel-request", true, c -> {
            ride(c.id);
            c.account.declinedRides.add(c.id);
            return new JsonObject();
        });
        on("POST api/v1/rides/{id}/update-status", true, c -> {
            JsonObject ride = ride(c.id);
            String from = string(ride, "status"), to = c.param("status");
            if (from.equals("pending") && to.equals("confirm")) {
                take(ride, c.account, "assigned");
                return new JsonObject();
            }
            ride = driverRide(c.account, c.id);
            if (to.equals("cancel")) {
                String reason = c.params.get("reason");
                if (!ACTIVE.contains(from) && !from.equals("assigned") || "no_show".equals(reason) && !from.equals("arrived"))
                    throw new Fail(422, "Can't cancel", "This ride can't be canceled now");
                ride.addProperty("status", "driver_canceled");
                ride.addProperty("cancellation_reason", reason);
                ride.addProperty("date", now());
                return new JsonObject();
            }
            if (!to.equals(NEXT.get(from))) throw new Fail(422, "Can't update the ride", "The ride is " + from + " and can't become " + to);
            ride.addProperty("status", to);
            if (to.equals("arrived")) ride.addProperty("arrived_at", now());
            if (to.equals("finished")) {
                ride.addProperty("date", now());
                transaction(c.account, ride.get("amount").getAsDouble(), "ride", "Ride " + c.id, c.id);
            }
            return new JsonObject();
        });
        on("GET api/v1/rides/{id}/cancellation-reasons", true, c -> json("cancellation_reasons", List.of(
                json("label", "Rider didn't show up", "value", "no_show", "validate_time", 300),
                json("label", "Rider asked to cancel", "value", "rider_request", "validate_time", 0),
                json("label", "Other", "value", "other", "validate_time", 0))));
        on("POST api/v1/rides/{id}/selfie", true, c -> {
            driverRide(c.account, c.id).add("driver_selfie_url", image(c, c.param("image")).get("url"));
            return new JsonObject();
        });
        on("POST api/v1/rides/{id}/signature", true, c -> {
            JsonObject ride = driverRide(c.account, c.id);
            ride.add("rider_signature_url", image(c, c.param("image")).get("url"));
            ride.addProperty("signature_type", c.param("signature_type"));
            return json("rider_signature_url", ride.get("rider_signature_url"));
        });
        on("POST api/v1/rides/{id}/rate", true, c -> {
            JsonObject ride = driverRide(c.account, c.id);
            double rating = Double.parseDouble(c.param("rating"));
            if (!"finished".equals(string(ride, "status")) || rating < 1 || rating > 5)
                throw new Fail(422, "Can't rate", "Rate a finished ride from 1 to 5");
            ride.addProperty("user_rating", rating);
            ride.addProperty("feedback", c.params.get("feedback"));
            return new JsonObject();
        });
        on("GET api/v1/rides/{id}/receipt", true, c -> {
            JsonObject ride = driverRide(c.account, c.id);
            return json("ride", ride, "location_states", ride.get("location_states"));
        });
        on("GET api/v1/rides", true, c -> {
            Map<String, List<JsonObject>> byDate = new TreeMap<>((a, b) -> b.compareTo(a));
            for (JsonObject ride : driverRides(c.account, ENDED))
                byDate.computeIfAbsent(string(ride, "date").substring(0, 10), k -> new ArrayList<>()).add(0, ride);
            List<JsonObject> groups = new ArrayList<>();
            byDate.forEach((date, list) -> groups.add(json("date", date, "data", list,
                    "amount", list.stream().filter(r -> "finished".equals(string(r, "status"))).mapToDouble(r -> r.get("amount").getAsDouble()).sum(),
                    "duration", list.stream().mapToDouble(r -> r.get("duration").getAsDouble()).sum())));
            return page(c, "rides", groups);
        });
        on("GET api/v1/rides/rides/pools", true, c -> json("refresh_interval", 30, "pending_rides", rides.values().stream()
                .filter(r -> "pending".equals(string(r, "status")) && scheduled(r) && !c.account.declinedRides.contains(string(r, "id")))
                .map(r -> forDriver(c.account, r)).collect(Collectors.toList())));
        on("GET api/v1/rides/rides/next-rides", true, c -> json("refresh_interval", 30,
                "pending_rides", driverRides(c.account, Set.of("assigned")).stream().map(r -> forDriver(c.account, r)).collect(Collectors.toList())));
        on("GET api/v1/rides/rides/my-stops", true, c -> {
            List<JsonObject> stops = new ArrayList<>();
            List<double[]> points = new ArrayList<>();
            JsonArray waypoints = new JsonArray();
            for (JsonObject ride : driverRides(c.account, ACTIVE)) {
                JsonObject stop = forDriver(c.account, ride);
                stop.add("stop_status", ride.get("status"));
                // A stop carries its ride type's fields flat: the app's Stop reads the type's name as display_name
                stop.add("display_name", ride.getAsJsonObject("ride_type").get("display_name"));
                // A driver at the pickup waits for the rider: the app keeps such a stop as "arriving"
                if ("arrived".equals(string(ride, "status"))) stop.addProperty("status", "arriving");
                stops.add(stop);
                boolean pickup = !"in_progress".equals(string(ride, "status"));
                String side = pickup ? "start" : "destination";
                double[] point = {ride.get(side + "_lat").getAsDouble(), ride.get(side + "_lon").getAsDouble()};
                points.add(point);
                waypoints.add(json("lat", point[0], "lon", point[1], "type", pickup ? "pickup" : "dropoff",
                        "ride_id", ride.get("id"), "label", ride.get(side + "_address")));
            }
            JsonObject driver = c.account.driver;
            if (driver.has("lat") && !points.isEmpty()) points.add(0, new double[]{driver.get("lat").getAsDouble(), driver.get("lon").getAsDouble()});
            double meters = 0;
            for (int i = 1; i < points.size(); i++) meters += distance(points.get(i - 1), points.get(i));
            JsonObject directions = stops.isEmpty() ? null : json("polyline", polyline(points), "distance", meters,
                    "duration", Math.round(meters / 8.33), "waypoints", waypoints);
            return json("stops", stops, "directions", directions, "refresh_interval", 30,
                    "current_time", now(), "current_time_utc", format(new Date(), true));
        });
        on("GET api/v1/heatmap", true, c -> {
            Map<String, double[]> cells = new LinkedHashMap<>();
            for (JsonObject ride : rides.values()) {
                double lat = Math.round(ride.get("start_lat").getAsDouble() * 100) / 100.0;
                double lng = Math.round(ride.get("start_lon").getAsDouble() * 100) / 100.0;
                cells.computeIfAbsent(lat + "," + lng, k -> new double[]{lat, lng, 0})[2]++;
            }
            return json("heatmap", json("data", cells.values().stream()
                    .map(p -> json("lat", p[0], "lng", p[1], "weight", p[2])).collect(Collectors.toList())));
        });
    }

    /**
     * A rider's ride request, as it would come from the rider's app: needs start_lat/start_lon and
     * destination_lat/destination_lon; an amount, distance (miles), duration, free wait (300 s unless
     * given), ride_type (a name of RIDE_TYPES, "standard" unless given), rider names and addresses
     * may be given. A pickup_at more than 30 minutes ahead ("yyyy-MM-dd HH:mm:ss") makes it a
     * scheduled ride (pools); otherwise online drivers get it from ride-request. Returns the ride.
     */
    public synchronized JsonObject offerRide(JsonObject request) {
        JsonObject ride = request.deepCopy();
        for (String key : List.of("start_lat", "start_lon", "destination_lat", "destination_lon"))
            if (!ride.has(key)) throw new IllegalArgumentException(key + " is required");
        double meters = distance(new double[]{ride.get("start_lat").getAsDouble(), ride.get("start_lon").getAsDouble()},
                new double[]{ride.get("destination_lat").getAsDouble(), ride.get("destination_lon").getAsDouble()});
        ride.addProperty("id", id());
        ride.addProperty("status", "pending");
        ride.add("location_states", new JsonArray());
        if (!ride.has("pickup_at")) ride.addProperty("pickup_at", now());
        if (!ride.has("distance")) ride.addProperty("distance", Math.round(meters / 1609.34 * 100) / 100.0);
        if (!ride.has("duration")) ride.addProperty("duration", Math.round(meters / 8.33));
        if (!ride.has("amount")) ride.addProperty("amount", Math.round(250 + meters / 1609.34 * 175) / 100.0);
        if (!ride.has("driver_wait_time_free")) ride.addProperty("driver_wait_time_free", 300);
        JsonObject type = RIDE_TYPES.get(ride.has("ride_type") ? string(ride, "ride_type") : "standard");
        if (type == null) throw new IllegalArgumentException("ride_type is one of " + RIDE_TYPES.keySet());
        ride.add("ride_type", type);
        rides.put(ride.get("id").getAsString(), ride);
        return ride;
    }

    /** The last code sent to this phone number that is still waiting for auth/verify, or null. */
    public synchronized String smsCode(String phoneNumber) {
        return smsCodes.get(phone(phoneNumber));
    }

    /** Lets the titled document of this phone's driver run out, as time would: expired since yesterday. */
    public synchronized void expireDocument(String phoneNumber, String title) {
        for (JsonObject document : accounts.get(phone(phoneNumber)).documents)
            if (title.equals(string(document, "title"))) {
                document.addProperty("expires_at", format(new Date(System.currentTimeMillis() - 86400000L), false));
                document.addProperty("expired", "1");
            }
    }

    /** Suspends the driver with this phone number, as the service's staff would. */
    public synchronized void suspend(String phoneNumber) {
        accounts.get(phone(phoneNumber)).driver.addProperty("status", "disabled");
    }

    /** Gives the driver with this phone number the banner with this id and page (HTML), as the service's staff would. */
    public synchronized void giveBanner(String phoneNumber, int id, String page) {
        banners.put(String.valueOf(id), json("id", id, "content", page));
        accounts.get(phone(phoneNumber)).banners.add(id);
    }

    /** What the app of the account with this phone number last registered of its device, or null. */
    public synchronized JsonObject device(String phoneNumber) {
        Account account = accounts.get(phone(phoneNumber));
        return account == null ? null : account.device;
    }

    synchronized Reply handle(String method, String path, Map<String, String> params, JsonObject body, String authorization, String base) {
        for (Map.Entry<String, Handler> entry : handlers.entrySet()) {
            String[] key = entry.getKey().split(" ");
            Matcher matcher = Pattern.compile(key[1].replace("{id}", "([^/]+)")).matcher(path);
            if (!key[0].equals(method) || !matcher.matches()) continue;
            Call call = new Call();
            call.params = params;
            call.body = body;
            call.base = base;
            call.id = matcher.groupCount() > 0 ? matcher.group(1) : null;
            try {
                if (key[2].equals("true")) {
                    call.account = authorization == null ? null : tokens.get(authorization.replaceFirst("^Bearer ", ""));
                    if (call.account == null) throw new Fail(401, "Signed out", "invalid_token");
                }
                Object result = entry.getValue().handle(call);
                return result instanceof Reply ? (Reply) result : new Reply(200, result == null ? new JsonObject() : (JsonElement) result);
            } catch (Fail fail) {
                return new Reply(fail.status, fail.body);
            } catch (RuntimeException e) {
                return new Reply(422, json("title", "Invalid request", "body", String.valueOf(e.getMessage())));
            }
        }
        return new Reply(404, json("title", "Not found", "body", "No such endpoint: " + method + " " + path));
    }

    private void on(String route, boolean authorized, Handler handler) {
        handlers.put(route + " " + authorized, handler);
    }

    private String signIn(Account account) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        tokens.put(token, account);
        return token;
    }

    private JsonObject account(Account account) {
        boolean documentsValid = carDocuments(account, null).stream().allMatch(Backend::valid);
        JsonObject driver = account.driver.deepCopy();
        driver.addProperty("total_rides", driverRides(account, Set.of("finished")).size());
        List<JsonObject> cars = account.cars.stream().map(car -> car(account, car)).collect(Collectors.toList());
        JsonObject activeCar = account.activeCarId == null ? null : car(account, find(account.cars, account.activeCarId, ""));
        return json("driver", driver, "cars", cars, "active_car", activeCar,
                "cars_valid", cars.stream().anyMatch(car -> car.get("valid").getAsBoolean()), "documents", account.documents,
                "documents_valid", documentsValid, "payment_methods", account.paymentMethods, "routes", routes(account),
                "stats", stats(account), "settings", SETTINGS, "banners", account.banners, "app_version", account.appVersion);
    }

    /** A ride as this driver is shown it: with its pickup's distance from the driver's last location in miles, "" while none is known. */
    private JsonObject forDriver(Account account, JsonObject ride) {
        JsonObject copy = ride.deepCopy(), driver = account.driver;
        copy.addProperty("distance_from_pickup", !driver.has("lat") ? "" : String.format(Locale.US, "%.1f", distance(
                new double[]{driver.get("lat").getAsDouble(), driver.get("lon").getAsDouble()},
                new double[]{ride.get("start_lat").getAsDouble(), ride.get("start_lon").getAsDouble()}) / 1609.34));
        return copy;
    }

    private JsonObject car(Account account, JsonObject car) {
        String id = string(car, "id");
        car.addProperty("valid", carDocuments(account, id).stream().allMatch(Backend::valid));
        car.addProperty("status", id.equals(account.activeCarId) ? "active" : "inactive");
        car.addProperty("online", id.equals(account.activeCarId) && account.driver.get("online").getAsBoolean() ? 1 : 0);
        return car;
    }

    private List<JsonObject> carDocuments(Account account, String carId) {
        return account.documents.stream().filter(d -> java.util.Objects.equals(carId, string(d, "car_id"))).collect(Collectors.toList());
    }

    /** A document counts as valid when it is uploaded and not expired, as the app's Document.areDocumentsValid counts it. */
    private static boolean valid(JsonObject document) {
        return string(document, "url") != null && !"1".equals(string(document, "expired"));
    }

    /** The account's routes that are not canceled. */
    private static List<JsonObject> routes(Account account) {
        return account.routes.stream().filter(r -> !"canceled".equals(string(r, "status"))).collect(Collectors.toList());
    }

    /** The zone of a zip code: New York City's borough by its first digits, any other zip code its own zone. */
    private static String zone(String zip) {
        return ZONES.entrySet().stream().filter(e -> zip.matches(e.getKey() + ".*")).map(Map.Entry::getValue).findFirst().orElse(zip);
    }

    private JsonObject document(String carId, String title, String url) {
        return json("id", id(), "car_id", carId, "title", title, "url", url, "status", url == null ? "missing" : "approved", "expired", "0");
    }

    private JsonObject image(Call call, String data) {
        String id = id();
        Base64.getMimeDecoder().decode(data.substring(data.indexOf(',') + 1));
        images.put(id, data);
        return json("url", call.base + "images/" + id, "thumbnail_url", call.base + "images/" + id);
    }

    private JsonObject stats(Account account) {
        List<JsonObject> finished = driverRides(account, Set.of("finished"));
        return json("total_rides", finished.size(),
                "total_distance", finished.stream().mapToDouble(r -> r.get("distance").getAsDouble()).sum(),
                "total_amount", finished.stream().mapToDouble(r -> r.get("amount").getAsDouble()).sum());
    }

    private JsonObject balance(Account account) {
        return json("available", Math.round(account.available * 100) / 100.0, "pending", 0.0, "object", "balance");
    }

    private void transaction(Account account, double amount, String type, String description, String reference) {
        account.available += amount;
        account.transactions.add(json("id", id(), "amount", amount, "net", amount, "fee", 0, "type", type, "category", type,
                "description", description, "status", "available", "reference_id", Integer.valueOf(reference), "available_on", now(),
                "created_at", now(), "transaction_date", now().substring(0, 10)));
    }

    private void take(JsonObject ride, Account account, String status) {
        ride.add("driver_id", account.driver.get("id"));
        ride.addProperty("status", status);
    }

    private JsonObject ride(String id) {
        JsonObject ride = rides.get(id);
        if (ride == null) throw new Fail(404, "Not found", "Ride not found");
        return ride;
    }

    private JsonObject driverRide(Account account, String id) {
        JsonObject ride = ride(id);
        if (!account.driver.get("id").equals(ride.get("driver_id"))) throw new Fail(404, "Not found", "Ride not found");
        return ride;
    }

    private List<JsonObject> driverRides(Account account, Set<String> statuses) {
        return rides.values().stream().filter(r -> account.driver.get("id").equals(r.get("driver_id"))
                && statuses.contains(string(r, "status"))).collect(Collectors.toList());
    }

    private static boolean scheduled(JsonObject ride) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(string(ride, "pickup_at")).getTime()
                    > System.currentTimeMillis() + 30 * 60000;
        } catch (java.text.ParseException e) {
            return false;
        }
    }

    private JsonObject page(Call call, String key, List<JsonObject> all) {
        int page = Math.max(1, Integer.parseInt(call.params.getOrDefault("page", "1")));
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE), to = Math.min(all.size(), page * PAGE_SIZE);
        return json(key, all.subList(from, to), "page", page, "has_more_pages", to < all.size());
    }

    private static JsonObject find(List<JsonObject> list, String id, String missing) {
        for (JsonObject item : list) if (id.equals(string(item, "id"))) return item;
        throw new Fail(404, "Not found", missing);
    }

    private static JsonObject withUrl(JsonObject agreement, String base) {
        JsonObject copy = agreement.deepCopy();
        copy.addProperty("agreement_url", base + "agreements/" + string(agreement, "id"));
        return copy;
    }

    private synchronized String id() {
        return String.valueOf(nextId++);
    }

    /** Phone numbers are kept as their digits, so "+1 (555) 010-0000" and "15550100000" are one account. */
    private static String phone(String number) {
        String digits = number.replaceAll("\\D", "");
        if (digits.length() < 10) throw new Fail(422, "Invalid phone number", "Enter a valid phone number");
        return digits;
    }

    static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static String now() {
        return format(new Date(), false);
    }

    private static String format(Date date, boolean utc) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        if (utc) format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /** Great-circle distance in meters between two {lat, lon} points. */
    private static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLon = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** The points in the encoded-polyline format that the app's Directions decodes. */
    private static String polyline(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5), lng = Math.round(point[1] * 1e5);
            for (long delta : new long[]{lat - lastLat, lng - lastLng}) {
                long value = delta < 0 ? ~(delta << 1) : delta << 1;
                while (value >= 0x20) {
                    out.append((char) ((0x20 | (value & 0x1f)) + 63));
                    value >>= 5;
                }
                out.append((char) (value + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    static JsonObject json(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) object.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        return object;
    }

    static final Map<String, String> NEXT = Map.of("assigned", "accepted", "accepted", "arrived", "arrived", "in_progress",
            "in_progress", "finished");
    static final JsonObject SETTINGS = json("support_phone_number", "+15550100000", "referral_text", "Invite a driver with your code",
            "request_payout_text", "Payouts reach your bank in 1-3 business days", "card_payout_fixed_fee", 0,
            "card_payout_percentage_fee", 0, "ach_payout_fixed_fee", 0, "ach_payout_percentage_fee", 0, "instant_payout_fee", 0,
            "request_payout_enabled", true, "rate_rider_enabled", true, "referrals_enabled", true, "available_trips_enabled", true);
    /** The ride types riders request, by the name a request gives. */
    static final Map<String, JsonObject> RIDE_TYPES = Map.of(
            "standard", json("id", 1, "ride_type", "standard", "display_name", "Standard", "seats", 4),
            "xl", json("id", 2, "ride_type", "xl", "display_name", "XL", "seats", 6),
            "wav", json("id", 3, "ride_type", "wav", "display_name", "Wheelchair", "seats", 4, "icon", "wav"));
    /** New York City's boroughs by the first digits of their zip codes. */
    static final Map<String, String> ZONES = Map.of("10[0-2]", "Manhattan", "103", "Staten Island", "104", "Bronx",
            "112", "Brooklyn", "11[01346]", "Queens");
    /** Car types that a state's rules allow; "" is every other state. A type gives a "color" only where it fixes the car's colour. */
    static final Map<String, List<JsonObject>> CAR_TYPES = Map.of(
            "", List.of(json("title", "Standard", "description", "4 seats", "identifier_description", "Sedan or hatchback"),
                    json("title", "XL", "description", "6 seats", "identifier_description", "SUV or minivan")),
            "NY", List.of(json("title", "Standard", "description", "4 seats", "identifier_description", "TLC plated sedan"),
                    json("title", "XL", "description", "6 seats", "identifier_description", "TLC plated SUV"),
                    json("title", "Wheelchair", "description", "Ramp or lift", "identifier_description", "TLC accessible vehicle")));
}
