/*
 * Backend stand-in: a plain local replacement for the offerwall backend (an ad / offerwall and
 * sign-in service that can't be had here). It is our own small server, not that service.
 *
 * An HTTP server on 127.0.0.1 at a free port (okhttp's MockWebServer with a Dispatcher) that
 * answers every path of app.network.ApiService in the JSON shapes of the response models
 * ({"code", "message", "data"}). Every answer follows from backend-data.json and from what the
 * request sent: guest users and tokens per device, placement and offer details, claims by date,
 * server time, decrypted play-time events, bonus coins, sent play time and consumed claims.
 * "{host}" in the data file stands for this server's root URL; "img/RRGGBB.png" is a plain
 * placeholder image of one solid colour.
 */
package gg.elvenix.stub;

import app.widgets.CipherUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.imageio.ImageIO;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class BackendStandIn {

    private final MockWebServer server = new MockWebServer();
    private final Gson gson = new Gson();
    private final JsonObject data;

    private final Map<String, JsonObject> usersByDevice = new HashMap<>();
    private final Map<String, JsonObject> usersByToken = new HashMap<>();
    private final Map<String, List<JsonObject>> claimsByUser = new HashMap<>();
    private final Set<String> consumed = new HashSet<>();
    private final List<Integer> consumedClaimIds = new ArrayList<>();
    private final Set<String> seenEventIds = new HashSet<>();
    private final List<String> requests = new ArrayList<>();
    private int tokenCount = 0;
    private int clickCount = 0;
    private int nextClaimId = 1;
    private String lastEncryptedBody;
    private String lastPlaytimeEvents;
    private String lastSentPlaytime;

    private BackendStandIn(String dataJson) {
        data = JsonParser.parseString(dataJson).getAsJsonObject();
        for (JsonElement claim : data.getAsJsonArray("claims")) {
            nextClaimId = Math.max(nextClaimId, claim.getAsJsonObject().get("id").getAsInt() + 1);
        }
    }

    /** Starts the stand-in with backend-data.json from the class path. */
    public static BackendStandIn start() throws IOException {
        InputStream in = BackendStandIn.class.getResourceAsStream("/backend-data.json");
        if (in == null) {
            throw new IOException("backend-data.json is not on the class path");
        }
        try {
            return start(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } finally {
            in.close();
        }
    }

    /** Starts the stand-in with the given data (the layout of backend-data.json). */
    public static BackendStandIn start(String dataJson) throws IOException {
        final BackendStandIn standIn = new BackendStandIn(dataJson);
        standIn.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return standIn.answer(request);
            }
        });
        standIn.server.start(InetAddress.getByName("127.0.0.1"), 0);
        return standIn;
    }

    /** The base URL for the BASE_URL setting, e.g. "http://127.0.0.1:41234/v1/". */
    public String baseUrl() {
        return rootUrl() + "v1/";
    }

    /** The server's root URL, e.g. "http://127.0.0.1:41234/". */
    public String rootUrl() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** "METHOD /path" of every request so far, in order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** The pending claim ids consumed so far, in order. */
    public synchronized List<Integer> consumedClaimIds() {
        return new ArrayList<>(consumedClaimIds);
    }

    /** The body of the last encPlaytimeEvents request as it came over the wire. */
    public synchronized String lastEncryptedBody() {
        return lastEncryptedBody;
    }

    /** The last encPlaytimeEvents body after CipherUtils.decrypt (JSON). */
    public synchronized String lastPlaytimeEvents() {
        return lastPlaytimeEvents;
    }

    /** The body of the last send-playtime request (JSON). */
    public synchronized String lastSentPlaytime() {
        return lastSentPlaytime;
    }

    /** The coins of a user, or -1 when there is no such user. */
    public synchronized long coins(String userKeyId) {
        JsonObject user = userByKey(userKeyId);
        return user == null ? -1 : user.get("coins").getAsLong();
    }

    private synchronized MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String method = request.getMethod();
        requests.add(method + " " + url.encodedPath());
        List<String> segments = url.pathSegments();
        if (segments.size() == 2 && segments.get(0).equals("img")) {
            return image(segments.get(1));
        }
        if (segments.isEmpty() || !segments.get(0).equals("v1")) {
            return error(404, "Unknown path " + url.encodedPath());
        }
        String path = String.join("/", segments.subList(1, segments.size()));
        String body = request.getBody().readUtf8();
        try {
            if (method.equals("POST") && path.equals("login/guest")) {
                return guestLogin(body);
            }
            if (method.equals("GET") && path.equals("dev/getSystemTime")) {
                return ok("Server time", gson.toJsonTree(System.currentTimeMillis()));
            }
            JsonObject user = usersByToken.get(token(request));
            if (user == null) {
                return error(401, "Unknown or missing token");
            }
            if (method.equals("POST") && path.equals("login/refreshToken")) {
                return login(user);
            }
            if (method.equals("GET") && path.startsWith("offer/placementDetails/")) {
                return placement(user, path.substring("offer/placementDetails/".length()));
            }
            if (method.equals("GET") && path.startsWith("offer/details/")) {
                return offerDetails(user, path.substring("offer/details/".length()));
            }
            if (method.equals("GET") && path.equals("offer/claims/history/byDate")) {
                return claimsHistory(user, url.queryParameter("date"));
            }
            if (method.equals("POST") && path.equals("encPlaytimeEvents")) {
                return playtimeEvents(user, body);
            }
            if (method.equals("POST") && path.equals("dashboard/bonusCoin")) {
                return bonusCoin(url.queryParameter("userKeyId"), url.queryParameter("rewardCoinAmount"));
            }
            if (method.equals("POST") && path.equals("offer/sendPlaytime")) {
                return sendPlaytime(user, body);
            }
            if (method.equals("POST") && path.equals("offer/claims/consume")) {
                return consumeClaim(user, body);
            }
            return error(404, "Unknown path " + url.encodedPath());
        } catch (RuntimeException e) {
            return error(400, "Bad request: " + e);
        }
    }

    private MockResponse guestLogin(String body) {
        JsonObject deviceInfo = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("deviceInfo");
        // The device is known by its deviceId; without one, by all of its device info.
        JsonElement deviceId = deviceInfo.get("deviceId");
        String device = deviceId == null || deviceId.isJsonNull() ? gson.toJson(deviceInfo) : deviceId.getAsString();
        JsonObject user = usersByDevice.get(device);
        if (user == null) {
            int id = usersByDevice.size() + 1;
            user = data.getAsJsonObject("newUser").deepCopy();
            user.addProperty("id", id);
            user.addProperty("userKeyId", "guest-" + id);
            usersByDevice.put(device, user);
        }
        return login(user);
    }

    /** A new token for the user; earlier tokens stay valid. */
    private MockResponse login(JsonObject user) {
        tokenCount++;
        String token = "token-" + user.get("userKeyId").getAsString() + "-" + tokenCount;
        usersByToken.put(token, user);
        JsonObject loginData = new JsonObject();
        loginData.addProperty("token", token);
        loginData.add("user", user);
        return ok("Logged in", loginData);
    }

    private MockResponse placement(JsonObject user, String placementId) {
        JsonObject placement = data.getAsJsonObject("placements").getAsJsonObject(placementId);
        if (placement == null) {
            return error(404, "Unknown placement " + placementId);
        }
        JsonObject result = new JsonObject();
        result.add("headerImageUrl", placement.get("headerImageUrl"));
        JsonArray groups = new JsonArray();
        for (JsonElement element : placement.getAsJsonArray("offerGroups")) {
            JsonObject group = element.getAsJsonObject().deepCopy();
            JsonArray offers = new JsonArray();
            for (JsonElement offerKeyId : element.getAsJsonObject().getAsJsonArray("offers")) {
                offers.add(offerCard(user, offer(offerKeyId.getAsString())));
            }
            group.add("offers", offers);
            groups.add(group);
        }
        result.add("offerGroups", groups);
        return ok("Placement " + placementId, result);
    }

    /** The offer as a placement shows it: no checkpoints, but progress towards the closest one. */
    private JsonObject offerCard(JsonObject user, JsonObject offer) {
        JsonObject card = offer.deepCopy();
        card.remove("checkpoints");
        card.addProperty("action", action(offer));
        double best = -1;
        for (JsonElement element : offer.getAsJsonArray("checkpoints")) {
            JsonObject checkpoint = element.getAsJsonObject();
            boolean countBased = isTrue(checkpoint, "isCountBased");
            double current = number(checkpoint, countBased ? "currentCount" : "currentValue");
            double target = number(checkpoint, countBased ? "targetCount" : "targetValue");
            if (isTrue(checkpoint, "isBlocked") || target <= 0 || current >= target || current / target <= best) {
                continue;
            }
            best = current / target;
            card.addProperty("currentValueOfClosestToFinishCheckpoint", current);
            card.addProperty("targetValueOfClosestToFinishCheckpoint", target);
        }
        if (isTrue(offer, "isPremiumOffer")) {
            card.addProperty("isPremiumUnlocked",
                    user.get("totalEarnedCoins").getAsLong() >= offer.get("premiumUnlockCoinAmount").getAsLong());
        }
        return card;
    }

    private MockResponse offerDetails(JsonObject user, String offerKeyId) {
        JsonObject offer = offer(offerKeyId);
        if (offer == null) {
            return error(404, "Unknown offer " + offerKeyId);
        }
        clickCount++;
        JsonObject detail = offer.deepCopy();
        detail.addProperty("action", action(offer));
        detail.addProperty("clickId", user.get("userKeyId").getAsString() + "-" + offerKeyId + "-" + clickCount);
        return ok("Offer " + offerKeyId, detail);
    }

    /** The data file's claims and the user's own, minus consumed ones, dated after the given date. */
    private MockResponse claimsHistory(JsonObject user, String date) {
        long after = date == null ? Long.MIN_VALUE : Long.parseLong(date);
        JsonArray result = new JsonArray();
        for (JsonObject claim : claims(user)) {
            if (claim.get("date").getAsLong() > after && !consumed.contains(claimKey(user, claim.get("id").getAsInt()))) {
                result.add(claim);
            }
        }
        return ok(result.size() + " claims", result);
    }

    /** Decrypts the events, counts each validation id once and pays coinsPerMinute for the seconds. */
    private MockResponse playtimeEvents(JsonObject user, String body) {
        lastEncryptedBody = body;
        lastPlaytimeEvents = CipherUtils.decrypt(body);
        JsonArray events = JsonParser.parseString(lastPlaytimeEvents).getAsJsonObject().getAsJsonArray("playTimeEvents");
        long seconds = 0;
        if (events != null) {
            for (JsonElement element : events) {
                JsonObject event = element.getAsJsonObject();
                if (seenEventIds.add(event.get("eventValidationId").getAsString())) {
                    seconds += event.get("playTime").getAsLong();
                }
            }
        }
        JsonObject template = data.getAsJsonObject("playtimeClaim");
        long coins = seconds * template.get("coinsPerMinute").getAsLong() / 60;
        if (coins <= 0) {
            return ok("No play time to reward", JsonNull.INSTANCE);
        }
        JsonObject claim = new JsonObject();
        claim.addProperty("id", nextClaimId++);
        claim.add("title", template.get("title"));
        claim.add("iconUrl", template.get("iconUrl"));
        claim.addProperty("coinRewardAmount", coins);
        claim.addProperty("description", seconds + " s of play time");
        claim.add("type", template.get("type"));
        claim.addProperty("date", System.currentTimeMillis());
        ownClaims(user).add(claim);
        addCoins(user, coins);
        return ok("Play time rewarded", claim);
    }

    private MockResponse bonusCoin(String userKeyId, String amount) {
        JsonObject user = userByKey(userKeyId);
        if (user == null) {
            return error(404, "Unknown user " + userKeyId);
        }
        addCoins(user, Long.parseLong(amount));
        return ok(amount + " coins given to " + userKeyId, user);
    }

    private MockResponse sendPlaytime(JsonObject user, String body) {
        lastSentPlaytime = body;
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        long millis = 0;
        JsonArray games = request.getAsJsonArray("games");
        if (games != null) {
            for (JsonElement game : games) {
                millis += number(game.getAsJsonObject(), "playTime").longValue();
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("userKeyId", user.get("userKeyId").getAsString());
        result.add("placementId", request.get("placementId"));
        result.addProperty("games", games == null ? 0 : games.size());
        result.addProperty("playTime", millis);
        return ok("Play time recorded", result);
    }

    private MockResponse consumeClaim(JsonObject user, String body) {
        int id = JsonParser.parseString(body).getAsJsonObject().get("pendingClaimId").getAsInt();
        boolean known = false;
        for (JsonObject claim : claims(user)) {
            known = known || claim.get("id").getAsInt() == id;
        }
        if (!known) {
            return error(404, "Unknown claim " + id);
        }
        if (!consumed.add(claimKey(user, id))) {
            return error(409, "Claim " + id + " is already consumed");
        }
        consumedClaimIds.add(id);
        JsonObject result = new JsonObject();
        result.addProperty("pendingClaimId", id);
        return ok("Claim " + id + " consumed", result);
    }

    /** A 96x96 PNG of the colour the name gives, e.g. "3F51B5.png". */
    private MockResponse image(String name) {
        if (!name.matches("[0-9A-Fa-f]{6}\\.png")) {
            return error(404, "Unknown image " + name);
        }
        BufferedImage picture = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = picture.createGraphics();
        graphics.setColor(new Color(Integer.parseInt(name.substring(0, 6), 16)));
        graphics.fillRect(0, 0, 96, 96);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(picture, "png", png);
        } catch (IOException e) {
            return error(500, "Image failed: " + e);
        }
        return new MockResponse().setHeader("Content-Type", "image/png")
                .setBody(new Buffer().write(png.toByteArray()));
    }

    private MockResponse ok(String message, JsonElement payload) {
        JsonObject body = new JsonObject();
        body.addProperty("code", 200);
        body.addProperty("message", message);
        body.add("data", payload);
        String json = gson.toJson(body).replace("{host}", rootUrl());
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(json);
    }

    private MockResponse error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json").setBody(gson.toJson(body));
    }

    private static String token(RecordedRequest request) {
        String header = request.getHeader("Authorization");
        if (header == null) {
            return "";
        }
        return header.startsWith("Bearer ") ? header.substring("Bearer ".length()) : header;
    }

    private JsonObject offer(String offerKeyId) {
        for (JsonElement element : data.getAsJsonArray("offers")) {
            if (element.getAsJsonObject().get("offerKeyId").getAsString().equals(offerKeyId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private String action(JsonObject offer) {
        return data.get("scheme").getAsString() + "://offerDetail/" + offer.get("offerKeyId").getAsString();
    }

    /** The data file's claims followed by the user's own (play-time) claims. */
    private List<JsonObject> claims(JsonObject user) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement claim : data.getAsJsonArray("claims")) {
            all.add(claim.getAsJsonObject());
        }
        all.addAll(ownClaims(user));
        return all;
    }

    private List<JsonObject> ownClaims(JsonObject user) {
        String userKeyId = user.get("userKeyId").getAsString();
        if (!claimsByUser.containsKey(userKeyId)) {
            claimsByUser.put(userKeyId, new ArrayList<JsonObject>());
        }
        return claimsByUser.get(userKeyId);
    }

    private JsonObject userByKey(String userKeyId) {
        for (JsonObject user : usersByDevice.values()) {
            if (user.get("userKeyId").getAsString().equals(userKeyId)) {
                return user;
            }
        }
        return null;
    }

    private static String claimKey(JsonObject user, int id) {
        return user.get("userKeyId").getAsString() + "/" + id;
    }

    private static void addCoins(JsonObject user, long amount) {
        user.addProperty("coins", user.get("coins").getAsLong() + amount);
        user.addProperty("totalEarnedCoins", user.get("totalEarnedCoins").getAsLong() + amount);
    }

    private static boolean isTrue(JsonObject object, String key) {
        return object.has(key) && object.get(key).getAsBoolean();
    }

    private static Double number(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsDouble() : 0.0;
    }
}
