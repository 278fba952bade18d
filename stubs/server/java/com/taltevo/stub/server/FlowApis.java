/*
 * Maps flow, contact and bill paths to methods of one instance that holds the server, all working
 * on server.data. A case keeps its nodes by nodeLevel, a currentNodeId, a status, a stepCount and
 * its logs. A user's roles come from the case itself, and each role's buttons are filtered by
 * module and by whether the case is suspended. fireButton accepts only a button the caller holds,
 * with a matching stepCount when one is sent. It applies the step by moving the current node,
 * setting processors or changing status, then appends a log and raises stepCount. A repeated fire
 * that sends the old stepCount therefore gets 10008.
 */
package com.taltevo.stub.server;

import static com.taltevo.stub.server.StubServer.contains;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

/**
 * The workflow APIs of the server stand-in: flow cases with their nodes, lane logs, form values
 * and buttons ("flowCases", "flowButtons", "flowFormValues"), the organizations' contact records
 * ("archivesContacts"), and the repair and reservation bills that some cases carry ("pmTasks",
 * "rentalBills", "offlinePaymentTypes"). A user's roles on a case come from the case: applicant,
 * processor of the current node, supervisor; each role has the buttons of that role.
 */
final class FlowApis {
    static final int PROCESS = 1;
    static final int FINISHED = 2;
    static final int ABSORTED = 3;
    static final int SUSPEND = 4;

    private final StubServer server;

    private FlowApis(StubServer server) {
        this.server = server;
    }

    static void register(StubServer server) {
        FlowApis flow = new FlowApis(server);
        server.apis.put("/evh/flow/getFlowCaseDetailByIdV2", flow::detail);
        server.apis.put("/evh/flow/getFlowFormValueByUser", call -> flow.formValue(longOf(call.command, "formValueId")));
        server.apis.put("/evh/flow/fireButton", flow::fireButton);
        server.apis.put("/evh/flow/listAheadFlowNodes", flow::listAheadFlowNodes);
        server.apis.put("/evh/flow/deleteFlowCase", flow::deleteFlowCase);
        server.apis.put("/evh/org/findArchivesContact", flow::findArchivesContact);
        server.apis.put("/evh/org/listOrganizationContacts", flow::listOrganizationContacts);
        server.apis.put("/evh/pmtask/payBillsV2", flow::payBillsV2);
        server.apis.put("/evh/rentalv2/getRentalBillPayInfo", flow::rentalBillPayInfo);
        server.apis.put("/evh/rentalv2/getRentalBillPayInfoV4", flow::rentalBillPayInfoV4);
        server.apis.put("/evh/rentalv2/changeRentalBillPayInfo", flow::changeRentalBillPayInfo);
        server.apis.put("/evh/rentalv2/listOfflinePaymentType", call -> server.data.getAsJsonArray("offlinePaymentTypes"));
        server.apis.put("/evh/rentalv2/offlinePay", flow::offlinePay);
    }

    // ---------------------------------------------------------------- cases

    private JsonObject flowCase(StubServer.Call call) {
        return server.find("flowCases", StubServer.requiredLong(call.command, "flowCaseId"));
    }

    private JsonElement detail(StubServer.Call call) {
        JsonObject flowCase = flowCase(call);
        long uid = call.user().get("id").getAsLong();
        String flowUserType = StubServer.string(call.command, "flowUserType");

        JsonObject dto = new JsonObject();
        for (String key : new String[]{"id", "title", "content", "moduleId", "moduleType", "moduleName", "organizationId",
                "applyUserId", "status", "stepCount", "flowMainId", "flowVersion", "formValueId", "createTime", "entities",
                "customObject", "referId", "ownerId", "ownerType", "namespaceId", "currNodeParams"}) {
            if (flowCase.has(key)) {
                dto.add(key, flowCase.get(key));
            }
        }
        JsonObject current = currentNode(flowCase);
        dto.add("currentNodeId", current.get("id"));
        if (current.has("customNo")) {
            dto.add("currentNodeCustomNo", current.get("customNo"));
        }
        if (flowCase.has("formValueId")) {
            dto.addProperty("formPrintUrl", server.getBaseUrl() + "/evh/flow/formPdf?flowCaseId=" + flowCase.get("id").getAsLong());
        }

        JsonArray processors = new JsonArray();
        for (JsonElement userId : current.getAsJsonArray("processorIds")) {
            processors.add(caseUser(flowCase, userId.getAsLong()));
        }
        dto.add("currentNodeProcessors", processors);

        JsonArray userInfos = new JsonArray();
        JsonArray buttons = new JsonArray();
        JsonArray allButtons = new JsonArray();
        for (String role : roles(flowCase, uid)) {
            JsonArray roleButtons = buttons(flowCase, role);
            JsonObject userInfo = new JsonObject();
            userInfo.addProperty("flowUserType", role);
            userInfo.add("buttons", roleButtons);
            userInfos.add(userInfo);
            buttons.addAll(roleButtons);
            if (role.equals(flowUserType)) {
                allButtons = roleButtons;
            }
        }
        if ("no_user".equals(flowUserType)) {
            // Asked without a role (as from the "To dispatch" list): the buttons of all the user's roles.
            allButtons = buttons;
        }
        dto.add("userInfos", userInfos);
        dto.add("buttons", buttons);
        dto.add("allButtons", allButtons);
        dto.add("lanes", lanes(flowCase));
        return dto;
    }

