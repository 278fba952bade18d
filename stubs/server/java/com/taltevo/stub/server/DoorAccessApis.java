package com.taltevo.stub.server;

import static com.taltevo.stub.server.FlowApis.longOf;
import static com.taltevo.stub.server.StubServer.required;
import static com.taltevo.stub.server.StubServer.requiredLong;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The door-access APIs of the Kotlin key screens (/evh/dooraccess/...), answered from the
 * "doorAccess" part of data.json: face photos, cameras, door keys, temporary authorizations,
 * open-door logs, QR keys, code-lock passwords, SMS verify codes and wallet cards.
 */
final class DoorAccessApis {
    private static final String BASE = "/evh/dooraccess/";
    private static final byte AUDITING = 1;
    private static final byte AUDIT_PASSED = 2;

    private final StubServer server;
    private final JsonObject data;
    private final SecureRandom random = new SecureRandom();
    /** The SMS codes sent and not used yet, by user id. */
    private final Map<Long, String> verifyCodes = new HashMap<>();

    private DoorAccessApis(StubServer server) {
        this.server = server;
        this.data = server.data.getAsJsonObject("doorAccess");
    }

    static void register(StubServer server) {
        new DoorAccessApis(server).registerAll();
    }

    private void put(String verb, StubServer.Api api) {
        server.apis.put(BASE + verb, api);
    }

