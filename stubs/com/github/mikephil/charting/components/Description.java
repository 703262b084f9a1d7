// Stand-in for MPAndroidChart's Description (not served by the registry): a text that the chart
// writes at its lower right when enabled; empty unless the app sets one.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
