/*
 * Registers path-keyed handlers on the server that read each call's command and edit the shared
 * server.data JSON in place, covering family and organization membership, user snapshots,
 * warehouse materials and requisitions. Membership checks through memberOf and removeMember stop a
 * call with error 403. A materials request checks every line before any stock changes, so a line
 * short of stock leaves all stock as it was and answers 10010. Otherwise the stock drops and
 * addRequisition appends a record, which listMaterialsByFlowCaseId reads back, keeping the last
 * record that matches the flow case.
 */
package com.taltevo.stub.server;

import static com.taltevo.stub.server.StubServer.contains;
import static com.taltevo.stub.server.StubServer.requiredLong;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;

/**
 * The server stand-in's APIs of the address, contacts and goods-requisition area: family members
 * and leaving a family, the user's role in an organization and leaving it, a user's profile, the
 * warehouses' goods and requisitions of goods.
 */
final class AddressOaApis {

    private AddressOaApis() {
    }

    static void register(StubServer server) {
        JsonObject data = server.data;
        server.apis.put("/evh/family/listOwningFamilyMembers", call -> {
            call.user();
            JsonObject family = server.find("families", requiredLong(call.command, "id"));
            JsonArray members = new JsonArray();
            for (JsonElement uid : family.getAsJsonArray("memberIds")) {
                JsonObject member = new JsonObject();
                member.add("memberUid", uid);
                member.addProperty("memberName", server.userName(uid.getAsLong()));
                members.add(member);
            }
            return members;
        });
        server.apis.put("/evh/family/leave", call -> {
            long uid = call.user().get("id").getAsLong();
            JsonObject family = server.find("families", requiredLong(call.command, "id"));
            removeMember(family, uid);
            return null;
        });
        server.apis.put("/evh/organization/getUserOrganizationRole", call -> {
            long uid = call.user().get("id").getAsLong();
            long organizationId = requiredLong(call.command, "organizationId");
            memberOf(server, organizationId, uid);
            JsonObject dto = new JsonObject();
            JsonObject role = role(data, organizationId, uid);
            if (role != null) {
                dto.add("role", role.get("role"));
            }
            return dto;
        });
        // A super manager has to hand the organization over first.
        server.apis.put("/evh/organization/leaveEnterprise", call -> {
            long uid = call.user().get("id").getAsLong();
            long organizationId = requiredLong(call.command, "enterpriseId");
            JsonObject organization = memberOf(server, organizationId, uid);
            JsonObject role = role(data, organizationId, uid);
            if (role != null && "SUPER_MANAGER".equals(role.get("role").getAsString())) {
                throw new StubServer.ApiError(10003, "a super manager cannot leave the organization");
            }
            removeMember(organization, uid);
            if (role != null) {
                data.getAsJsonArray("organizationRoles").remove(role);
            }
            return null;
        });
        server.apis.put("/evh/user/getUserSnapshotInfo", call -> {
            call.user();
            JsonObject user = server.find("users", requiredLong(call.command, "uid"));
            JsonObject info = new JsonObject();
            info.add("id", user.get("id"));
            info.add("nickName", user.get("nickName"));
            return info;
        });
        server.apis.put("/evh/warehouse/checkWarehouseAvailable", call -> {
            long uid = call.user().get("id").getAsLong();
            JsonArray warehouses = warehouses(server, call, uid);
            boolean checker = false;
            for (JsonElement warehouse : warehouses) {
                checker |= contains(warehouse.getAsJsonObject().getAsJsonArray("inventoryCheckerIds"), uid);
            }
            JsonObject response = new JsonObject();
            response.addProperty("materialInventoryPrivilegeFlag", checker ? 1 : 0);
            return response;
        });
        server.apis.put("/evh/warehouse/listMaterials", call -> {
            JsonArray warehouses = warehouses(server, call, call.user().get("id").getAsLong());
            JsonArray materials = new JsonArray();
            for (JsonElement warehouse : warehouses) {
                for (JsonElement material : data.getAsJsonArray("materials")) {
                    JsonObject m = material.getAsJsonObject();
                    if (m.get("warehouseId").equals(warehouse.getAsJsonObject().get("id"))) {
                        materials.add(material(m, warehouse.getAsJsonObject()));
                    }
                }
            }
            return materials;
        });
        // Either every line is within stock and the stock goes down, or nothing changes and the
        // answer (code 10010) names the materials short of stock.
        server.apis.put("/evh/warehouse/requestMaterialsFromApp", call -> {
            long uid = call.user().get("id").getAsLong();
            long organizationId = requiredLong(call.command, "organizationId");
            memberOf(server, organizationId, uid);
            JsonArray lines = lines(call.command, "requestList");
            JsonArray shortOf = new JsonArray();
            for (JsonElement line : lines) {
                JsonObject material = server.find("materials", requiredLong(line.getAsJsonObject(), "materialId"));
                JsonObject warehouse = server.find("warehouses", material.get("warehouseId").getAsLong());
                if (warehouse.get("organizationId").getAsLong() != organizationId) {
                    throw new StubServer.ApiError(403, "material " + material.get("id") + " is not of this organization");
                }
                if (requestNum(line) > material.get("stock").getAsLong()) {
                    JsonObject result = new JsonObject();
                    result.add("materialId", material.get("id"));
                    shortOf.add(result);
                }
            }
            JsonObject response = new JsonObject();
            if (shortOf.size() > 0) {
                response.addProperty("errorCode", 10010);
                response.add("resultList", shortOf);
                return response;
            }
            for (JsonElement line : lines) {
                JsonObject material = server.find("materials", requiredLong(line.getAsJsonObject(), "materialId"));
                material.addProperty("stock", material.get("stock").getAsLong() - requestNum(line));
            }
            addRequisition(server, uid, call.command, "requestList");
            response.addProperty("errorCode", 200);
            return response;
        });
        server.apis.put("/evh/device_management/requestMaterialsForFlowCase", call -> {
            long uid = call.user().get("id").getAsLong();
            requiredLong(call.command, "flowCaseId");
            for (JsonElement line : lines(call.command, "materials")) {
                server.find("materials", requiredLong(line.getAsJsonObject(), "materialId"));
                requestNum(line);
            }
            addRequisition(server, uid, call.command, "materials");
            return null;
        });
        // The materials last requested for the flow case, with the stock they have now.
        server.apis.put("/evh/device_management/listMaterialsByFlowCaseId", call -> {
            call.user();
            long flowCaseId = requiredLong(call.command, "flowCaseId");
            JsonObject response = new JsonObject();
            JsonArray materials = new JsonArray();
            for (JsonElement r : data.getAsJsonArray("requisitions")) {
                JsonObject requisition = r.getAsJsonObject();
                if (requisition.has("flowCaseId") && requisition.get("flowCaseId").getAsLong() == flowCaseId) {
                    materials = new JsonArray();
                    for (JsonElement line : requisition.getAsJsonArray("lines")) {
                        JsonObject material = server.find("materials", requiredLong(line.getAsJsonObject(), "materialId"));
                        JsonObject dto = material(material, server.find("warehouses", material.get("warehouseId").getAsLong()));
                        dto.add("requestNum", line.getAsJsonObject().get("requestNum"));
                        materials.add(dto);
                    }
                    response.add("context", requisition.get("context"));
                }
            }
            response.add("materials", materials);
            return response;
        });
    }

