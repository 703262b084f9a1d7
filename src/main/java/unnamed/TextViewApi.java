/*
 * Static helpers that forward auto-size and font variation settings to a TextView, with all
 * auto-size values in pixels. These TextView methods exist from API level 26 on.
 */
package unnamed;

import android.graphics.Paint;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.Objects;

public abstract class TextViewApi {

    public static Paint paint;
    public static final BoundedCache sharedCache = new BoundedCache(30);

    public static int getAutoSizeStep(TextView tv) {
        return tv.getAutoSizeStepGranularity();
    }

    public static String getFontVariations(TextView tv) {
        return tv.getFontVariationSettings();
    }

    public static void setFontVariations(TextView tv, String settings) {
        // Objects.equals also matches two nulls, so an unchanged null setting is first cleared to
        // the empty string and then set again.
        if (Objects.equals(tv.getFontVariationSettings(), settings)) {
            tv.setFontVariationSettings(""); // Clears the settings first when they are unchanged.
        }
        tv.setFontVariationSettings(settings);
    }

    public static void setUniformAutoSize(TextView tv, int autoSizeMinTextSize, int autoSizeMaxTextSize,
                            int autoSizeStepGranularity) {
        // COMPLEX_UNIT_PX makes the minimum, maximum and step all pixel values.
        tv.setAutoSizeTextTypeUniformWithConfiguration(autoSizeMinTextSize, autoSizeMaxTextSize,
                autoSizeStepGranularity, TypedValue.COMPLEX_UNIT_PX);
    }

    public static void setPresetAutoSizes(TextView tv, int[] presetSizes) {
        // Each preset size is read as pixels as well.
        tv.setAutoSizeTextTypeUniformWithPresetSizes(presetSizes, TypedValue.COMPLEX_UNIT_PX);
    }
}
