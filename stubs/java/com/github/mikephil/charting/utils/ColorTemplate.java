package com.github.mikephil.charting.utils;

import android.graphics.Color;

/**
 * Stand-in for the chart library's ColorTemplate, written for this project: a few colour sets
 * (chosen here, not the library's) for chart slices.
 */
public class ColorTemplate {

    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(255, 214, 153), Color.rgb(204, 232, 153), Color.rgb(153, 214, 235)
    };
    public static final int[] JOYFUL_COLORS = {
            Color.rgb(240, 110, 90), Color.rgb(250, 190, 60), Color.rgb(120, 200, 120)
    };
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(200, 60, 60), Color.rgb(60, 120, 200), Color.rgb(230, 160, 40)
    };
    public static final int[] LIBERTY_COLORS = {
            Color.rgb(200, 230, 225), Color.rgb(150, 200, 200), Color.rgb(110, 160, 170)
    };
    public static final int[] PASTEL_COLORS = {
            Color.rgb(190, 170, 220), Color.rgb(240, 190, 210), Color.rgb(180, 220, 200)
    };

    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
