package com.taltevo.stub.server;

import static com.taltevo.stub.server.StubServer.contains;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The task APIs of the server stand-in. A task is a flow case of the workflow data ("flowCases")
 * as one user sees it: to-do (the user processes the current node of an open case), done (the
 * user acted on the case and has it no longer to do), applied (the user opened it), copied
 * ("ccUserIds") and supervised ("supervisorIds"). Also the users' task transfer rules
 * ("taskTransferRules"), the cases that wait for the user to dispatch them (an open case whose
 * current node the user processes and that has a dispatch button, "flowButtons"), the users they
 * can go to (the members of the user's organizations), and new tasks.
 */
final class TaskApis {
    private static final byte TODO_LIST = 1;
    private static final byte DONE_LIST = 2;
    private static final byte APPLY = 3;
    private static final byte CARBON_COPY = 4;
    private static final byte SUPERVISE = 5;
    private static final int PAGE_SIZE = 20;

    private final StubServer server;

    private TaskApis(StubServer server) {
        this.server = server;
    }

    static void register(StubServer server) {
        TaskApis task = new TaskApis(server);
        server.apis.put("/evh/task/listTasks", task::listTasks);
        server.apis.put("/evh/task/createTask", task::createTask);
        server.apis.put("/evh/task/getTaskTransferRule", task::getTransferRule);
        server.apis.put("/evh/task/createTaskTransferRule", task::createTransferRule);
        server.apis.put("/evh/task/updateTaskTransferRule", task::updateTransferRule);
        server.apis.put("/evh/task/deleteTaskTransferRule", task::deleteTransferRule);
        server.apis.put("/evh/ticket/listToDoDispatchTask", task::listToDoDispatchTask);
        server.apis.put("/evh/flow/queryAcceptorList", task::queryAcceptorList);
    }

    // ---------------------------------------------------------------- tasks

    private JsonElement listTasks(StubServer.Call call) {
        long uid = call.user().get("id").getAsLong();
        JsonObject cmd = call.command;
        Long relationType = FlowApis.longOf(cmd, "relationType");
        boolean personalCenter = "personal_center".equals(StubServer.string(cmd, "flowCaseLocationType"));
        Long organizationId = FlowApis.longOf(cmd, "organizationId");
        if (!personalCenter && organizationId == null) {
            throw new StubServer.ApiError(400, "organizationId is required");
        }
        Long status = FlowApis.longOf(cmd, "status");
        String keyword = StubServer.string(cmd, "keyword");
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement element : server.data.getAsJsonArray("flowCases")) {
            JsonObject flowCase = element.getAsJsonObject();
            if (!personalCenter && flowCase.get("organizationId").getAsLong() != organizationId) {
                continue;
            }
            if (status != null && flowCase.get("status").getAsLong() != status) {
                continue;
            }
            if (keyword != null && !keyword.isEmpty()
                    && !flowCase.get("title").getAsString().toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) {
                continue;
            }
            if (relationType == null || relationType == 0 ? !relations(flowCase, uid).isEmpty() : relations(flowCase, uid).contains(relationType.byteValue())) {
                matches.add(flowCase);
            }
        }
        Comparator<JsonObject> byTime = Comparator.comparing(c -> c.get("createTime").getAsString());
        Long orderType = FlowApis.longOf(cmd, "orderType");
        matches.sort(orderType != null && orderType == 1 ? byTime : byTime.reversed());

        JsonArray tasks = new JsonArray();
        int from = anchor(cmd);
        int to = Math.min(matches.size(), from + pageSize(cmd));
        for (JsonObject flowCase : matches.subList(Math.min(from, to), to)) {
            JsonObject dto = new JsonObject();
            dto.add("flowCaseId", flowCase.get("id"));
            dto.add("title", flowCase.get("title"));
            dto.add("moduleId", flowCase.get("moduleId"));
            dto.add("moduleName", flowCase.get("moduleName"));
            dto.add("status", flowCase.get("status"));
            dto.addProperty("applyUserName", server.userName(flowCase.get("applyUserId").getAsLong()));
            dto.add("createTime", flowCase.get("createTime"));
            tasks.add(dto);
        }
        JsonObject response = new JsonObject();
        response.add("tasks", tasks);
        response.addProperty("totalNum", matches.size());
        response.addProperty("nextPageAnchor", to < matches.size() ? (Number) to : null);
        return response;
    }

    /** The relation types the user has to the case. */
    private List<Byte> relations(JsonObject flowCase, long uid) {
        List<Byte> relations = new ArrayList<>();
        int status = flowCase.get("status").getAsInt();
        boolean todo = (status == FlowApis.PROCESS || status == FlowApis.SUSPEND) && contains(FlowApis.currentNode(flowCase).getAsJsonArray("processorIds"), uid);
        if (todo) {
            relations.add(TODO_LIST);
        } else {
            for (JsonElement log : flowCase.getAsJsonArray("logs")) {
                JsonObject l = log.getAsJsonObject();
                if (l.get("userId").getAsLong() == uid && !"start_step".equals(l.get("step").getAsString())) {
                    relations.add(DONE_LIST);
                    break;
                }
            }
        }
        if (flowCase.get("applyUserId").getAsLong() == uid) {
            relations.add(APPLY);
        }
        if (flowCase.has("ccUserIds") && contains(flowCase.getAsJsonArray("ccUserIds"), uid)) {
            relations.add(CARBON_COPY);
        }
        if (flowCase.has("supervisorIds") && contains(flowCase.getAsJsonArray("supervisorIds"), uid)) {
            relations.add(SUPERVISE);
        }
        return relations;
    }

    /** A new task in an organization of the user: the user opens it and handles it. */
    private JsonElement createTask(StubServer.Call call) {
        long uid = call.user().get("id").getAsLong();
        Long organizationId = FlowApis.longOf(call.command, "organizationId");
        String title = StubServer.string(call.command, "title");
        if (organizationId == null || !isMember(organizationId, uid)) {
            throw new StubServer.ApiError(403, "not a member of the organization");
        }
        if (title == null || title.trim().isEmpty()) {
            throw new StubServer.ApiError(400, "title is required");
        }
        long nodeId = nextNodeId();
        String now = Instant.now().toString();
        JsonObject flowCase = new JsonObject();
        flowCase.addProperty("id", server.nextId("flowCases"));
        flowCase.addProperty("title", title.trim());
        flowCase.add("content", call.command.get("content"));
        flowCase.add("moduleId", call.command.get("moduleId"));
        flowCase.add("moduleType", call.command.get("moduleType"));
        flowCase.addProperty("moduleName", "Tasks");
        flowCase.addProperty("organizationId", organizationId);
        flowCase.addProperty("applyUserId", uid);
        flowCase.addProperty("status", FlowApis.PROCESS);
        flowCase.addProperty("stepCount", 1);
        flowCase.addProperty("createTime", now);
        flowCase.addProperty("currentNodeId", nodeId + 1);
        JsonArray nodes = new JsonArray();
        nodes.add(node(nodeId, "Submit", 1, uid));
        nodes.add(node(nodeId + 1, "Handle", 2, uid));
        flowCase.add("nodes", nodes);
        JsonObject log = new JsonObject();
        log.addProperty("id", FlowApis.nextLogId(server));
        log.addProperty("nodeId", nodeId);
        log.addProperty("userId", uid);
        log.addProperty("step", "start_step");
        log.addProperty("buttonName", "submitted");
        log.addProperty("createTime", now);
        JsonArray logs = new JsonArray();
        logs.add(log);
        flowCase.add("logs", logs);
        server.data.getAsJsonArray("flowCases").add(flowCase);
        return flowCase.get("id");
    }

    // ---------------------------------------------------------------- transfer rules

    private JsonElement getTransferRule(StubServer.Call call) {
        long uid = ownUid(call);
        Long organizationId = FlowApis.longOf(call.command, "organizationId");
        for (JsonElement rule : server.data.getAsJsonArray("taskTransferRules")) {
            JsonObject r = rule.getAsJsonObject();
            if (r.get("fromUid").getAsLong() == uid && organizationId != null && r.get("organizationId").getAsLong() == organizationId) {
                return r;
            }
        }
        return JsonNull.INSTANCE;
    }

    private JsonElement createTransferRule(StubServer.Call call) {
        long uid = ownUid(call);
        Long organizationId = FlowApis.longOf(call.command, "organizationId");
        if (organizationId == null || !isMember(organizationId, uid)) {
            throw new StubServer.ApiError(403, "not a member of the organization");
        }
        for (JsonElement rule : server.data.getAsJsonArray("taskTransferRules")) {
            JsonObject r = rule.getAsJsonObject();
            if (r.get("fromUid").getAsLong() == uid && r.get("organizationId").getAsLong() == organizationId) {
                throw new StubServer.ApiError(409, "the user has a transfer rule in the organization");
            }
        }
        JsonObject rule = new JsonObject();
        rule.addProperty("id", server.nextId("taskTransferRules"));
        rule.add("namespaceId", call.command.get("namespaceId"));
        rule.addProperty("organizationId", organizationId);
        rule.addProperty("fromUid", uid);
        fill(rule, call.command);
        server.data.getAsJsonArray("taskTransferRules").add(rule);
        return rule;
    }

    private JsonElement updateTransferRule(StubServer.Call call) {
        JsonObject rule = ownRule(call);
        fill(rule, call.command);
        return rule;
    }

    private JsonElement deleteTransferRule(StubServer.Call call) {
        server.data.getAsJsonArray("taskTransferRules").remove(ownRule(call));
        return null;
    }

    /** The rule of the command's id, when it is the signed-in user's. */
    private JsonObject ownRule(StubServer.Call call) {
        JsonObject rule = server.find("taskTransferRules", StubServer.requiredLong(call.command, "id"));
        if (rule.get("fromUid").getAsLong() != call.user().get("id").getAsLong()) {
            throw new StubServer.ApiError(403, "not the user's rule");
        }
        return rule;
    }

    /** Sets the target user and the period of the rule from the command, checking them. */
    private void fill(JsonObject rule, JsonObject command) {
        Long toUid = FlowApis.longOf(command, "toUid");
        Long beginTime = FlowApis.longOf(command, "beginTime");
        Long endTime = FlowApis.longOf(command, "endTime");
        if (toUid == null) {
            throw new StubServer.ApiError(400, "toUid is required");
        }
        if (toUid == rule.get("fromUid").getAsLong() || !isMember(rule.get("organizationId").getAsLong(), toUid)) {
            throw new StubServer.ApiError(400, "tasks can go only to another member of the organization");
        }
        if (beginTime == null || endTime == null || endTime <= beginTime) {
            throw new StubServer.ApiError(400, "the period must end after it begins");
        }
        rule.addProperty("toUid", toUid);
        rule.addProperty("toUserName", server.userName(toUid));
        rule.addProperty("beginTime", beginTime);
        rule.addProperty("endTime", endTime);
    }

    /** The signed-in user, who must be the command's fromUid. */
    private long ownUid(StubServer.Call call) {
        long uid = call.user().get("id").getAsLong();
        Long fromUid = FlowApis.longOf(call.command, "fromUid");
        if (fromUid == null || fromUid != uid) {
            throw new StubServer.ApiError(403, "rules of other users are not open");
        }
        return uid;
    }

    // ---------------------------------------------------------------- dispatch

    private JsonElement listToDoDispatchTask(StubServer.Call call) {
        long uid = call.user().get("id").getAsLong();
        List<JsonObject> tickets = new ArrayList<>();
        for (JsonElement element : server.data.getAsJsonArray("flowCases")) {
            JsonObject flowCase = element.getAsJsonObject();
            if (flowCase.get("status").getAsInt() != FlowApis.PROCESS || !contains(FlowApis.currentNode(flowCase).getAsJsonArray("processorIds"), uid)) {
                continue;
            }
            JsonObject button = dispatchButton(flowCase);
            if (button != null) {
                JsonObject ticket = new JsonObject();
                ticket.add("flowCaseId", flowCase.get("id"));
                ticket.add("title", flowCase.get("title"));
                ticket.add("moduleId", flowCase.get("moduleId"));
                ticket.add("status", flowCase.get("status"));
                ticket.add("buttonId", button.get("id"));
                ticket.add("stepCount", flowCase.get("stepCount"));
                tickets.add(ticket);
            }
        }
        return page(call.command, tickets, "tickets");
    }

    /** The processor's dispatch button that applies to the case's module, or null. */
    private JsonObject dispatchButton(JsonObject flowCase) {
        for (JsonElement element : server.data.getAsJsonArray("flowButtons")) {
            JsonObject button = element.getAsJsonObject();
            if ("dispatch".equals(button.get("flowStepType").getAsString()) && "processor".equals(button.get("role").getAsString())
                    && (!button.has("moduleId") || button.get("moduleId").getAsLong() == flowCase.get("moduleId").getAsLong())) {
                return button;
            }
        }
        return null;
    }

    /** The other members of the user's organizations. */
    private JsonElement queryAcceptorList(StubServer.Call call) {
        long uid = call.user().get("id").getAsLong();
        List<JsonObject> acceptors = new ArrayList<>();
        List<Long> seen = new ArrayList<>();
        for (JsonElement element : server.data.getAsJsonArray("organizations")) {
            JsonArray memberIds = element.getAsJsonObject().getAsJsonArray("memberIds");
            if (!contains(memberIds, uid)) {
                continue;
            }
            for (JsonElement memberId : memberIds) {
                long id = memberId.getAsLong();
                if (id != uid && !seen.contains(id)) {
                    seen.add(id);
                    JsonObject acceptor = new JsonObject();
                    acceptor.addProperty("userId", id);
                    acceptor.addProperty("userName", server.userName(id));
                    acceptors.add(acceptor);
                }
            }
        }
        return page(call.command, acceptors, "acceptors");
    }

    // ---------------------------------------------------------------- helpers

    /** A page of items from the command's pageAnchor (an index), with the next page's anchor. */
    private static JsonObject page(JsonObject command, List<JsonObject> items, String name) {
        int from = Math.min(anchor(command), items.size());
        int to = Math.min(items.size(), from + pageSize(command));
        JsonArray array = new JsonArray();
        items.subList(from, to).forEach(array::add);
        JsonObject response = new JsonObject();
        response.add(name, array);
        response.addProperty("nextPageAnchor", to < items.size() ? (Number) to : null);
        return response;
    }

    private static int anchor(JsonObject command) {
        Long anchor = FlowApis.longOf(command, "pageAnchor");
        return anchor == null ? 0 : (int) Math.max(0, anchor);
    }

    private static int pageSize(JsonObject command) {
        Long size = FlowApis.longOf(command, "pageSize");
        return size == null || size < 1 ? PAGE_SIZE : size.intValue();
    }

    private boolean isMember(long organizationId, long uid) {
        for (JsonElement org : server.data.getAsJsonArray("organizations")) {
            if (org.getAsJsonObject().get("id").getAsLong() == organizationId) {
                return contains(org.getAsJsonObject().getAsJsonArray("memberIds"), uid);
            }
        }
        return false;
    }

    private static JsonObject node(long id, String name, int level, long processorId) {
        JsonObject node = new JsonObject();
        node.addProperty("id", id);
        node.addProperty("nodeName", name);
        node.addProperty("nodeLevel", level);
        JsonArray processorIds = new JsonArray();
        processorIds.add(processorId);
        node.add("processorIds", processorIds);
        return node;
    }

    private long nextNodeId() {
        long max = 0;
        for (JsonElement flowCase : server.data.getAsJsonArray("flowCases")) {
            for (JsonElement node : flowCase.getAsJsonObject().getAsJsonArray("nodes")) {
                max = Math.max(max, node.getAsJsonObject().get("id").getAsLong());
            }
        }
        return max + 1;
    }
}
