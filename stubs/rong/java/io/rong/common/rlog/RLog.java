// Stand-in for RongCloud's log settings.
package io.rong.common.rlog;

public class RLog {
    static int sLevel;

    public static void setLogLevel(int level) {
        sLevel = level;
    }
}
