/*
 * Declares custom permission name strings in a nested class named permission, so callers write
 * them as Manifest.permission.NAME.
 */
package com.fenrivo.zalnevo;

public final class Manifest {
    /**
     * Each value is a full permission string under the app's package prefix. It has to match the
     * name declared in the app manifest for Android permission checks to resolve.
     */
    public static final class permission {
        public static final String C2D_MESSAGE = "com.fenrivo.zalnevo.permission.C2D_MESSAGE";
        public static final String MESSAGE = "com.fenrivo.zalnevo.push.permission.MESSAGE";
        public static final String MIPUSH_RECEIVE = "com.fenrivo.zalnevo.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.fenrivo.zalnevo.permission.PROCESS_PUSH_MSG";
        public static final String PUSH_PROVIDER = "com.fenrivo.zalnevo.permission.PUSH_PROVIDER";
        public static final String PUSH_WRITE_PROVIDER = "com.fenrivo.zalnevo.permission.PUSH_WRITE_PROVIDER";
        public static final String RONG_ACCESS_RECEIVER = "com.fenrivo.zalnevo.permission.RONG_ACCESS_RECEIVER";
    }
}
