// Stand-in for the marketing-box SDK's screen size holder (pixels; 0 until measured).
package com.pelnovik.hezisdk.display;

public class ScreenMetrics {
    public static int width;
    public static int height;
}
