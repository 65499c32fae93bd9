/*
 * Holds this package's C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.jaltanex.TransportManagement;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "com.jaltanex.TransportManagement.permission.C2D_MESSAGE";
    }
}