    /** The roles the user has on the case, by their codes. */
    private List<String> roles(JsonObject flowCase, long uid) {
        List<String> roles = new ArrayList<>();
        if (flowCase.get("applyUserId").getAsLong() == uid) {
            roles.add("applier");
        }
        if (contains(currentNode(flowCase).getAsJsonArray("processorIds"), uid)) {
            roles.add("processor");
        }
        if (flowCase.has("supervisorIds") && contains(flowCase.getAsJsonArray("supervisorIds"), uid)) {
            roles.add("supervisor");
        }
        return roles;
    }

    /**
     * The buttons of a role on an open case: a button belongs to a role, and to the case's module
     * when it names one. A suspended case offers only its resume button; a closed case none.
     */
    private JsonArray buttons(JsonObject flowCase, String role) {
        JsonArray buttons = new JsonArray();
        int status = flowCase.get("status").getAsInt();
        if (status == FINISHED || status == ABSORTED) {
            return buttons;
        }
        for (JsonElement element : server.data.getAsJsonArray("flowButtons")) {
            JsonObject button = element.getAsJsonObject();
            if (!button.get("role").getAsString().equals(role)) {
                continue;
            }
            if (button.has("moduleId") && button.get("moduleId").getAsLong() != flowCase.get("moduleId").getAsLong()) {
                continue;
            }
            boolean resume = "abort_suspend_step".equals(button.get("flowStepType").getAsString());
            if (resume != (status == SUSPEND)) {
                continue;
            }
            JsonObject dto = button.deepCopy();
            dto.remove("role");
            dto.remove("moduleId");
            dto.add("flowNodeId", flowCase.get("currentNodeId"));
            buttons.add(dto);
        }
        return buttons;
    }

    private JsonArray lanes(JsonObject flowCase) {
        JsonArray lanes = new JsonArray();
        int status = flowCase.get("status").getAsInt();
        long currentNodeId = flowCase.get("currentNodeId").getAsLong();
        for (JsonElement element : flowCase.getAsJsonArray("nodes")) {
            JsonObject node = element.getAsJsonObject();
            boolean current = node.get("id").getAsLong() == currentNodeId && (status == PROCESS || status == SUSPEND);
            JsonObject lane = new JsonObject();
            lane.add("laneName", node.get("nodeName"));
            lane.addProperty("isCurrentLane", current ? 1 : 0);
            JsonObject nodeLog = new JsonObject();
            nodeLog.addProperty("isCurrentNode", current ? 1 : 0);
            lane.add("currentNode", nodeLog);
            JsonArray logs = new JsonArray();
            for (JsonElement log : flowCase.getAsJsonArray("logs")) {
                if (log.getAsJsonObject().get("nodeId").getAsLong() == node.get("id").getAsLong()) {
                    logs.add(eventLog(flowCase, log.getAsJsonObject()));
                }
            }
            lane.add("logs", logs);
            lanes.add(lane);
        }
        return lanes;
    }

