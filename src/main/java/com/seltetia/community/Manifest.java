/*
 * Holds the app's custom permission name as a constant string.
 */
package com.seltetia.community;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.seltetia.community.permission.C2D_MESSAGE";
    }
}
