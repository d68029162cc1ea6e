package com.github.mikephil.charting.data;

/**
 * Stand-in for the chart library's Entry, written for this project: one value at an x index,
 * with an optional data object. Nothing else of the library is rebuilt.
 */
public class Entry {

    private float mVal;
    private int mXIndex;
    private Object mData;

    public Entry(float val, int xIndex, Object data) {
        mVal = val;
        mXIndex = xIndex;
        mData = data;
    }

    public float getVal() {
        return mVal;
    }

    public int getXIndex() {
        return mXIndex;
    }

    public Object getData() {
        return mData;
    }
}