    private JsonObject eventLog(JsonObject flowCase, JsonObject log) {
        JsonObject dto = new JsonObject();
        dto.add("id", log.get("id"));
        dto.add("flowCaseId", flowCase.get("id"));
        dto.add("buttonFiredStep", log.get("step"));
        dto.addProperty("logContent", server.userName(log.get("userId").getAsLong()) + " " + log.get("buttonName").getAsString());
        dto.add("createTime", log.get("createTime"));
        if (log.has("content") || log.has("attachments")) {
            JsonObject subject = new JsonObject();
            subject.add("content", log.get("content"));
            subject.add("attachments", log.has("attachments") ? log.get("attachments") : new JsonArray());
            dto.add("subject", subject);
        }
        return dto;
    }

    private JsonElement formValue(Long formValueId) {
        if (formValueId == null) {
            throw new StubServer.ApiError(400, "formValueId is required");
        }
        return server.find("flowFormValues", formValueId);
    }

    // ---------------------------------------------------------------- buttons

    private JsonElement fireButton(StubServer.Call call) {
        JsonObject flowCase = flowCase(call);
        long uid = call.user().get("id").getAsLong();
        int status = flowCase.get("status").getAsInt();
        if (status == FINISHED || status == ABSORTED) {
            throw new StubServer.ApiError(10013, "the case is closed");
        }
        Long buttonId = longOf(call.command, "buttonId");
        JsonObject button = null;
        for (String role : roles(flowCase, uid)) {
            for (JsonElement element : buttons(flowCase, role)) {
                if (buttonId != null && element.getAsJsonObject().get("id").getAsLong() == buttonId) {
                    button = element.getAsJsonObject();
                }
            }
        }
        Long stepCount = longOf(call.command, "stepCount");
        if (button == null || (stepCount != null && stepCount != flowCase.get("stepCount").getAsLong())) {
            throw new StubServer.ApiError(10008, "the task has already been processed");
        }
        String content = StubServer.string(call.command, "content");
        boolean noContent = content == null || content.trim().isEmpty();
        if (noContent && button.has("requireApplyReason") && button.get("requireApplyReason").getAsInt() == 1) {
            throw new StubServer.ApiError(100040, "an opinion is required");
        }

        JsonObject node = currentNode(flowCase);
        String step = button.get("flowStepType").getAsString();
        switch (step) {
            case "approve_step": {
                JsonObject next = nodeAtLevel(flowCase, node.get("nodeLevel").getAsInt() + 1);
                if (next == null) {
                    flowCase.addProperty("status", FINISHED);
                } else {
                    flowCase.add("currentNodeId", next.get("id"));
                    List<Long> chosen = entityIds(call.command);
                    if (!chosen.isEmpty()) {
                        next.add("processorIds", ids(chosen));
                    }
                }
                break;
            }
            case "reject_step": {
                JsonObject target;
                Long nextNodeId = longOf(call.command, "nextNodeId");
                if (nextNodeId != null) {
                    target = null;
                    for (JsonObject ahead : aheadNodes(flowCase)) {
                        if (ahead.get("id").getAsLong() == nextNodeId) {
                            target = ahead;
                        }
                    }
                } else {
                    target = nodeAtLevel(flowCase, node.get("nodeLevel").getAsInt() - 1);
                }
                if (target == null) {
                    throw new StubServer.ApiError(100015, "the case cannot go back to that node");
                }
                flowCase.add("currentNodeId", target.get("id"));
                break;
            }
            case "transfer_step":
            case "dispatch": {
                List<Long> chosen = entityIds(call.command);
                if (chosen.size() != 1) {
                    throw new StubServer.ApiError(400, "one user to transfer to is required");
                }
                node.add("processorIds", ids(chosen));
                break;
            }
            case "create_processor": {
                List<Long> chosen = entityIds(call.command);
                if (chosen.isEmpty()) {
                    throw new StubServer.ApiError(400, "the processors to add are required");
                }
                JsonArray processorIds = node.getAsJsonArray("processorIds");
                for (Long id : chosen) {
                    if (!contains(processorIds, id)) {
                        processorIds.add(id);
                    }
                }
                break;
            }
            case "absort_step":
                flowCase.addProperty("status", ABSORTED);
                break;
            case "end_step":
                flowCase.addProperty("status", FINISHED);
                break;
            case "suspend_step":
                flowCase.addProperty("status", SUSPEND);
                break;
            case "abort_suspend_step":
                flowCase.addProperty("status", PROCESS);
                break;
            default:
                // Comments, reminders, urging, evaluations, accepting: only the log.
                break;
        }

        JsonObject log = new JsonObject();
        log.addProperty("id", nextLogId(server));
        log.add("nodeId", node.get("id"));
        log.addProperty("userId", uid);
        log.addProperty("step", step);
        log.add("buttonName", button.get("buttonName"));
        if (!noContent) {
            log.addProperty("content", content);
        }
        if (call.command.has("attachments") && call.command.get("attachments").isJsonArray()) {
            log.add("attachments", call.command.get("attachments"));
        }
        log.addProperty("createTime", Instant.now().toString());
        flowCase.getAsJsonArray("logs").add(log);
        flowCase.addProperty("stepCount", flowCase.get("stepCount").getAsLong() + 1);
        return button;
    }

