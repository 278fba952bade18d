package com.taltevo.stub.server;

import static com.taltevo.stub.server.StubServer.required;
import static com.taltevo.stub.server.StubServer.requiredLong;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * The door-access APIs of the user side: the user's keys (own authorizations in aclinkAuths and
 * visitor keys sent to the user's phone in aclinkVisitorAuths), visitor keys
 * and custom authorizations (kept, with the short message they send), shake-to-open and remote
 * opening (the doors of a group and the face photos are answered by AclinkApis). What a door allows is in aclinkDoorRules. A key that is not the user's is
 * refused with 403.
 */
final class AclinkUserApis {
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private AclinkUserApis() {
    }

    static void register(StubServer server) {
        JsonObject data = server.data;
        server.apis.put("/evh/aclink/listAdminAesUserKey", call -> keyPage(server, call, false));
        server.apis.put("/evh/aclink/listFacialRecognitionKeyByUser", call -> keyPage(server, call, true));
        server.apis.put("/evh/aclink/listAesUserKeyByUser", call -> {
            JsonObject user = call.user();
            int pageSize = call.command.has("pageSize") ? call.command.get("pageSize").getAsInt() : 300;
            if (pageSize < 1 || pageSize > 300) {
                throw new StubServer.ApiError(400, "a page has 1 to 300 keys");
            }
            JsonArray keys = new JsonArray();
            for (JsonObject key : keysOf(server, user, false)) {
                if (keys.size() < pageSize) {
                    keys.add(key);
                }
            }
            JsonObject response = new JsonObject();
            response.add("aesUserKeys", keys);
            return response;
        });
        // The messages to an old-firmware lock, relayed by the BLE door list: without inputs, a
        // status query (cmd 3); the lock's replies come back as inputs ([cmd][ext][open count, 4
        // bytes][clock, 8 bytes]...) and are kept on the door.
        server.apis.put("/evh/aclink/queryDoorMessage", call -> {
            call.user();
            JsonObject door = knownDoor(data, required(call.command, "hardwareId"));
            JsonArray outputs = new JsonArray();
            JsonElement inputs = call.command.get("inputs");
            if (inputs != null && inputs.isJsonArray() && inputs.getAsJsonArray().size() > 0) {
                for (JsonElement input : inputs.getAsJsonArray()) {
                    byte[] reply = Base64.getMimeDecoder().decode(input.getAsJsonObject().getAsJsonObject("body").get("encrypted").getAsString());
                    if (reply.length < 14) {
                        throw new StubServer.ApiError(400, "a lock reply has 14 bytes or more");
                    }
                    java.nio.ByteBuffer buffer = java.nio.ByteBuffer.wrap(reply, 2, 12);
                    door.addProperty("lockOpenCount", buffer.getInt());
                    door.addProperty("lockClock", buffer.getLong());
                }
            } else {
                outputs.add(lockMessage(door, 3, null));
            }
            JsonObject response = new JsonObject();
            response.add("outputs", outputs);
            return response;
        });
        // A lock's clock more than a minute off gets a message that sets it (cmd 4).
        server.apis.put("/evh/aclink/syncTimer", call -> {
            call.user();
            JsonObject door = knownDoor(data, required(call.command, "hardwareId"));
            long lockTime = requiredLong(call.command, "currentTime");
            long now = System.currentTimeMillis();
            JsonArray outputs = new JsonArray();
            if (Math.abs(lockTime - now) > 60_000L) {
                outputs.add(lockMessage(door, 4, now));
            }
            JsonObject response = new JsonObject();
            response.add("outputs", outputs);
            return response;
        });
        server.apis.put("/evh/aclink/getShortMessages", call -> {
            call.user();
            long namespaceId = requiredLong(call.command, "namespaceId");
            JsonObject response = new JsonObject();
            response.add("messages", new JsonArray());
            for (JsonElement element : data.getAsJsonArray("aclinkShortMessages")) {
                if (element.getAsJsonObject().get("namespaceId").getAsLong() == namespaceId) {
                    response.add("messages", element.getAsJsonObject().get("messages"));
                }
            }
            return response;
        });
        server.apis.put("/evh/aclink/getDoorAccessByHardwareId", call -> {
            JsonObject user = call.user();
            JsonArray doors = new JsonArray();
            long role = 0;
            JsonElement ids = call.command.get("hardwareIds");
            if (ids == null || !ids.isJsonArray()) {
                throw new StubServer.ApiError(400, "hardwareIds is required");
            }
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject door = AclinkApis.doorByHardwareId(data, id.getAsString());
                if (door != null) {
                    doors.add(doorDto(door, rules(data, door.get("id").getAsLong())));
                    if (ownAuth(data, user, door.get("id").getAsLong()) != null) {
                        role = 1;
                    }
                }
            }
            JsonObject response = new JsonObject();
            response.addProperty("role", role);
            response.add("doors", doors);
            return response;
        });
        server.apis.put("/evh/aclink/createDoorVisitor", call -> {
            JsonObject visitor = newGrant(server, call, "visitor key");
            JsonObject rules = rules(data, visitor.get("doorId").getAsLong());
            if (!flag(rules, "supportTempAuth")) {
                throw new StubServer.ApiError(403, "this door gives no visitor keys");
            }
            required(call.command, "userName");
            visitor.add("userName", call.command.get("userName"));
            visitor.add("customInputs", customInputs(rules, call.command));
            if (call.command.has("authRuleType") && call.command.get("authRuleType").getAsInt() == 1) {
                int amount = call.command.has("totalAuthAmount") ? call.command.get("totalAuthAmount").getAsInt() : 0;
                if (!flag(rules, "enableAmount") || amount < 1 || amount > rules.get("maxCount").getAsInt()) {
                    throw new StubServer.ApiError(400, "a visitor key opens 1 to " + rules.get("maxCount") + " times");
                }
                visitor.addProperty("authRuleType", 1);
                visitor.addProperty("totalAuthAmount", amount);
            } else {
                validity(call.command, visitor, rules.get("maxDuration").getAsInt());
            }
            return keep(data, visitor);
        });
        server.apis.put("/evh/aclink/createDoorAuth", call -> {
            JsonObject auth = newGrant(server, call, "authorization");
            auth.add("authType", call.command.get("authType"));
            validity(call.command, auth, 366);
            return keep(data, auth);
        });
        server.apis.put("/evh/aclink/listDoorVisitorByUser", call -> {
            JsonObject user = call.user();
            JsonArray list = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("aclinkVisitorAuths")) {
                JsonObject visitor = element.getAsJsonObject();
                if (visitor.get("giverId").getAsLong() == user.get("id").getAsLong()) {
                    JsonObject dto = new JsonObject();
                    dto.add("userName", visitor.get("userName"));
                    dto.add("phone", visitor.get("phone"));
                    dto.add("doorName", server.find("aclinkDoors", visitor.get("doorId").getAsLong()).get("displayName"));
                    list.add(dto);
                }
            }
            return list;
        });
        server.apis.put("/evh/aclink/updateShakeOpenDoor", call -> {
            JsonObject user = call.user();
            JsonObject door = AclinkApis.doorByHardwareId(data, required(call.command, "hardwareId"));
            if (door == null || keysOf(server, user, false).stream().noneMatch(k -> k.get("doorId").getAsLong() == door.get("id").getAsLong())) {
                throw new StubServer.ApiError(403, "the user holds no key to this door");
            }
            JsonArray settings = data.getAsJsonArray("aclinkShakeSettings");
            for (int i = settings.size() - 1; i >= 0; i--) {
                if (settings.get(i).getAsJsonObject().get("userId").getAsLong() == user.get("id").getAsLong()) {
                    settings.remove(i);
                }
            }
            JsonObject setting = new JsonObject();
            setting.add("userId", user.get("id"));
            setting.addProperty("shakeOpenDoor", call.command.has("shakeOpenDoor") && call.command.get("shakeOpenDoor").getAsInt() == 1 ? 1 : 0);
            setting.add("hardwareId", door.get("hardwareId"));
            settings.add(setting);
            return JsonNull.INSTANCE;
        });
        server.apis.put("/evh/aclink/remoteOpen", call -> {
            JsonObject key = usersKey(server, call);
            if (!flag(rules(data, key.get("doorId").getAsLong()), "rightRemote")) {
                throw new StubServer.ApiError(403, "this door does not open remotely");
            }
            JsonObject log = new JsonObject();
            log.add("authId", key.get("authId"));
            log.add("doorId", key.get("doorId"));
            log.addProperty("time", System.currentTimeMillis());
            data.getAsJsonArray("aclinkOpenLogs").add(log);
            return JsonNull.INSTANCE;
        });
        server.apis.put("/evh/aclink/getUserKeyInfo", call -> {
            JsonObject key = usersKey(server, call);
            JsonObject door = server.find("aclinkDoors", key.get("doorId").getAsLong());
            JsonObject rules = rules(data, door.get("id").getAsLong());
            long now = System.currentTimeMillis();
            JsonObject qr = new JsonObject();
            qr.add("doorDisplayName", door.get("displayName"));
            qr.add("createTimeMs", key.get("createTimeMs"));
            qr.add("expireTimeMs", key.get("expireTimeMs"));
            qr.add("doorType", door.get("doorType"));
            // A door whose rules name no driver takes its family's: zuolin_v2 for a group door of
            // the newest BLE line (type 2), zuolin for any other.
            qr.add("qrDriver", rules.has("qrDriver") ? rules.get("qrDriver")
                    : new JsonPrimitive(door.get("doorType").getAsInt() == 2 ? "zuolin_v2" : "zuolin"));
            JsonObject qrKey = new JsonObject();
            qrKey.add("authId", key.get("authId"));
            qrKey.add("hardwareId", door.get("hardwareId"));
            qrKey.addProperty("issued", now);
            qr.addProperty("qrCodeKey", Base64.getEncoder().encodeToString(qrKey.toString().getBytes(StandardCharsets.UTF_8)));
            qr.addProperty("currentTime", now);
            qr.addProperty("qrImageTimeout", 60000);
            JsonObject info = new JsonObject();
            info.add("qrInfo", qr);
            info.addProperty("isSupportQR", flag(rules, "supportQR") ? 1 : 0);
            info.addProperty("isSupportRemote", flag(rules, "rightRemote") ? 1 : 0);
            info.addProperty("isSupportTempAuth", flag(rules, "supportTempAuth") ? 1 : 0);
            info.addProperty("isSupportFaceOpen", flag(rules, "rightFaceOpen") ? 1 : 0);
            info.addProperty("isAuthByCount", key.has("totalAuthAmount") ? 1 : 0);
            if (key.has("totalAuthAmount")) {
                info.addProperty("openRemainCount", key.get("totalAuthAmount").getAsInt() - opened(data, key.get("authId").getAsLong()));
            }
            info.add("maxAuthDay", rules.get("maxDuration"));
            info.add("maxAuthCount", rules.get("maxCount"));
            info.add("authInfo", new JsonArray());
            info.add("blueToothSecret", door.get("localAesKey"));
            info.add("customFields", rules.has("customFields") ? rules.get("customFields") : new JsonArray());
            JsonArray actions = new JsonArray();
            if (rules.has("hotline")) {
                JsonObject hotline = new JsonObject();
                hotline.addProperty("extraActionType", 1);
                hotline.add("extraActionContent", rules.get("hotline"));
                actions.add(hotline);
            }
            info.add("extraActions", actions);
            return info;
        });
    }

    /** One page of the user's keys, ordered by id; the anchor is the last id of the page before. */
    private static JsonObject keyPage(StubServer server, StubServer.Call call, boolean faceOnly) {
        JsonObject user = call.user();
        long anchor = call.command.has("pageAnchor") && !call.command.get("pageAnchor").isJsonNull()
                ? call.command.get("pageAnchor").getAsLong() : 0;
        int pageSize = call.command.has("pageSize") ? call.command.get("pageSize").getAsInt() : 15;
        if (pageSize < 1 || pageSize > 15) {
            throw new StubServer.ApiError(400, "a page has 1 to 15 keys");
        }
        JsonArray page = new JsonArray();
        Long next = null;
        for (JsonObject key : keysOf(server, user, faceOnly)) {
            if (key.get("id").getAsLong() <= anchor) {
                continue;
            }
            if (page.size() == pageSize) {
                next = page.get(pageSize - 1).getAsJsonObject().get("id").getAsLong();
                break;
            }
            page.add(key);
        }
        JsonObject response = new JsonObject();
        response.add("aesUserKeys", page);
        response.addProperty("nextPageAnchor", next);
        return response;
    }

    /** The user's keys: own authorizations, then visitor keys sent to the user's phone, by id. */
    private static List<JsonObject> keysOf(StubServer server, JsonObject user, boolean faceOnly) {
        JsonObject data = server.data;
        List<JsonObject> keys = new ArrayList<>();
        long userId = user.get("id").getAsLong();
        for (JsonElement element : data.getAsJsonArray("aclinkAuths")) {
            JsonObject auth = element.getAsJsonObject();
            if (auth.get("userId").getAsLong() == userId) {
                keys.add(key(server, auth, userId, (byte) 0));
            }
        }
        long now = System.currentTimeMillis();
        for (JsonElement element : data.getAsJsonArray("aclinkVisitorAuths")) {
            JsonObject visitor = element.getAsJsonObject();
            if (visitor.get("phone").getAsString().equals(user.get("phone").getAsString())
                    && (!visitor.has("validEndMs") || visitor.get("validEndMs").getAsLong() > now)) {
                JsonObject key = key(server, visitor, userId, (byte) 1);
                key.add("createTimeMs", visitor.get("validFromMs"));
                key.add("expireTimeMs", visitor.get("validEndMs"));
                key.add("totalAuthAmount", visitor.get("totalAuthAmount"));
                keys.add(key);
            }
        }
        keys.removeIf(k -> faceOnly && !flag(rules(data, k.get("doorId").getAsLong()), "rightFaceOpen"));
        keys.sort((a, b) -> Long.compare(a.get("id").getAsLong(), b.get("id").getAsLong()));
        return keys;
    }

    private static JsonObject key(StubServer server, JsonObject auth, long userId, byte keyType) {
        JsonObject door = server.find("aclinkDoors", auth.get("doorId").getAsLong());
        JsonObject rules = rules(server.data, auth.get("doorId").getAsLong());
        JsonObject key = new JsonObject();
        key.add("id", auth.get("id"));
        key.add("authId", auth.get("id"));
        key.addProperty("userId", userId);
        key.add("doorId", auth.get("doorId"));
        key.add("hardwareId", door.get("hardwareId"));
        key.add("doorName", door.get("displayName"));
        key.add("secret", door.get("localAesKey"));
        key.addProperty("rightRemote", flag(rules, "rightRemote") ? 1 : 0);
        key.addProperty("rightFaceOpen", flag(rules, "rightFaceOpen") ? 1 : 0);
        key.addProperty("keyType", keyType);
        return key;
    }

    /** The user's key of the command's authId, or 403 when it is not the user's. */
    private static JsonObject usersKey(StubServer server, StubServer.Call call) {
        long authId = requiredLong(call.command, "authId");
        for (JsonObject key : keysOf(server, call.user(), false)) {
            if (key.get("authId").getAsLong() == authId) {
                return key;
            }
        }
        throw new StubServer.ApiError(403, "key " + authId + " is not the user's");
    }

    /** A grant to a phone number for a door the user holds a key to, with its short message. */
    private static JsonObject newGrant(StubServer server, StubServer.Call call, String what) {
        JsonObject user = call.user();
        String phone = required(call.command, "phone");
        if (!phone.matches("1[3-9][0-9]{9}")) {
            throw new StubServer.ApiError(400, "not a mobile phone number: " + phone);
        }
        long doorId = requiredLong(call.command, "doorId");
        JsonObject door = server.find("aclinkDoors", doorId);
        if (ownAuth(server.data, user, doorId) == null) {
            throw new StubServer.ApiError(403, "the user holds no key to this door");
        }
        JsonObject grant = new JsonObject();
        long id = Math.max(server.nextId("aclinkAuths"), server.nextId("aclinkVisitorAuths"));
        grant.addProperty("id", id);
        grant.add("giverId", user.get("id"));
        grant.addProperty("phone", phone);
        grant.add("userName", call.command.get("userName"));
        grant.addProperty("doorId", doorId);
        grant.add("organization", call.command.get("organization"));
        grant.add("description", call.command.get("description"));
        grant.addProperty("sms", user.get("nickName").getAsString() + " gave you a " + what + " to "
                + door.get("displayName").getAsString() + "; open it in the app");
        return grant;
    }

    /** The values given to the door's custom fields: a field the door lacks, or a pick that is none of its options, is refused. */
    private static JsonArray customInputs(JsonObject rules, JsonObject command) {
        JsonArray inputs = command.has("customInputs") ? command.getAsJsonArray("customInputs") : new JsonArray();
        JsonArray fields = rules.has("customFields") ? rules.getAsJsonArray("customFields") : new JsonArray();
        for (JsonElement input : inputs) {
            JsonObject field = null;
            for (JsonElement element : fields) {
                if (element.getAsJsonObject().get("id").getAsLong() == input.getAsJsonObject().get("id").getAsLong()) {
                    field = element.getAsJsonObject();
                }
            }
            if (field == null) {
                throw new StubServer.ApiError(400, "no custom field " + input.getAsJsonObject().get("id"));
            }
            String value = StubServer.string(input.getAsJsonObject(), "name");
            boolean picked = field.get("itemType").getAsInt() != 2 || value == null || value.isEmpty();
            for (JsonElement option : field.has("dto") ? field.getAsJsonArray("dto") : new JsonArray()) {
                picked |= option.getAsJsonObject().get("name").getAsString().equals(value);
            }
            if (!picked) {
                throw new StubServer.ApiError(400, value + " is not an option of " + field.get("name").getAsString());
            }
        }
        return inputs;
    }

    private static void validity(JsonObject command, JsonObject grant, int maxDays) {
        long from = requiredLong(command, "validFromMs");
        long end = requiredLong(command, "validEndMs");
        if (end <= from || end - from > maxDays * DAY_MS) {
            throw new StubServer.ApiError(400, "a key is valid for up to " + maxDays + " days");
        }
        grant.addProperty("validFromMs", from);
        grant.addProperty("validEndMs", end);
    }

    private static JsonElement keep(JsonObject data, JsonObject grant) {
        data.getAsJsonArray("aclinkVisitorAuths").add(grant);
        return JsonNull.INSTANCE;
    }

    private static JsonObject ownAuth(JsonObject data, JsonObject user, long doorId) {
        for (JsonElement element : data.getAsJsonArray("aclinkAuths")) {
            JsonObject auth = element.getAsJsonObject();
            if (auth.get("userId").getAsLong() == user.get("id").getAsLong() && auth.get("doorId").getAsLong() == doorId) {
                return auth;
            }
        }
        return null;
    }

    private static int opened(JsonObject data, long authId) {
        int count = 0;
        for (JsonElement log : data.getAsJsonArray("aclinkOpenLogs")) {
            if (log.getAsJsonObject().get("authId").getAsLong() == authId) {
                count++;
            }
        }
        return count;
    }

    /** What a door allows; a door without rules allows nothing beyond opening with its key. */
    private static JsonObject rules(JsonObject data, long doorId) {
        for (JsonElement element : data.getAsJsonArray("aclinkDoorRules")) {
            if (element.getAsJsonObject().get("doorId").getAsLong() == doorId) {
                return element.getAsJsonObject();
            }
        }
        JsonObject none = new JsonObject();
        none.addProperty("maxDuration", 2);
        none.addProperty("maxCount", 2);
        return none;
    }

    private static JsonObject doorDto(JsonObject door, JsonObject rules) {
        JsonObject dto = new JsonObject();
        dto.add("id", door.get("id"));
        dto.add("displayName", door.get("displayName"));
        dto.add("hardwareId", door.get("hardwareId"));
        dto.add("version", door.get("version"));
        for (String field : new String[]{"maxDuration", "maxCount", "enableAmount", "enableDuration", "defualtInvalidDuration"}) {
            if (rules.has(field)) {
                dto.add(field, rules.get(field));
            }
        }
        return dto;
    }

    private static boolean flag(JsonObject rules, String name) {
        return rules.has(name) && rules.get(name).getAsInt() == 1;
    }

    private static JsonObject knownDoor(JsonObject data, String hardwareId) {
        JsonObject door = AclinkApis.doorByHardwareId(data, hardwareId);
        if (door == null) {
            throw new StubServer.ApiError(404, "no door " + hardwareId);
        }
        return door;
    }

    /** A DoorMessage to the lock: Base64 of a JSON order naming the cmd, the lock and the time to set. */
    private static JsonObject lockMessage(JsonObject door, int cmd, Long time) {
        JsonObject order = new JsonObject();
        order.addProperty("cmd", cmd);
        order.add("hardwareId", door.get("hardwareId"));
        if (time != null) {
            order.addProperty("time", time);
        }
        return AclinkApis.doorMessage(door, order);
    }
}
