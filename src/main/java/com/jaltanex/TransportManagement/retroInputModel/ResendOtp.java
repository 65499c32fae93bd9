package com.jaltanex.TransportManagement.retroInputModel;

/**
 * Request body asking for a new one-time password for a user.
 */
public class ResendOtp {

    int UserId= 0;

    public ResendOtp(int userId) {
        UserId = userId;
    }
}
