package com.jaltanex.TransportManagement.retroOutPutModel;

/**
 * ResendOTP result: whether a new one-time password was made, and the password.
 */
public class ResendOtpOutput {

    boolean Status;
    String OTP= "";

    public boolean isStatus() {
        return Status;
    }

    public String getOTP() {
        return OTP;
    }
}