    private static JsonObject memberOf(StubServer server, long organizationId, long uid) {
        JsonObject organization = server.find("organizations", organizationId);
        if (!contains(organization.getAsJsonArray("memberIds"), uid)) {
            throw new StubServer.ApiError(403, "not a member of organization " + organizationId);
        }
        return organization;
    }

    private static void removeMember(JsonObject group, long uid) {
        Iterator<JsonElement> it = group.getAsJsonArray("memberIds").iterator();
        while (it.hasNext()) {
            if (it.next().getAsLong() == uid) {
                it.remove();
                return;
            }
        }
        throw new StubServer.ApiError(403, "not a member");
    }

    private static JsonObject role(JsonObject data, long organizationId, long uid) {
        for (JsonElement r : data.getAsJsonArray("organizationRoles")) {
            JsonObject role = r.getAsJsonObject();
            if (role.get("organizationId").getAsLong() == organizationId && role.get("userId").getAsLong() == uid) {
                return role;
            }
        }
        return null;
    }

    /** The warehouses of the command's organization; error 10036 when it has none. */
    private static JsonArray warehouses(StubServer server, StubServer.Call call, long uid) {
        long organizationId = requiredLong(call.command, "organizationId");
        memberOf(server, organizationId, uid);
        JsonArray warehouses = new JsonArray();
        for (JsonElement warehouse : server.data.getAsJsonArray("warehouses")) {
            if (warehouse.getAsJsonObject().get("organizationId").getAsLong() == organizationId) {
                warehouses.add(warehouse);
            }
        }
        if (warehouses.size() == 0) {
            throw new StubServer.ApiError(10036, "the organization has no warehouse");
        }
        return warehouses;
    }

    private static JsonObject material(JsonObject material, JsonObject warehouse) {
        JsonObject dto = new JsonObject();
        dto.add("warehouseId", warehouse.get("id"));
        dto.add("warehouseName", warehouse.get("name"));
        dto.add("categoryId", material.get("categoryId"));
        dto.add("categoryName", material.get("categoryName"));
        dto.add("materialId", material.get("id"));
        dto.add("materialName", material.get("name"));
        dto.add("typeNo", material.get("typeNo"));
        dto.add("stock", material.get("stock"));
        return dto;
    }

    /** The command's lines; a requisition without goods is refused. */
    private static JsonArray lines(JsonObject command, String name) {
        JsonArray lines = command.has(name) && command.get(name).isJsonArray() ? command.getAsJsonArray(name) : new JsonArray();
        if (lines.size() == 0) {
            throw new StubServer.ApiError(400, "no goods requested");
        }
        return lines;
    }

    private static long requestNum(JsonElement line) {
        String num = StubServer.string(line.getAsJsonObject(), "requestNum");
        if (num == null || Long.parseLong(num) <= 0) {
            throw new StubServer.ApiError(400, "each line needs a number above 0");
        }
        return Long.parseLong(num);
    }

    private static void addRequisition(StubServer server, long uid, JsonObject command, String linesName) {
        JsonObject requisition = new JsonObject();
        requisition.addProperty("id", server.nextId("requisitions"));
        requisition.addProperty("userId", uid);
        requisition.add("organizationId", command.get("organizationId"));
        requisition.add("flowCaseId", command.get("flowCaseId"));
        requisition.add("context", command.get("context"));
        JsonArray lines = new JsonArray();
        for (JsonElement l : command.getAsJsonArray(linesName)) {
            JsonObject line = new JsonObject();
            line.add("materialId", l.getAsJsonObject().get("materialId"));
            line.add("requestNum", l.getAsJsonObject().get("requestNum"));
            lines.add(line);
        }
        requisition.add("lines", lines);
        server.data.getAsJsonArray("requisitions").add(requisition);
    }
}
