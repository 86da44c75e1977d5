// Stand-in for MPAndroidChart (com.github.mikephil.charting): not MPAndroidChart. A plain chart
// stand-in that keeps the data it is given and draws it as text rows; only the members the app calls.
package com.github.mikephil.charting.components;

/**
 * Keeps the legend settings it is given; the stand-in draws no legend.
 */
public class Legend {

    public enum LegendPosition {
        RIGHT_OF_CHART
    }

    public enum LegendForm {
        LINE
    }

    private boolean mEnabled = true;
    private LegendPosition mPosition;
    private LegendForm mForm;
    private float mXEntrySpace;
    private float mYEntrySpace;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setPosition(LegendPosition position) {
        mPosition = position;
    }

    public void setForm(LegendForm form) {
        mForm = form;
    }

    public void setXEntrySpace(float space) {
        mXEntrySpace = space;
    }

    public void setYEntrySpace(float space) {
        mYEntrySpace = space;
    }
}
