package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart library's Legend, written for this project: it only stores its
 * settings; PieChart draws no legend.
 */
public class Legend {

    public enum LegendPosition { RIGHT_OF_CHART }

    private LegendPosition mPosition = LegendPosition.RIGHT_OF_CHART;
    private float mXEntrySpace;
    private float mYEntrySpace;

    public void setPosition(LegendPosition position) {
        mPosition = position;
    }

    public void setXEntrySpace(float space) {
        mXEntrySpace = space;
    }

    public void setYEntrySpace(float space) {
        mYEntrySpace = space;
    }
}
