/*
 * Holds the C2D_MESSAGE permission name as a compile-time constant.
 */
package com.obnetix.prointradaytips;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.freeintradaytips.permission.C2D_MESSAGE";
    }
}
