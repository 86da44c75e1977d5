// Stand-in for MPAndroidChart (com.github.mikephil.charting): not MPAndroidChart. A plain chart
// stand-in that keeps the data it is given and draws it as text rows; only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/**
 * Base of the chart views: holds the data, the description and the no-data text. Without data
 * (or with no entries) it shows the no-data text; otherwise one row "label  value" per entry.
 */
public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    private T mData;
    private String mDescription = "";
    private String mNoDataText = "No chart data available.";
    private final Legend mLegend = new Legend();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    /**
     * Drops the data; the chart shows the no-data text again.
     */
    public void clear() {
        mData = null;
        invalidate();
    }

    public void setDescription(String desc) {
        mDescription = desc == null ? "" : desc;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public String getNoDataText() {
        return mNoDataText;
    }

    /**
     * The legend is returned but never drawn, nor is the description, whereas MPAndroidChart draws
     * both with the chart.
     */
    public Legend getLegend() {
        return mLegend;
    }

    /**
     * No animation here: the chart is redrawn at once.
     */
    public void animateY(int durationMillis, Easing.EasingOption option) {
        invalidate();
    }

    /**
     * The value shown for one entry; the pie chart turns it into a percentage.
     */
    protected float valueToShow(Entry e) {
        return e.getVal();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = 14 * getResources().getDisplayMetrics().density;
        mPaint.setTextSize(textSize);
        if (mData == null || mData.getDataSet() == null || mData.getDataSet().getEntryCount() == 0) {
            mPaint.setColor(Color.GRAY);
            canvas.drawText(mNoDataText == null ? "" : mNoDataText, textSize, getHeight() / 2f, mPaint);
            return;
        }
        DataSet<? extends Entry> set = mData.getDataSet();
        float y = textSize * 1.5f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            String label = e.getXIndex() < mData.getXVals().size() ? mData.getXVals().get(e.getXIndex()) : "";
            float value = valueToShow(e);
            String text = mData.getValueFormatter() != null
                    ? mData.getValueFormatter().getFormattedValue(value) : String.valueOf(value);
            mPaint.setColor(set.getColor(i));
            // Each row gets a colour swatch from the data set in place of the slice or bar
            // MPAndroidChart would draw.
            canvas.drawRect(textSize * 0.5f, y - textSize * 0.8f, textSize * 1.2f, y, mPaint);
            mPaint.setColor(Color.DKGRAY);
            canvas.drawText(label + "  " + text, textSize * 1.6f, y, mPaint);
            y += textSize * 1.5f;
        }
    }
}
