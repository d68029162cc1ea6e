package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stand-in for the chart library's PieDataSet, written for this project: holds the entries,
 * the slice colours and the space between slices (in degrees) that PieChart draws with.
 */
public class PieDataSet {

    private List<Entry> mYVals;
    private String mLabel;
    private List<Integer> mColors;
    private float mSliceSpace = 0f;

    public PieDataSet(List<Entry> yVals, String label) {
        mYVals = yVals;
        mLabel = label;
    }

    public void setSliceSpace(float degrees) {
        mSliceSpace = degrees;
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public List<Entry> getYVals() {
        return mYVals;
    }

    public float getSliceSpace() {
        return mSliceSpace;
    }

    /** The colour of slice i; colours repeat when there are more slices than colours. */
    public int getColor(int i) {
        return mColors.get(i % mColors.size());
    }
}
