/*
 * Holds a user's record as returned after login: ids for user, company, employee, role and route;
 * strings for name, mobile number, pickup point, PlatformEndpointArn, IMEI, GCMID, Level and OTP;
 * an int TransportFacility; and two flags telling whether pickup and drop are assigned. Each field
 * has a plain getter and setter, and toString prints all sixteen in declaration order. Nothing
 * here checks any value, so ids of 0 and empty or null strings pass through as given.
 */
package com.jaltanex.TransportManagement.retroOutPutModel;

public class LoginUserResponse {

    /**
     * The "" and 0 initializers never remain, because the only constructor assigns all sixteen
     * fields; a null string argument replaces the "" default with null.
     */
    int UserId= 0;
    int CompanyId= 0;
    int EmployeeId= 0;
    String EmployeeName= "";
    int RoleId= 0;
    String MobileNumber= "";
    int RouteId= 0;
    String PickUpPoint= "";
    String PlatformEndpointArn= "";
    String IMEI= "";
    String GCMID= "";
    String Level= "";
    String OTP= "";
    /**
     * No initializer: 0 is its value before the constructor sets it.
     */
    int TransportFacility;
    /**
     * The getter and setter for this flag are isPickupAssigned and setPickupAssigned, without the
     * "Is" prefix the field uses.
     */
    boolean IsPickupAssigned;
    boolean IsDropAssigned;

    /**
     * Sixteen positional parameters in field order, with ints, strings and booleans mixed;
     * neighbours of the same type, such as mobileNumber and pickUpPoint, or IMEI, GCMID, level and
     * OTP, can be swapped by a caller without any compile error.
     */
    public LoginUserResponse(int userId, int companyId, int employeeId, String employeeName, int roleId
    , String mobileNumber, int routeId, String pickUpPoint, String platformEndpointArn, String IMEI
    ,String GCMID,  String level, String OTP, int transportFacility,boolean isPickupAssigned, boolean isDropAssigned) {

        UserId = userId;
        CompanyId = companyId;
        EmployeeId = employeeId;
        EmployeeName = employeeName;
        RoleId = roleId;
        MobileNumber = mobileNumber;
        RouteId = routeId;
        PickUpPoint = pickUpPoint;
        PlatformEndpointArn = platformEndpointArn;
        // Parameters that match their field names exactly (IMEI, GCMID, OTP) need this; the rest
        // differ in case and are assigned directly.
        this.IMEI = IMEI;
        this.GCMID = GCMID;
        Level = level;
        this.OTP = OTP;
        TransportFacility = transportFacility;
        IsPickupAssigned = isPickupAssigned;
        IsDropAssigned =isDropAssigned;
    }

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public int getCompanyId() {
        return CompanyId;
    }

    public void setCompanyId(int companyId) {
        CompanyId = companyId;
    }

    public int getEmployeeId() {
        return EmployeeId;
    }

    public void setEmployeeId(int employeeId) {
        EmployeeId = employeeId;
    }

    public String getEmployeeName() {
        return EmployeeName;
    }

    public void setEmployeeName(String employeeName) {
        EmployeeName = employeeName;
    }

    public int getRoleId() {
        return RoleId;
    }

    public void setRoleId(int roleId) {
        RoleId = roleId;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public int getRouteId() {
        return RouteId;
    }

    public void setRouteId(int routeId) {
        RouteId = routeId;
    }

    public String getPickUpPoint() {
        return PickUpPoint;
    }

    public void setPickUpPoint(String pickUpPoint) {
        PickUpPoint = pickUpPoint;
    }

    public String getPlatformEndpointArn() {
        return PlatformEndpointArn;
    }

    public void setPlatformEndpointArn(String platformEndpointArn) {
        PlatformEndpointArn = platformEndpointArn;
    }

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public String getGCMID() {
        return GCMID;
    }

    public void setGCMID(String GCMID) {
        this.GCMID = GCMID;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public String getOTP() {
        return OTP;
    }

    public void setOTP(String OTP) {
        this.OTP = OTP;
    }

    public int getTransportFacility() {
        return TransportFacility;
    }

    public void setTransportFacility(int transportFacility) {
        TransportFacility = transportFacility;
    }

    public boolean isPickupAssigned() {
        return IsPickupAssigned;
    }

    public void setPickupAssigned(boolean pickupAssigned) {
        IsPickupAssigned = pickupAssigned;
    }

    public boolean isDropAssigned() {
        return IsDropAssigned;
    }

    public void setDropAssigned(boolean dropAssigned) {
        IsDropAssigned = dropAssigned;
    }

    @Override
    public String toString() {
        // Strings are quoted and ints and booleans are not; for example a user id of 5 starts
        // LoginUserResponse{UserId=5, CompanyId=... and the text ends with IsDropAssigned=false}.
        return "LoginUserResponse{" +
                "UserId=" + UserId +
                ", CompanyId=" + CompanyId +
                ", EmployeeId=" + EmployeeId +
                ", EmployeeName='" + EmployeeName + '\'' +
                ", RoleId=" + RoleId +
                ", MobileNumber='" + MobileNumber + '\'' +
                ", RouteId=" + RouteId +
                ", PickUpPoint='" + PickUpPoint + '\'' +
                ", PlatformEndpointArn='" + PlatformEndpointArn + '\'' +
                ", IMEI='" + IMEI + '\'' +
                ", GCMID='" + GCMID + '\'' +
                ", Level='" + Level + '\'' +
                ", OTP='" + OTP + '\'' +
                ", TransportFacility=" + TransportFacility +
                ", IsPickupAssigned=" + IsPickupAssigned +
                ", IsDropAssigned=" + IsDropAssigned +
                '}';
    }
}
