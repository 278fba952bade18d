package com.taltevo.stub.server;

import static com.taltevo.stub.server.StubServer.required;
import static com.taltevo.stub.server.StubServer.requiredLong;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

/**
 * The door-access (aclink) APIs of the server stand-in: door records (aclinkDoors), the users'
 * door authorizations (aclinkAuths), servers, door groups, communities, buildings and the newest
 * firmware. A command for a door is issued as Base64 of a JSON object with its cmd and what the
 * door needs; the door-lock stand-in (stubs/door) reads it.
 */
final class AclinkApis {
    private AclinkApis() {
    }

    static void register(StubServer server) {
        JsonObject data = server.data;
        server.apis.put("/evh/aclink/listUserAuth", call -> {
            long userId = call.user().get("id").getAsLong();
            JsonArray auths = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("aclinkAuths")) {
                JsonObject auth = element.getAsJsonObject();
                if (auth.get("userId").getAsLong() != userId) {
                    continue;
                }
                JsonObject door = server.find("aclinkDoors", auth.get("doorId").getAsLong());
                JsonObject dto = new JsonObject();
                dto.add("id", auth.get("id"));
                dto.add("doorId", door.get("id"));
                dto.add("hardwareId", door.get("hardwareId"));
                dto.add("doorName", door.get("displayName"));
                auths.add(dto);
            }
            JsonObject response = new JsonObject();
            response.add("auths", auths);
            return response;
        });
        server.apis.put("/evh/aclink/getDoorAccessAdminInfo", call -> {
            call.user();
            JsonObject door = doorByHardwareId(data, required(call.command, "hardwareId"));
            if (door == null) {
                throw new StubServer.ApiError(404, "no door with this hardware id");
            }
            JsonObject dto = door.deepCopy();
            dto.remove("serverId");
            if (door.has("serverId")) {
                JsonObject serverDto = new JsonObject();
                serverDto.add("id", door.get("serverId"));
                dto.add("server", serverDto);
            }
            return dto;
        });
        server.apis.put("/evh/aclink/getAclinkMsgCmd", call -> {
            call.user();
            JsonObject order = new JsonObject();
            order.addProperty("cmd", 15);
            return doorMessage(null, order);
        });
        server.apis.put("/evh/aclink/activingV2", call -> {
            call.user();
            JsonObject door = newDoor(server, call.command);
            door.add("ownerType", call.command.get("ownerType"));
            door.add("ownerId", call.command.get("ownerId"));
            if (door.get("ownerType") == null || door.get("ownerId") == null) {
                throw new StubServer.ApiError(400, "ownerType and ownerId are required");
            }
            for (String field : new String[]{"groupId", "builidngId", "floorNum", "addressId"}) {
                if (call.command.has(field)) {
                    door.add(field.equals("builidngId") ? "buildingId" : field, call.command.get(field));
                }
            }
            place(server, door);
            return activating(data, door);
        });
        server.apis.put("/evh/aclink/activing", call -> {
            call.user();
            JsonObject old = doorByHardwareId(data, required(call.command, "hardwareId"));
            if (old != null && old.get("active").getAsBoolean()) {
                throw new StubServer.ApiError(10001, "door already activated");
            }
            return activating(data, newDoor(server, call.command));
        });
        server.apis.put("/evh/aclink/activedV2", call -> actived(server, call));
        server.apis.put("/evh/aclink/actived", call -> actived(server, call));
        server.apis.put("/evh/aclink/updateDoorAccessName", call -> {
            call.user();
            String name = required(call.command, "name");
            if (name.isEmpty() || name.length() > 26) {
                throw new StubServer.ApiError(400, "a door name has 1 to 26 characters");
            }
            JsonObject order = new JsonObject();
            order.addProperty("cmd", 8);
            order.addProperty("name", name);
            return doorMessage(null, order);
        });
        server.apis.put("/evh/aclink/updateDoorAccess", call -> {
            call.user();
            JsonObject door = server.find("aclinkDoors", requiredLong(call.command, "id"));
            copy(call.command, "name", door, "displayName");
            for (String field : new String[]{"description", "longitude", "latitude", "address"}) {
                copy(call.command, field, door, field);
            }
            return JsonNull.INSTANCE;
        });
        server.apis.put("/evh/aclink/wifiMgmt", call -> {
            call.user();
            JsonObject door = server.find("aclinkDoors", requiredLong(call.command, "doorId"));
            JsonObject order = new JsonObject();
            order.addProperty("cmd", 12);
            order.add("hardwareId", door.get("hardwareId"));
            order.addProperty("ssid", required(call.command, "wifiSsid"));
            order.add("pwd", call.command.get("wifiPwd"));
            return doorMessage(door, order);
        });
        server.apis.put("/evh/aclink/urlSetting", call -> {
            call.user();
            JsonObject door = server.find("aclinkDoors", requiredLong(call.command, "doorId"));
            JsonObject target = server.find("aclinkServers", requiredLong(call.command, "serverId"));
            JsonObject order = new JsonObject();
            order.addProperty("cmd", 11);
            order.add("hardwareId", door.get("hardwareId"));
            order.add("url", target.get("url"));
            door.add("serverId", target.get("id"));
            return doorMessage(door, order);
        });
        server.apis.put("/evh/aclink/updateDoorAccessAesKey", call -> {
            call.user();
            JsonObject door = server.find("aclinkDoors", requiredLong(call.command, "id"));
            door.addProperty("localAesKey", required(call.command, "encryptedAesKey"));
            return JsonNull.INSTANCE;
        });
        server.apis.put("/evh/aclink/checkFirmwareVersion", call -> {
            call.user();
            server.find("aclinkDoors", requiredLong(call.command, "doorId"));
            return data.getAsJsonObject("aclinkFirmware");
        });
        server.apis.put("/evh/aclink/listDoorGroupNew", call -> {
            call.user();
            long ownerId = requiredLong(call.command, "ownerId");
            long ownerType = requiredLong(call.command, "ownerType");
            JsonArray groups = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("aclinkGroups")) {
                JsonObject group = element.getAsJsonObject();
                if (group.get("ownerId").getAsLong() == ownerId && group.get("ownerType").getAsLong() == ownerType) {
                    JsonObject dto = new JsonObject();
                    dto.add("groupId", group.get("id"));
                    dto.add("groupName", group.get("name"));
                    groups.add(dto);
                }
            }
            JsonObject response = new JsonObject();
            response.add("group", groups);
            return response;
        });
        server.apis.put("/evh/aclink/listBuildingsForApp", call -> {
            call.user();
            long communityId = requiredLong(call.command, "communityId");
            JsonArray results = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("aclinkBuildings")) {
                JsonObject building = element.getAsJsonObject();
                if (building.get("communityId").getAsLong() == communityId) {
                    JsonObject dto = new JsonObject();
                    dto.add("buildingId", building.get("id"));
                    dto.add("buildingName", building.get("name"));
                    dto.add("floorNumber", building.get("floorNumber"));
                    results.add(dto);
                }
            }
            JsonObject response = new JsonObject();
            response.add("results", results);
            return response;
        });
        server.apis.put("/evh/aclink/listDoorAccessByGroupId", call -> {
            call.user();
            long groupId = server.find("aclinkGroups", requiredLong(call.command, "groupId")).get("id").getAsLong();
            JsonArray doors = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("aclinkDoors")) {
                JsonObject door = element.getAsJsonObject();
                if (door.has("groupId") && door.get("groupId").getAsLong() == groupId) {
                    doors.add(door);
                }
            }
            JsonObject response = new JsonObject();
            response.add("listDoorAccess", doors);
            return response;
        });
        server.apis.put("/evh/aclink/listFacialRecognitionPhotoByUser", call -> {
            long userId = call.user().get("id").getAsLong();
            JsonArray photos = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("aclinkFacePhotos")) {
                if (element.getAsJsonObject().get("userId").getAsLong() == userId) {
                    photos.add(element);
                }
            }
            JsonObject response = new JsonObject();
            response.add("uploadIntro", data.get("aclinkFaceUploadIntro"));
            response.add("listPhoto", photos);
            return response;
        });
        server.apis.put("/evh/aclink/deletePhotoByIds", call -> {
            long userId = call.user().get("id").getAsLong();
            JsonObject photo = server.find("aclinkFacePhotos", requiredLong(call.command, "photoId"));
            if (photo.get("userId").getAsLong() != userId) {
                throw new StubServer.ApiError(403, "not a photo of this user");
            }
            data.getAsJsonArray("aclinkFacePhotos").remove(photo);
            return JsonNull.INSTANCE;
        });
    }

    /**
     * A new, not yet active record of the door with its new door key. An earlier record of the same
     * hardware is deleted, with the authorizations of that door.
     */
    private static JsonObject newDoor(StubServer server, JsonObject command) {
        String hardwareId = required(command, "hardwareId");
        required(command, "name");
        JsonObject old = doorByHardwareId(server.data, hardwareId);
        if (old != null) {
            server.data.getAsJsonArray("aclinkDoors").remove(old);
            JsonArray auths = server.data.getAsJsonArray("aclinkAuths");
            for (int i = auths.size() - 1; i >= 0; i--) {
                if (auths.get(i).getAsJsonObject().get("doorId").getAsLong() == old.get("id").getAsLong()) {
                    auths.remove(i);
                }
            }
        }
        JsonObject door = new JsonObject();
        door.addProperty("id", server.nextId("aclinkDoors"));
        door.addProperty("hardwareId", hardwareId);
        door.add("displayName", command.get("displayName") == null ? command.get("name") : command.get("displayName"));
        copy(command, "description", door, "description");
        copy(command, "address", door, "address");
        copy(command, "firwareVer", door, "version");
        // The lock's firmware line gives the door's type: the BLE line of aclinkFirmware is a group
        // door (2), any other line a door without Wi-Fi (1).
        String line = server.data.getAsJsonObject("aclinkFirmware").get("bleVersion").getAsString().split("\\.")[0];
        door.addProperty("doorType", required(command, "firwareVer").split("\\.")[0].equals(line) ? 2 : 1);
        door.addProperty("createTime", System.currentTimeMillis());
        door.addProperty("localAesKey", Base64.getEncoder().encodeToString(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8)));
        door.addProperty("active", false);
        return door;
    }

    /**
     * The names of the door's owner and place and the owner's door server, from the owner's record
     * (an organization, or a community of aclinkCommunities): a community door is placed by its
     * building and floor, an organization's door at the organization's address.
     */
    private static void place(StubServer server, JsonObject door) {
        boolean community = door.get("ownerType").getAsInt() == 0;
        JsonObject owner = server.find(community ? "aclinkCommunities" : "organizations", door.get("ownerId").getAsLong());
        copy(owner, "name", door, "organizationName");
        copy(owner, "aclinkServerId", door, "serverId");
        if (community) {
            copy(owner, "name", door, "communityName");
            copy(server.find("aclinkBuildings", door.get("buildingId").getAsLong()), "name", door, "buildingName");
            door.addProperty("floorName", door.get("floorNum").getAsString() + "层");
        } else {
            copy(owner, "address", door, "addressDetail");
        }
    }

    private static JsonObject activating(JsonObject data, JsonObject door) {
        data.getAsJsonArray("aclinkDoors").add(door);
        JsonObject order = new JsonObject();
        order.addProperty("cmd", 1);
        order.add("hardwareId", door.get("hardwareId"));
        order.add("doorId", door.get("id"));
        order.add("name", door.get("displayName"));
        order.add("aesKey", door.get("localAesKey"));
        return doorMessage(door, order);
    }

    /** Marks a door active once it took its activation command; the admin gets a key to it. */
    private static JsonElement actived(StubServer server, StubServer.Call call) {
        JsonObject user = call.user();
        JsonObject door = server.find("aclinkDoors", requiredLong(call.command, "doorId"));
        if (!door.get("hardwareId").getAsString().equalsIgnoreCase(required(call.command, "hardwareId"))) {
            throw new StubServer.ApiError(400, "this door record is of other hardware");
        }
        door.addProperty("active", true);
        door.add("createTime", call.command.get("time"));
        door.add("creatorName", user.get("nickName"));
        JsonObject auth = new JsonObject();
        auth.addProperty("id", server.nextId("aclinkAuths"));
        auth.add("userId", user.get("id"));
        auth.add("doorId", door.get("id"));
        server.data.getAsJsonArray("aclinkAuths").add(auth);
        return JsonNull.INSTANCE;
    }

    static JsonObject doorMessage(JsonObject door, JsonObject order) {
        JsonObject body = new JsonObject();
        body.add("cmd", order.get("cmd"));
        body.addProperty("encrypted", Base64.getEncoder().encodeToString(order.toString().getBytes(StandardCharsets.UTF_8)));
        JsonObject message = new JsonObject();
        if (door != null) {
            message.add("doorId", door.get("id"));
        }
        message.add("body", body);
        return message;
    }

    static JsonObject doorByHardwareId(JsonObject data, String hardwareId) {
        for (JsonElement element : data.getAsJsonArray("aclinkDoors")) {
            if (element.getAsJsonObject().get("hardwareId").getAsString().equalsIgnoreCase(hardwareId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static void copy(JsonObject from, String field, JsonObject to, String as) {
        if (from.has(field) && !from.get(field).isJsonNull()) {
            to.add(as, from.get(field));
        }
    }
}
