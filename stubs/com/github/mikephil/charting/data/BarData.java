// Stand-in for MPAndroidChart (com.github.mikephil.charting): not MPAndroidChart. A plain chart
// stand-in that keeps the data it is given and draws it as text rows; only the members the app calls.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData extends ChartData<BarDataSet> {

    public BarData(List<String> xVals, BarDataSet dataSet) {
        super(xVals, dataSet);
    }
}
