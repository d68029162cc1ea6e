package com.github.mikephil.charting.utils;

/**
 * Stand-in for the chart library's Highlight, written for this project: the position of the
 * selected slice in the data set.
 */
public class Highlight {

    private int mXIndex;

    public Highlight(int xIndex) {
        mXIndex = xIndex;
    }

    public int getXIndex() {
        return mXIndex;
    }
}
