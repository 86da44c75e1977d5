// Stand-in for MPAndroidChart (com.github.mikephil.charting): not MPAndroidChart. A plain chart
// stand-in that keeps the data it is given and draws it as text rows; only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;

/**
 * Pie chart stand-in: keeps the look settings it is given; shows each slice as a text row (as a
 * percentage of the total when setUsePercentValues(true)).
 */
public class PieChart extends Chart<PieData> {

    private boolean mUsePercentValues;
    private boolean mDrawHole;
    private boolean mHoleTransparent;
    private int mTransparentCircleColor;
    private float mHoleRadius;
    private float mTransparentCircleRadius;
    private boolean mDrawCenterText;
    private float mRotationAngle;
    private boolean mRotationEnabled;
    private String mCenterText = "";

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    /**
     * Hole, transparent circle, centre text and rotation settings are only stored here and nothing
     * reads them, while MPAndroidChart's PieChart draws and turns the chart with them.
     */
    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColorTransparent(boolean enable) {
        mHoleTransparent = enable;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public void setCenterText(String text) {
        mCenterText = text;
    }

    /**
     * Nothing is highlighted in this stand-in; null (as the app passes) clears highlights.
     */
    public void highlightValues(Object[] highs) {
        invalidate();
    }

    @Override
    protected float valueToShow(Entry e) {
        if (!mUsePercentValues || getData() == null) {
            return e.getVal();
        }
        float total = getData().getYValueSum();
        return total == 0 ? 0 : e.getVal() / total * 100f;
    }
}
