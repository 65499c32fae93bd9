/*
 * Describes one ride: its id, start time, driver name and mobile number, vehicle and route names,
 * vehicle number, a journey id, an employee id, and a list of EmployeeList entries. Every value
 * comes from the constructor and is stored without a check or a copy. The accessors follow a
 * different order from the fields, but each reads or writes only its own field.
 */
package com.jaltanex.TransportManagement.retroOutPutModel;

import java.util.ArrayList;

public class RideDetails {

    int RideId= 0;
    /**
     * Kept as a string and never parsed, so this class places no rule on its format.
     */
    String StartTime= "";
    String DriverName= "";
    String DriverMobileNumber= "";
    String VehicleName= "";
    String RouteName= "";
    String VehicleNumber= "";
    int JourneyId= 0;
    int EmployeeId= 0;

    /**
     * This empty list is replaced by the constructor's argument, so passing null leaves the field
     * null rather than empty.
     */
    ArrayList<EmployeeList> EmployeeList= new ArrayList<>();

    /**
     * Ten positional parameters; the seven strings among them can be swapped by a caller without a
     * compile error.
     */
    public RideDetails(int rideId, String startTime, String driverName, String driverMobileNumber
    , String vehicleName, String routeName, String vehicleNumber, int journeyId, int employeeId, ArrayList<EmployeeList> employeeList) {
        RideId = rideId;
        StartTime = startTime;
        DriverName = driverName;
        DriverMobileNumber = driverMobileNumber;
        VehicleName = vehicleName;
        RouteName = routeName;
        VehicleNumber = vehicleNumber;
        JourneyId = journeyId;
        EmployeeId = employeeId;
        // The caller's list is kept by reference, so later adds or removes on it show through
        // getEmployeeList.
        EmployeeList = employeeList;
    }

    public String getDriverName() {
        return DriverName;
    }

    public void setDriverName(String driverName) {
        DriverName = driverName;
    }

    public int getRideId() {
        return RideId;
    }

    public void setRideId(int rideId) {
        RideId = rideId;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getDriverMobileNumber() {
        return DriverMobileNumber;
    }

    public void setDriverMobileNumber(String driverMobileNumber) {
        DriverMobileNumber = driverMobileNumber;
    }

    public String getVehicleName() {
        return VehicleName;
    }

    public void setVehicleName(String vehicleName) {
        VehicleName = vehicleName;
    }

    public String getRouteName() {
        return RouteName;
    }

    public void setRouteName(String routeName) {
        RouteName = routeName;
    }

    public String getVehicleNumber() {
        return VehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        VehicleNumber = vehicleNumber;
    }

    public int getJourneyId() {
        return JourneyId;
    }

    public void setJourneyId(int journeyId) {
        JourneyId = journeyId;
    }

    public int getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(int employeeId) {
        EmployeeId = employeeId;
    }

    public ArrayList<com.jaltanex.TransportManagement.retroOutPutModel.EmployeeList> getEmployeeList() {
        // Returns the stored list itself, so changes made through the result change this object.
        return EmployeeList;
    }

    public void setEmployeeList(ArrayList<com.jaltanex.TransportManagement.retroOutPutModel.EmployeeList> employeeList) {
        EmployeeList = employeeList;
    }

    @Override
    public String toString() {
        // The list prints through ArrayList's toString and each element's own toString; an empty
        // list shows as EmployeeList=[] at the end.
        return "RideDetails{" +
                "RideId=" + RideId +
                ", StartTime='" + StartTime + '\'' +
                ", DriverName='" + DriverName + '\'' +
                ", DriverMobileNumber='" + DriverMobileNumber + '\'' +
                ", VehicleName='" + VehicleName + '\'' +
                ", RouteName='" + RouteName + '\'' +
                ", VehicleNumber='" + VehicleNumber + '\'' +
                ", JourneyId=" + JourneyId +
                ", EmployeeId=" + EmployeeId +
                ", EmployeeList=" + EmployeeList +
                '}';
    }
}
