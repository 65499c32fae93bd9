/*
 * Groups five int ids for one employee: a route-vehicle and a point for pickup, and another pair
 * for drop. Nothing ties the pairs together or checks them, so zero or negative ids are stored as
 * given.
 */
package com.jaltanex.TransportManagement.retroInputModel;

public class UpdatePickup {

    /**
     * All five parameters are int, so swapping any two of them still compiles; the order is
     * employee, pickup route-vehicle, pickup point, drop route-vehicle, drop point.
     */
    public UpdatePickup(int employeeId, int pickRouteVehicleId, int pickupPointId, int dropRouteVehicleId, int dropPointId) {
        EmployeeId = employeeId;
        PickRouteVehicleId = pickRouteVehicleId;
        PickupPointId = pickupPointId;
        DropRouteVehicleId = dropRouteVehicleId;
        DropPointId = dropPointId;
    }

    /**
     * These zero defaults are always overwritten, because the only constructor sets all five
     * fields.
     */
    int EmployeeId= 0;
    int PickRouteVehicleId= 0;
    int PickupPointId= 0;
    int DropRouteVehicleId= 0;
    int DropPointId= 0;

    public int getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(int employeeId) {
        EmployeeId = employeeId;
    }

    public int getPickRouteVehicleId() {
        return PickRouteVehicleId;
    }

    public void setPickRouteVehicleId(int pickRouteVehicleId) {
        PickRouteVehicleId = pickRouteVehicleId;
    }

    public int getPickupPointId() {
        return PickupPointId;
    }

    public void setPickupPointId(int pickupPointId) {
        PickupPointId = pickupPointId;
    }

    public int getDropRouteVehicleId() {
        return DropRouteVehicleId;
    }

    public void setDropRouteVehicleId(int dropRouteVehicleId) {
        DropRouteVehicleId = dropRouteVehicleId;
    }

    public int getDropPointId() {
        return DropPointId;
    }

    public void setDropPointId(int dropPointId) {
        DropPointId = dropPointId;
    }

    @Override
    public String toString() {
        // Example: new UpdatePickup(3, 10, 5, 11, 6) prints UpdatePickup{EmployeeId=3,
        // PickRouteVehicleId=10, PickupPointId=5, DropRouteVehicleId=11, DropPointId=6}.
        return "UpdatePickup{" +
                "EmployeeId=" + EmployeeId +
                ", PickRouteVehicleId=" + PickRouteVehicleId +
                ", PickupPointId=" + PickupPointId +
                ", DropRouteVehicleId=" + DropRouteVehicleId +
                ", DropPointId=" + DropPointId +
                '}';
    }
}
