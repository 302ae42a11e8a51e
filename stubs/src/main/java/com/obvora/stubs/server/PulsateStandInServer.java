/*
 * Stand-in for the messaging service the SDK talks to (its maker's backend can't be had here): an
 * in-process HTTP server on 127.0.0.1 and a free port that serves the paths of
 * com.obvora.internal.data.network.PulsateUrl (Retrofit interfaces PulsateUserApiInterface and
 * PulsateInboxApiInterface), the New Relic log upload (POST /log/v1) and the push ack
 * (POST /api/ack, the path of PulsateAckHandler's ack URL, whose host is fixed and reaches this
 * server only when a test sends the ack here). Field names are the SDK's Gson @SerializedName names.
 *
 * State is kept per app token (header Authorization: Token token=<64 hex>), then per
 * device guid, then per alias ("" is the anonymous user); every answer is computed from what was
 * sent before and what a test seeded. Seed through App / User, read back through the
 * same objects and requests(), and make an endpoint fail once with failOnce.
 *
 * Pointing the SDK at it: PulsateDebugManager.enterMultiloginMode() (or
 * PulsateDebugLogger.MULTI_LOGIN_MODE = true) and
 * PulsateUrl.changeData(server.hostAndPort(), "http://"); the host interceptors then rewrite
 * "https://app.obvora.com" and "https://log-api.newrelic.com" to baseUrl().
 */
package com.obvora.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Stand-in for the messaging service the SDK talks to; see the comment at the top of this file. */
public final class PulsateStandInServer {

    /**
     * The body for failOnce with status 410, as in its example.
     */
    public static final String APPLICATION_UNAVAILABLE = "Application Unavailable";

    /**
     * Only exactly 64 lowercase hex digits match. An uppercase digest or another scheme leaves the
     * token null, and every path but /api/ack then answers 401.
     */
    private static final Pattern AUTHORIZATION = Pattern.compile("Token token=([0-9a-f]{64})");
    private static final String CARD_FRONT_IMPRESSION = "card_front_impression";

    /**
     * Guards all state below, from apps down to each user's threads. serve runs under it and every
     * test accessor takes it, so App, Device and User methods without their own lock expect the
     * caller to hold it.
     */
    private final Object lock = new Object();
    private final Map<String, App> apps = new LinkedHashMap<>();
    private final List<Received> received = new ArrayList<>();
    private final List<Failure> failures = new ArrayList<>();
    private final List<JsonObject> acks = new ArrayList<>();
    private HttpServer http;
    private ExecutorService executor;
    /**
     * Shared by every app and user, so message ids are unique within one server. It only changes
     * under lock.
     */
    private long nextId = 1;

    // ---------------------------------------------------------------- lifecycle

