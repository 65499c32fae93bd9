/*
 * Holds the three strings a login request carries: mobile number, GCMID and IMEI. The constructor
 * always replaces their "" defaults, even with null.
 */
package com.jaltanex.TransportManagement.retroInputModel;

public class LoginUser {

    String MobileNumber= "";
    String GCMID= "";
    String IMEI= "";

    public LoginUser(String mobileNumber, String GCMID, String IMEI)
    {
        MobileNumber = mobileNumber;
        this.GCMID = GCMID;
        this.IMEI = IMEI;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public String getGCMID() {
        return GCMID;
    }

    public void setGCMID(String GCMID) {
        this.GCMID = GCMID;
    }

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }
}
