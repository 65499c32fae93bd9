package com.jaltanex.TransportManagement.retroOutPutModel;

/**
 * One co-passenger of a ride, as GetRides lists them.
 */
public class EmployeeList {

    String EmployeeName= "";
    String PickUpPoint= "";

    public String getEmployeeName() {
        return EmployeeName;
    }

    public String getPickUpPoint() {
        return PickUpPoint;
    }
}
