/*
 * Exposes a single compile-time permission name constant, nested in a permission class, for code
 * to reference.
 */
package com.codetroopers.festrooperAndroid;

/**
 * Auto-generated class. Do not modify.
 */
public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="com.codetroopers.rdverdre.permission.C2D_MESSAGE";
    }
}