    private JsonElement listAheadFlowNodes(StubServer.Call call) {
        JsonArray nodes = new JsonArray();
        for (JsonObject node : aheadNodes(flowCase(call))) {
            JsonObject dto = new JsonObject();
            dto.add("id", node.get("id"));
            dto.add("nodeName", node.get("nodeName"));
            dto.add("nodeLevel", node.get("nodeLevel"));
            nodes.add(dto);
        }
        return nodes;
    }

    /** The nodes before the current node, lowest level first. */
    private List<JsonObject> aheadNodes(JsonObject flowCase) {
        int level = currentNode(flowCase).get("nodeLevel").getAsInt();
        List<JsonObject> nodes = new ArrayList<>();
        for (JsonElement element : flowCase.getAsJsonArray("nodes")) {
            if (element.getAsJsonObject().get("nodeLevel").getAsInt() < level) {
                nodes.add(element.getAsJsonObject());
            }
        }
        nodes.sort((a, b) -> a.get("nodeLevel").getAsInt() - b.get("nodeLevel").getAsInt());
        return nodes;
    }

    /** Only the applicant deletes a case. */
    private JsonElement deleteFlowCase(StubServer.Call call) {
        JsonObject flowCase = flowCase(call);
        if (flowCase.get("applyUserId").getAsLong() != call.user().get("id").getAsLong()) {
            throw new StubServer.ApiError(403, "only the applicant deletes a case");
        }
        server.data.getAsJsonArray("flowCases").remove(flowCase);
        return null;
    }

    // ---------------------------------------------------------------- contacts

    private JsonElement findArchivesContact(StubServer.Call call) {
        Long organizationId = longOf(call.command, "organizationId");
        Long userId = longOf(call.command, "userId");
        for (JsonElement element : server.data.getAsJsonArray("archivesContacts")) {
            JsonObject contact = element.getAsJsonObject();
            if (contact.get("organizationId").getAsLong() == (organizationId == null ? -1 : organizationId)
                    && contact.get("targetId").getAsLong() == (userId == null ? -1 : userId)) {
                return contact;
            }
        }
        throw new StubServer.ApiError(404, "no contact record of the user in the organization");
    }

    private JsonElement listOrganizationContacts(StubServer.Call call) {
        Long organizationId = longOf(call.command, "organizationId");
        JsonArray contacts = new JsonArray();
        for (JsonElement element : server.data.getAsJsonArray("archivesContacts")) {
            if (organizationId != null && element.getAsJsonObject().get("organizationId").getAsLong() == organizationId) {
                contacts.add(element);
            }
        }
        return contacts;
    }

    // ---------------------------------------------------------------- bills

    /** A repair task's pay order; it leads to a pay page this stand-in does not serve (unpaid). */
    private JsonElement payBillsV2(StubServer.Call call) {
        Long taskId = longOf(call.command, "taskId");
        JsonObject task = server.find("pmTasks", taskId == null ? -1 : taskId);
        if (!task.has("orderId")) {
            task.addProperty("orderId", 700000 + taskId);
        }
        JsonObject response = new JsonObject();
        response.add("orderId", task.get("orderId"));
        response.addProperty("payUrl", "zl://pay/checkout?orderId=" + task.get("orderId").getAsLong());
        return response;
    }

    private JsonObject rentalBill(StubServer.Call call) {
        Long id = longOf(call.command, "id");
        return server.find("rentalBills", id == null ? -1 : id);
    }

