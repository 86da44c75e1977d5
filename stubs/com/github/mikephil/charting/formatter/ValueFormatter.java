// Stand-in for MPAndroidChart (com.github.mikephil.charting): not MPAndroidChart. A plain chart
// stand-in that keeps the data it is given and draws it as text rows; only the members the app calls.
package com.github.mikephil.charting.formatter;

/**
 * Turns a shown value into its text.
 */
public interface ValueFormatter {

    String getFormattedValue(float value);
}
