/*
 * Configures a caller-supplied MPAndroidChart PieChart as a percent-valued donut chart and fills
 * it from a JsonObject that maps label to numeric string. setData turns each positive value into
 * one slice, skipping the "合计" (total) key. It then colours the slices from several built-in
 * palettes, applies a percent formatter and redraws. getNewPie styles the chart, then loads the
 * data, sets the legend and starts an animation, and returns the same chart instance.
 */
package cn.selvolix.tiger.business;

import android.graphics.Color;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.Legend.LegendForm;
import com.github.mikephil.charting.components.Legend.LegendPosition;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

public class PieEngineHelper {
	
	
	static PieChart mChart;
	
	/**
	 * The parameter shadows the static mChart field, so all work here is done on the passed-in
	 * chart.
	 */
	public static PieChart getNewPie(JsonObject obj,PieChart mChart){
	
		
		// With percent values on, each slice is shown as its share of the sum of the kept entries,
		// not of the "合计" value.
		mChart.setUsePercentValues(true);
		mChart.setDescription("");
	
		mChart.setDrawHoleEnabled(true);
		mChart.setHoleColorTransparent(true); 

		mChart.setTransparentCircleColor(Color.WHITE);
		// The hole radius and the transparent circle radius are percentages of the chart radius.
		mChart.setHoleRadius(50f);
		mChart.setTransparentCircleRadius(15f);	
		mChart.setDrawCenterText(true);
		
		mChart.setRotationAngle(0);

		mChart.setRotationEnabled(true);
		mChart.setCenterText("");
		mChart.setNoDataText("无数据");

	setData(obj,mChart);
	
	Legend mLegend = mChart.getLegend();
	mLegend.setPosition(LegendPosition.RIGHT_OF_CHART);
	mLegend.setForm(LegendForm.LINE);
	mLegend.setXEntrySpace(7f);
	mLegend.setYEntrySpace(5f);

	// The slices grow along Y over 1500 ms with an ease-in-out curve.
	mChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);
	return mChart;
	}
	
	
	
	
	
	private static void setData(JsonObject obj,PieChart mChart) {

		ArrayList<Entry> yVals1 = new ArrayList<Entry>();
		ArrayList<String> xVals = new ArrayList<String>();

		int i=0;

		// Gson's JsonObject keeps insertion order, so slices and labels follow the order of keys
		// in the JSON.
		for (Map.Entry<String,JsonElement> entry : obj.entrySet()) {
			
			String key = entry.getKey();
			
	
			
	
			// Every value must parse as a number; a non-numeric string throws
			// NumberFormatException out of getNewPie. Example:
			// {"食品":"30","交通":"10","合计":"40","其他":"0"} keeps 30 at x=0 and 10 at x=1, which
			// display as 75% and 25%.
			if((Double)Double.parseDouble(obj.get(key).getAsString()) > 0&&!"合计".equals(key)){
				// i advances only for kept entries, so entry x indices stay contiguous and line up
				// with xVals.
				yVals1.add(new Entry( Float.parseFloat(obj.get(key).getAsString()), i));
				xVals.add(key);
				i++;
			}
			
		}
		

		// If every value is filtered out, the data set is empty.
		PieDataSet dataSet = new PieDataSet(yVals1, "");
		dataSet.setSliceSpace(3f);
		dataSet.setSelectionShift(5f);
		
	      // add a lot of colors

        ArrayList<Integer> colors = new ArrayList<Integer>();

        for (int c : ColorTemplate.VORDIPLOM_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.JOYFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

	
		
		// xVals supplies the label for each entry at the same index.
		PieData data = new PieData(xVals, dataSet);
	data.setValueFormatter(new PercentFormatter());
		data.setValueTextSize(11f);
		data.setValueTextColor(Color.BLACK);
		mChart.setData(data);

		// undo all highlights
		mChart.highlightValues(null);

		mChart.invalidate();
	}
    
}
