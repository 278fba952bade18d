package com.taltevo.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's server (see stubs/server/README.md): an HTTP server on 127.0.0.1 and a
 * free port that answers the app's API paths from its own data, loaded from a JSON file and kept
 * in memory.
 */
public final class StubServer {
    public static final String DEFAULT_DATA = "stubs/server/data.json";
    private static final int MEMBER_STATUS_ACTIVE = 3;

    /** One API: computes the response body from the command, or throws an ApiError. */
    interface Api {
        JsonElement answer(Call call);
    }

    /** A server error code with its description, sent in the envelope. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String description) {
            super(description);
            this.code = code;
        }
    }

    /** The request being answered: its command and the session it came with. */
    final class Call {
        final JsonObject command;
        final String session;

        Call(JsonObject command, String session) {
            this.command = command;
            this.session = session;
        }

        /** The signed-in user, or error 401 when the session is missing or unknown. */
        JsonObject user() {
            for (JsonElement s : data.getAsJsonArray("sessions")) {
                if (s.getAsJsonObject().get("token").getAsString().equals(session)) {
                    return find("users", s.getAsJsonObject().get("userId").getAsLong());
                }
            }
            throw new ApiError(401, "not signed in");
        }
    }

    private final Gson gson = new Gson();
    final Map<String, Api> apis = new HashMap<>();
    final JsonObject data;
    private final HttpServer http;

    private StubServer(JsonObject data) throws IOException {
        this.data = data;
        registerApis();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start() throws IOException {
        return start(Paths.get(DEFAULT_DATA));
    }

    public static StubServer start(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            return new StubServer(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    public String getBaseUrl() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void registerApis() {
        apis.put("/evh/personal_center/listUserOrganization", call -> {
            long userId = call.user().get("id").getAsLong();
            JsonArray dtos = new JsonArray();
            for (JsonElement org : data.getAsJsonArray("organizations")) {
                if (org.getAsJsonObject().getAsJsonArray("memberIds").contains(gson.toJsonTree(userId))) {
                    JsonObject dto = new JsonObject();
                    dto.add("id", org.getAsJsonObject().get("id"));
                    dto.add("name", org.getAsJsonObject().get("name"));
                    // A user in the member list is an active member (GroupMemberStatus.ACTIVE).
                    dto.addProperty("memberStatus", MEMBER_STATUS_ACTIVE);
                    dtos.add(dto);
                }
            }
            JsonObject response = new JsonObject();
            response.add("dtos", dtos);
            return response;
        });
        // Sign-in is a service that is not rebuilt: a known phone with its password signs in.
        apis.put("/evh/user/logon", call -> {
            JsonObject user = userByPhone(call.command);
            if (user == null || !user.get("password").getAsString().equals(string(call.command, "password"))) {
                throw new ApiError(10001, "wrong phone number or password");
            }
            return newSession(user);
        });
        // Binding a phone signs in its user; a phone no user has yet gets a new user.
        apis.put("/evh/user/bindPhoneByApp", call -> {
            JsonObject user = userByPhone(call.command);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("id", nextId("users"));
                user.add("regionCode", call.command.get("regionCode"));
                user.add("phone", call.command.get("phone"));
                user.add("nickName", call.command.get("phone"));
                data.getAsJsonArray("users").add(user);
            }
            return newSession(user);
        });
        apis.put("/evh/user/getUserInfo", call -> {
            JsonObject user = call.user();
            JsonObject info = new JsonObject();
            info.add("id", user.get("id"));
            info.add("nickName", user.get("nickName"));
            return info;
        });
        // The APIs of each further area live in a class of their own beside this one.
        AddressOaApis.register(this);
        DoorAccessApis.register(this);
        FlowApis.register(this);
        TaskApis.register(this);
        AclinkApis.register(this);
        AclinkUserApis.register(this);
    }

    static String string(JsonObject command, String name) {
        return command.has(name) && !command.get(name).isJsonNull() ? command.get(name).getAsString() : null;
    }

    /** The command's value, or error 400 when it is missing. */
    static String required(JsonObject command, String name) {
        String value = string(command, name);
        if (value == null) {
            throw new ApiError(400, name + " is required");
        }
        return value;
    }

    static long requiredLong(JsonObject command, String name) {
        return Long.parseLong(required(command, name));
    }

    static boolean contains(JsonArray array, long value) {
        return array.contains(new JsonPrimitive(value));
    }

    String userName(long userId) {
        return find("users", userId).get("nickName").getAsString();
    }

    private JsonObject userByPhone(JsonObject command) {
        String phone = string(command, "phone");
        String regionCode = string(command, "regionCode");
        if (phone == null || regionCode == null) {
            throw new ApiError(400, "phone and regionCode are required");
        }
        for (JsonElement user : data.getAsJsonArray("users")) {
            JsonObject u = user.getAsJsonObject();
            if (phone.equals(u.get("phone").getAsString()) && regionCode.equals(u.get("regionCode").getAsString())) {
                return u;
            }
        }
        return null;
    }

    private JsonObject newSession(JsonObject user) {
        JsonObject session = new JsonObject();
        session.addProperty("token", UUID.randomUUID().toString());
        session.add("userId", user.get("id"));
        data.getAsJsonArray("sessions").add(session);
        JsonObject response = new JsonObject();
        response.add("uid", user.get("id"));
        response.add("sessionId", session.get("token"));
        return response;
    }

    long nextId(String collection) {
        return nextId(data.getAsJsonArray(collection));
    }

    /** One more than the highest id of the items. */
    static long nextId(JsonArray items) {
        long max = 0;
        for (JsonElement item : items) {
            max = Math.max(max, item.getAsJsonObject().get("id").getAsLong());
        }
        return max + 1;
    }

    JsonObject find(String collection, long id) {
        for (JsonElement item : data.getAsJsonArray(collection)) {
            if (item.getAsJsonObject().get("id").getAsLong() == id) {
                return item.getAsJsonObject();
            }
        }
        throw new ApiError(404, "no " + collection + " with id " + id);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("errorScope", "default");
        Api api = apis.get(exchange.getRequestURI().getPath());
        try {
            if (api == null) {
                throw new ApiError(404, "unknown api " + exchange.getRequestURI().getPath());
            }
            JsonObject command;
            try (InputStream in = exchange.getRequestBody()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                command = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            }
            JsonElement response;
            synchronized (this) {
                response = api.answer(new Call(command, exchange.getRequestHeaders().getFirst("X-Session-Id")));
            }
            envelope.addProperty("errorCode", 200);
            envelope.addProperty("errorDescription", "OK");
            envelope.add("response", response);
        } catch (ApiError e) {
            envelope.addProperty("errorCode", e.code);
            envelope.addProperty("errorDescription", e.getMessage());
        }
        byte[] bytes = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