    public PulsateStandInServer start() throws IOException {
        // Port 0 lets the system pick a free port, which port() reads back. A backlog of 0 means
        // the system default.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        // Daemon threads, so a server that is never stopped does not keep the JVM alive. Requests
        // run on several threads but are served one at a time under lock.
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "pulsate-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        // One context for every path; route tells them apart.
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "127.0.0.1:port", the domain argument of PulsateUrl.changeData(domain, "http://"). */
    public String hostAndPort() {
        return "127.0.0.1:" + port();
    }

    /** "http://127.0.0.1:port", what settings.serverUrl must hold. */
    public String baseUrl() {
        return "http://" + hostAndPort();
    }

    public void stop() {
        // Both null checks let stop run before start, or twice. stop(0) does not wait for open
        // exchanges.
        if (http != null) http.stop(0);
        if (executor != null) executor.shutdownNow();
    }

    /** The token the SDK sends for an app id and key: sha256(appId + appKey) in lowercase hex. */
    public static String tokenFor(String appId, String appKey) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((appId + appKey).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            // 32 digest bytes at two lowercase hex digits each give 64 characters, the form
            // AUTHORIZATION expects.
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- test API (server level)

    /** The state of one app token, created on first use (by a test or a request). */
    public App app(String token) {
        synchronized (lock) {
            // This is the same map that serve fills, so seeding before or after the first request
            // reaches the same App.
            return apps.computeIfAbsent(token, App::new);
        }
    }

    /** Every request that reached the server, in order. */
    public List<Received> requests() {
        synchronized (lock) {
            // A copy, so a test can iterate while requests keep arriving.
            return new ArrayList<>(received);
        }
    }

    /** Requests to one path, in order. */
    public List<Received> requests(String path) {
        synchronized (lock) {
            List<Received> out = new ArrayList<>();
            for (Received r : received) if (r.path.equals(path)) out.add(r);
            return out;
        }
    }

    /** Push acks received (bodies {cid, msg, device, receivedAt}). */
    public List<JsonObject> acks() {
        synchronized (lock) {
            return copies(acks);
        }
    }

    /**
     * The next request to path (any token) is answered with status and body instead of being
     * served; nothing is stored for it. E.g. failOnce(path, 410, APPLICATION_UNAVAILABLE),
     * failOnce(path, 429, "Too Many Requests"), failOnce(path, 500, "Internal Server Error").
     */
    public void failOnce(String path, int status, String body) {
        // A null token matches any token, including requests that send none.
        failOnce(null, path, status, body);
    }

    /** As {@link #failOnce(String, int, String)}, only for requests with this token. */
    public void failOnce(String token, String path, int status, String body) {
        synchronized (lock) {
            // Entries are queued. serve consumes the first one that matches, so two calls fail the
            // next two matching requests.
            failures.add(new Failure(token, path, status, body));
        }
    }

    // ---------------------------------------------------------------- records

    /** One request as it reached the server, with the answer it got. */
    public static final class Received {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final JsonElement body;
        public final String token;
        public final String guid;
        public final String alias;
        public final int status;
        public final String response;

        Received(String method, String path, Map<String, String> query, JsonElement body, String token,
                 String guid, String alias, int status, String response) {
            this.method = method;
            this.path = path;
            this.query = Collections.unmodifiableMap(query);
            this.body = body;
            this.token = token;
            this.guid = guid;
            this.alias = alias;
            this.status = status;
            this.response = response;
        }

        /** The JSON body as an object (empty object when the body was not one). */
        public JsonObject json() {
            // A copy, so changing it leaves the record as it was.
            return body != null && body.isJsonObject() ? body.getAsJsonObject().deepCopy() : new JsonObject();
        }

        @Override
        public String toString() {
            return method + " " + path + " " + query + " " + body + " -> " + status + " " + response;
        }
    }

    private static final class Failure {
        final String token;
        final String path;
        final int status;
        final String body;

        Failure(String token, String path, int status, String body) {
            this.token = token;
            this.path = path;
            this.status = status;
            this.body = body;
        }
    }

    private static final class Reply {
        final int status;
        final String contentType;
        final String body;

        Reply(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(JsonElement element) {
            return new Reply(200, "application/json; charset=utf-8", element.toString());
        }

        static Reply error(int status, String message) {
            JsonObject error = new JsonObject();
            error.addProperty("error", message);
            return new Reply(status, "application/json; charset=utf-8", error.toString());
        }
    }

    // ---------------------------------------------------------------- state: app

    /** Everything kept for one app token. */
    public final class App {
        public final String token;
        private final Map<String, Device> devices = new LinkedHashMap<>();
        private final List<JsonObject> geofences = new ArrayList<>();
        private final List<JsonObject> beacons = new ArrayList<>();
        private final List<JsonObject> inboxItems = new ArrayList<>();
        private final List<JsonObject> sessionInApps = new ArrayList<>();
        private final Map<String, List<JsonObject>> eventInApps = new LinkedHashMap<>();
        private final List<String> categories = new ArrayList<>();
        private final List<JsonObject> newRelicLogs = new ArrayList<>();
        private JsonObject admin = new JsonObject();
        private String companyName = "";
        private String appName = "";

        App(String token) {
            this.token = token;
        }

        /** A circular geofence handed out on session start and localizations/data. */
        public App addGeofence(String guid, String name, double lat, double lng, int radius) {
            JsonObject fence = new JsonObject();
            fence.addProperty("guid", guid);
            fence.addProperty("type", "circle");
            fence.addProperty("name", name);
            fence.addProperty("radius", radius);
            fence.addProperty("lat", lat);
            fence.addProperty("lng", lng);
            return addGeofence(fence);
        }

        /** A geofence in the SDK's format {guid, type, name, radius, lat, lng}. */
        public App addGeofence(JsonObject fence) {
            synchronized (lock) {
                // Stored as a copy; later changes to the caller's object are not seen.
                geofences.add(fence.deepCopy());
            }
            return this;
        }

        public App addBeacon(String uuid, String major, String minor) {
            JsonObject beacon = new JsonObject();
            beacon.addProperty("uuid", uuid);
            beacon.addProperty("major", major);
            beacon.addProperty("minor", minor);
            return addBeacon(beacon);
        }

        /** A beacon in the SDK's format {uuid, major, minor}. */
        public App addBeacon(JsonObject beacon) {
            synchronized (lock) {
                beacons.add(beacon.deepCopy());
            }
            return this;
        }

        /**
         * An inbox item (feed item JSON: "type" "card" is a card, anything else a talk) given to
         * every user of this app, those already known and those still to come; each user keeps its
         * own copy (unread flag, archive, thread).
         */
        public App addInboxItem(JsonObject item) {
            JsonObject copy = item.deepCopy();
            if (!copy.has("type")) throw new IllegalArgumentException("An inbox item needs a \"type\": " + item);
            // The guid is fixed here, once, so every user's copy shares it. Otherwise putItem
            // would give each user a random one.
            if (!copy.has("guid")) copy.addProperty("guid", UUID.randomUUID().toString());
            synchronized (lock) {
                inboxItems.add(copy);
                // Users created later get the item from userFor.
                for (Device device : devices.values())
                    for (User user : device.users.values()) user.putItem(copy);
            }
            return this;
        }

        /** An in-app notification (PulsateInAppNotificationDTO JSON) returned once per user on session start. */
        public App addInAppOnSessionStart(JsonObject inApp) {
            synchronized (lock) {
                // withGuid gives each in-app a guid, the same for all users, for shownInApps to
                // track.
                sessionInApps.add(withGuid(inApp));
            }
            return this;
        }

        /** An in-app notification returned once per user when an in-app event with this name arrives. */
        public App addInAppOnEvent(String eventName, JsonObject inApp) {
            synchronized (lock) {
                // Several in-apps under one event name go out one per matching event, in the order
                // added.
                eventInApps.computeIfAbsent(eventName, k -> new ArrayList<>()).add(withGuid(inApp));
            }
            return this;
        }

        /** The admin answering talks ({job_title, name, username, avatar}); used for admin messages and new talks. */
        public App setAdmin(JsonObject admin) {
            synchronized (lock) {
                this.admin = admin.deepCopy();
            }
            return this;
        }

        public App setNames(String companyName, String appName) {
            synchronized (lock) {
                this.companyName = companyName;
                this.appName = appName;
            }
            return this;
        }

        /** A category listed in get_inbox's "categories". */
        public App addCategory(String category) {
            synchronized (lock) {
                categories.add(category);
            }
            return this;
        }

        public List<Device> devices() {
            synchronized (lock) {
                return new ArrayList<>(devices.values());
            }
        }

        /** The device with this guid, or null when none has called yet. */
        public Device device(String guid) {
            synchronized (lock) {
                return devices.get(guid);
            }
        }

        /** New Relic log records uploaded with this token. */
        public List<JsonObject> newRelicLogs() {
            synchronized (lock) {
                return copies(newRelicLogs);
            }
        }

        /** Requests with this token to one path, in order. */
        public List<Received> requests(String path) {
            synchronized (lock) {
                List<Received> out = new ArrayList<>();
                for (Received r : received) if (token.equals(r.token) && r.path.equals(path)) out.add(r);
                return out;
            }
        }

        /**
         * Callers hold lock.
         */
        Device deviceFor(String guid) {
            return devices.computeIfAbsent(guid, g -> new Device(this, g));
        }
    }

    // ---------------------------------------------------------------- state: device

    /** Everything kept for one device guid of an app. */
    public final class Device {
        public final String guid;
        private final App app;
        private final Map<String, User> users = new LinkedHashMap<>();
        private final List<Received> requests = new ArrayList<>();
        private final List<JsonObject> beaconEvents = new ArrayList<>();
        private final List<JsonObject> geofenceEvents = new ArrayList<>();
        private JsonObject info = new JsonObject();
        private JsonArray location;
        /**
         * "" until a session start, update, set_alias or logout sets it.
         */
        private String alias = "";
        private int sessionsStarted;
        private int sessionsEnded;
        private int logouts;

        Device(App app, String guid) {
            this.app = app;
            this.guid = guid;
        }

        /** The alias of the current user ("" when anonymous or logged out). */
        public String alias() {
            synchronized (lock) {
                return alias;
            }
        }

        /** The last device block sent (type, language, token, os_version, permissions, ...). */
        public JsonObject info() {
            synchronized (lock) {
                return info.deepCopy();
            }
        }

        /** The last location sent, [lat, lng], or null. */
        public JsonArray location() {
            synchronized (lock) {
                return location == null ? null : location.deepCopy();
            }
        }

        public int sessionsStarted() {
            synchronized (lock) {
                return sessionsStarted;
            }
        }

        public int sessionsEnded() {
            synchronized (lock) {
                return sessionsEnded;
            }
        }

        public int logouts() {
            synchronized (lock) {
                return logouts;
            }
        }

        /** Beacon events received: {uuid, major, minor, event, current_location}. */
        public List<JsonObject> beaconEvents() {
            synchronized (lock) {
                return copies(beaconEvents);
            }
        }

        /** Geofence events received: {geofence_guid, event, current_location}. */
        public List<JsonObject> geofenceEvents() {
            synchronized (lock) {
                return copies(geofenceEvents);
            }
        }

        public List<Received> requests() {
            synchronized (lock) {
                return new ArrayList<>(requests);
            }
        }

        public List<Received> requests(String path) {
            synchronized (lock) {
                List<Received> out = new ArrayList<>();
                for (Received r : requests) if (r.path.equals(path)) out.add(r);
                return out;
            }
        }

        /** The aliases this device has used, in order ("" is the anonymous user). */
        public List<String> aliases() {
            synchronized (lock) {
                return new ArrayList<>(users.keySet());
            }
        }

        /** The user with this alias on this device, created if needed (with the app's inbox items). */
        public User user(String alias) {
            synchronized (lock) {
                return userFor(alias);
            }
        }

        /**
         * Callers hold lock. A new user gets a copy of every app-wide inbox item at creation.
         * Later app-wide items come from App.addInboxItem.
         */
        User userFor(String alias) {
            User user = users.get(alias);
            if (user == null) {
                user = new User(this, alias);
                users.put(alias, user);
                for (JsonObject item : app.inboxItems) user.putItem(item);
            }
            return user;
        }
    }

    // ---------------------------------------------------------------- state: user

    /** Everything kept for one alias on one device. */
    public final class User {
        public final String alias;
        private final Device device;
        private final JsonObject fields = new JsonObject();
        private final Map<String, String> tags = new LinkedHashMap<>();
        private final Map<String, String> tagTypes = new LinkedHashMap<>();
        private final List<JsonObject> userActions = new ArrayList<>();
        private final List<JsonObject> screenRecords = new ArrayList<>();
        private final List<JsonObject> events = new ArrayList<>();
        private final List<JsonObject> inbox = new ArrayList<>();
        private final Set<String> archived = new LinkedHashSet<>();
        private final Map<String, Conversation> threads = new LinkedHashMap<>();
        private final Set<String> shownInApps = new LinkedHashSet<>();
        /**
         * Push on, tracking on and privacy "subscribe" until the SDK sends otherwise. Session
         * start reports the first two.
         */
        private boolean optedOutOfPush;
        private boolean locationTrackingEnabled = true;
        private String privacy = "subscribe";
        private String avatarUrl = "";

        User(Device device, String alias) {
            this.device = device;
            this.alias = alias;
        }

        /** firstName, lastName, email, phone, age, gender as last sent. */
        public JsonObject fields() {
            synchronized (lock) {
                return fields.deepCopy();
            }
        }

        /** Custom tags by key; counters hold their current total ("increment"/"decrement" applied). */
        public Map<String, String> tags() {
            synchronized (lock) {
                return new LinkedHashMap<>(tags);
            }
        }

        /** The value type sent with each tag (String, Integer, Float, Boolean, Date). */
        public Map<String, String> tagTypes() {
            synchronized (lock) {
                return new LinkedHashMap<>(tagTypes);
            }
        }

        /** User actions received: {guid, key, type, occurred_at_array}. */
        public List<JsonObject> userActions() {
            synchronized (lock) {
                return copies(userActions);
            }
        }

        /** Screen records received: {name, start_at, end_at, time_spent}. */
        public List<JsonObject> screenRecords() {
            synchronized (lock) {
                return copies(screenRecords);
            }
        }

        /** In-app events received: {type, name, occurred_at, params}. */
        public List<JsonObject> events() {
            synchronized (lock) {
                return copies(events);
            }
        }

        public boolean optedOutOfPush() {
            synchronized (lock) {
                return optedOutOfPush;
            }
        }

        public boolean locationTrackingEnabled() {
            synchronized (lock) {
                return locationTrackingEnabled;
            }
        }

        /** "subscribe" or "unsubscribe", as last sent to /privacy. */
        public String privacy() {
            synchronized (lock) {
                return privacy;
            }
        }

        public User setAvatarUrl(String url) {
            synchronized (lock) {
                avatarUrl = url;
            }
            return this;
        }

        /** All inbox items of this user as stored (archived ones included). */
        public List<JsonObject> inbox() {
            synchronized (lock) {
                return copies(inbox);
            }
        }

        /** The item whose guid, inbox_item_guid or campaign_guid is this guid, or null. */
        public JsonObject inboxItem(String guid) {
            synchronized (lock) {
                // A null type matches cards and talks alike.
                JsonObject item = findItem(guid, null);
                return item == null ? null : item.deepCopy();
            }
        }

        /** Guids received by /archive (talks_guids and campaigns_guids), in order. */
        public List<String> archived() {
            synchronized (lock) {
                return new ArrayList<>(archived);
            }
        }

        /** Guids of the in-app notifications already returned to this user. */
        public List<String> shownInApps() {
            synchronized (lock) {
                return new ArrayList<>(shownInApps);
            }
        }

        /** The messages of the thread of a talk guid or card campaign guid, oldest first. */
        public List<JsonObject> messages(String threadGuid) {
            synchronized (lock) {
                Conversation thread = threads.get(threadGuid);
                return thread == null ? new ArrayList<>() : copies(thread.messages);
            }
        }

        /** An inbox item for this user only. */
        public User addInboxItem(JsonObject item) {
            synchronized (lock) {
                putItem(item);
            }
            return this;
        }

        /** The admin answers in the thread of a talk (or card): the talk gains one unread message. */
        public JsonObject addAdminMessage(String threadGuid, String content) {
            synchronized (lock) {
                JsonObject item = findItem(threadGuid, null);
                if (item == null) throw new IllegalArgumentException("No inbox item " + threadGuid);
                return addMessage(item, "admin", content);
            }
        }

        void putItem(JsonObject source) {
            // Works on a copy; the caller's object is never stored.
            JsonObject item = source.deepCopy();
            if (!item.has("type")) throw new IllegalArgumentException("An inbox item needs a \"type\": " + source);
            if (!item.has("guid")) item.addProperty("guid", UUID.randomUUID().toString());
            String guid = str(item, "guid");
            if (!item.has("inbox_item_guid")) item.addProperty("inbox_item_guid", guid);
            // In seconds, like now(). get_inbox sorts on this.
            if (!item.has("last_interaction_at")) item.addProperty("last_interaction_at", now());
            if (!item.has("expiry_at")) item.addProperty("expiry_at", 0);
            // An item with the same guid replaces the old one, and any thread kept under that guid
            // is dropped.
            inbox.removeIf(old -> guid.equals(str(old, "guid")));
            threads.remove(guid);
            if (isCard(item)) {
                // A card's campaign_guid defaults to its guid, and threadFor keys card threads by
                // it.
                if (!item.has("campaign_guid")) item.addProperty("campaign_guid", guid);
                if (!item.has("is_campaign_unread")) item.addProperty("is_campaign_unread", true);
            } else {
                if (!item.has("user_messages_unread")) item.addProperty("user_messages_unread", 0);
                Conversation thread = threadFor(item);
                // A talk's seeded last_messages become the start of its thread.
                JsonArray lastMessages = item.has("last_messages") && item.get("last_messages").isJsonArray()
                        ? item.getAsJsonArray("last_messages") : new JsonArray();
                // last_messages lists the newest first; the thread keeps the oldest first.
                for (int i = lastMessages.size() - 1; i >= 0; i--) {
                    JsonObject last = lastMessages.get(i).getAsJsonObject();
                    JsonObject message = message(item, str(last, "sender"), str(last, "content"));
                    if (last.has("created_at")) message.add("created_at", last.get("created_at"));
                    thread.messages.add(message);
                }
            }
            inbox.add(item);
        }

        JsonObject findItem(String guid, String type) {
            if (guid == null || guid.isEmpty()) return null;
            for (JsonObject item : inbox) {
                // A "talk" type skips cards. Any other non-null type, "card" or not, skips
                // everything but cards.
                if (type != null && "talk".equals(type) == isCard(item)) continue;
                // The first item, in insertion order, whose guid, inbox_item_guid or campaign_guid
                // matches wins.
                if (guid.equals(str(item, "guid")) || guid.equals(str(item, "inbox_item_guid"))
                        || guid.equals(str(item, "campaign_guid"))) return item;
            }
            return null;
        }

        boolean isArchived(JsonObject item) {
            // Archiving any of the three guids hides the item.
            return archived.contains(str(item, "guid")) || archived.contains(str(item, "campaign_guid"))
                    || archived.contains(str(item, "inbox_item_guid"));
        }

        int unread(JsonObject item) {
            // A card counts as one unread until is_campaign_unread is false. An absent flag counts
            // as unread.
            if (isCard(item)) return bool(item, "is_campaign_unread", true) ? 1 : 0;
            return item.has("user_messages_unread") ? item.get("user_messages_unread").getAsInt() : 0;
        }

        Conversation threadFor(JsonObject item) {
            // Card threads are keyed by campaign_guid and talk threads by guid.
            // messages(threadGuid) looks up the same keys.
            String key = isCard(item) ? str(item, "campaign_guid") : str(item, "guid");
            return threads.computeIfAbsent(key, k -> new Conversation(str(item, "subject")));
        }

        String fullName() {
            // trim drops the space when one name is missing. With neither name it gives "".
            return (str(fields, "firstName") + " " + str(fields, "lastName")).trim();
        }

        JsonObject userBlock() {
            JsonObject user = new JsonObject();
            user.addProperty("avatar", avatarUrl);
            user.addProperty("fullname", fullName());
            return user;
        }

        JsonObject message(JsonObject item, String sender, String content) {
            App app = device.app;
            // Uses the server-wide counter, so the caller must hold lock. guid and id are the same
            // string.
            String id = String.valueOf(nextId++);
            JsonObject message = new JsonObject();
            message.addProperty("guid", id);
            message.addProperty("inbox_item_guid", str(item, "inbox_item_guid"));
            message.addProperty("type", "message");
            message.addProperty("id", id);
            message.addProperty("content", content);
            message.addProperty("created_at", now());
            message.addProperty("sender", sender);
            message.addProperty("company_name", app.companyName);
            message.addProperty("app_name", app.appName);
            if ("admin".equals(sender)) {
                // The item's own admin block wins over the app's admin.
                message.add("admin", item.has("admin") && item.get("admin").isJsonObject()
                        ? item.getAsJsonObject("admin").deepCopy() : app.admin.deepCopy());
            }
            message.add("user", userBlock());
            return message;
        }

        /** Appends a message to the item's thread and updates the item's summary fields. */
        JsonObject addMessage(JsonObject item, String sender, String content) {
            JsonObject message = message(item, sender, content);
            Conversation thread = threadFor(item);
            thread.messages.add(message);
            // This moves the item to the top of get_inbox.
            item.addProperty("last_interaction_at", message.get("created_at").getAsLong());
            if (!isCard(item)) {
                if ("admin".equals(sender)) {
                    // Only admin messages raise the unread count; the user's own do not.
                    item.addProperty("user_messages_unread", unread(item) + 1);
                }
                JsonArray lastMessages = new JsonArray();
                boolean user = false;
                boolean admin = false;
                // Walks newest first, so last_messages holds the two newest, newest first. That is
                // the order putItem reads back.
                for (int i = thread.messages.size() - 1; i >= 0; i--) {
                    JsonObject m = thread.messages.get(i);
                    user |= "user".equals(str(m, "sender"));
                    // Any sender other than "user" counts as the admin for both_replied.
                    admin |= !"user".equals(str(m, "sender"));
                    if (lastMessages.size() < 2) {
                        JsonObject last = new JsonObject();
                        last.addProperty("content", str(m, "content"));
                        last.add("created_at", m.get("created_at"));
                        last.addProperty("sender", str(m, "sender"));
                        lastMessages.add(last);
                    }
                }
                item.add("last_messages", lastMessages);
                item.addProperty("both_replied", user && admin);
            }
            return message;
        }
    }

    private static final class Conversation {
        final String subject;
        final List<JsonObject> messages = new ArrayList<>();

        Conversation(String subject) {
            this.subject = subject;
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // A blank body becomes JsonNull, and serve then reads an empty object. Malformed JSON
            // throws and ends as a 400 that is not recorded in requests().
            JsonElement body = text.isBlank() ? JsonNull.INSTANCE : JsonParser.parseString(text);
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            Matcher matcher = AUTHORIZATION.matcher(authorization == null ? "" : authorization);
            // Null when the header is missing or not in the expected form.
            String token = matcher.matches() ? matcher.group(1) : null;
            synchronized (lock) {
                // Each request's state changes happen whole, as seen by other requests and by test
                // reads.
                reply = serve(method, path, query, body, token);
            }
        } catch (RuntimeException e) {
            // Also catches what serve throws, such as a non-numeric counter value. That request
            // gets a 400 and no entry in requests().
            reply = Reply.error(400, "Bad request: " + e.getMessage());
        }
        byte[] bytes = reply.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        // -1 tells HttpExchange there is no body; 0 would mean a chunked one.
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Called under lock. The failure queue, apps and records all change here.
     */
    private Reply serve(String method, String path, Map<String, String> query, JsonElement body, String token) {
        JsonObject json = body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        // Body fields win over query parameters. A missing guid or alias becomes "".
        String guid = json.has("guid") ? str(json, "guid") : query.getOrDefault("guid", "");
        String alias = json.has("alias") ? str(json, "alias") : query.getOrDefault("alias", "");
        // Any well-formed token creates its App, whether a test knows it or not.
        App app = token == null ? null : apps.computeIfAbsent(token, App::new);
        // No device without both a token and a guid; route then answers 401 or 422.
        Device device = app == null || guid.isEmpty() ? null : app.deviceFor(guid);

        Reply reply = null;
        // Checked before auth and routing, so a forced failure changes no state. It also hits
        // requests that would have been refused.
        for (Iterator<Failure> it = failures.iterator(); it.hasNext(); ) {
            Failure failure = it.next();
            if (failure.path.equals(path) && (failure.token == null || failure.token.equals(token))) {
                it.remove();
                reply = new Reply(failure.status, "text/plain; charset=utf-8", failure.body);
                break;
            }
        }
        if (reply == null) reply = route(method, path, query, json, app, device, alias);

        // Recorded with the answer actually given, forced failures included.
        Received record = new Received(method, path, query, body.deepCopy(), token, guid, alias, reply.status, reply.body);
        received.add(record);
        // Requests without a device appear only in the server-wide list.
        if (device != null) device.requests.add(record);
        return reply;
    }

    private Reply route(String method, String path, Map<String, String> query, JsonObject body,
                        App app, Device device, String alias) {
        // The ack needs no token and no guid.
        if (path.equals("/api/ack")) {
            if (!method.equals("POST")) return Reply.error(405, "Method Not Allowed");
            acks.add(body.deepCopy());
            return Reply.json(new JsonObject());
        }
        if (app == null) return Reply.error(401, "Unauthorized");
        // The log upload needs a token but no guid.
        if (path.equals("/log/v1")) {
            if (!method.equals("POST")) return Reply.error(405, "Method Not Allowed");
            app.newRelicLogs.add(body.deepCopy());
            return Reply.json(new JsonObject());
        }
        // Refusals come in this order: unknown path 404, wrong method 405, then missing guid 422.
        String expected = METHODS.get(path);
        if (expected == null) return Reply.error(404, "Not Found");
        if (!expected.equals(method)) return Reply.error(405, "Method Not Allowed");
        if (device == null) return Reply.error(422, "guid is required");
        // The first request for an alias creates its user, along with the app's inbox items.
        User user = device.userFor(alias);

        switch (path) {
            case "/api/mobile/v4/sessions/start": {
                device.alias = alias;
                device.sessionsStarted++;
                // merge overwrites the keys sent and keeps the others.
                if (body.has("device") && body.get("device").isJsonObject()) merge(device.info, body.getAsJsonObject("device"));
                JsonArray location = location(body.get("current_location"));
                // A missing or malformed location keeps the previous one.
                if (location != null) device.location = location;
                JsonObject out = new JsonObject();
                out.addProperty("opted_out_of_push", user.optedOutOfPush);
                out.addProperty("location_tracking_enabled", user.locationTrackingEnabled);
                out.addProperty("user_avatar_url", user.avatarUrl);
                // str reads both JSON true and the string "true" as "true". Anything else leaves
                // out geofences and beacons.
                if ("true".equals(str(body, "localization_data"))) {
                    out.add("geofences", geofences(app, user, device.location));
                    out.add("beacons", beacons(app, user));
                }
                // At most one session in-app per start: the first one this user has not seen.
                JsonObject inApp = nextInApp(user, app.sessionInApps);
                if (inApp != null) out.add("in_app_notification", inApp);
                return Reply.json(out);
            }
            case "/api/mobile/v4/localizations/data": {
                // The query value is parsed as JSON, e.g. "[52.37,4.89]". Malformed text ends as a
                // 400.
                JsonArray location = location(query.containsKey("current_location")
                        ? JsonParser.parseString(query.get("current_location")) : null);
                if (location != null) device.location = location;
                JsonObject out = new JsonObject();
                out.add("geofences", geofences(app, user, device.location));
                out.add("beacons", beacons(app, user));
                return Reply.json(out);
            }
            case "/api/mobile/v4/users/update":
                device.alias = alias;
                update(device, user, body);
                return Reply.json(new JsonObject());
            // sessions/end carries the same payload as users/update.
            case "/api/mobile/v4/sessions/end":
                device.alias = alias;
                update(device, user, body);
                device.sessionsEnded++;
                return Reply.json(new JsonObject());
            case "/api/mobile/v2/general/send_in_app_events": {
                JsonObject shown = null;
                for (JsonElement event : array(body, "in_app_events")) {
                    user.events.add(event.getAsJsonObject().deepCopy());
                    List<JsonObject> candidates = app.eventInApps.get(str(event.getAsJsonObject(), "name"));
                    // Every event is stored, but only the first in-app found is returned and
                    // marked shown. Matches for later events in the same request stay unshown.
                    if (shown == null && candidates != null) shown = nextInApp(user, candidates);
                }
                // An empty object when no in-app applies.
                return Reply.json(shown != null ? shown : new JsonObject());
            }
            case "/api/mobile/v2/general/send_beacon_event": {
                if (!body.has("beacon") || !body.get("beacon").isJsonObject()) return Reply.error(422, "beacon is required");
                JsonObject event = body.getAsJsonObject("beacon").deepCopy();
                event.add("current_location", body.has("current_location") ? body.get("current_location").deepCopy() : JsonNull.INSTANCE);
                device.beaconEvents.add(event);
                return Reply.json(new JsonObject());
            }
            case "/api/mobile/v2/general/send_geofence_event": {
                String event = str(body, "event");
                // event must be exactly "enter" or "exit".
                if (str(body, "geofence_guid").isEmpty() || !(event.equals("enter") || event.equals("exit")))
                    return Reply.error(422, "geofence_guid and event (enter/exit) are required");
                JsonObject record = new JsonObject();
                record.addProperty("geofence_guid", str(body, "geofence_guid"));
                record.addProperty("event", event);
                record.add("current_location", body.has("current_location") ? body.get("current_location").deepCopy() : JsonNull.INSTANCE);
                device.geofenceEvents.add(record);
                return Reply.json(new JsonObject());
            }
            case "/api/mobile/v2/general/update_push_preferences": {
                JsonObject preferences = body.has("push_preferences") && body.get("push_preferences").isJsonObject()
                        ? body.getAsJsonObject("push_preferences") : null;
                if (preferences == null || !preferences.has("opt_out")) return Reply.error(422, "push_preferences.opt_out is required");
                user.optedOutOfPush = preferences.get("opt_out").getAsBoolean();
                return Reply.json(new JsonObject());
            }
            case "/api/mobile/v2/general/update_location_tracking":
                if (!body.has("location_tracking_enabled")) return Reply.error(422, "location_tracking_enabled is required");
                user.locationTrackingEnabled = body.get("location_tracking_enabled").getAsBoolean();
                return Reply.json(new JsonObject());
            case "/api/mobile/v2/general/privacy": {
                String type = str(body, "type");
                // Any other value is refused, and the stored choice stays as it was.
                if (!type.equals("subscribe") && !type.equals("unsubscribe")) return Reply.error(422, "type must be subscribe or unsubscribe");
                user.privacy = type;
                return Reply.json(new JsonObject());
            }
            case "/api/mobile/v2/general/logout":
                device.logouts++;
                // Logout returns the device to the anonymous alias. The logged-out user's data
                // stays.
                device.alias = "";
                return Reply.json(new JsonObject());
            case "/api/mobile/v2/general/set_alias":
                device.alias = alias;
                return Reply.json(new JsonObject());
            case "/api/mobile/v2/general/archive":
                for (String key : new String[]{"talks_guids", "campaigns_guids"})
                    for (JsonElement archivedGuid : array(body, key)) user.archived.add(archivedGuid.getAsString());
                return Reply.json(new JsonObject());
            case "/api/mobile/v2/messages/get_inbox":
                return Reply.json(inbox(app, user, query));
            case "/api/mobile/v2/messages/get_inbox_item": {
                // parseQuery has already decoded the brackets in these keys.
                JsonObject item = user.findItem(query.get("item[guid]"), query.get("item[type]"));
                return item == null ? Reply.error(404, "Not Found") : Reply.json(item);
            }
            case "/api/mobile/v2/messages/get_messages": {
                // The presence of talk_guid selects a talk. Otherwise campaign_guid picks a card,
                // and without it the answer is 404.
                boolean talk = query.containsKey("talk_guid");
                String threadGuid = talk ? query.get("talk_guid") : query.getOrDefault("campaign_guid", "");
                JsonObject item = user.findItem(threadGuid, talk ? "talk" : "card");
                if (item == null) return Reply.error(404, "Not Found");
                Conversation thread = user.threadFor(item);
                JsonObject out = new JsonObject();
                out.add("messages", toArray(thread.messages));
                out.addProperty("subject", thread.subject);
                out.addProperty("talk_guid", talk ? str(item, "guid") : str(item, "campaign_guid"));
                // Read before it is cleared below, so the answer still reports the unread count.
                out.addProperty("user_messages_unread", user.unread(item));
                // Reading the thread reads the item.
                if (isCard(item)) item.addProperty("is_campaign_unread", false);
                else item.addProperty("user_messages_unread", 0);
                return Reply.json(out);
            }
            case "/api/mobile/v2/messages/create_message": {
                String content = str(body, "content");
                if (content.isEmpty()) return Reply.error(422, "content is required");
                String talkGuid = str(body, "talk_guid");
                // talk_guid wins when both are sent.
                JsonObject item = !talkGuid.isEmpty()
                        ? user.findItem(talkGuid, "talk") : user.findItem(str(body, "campaign_guid"), "card");
                if (item == null) return Reply.error(404, "Not Found");
                return Reply.json(user.addMessage(item, "user", content));
            }
            case "/api/mobile/v2/messages/create_talk":
                return createTalk(app, user, body);
            default:
                return Reply.error(404, "Not Found");
        }
    }

    /**
     * Each path here needs a case in route's switch. A path missing here answers 404 before the
     * switch is reached.
     */
    private static final Map<String, String> METHODS = new LinkedHashMap<>();

    static {
        METHODS.put("/api/mobile/v4/sessions/start", "POST");
        METHODS.put("/api/mobile/v4/sessions/end", "POST");
        METHODS.put("/api/mobile/v4/localizations/data", "GET");
        METHODS.put("/api/mobile/v4/users/update", "POST");
        METHODS.put("/api/mobile/v2/general/send_in_app_events", "POST");
        METHODS.put("/api/mobile/v2/general/send_beacon_event", "POST");
        METHODS.put("/api/mobile/v2/general/send_geofence_event", "POST");
        METHODS.put("/api/mobile/v2/general/update_push_preferences", "PUT");
        METHODS.put("/api/mobile/v2/general/update_location_tracking", "PUT");
        METHODS.put("/api/mobile/v2/general/privacy", "PUT");
        METHODS.put("/api/mobile/v2/general/logout", "POST");
        METHODS.put("/api/mobile/v2/general/set_alias", "PUT");
        METHODS.put("/api/mobile/v2/general/archive", "PUT");
        METHODS.put("/api/mobile/v2/messages/get_inbox", "GET");
        METHODS.put("/api/mobile/v2/messages/get_inbox_item", "GET");
        METHODS.put("/api/mobile/v2/messages/get_messages", "GET");
        METHODS.put("/api/mobile/v2/messages/create_message", "POST");
        METHODS.put("/api/mobile/v2/messages/create_talk", "POST");
    }

    // ---------------------------------------------------------------- endpoint work

    /** users/update and sessions/end: user fields, device block, custom tags, user actions, screen records, location. */
    private void update(Device device, User user, JsonObject body) {
        if (body.has("user") && body.get("user").isJsonObject()) {
            JsonObject sent = body.getAsJsonObject("user");
            // Only these six keys are copied. A key left out or sent as null keeps its stored
            // value.
            for (String key : new String[]{"firstName", "lastName", "email", "phone", "age", "gender"})
                if (sent.has(key) && !sent.get(key).isJsonNull()) user.fields.add(key, sent.get(key).deepCopy());
            // In this body the device block sits inside "user", unlike in session start.
            if (sent.has("device") && sent.get("device").isJsonObject()) merge(device.info, sent.getAsJsonObject("device"));
        }
        for (JsonElement element : array(body, "custom_tags")) {
            JsonObject tag = element.getAsJsonObject();
            String key = str(tag, "key");
            String value = str(tag, "value");
            String action = str(tag, "action");
            if (action.equals("increment") || action.equals("decrement")) {
                // Counters are sums kept with BigDecimal: "2.5" plus "1" is "3.5", and
                // decrementing an absent key by 2 gives "-2". toPlainString avoids forms such as
                // "1E+3". A non-numeric value or stored tag ends as a 400.
                BigDecimal current = new BigDecimal(user.tags.getOrDefault(key, "0"));
                BigDecimal change = new BigDecimal(value);
                user.tags.put(key, (action.equals("increment") ? current.add(change) : current.subtract(change)).toPlainString());
            } else {
                // A plain value replaces whatever was there, including a counter total.
                user.tags.put(key, value);
            }
            // A tag sent without a type keeps the type it had.
            if (tag.has("type")) user.tagTypes.put(key, str(tag, "type"));
        }
        for (JsonElement element : array(body, "user_actions")) {
            JsonObject action = element.getAsJsonObject();
            user.userActions.add(action.deepCopy());
            // A card seen in the feed is read.
            if (CARD_FRONT_IMPRESSION.equals(str(action, "key")) && "campaign".equals(str(action, "type"))) {
                JsonObject card = user.findItem(str(action, "guid"), "card");
                if (card != null) card.addProperty("is_campaign_unread", false);
            }
        }
        for (JsonElement element : array(body, "screen_records")) user.screenRecords.add(element.getAsJsonObject().deepCopy());
        JsonArray location = location(body.get("current_location"));
        if (location != null) device.location = location;
    }

    private JsonObject inbox(App app, User user, Map<String, String> query) {
        // Defaults are page 1 with 10 items. Non-numeric values end as a 400.
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        int perPage = Integer.parseInt(query.getOrDefault("per_page", "10"));
        List<JsonObject> visible = new ArrayList<>();
        int totalUnread = 0;
        for (JsonObject item : user.inbox) {
            if (user.isArchived(item)) continue;
            visible.add(item);
            // total_unread counts every visible item, not only those on the page.
            totalUnread += user.unread(item);
        }
        // Newest interaction first. List.sort is stable, so equal times keep insertion order.
        visible.sort(Comparator.comparingLong((JsonObject item) -> item.get("last_interaction_at").getAsLong()).reversed());
        JsonArray items = new JsonArray();
        // Page 0 or below reads as page 1. Page 2 with 10 per page gives items 10 to 19, and
        // per_page 0 or below gives none.
        int from = Math.max(page - 1, 0) * perPage;
        for (int i = from; perPage > 0 && i < Math.min(from + perPage, visible.size()); i++) items.add(visible.get(i).deepCopy());
        JsonObject out = new JsonObject();
        out.addProperty("total_unread", totalUnread);
        JsonArray categories = new JsonArray();
        for (String category : app.categories) categories.add(category);
        out.add("categories", categories);
        out.add("inbox_items", items);
        return out;
    }

    private Reply createTalk(App app, User user, JsonObject body) {
        JsonObject talk = body.has("talk") && body.get("talk").isJsonObject() ? body.getAsJsonObject("talk") : null;
        JsonObject attributes = talk != null && talk.has("message_attributes") && talk.get("message_attributes").isJsonObject()
                ? talk.getAsJsonObject("message_attributes") : null;
        String content = attributes == null ? "" : str(attributes, "content");
        if (content.isEmpty()) return Reply.error(422, "talk.message_attributes.content is required");

        JsonObject item = new JsonObject();
        item.addProperty("guid", UUID.randomUUID().toString());
        item.addProperty("type", "talk");
        item.addProperty("subject", str(talk, "subject"));
        item.addProperty("category", str(talk, "category"));
        item.addProperty("campaign_guid", str(talk, "campaign_guid"));
        item.addProperty("both_replied", false);
        item.add("admin", app.admin.deepCopy());
        item.add("user", user.userBlock());
        user.putItem(item);
        // putItem stores a copy, so the stored item is looked up again. Messages added to item
        // itself would not reach the inbox.
        JsonObject stored = user.findItem(str(item, "guid"), "talk");
        // The first message sets last_interaction_at, last_messages and both_replied on the stored
        // talk.
        JsonObject message = user.addMessage(stored, "user", content);

        JsonObject out = new JsonObject();
        out.addProperty("category", str(talk, "category"));
        out.add("created_at", message.get("created_at"));
        out.addProperty("guid", str(stored, "guid"));
        out.addProperty("hidden", false);
        out.addProperty("impressions_count", 0);
        out.addProperty("last_message_id", str(message, "id"));
        out.addProperty("last_message_sender", "user");
        out.addProperty("subject", str(talk, "subject"));
        out.add("subscription_id", JsonNull.INSTANCE);
        out.addProperty("uniq_impressions_count", 0);
        out.addProperty("user_archived", false);
        // This is 0, since the only message is the user's own.
        out.addProperty("user_messages_unread", user.unread(stored));
        out.addProperty("last_message", content);
        out.add("last_message_at", message.get("created_at"));
        out.addProperty("company_name", app.companyName);
        out.addProperty("app_name", app.appName);
        out.add("both_replied", stored.get("both_replied"));
        out.add("admin", app.admin.deepCopy());
        out.add("user", user.userBlock());
        return Reply.json(out);
    }

    /** The app's geofences, nearest first when a location is known; none while tracking is off. */
    private static JsonArray geofences(App app, User user, JsonArray location) {
        // A copy, so sorting never reorders the app's list. With tracking off the user gets no
        // fences.
        List<JsonObject> fences = new ArrayList<>(user.locationTrackingEnabled ? app.geofences : List.of());
        if (location != null) {
            double lat = location.get(0).getAsDouble();
            double lng = location.get(1).getAsDouble();
            fences.sort(Comparator.comparingDouble(fence -> distance(lat, lng, fence)));
        }
        return toArray(fences);
    }

    private static JsonArray beacons(App app, User user) {
        return toArray(user.locationTrackingEnabled ? app.beacons : List.of());
    }

    private static double distance(double lat, double lng, JsonObject fence) {
        // A fence without coordinates sorts last.
        if (!fence.has("lat") || !fence.has("lng")) return Double.MAX_VALUE;
        double phi1 = Math.toRadians(lat);
        double phi2 = Math.toRadians(fence.get("lat").getAsDouble());
        double dPhi = phi2 - phi1;
        double dLambda = Math.toRadians(fence.get("lng").getAsDouble() - lng);
        double a = Math.sin(dPhi / 2) * Math.sin(dPhi / 2)
                + Math.cos(phi1) * Math.cos(phi2) * Math.sin(dLambda / 2) * Math.sin(dLambda / 2);
        // Haversine with an earth radius of 6,371,000 m, so one degree of latitude is about
        // 111,195 m. min(1, ...) keeps rounding above 1 from giving NaN in asin.
        return 2 * 6_371_000 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** The first candidate this user has not been shown yet, marked as shown. */
    private static JsonObject nextInApp(User user, List<JsonObject> candidates) {
        for (JsonObject inApp : candidates) {
            // Set.add is false for a guid already shown, so each in-app reaches a user at most
            // once. It counts as shown once returned, displayed or not.
            if (user.shownInApps.add(str(inApp, "guid"))) return inApp.deepCopy();
        }
        return null;
    }

    private static JsonObject withGuid(JsonObject inApp) {
        JsonObject copy = inApp.deepCopy();
        if (!copy.has("guid")) copy.addProperty("guid", UUID.randomUUID().toString());
        return copy;
    }

    // ---------------------------------------------------------------- helpers

    private static boolean isCard(JsonObject item) {
        return "card".equals(str(item, "type"));
    }

    private static String str(JsonObject object, String key) {
        if (object == null) return "";
        JsonElement element = object.get(key);
        // A missing key and JSON null both read as "".
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    private static boolean bool(JsonObject object, String key, boolean fallback) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? fallback : element.getAsBoolean();
    }

    private static JsonArray array(JsonObject object, String key) {
        JsonElement element = object.get(key);
        // A missing key or a non-array value gives an empty array, so callers' loops do nothing.
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    /** [lat, lng] from a JSON array, or null when absent or not a pair. */
    private static JsonArray location(JsonElement element) {
        // Only the size is checked, not that both entries are numbers.
        if (element == null || !element.isJsonArray() || element.getAsJsonArray().size() != 2) return null;
        return element.getAsJsonArray().deepCopy();
    }

    private static void merge(JsonObject into, JsonObject from) {
        // Shallow: a nested object that is sent replaces the stored one whole.
        for (Map.Entry<String, JsonElement> entry : from.entrySet()) into.add(entry.getKey(), entry.getValue().deepCopy());
    }

    private static JsonArray toArray(List<JsonObject> objects) {
        JsonArray array = new JsonArray();
        for (JsonObject object : objects) array.add(object.deepCopy());
        return array;
    }

    private static List<JsonObject> copies(List<JsonObject> objects) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject object : objects) out.add(object.deepCopy());
        return out;
    }

    private static long now() {
        // Seconds since the epoch, so things made in the same second share a time.
        return System.currentTimeMillis() / 1000;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return query;
        // A key without "=" gets "", a repeated key keeps its last value, and URLDecoder turns "+"
        // into a space.
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }
}
