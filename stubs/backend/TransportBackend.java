/*
 * A stand-in for the app's REST back end (the server at web/WebConfig.URL, which cannot be had
 * here). It serves the seven endpoints of JaltanexTransportServices under /Api/Values/ on
 * loopback, computing every answer from a small JSON data file (see transport-data.json).
 * Changes (OTPs, device ids, route choices, ride statuses) are kept in memory only.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TransportBackend {

    private static final String BASE = "/Api/Values/";

    /** The live employee records; ValidateUser, ResendOTP and UpdateEmployeeDetails change them. */
    public final JsonArray employees;
    /** Every accepted ride status, as {EmployeeId, RideId, status, Feedback}. */
    public final JsonArray statuses = new JsonArray();

    private final JsonArray pickupRoutes;
    private final JsonArray dropRoutes;
    private final JsonObject points;   // RouteId -> [{PickUpPointId, PickUpPoint}]
    private final JsonObject drivers;  // RouteVehicleId -> {DriverName, DriverMobileNumber}
    private final Random random = new Random();
    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);

    private TransportBackend(int port, JsonObject data) throws IOException {
        employees = data.getAsJsonArray("employees");
        pickupRoutes = data.getAsJsonArray("pickupRoutes");
        dropRoutes = data.getAsJsonArray("dropRoutes");
        points = data.getAsJsonObject("points");
        drivers = data.getAsJsonObject("drivers");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(pool);
        server.start();
    }

    /** Reads the data file and serves it on 127.0.0.1:port (0 picks a free port). */
    public static TransportBackend start(int port, String dataFile) throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            return new TransportBackend(port, new JsonParser().parse(in).getAsJsonObject());
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8094;
        String dataFile = args.length > 1 ? args[1] : "stubs/backend/transport-data.json";
        TransportBackend backend = start(port, dataFile);
        System.out.println("http://127.0.0.1:" + backend.port() + BASE);
    }

    // ---- HTTP plumbing ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String call = ex.getRequestMethod() + " " + (path.startsWith(BASE) ? path.substring(BASE.length()) : "");
            JsonObject body = call.startsWith("POST ")
                    ? new JsonParser().parse(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject()
                    : null;
            JsonElement answer;
            synchronized (this) {
                answer = answer(call, ex.getRequestURI().getQuery(), body);
            }
            send(ex, answer == null ? 404 : 200, answer == null ? "" : answer.toString());
        } catch (RuntimeException e) { // malformed JSON or a field of the wrong type
            send(ex, 400, "");
        } finally {
            ex.close();
        }
    }

    private JsonElement answer(String call, String query, JsonObject body) {
        switch (call) {
            case "POST ValidateUser": return validateUser(body);
            case "POST ResendOTP": return resendOtp(body);
            case "GET GetRoutes": return routes();
            case "GET GetPickUpPointByRouteId": return pointsOf(param(query, "RouteId"));
            case "POST UpdateEmployeeDetails": return update(body);
            case "GET GetRides": return ride(param(query, "EmployeeId"));
            case "POST EmployeeRidesStatus": return rideStatus(body);
            default: return null;
        }
    }

    /** An int query parameter; 0 (which matches nothing) when missing or not a number. */
    private static int param(String query, String name) {
        String q = "&" + query + "&";
        int at = q.indexOf("&" + name + "=");
        try {
            return at < 0 ? 0 : Integer.parseInt(q.substring(at + name.length() + 2, q.indexOf('&', at + 1)).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void send(HttpExchange ex, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }

    // ---- endpoints ----

    private JsonElement validateUser(JsonObject in) {
        JsonObject e = find(employees, "MobileNumber", text(in, "MobileNumber"));
        if (e == null) return null;
        e.addProperty("GCMID", text(in, "GCMID"));
        e.addProperty("IMEI", text(in, "IMEI"));
        newOtp(e);
        JsonObject ride = routeVehicleOf(e);
        JsonObject out = new JsonObject();
        for (String key : new String[] {"UserId", "CompanyId", "EmployeeId"}) out.addProperty(key, integer(e, key));
        out.addProperty("EmployeeName", text(e, "EmployeeName"));
        out.addProperty("RoleId", integer(e, "RoleId"));
        out.addProperty("MobileNumber", text(e, "MobileNumber"));
        out.addProperty("RouteId", ride == null ? 0 : integer(ride, "RouteId"));
        out.addProperty("PickUpPoint", ride == null ? "" : pointOn(e, ride));
        for (String key : new String[] {"PlatformEndpointArn", "IMEI", "GCMID", "Level", "OTP"}) {
            out.addProperty(key, text(e, key));
        }
        out.addProperty("TransportFacility", integer(e, "TransportFacility"));
        out.addProperty("IsPickupAssigned", integer(e, "PickRouteVehicleId") != 0);
        out.addProperty("IsDropAssigned", integer(e, "DropRouteVehicleId") != 0);
        return out;
    }

    private JsonElement resendOtp(JsonObject in) {
        JsonObject e = find(employees, "UserId", integer(in, "UserId"));
        JsonObject out = new JsonObject();
        out.addProperty("Status", e != null);
        out.addProperty("OTP", e == null ? "" : newOtp(e));
        return out;
    }

    private JsonElement routes() {
        JsonObject out = new JsonObject();
        out.add("PickupRoutes", pickupRoutes); // the data file keeps each route in the app's shape
        out.add("DropRoutes", dropRoutes);
        return out;
    }

    private JsonElement pointsOf(int routeId) {
        JsonArray list = points.getAsJsonArray(String.valueOf(routeId));
        return list == null ? new JsonArray() : list;
    }

    private JsonElement update(JsonObject in) {
        JsonObject e = find(employees, "EmployeeId", integer(in, "EmployeeId"));
        int pickVehicle = integer(in, "PickRouteVehicleId"), pickPoint = integer(in, "PickupPointId");
        int dropVehicle = integer(in, "DropRouteVehicleId"), dropPoint = integer(in, "DropPointId");
        boolean ok = e != null && validHalf(pickupRoutes, pickVehicle, pickPoint)
                && validHalf(dropRoutes, dropVehicle, dropPoint);
        if (ok && (pickVehicle != 0 || pickPoint != 0)) {
            e.addProperty("PickRouteVehicleId", pickVehicle);
            e.addProperty("PickupPointId", pickPoint);
        }
        if (ok && (dropVehicle != 0 || dropPoint != 0)) {
            e.addProperty("DropRouteVehicleId", dropVehicle);
            e.addProperty("DropPointId", dropPoint);
        }
        return new JsonPrimitive(ok);
    }

    private JsonElement ride(int employeeId) {
        JsonObject e = find(employees, "EmployeeId", employeeId);
        JsonObject vehicle = e == null ? null : routeVehicleOf(e);
        if (vehicle == null) return null;
        int rideId = integer(vehicle, "RouteVehicleId");
        JsonObject driver = drivers.getAsJsonObject(String.valueOf(rideId));
        JsonArray others = new JsonArray();
        for (JsonElement element : employees) {
            JsonObject other = element.getAsJsonObject();
            String point = pointOn(other, vehicle);
            if (other != e && point != null) {
                JsonObject entry = new JsonObject();
                entry.addProperty("EmployeeName", text(other, "EmployeeName"));
                entry.addProperty("PickUpPoint", point);
                others.add(entry);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("RideId", rideId);
        out.addProperty("StartTime", LocalDate.now() + " " + text(vehicle, "DepartureTime"));
        out.addProperty("DriverName", driver == null ? "" : text(driver, "DriverName"));
        out.addProperty("DriverMobileNumber", driver == null ? "" : text(driver, "DriverMobileNumber"));
        out.addProperty("VehicleName", text(vehicle, "VehicleName"));
        out.addProperty("VehicleNumber", text(vehicle, "VehicleNumber"));
        out.addProperty("RouteName", text(vehicle, "RouteName"));
        out.addProperty("JourneyId", rideId);
        out.addProperty("EmployeeId", employeeId);
        out.add("EmployeeList", others);
        return out;
    }

    private JsonElement rideStatus(JsonObject in) {
        int rideId = integer(in, "RideId"), status = integer(in, "status");
        if (find(pickupRoutes, "RouteVehicleId", rideId) == null && find(dropRoutes, "RouteVehicleId", rideId) == null) {
            return result(false, "Unknown ride " + rideId + ".");
        }
        if (status < 1 || status > 3) return result(false, "Unknown ride status " + status + ".");
        JsonObject record = new JsonObject();
        record.addProperty("EmployeeId", integer(in, "EmployeeId"));
        record.addProperty("RideId", rideId);
        record.addProperty("status", status);
        record.addProperty("Feedback", text(in, "Feedback"));
        statuses.add(record);
        return result(true, status == 1 ? "Boarded: have a safe journey."
                : status == 2 ? "Thank you for your feedback."
                : "Your ride is cancelled: " + text(in, "Feedback"));
    }

    // ---- data helpers ----

    private static JsonObject result(boolean status, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("Status", status);
        out.addProperty("Message", message);
        return out;
    }

    private String newOtp(JsonObject e) {
        String otp;
        do {
            otp = String.valueOf(1000 + random.nextInt(9000));
        } while (otp.equals(text(e, "OTP")));
        e.addProperty("OTP", otp);
        return otp;
    }

    /** True for an untouched half (0, 0) or a route vehicle of that side with a point on its route. */
    private boolean validHalf(JsonArray routes, int vehicleId, int pointId) {
        if (vehicleId == 0 && pointId == 0) return true;
        JsonObject vehicle = find(routes, "RouteVehicleId", vehicleId);
        return vehicle != null && pointName(integer(vehicle, "RouteId"), pointId) != null;
    }

    /** The employee's route vehicle: the pickup side if assigned, else the drop side, else null. */
    private JsonObject routeVehicleOf(JsonObject e) {
        int pick = integer(e, "PickRouteVehicleId");
        if (pick != 0) return find(pickupRoutes, "RouteVehicleId", pick);
        int drop = integer(e, "DropRouteVehicleId");
        return drop == 0 ? null : find(dropRoutes, "RouteVehicleId", drop);
    }

    /** Name of the point the employee chose on this route vehicle, or null if not riding it. */
    private String pointOn(JsonObject e, JsonObject vehicle) {
        int id = integer(vehicle, "RouteVehicleId");
        int point = integer(e, "PickRouteVehicleId") == id ? integer(e, "PickupPointId")
                : integer(e, "DropRouteVehicleId") == id ? integer(e, "DropPointId") : 0;
        if (point == 0) return null;
        String name = pointName(integer(vehicle, "RouteId"), point);
        return name == null ? "" : name;
    }

    private String pointName(int routeId, int pointId) {
        JsonArray list = points.getAsJsonArray(String.valueOf(routeId));
        JsonObject point = list == null ? null : find(list, "PickUpPointId", pointId);
        return point == null ? null : text(point, "PickUpPoint");
    }

    /** The first record whose key, read as text, equals the value's text; null if none. */
    private static JsonObject find(JsonArray list, String key, Object value) {
        for (JsonElement element : list) {
            if (text(element.getAsJsonObject(), key).equals(String.valueOf(value))) return element.getAsJsonObject();
        }
        return null;
    }

    private static String text(JsonObject o, String key) {
        JsonElement value = o.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int integer(JsonObject o, String key) {
        JsonElement value = o.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }
}
