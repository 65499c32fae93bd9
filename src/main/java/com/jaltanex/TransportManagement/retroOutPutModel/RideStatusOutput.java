package com.jaltanex.TransportManagement.retroOutPutModel;

/**
 * EmployeeRidesStatus result: whether the status was recorded, and the server's message.
 */
public class RideStatusOutput {

    boolean Status;
    String Message= "";

    public boolean isStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }
}