    private void registerAll() {
        // Face photos
        put("getPhotoAuditConfig", call -> {
            JsonObject config = first("photoAuditConfigs", c -> sameOwner(c, call.command));
            return new JsonPrimitive(config == null ? 0 : config.get("flag").getAsInt());
        });
        put("findUserByPhone", call -> {
            String phone = required(call.command, "phone");
            for (JsonElement u : server.data.getAsJsonArray("users")) {
                JsonObject user = u.getAsJsonObject();
                if (phone.equals(user.get("phone").getAsString())) {
                    JsonObject response = new JsonObject();
                    response.add("userId", user.get("id"));
                    response.add("familyName", user.get("nickName"));
                    for (JsonElement org : server.data.getAsJsonArray("organizations")) {
                        if (org.getAsJsonObject().getAsJsonArray("memberIds").contains(user.get("id"))) {
                            response.add("orgName", org.getAsJsonObject().get("name"));
                            break;
                        }
                    }
                    return response;
                }
            }
            throw new StubServer.ApiError(404, "no user with phone " + phone);
        });
        put("setFacialRecognitionPhoto", call -> {
            long userId = server.find("users", requiredLong(call.command, "userId")).get("id").getAsLong();
            String path = StubServer.string(call.command, "imgUrl") != null ? StubServer.string(call.command, "imgUrl") : StubServer.string(call.command, "imgUri");
            if (path == null) {
                throw new StubServer.ApiError(400, "imgUri or imgUrl is required");
            }
            JsonObject photo = new JsonObject();
            photo.addProperty("id", StubServer.nextId(data.getAsJsonArray("facePhotos")));
            photo.addProperty("userId", userId);
            photo.add("ownerType", call.command.get("ownerType"));
            photo.add("ownerId", call.command.get("ownerId"));
            photo.addProperty("status", longOf(call.command, "needCheck") != null && longOf(call.command, "needCheck") == 1 ? AUDITING : AUDIT_PASSED);
            photo.addProperty("path", path);
            photo.addProperty("createTime", System.currentTimeMillis());
            data.getAsJsonArray("facePhotos").add(photo);
            return JsonNull.INSTANCE;
        });
        // Without a userId the signed-in user's photos are cleared.
        put("emptyPhotoInfoByUserId", call -> {
            Long userId = longOf(call.command, "userId");
            long owner = userId != null ? userId : call.user().get("id").getAsLong();
            int removed = removeAll("facePhotos", p -> p.get("userId").getAsLong() == owner && sameOwner(p, call.command));
            return new JsonPrimitive(removed == 0 ? "" : "cleared " + removed + " face photo(s)");
        });
        put("deletePhotoById", call -> {
            long id = requiredLong(call.command, "id");
            long userId = call.user().get("id").getAsLong();
            if (removeAll("facePhotos", p -> p.get("id").getAsLong() == id && p.get("userId").getAsLong() == userId) == 0) {
                throw new StubServer.ApiError(404, "no face photo with id " + id);
            }
            return new JsonPrimitive(1);
        });

        // Camera monitor
        put("listCameraLabels", call -> page(filter("cameraLabels", l -> sameOwner(l, call.command)),
                longOf(call.command, "pageAnchor"), 2, "dtos"));
        put("changeAlarmStatus", call -> {
            Long status = longOf(call.command, "status");
            if (status == null || (status != 0 && status != 1)) {
                throw new StubServer.ApiError(400, "unknown alarm status " + status);
            }
            data.getAsJsonObject("alarm").addProperty("status", status);
            return new JsonPrimitive(status == 1 ? "alarm on" : "alarm off");
        });
        put("listCurrentVideo", call -> {
            String keyWord = StubServer.string(call.command, "keyWord");
            JsonObject response = new JsonObject();
            response.add("dtos", filter("cameras", c ->
                    (keyWord == null || c.get("name").getAsString().toLowerCase(Locale.ROOT).contains(keyWord.toLowerCase(Locale.ROOT)))
                            && matches(c, "id", call.command, "cameraId") && matches(c, "status", call.command, "status")
                            && matches(c, "labelId", call.command, "labelId")));
            return response;
        });
        put("checkMonitorPrivilege", call -> {
            long appId = requiredLong(call.command, "appId");
            JsonObject app = first("monitorApps", a -> a.get("appId").getAsLong() == appId);
            if (app == null) {
                throw new StubServer.ApiError(404, "no monitor app " + appId);
            }
            JsonObject response = new JsonObject();
            response.addProperty("privilege", app.getAsJsonArray("userIds").contains(call.user().get("id"))
                    && app.getAsJsonArray("privilegeTypes").contains(call.command.get("privilegeType")));
            return response;
        });

        // Door keys
        put("listUserAuth", call -> {
            JsonObject user = call.user();
            String keyword = StubServer.string(call.command, "keyword");
            boolean withKeys = longOf(call.command, "clientHandlerType") != null;
            Predicate<JsonObject> mine = a -> a.get("userId").equals(user.get("id"))
                    && (keyword == null || a.get("doorName").getAsString().contains(keyword));
            JsonObject response = page(filter("auths", a -> mine.test(a) && !top(a)), longOf(call.command, "pageAnchor"), 2, "auths");
            response.add("auths", liteAuths(response.getAsJsonArray("auths"), withKeys));
            response.add("topAuths", liteAuths(filter("auths", a -> mine.test(a) && top(a)), withKeys));
            return response;
        });
        put("getUserKeyInfo", call -> keyInfo(myAuth(call)));
        put("remoteOpen", call -> {
            JsonObject auth = myAuth(call);
            if (!flag(auth, "remote")) {
                throw new StubServer.ApiError(403, auth.get("doorName").getAsString() + " can't be opened remotely");
            }
            JsonObject log = new JsonObject();
            log.addProperty("id", StubServer.nextId(data.getAsJsonArray("logs")));
            log.add("userId", auth.get("userId"));
            log.add("authId", auth.get("id"));
            log.add("doorName", auth.get("doorName"));
            log.addProperty("openMethod", "remote");
            log.addProperty("createTime", System.currentTimeMillis());
            data.getAsJsonArray("logs").add(log);
            return new JsonPrimitive(auth.get("doorName").getAsString() + " opened");
        });
        put("listAdminAesUserKey", call -> {
            JsonObject user = call.user();
            String keyword = StubServer.string(call.command, "keyword");
            Long anchor = longOf(call.command, "pageAnchor");
            Predicate<JsonObject> mine = a -> a.get("userId").equals(user.get("id")) && flag(a, "remote")
                    && (keyword == null || a.get("doorName").getAsString().contains(keyword));
            JsonObject response = page(filter("auths", a -> mine.test(a) && !top(a)), anchor, 2, "aesUserKeys");
            response.add("aesUserKeys", aesKeys(response.getAsJsonArray("aesUserKeys")));
            response.add("topKeys", anchor == null ? aesKeys(filter("auths", a -> mine.test(a) && top(a))) : new JsonArray());
            return response;
        });
        put("listDoorAccessQRKeyNew", call -> {
            JsonObject user = call.user();
            JsonObject response = page(filter("auths", a -> a.get("userId").equals(user.get("id")) && flag(a, "qr")),
                    longOf(call.command, "pageAnchor"), 10, "keys");
            JsonArray keys = new JsonArray();
            response.getAsJsonArray("keys").forEach(a -> keys.add(qrKey(a.getAsJsonObject())));
            response.add("keys", keys);
            return response;
        });

        // Temporary authorizations the user granted, and open-door logs
        put("getTempAuthResult", call -> {
            JsonObject auth = myTempAuth(call, requiredLong(call.command, "authId"));
            return new JsonPrimitive(auth.get("nickname").getAsString() + " may open " + auth.get("doorName").getAsString()
                    + " " + auth.get("totalAuthAmount").getAsInt() + " time(s)");
        });
        put("listAuthHistory", call -> {
            long userId = requiredLong(call.command, "userId");
            return page(filter("tempAuths", a -> a.get("approveUserId").getAsLong() == userId), longOf(call.command, "pageAnchor"), 2, "dtos");
        });
        put("deleteDoorAuth", call -> {
            long id = myTempAuth(call, requiredLong(call.command, "id")).get("id").getAsLong();
            removeAll("tempAuths", a -> a.get("id").getAsLong() == id);
            return JsonNull.INSTANCE;
        });
        put("queryLogsByUserId", call -> {
            long userId = requiredLong(call.command, "userId");
            return page(filter("logs", l -> l.get("userId").getAsLong() == userId), longOf(call.command, "pageAnchor"), 2, "dtos");
        });

        // Code-lock passwords and SMS verify codes
        put("listDoorAccessPasswords", call -> {
            JsonObject user = call.user();
            JsonObject response = page(filter("auths", a -> a.get("userId").equals(user.get("id")) && a.has("code")),
                    longOf(call.command, "pageAnchor"), 2, "rows");
            JsonArray rows = new JsonArray();
            response.getAsJsonArray("rows").forEach(a -> rows.add(passwordRow(a.getAsJsonObject())));
            response.add("rows", rows);
            return response;
        });
        put("checkCode", call -> {
            JsonObject auth = myCodeLock(call);
            String code = newCode(call.command, "checkCode", auth);
            JsonObject response = new JsonObject();
            response.addProperty("checkCode", code);
            return response;
        });
        // Without a password the lock gets a new random code.
        put("yunDingUpdateCode", call -> {
            JsonObject auth = myCodeLock(call);
            String code = StubServer.string(call.command, "password") == null
                    ? String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000)) : newCode(call.command, "password", auth);
            auth.add("oldCode", auth.get("code"));
            auth.addProperty("code", code);
            JsonObject response = new JsonObject();
            response.addProperty("newCode", code);
            response.add("oldCode", auth.get("oldCode"));
            return response;
        });
        put("sendVerifyCode", call -> {
            JsonObject user = call.user();
            verifyCodes.put(user.get("id").getAsLong(), String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000)));
            String phone = user.get("phone").getAsString();
            JsonObject response = new JsonObject();
            response.addProperty("phone", phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
            response.addProperty("expireSeconds", 300);
            return response;
        });
        put("checkVerifyCode", call -> {
            long userId = call.user().get("id").getAsLong();
            String sent = verifyCodes.get(userId);
            if (sent == null) {
                throw new StubServer.ApiError(400, "no verify code was sent");
            }
            if (!sent.equals(StubServer.string(call.command, "code"))) {
                throw new StubServer.ApiError(400, "wrong verify code");
            }
            verifyCodes.remove(userId);
            JsonObject response = new JsonObject();
            response.addProperty("verifiedTime", System.currentTimeMillis());
            return response;
        });

        // Huawei wallet door card
        put("huawei/getInstanceStatus", call -> {
            JsonObject card = first("walletCards", c -> c.get("userId").equals(call.user().get("id")));
            if (card == null) {
                throw new StubServer.ApiError(404, "no wallet card yet");
            }
            return instanceStatus(card);
        });
        put("huawei/createJwe", call -> {
            JsonObject user = call.user();
            JsonObject card = first("walletCards", c -> c.get("userId").equals(user.get("id")));
            if (card == null) {
                card = new JsonObject();
                long id = StubServer.nextId(data.getAsJsonArray("walletCards"));
                card.addProperty("id", id);
                card.add("userId", user.get("id"));
                card.addProperty("instance", base64("door card " + id + " of user " + user.get("id")));
                card.addProperty("status", 0);
                data.getAsJsonArray("walletCards").add(card);
            }
            JsonObject payload = new JsonObject();
            payload.add("instanceId", card.get("id"));
            payload.add("instance", card.get("instance"));
            JsonObject response = new JsonObject();
            // The token built here has three dot-separated parts, with the header alg set to none
            // and the payload only Base64url-encoded. A compact JWE has five parts, and its
            // payload is encrypted.
            response.addProperty("jwe", base64("{\"alg\":\"none\"}") + "." + base64(payload.toString()) + ".");
            response.add("instanceId", card.get("id"));
            return response;
        });
        put("huawei/confirmInstanceAddSuccess", call -> {
            long id = requiredLong(call.command, "instanceId");
            JsonObject card = first("walletCards", c -> c.get("id").getAsLong() == id && c.get("userId").equals(call.user().get("id")));
            if (card == null) {
                throw new StubServer.ApiError(404, "no wallet card " + id);
            }
            card.addProperty("status", 1);
            JsonObject response = new JsonObject();
            response.add("instanceResponse", instanceStatus(card).get("instanceResponse"));
            return response;
        });
    }

    private JsonObject keyInfo(JsonObject auth) {
        JsonObject info = new JsonObject();
        String[][] supports = {{"isSupportQR", "qr"}, {"isSupportICCard", "icCard"}, {"isSupportBt", "bt"},
                {"isSupportRemote", "remote"}, {"isSupportCodeOpen", "code"}, {"isSupportTempAuth", "tempAuth"},
                {"isSupportFaceOpen", "face"}};
        List<String> methods = new ArrayList<>();
        for (String[] s : supports) {
            info.addProperty(s[0], flag(auth, s[1]) ? 1 : 0);
            if (flag(auth, s[1])) {
                methods.add(s[1]);
            }
        }
        info.addProperty("openMethod", String.join(",", methods));
        info.addProperty("isVendorSupport", true);
        if (auth.has("maxOpenCount")) {
            long authId = auth.get("id").getAsLong();
            int opened = filter("logs", l -> l.has("authId") && l.get("authId").getAsLong() == authId).size();
            info.addProperty("isAuthByCount", 1);
            info.addProperty("openRemainCount", Math.max(0, auth.get("maxOpenCount").getAsInt() - opened));
        } else {
            info.addProperty("isAuthByCount", 0);
        }
        JsonArray authInfo = new JsonArray();
        authInfo.add(titleValue("title", "door", "value", auth.get("doorName")));
        authInfo.add(titleValue("title", "owner", "value", auth.get("ownerName")));
        info.add("authInfo", authInfo);
        JsonArray doors = new JsonArray();
        doors.add(titleValue("id", auth.get("doorId").getAsString(), "name", auth.get("doorName")));
        info.add("doors", doors);
        JsonArray fields = auth.has("customFields") ? auth.getAsJsonArray("customFields") : new JsonArray();
        JsonArray buttons = auth.has("buttons") ? auth.getAsJsonArray("buttons") : new JsonArray();
        info.add("customFields", fields);
        info.add("extraActions", buttons);
        JsonObject form = new JsonObject();
        form.add("customFormFields", fields);
        form.add("buttons", buttons);
        info.add("formId", form);
        if (flag(auth, "qr")) {
            info.add("qrInfo", qrKey(auth));
        }
        for (String name : new String[]{"ownerName", "propertyAddress", "organizationName", "dueTime", "auditState", "isAuditFail"}) {
            if (auth.has(name)) {
                info.add(name, auth.get(name));
            }
        }
        info.addProperty("state", flag(auth, "valid") ? 1 : 0);
        return info;
    }

    /** A QR key's code changes each minute: it is signed with the auth id, the user and the minute. */
    private JsonObject qrKey(JsonObject auth) {
        JsonObject key = new JsonObject();
        key.add("authId", auth.get("id"));
        key.add("doorName", auth.get("doorName"));
        key.addProperty("doorType", auth.has("doorType") ? auth.get("doorType").getAsInt() : 0);
        key.addProperty("authType", flag(auth, "temp") ? 1 : 0);
        key.addProperty("qrCodeKey", base64(auth.get("id") + ":" + auth.get("userId") + ":" + System.currentTimeMillis() / 60_000));
        key.add("qrKey", auth.get("hardwareId"));
        return key;
    }

    private JsonArray liteAuths(JsonArray auths, boolean withKeys) {
        JsonArray lite = new JsonArray();
        for (JsonElement e : auths) {
            JsonObject auth = e.getAsJsonObject();
            JsonObject dto = new JsonObject();
            dto.add("authId", auth.get("id"));
            for (String name : new String[]{"doorName", "ownerName", "authType"}) {
                dto.add(name, auth.get(name));
            }
            if (withKeys) {
                for (String name : new String[]{"aesIv", "hardwareId", "key", "rsaIv", "validStatus", "endSoftKeyTemplate", "endSoftKeyStatus", "extra"}) {
                    if (auth.has(name)) {
                        dto.add(name, auth.get(name));
                    }
                }
            }
            lite.add(dto);
        }
        return lite;
    }

    private static JsonArray aesKeys(JsonArray auths) {
        JsonArray keys = new JsonArray();
        for (JsonElement e : auths) {
            JsonObject key = new JsonObject();
            key.add("id", e.getAsJsonObject().get("id"));
            key.add("doorName", e.getAsJsonObject().get("doorName"));
            key.add("authId", e.getAsJsonObject().get("id"));
            keys.add(key);
        }
        return keys;
    }

    private static JsonObject passwordRow(JsonObject auth) {
        JsonObject row = new JsonObject();
        row.add("id", auth.get("id"));
        row.add("doorName", auth.get("doorName"));
        row.add("ownerName", auth.get("ownerName"));
        row.addProperty("isTempAuth", flag(auth, "temp") ? 1 : 0);
        JsonObject code = new JsonObject();
        code.add("newCode", auth.get("code"));
        code.add("oldCode", auth.get("oldCode"));
        JsonArray ret = new JsonArray();
        ret.add(code);
        row.add("ret", ret);
        return row;
    }

    private static JsonObject instanceStatus(JsonObject card) {
        JsonObject instance = new JsonObject();
        instance.add("instance", card.get("instance"));
        instance.add("status", card.get("status"));
        JsonObject response = new JsonObject();
        response.add("instanceId", card.get("id"));
        response.add("instanceResponse", instance);
        return response;
    }

    /** A new lock code: six digits, not the current one. */
    private static String newCode(JsonObject command, String name, JsonObject auth) {
        String code = StubServer.string(command, name);
        if (code == null || !code.matches("\\d{6}")) {
            throw new StubServer.ApiError(400, "the code must be 6 digits");
        }
        if (code.equals(auth.get("code").getAsString())) {
            throw new StubServer.ApiError(400, "the code is the current one");
        }
        return code;
    }

    private JsonObject myAuth(StubServer.Call call) {
        long authId = requiredLong(call.command, "authId");
        JsonObject auth = first("auths", a -> a.get("id").getAsLong() == authId && a.get("userId").equals(call.user().get("id")));
        if (auth == null) {
            throw new StubServer.ApiError(404, "no door key " + authId);
        }
        return auth;
    }

    private JsonObject myCodeLock(StubServer.Call call) {
        JsonObject auth = myAuth(call);
        if (!auth.has("code")) {
            throw new StubServer.ApiError(404, "door key " + auth.get("id") + " has no code lock");
        }
        return auth;
    }

    private JsonObject myTempAuth(StubServer.Call call, long id) {
        JsonObject auth = first("tempAuths", a -> a.get("id").getAsLong() == id && a.get("approveUserId").equals(call.user().get("id")));
        if (auth == null) {
            throw new StubServer.ApiError(404, "no temporary authorization " + id);
        }
        return auth;
    }

    /** The items from the anchor's id on (all from the start without one), at most size of them. */
    private static JsonObject page(JsonArray items, Long anchor, int size, String listName) {
        JsonArray list = new JsonArray();
        JsonObject response = new JsonObject();
        for (JsonElement item : items) {
            if (anchor != null && item.getAsJsonObject().get("id").getAsLong() < anchor) {
                continue;
            }
            if (list.size() == size) {
                response.add("nextPageAnchor", item.getAsJsonObject().get("id"));
                break;
            }
            list.add(item);
        }
        response.add(listName, list);
        return response;
    }

    private JsonArray filter(String collection, Predicate<JsonObject> test) {
        JsonArray out = new JsonArray();
        for (JsonElement item : data.getAsJsonArray(collection)) {
            if (test.test(item.getAsJsonObject())) {
                out.add(item);
            }
        }
        return out;
    }

    private JsonObject first(String collection, Predicate<JsonObject> test) {
        JsonArray found = filter(collection, test);
        return found.isEmpty() ? null : found.get(0).getAsJsonObject();
    }

    private int removeAll(String collection, Predicate<JsonObject> test) {
        JsonArray items = data.getAsJsonArray(collection);
        int removed = 0;
        for (int i = items.size() - 1; i >= 0; i--) {
            if (test.test(items.get(i).getAsJsonObject())) {
                items.remove(i);
                removed++;
            }
        }
        return removed;
    }

    private static boolean sameOwner(JsonObject item, JsonObject command) {
        return matches(item, "ownerType", command, "ownerType") && matches(item, "ownerId", command, "ownerId")
                && longOf(command, "ownerId") != null;
    }

    /** True when the command leaves the field open or names the item's value. */
    private static boolean matches(JsonObject item, String field, JsonObject command, String name) {
        Long wanted = longOf(command, name);
        return wanted == null || (item.has(field) && item.get(field).getAsLong() == wanted);
    }

    private static boolean top(JsonObject auth) {
        return flag(auth, "top");
    }

    private static boolean flag(JsonObject item, String name) {
        return item.has(name) && item.get(name).getAsBoolean();
    }

    private static JsonObject titleValue(String titleName, String title, String valueName, JsonElement value) {
        JsonObject item = new JsonObject();
        item.addProperty(titleName, title);
        item.add(valueName, value);
        return item;
    }

    private static String base64(String text) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
