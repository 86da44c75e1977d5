// Stand-in for MPAndroidChart (com.github.mikephil.charting): not MPAndroidChart. A plain chart
// stand-in that keeps the data it is given and draws it as text rows; only the members the app calls.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * Colour palettes for data sets (plain colours chosen for this stand-in).
 */
public class ColorTemplate {

    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(239, 154, 154), Color.rgb(255, 224, 130), Color.rgb(165, 214, 167),
            Color.rgb(144, 202, 249), Color.rgb(206, 147, 216)
    };
    public static final int[] JOYFUL_COLORS = {
            Color.rgb(229, 57, 53), Color.rgb(251, 140, 0), Color.rgb(253, 216, 53),
            Color.rgb(67, 160, 71), Color.rgb(30, 136, 229)
    };
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(142, 36, 170), Color.rgb(0, 172, 193), Color.rgb(124, 179, 66),
            Color.rgb(255, 179, 0), Color.rgb(216, 27, 96)
    };
    public static final int[] LIBERTY_COLORS = {
            Color.rgb(176, 190, 197), Color.rgb(128, 203, 196), Color.rgb(159, 168, 218),
            Color.rgb(188, 170, 164), Color.rgb(197, 225, 165)
    };
    public static final int[] PASTEL_COLORS = {
            Color.rgb(244, 143, 177), Color.rgb(129, 212, 250), Color.rgb(255, 204, 128),
            Color.rgb(174, 213, 129), Color.rgb(179, 157, 219)
    };

    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