    private JsonElement rentalBillPayInfo(StubServer.Call call) {
        JsonObject bill = rentalBill(call);
        JsonObject order = new JsonObject();
        order.add("orderNo", bill.get("orderNo"));
        order.addProperty("orderType", "rentalv2");
        order.add("subject", bill.get("subject"));
        order.add("body", bill.get("subject"));
        order.add("totalFee", bill.get("amount"));
        order.addProperty("timestamp", System.currentTimeMillis());
        return order;
    }

    /** An unpaid bill's pay page; a paid bill has none. */
    private JsonElement rentalBillPayInfoV4(StubServer.Call call) {
        JsonObject bill = rentalBill(call);
        JsonObject response = new JsonObject();
        if ("unpaid".equals(bill.get("status").getAsString())) {
            response.addProperty("payUrl", "zl://pay/checkout?orderNo=" + bill.get("orderNo").getAsString());
        }
        return response;
    }

    private JsonElement changeRentalBillPayInfo(StubServer.Call call) {
        JsonObject bill = rentalBill(call);
        Long amount = longOf(call.command, "amount");
        if (amount == null || amount <= 0) {
            throw new StubServer.ApiError(400, "the amount must be above 0");
        }
        if (!"unpaid".equals(bill.get("status").getAsString())) {
            throw new StubServer.ApiError(400, "the bill is paid");
        }
        bill.addProperty("amount", amount);
        return null;
    }

    /** Records the offline payment a charger took: the bill is paid by that channel. */
    private JsonElement offlinePay(StubServer.Call call) {
        JsonObject bill = rentalBill(call);
        Long paymentType = longOf(call.command, "paymentType");
        boolean known = false;
        for (JsonElement type : server.data.getAsJsonArray("offlinePaymentTypes")) {
            known |= paymentType != null && type.getAsJsonObject().get("channelCode").getAsLong() == paymentType;
        }
        if (!known) {
            throw new StubServer.ApiError(400, "unknown payment type");
        }
        bill.addProperty("status", "paid");
        bill.addProperty("paymentType", paymentType);
        return null;
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject currentNode(JsonObject flowCase) {
        long id = flowCase.get("currentNodeId").getAsLong();
        for (JsonElement node : flowCase.getAsJsonArray("nodes")) {
            if (node.getAsJsonObject().get("id").getAsLong() == id) {
                return node.getAsJsonObject();
            }
        }
        throw new StubServer.ApiError(500, "the case's current node is missing");
    }

    private static JsonObject nodeAtLevel(JsonObject flowCase, int level) {
        for (JsonElement node : flowCase.getAsJsonArray("nodes")) {
            if (node.getAsJsonObject().get("nodeLevel").getAsInt() == level) {
                return node.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject caseUser(JsonObject flowCase, long userId) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId);
        user.addProperty("userName", server.userName(userId));
        user.add("organizationId", flowCase.get("organizationId"));
        for (JsonElement element : server.data.getAsJsonArray("archivesContacts")) {
            JsonObject contact = element.getAsJsonObject();
            if (contact.get("targetId").getAsLong() == userId
                    && contact.get("organizationId").getAsLong() == flowCase.get("organizationId").getAsLong()) {
                user.add("detailId", contact.get("detailId"));
            }
        }
        return user;
    }

    /** The user ids chosen with the button: the entity ids of entitySel, each a known user. */
    private List<Long> entityIds(JsonObject command) {
        List<Long> ids = new ArrayList<>();
        if (command.has("entitySel") && command.get("entitySel").isJsonArray()) {
            for (JsonElement sel : command.getAsJsonArray("entitySel")) {
                Long id = longOf(sel.getAsJsonObject(), "entityId");
                if (id == null) {
                    throw new StubServer.ApiError(400, "an entity without id");
                }
                server.find("users", id);
                ids.add(id);
            }
        }
        return ids;
    }

    static long nextLogId(StubServer server) {
        long max = 0;
        for (JsonElement flowCase : server.data.getAsJsonArray("flowCases")) {
            for (JsonElement log : flowCase.getAsJsonObject().getAsJsonArray("logs")) {
                max = Math.max(max, log.getAsJsonObject().get("id").getAsLong());
            }
        }
        return max + 1;
    }

    private static JsonArray ids(List<Long> ids) {
        JsonArray array = new JsonArray();
        for (Long id : ids) {
            array.add(id);
        }
        return array;
    }

    static Long longOf(JsonObject command, String name) {
        return command.has(name) && !command.get(name).isJsonNull() ? command.get(name).getAsLong() : null;
    }
}
