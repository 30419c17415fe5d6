/*
 * Returns the default display's size in pixels as a two-element array, width first, trying three
 * platform sources in turn and moving on only while either dimension is still zero.
 */
package com.fenrorio.bestmassagevideos.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class Utils {

    private static final int WIDTH_INDEX = 0;
    private static final int HEIGHT_INDEX = 1;

    //get screen size
    @SuppressWarnings("deprecation")
    public static int[] getScreenSize(Context context) {
        // Starts at zeros, so if all three sources fail the caller receives {0, 0}.
        int size[] = new int[]{0, 0};

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        Point point = new Point();
        display.getSize(point);
        size[WIDTH_INDEX] = point.x;
        size[HEIGHT_INDEX] = point.y;

        // For example, a 1080 by 0 result counts as missing, and both values are replaced from
        // DisplayMetrics.
        if (!isScreenSizeRetrieved(size)) {
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            size[WIDTH_INDEX] = metrics.widthPixels;
            size[HEIGHT_INDEX] = metrics.heightPixels;
        }

        if (!isScreenSizeRetrieved(size)) {
            size[WIDTH_INDEX] = display.getWidth();
            size[HEIGHT_INDEX] = display.getHeight();
        }

        return size;
    }

    private static boolean isScreenSizeRetrieved(int[] size) {
        return size[WIDTH_INDEX] != 0 && size[HEIGHT_INDEX] != 0;
    }


}
