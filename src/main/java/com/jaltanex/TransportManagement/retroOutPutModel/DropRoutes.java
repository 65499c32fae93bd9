/*
 * Describes one drop route served by one vehicle: four int ids and counts, plus five strings for
 * names, vehicle details and departure time. PickupRoutes has exactly the same fields and
 * accessors, so a change to this shape must be made in both classes. GetRoutesResponse holds these
 * in a list beside the pickup list.
 */
package com.jaltanex.TransportManagement.retroOutPutModel;

public class DropRoutes {

    /**
     * The fields have no initializers, so each int starts at 0 and each string at null; the
     * constructor sets every one of them.
     */
    int RouteId;
    int VehicleId;
    int RouteVehicleId;
    /**
     * Stored as given; nothing checks that it is positive.
     */
    int SeatingCapacity;
    String RouteName;
    String VehicleType;
    String VehicleNumber;
    String VehicleName;
    /**
     * Kept as a plain string and never parsed, so any format the caller passes is kept as-is.
     */
    String DepartureTime;

    /**
     * The four ints come first, then the five strings, in field order; same-typed neighbours such
     * as vehicleNumber and vehicleName are not checked against each other.
     */
    public DropRoutes(int routeId, int vehicleId, int routeVehicleId, int seatingCapacity
            , String routeName, String vehicleType, String vehicleNumber, String vehicleName, String departureTime) {
        RouteId = routeId;
        VehicleId = vehicleId;
        RouteVehicleId = routeVehicleId;
        SeatingCapacity = seatingCapacity;
        RouteName = routeName;
        VehicleType = vehicleType;
        VehicleNumber = vehicleNumber;
        VehicleName = vehicleName;
        DepartureTime = departureTime;
    }

    public int getRouteId() {
        return RouteId;
    }

    public void setRouteId(int routeId) {
        RouteId = routeId;
    }

    public int getVehicleId() {
        return VehicleId;
    }

    public void setVehicleId(int vehicleId) {
        VehicleId = vehicleId;
    }

    public int getRouteVehicleId() {
        return RouteVehicleId;
    }

    public void setRouteVehicleId(int routeVehicleId) {
        RouteVehicleId = routeVehicleId;
    }

    public int getSeatingCapacity() {
        return SeatingCapacity;
    }

    public void setSeatingCapacity(int seatingCapacity) {
        SeatingCapacity = seatingCapacity;
    }

    public String getRouteName() {
        return RouteName;
    }

    public void setRouteName(String routeName) {
        RouteName = routeName;
    }

    public String getVehicleType() {
        return VehicleType;
    }

    public void setVehicleType(String vehicleType) {
        VehicleType = vehicleType;
    }

    public String getVehicleNumber() {
        return VehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        VehicleNumber = vehicleNumber;
    }

    public String getVehicleName() {
        return VehicleName;
    }

    public void setVehicleName(String vehicleName) {
        VehicleName = vehicleName;
    }

    public String getDepartureTime() {
        return DepartureTime;
    }

    public void setDepartureTime(String departureTime) {
        DepartureTime = departureTime;
    }

    @Override
    public String toString() {
        // String fields are quoted and null prints as 'null'; example: ids 1, 2, 3, capacity 40
        // and route "East" start DropRoutes{RouteId=1, VehicleId=2, RouteVehicleId=3,
        // SeatingCapacity=40, RouteName='East', ....
        return "DropRoutes{" +
                "RouteId=" + RouteId +
                ", VehicleId=" + VehicleId +
                ", RouteVehicleId=" + RouteVehicleId +
                ", SeatingCapacity=" + SeatingCapacity +
                ", RouteName='" + RouteName + '\'' +
                ", VehicleType='" + VehicleType + '\'' +
                ", VehicleNumber='" + VehicleNumber + '\'' +
                ", VehicleName='" + VehicleName + '\'' +
                ", DepartureTime='" + DepartureTime + '\'' +
                '}';
    }
}
