/*
 * Holds the app's custom permission names as string constants for push messaging and a bridge.
 */
package com.ixrerix.healthmanagement;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.ixrerix.healthmanagement.permission.JPUSH_MESSAGE";
        public static final String bridge = "com.ixrerix.healthmanagement.andpermission.bridge";
    }
}
