/*
 * Bundles a list of PickupRoutes with a list of DropRoutes. The constructor and setters store the
 * given lists by reference, so a caller's later changes to a list show through here.
 */
package com.jaltanex.TransportManagement.retroOutPutModel;

import java.util.ArrayList;

public class GetRoutesResponse {

    /**
     * Null until the constructor runs, and still null if null is passed.
     */
    private ArrayList<PickupRoutes> PickupRoutes = null;
    private ArrayList<DropRoutes> DropRoutes = null;

    public GetRoutesResponse(ArrayList<com.jaltanex.TransportManagement.retroOutPutModel.PickupRoutes>
      pickuproutes   , ArrayList<com.jaltanex.TransportManagement.retroOutPutModel.DropRoutes> droproutes) {
        PickupRoutes = pickuproutes;
        DropRoutes = droproutes;
    }

    /**
     * The accessor names are spelled in lower case after "get" and "set", unlike the fields they
     * read and write.
     */
    public ArrayList<com.jaltanex.TransportManagement.retroOutPutModel.PickupRoutes> getPickuproutes() {
        return PickupRoutes;
    }

    public void setPickuproutes(ArrayList<com.jaltanex.TransportManagement.retroOutPutModel.PickupRoutes> pickuproutes) {
        PickupRoutes = pickuproutes;
    }

    public ArrayList<com.jaltanex.TransportManagement.retroOutPutModel.DropRoutes> getDroproutes() {
        return DropRoutes;
    }

    public void setDroproutes(ArrayList<com.jaltanex.TransportManagement.retroOutPutModel.DropRoutes> droproutes) {
        DropRoutes = droproutes;
    }

    @Override
    public String toString() {
        // Each list prints through ArrayList's toString and each element's own toString; with two
        // empty lists the result is GetRoutesResponse{pickuproutes=[], DropRoutes=[]}.
        return "GetRoutesResponse{" +
                "pickuproutes=" + PickupRoutes +
                ", DropRoutes=" + DropRoutes +
                '}';
    }
}
