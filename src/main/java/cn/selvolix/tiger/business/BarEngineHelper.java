/*
 * Turns a JSON report into a horizontal bar chart. getNewBar sets an empty description, the
 * no-data text and a hidden legend, then calls setData, then starts the animation, so the bars
 * exist before they animate. setData adds one entry and one label per item, in the object's
 * iteration order, and skips the total. It returns the same chart it was given.
 */
package cn.selvolix.tiger.business;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

/**
 * Fills a horizontal bar chart from a report object {name: amount}, like PieEngineHelper does for
 * the pie. Every item except "合计" becomes one bar, negative amounts included.
 */
public class BarEngineHelper {

    public static HorizontalBarChart getNewBar(JsonObject obj, HorizontalBarChart mChart) {
        mChart.setDescription("");
        mChart.setNoDataText("无数据");
        mChart.getLegend().setEnabled(false);

        setData(obj, mChart);

        // The bars grow along the y axis over 1500 ms with an ease-in-out curve.
        mChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);
        return mChart;
    }

    private static void setData(JsonObject obj, HorizontalBarChart mChart) {
        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();
        ArrayList<String> xVals = new ArrayList<String>();

        // i counts only the items that are kept, so the x indexes stay contiguous. For
        // {"A":"10","合计":"30","B":"-5"}, bar A sits at 0 with 10 and bar B at 1 with -5.
        int i = 0;
        for (Map.Entry<String, JsonElement> entry : obj.entrySet()) {
            String key = entry.getKey();
            if (!"合计".equals(key)) {
                // Each value must be a number or numeric text. It is read with getAsString, then
                // parseFloat, so a value like "abc" throws NumberFormatException before the chart
                // gets any data.
                yVals1.add(new BarEntry(Float.parseFloat(entry.getValue().getAsString()), i));
                xVals.add(key);
                i++;
            }
        }

        // The label is empty because the legend is off. JOYFUL_COLORS are applied to the bars in
        // turn.
        BarDataSet dataSet = new BarDataSet(yVals1, "");
        dataSet.setColors(ColorTemplate.JOYFUL_COLORS);

        BarData data = new BarData(xVals, dataSet);
        data.setValueTextSize(10f);
        mChart.setData(data);

        // invalidate makes the chart redraw with the new data.
        mChart.invalidate();
    }
}
