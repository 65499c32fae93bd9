/*
 * Pairs a pickup point's int id with its name; the constructor sets both fields.
 */
package com.jaltanex.TransportManagement.retroOutPutModel;

public class GetPickupPoints {

    public GetPickupPoints(int pickUpPointId, String pickUpPoint) {
        PickUpPointId = pickUpPointId;
        PickUpPoint = pickUpPoint;
    }

    /**
     * These defaults never remain, because the only constructor overwrites both; a null name stays
     * null.
     */
    int PickUpPointId= 0;
    String PickUpPoint= "";

    public int getPickUpPointId() {
        return PickUpPointId;
    }

    public void setPickUpPointId(int pickUpPointId) {
        PickUpPointId = pickUpPointId;
    }

    public String getPickUpPoint() {
        return PickUpPoint;
    }

    public void setPickUpPoint(String pickUpPoint) {
        PickUpPoint = pickUpPoint;
    }
}
