// Stand-in for MPAndroidChart (com.github.mikephil.charting): not MPAndroidChart. A plain chart
// stand-in that keeps the data it is given and draws it as text rows; only the members the app calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of one data set, its label and its colours (used in turn, one per entry).
 */
public abstract class DataSet<T extends Entry> {

    private List<T> mYVals;
    private String mLabel;
    private List<Integer> mColors = new ArrayList<>();

    public DataSet(List<T> yVals, String label) {
        mYVals = yVals == null ? new ArrayList<T>() : yVals;
        mLabel = label;
    }

    public List<T> getYVals() {
        return mYVals;
    }

    public int getEntryCount() {
        return mYVals.size();
    }

    public T getEntryForIndex(int index) {
        return mYVals.get(index);
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public void setColors(int[] colors) {
        mColors = new ArrayList<>();
        for (int c : colors) {
            mColors.add(c);
        }
    }

    public int getColor(int index) {
        // With no colours set this gives Color.GRAY, whereas MPAndroidChart starts each data set
        // with one default colour of its own.
        if (mColors == null || mColors.isEmpty()) {
            return Color.GRAY;
        }
        return mColors.get(index % mColors.size());
    }

    public float getYValueSum() {
        float sum = 0;
        for (T e : mYVals) {
            sum += e.getVal();
        }
        return sum;
    }
}
