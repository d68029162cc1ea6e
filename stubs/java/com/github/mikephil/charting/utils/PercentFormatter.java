package com.github.mikephil.charting.utils;

import java.text.DecimalFormat;

/**
 * Stand-in for the chart library's PercentFormatter, written for this project: writes a
 * percentage with one decimal and a " %" suffix, so 12.5 becomes "12.5 %".
 */
public class PercentFormatter {

    private final DecimalFormat mFormat = new DecimalFormat("###,###,##0.0");

    public String getFormattedValue(float value) {
        return mFormat.format(value) + " %";
    }
}
