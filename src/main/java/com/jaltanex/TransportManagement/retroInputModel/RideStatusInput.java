/*
 * Carries an employee id, a ride id, free-text feedback and an int status for a ride, with plain
 * accessors and a readable toString.
 */
package com.jaltanex.TransportManagement.retroInputModel;

public class RideStatusInput {

    public RideStatusInput(int employeeId, int rideId, String feedback, int status) {
        EmployeeId = employeeId;
        RideId = rideId;
        Feedback = feedback;
        this.status = status;
    }

    /**
     * These initializers run before the constructor body even though they are written after it, so
     * the constructor's arguments always win; a null feedback stays null rather than "".
     */
    int EmployeeId = 0;
    int RideId = 0;
    String Feedback = "";
    int status;

    public int getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(int employeeId) {
        EmployeeId = employeeId;
    }

    public int getRideId() {
        return RideId;
    }

    public void setRideId(int rideId) {
        RideId = rideId;
    }

    public String getFeedback() {
        return Feedback;
    }

    public void setFeedback(String feedback) {
        Feedback = feedback;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Example: new RideStatusInput(7, 42, "ok", 1) prints RideStatusInput{EmployeeId=7,
        // RideId=42, Feedback='ok', status=1}.
        return "RideStatusInput{" +
                "EmployeeId=" + EmployeeId +
                ", RideId=" + RideId +
                ", Feedback='" + Feedback + '\'' +
                ", status=" + status +
                '}';
    }
}
