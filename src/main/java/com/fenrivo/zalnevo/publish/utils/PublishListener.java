/*
 * Holds year/month int tags and two callback interfaces: an action-position-payload callback and
 * an int reader keyed by type.
 */
package com.fenrivo.zalnevo.publish.utils;

public class PublishListener{


    public static int TAG_YEAR = 0;
    public static int TAG_MONTH = 1;

    public interface GeneralCallback {
        void onGeneralCallback(int action,int position,Object param);
    }

    public interface DataReadListener {
        int readData(int type);
    }
}
