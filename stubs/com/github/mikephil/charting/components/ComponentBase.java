// Stand-in for MPAndroidChart: what every chart part can be told (shown or not, text colour and size).
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setTextColor(int color) {
    }

    public void setTextSize(float size) {
    }
}
