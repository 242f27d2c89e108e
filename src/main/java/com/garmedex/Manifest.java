/*
 * Holds a permission name as a string constant that code can refer to.
 */
package com.garmedex;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.muzik.ringtones.permission.C2D_MESSAGE";
    }
}
