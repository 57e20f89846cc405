/*
 * Holds one permission name string as a compile-time constant inside a nested permission class.
 */
package com.calritro.teekeeper;

/** Automatically generated manifest class. */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.calritro.teekeeper.permission.C2D_MESSAGE";
    }
}
